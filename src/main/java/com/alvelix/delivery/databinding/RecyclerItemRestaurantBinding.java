/*
 * Typed binding for the recycler_item_restaurant layout, carrying one RestaurantEntity variable
 * for a list row. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding, which returns a concrete subclass that implements setEntity. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * variants that take it as Object.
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
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;

public abstract class RecyclerItemRestaurantBinding extends ViewDataBinding {
  /**
   * Entity shown by the row; getEntity returns it as is, and the subclass's setEntity assigns it
   * and schedules the rebind. It may be null.
   */
  @Bindable
  protected RestaurantEntity mEntity;

  protected RecyclerItemRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must register the entity for change notifications and schedule a rebind, not
   * just store the field.
   */
  public abstract void setEntity(@Nullable RestaurantEntity entity);

  @Nullable
  public RestaurantEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and ties a binding to it; with attachToRoot false the root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<RecyclerItemRestaurantBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<RecyclerItemRestaurantBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant, null, false, component);
  }

  public static RecyclerItemRestaurantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id and casts the result to
    // this type.
    return (RecyclerItemRestaurantBinding)bind(component, view, R.layout.recycler_item_restaurant);
  }
}
