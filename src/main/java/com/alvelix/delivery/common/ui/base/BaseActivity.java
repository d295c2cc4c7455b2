/*
 * Subclasses post through requestDataPostInternal and receive results through the IRequestCallback
 * methods, which are empty here so each screen overrides only the ones it needs. The Request's
 * callback is this activity from onCreate until onDestroy swaps in NullRequestCallback.instance,
 * so the request stops pointing at a destroyed screen.
 */
package com.alvelix.delivery.common.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvelix.delivery.bridge.network.request.IRequestCallback;
import com.alvelix.delivery.bridge.network.request.NullRequestCallback;
import com.alvelix.delivery.capabilities.network.request.IRequest;
import com.alvelix.delivery.capabilities.network.request.Request;
import com.alvelix.delivery.common.config.Interceptor;
import com.alvelix.delivery.common.utils.DialogHelper;

import java.util.HashMap;

/**
 * Base of every screen: one Request whose default callback is this activity, the DialogHelper
 * for toasts and progress, and the Interceptor that records the current activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements IRequestCallback {

    protected DialogHelper mHelper;

    private IRequest mRequest;

    /**
     * Built with this activity when the object is constructed, before onCreate; it is then told of
     * create, resume and destroy.
     */
    private final Interceptor mInterceptor = new Interceptor(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper and request are set up before super.onCreate, which may restore fragments
        // that call back into this activity.
        mHelper = new DialogHelper(this);
        mRequest = new Request();
        mRequest.setCallback(this);
        super.onCreate(savedInstanceState);
        mInterceptor.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInterceptor.onResume();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes, since a dialog still showing
        // after destruction leaks its window.
        mHelper.dismissProgressDialog();
        mRequest.setCallback(NullRequestCallback.instance);
        mInterceptor.onDestroy();
        super.onDestroy();
    }

    public DialogHelper getMHelper() {
        return mHelper;
    }

    protected void requestDataPostInternal(int requestCode, Class<?> clazz, String api, String md5ParaName, HashMap<?, ?> map, IRequestCallback callback) {
        mRequest.requestDataPost(requestCode, clazz, api, md5ParaName, map, callback);
    }

    protected void requestDataPostInternal(int requestCode, Class<?> clazz, String api, String md5ParaName, HashMap<?, ?> map) {
        mRequest.requestDataPost(requestCode, clazz, api, md5ParaName, map);
    }

    @Override
    public void onDataArrival(int what, Object requestId) {
    }

    @Override
    public void onDataSuccess(int what, Object result) {
    }

    @Override
    public void onRequestBegin(int what) {
    }

    @Override
    public void onDataError(int what, Object error) {
    }

    @Override
    public void onRequestEnd(int what) {
    }
}
