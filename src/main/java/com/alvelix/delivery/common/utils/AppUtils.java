/*
 * Decides login state from the account service found in the service registry.
 */
package com.alvelix.delivery.common.utils;

import android.text.TextUtils;

import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;

public class AppUtils {

    /** Logged in while the stored session holds a token (a logout or an expired token clears it). */
    public static boolean hasLogin() {
        // The service is looked up by the interface's class name; if no service is registered, the
        // user counts as logged out.
        AccountService service = ServiceFactory.findServiceByInterface(AccountService.class.getName());
        return service != null && !TextUtils.isEmpty(service.getAccountInfo().getToken());
    }
}
