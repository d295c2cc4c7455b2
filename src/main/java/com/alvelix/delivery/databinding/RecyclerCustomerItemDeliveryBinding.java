/*
 * Declares the typed binding for one restaurant delivery row. Five views with ids are exposed for
 * the adapter to fill, mEntity feeds the bound texts in the generated subclass, and the inflate
 * and bind factories tie the binding to recycler_customer_item_delivery.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;

/**
 * Binds a delivery row seen by a restaurant: order number, delivery status text (set by the adapter), date and company; the adapter fills driver, car, phone and the sign views itself.
 */
public abstract class RecyclerCustomerItemDeliveryBinding extends ViewDataBinding {
  /**
   * These are views with ids in the layout, passed in by the generated subclass; the fields are
   * final, so each keeps the same view for the life of the binding.
   */
  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView deliverySign;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverPhone;

  @NonNull
  public final ImageView signed;

  /**
   * Null until setEntity runs; the subclass reads it when it rebinds.
   */
  @Bindable
  protected TransportEntity mEntity;

  /**
   * The subclass passes the five views in declaration order after the local field count; swapping
   * two TextView arguments would still compile but wire the wrong views.
   */
  protected RecyclerCustomerItemDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carName, TextView deliverySign, TextView driverName, TextView driverPhone, ImageView signed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carName = carName;
    this.deliverySign = deliverySign;
    this.driverName = driverName;
    this.driverPhone = driverPhone;
    this.signed = signed;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable TransportEntity entity);

  @Nullable
  public TransportEntity getEntity() {
    // Returns the stored reference; null before any entity is set.
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // itself.
    return ViewDataBinding.<RecyclerCustomerItemDeliveryBinding>inflateInternal(inflater, R.layout.recycler_customer_item_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets layout params only when a container adds it.
    return ViewDataBinding.<RecyclerCustomerItemDeliveryBinding>inflateInternal(inflater, R.layout.recycler_customer_item_delivery, null, false, component);
  }

  public static RecyclerCustomerItemDeliveryBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_customer_item_delivery.
    return (RecyclerCustomerItemDeliveryBinding)bind(component, view, R.layout.recycler_customer_item_delivery);
  }
}
