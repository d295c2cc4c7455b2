/*
 * Declares the typed handle for the customer service-tab layout: five view fields for the views
 * the layout exposes by id, and a bindable DriverEntity slot whose setter a concrete subclass
 * supplies. Callers get an instance from inflate, which builds the view tree from
 * R.layout.fragment_customer_tab_service, or from bind, which wraps a tree already inflated from
 * that layout. Overloads without a component forward to DataBindingUtil.getDefaultComponent(), so
 * each path ends in ViewDataBinding.inflateInternal or the base bind with the same layout id.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.DriverEntity;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.HorizontalElementView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentCustomerTabServiceBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalElementView homeMainFunction;

  @NonNull
  public final FrameLayout homeTop;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final TextView more;

  @NonNull
  public final XRecyclerView recyclerView;

  @Bindable
  protected DriverEntity mDriverEntity;

  /**
   * Subclasses pass in the views they have already located; _localFieldCount sizes the base
   * class's table of observed objects, one slot per observable value the layout watches.
   */
  protected FragmentCustomerTabServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalElementView homeMainFunction, FrameLayout homeTop,
      LoadView loadView, TextView more, XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMainFunction = homeMainFunction;
    this.homeTop = homeTop;
    this.loadView = loadView;
    this.more = more;
    this.recyclerView = recyclerView;
  }

  /**
   * Each subclass decides what assigning the entity triggers; the getter below returns the last
   * stored reference, null until a setter has run.
   */
  public abstract void setDriverEntity(@Nullable DriverEntity driverEntity);

  @Nullable
  public DriverEntity getDriverEntity() {
    return mDriverEntity;
  }

  @NonNull
  public static FragmentCustomerTabServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerTabServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerTabServiceBinding>inflateInternal(inflater, R.layout.fragment_customer_tab_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerTabServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerTabServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentCustomerTabServiceBinding>inflateInternal(inflater, R.layout.fragment_customer_tab_service, null, false, component);
  }

  public static FragmentCustomerTabServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCustomerTabServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base lookup is asked for this class's own layout id.
    return (FragmentCustomerTabServiceBinding)bind(component, view, R.layout.fragment_customer_tab_service);
  }
}
