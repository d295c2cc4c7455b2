/*
 * Declares the binding type for a statement row and holds the bindable statement entity. It
 * exposes the status TextView and the title layout to code outside the binding. The concrete
 * binding supplies both views from its slot array and implements setEntity. The static factories
 * resolve the layout id to that concrete binding.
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

/**
 * Binds a statement row of the finance lists: number, status text (verify_status, set by the adapter), customer, date range, amounts and clerk.
 */
public abstract class RecyclerItemAccountStatementBinding extends ViewDataBinding {
  /**
   * Also written by the binding pass from the entity, so text set from outside is replaced on the
   * next pass.
   */
  @NonNull
  public final TextView status;

  /**
   * Not written by any binding pass; it is found by id and exposed for other code to use.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Set by setEntity in the concrete binding and read by each pass.
   */
  @Bindable
  protected AccountStatementEntity mEntity;

  /**
   * Both views come from the concrete binding's slot array and are final, so they stay the same
   * for the binding's whole life.
   */
  protected RecyclerItemAccountStatementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView status, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
    this.titleLayout = titleLayout;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable AccountStatementEntity entity);

  @Nullable
  public AccountStatementEntity getEntity() {
    // Null before setEntity is called, or after it is given null.
    return mEntity;
  }

  @NonNull
  public static RecyclerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters even when the row is not attached to it.
    return ViewDataBinding.<RecyclerItemAccountStatementBinding>inflateInternal(inflater, R.layout.recycler_item_account_statement, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's own parameters are not applied.
    return ViewDataBinding.<RecyclerItemAccountStatementBinding>inflateInternal(inflater, R.layout.recycler_item_account_statement, null, false, component);
  }

  public static RecyclerItemAccountStatementBinding bind(@NonNull View view) {
    // For a view already inflated from the statement layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemAccountStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_account_statement.
    return (RecyclerItemAccountStatementBinding)bind(component, view, R.layout.recycler_item_account_statement);
  }
}
