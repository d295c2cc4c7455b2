/*
 * Gives list code a typed handle on the recycler_item_income layout and its IncomeEntity variable.
 * There are no public view fields: the subclass keeps its views private and fills them from the
 * entity. The inflate and bind factories all resolve R.layout.recycler_item_income through
 * ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity;

/**
 * Binds an income row: company, date, delivered, recovered and returned quantities, amount due and amount settled.
 */
public abstract class RecyclerItemIncomeBinding extends ViewDataBinding {
  @Bindable
  protected IncomeEntity mEntity;

  /**
   * _localFieldCount is the number of observed slots; the subclass passes 1, for the entity.
   */
  protected RecyclerItemIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable IncomeEntity entity);

  @Nullable
  public IncomeEntity getEntity() {
    // Returns the last value given to setEntity, possibly null, even while a rebind is pending.
    return mEntity;
  }

  @NonNull
  public static RecyclerItemIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemIncomeBinding>inflateInternal(inflater, R.layout.recycler_item_income, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is neither attached nor given parent layout params.
    return ViewDataBinding.<RecyclerItemIncomeBinding>inflateInternal(inflater, R.layout.recycler_item_income, null, false, component);
  }

  public static RecyclerItemIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_income.
    return (RecyclerItemIncomeBinding)bind(component, view, R.layout.recycler_item_income);
  }
}
