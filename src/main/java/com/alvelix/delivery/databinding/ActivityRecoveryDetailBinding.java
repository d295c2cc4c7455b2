/*
 * Declares the abstract binding for the activity_recovery_detail layout. It holds final references
 * to that layout's views, keeps the bindable RecoveryInfo in mEntity, and offers static factories
 * that either inflate the layout or attach to a view that is already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_recovery_detail, so callers receive the concrete implementation that the
 * binding library registers for that layout id. setEntity is abstract, so the subclass decides how
 * a new entity marks views for rebinding, while getEntity returns whatever was last stored.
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

public abstract class ActivityRecoveryDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button apply;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView giveTotal;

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

  @NonNull
  public final TextView totalDelivery;

  @NonNull
  public final TextView totalEntrucking;

  @NonNull
  public final TextView totalRecycle;

  @NonNull
  public final TextView totalRejected;

  @NonNull
  public final TextView totalRest;

  @NonNull
  public final CardView verifyLayout;

  /**
   * Backing field for the entity variable, assigned by the subclass's setEntity and read back by
   * getEntity; it stays null until a value is set.
   */
  @Bindable
  protected RecoveryInfo mEntity;

  /**
   * Receives views the subclass has already located and stores each one in its public final field;
   * _localFieldCount tells the base class how many observable objects the binding may register for
   * change callbacks.
   */
  protected ActivityRecoveryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button apply, TextView car, TextView date, TextView driverName, TextView giveTotal,
      TitleBarView idTitleBar, LoadView loadView, TextView phone, XRecyclerView productList,
      TextView recoveryId, TextView route, TextView status, TextView totalDelivery,
      TextView totalEntrucking, TextView totalRecycle, TextView totalRejected, TextView totalRest,
      CardView verifyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.car = car;
    this.date = date;
    this.driverName = driverName;
    this.giveTotal = giveTotal;
    this.idTitleBar = idTitleBar;
    this.loadView = loadView;
    this.phone = phone;
    this.productList = productList;
    this.recoveryId = recoveryId;
    this.route = route;
    this.status = status;
    this.totalDelivery = totalDelivery;
    this.totalEntrucking = totalEntrucking;
    this.totalRecycle = totalRecycle;
    this.totalRejected = totalRejected;
    this.totalRest = totalRest;
    this.verifyLayout = verifyLayout;
  }

  /**
   * Abstract so the implementation decides whether assigning the entity also registers it for
   * change notification and schedules a rebind.
   */
  public abstract void setEntity(@Nullable RecoveryInfo entity);

  @Nullable
  public RecoveryInfo getEntity() {
    return mEntity;
  }

  @NonNull
  public static ActivityRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the inflated root is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecoveryDetailBinding>inflateInternal(inflater, R.layout.activity_recovery_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached hierarchy that carries no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityRecoveryDetailBinding>inflateInternal(inflater, R.layout.activity_recovery_detail, null, false, component);
  }

  public static ActivityRecoveryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static ActivityRecoveryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_recovery_detail hierarchy; the layout
    // id lets the library pick the matching implementation.
    return (ActivityRecoveryDetailBinding)bind(component, view, R.layout.activity_recovery_detail);
  }
}
