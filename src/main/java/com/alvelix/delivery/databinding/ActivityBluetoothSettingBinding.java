/*
 * Holds typed references to the views of the activity_bluetooth_setting layout and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or the base bind lookup with this layout
 * id. The concrete subclass that comes back fills the six final view fields through the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.widget.TitleBarView;

/**
 * Abstract, so instances come only from the factories below, which return the concrete subclass
 * the library maps to this layout id.
 */
public abstract class ActivityBluetoothSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView defaultPrinter;

  @NonNull
  public final TitleBarView idTitleBar;

  @NonNull
  public final CheckBox moneySwitcher;

  @NonNull
  public final LinearLayout moneySwitcherLayout;

  @NonNull
  public final TextView paperSize;

  @NonNull
  public final LinearLayout routeLayout;

  /**
   * _localFieldCount tells the base class how many observable objects this binding watches; a
   * layout with no variables passes 0.
   */
  protected ActivityBluetoothSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView defaultPrinter, TitleBarView idTitleBar, CheckBox moneySwitcher,
      LinearLayout moneySwitcherLayout, TextView paperSize, LinearLayout routeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPrinter = defaultPrinter;
    this.idTitleBar = idTitleBar;
    this.moneySwitcher = moneySwitcher;
    this.moneySwitcherLayout = moneySwitcherLayout;
    this.paperSize = paperSize;
    this.routeLayout = routeLayout;
  }

  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothSettingBinding>inflateInternal(inflater, R.layout.activity_bluetooth_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent-derived
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<ActivityBluetoothSettingBinding>inflateInternal(inflater, R.layout.activity_bluetooth_setting, null, false, component);
  }

  public static ActivityBluetoothSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBluetoothSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_bluetooth_setting, and the base
    // lookup's result is cast to this type.
    return (ActivityBluetoothSettingBinding)bind(component, view, R.layout.activity_bluetooth_setting);
  }
}
