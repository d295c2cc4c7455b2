/*
 * Declares the typed handle for a shop-transfer row, with the area text view and a
 * SimpleDraweeView logo as public fields plus the bound TransferRestaurantEntity. All inflate and
 * bind variants hand recycler_customer_item_restaurant_transfer to ViewDataBinding, which creates
 * the concrete subclass. The one-argument forms pass the default binding component, and the
 * deprecated ones let the caller supply a component as a plain Object.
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
import com.alvelix.delivery.bridge.network.bean.response.TransferRestaurantEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds a shop-transfer row: name, contact, phone and address; the adapter sets the logo and the area text.
 */
public abstract class RecyclerCustomerItemRestaurantTransferBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerArea;

  /**
   * It is exposed as a field so that code outside the binding can load the image into it.
   */
  @NonNull
  public final SimpleDraweeView restaurantLogo;

  /**
   * getEntity reads this field, and nothing in this class assigns it, so it holds whatever a
   * subclass last stored.
   */
  @Bindable
  protected TransferRestaurantEntity mEntity;

  /**
   * The subclass passes the views it found in the inflated row and the number of observables it
   * tracks.
   */
  protected RecyclerCustomerItemRestaurantTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customerArea, SimpleDraweeView restaurantLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerArea = customerArea;
    this.restaurantLogo = restaurantLogo;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable TransferRestaurantEntity entity);

  @Nullable
  public TransferRestaurantEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemRestaurantTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the row comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemRestaurantTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerCustomerItemRestaurantTransferBinding>inflateInternal(inflater, R.layout.recycler_customer_item_restaurant_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemRestaurantTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the row has no layout parameters until it is added to a list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemRestaurantTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerCustomerItemRestaurantTransferBinding>inflateInternal(inflater, R.layout.recycler_customer_item_restaurant_transfer, null, false, component);
  }

  public static RecyclerCustomerItemRestaurantTransferBinding bind(@NonNull View view) {
    // This uses the default component, and the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemRestaurantTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_customer_item_restaurant_transfer.
    return (RecyclerCustomerItemRestaurantTransferBinding)bind(component, view, R.layout.recycler_customer_item_restaurant_transfer);
  }
}
