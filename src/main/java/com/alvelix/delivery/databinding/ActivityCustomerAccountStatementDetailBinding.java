/*
 * Exposes the seventeen views of activity_customer_account_statement_detail as public final fields
 * and carries one bindable variable, entity, of type RecoveryInfo. Instances come from the inflate
 * and bind factories, which pass the layout id to the ViewDataBinding base. What comes back is the
 * concrete subclass, which fills the fields and implements setEntity. The entity value lives in
 * mEntity in this class, so getEntity reads it directly, while the subclass decides what happens
 * when it is set.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityCustomerAccountStatementDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button apply;

  @NonNull
  public final TextView back;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final TextView print;

  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView restaurantName;

  /**
   * The view with id root, a RelativeLayout inside the layout, is different from the outer view
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView statementAccepted;

  @NonNull
  public final TextView statementDiscount;

  @NonNull
  public final TextView statementId;

  @NonNull
  public final TextView statementReceivable;

  @NonNull
  public final TextView statementStart;

  @NonNull
  public final TextView statementStatus;

  @NonNull
  public final TextView statementStop;

  @NonNull
  public final TextView statementTotal;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTxt;

  @Bindable
  protected RecoveryInfo mEntity;

  /**
   * Two roots arrive here: _root is the whole inflated tree given to the base class, and root is
   * the inner RelativeLayout kept in the field.
   */
  protected ActivityCustomerAccountStatementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button apply, TextView back, LoadView loadView, TextView print,
      XRecyclerView productList, TextView restaurantName, RelativeLayout root,
      TextView statementAccepted, TextView statementDiscount, TextView statementId,
      TextView statementReceivable, TextView statementStart, TextView statementStatus,
      TextView statementStop, TextView statementTotal, LinearLayout titleLayout,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.back = back;
    this.loadView = loadView;
    this.print = print;
    this.productList = productList;
    this.restaurantName = restaurantName;
    this.root = root;
    this.statementAccepted = statementAccepted;
    this.statementDiscount = statementDiscount;
    this.statementId = statementId;
    this.statementReceivable = statementReceivable;
    this.statementStart = statementStart;
    this.statementStatus = statementStatus;
    this.statementStop = statementStop;
    this.statementTotal = statementTotal;
    this.titleLayout = titleLayout;
    this.titleTxt = titleTxt;
  }

  /**
   * Gets the value of the entity property.
   *
   * @return The property value.
   */
  @Nullable
  public RecoveryInfo getEntity() {
    // Returns whatever setEntity last stored, or null if setEntity was never called.
    return mEntity;
  }

  /**
   * Sets the value of the entity property.
   *
   * @param entity The value for the property.
   */
  public abstract void setEntity(@Nullable RecoveryInfo entity);

  @NonNull
  public static ActivityCustomerAccountStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerAccountStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library maps to it,
    // cast to this type.
    return ViewDataBinding.<ActivityCustomerAccountStatementDetailBinding>inflateInternal(inflater, R.layout.activity_customer_account_statement_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerAccountStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the returned root to a parent or
    // pass it to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerAccountStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view gets no layout params from a container at this point.
    return ViewDataBinding.<ActivityCustomerAccountStatementDetailBinding>inflateInternal(inflater, R.layout.activity_customer_account_statement_detail, null, false, component);
  }

  public static ActivityCustomerAccountStatementDetailBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerAccountStatementDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup finds the binding for the given layout id, and the cast assumes the mapper
    // returns this type for activity_customer_account_statement_detail.
    return (ActivityCustomerAccountStatementDetailBinding)bind(component, view, R.layout.activity_customer_account_statement_detail);
  }
}
