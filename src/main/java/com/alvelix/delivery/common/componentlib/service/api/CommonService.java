/*
 * Base for services kept by ServiceFactory: holds a Context and offers onCreate and onDestroy
 * hooks with empty bodies.
 */
package com.alvelix.delivery.common.componentlib.service.api;

import android.content.Context;
import android.os.Bundle;

/**
 * 各组件通用接口，应以模块注册，各模块对外接口均应继承自该接口。
 */
public abstract class CommonService {
    protected Context mContext;

    /**
     * Leaves mContext null, so getContext returns null.
     */
    public CommonService() {

    }

    public CommonService(Context context){
        mContext = context;
    }

    public void onCreate(Bundle bundle) {

    }

    public void onDestroy(Bundle bundle) {

    }

    public Context getContext() {
        return mContext;
    }

}
