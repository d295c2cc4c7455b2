/*
 * Typed binding for the recycler_item_restaurant_report layout, carrying one
 * RestaurantReportEntity variable for a report row. The static inflate and bind overloads create
 * or attach the concrete subclass through ViewDataBinding. Those without a component use
 * DataBindingUtil's default component and delegate to the deprecated variants that take it as
 * Object.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity;

public abstract class RecyclerItemRestaurantReportBinding extends ViewDataBinding {
  @Bindable
  protected RestaurantReportEntity mEntity;

  protected RecyclerItemRestaurantReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change notifications and request a rebind besides
   * storing it.
   */
  public abstract void setEntity(@Nullable RestaurantReportEntity entity);

  @Nullable
  public RestaurantReportEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemRestaurantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root lends only its layout parameters; the inflated view is not
    // attached.
    return ViewDataBinding.<RecyclerItemRestaurantReportBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant_report, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemRestaurantReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached.
    return ViewDataBinding.<RecyclerItemRestaurantReportBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant_report, null, false, component);
  }

  public static RecyclerItemRestaurantReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemRestaurantReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding already tied to a view from this layout and casts it to this type.
    return (RecyclerItemRestaurantReportBinding)bind(component, view, R.layout.recycler_item_restaurant_report);
  }
}
