/*
 * Registers service implementations with ServiceFactory by creating them through reflection from
 * class-name strings, so the classes are not referenced directly here. Each class is loaded
 * through this class's own class loader and built with a public constructor that takes a Context,
 * here the Application.
 */
package com.alvelix.delivery.common.initialize;

import android.app.Application;
import android.content.Context;

import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.componentlib.service.api.MainService;
import com.alvelix.delivery.common.utils.LogUtil;

import java.lang.reflect.Constructor;

public class  ServiceLoader implements Runnable {

    private Application application;

    public ServiceLoader(Application application) {
        this.application =application;
    }

    @Override
    public void run() {

        // Each service is keyed by its API interface's fully qualified name; when creation fails,
        // the value passed to registerService is null.
        ServiceFactory.registerService(MainService.class.getName(),newInstance("com.alvelix.delivery.bridge.service.AppMainService", application));
        //账户
        ServiceFactory.registerService(AccountService.class.getName(),newInstance("com.alvelix.delivery.common.componentlib.service.api.AccountService", application));

    }


    /**
     * Works like the Context version but uses a public no-argument constructor and returns null on
     * any failure without logging.
     */
    private Object newInstance(String className) {
        try {

            Class<?> loadClass = getClass().getClassLoader().loadClass(className);
            Constructor<?> constructor = loadClass.getConstructor();

            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any failure, such as a missing class, no public Context constructor or a constructor that
     * throws, is logged and turned into null.
     */
    private Object newInstance(String className, Context context) {
        try {
            Class<?> loadClass = getClass().getClassLoader().loadClass(className);
            Constructor<?> constructor = loadClass.getConstructor(Context.class);

            return constructor.newInstance(context);
        } catch (Exception e) {


            LogUtil.INSTANCE.logD("ServiceLoader", "newInstance  " + className + ",ex " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }



}
