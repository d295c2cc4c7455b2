/*
 * Base fragment that registers itself as the callback of its Request object, so each request's
 * begin and end show and hide one shared progress dialog, and that sends alerts and toasts through
 * a DialogHelper. Both helpers are built in onCreate from the current activity, so the dialog and
 * toast methods need onCreate to have run first. onDestroy closes open dialogs and swaps the
 * request callback for NullRequestCallback, so later results no longer reach this fragment. The
 * data callbacks and hook methods are empty for subclasses to override.
 */
package com.alvelix.delivery.common.ui.custom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alvelix.delivery.bridge.network.request.IRequestCallback;
import com.alvelix.delivery.bridge.network.request.IRequestUIHelper;
import com.alvelix.delivery.bridge.network.request.NullRequestCallback;
import com.alvelix.delivery.capabilities.network.request.IRXRequest;
import com.alvelix.delivery.capabilities.network.request.IRequest;
import com.alvelix.delivery.capabilities.network.request.RXRequest;
import com.alvelix.delivery.capabilities.network.request.Request;
import com.alvelix.delivery.common.utils.DialogHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CustomFragment extends Fragment implements IRXRequest, IRequestCallback, IRequestUIHelper {

    protected DialogHelper mAlertHelper;
    private DialogHelper mProgressHelper;
    private final RXRequest mRXRequest = new RXRequest();
    private final IRequest mRequest = new Request();

    /**
     * Records whether the progress dialog was last asked to show; showProgress uses it to skip a
     * second show while one is already up.
     */
    private boolean mShowProgress = false;

    protected void bind(Object item) {
    }

    public void alert(String title, String message, String positiveLabel, DialogInterface.OnClickListener positiveListener, String negativeLabel, DialogInterface.OnClickListener negativeListener) {
        mAlertHelper.alert(title, message, positiveLabel, positiveListener, negativeLabel, negativeListener);
    }

    @Override
    public Disposable request(int requestId, Class<?> clazz, String url, boolean refreshCache, Object... vars) {
        return null;
    }

    public void dismissProgressDialog() {
        showProgress(false);
    }

    /**
     * Returns an empty string while the fragment has no activity, where getString would throw
     * instead of returning.
     */
    public String getStringSafe(int id) {
        if (getActivity() == null) {
            return "";
        } else {
            return super.getString(id);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in field initialisers because getActivity returns null until the
        // fragment is attached.
        mProgressHelper = new DialogHelper(getActivity());
        mAlertHelper = new DialogHelper(getActivity());
        // From here on, begin, end and data events of requests sent through mRequest come back to
        // this fragment's callback methods.
        mRequest.setCallback(this);
        if (!TextUtils.isEmpty(getPageName())) {
        }
    }

    protected String getPageName() {
        return "";
    }

    @Override
    public void onDestroy() {
        // Both helpers are dismissed before super.onDestroy so no dialog opened by this fragment
        // is left showing.
        mProgressHelper.dismissProgressDialog();
        mAlertHelper.dismissProgressDialog();
        mRequest.setCallback(NullRequestCallback.instance);
        super.onDestroy();
    }

    @Override
    public void onDataArrival(int requestId, Object result) {

    }

    @Override
    public void onDataSuccess(int requestId, Object result) {

    }

    @Override
    public void onDataError(int requestId, Object result) {

    }

    @Override
    public void onRequestBegin(int requestId) {
        // Requests are not counted: with two overlapping requests the second begin is skipped and
        // the first end hides the dialog.
        showProgress(true);
    }

    @Override
    public void onRequestEnd(int requestId) {
        showProgress(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void requestData(int requestId, Class<?> responseItem, String method, Object... vars) {
        mRequest.requestData(requestId, responseItem, method, vars);
    }

    /**
     * Forwards the caller's callback along with the request; the other overload passes none.
     */
    protected void requestDataPost(int requestId, Class<?> responseItem, String method, String entity, HashMap maps, IRequestCallback requestCallBack) {
        mRequest.requestDataPost(requestId, responseItem, method, entity, maps, requestCallBack);
    }

    protected void requestDataPost(int requestId, Class<?> responseItem, String method, String entity, HashMap maps) {
        mRequest.requestDataPost(requestId, responseItem, method, entity, maps);
    }

    protected void requestDataEx(int requestId, Class<?> responseItem, String method, boolean post, Object... vars) {
        mRequest.requestDataEx(requestId, responseItem, method, post, vars);
    }

    protected void requestDataWithCache(int requestId, Class<?> clazz, String method, boolean refreshCache,
                  Object... vars) {
        mRequest.requestDataWithCache(requestId, clazz, method, refreshCache, vars);
    }

    public void showCustomToast(String message) {
        mAlertHelper.toast(message, 0);
    }

    @Override
    public void showErrorAlert(int code, String message) {
    }

    @Override
    public void showErrorEmpty(int requestId, String errorMes, String netType) {
    }

    @Override
    public void showErrorToast(final int code, final String message) {
        mAlertHelper.toast(message, 0);
    }

    protected void showProgress(boolean show) {
        // The branch runs whenever progress is recorded as hidden, and otherwise only to hide it.
        // Example: recorded true with show=true is skipped, so no second dialog; recorded false
        // with show=false still calls dismiss.
        if (show != mShowProgress || !mShowProgress) {
            if (show) {
                mProgressHelper.showProgressDialog("");
            } else {
                mProgressHelper.dismissProgressDialog();
            }
            mShowProgress = show;
        }
    }

    protected void toast(String message) {
        mAlertHelper.toast(message, 0);
    }

    protected void toast(String message, int duration) {
        mAlertHelper.toast(message, duration);
    }

}
