/*
 * Holds process-wide static state set up at startup: the Application, a local broadcast manager, a
 * ten-thread pool used by execute, the debug flag read from the build_type string resource, and
 * screen sizing through UiUtils. init must run before the getters are useful. Until then
 * getContext gives null, getPackageName gives an empty string, execute drops its task and isDebug
 * reports true. The current Activity is held weakly so a finished screen can be collected, and it
 * is set only through the package-level setter.
 */
package com.alvelix.delivery.common.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvelix.delivery.common.R;
import com.alvelix.delivery.common.config.screenAdapter.UiUtils;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.ProcessUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 全局的Config
 */
public class DecorConfig {

    private static Application application;

    private static WeakReference<Activity> activity;

    private static LocalBroadcastManager localBroadcastManager;

    private static ExecutorService executorService;

    public static final String TAG = "DecorConfig";

    /**
     * Only chooses whether init logs a message; it does not stop the setup below from running
     * again.
     */
    private static boolean initialized = false;

    private static boolean debug = true;

    private static final ReentrantLock reentrantLock = new ReentrantLock();

    public static void init(Application application) {

        // tryLock does not wait, so a call made while another thread is inside init returns at
        // once and skips the whole setup.
        if (reentrantLock.tryLock()) {
            try {
                if (initialized) {
                    LogUtil.INSTANCE.logD(TAG, "already initialized");
                } else {
                    initialized = true;
                }
                // These assignments run on every call that gets the lock, so a second init
                // replaces the broadcast manager, the pool, the application and the debug value.
                localBroadcastManager = LocalBroadcastManager.getInstance(application);
                executorService = Executors.newFixedThreadPool(10);
                DecorConfig.application = application;
                //获取debug/release
               DecorConfig.debug = getDebugConfig(application);

                //屏幕尺寸计算

                UiUtils.getInstance(application);
                /**进程可见时注册activity的生命周期监听*/
                if (ProcessUtil.INSTANCE.isMainProcess()) {
                    // Callbacks are registered only when ProcessUtil reports the main process;
                    // otherwise none are added in this call.
                    registerActivityLifecycleCallbacks(application);
                }
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    /**
     * 注册Activity生命周期回调
     */
    private static void registerActivityLifecycleCallbacks(Application application) {
        // Both overrides only pass through to the adapter, and neither one records the current
        // Activity.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                super.onActivityDestroyed(activity);
            }
        });
    }


    static void setCurrentActivity(Activity activity) {
        DecorConfig.activity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        if (activity != null) {
            // Null when nothing was ever set or the Activity has been collected.
            return activity.get();
        }
        return null;
    }

    public static void execute(Runnable runnable) {
        // Before init the task is dropped without running and without any error.
        if (executorService != null) {
            executorService.execute(runnable);
        }
    }

    public static Application getContext() {
        return application;
    }

    public static String getPackageName() {
        Context context =  getContext();
        return context != null ? context.getPackageName() : "";
    }

    /**程序是否调试中*/
    public static boolean isDebug(){
        return debug;
    }

    public static void setDebug(boolean mode){
        debug = mode;
    }

    /**根据build_type判断是否为debug*/
    private static boolean getDebugConfig(Context context) {
        // Only the exact text debug gives true, and any other value gives false. A later setDebug
        // call overrides the result until the next init.
        return context.getResources().getString(R.string.build_type).equals("debug");
    }

}
