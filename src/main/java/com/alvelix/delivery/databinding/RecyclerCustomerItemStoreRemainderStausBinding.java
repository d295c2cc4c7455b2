/*
 * Declares the binding type for the stock line layout. It holds the bindable transport entity and
 * offers static factories that inflate the layout or attach to a view already inflated from it.
 * Every factory ends in inflateInternal or bind with the layout id, so the object returned is the
 * concrete binding for that layout, and callers then hand it an entity through setEntity.
 * Overloads without a component argument use the default component set on DataBindingUtil.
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
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

/**
 * Binds a product line of the restaurant's stock: product, spec and the delivered, recovered and returned quantities.
 */
public abstract class RecyclerCustomerItemStoreRemainderStausBinding extends ViewDataBinding {
  /**
   * Assigned by setEntity in the concrete binding and read there during each binding pass.
   */
  @Bindable
  protected TransportDetailEntity mEntity;

  /**
   * The local field count tells the base class how many observable slots to track; the concrete
   * binding passes 1, for the entity.
   */
  protected RecyclerCustomerItemStoreRemainderStausBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable TransportDetailEntity entity);

  @Nullable
  public TransportDetailEntity getEntity() {
    // Returns the last entity passed to setEntity, or null before any was set.
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent still supplies layout parameters for the row, which list
    // items need to size correctly.
    return ViewDataBinding.<RecyclerCustomerItemStoreRemainderStausBinding>inflateInternal(inflater, R.layout.recycler_customer_item_store_remainder_staus, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own parameters are not applied.
    return ViewDataBinding.<RecyclerCustomerItemStoreRemainderStausBinding>inflateInternal(inflater, R.layout.recycler_customer_item_store_remainder_staus, null, false, component);
  }

  public static RecyclerCustomerItemStoreRemainderStausBinding bind(@NonNull View view) {
    // Use on a view already inflated from this layout, for example one inflated without data
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemStoreRemainderStausBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_customer_item_store_remainder_staus.
    return (RecyclerCustomerItemStoreRemainderStausBinding)bind(component, view, R.layout.recycler_customer_item_store_remainder_staus);
  }
}
