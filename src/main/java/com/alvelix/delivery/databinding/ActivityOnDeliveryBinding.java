/*
 * Declares typed handles for the views of the on-delivery layout. It has no bindable variables, so
 * code using it reaches the views directly through these fields. The static inflate and bind
 * overloads create or attach a binding for R.layout.activity_on_delivery through the data binding
 * library, which supplies the concrete subclass.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityOnDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final TextView errorCorrection;

  @NonNull
  public final LinearLayout errorCorrectionLayout;

  @NonNull
  public final TitleBarView idTitleBar;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final Button newEntrucking;

  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView restaurantBalance;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final LinearLayout routeLayout;

  /**
   * The subclass must pass views in exactly this order. With no observable variables, the local
   * field count it gives is 0.
   */
  protected ActivityOnDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout balanceLayout, TextView errorCorrection, LinearLayout errorCorrectionLayout,
      TitleBarView idTitleBar, LoadView loadView, Button newEntrucking, XRecyclerView productList,
      TextView restaurantBalance, TextView restaurantName, LinearLayout routeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.errorCorrection = errorCorrection;
    this.errorCorrectionLayout = errorCorrectionLayout;
    this.idTitleBar = idTitleBar;
    this.loadView = loadView;
    this.newEntrucking = newEntrucking;
    this.productList = productList;
    this.restaurantBalance = restaurantBalance;
    this.restaurantName = restaurantName;
    this.routeLayout = routeLayout;
  }

  @NonNull
  public static ActivityOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is only added to root when attachToRoot is true. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityOnDeliveryBinding>inflateInternal(inflater, R.layout.activity_on_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // This has no parent, so layout parameters on the root element take effect only once the
    // caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the parent form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityOnDeliveryBinding>inflateInternal(inflater, R.layout.activity_on_delivery, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_on_delivery.
   */
  public static ActivityOnDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates the binding class that belongs to this layout id.
    return (ActivityOnDeliveryBinding)bind(component, view, R.layout.activity_on_delivery);
  }
}
