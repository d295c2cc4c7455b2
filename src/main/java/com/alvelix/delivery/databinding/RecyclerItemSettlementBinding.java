/*
 * Declares the bound SettlementEntity and the ways to get a binding for the
 * recycler_item_settlement layout: inflate overloads with or without a parent, and bind for an
 * existing view. Each variant without a component falls back to DataBindingUtil's default
 * component. Subclasses supply setEntity, which stores into mEntity, and the view updates.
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
import com.alvelix.delivery.bean.SettlementEntity;

/**
 * Binds a settlement or date-range choice of a list dialog: its name and a check mark shown while it is selected.
 */
public abstract class RecyclerItemSettlementBinding extends ViewDataBinding {
  /**
   * Holds the last entity given to setEntity and is null until one is set; getEntity only reads
   * it.
   */
  @Bindable
  protected SettlementEntity mEntity;

  protected RecyclerItemSettlementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable SettlementEntity entity);

  @Nullable
  public SettlementEntity getEntity() {
    return mEntity;
  }

  /**
   * Passing the parent lets the inflater use its layout params; attachToRoot decides whether the
   * row is also added to it.
   */
  @NonNull
  public static RecyclerItemSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<RecyclerItemSettlementBinding>inflateInternal(inflater, R.layout.recycler_item_settlement, root, attachToRoot, component);
  }

  /**
   * With no parent the row is inflated detached and without a parent's layout params.
   */
  @NonNull
  public static RecyclerItemSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemSettlementBinding>inflateInternal(inflater, R.layout.recycler_item_settlement, null, false, component);
  }

  public static RecyclerItemSettlementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemSettlementBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_settlement.
    return (RecyclerItemSettlementBinding)bind(component, view, R.layout.recycler_item_settlement);
  }
}
