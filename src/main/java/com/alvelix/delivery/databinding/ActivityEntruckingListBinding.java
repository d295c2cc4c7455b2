/*
 * Declares the typed view handles and three bindable variables of the entrucking list layout: a
 * DriverEntity, a RouteEntity and a CarEntity. The static inflate and bind overloads create or
 * attach a binding for R.layout.activity_entrucking_list through the data binding library, which
 * returns the concrete subclass. That subclass implements the three setters, which store the
 * value, observe it and schedule a rebind. The getters here return whatever the setters last
 * stored.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * The view fields are final and are set once from the subclass constructor, so their identity
 * never changes after inflation.
 */
public abstract class ActivityEntruckingListBinding extends ViewDataBinding {
  @NonNull
  public final TextView car;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final Button doVerify;

  @NonNull
  public final TextView driver;

  @NonNull
  public final TitleBarView idTitleBar;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView totalDelivery;

  @NonNull
  public final FrameLayout verifyLayout;

  @Bindable
  protected DriverEntity mDriverEntity;

  @Bindable
  protected RouteEntity mRouteEntity;

  @Bindable
  protected CarEntity mCarEntity;

  /**
   * The subclass must pass views in exactly this parameter order. _localFieldCount tells the base
   * class how many observable objects it may register.
   */
  protected ActivityEntruckingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView car, LinearLayout deliveryLayout, Button doVerify, TextView driver,
      TitleBarView idTitleBar, LoadView loadView, XRecyclerView productList, TextView route,
      TextView totalDelivery, FrameLayout verifyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.car = car;
    this.deliveryLayout = deliveryLayout;
    this.doVerify = doVerify;
    this.driver = driver;
    this.idTitleBar = idTitleBar;
    this.loadView = loadView;
    this.productList = productList;
    this.route = route;
    this.totalDelivery = totalDelivery;
    this.verifyLayout = verifyLayout;
  }

  @Nullable
  public DriverEntity getDriverEntity() {
    return mDriverEntity;
  }

  @Nullable
  public RouteEntity getRouteEntity() {
    return mRouteEntity;
  }

  @Nullable
  public CarEntity getCarEntity() {
    return mCarEntity;
  }

  /**
   * An implementation receives null as well as a value. In that case the matching TextView is
   * cleared on the next rebind.
   */
  public abstract void setDriverEntity(@Nullable DriverEntity entity);

  public abstract void setRouteEntity(@Nullable RouteEntity entity);

  public abstract void setCarEntity(@Nullable CarEntity entity);

  @NonNull
  public static ActivityEntruckingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default DataBindingComponent, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEntruckingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for the root's layout parameters. The view is only added to it when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityEntruckingListBinding>inflateInternal(inflater, R.layout.activity_entrucking_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEntruckingListBinding inflate(@NonNull LayoutInflater inflater) {
    // This has no parent, so the layout parameters on the root element are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEntruckingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEntruckingListBinding>inflateInternal(inflater, R.layout.activity_entrucking_list, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from activity_entrucking_list. The returned
   * binding is the one the library creates or already holds for it.
   */
  public static ActivityEntruckingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEntruckingListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEntruckingListBinding)bind(component, view, R.layout.activity_entrucking_list);
  }
}
