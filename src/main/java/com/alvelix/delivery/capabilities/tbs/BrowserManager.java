/*
 * An eagerly created singleton that starts the QbSdk X5 browser environment for the application.
 * It logs whether the X5 core ended up in use and does nothing when core initialisation finishes.
 */
package com.alvelix.delivery.capabilities.tbs;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class BrowserManager {
    private static BrowserManager instance = new BrowserManager();
    
    private BrowserManager(){}
    
    public static BrowserManager getInstance(){
        return instance;
    }

    public void init(Application application){
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("app", " onViewInitFinished is " + isX5);
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }
}
