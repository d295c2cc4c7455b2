package com.alvelix.delivery.bridge.service;

import android.content.Context;

import com.alvelix.delivery.common.componentlib.service.api.MainService;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.utils.LogUtil;

public class AppMainService extends MainService {

    public AppMainService(Context context) {
        super(context);
    }

    @Override
    public void login() {
        LogUtil.INSTANCE.logD("AppMainService","login");
        // Navigates from the global context held by DecorConfig, not from the context passed to
        // the constructor.
        Nav.from(DecorConfig.getContext())
                .toUri("decor://main/menu");
    }

    @Override
    public void logout() {

    }
}
