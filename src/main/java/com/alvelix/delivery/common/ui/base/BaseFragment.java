/*
 * The request object lives as long as the fragment instance, and its callback is this fragment
 * from onCreate until onDestroy replaces it with NullRequestCallback.instance. Subclasses post
 * through requestDataPostInternal and override only the empty callback methods they need.
 */
package com.alvelix.delivery.common.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvelix.delivery.bridge.network.request.IRequestCallback;
import com.alvelix.delivery.bridge.network.request.NullRequestCallback;
import com.alvelix.delivery.capabilities.network.request.IRequest;
import com.alvelix.delivery.capabilities.network.request.Request;
import com.alvelix.delivery.common.utils.DialogHelper;

import java.util.HashMap;

/**
 * Fragment form of BaseActivity: one Request whose default callback is this fragment, and the
 * DialogHelper of the activity it is attached to.
 */
public abstract class BaseFragment extends Fragment implements IRequestCallback {

    protected DialogHelper mHelper;

    /**
     * Created with the fragment instance, whereas BaseActivity creates its Request in onCreate.
     */
    private final IRequest mRequest = new Request();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is attached once super.onAttach returns, so requireActivity does not throw
        // here; mHelper stays null until this runs.
        mHelper = new DialogHelper(requireActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest.setCallback(this);
    }

    @Override
    public void onDestroy() {
        // Cleared in onDestroy, not onDestroyView, so requests keep reporting to this fragment
        // while its view is gone, as on the back stack.
        mRequest.setCallback(NullRequestCallback.instance);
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
