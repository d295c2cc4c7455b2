/*
 * Base fragment that can wrap its content in a LoadView for loading, empty, error and no-network
 * states, and loads subclass data through initData. onCreateView builds the view through
 * createView, optionally inside the LoadView, and marks it prepared and hidden. It then calls
 * tryInitData, which runs initData at most once per created view. onDestroyView ends observables
 * bound through bindToLifecycle and clears the prepared mark, so the next onCreateView loads
 * again.
 */
package com.alvelix.delivery.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.ui.widget.loadview.IRefresh;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.statusBar.StatusBarUtil;

public abstract class CustomFragment extends CheckLoginFragment {

    protected Context mContext;

    public String fragmentTag;
    private int fragmentIndex;

    /**
     * A context injected through setContext takes precedence over the host's context, so
     * getContext returns it even before the fragment is attached.
     */
    @Override
    public Context getContext() {
        if (mContext != null) {
            return mContext;
        } else {
            return super.getContext();
        }
    }

    protected String mFragmentId = null;

    protected LoadView mLoadView;
    /**
     * 是否确定 Fragment 是隐藏状态
     */
    private boolean isHide;
    /**
     * 视图是否已创建
     */
    private boolean isPrepared;

    protected boolean lazyLoadEnabled = true;
    private boolean refreshEnabled = true;

    /**
     * The LoadView's refresh gesture is forwarded to onPullRefresh, which does nothing unless a
     * subclass overrides it.
     */
    protected IRefresh.OnRefreshListener refreshListener = new IRefresh.OnRefreshListener() {
        @Override
        public void onRefresh() {
          onPullRefresh();
        }
    };

    public String getFragmentId() {
        return mFragmentId;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    public void setFragmentId(String fragmentId) {
        mFragmentId = fragmentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * 是否需要加载数据
     */
    private boolean needInitData = true;
    /**
     * 强制重载一遍数据条件
     */
    private boolean forceInitData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.INSTANCE.logD("SLOWSLOW","onCreateView ");
        // Each new view re-arms loading, so a fragment whose view is recreated loads its data
        // again.
        needInitData = true;
        View view;
        if (isLoadViewEnable()) {
            // The LoadView is built on the activity and starts in HAS_DATA, so the subclass
            // content stays visible until a setLoadView method changes the state.
            mLoadView = new LoadView(getActivity());
            mLoadView.setOnRefreshListener(refreshListener);
            mLoadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            mLoadView.setDataView(createView(inflater, mLoadView, savedInstanceState));
            mLoadView.setStatus(LoadView.Status.HAS_DATA);
            view = mLoadView;
        } else {
            // When isLoadViewEnable returns false, mLoadView is never assigned here, so every
            // setLoadView method does nothing.
            view = createView(inflater, container, savedInstanceState);
        }
        //设置状态栏顶部间距
        if (statusBarMargin()) {
            StatusBarUtil.setTranslucentImageHeader(getActivity(), getResources().getColor(R.color.common_color_main), view);
        }

        // Both marks are set before tryInitData, so the first call here loads: prepared true,
        // hidden true and needInitData true lead straight to initData.
        isHide = true;
        isPrepared = true;
        Log.e("OKOK", "1 initData 2 ");
        tryInitData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 标志着已显示
     */
    protected void markShown() {
        // Once marked shown, tryInitData no longer loads, because it requires isHide to be true;
        // only the next onCreateView sets it back.
        isHide = false;
    }


    /**
     * 尝试加载数据
     */
    protected void tryInitData() {
        if (isPrepared() && isHide()) {
            Log.e("OKOK", "mo21165sZ initData  ");
            // Both flags are cleared before initData runs, so a tryInitData call made from inside
            // initData does not load a second time.
            if (forceInitData || needInitData) {
                forceInitData = false;
                needInitData = false;
                Log.e("OKOK", "mo21165sZ initData 2 ");
                initData();
            }
        }
    }

    /**
     * A PublishSubject does not replay, so takeUntil only ends streams that were subscribed before
     * the view was destroyed.
     */
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    /** Ends an Observable once this fragment's view is destroyed. */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(viewDestroyed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound streams end before the onViewDestroy hook runs, and isPrepared is cleared last so
        // no load can start until a new view is created.
        viewDestroyed.onNext(true);
        onViewDestroy();
        isPrepared = false;
    }

    protected boolean isLoadViewEnable() {
        return false;
    }

    public LoadView getLoadView() {
        return mLoadView;
    }

    public void setLoadViewLoading() {
        if (mLoadView != null) {
            mLoadView.setStatus(LoadView.Status.ON_LOADING);
        }
    }

    public void setLoadViewNoData() {
        if (mLoadView != null) {
            mLoadView.setStatus(LoadView.Status.NO_DATA);
        }
    }

    public void setLoadViewError() {
        if (mLoadView != null) {
            mLoadView.setStatus(LoadView.Status.ERROR);
        }
    }

    public void setLoadViewNoNetwork() {
        if (mLoadView != null) {
            mLoadView.setStatus(LoadView.Status.NO_NETWORK);
        }
    }

    public void setLoadViewHasData() {
        if (mLoadView != null) {
            mLoadView.setStatus(LoadView.Status.HAS_DATA);
        }
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isFinished() {
        // Treats a detached fragment the same as a finishing activity, so callbacks can check this
        // before touching the host.
        return getActivity() == null || getActivity().isFinishing();
    }

    //数据初始化
    abstract protected void initData();

    /**
     * 创建View视图
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState bundle
     * @return view
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * view销毁时的回调
     */
    protected void onViewDestroy() {

    }

    public boolean statusBarMargin() {
        return false;
    }

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onRefresh();

    public abstract void onReturn();
    /**
     * 显示在Tab
     */
    public abstract void onUserTab();

    /**
     * 离开
     */
    public void onLeaveTab() {

    }

    public abstract View getIndicator(ViewGroup container);

    /**
     * 刷新控件回调
     */
    protected void onPullRefresh() {

    }
}
