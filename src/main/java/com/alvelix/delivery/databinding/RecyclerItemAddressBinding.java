/*
 * Holds the two text views of the recycler_item_address row and the AddressEntity bound to it, and
 * gives the static inflate and bind entry points for that one layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the overloads that take one. Those end
 * in inflateInternal or bind with R.layout.recycler_item_address. A subclass supplies setEntity,
 * and getEntity hands back the stored field as it is.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.MapAddressActivity.AddressEntity;

/**
 * Abstract binding for an address row: the place's name and address and the bound AddressEntity.
 */
public abstract class RecyclerItemAddressBinding extends ViewDataBinding {
  /**
   * Final, so it is set once by the constructor from the view found in the inflated layout and
   * never replaced.
   */
  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final TextView restaurantName;

  @Bindable
  protected AddressEntity mEntity;

  /**
   * _localFieldCount tells ViewDataBinding how many observable variables the subclass will
   * register, and it sizes its listener slots from that.
   */
  protected RecyclerItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView restaurantAddress, TextView restaurantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restaurantAddress = restaurantAddress;
    this.restaurantName = restaurantName;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable AddressEntity entity);

  @Nullable
  public AddressEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only lends its layout
    // parameters, which is the form a RecyclerView adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemAddressBinding>inflateInternal(inflater, R.layout.recycler_item_address, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemAddressBinding>inflateInternal(inflater, R.layout.recycler_item_address, null, false, component);
  }

  public static RecyclerItemAddressBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_address.
    return (RecyclerItemAddressBinding)bind(component, view, R.layout.recycler_item_address);
  }
}
