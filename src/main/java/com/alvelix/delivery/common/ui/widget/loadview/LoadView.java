/*
 * Frame layout that stacks four full-size state views (loading, error, no data, no network) over
 * one data view and shows only the one matching the current Status. init reads optional class
 * names from attributes, builds each state view by reflection with a default fallback, adds them
 * and starts in ON_LOADING. Any other child added later, whether from XML or setDataView, is taken
 * as the data view through the addView override. The replace setters swap one state view and
 * reapply the status so visibility stays consistent.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.alvelix.delivery.common.R;

import java.lang.reflect.Constructor;

/**
 * display the different states views for data load
 *
 */
public class LoadView extends FrameLayout {

    /**
     * Current state; null only until init calls setStatus.
     */
    protected Status status;

    protected View onLoadingView;
    protected View noDataView;
    protected IRefresh loadErrorView;
    protected IRefresh noNetworkView;
    /**
     * The one child that is not a state view; null until such a child is added, and then shown
     * only for HAS_DATA.
     */
    protected View dataView;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.piv__load_view_style);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.piv__load_view, defStyleAttr, defStyleRes);
        String levClassName = null;
        if (array.hasValue(R.styleable.piv__load_view_lev_class_name)) {
            levClassName = array.getString(R.styleable.piv__load_view_lev_class_name);
        }
        String olvClassName = null;
        if (array.hasValue(R.styleable.piv__load_view_olv_class_name)) {
            olvClassName = array.getString(R.styleable.piv__load_view_olv_class_name);
        }
        String ndvClassName = null;
        if (array.hasValue(R.styleable.piv__load_view_ndv_class_name)) {
            ndvClassName = array.getString(R.styleable.piv__load_view_ndv_class_name);
        }
        String nnvClassName = null;
        if (array.hasValue(R.styleable.piv__load_view_nnv_class_name)) {
            nnvClassName = array.getString(R.styleable.piv__load_view_nnv_class_name);
        }
        array.recycle();

        // All four fields are assigned before any view is added, so the addView override
        // recognises them and does not take one of them as the data view.
        this.loadErrorView = createLoadErrorView(context, attrs, levClassName);
        this.noDataView = createNoDataView(context, attrs, ndvClassName);
        this.onLoadingView = createOnLoadingView(context, attrs, olvClassName);
        this.noNetworkView = createNoNetworkView(context, attrs, nnvClassName);

        addInternalView(this.loadErrorView.getView());
        addInternalView(this.noDataView);
        addInternalView(this.noNetworkView.getView());
        addInternalView(this.onLoadingView);

        // Status starts as ON_LOADING, so a data view inflated from XML later stays hidden until
        // HAS_DATA is set.
        setStatus(Status.ON_LOADING);
    }

    protected void addInternalView(View view) {
        addView(view, getInternalViewLayoutParams());
    }

    protected LayoutParams getInternalViewLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every ViewGroup addView overload ends up here, so children from XML inflation and from
        // setDataView are both caught; each new non-state child becomes dataView and is shown or
        // hidden per the current status.
        if (loadErrorView != child && onLoadingView != child && noNetworkView != child && noDataView != child) {
            dataView = child;
            setStatus(status);
        }
    }

    public void setStatus(Status status) {
        // Example: setStatus(NO_DATA) leaves only the no-data view visible; loading, error,
        // no-network and the data view become GONE.
        this.status = status;
        onLoadingView.setVisibility(status == Status.ON_LOADING ? View.VISIBLE : View.GONE);
        loadErrorView.getView().setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(status == Status.NO_DATA ? View.VISIBLE : View.GONE);
        noNetworkView.getView().setVisibility(status == Status.NO_NETWORK ? View.VISIBLE : View.GONE);
        if (dataView != null) {
            dataView.setVisibility(status == Status.HAS_DATA ? View.VISIBLE : View.GONE);
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns null on any failure, including a null or unknown class name, a class without a
     * (Context, AttributeSet) constructor, or a constructor that cannot be called or throws;
     * callers then fall back to their default view.
     */
    private Object instantiateView(Context context, AttributeSet attrs, String className) {
        try {
            Class<?> viewClass = Class.forName(className);
            Constructor<?> viewConstructor = viewClass.getDeclaredConstructor(
                    Context.class, AttributeSet.class);
            return viewConstructor.newInstance(context, attrs);
        } catch (Throwable e) {
            return null;
        }
    }

    protected View createOnLoadingView(Context context, AttributeSet attrs, String classname) {
        View onLoadingView = (View) instantiateView(context, attrs, classname);
        if (onLoadingView == null) {
            onLoadingView = new OnLoadingView(context, attrs);
        }
        return onLoadingView;
    }

    protected View createNoDataView(Context context, AttributeSet attrs, String classname) {
        View noDataView = (View) instantiateView(context, attrs, classname);
        if (noDataView == null) {
            noDataView = new NoDataView(context, attrs);
        }
        return noDataView;
    }

    protected IRefresh createLoadErrorView(Context context, AttributeSet attrs, String classname) {
        // A class that is found and built but does not implement IRefresh makes this cast throw,
        // since only the reflection step is guarded; likewise for the View casts in the other
        // create methods.
        IRefresh loadErrorView = (IRefresh) instantiateView(context, attrs, classname);
        if (loadErrorView == null) {
            loadErrorView = new LoadErrorView(context, attrs);
        }
        return loadErrorView;
    }

    protected IRefresh createNoNetworkView(Context context, AttributeSet attrs, String classname) {
        IRefresh noNetworkView = (IRefresh) instantiateView(context, attrs, classname);
        if (noNetworkView == null) {
            noNetworkView = new NoNetworkView(context, attrs);
        }
        return noNetworkView;
    }

    /**
     * One listener is shared by the error and no-network views, so a tap on either triggers the
     * same refresh.
     */
    public void setOnRefreshListener(IRefresh.OnRefreshListener listener) {
        getLoadErrorView().setOnRefreshListener(listener);
        getNoNetworkView().setOnRefreshListener(listener);
    }

    public View getOnLoadingView() {
        return onLoadingView;
    }

    public IRefresh getLoadErrorView() {
        return loadErrorView;
    }

    public View getNoDataView() {
        return noDataView;
    }

    public IRefresh getNoNetworkView() {
        return noNetworkView;
    }

    public View getDataView() {
        return dataView;
    }

    /**
     * The new view must not be null, since its view is added at once; the status is reapplied so
     * the replacement's visibility matches the current state.
     */
    public void setLoadErrorView(IRefresh loadErrorView) {
        if (this.loadErrorView != null) {
            removeView(this.loadErrorView.getView());
        }
        this.loadErrorView = loadErrorView;
        addInternalView(this.loadErrorView.getView());
        setStatus(status);
    }

    public void setOnLoadingView(View onLoadingView) {
        if (this.onLoadingView != null) {
            removeView(this.onLoadingView);
        }
        this.onLoadingView = onLoadingView;
        addInternalView(this.onLoadingView);
        setStatus(status);
    }

    public void setNoDataView(View noDataView) {
        if (this.noDataView != null) {
            removeView(this.noDataView);
        }
        this.noDataView = noDataView;
        addInternalView(this.noDataView);
        setStatus(status);
    }

    public void setNoNetworkView(IRefresh noNetworkView) {
        if (this.noNetworkView != null) {
            removeView(this.noNetworkView.getView());
        }
        this.noNetworkView = noNetworkView;
        addInternalView(this.noNetworkView.getView());
        setStatus(status);
    }

    /**
     * addView records the new child as dataView through the override; the old one is removed first
     * so two data views do not remain as children.
     */
    public void setDataView(View dataView) {
        if (this.dataView != null) {
            removeView(this.dataView);
        }
        addView(dataView);
        setStatus(status);
    }

    public void setNoDateMessage(String msg) {
        // Only no-data views that implement IView take a message; others ignore the call.
        if (noDataView instanceof IView) {
            ((IView) noDataView).setMessage(msg);
        }
    }

    public void setNestedScrollEnable(boolean enable) {
        // Only state views that are NestedScrollView instances are affected; the default error
        // view qualifies through MessageAndIconView.
        if(noDataView instanceof NestedScrollView){
            ((NestedScrollView)noDataView).setNestedScrollingEnabled(enable);
        }
        if(loadErrorView instanceof NestedScrollView){
            ((NestedScrollView)loadErrorView).setNestedScrollingEnabled(enable);
        }
        if(noNetworkView instanceof NestedScrollView){
            ((NestedScrollView)noNetworkView).setNestedScrollingEnabled(enable);
        }
        if(onLoadingView instanceof NestedScrollView){
            ((NestedScrollView)onLoadingView).setNestedScrollingEnabled(enable);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // While data is shown, the answer comes from the data view, so a parent checking
        // scrollability sees the data's own scroll position; otherwise the frame answers for
        // itself.
        if(status == Status.HAS_DATA && dataView != null){
            return dataView.canScrollVertically(direction);
        }else{
            return super.canScrollVertically(direction);
        }
    }

    /**
     * ON_LOADING, ERROR, NO_DATA and NO_NETWORK each pick one state view; HAS_DATA picks the data
     * view.
     */
    public enum Status {
        ON_LOADING, ERROR, NO_DATA, HAS_DATA, NO_NETWORK
    }
}
