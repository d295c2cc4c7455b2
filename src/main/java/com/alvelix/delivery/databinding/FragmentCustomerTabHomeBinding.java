/*
 * Declares the abstract binding for the fragment_customer_tab_home layout. It exposes the layout's
 * add button, head image, function strip, top bar, load view and recycler list, together with a
 * bindable DriverEntity. All inflate and bind factories route to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_customer_tab_home, so callers get the
 * implementation for that layout. setDriverEntity is abstract, and getDriverEntity returns the
 * stored mDriverEntity.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.DriverEntity;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.HorizontalElementView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentCustomerTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNewOne;

  @NonNull
  public final SimpleDraweeView headIcon;

  @NonNull
  public final HorizontalElementView homeMainFunction;

  @NonNull
  public final LinearLayout homeTop;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * The last value passed to setDriverEntity; null before any call.
   */
  @Bindable
  protected DriverEntity mDriverEntity;

  /**
   * Keeps each view the subclass located; _localFieldCount is the number of observable slots the
   * base class may track.
   */
  protected FragmentCustomerTabHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addNewOne, SimpleDraweeView headIcon,
      HorizontalElementView homeMainFunction, LinearLayout homeTop, LoadView loadView,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewOne = addNewOne;
    this.headIcon = headIcon;
    this.homeMainFunction = homeMainFunction;
    this.homeTop = homeTop;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
  }

  public abstract void setDriverEntity(@Nullable DriverEntity driverEntity);

  @Nullable
  public DriverEntity getDriverEntity() {
    return mDriverEntity;
  }

  @NonNull
  public static FragmentCustomerTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot chooses between adding the inflated root to root
    // and using root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerTabHomeBinding>inflateInternal(inflater, R.layout.fragment_customer_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root that has no parent layout parameters.
    return ViewDataBinding.<FragmentCustomerTabHomeBinding>inflateInternal(inflater, R.layout.fragment_customer_tab_home, null, false, component);
  }

  public static FragmentCustomerTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static FragmentCustomerTabHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_customer_tab_home hierarchy.
    return (FragmentCustomerTabHomeBinding)bind(component, view, R.layout.fragment_customer_tab_home);
  }
}
