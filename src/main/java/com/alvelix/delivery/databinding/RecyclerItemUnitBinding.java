/*
 * Declares the binding for the recycler_item_unit layout. Static inflate and bind factories create
 * or attach a binding for that layout, and the UnitEntity kept in mEntity is what the subclass's
 * setEntity assigns and getEntity returns.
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

public abstract class RecyclerItemUnitBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemUnitBinding>inflateInternal(inflater, R.layout.recycler_item_unit, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the new view is returned unattached, the same as attachToRoot being false.
    return ViewDataBinding.<RecyclerItemUnitBinding>inflateInternal(inflater, R.layout.recycler_item_unit, null, false, component);
  }

  public static RecyclerItemUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view under the recycler_item_unit layout id is cast to this type.
    return (RecyclerItemUnitBinding)bind(component, view, R.layout.recycler_item_unit);
  }

  @Nullable
  public com.alvelix.delivery.bean.UnitEntity getEntity() {
    // Returns mEntity, which the shown subclass assigns in setEntity, or null before any entity is
    // set.
    return mEntity;
  }

  public abstract void setEntity(@Nullable com.alvelix.delivery.bean.UnitEntity Entity);

  protected RecyclerItemUnitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count tells the base class how many observable slots to track. The shown
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected com.alvelix.delivery.bean.UnitEntity mEntity;
}
