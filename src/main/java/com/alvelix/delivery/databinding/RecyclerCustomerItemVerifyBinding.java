/*
 * Declares the binding type for a selectable choice row and holds the VerifyEntity that drives it.
 * Its static inflate and bind methods all resolve through the layout id to the concrete binding.
 * That binding implements setEntity and reacts to the entity's change notifications, including
 * those for its selected property.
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
import com.alvelix.delivery.bean.VerifyEntity;

/**
 * Binds a choice row of a list dialog: the choice's name and a check mark shown while it is selected.
 */
public abstract class RecyclerCustomerItemVerifyBinding extends ViewDataBinding {
  /**
   * Written by setEntity in the concrete binding and read during each binding pass.
   */
  @Bindable
  protected VerifyEntity mEntity;

  /**
   * The count of observable local fields; the concrete binding passes 1.
   */
  protected RecyclerCustomerItemVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable VerifyEntity entity);

  @Nullable
  public VerifyEntity getEntity() {
    // Null until an entity is set, or after null is set to clear the row.
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the row its layout parameters without
    // adding it to the parent.
    return ViewDataBinding.<RecyclerCustomerItemVerifyBinding>inflateInternal(inflater, R.layout.recycler_customer_item_verify, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout parameters on the layout's root are dropped.
    return ViewDataBinding.<RecyclerCustomerItemVerifyBinding>inflateInternal(inflater, R.layout.recycler_customer_item_verify, null, false, component);
  }

  public static RecyclerCustomerItemVerifyBinding bind(@NonNull View view) {
    // For a view already inflated from recycler_customer_item_verify.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_customer_item_verify.
    return (RecyclerCustomerItemVerifyBinding)bind(component, view, R.layout.recycler_customer_item_verify);
  }
}
