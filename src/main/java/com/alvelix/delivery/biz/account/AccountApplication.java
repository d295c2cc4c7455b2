/*
 * From app start, listens for two local broadcasts and clears the AuthorityManager singleton when
 * either one arrives. The receiver is registered with LocalBroadcastManager, so only broadcasts
 * sent through that manager inside this process reach it. Nothing here unregisters it, so it stays
 * registered for the life of the process.
 */
package com.alvelix.delivery.biz.account;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.common.componentlib.IAppInterface;

/**
 * The account component, loaded by DecorApplication from ComponentConfig. It hears the
 * com.mybank.login.* broadcasts that AccountService sends: when the account logs out or another
 * account takes its place, the rights of the old account are dropped (the new account's rights
 * arrive with its login).
 */
public class AccountApplication implements IAppInterface {

    public static final String ACTION_LOGIN_OUT = "com.mybank.login.ACTION_LOGIN_OUT";
    public static final String ACTION_ACCOUNT_CHANGED = "com.mybank.login.ACTION_ACCOUNT_CHANGED";

    @Override
    public void initialize(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_OUT);
        filter.addAction(ACTION_ACCOUNT_CHANGED);
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions take the same path, and the intent is never read, so the action
                // carries no data that this receiver uses.
                AuthorityManager.getInstance().clear();
            }
        }, filter);
    }
}
