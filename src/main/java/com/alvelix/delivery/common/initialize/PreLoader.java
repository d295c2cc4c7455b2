/*
 * Sets up shared client libraries when run as a sync startup task. Networking comes first, then
 * app info, the three API interfaces, the web browser layer, Fresco image loading and the
 * authority manager.
 */
package com.alvelix.delivery.common.initialize;

import android.app.Application;

import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.api.ICommon;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.api.ISpirit;
import com.alvelix.delivery.capabilities.network.register.InterfaceRegister;
import com.alvelix.delivery.capabilities.tbs.BrowserManager;
import com.alvelix.delivery.common.utils.AppInfo;
import com.facebook.drawee.backends.pipeline.Fresco;

public class PreLoader implements Runnable {

    private Application mApp;

    public PreLoader(Application app) {
        mApp =app;
    }

    @Override
    public void run() {
        // Must come before the getRetrofit calls below, which build the API proxies from this
        // manager's Retrofit.
        NetworkManager.getInstance().init();

        AppInfo.createInstance(mApp.getApplicationContext());

        // Each Retrofit proxy is registered with its interface's fully qualified class name as the
        // key.
        InterfaceRegister.registerInterface(IMain.class.getName(), NetworkManager.getInstance().getRetrofit().create(IMain.class));

        InterfaceRegister.registerInterface(ICommon.class.getName(), NetworkManager.getInstance().getRetrofit().create(ICommon.class));

        InterfaceRegister.registerInterface(ISpirit.class.getName(), NetworkManager.getInstance().getRetrofit().create(ISpirit.class));
        /**
         * 初始化WebView需要用到
         * */
        BrowserManager.getInstance().init(mApp);

        Fresco.initialize(mApp);
        /**权限申请*/
        AuthorityManager.getInstance().init(mApp);
    }
}
