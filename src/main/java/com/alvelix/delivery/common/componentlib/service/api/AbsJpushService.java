/*
 * Service base whose setAlias and setTag have empty bodies, so calls do nothing unless a subclass
 * overrides them.
 */
package com.alvelix.delivery.common.componentlib.service.api;

import android.content.Context;

import java.util.Set;

/**
 * 模块名称：common
 */

public class AbsJpushService extends CommonService {

    public AbsJpushService(Context context) {
        super(context);
    }

    public void setAlias(String alias) {

    }

    public void setTag(Set<String> tags) {

    }
}
