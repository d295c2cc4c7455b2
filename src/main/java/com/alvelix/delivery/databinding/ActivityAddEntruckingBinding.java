/*
 * Abstract data-binding class for the activity_add_entrucking layout. It exposes that layout's
 * views as final public fields and holds three bindable variables: a route, a car and a driver.
 * Every static inflate and bind method ends in ViewDataBinding using
 * R.layout.activity_add_entrucking, and the overloads without a component pass DataBindingUtil's
 * default one. A concrete subclass such as ActivityAddEntruckingBindingImpl finds the views,
 * implements the setters and decides when the bound texts are rewritten.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.CarEntity;
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity;
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityAddEntruckingBinding extends ViewDataBinding {
    /**
     * Views from the layout, assigned once in the constructor; they are never reassigned.
     */
    @NonNull
    public final TextView car;
    @NonNull
    public final LinearLayout carLayout;
    @NonNull
    public final LinearLayout deliveryLayout;
    @NonNull
    public final TextView driver;
    @NonNull
    public final LinearLayout driverLayout;
    @NonNull
    public final TitleBarView idTitleBar;
    @NonNull
    public final LoadView loadView;
    @NonNull
    public final Button newEntrucking;
    @NonNull
    public final XRecyclerView productList;
    @NonNull
    public final TextView route;
    @NonNull
    public final LinearLayout routeLayout;
    @NonNull
    public final TextView totalDelivery;
    /**
     * Bindable variables; each getter below returns whatever its field holds, which is null until
     * the matching setter assigns it.
     */
    @Bindable
    protected RouteEntity mRouteEntity;
    @Bindable
    protected CarEntity mCarEntity;
    @Bindable
    protected DriverEntity mDriverEntity;

    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observable variables the binding tracks, which the Impl passes as 3.
     */
    protected ActivityAddEntruckingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView car, LinearLayout carLayout, LinearLayout deliveryLayout, TextView driver, LinearLayout driverLayout, TitleBarView idTitleBar, LoadView loadView, Button newEntrucking, XRecyclerView productList, TextView route, LinearLayout routeLayout, TextView totalDelivery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.car = car;
        this.carLayout = carLayout;
        this.deliveryLayout = deliveryLayout;
        this.driver = driver;
        this.driverLayout = driverLayout;
        this.idTitleBar = idTitleBar;
        this.loadView = loadView;
        this.newEntrucking = newEntrucking;
        this.productList = productList;
        this.route = route;
        this.routeLayout = routeLayout;
        this.totalDelivery = totalDelivery;
    }

    /**
     * The implementation observes the new value, marks it dirty and schedules a rebind.
     */
    public abstract void setDriverEntity(@Nullable DriverEntity result);

    @Nullable
    public DriverEntity getDriverEntity() {
        return mDriverEntity;
    }

    public abstract void setRouteEntity(@Nullable RouteEntity result);

    @Nullable
    public RouteEntity getRouteEntity() {
        return mRouteEntity;
    }

    public abstract void setCarEntity(@Nullable CarEntity result);

    @Nullable
    public CarEntity getCarEntity() {
        return mCarEntity;
    }

    @NonNull
    public static ActivityAddEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid direct dependencies between Data Binding Components.
     */
    @Deprecated
    @NonNull
    public static ActivityAddEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.<ActivityAddEntruckingBinding>inflateInternal(inflater, R.layout.activity_add_entrucking, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddEntruckingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid direct dependencies between Data Binding Components.
     */
    @Deprecated
    @NonNull
    public static ActivityAddEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is returned unattached.
        return ViewDataBinding.<ActivityAddEntruckingBinding>inflateInternal(inflater, R.layout.activity_add_entrucking, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityAddEntruckingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid direct dependencies between Data Binding Components.
     */
    @Deprecated
    public static ActivityAddEntruckingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_add_entrucking.
        return (ActivityAddEntruckingBinding)bind(component, view, R.layout.activity_add_entrucking);
    }
}
