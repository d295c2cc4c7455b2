/*
 * Declares the typed handle for one row of the customer account-statement list: a status text
 * view, a title LinearLayout and a bindable AccountStatementEntity. A list adapter creates rows
 * through inflate, which builds the tree from R.layout.recycler_customer_item_account_statement,
 * or wraps an existing row view through bind. Overloads without a component forward to
 * DataBindingUtil.getDefaultComponent(); the entity setter is left to a concrete subclass.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity;

public abstract class RecyclerCustomerItemAccountStatementBinding extends ViewDataBinding {
  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout titleLayout;

  @Bindable
  protected AccountStatementEntity mEntity;

  /**
   * Subclasses pass the two located views; _localFieldCount sizes the base class's table of
   * observed objects.
   */
  protected RecyclerCustomerItemAccountStatementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView status, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
    this.titleLayout = titleLayout;
  }

  /**
   * A subclass decides what assigning the row's entity triggers; the getter returns the last
   * stored reference, null until set.
   */
  public abstract void setEntity(@Nullable AccountStatementEntity accountStatementEntity);

  @Nullable
  public AccountStatementEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerCustomerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows the parent is usually passed with attachToRoot false, since the list attaches
    // rows itself and root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerCustomerItemAccountStatementBinding>inflateInternal(inflater, R.layout.recycler_customer_item_account_statement, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerCustomerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerCustomerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root view gets no parent layout parameters.
    return ViewDataBinding.<RecyclerCustomerItemAccountStatementBinding>inflateInternal(inflater, R.layout.recycler_customer_item_account_statement, null, false, component);
  }

  public static RecyclerCustomerItemAccountStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerCustomerItemAccountStatementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is made with this class's own layout id.
    return (RecyclerCustomerItemAccountStatementBinding)bind(component, view, R.layout.recycler_customer_item_account_statement);
  }
}
