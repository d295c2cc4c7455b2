/*
 * Exposes the twelve views of activity_customer_recovery_detail as public final fields and carries
 * one bindable variable, entity, a RecoveryInfo held in mEntity. The inflate and bind factories
 * pass this layout id to the ViewDataBinding base and return the concrete subclass the library
 * maps to it. That subclass supplies the views to the protected constructor and implements
 * setEntity. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityCustomerRecoveryDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button apply;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TitleBarView idTitleBar;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView recoveryId;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView status;

  /**
   * The view with id verify_layout is a CardView from androidx.cardview rather than a plain
   * layout.
   */
  @NonNull
  public final CardView verifyLayout;

  @Bindable
  protected RecoveryInfo mEntity;

  /**
   * _localFieldCount is supplied by the subclass and counts the observable objects it watches,
   * such as the entity.
   */
  protected ActivityCustomerRecoveryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button apply, TextView car, TextView date, TextView driverName,
      TitleBarView idTitleBar, LoadView loadView, TextView phone, XRecyclerView productList,
      TextView recoveryId, TextView route, TextView status, CardView verifyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.car = car;
    this.date = date;
    this.driverName = driverName;
    this.idTitleBar = idTitleBar;
    this.loadView = loadView;
    this.phone = phone;
    this.productList = productList;
    this.recoveryId = recoveryId;
    this.route = route;
    this.status = status;
    this.verifyLayout = verifyLayout;
  }

  /**
   * Gets the value of the entity property.
   *
   * @return The property value.
   */
  @Nullable
  public RecoveryInfo getEntity() {
    // Returns what setEntity last stored, or null if it was never set.
    return mEntity;
  }

  /**
   * Sets the value of the entity property.
   *
   * @param entity The value for the property.
   */
  public abstract void setEntity(@Nullable RecoveryInfo entity);

  @NonNull
  public static ActivityCustomerRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding mapped to
    // activity_customer_recovery_detail, typed as this class.
    return ViewDataBinding.<ActivityCustomerRecoveryDetailBinding>inflateInternal(inflater, R.layout.activity_customer_recovery_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomerRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root unattached, so the caller must place it.
    return ViewDataBinding.<ActivityCustomerRecoveryDetailBinding>inflateInternal(inflater, R.layout.activity_customer_recovery_detail, null, false, component);
  }

  public static ActivityCustomerRecoveryDetailBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerRecoveryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base lookup returns this type for activity_customer_recovery_detail.
    return (ActivityCustomerRecoveryDetailBinding)bind(component, view, R.layout.activity_customer_recovery_detail);
  }
}
