/*
 * Each Nav is bound to one context, which falls back to DecorConfig's context when null. toUri
 * turns a string into an ACTION_VIEW intent limited to this app's package, and toIntent starts it,
 * returning false instead of throwing when nothing matches.
 */
package com.alvelix.delivery.common.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.LogUtil;

/**
 * Opens screens by route: "decor://main/<path>?<params>" is resolved through the intent filters
 * that the manifest gives each activity, and the target reads its params from the intent's data.
 * From a context that is not an Activity (or none) the screen opens in a new task.
 */
public class Nav {

    private static final String TAG = "Nav";

    private final Context mContext;

    private Nav(Context context) {
        mContext = context != null ? context : DecorConfig.getContext();
    }

    public static Nav from(Context context) {
        return new Nav(context);
    }

    public boolean toUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to this package keeps a matching filter in another installed app
        // from receiving the route.
        intent.setPackage(mContext.getPackageName());
        return toIntent(intent);
    }

    public boolean toIntent(Intent intent) {
        if (!(mContext instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.INSTANCE.logE(TAG, "no activity for " + intent);
            return false;
        }
    }
}
