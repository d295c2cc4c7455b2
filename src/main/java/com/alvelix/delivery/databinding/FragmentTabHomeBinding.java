/*
 * Declares the typed handle for the home-tab layout: eleven view fields plus a bindable
 * DriverEntity slot whose setter a concrete subclass supplies. The layout id
 * R.layout.fragment_tab_home is fixed in each factory, so every instance from inflate or bind
 * wraps a tree from that layout. Overloads without a component forward to
 * DataBindingUtil.getDefaultComponent() and then reach ViewDataBinding.inflateInternal or the base
 * bind; the deprecated variants take the component as a plain Object.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.DriverEntity;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;
import com.alvelix.delivery.ui.widget.HorizontalElementView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView decor;

  @NonNull
  public final HorizontalElementView deliveryShop;

  @NonNull
  public final LinearLayout driverHi;

  @NonNull
  public final FrameLayout highlightInfo;

  @NonNull
  public final LinearLayout homeTop;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final ScrollView mallList;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final CardView waitDelivery;

  @Bindable
  protected DriverEntity mDriverEntity;

  /**
   * The eleven views arrive in alphabetical field order; subclasses must pass them in exactly this
   * order, since they share several types and a swap would still compile.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView decor, HorizontalElementView deliveryShop, LinearLayout driverHi,
      FrameLayout highlightInfo, LinearLayout homeTop, LoadView loadView, ScrollView mallList,
      TextView name, ImageView next, XRecyclerView recyclerView, CardView waitDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decor = decor;
    this.deliveryShop = deliveryShop;
    this.driverHi = driverHi;
    this.highlightInfo = highlightInfo;
    this.homeTop = homeTop;
    this.loadView = loadView;
    this.mallList = mallList;
    this.name = name;
    this.next = next;
    this.recyclerView = recyclerView;
    this.waitDelivery = waitDelivery;
  }

  /**
   * Setting the entity is where a subclass can register for its property changes; the getter
   * returns the last stored reference, null until set.
   */
  public abstract void setDriverEntity(@Nullable DriverEntity driverEntity);

  @Nullable
  public DriverEntity getDriverEntity() {
    return mDriverEntity;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  public static FragmentTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is made with this class's own layout id.
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}
