/*
 * Declares the binding for the recycler_item_verify layout. Its static inflate and bind factories
 * build a new view or attach to an existing one, and its VerifyEntity in mEntity is set through
 * the subclass's setEntity and read back through getEntity.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public abstract class RecyclerItemVerifyBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Variants without a component forward DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemVerifyBinding>inflateInternal(inflater, R.layout.recycler_item_verify, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached.
    return ViewDataBinding.<RecyclerItemVerifyBinding>inflateInternal(inflater, R.layout.recycler_item_verify, null, false, component);
  }

  public static RecyclerItemVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the recycler_item_verify layout id and cast to this type.
    return (RecyclerItemVerifyBinding)bind(component, view, R.layout.recycler_item_verify);
  }

  @Nullable
  public com.alvelix.delivery.bean.VerifyEntity getEntity() {
    // Returns the entity last stored by setEntity in the shown subclass, or null if none has been
    // set.
    return mEntity;
  }

  public abstract void setEntity(@Nullable com.alvelix.delivery.bean.VerifyEntity Entity);

  protected RecyclerItemVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count passed up sets how many observable slots the base class tracks. The shown subclass
    // uses 1, for the entity.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected com.alvelix.delivery.bean.VerifyEntity mEntity;
}
