/*
 * Declares the typed binding for one statement-detail row. The inflate and bind factories return
 * the generated implementation for recycler_customer_item_account_statement_detail, while
 * subclasses own setEntity and the view writes. No view is exposed as a field.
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
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementDetailEntity;

/**
 * Binds one line of a statement: product, delivery date, spec, delivered and recovered quantities, unit price and amount.
 */
public abstract class RecyclerCustomerItemAccountStatementDetailBinding extends ViewDataBinding {
  @Bindable
  protected StatementDetailEntity mEntity;

  /**
   * _localFieldCount is the number of observable values the subclass watches.
   */
  protected RecyclerCustomerItemAccountStatementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable StatementDetailEntity entity);

  @Nullable
  public StatementDetailEntity getEntity() {
    // Null until setEntity is first called, and again after setEntity is given null.
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemAccountStatementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemAccountStatementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // itself.
    return ViewDataBinding.<RecyclerCustomerItemAccountStatementDetailBinding>inflateInternal(inflater, R.layout.recycler_customer_item_account_statement_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemAccountStatementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemAccountStatementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets layout params only when a container adds it.
    return ViewDataBinding.<RecyclerCustomerItemAccountStatementDetailBinding>inflateInternal(inflater, R.layout.recycler_customer_item_account_statement_detail, null, false, component);
  }

  public static RecyclerCustomerItemAccountStatementDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the default component is passed, as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemAccountStatementDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_customer_item_account_statement_detail.
    return (RecyclerCustomerItemAccountStatementDetailBinding)bind(component, view, R.layout.recycler_customer_item_account_statement_detail);
  }
}
