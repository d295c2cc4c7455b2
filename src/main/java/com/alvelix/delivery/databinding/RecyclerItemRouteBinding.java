/*
 * Typed binding for the recycler_item_route layout, carrying one RouteEntity variable for a route
 * row. Its static inflate and bind overloads create or attach a concrete subclass through
 * ViewDataBinding using this layout id. Those without a component pass DataBindingUtil's default
 * component on to the deprecated variants that take it as Object.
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
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity;

public abstract class RecyclerItemRouteBinding extends ViewDataBinding {
  @Bindable
  protected RouteEntity mEntity;

  /**
   * The local field count is handed to ViewDataBinding, which sizes its table of observed objects
   * with it.
   */
  protected RecyclerItemRouteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass must implement this to store the route and refresh the row.
   */
  public abstract void setEntity(@Nullable RouteEntity entity);

  @Nullable
  public RouteEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root supplies only layout parameters; the view is not added to
    // it.
    return ViewDataBinding.<RecyclerItemRouteBinding>inflateInternal(inflater, R.layout.recycler_item_route, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<RecyclerItemRouteBinding>inflateInternal(inflater, R.layout.recycler_item_route, null, false, component);
  }

  public static RecyclerItemRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to a view from this layout, cast to this type.
    return (RecyclerItemRouteBinding)bind(component, view, R.layout.recycler_item_route);
  }
}
