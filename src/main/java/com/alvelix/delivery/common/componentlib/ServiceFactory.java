/*
 * Keeps one static ConcurrentHashMap from service name to service object, shared by the whole
 * process. registerService stores an object, or builds one by reflection from a class-name String,
 * and first calls onCreate(null) on CommonService instances. findServiceByInterface returns the
 * stored object, and release calls onDestroy(null) on the CommonService entries.
 */
package com.alvelix.delivery.common.componentlib;

import com.alvelix.delivery.common.componentlib.service.api.CommonService;
import com.alvelix.delivery.common.utils.LogUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块名称：common
 * 类功能描述：插件的Service 实例 提供基础的获取，注册方法 所有插件对应的接口通过该类获取
 */

public class ServiceFactory {

    private static Map<String, Object> sServices = new ConcurrentHashMap<>();

    public static <T> T findServiceByInterface(String serviceName) {
        LogUtil.INSTANCE.logD("ServiceFactory", "findServiceByInterface " + serviceName);
        // A null serviceName throws NullPointerException, since ConcurrentHashMap rejects null
        // keys, and an unknown name gives null. The cast is unchecked, so a wrong T fails at the
        // caller's assignment.
        if (sServices.containsKey(serviceName)) {
            return (T) sServices.get(serviceName);
        }
        return null;
    }


    public static <T> boolean registerService(String serviceName, T object) {

        // A String is taken as a class name and instantiated through its public no-argument
        // constructor; any failure, including one thrown by onCreate, returns false and stores
        // nothing.
        if (object instanceof String) {
            try {
                Object instance = Class.forName((String) object).newInstance();
                if (instance instanceof CommonService) {
                    ((CommonService) instance).onCreate(null);
                }
                // put returns the previous value, so true means the name was new; registering the
                // same name again replaces the old object and returns false.
                return sServices.put(serviceName, instance) == null;
            } catch (ClassNotFoundException e) {
                return false;
            } catch (Exception e) {
                return false;
            }
        } else if (object instanceof CommonService) {
            try {
                ((CommonService) object).onCreate(null);
                return sServices.put(serviceName, object) == null;
            } catch (Exception e) {
                return false;
            }
        } else {
            // A null object throws NullPointerException here, because ConcurrentHashMap rejects
            // null values.
            return sServices.put(serviceName, object) == null;
        }

    }


    /**
     * Calls onDestroy(null) on each registered CommonService and skips other objects; every entry
     * stays in the map.
     */
    public static void release() {
        Set<Map.Entry<String, Object>> entrySet = sServices.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            Object value = entry.getValue();
            if (value instanceof CommonService) {
                ((CommonService) value).onDestroy(null);
            }
        }
    }

}
