/*
 * Exposes the views of the recycler_item_help row as public final fields and holds its HelpEntity.
 * The subclass finds the two text views and two layouts and passes them to the constructor, so the
 * fields are set once and stay valid for the life of the binding. The static inflate and bind
 * factories build the subclass through ViewDataBinding, using the default component when none is
 * given.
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
import com.alvelix.delivery.bridge.network.bean.response.HelpEntity;

/**
 * Binds a help entry: its question in the title and its answer in the folding content part.
 */
public abstract class RecyclerItemHelpBinding extends ViewDataBinding {
  /**
   * Receives the ANSWER text of the entity on each binding pass.
   */
  @NonNull
  public final TextView idContent;

  /**
   * Not written by the binding pass; it is found only so callers can reach it.
   */
  @NonNull
  public final LinearLayout idContentLayout;

  /**
   * Receives the TITLE0 text of the entity on each binding pass.
   */
  @NonNull
  public final TextView idTitle;

  /**
   * Not written by the binding pass; it is found only so callers can reach it.
   */
  @NonNull
  public final LinearLayout idTitleLayout;

  @Bindable
  protected HelpEntity mEntity;

  /**
   * _localFieldCount is the number of observed slots, and the subclass passes 1. The four views
   * must already be located, because the fields are final.
   */
  protected RecyclerItemHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idContent, LinearLayout idContentLayout, TextView idTitle, LinearLayout idTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idContent = idContent;
    this.idContentLayout = idContentLayout;
    this.idTitle = idTitle;
    this.idTitleLayout = idTitleLayout;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable HelpEntity entity);

  @Nullable
  public HelpEntity getEntity() {
    // Returns the last value given to setEntity, possibly null, even before a rebind runs.
    return mEntity;
  }

  @NonNull
  public static RecyclerItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemHelpBinding>inflateInternal(inflater, R.layout.recycler_item_help, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is neither attached nor given parent layout params.
    return ViewDataBinding.<RecyclerItemHelpBinding>inflateInternal(inflater, R.layout.recycler_item_help, null, false, component);
  }

  public static RecyclerItemHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_help.
    return (RecyclerItemHelpBinding)bind(component, view, R.layout.recycler_item_help);
  }
}
