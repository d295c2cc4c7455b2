/*
 * Declares the entry points for the recycler_item_product row binding and holds its ProductEntity
 * variable, leaving setEntity and the view updates to a subclass. Each inflate and bind overload
 * ends in inflateInternal or bind with the recycler_item_product layout and casts the result to
 * this type.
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
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity;

public abstract class RecyclerItemProductBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (RecyclerItemProductBinding)inflateInternal(inflater, R.layout.recycler_item_product, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and never attaches the inflated row.
    return (RecyclerItemProductBinding)inflateInternal(inflater, R.layout.recycler_item_product, null, false, bindingComponent);
  }

  public static RecyclerItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemProductBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from recycler_item_product or the cast fails.
    return (RecyclerItemProductBinding)bind(bindingComponent, view, R.layout.recycler_item_product);
  }

  @Nullable
  public ProductEntity getEntity() {
    return mEntity;
  }

  /**
   * Implementations store the entity and schedule a rebind, so assigning mEntity directly would
   * leave the view stale.
   */
  public abstract void setEntity(@Nullable ProductEntity Entity);

  /**
   * _localFieldCount is the number of observed slots the subclass uses, one for the entity.
   */
  protected RecyclerItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount
    );
  }

  /**
   * Read through getEntity and replaced only through setEntity.
   */
  @Bindable
  protected ProductEntity mEntity;
}
