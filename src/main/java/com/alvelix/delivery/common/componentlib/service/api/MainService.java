/*
 * Abstract service that adds no state, only login and logout methods that each concrete subclass
 * must implement.
 */
package com.alvelix.delivery.common.componentlib.service.api;

import android.content.Context;

/**
 * 组件间方法调用，通过Service 去实现方法调用
 */
public abstract class MainService extends CommonService {

    public MainService(Context context) {
        super(context);
    }

    public abstract void login();

    public abstract void logout();

}
