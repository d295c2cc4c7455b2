/*
 * Holds typed references to the six views of the activity_customer_on_delivery layout and provides
 * static factories that inflate that layout or bind to a tree already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or the base bind lookup with this layout id, and
 * the subclass returned fills the fields through the protected constructor. The overloads without
 * a component use DataBindingUtil.getDefaultComponent(). The layout has no bindable variables, so
 * the class only exposes views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityCustomerOnDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView idTitleBar;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final Button newEntrucking;

  /**
   * The list view here is an XRecyclerView from the com.jcodecraeer library, not a plain
   * RecyclerView.
   */
  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final LinearLayout routeLayout;

  /**
   * _localFieldCount is 0 from the subclass because nothing observable is watched.
   */
  protected ActivityCustomerOnDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView idTitleBar, LoadView loadView, Button newEntrucking,
      XRecyclerView productList, TextView restaurantName, LinearLayout routeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTitleBar = idTitleBar;
    this.loadView = loadView;
    this.newEntrucking = newEntrucking;
    this.productList = productList;
    this.restaurantName = restaurantName;
    this.routeLayout = routeLayout;
  }

  @NonNull
  public static ActivityCustomerOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the library maps to that id.
    return ViewDataBinding.<ActivityCustomerOnDeliveryBinding>inflateInternal(inflater, R.layout.activity_customer_on_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerOnDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the returned root without a parent or container layout
    // params.
    return ViewDataBinding.<ActivityCustomerOnDeliveryBinding>inflateInternal(inflater, R.layout.activity_customer_on_delivery, null, false, component);
  }

  public static ActivityCustomerOnDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerOnDeliveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_customer_on_delivery tree, and the cast assumes the
    // base lookup returns this type for that layout id.
    return (ActivityCustomerOnDeliveryBinding)bind(component, view, R.layout.activity_customer_on_delivery);
  }
}
