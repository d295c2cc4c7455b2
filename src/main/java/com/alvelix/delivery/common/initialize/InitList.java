/*
 * Queues the startup tasks that Initializer runs synchronously: network preloading and service
 * registration in normal mode, and nothing in security mode.
 */
package com.alvelix.delivery.common.initialize;

import android.app.Application;

public class InitList {
    static boolean s_init_preLoader = false;

    public static void initList(Application application) {

        // The static flag keeps PreLoader from being queued twice in one process, while
        // ServiceLoader below is queued on every call.
        if(s_init_preLoader == false) {
            ///////////////////////////////////////////////////////////////////////////
            // 初始化网络数据                                                           .
            ///////////////////////////////////////////////////////////////////////////
            Initializer.addSync(new PreLoader(application));
            s_init_preLoader = true;
        }

        ///////////////////////////////////////////////////////////////////////////
        // 注册服务
        ///////////////////////////////////////////////////////////////////////////
        Initializer.addSync(new ServiceLoader(application));


    }


    public  static void initListForSecurityMode(Application application) {



    }
}
