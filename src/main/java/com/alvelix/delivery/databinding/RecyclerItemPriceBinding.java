/*
 * Declares the entry points for the recycler_item_price row binding, holds its PriceEntity
 * variable and exposes two views, defaultProduct and delete, as public final fields. Each inflate
 * and bind overload funnels into inflateInternal or bind with the recycler_item_price layout and
 * casts the result. setEntity and the view updates are left to a subclass.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity;

public abstract class RecyclerItemPriceBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (RecyclerItemPriceBinding)inflateInternal(inflater, R.layout.recycler_item_price, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecyclerItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and never attaches the inflated row.
    return (RecyclerItemPriceBinding)inflateInternal(inflater, R.layout.recycler_item_price, null, false, bindingComponent);
  }

  public static RecyclerItemPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPriceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from recycler_item_price or the cast fails.
    return (RecyclerItemPriceBinding)bind(bindingComponent, view, R.layout.recycler_item_price);
  }

  @Nullable
  public PriceEntity getEntity() {
    return mEntity;
  }

  /**
   * The implementation stores the entity and schedules a rebind, so callers should use this rather
   * than assigning mEntity.
   */
  public abstract void setEntity(@Nullable PriceEntity Entity);

  /**
   * The subclass locates the two views and hands them in here, where they are set once because the
   * fields are final.
   */
  protected RecyclerItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView defaultProduct, ImageView delete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultProduct=defaultProduct;
    this.delete=delete;
  }

  /**
   * Read through getEntity and replaced only through setEntity.
   */
  @Bindable
  protected PriceEntity mEntity;

  @NonNull
  public final TextView defaultProduct;

  @NonNull
  public final ImageView delete;
}
