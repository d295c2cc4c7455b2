/*
 * Declares the product thumbnail view, the entity slot and the factory methods for
 * R.layout.recycler_item_mall_product; a concrete subclass writes the entity's text into the row.
 * Callers inflate or bind through one of the static overloads, then call setEntity. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call inflateInternal or bind with this layout.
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
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds a mall product row: name, offer and market price and supplier; the adapter sets the thumbnail.
 */
public abstract class RecyclerItemMallProductBinding extends ViewDataBinding {
  /**
   * restaurantIcon is found by view id, not by a binding expression, so the subclass hands it in
   * through the constructor and no binding pass sets its image.
   */
  @NonNull
  public final SimpleDraweeView restaurantIcon;

  /**
   * Last entity passed to setEntity; getEntity returns it, or null before the first call.
   */
  @Bindable
  protected MallProductEntity mEntity;

  protected RecyclerItemMallProductBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView restaurantIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restaurantIcon = restaurantIcon;
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable MallProductEntity entity);

  @Nullable
  public MallProductEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<RecyclerItemMallProductBinding>inflateInternal(inflater, R.layout.recycler_item_mall_product, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMallProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root layout_ attributes have no container to resolve
    // against.
    return ViewDataBinding.<RecyclerItemMallProductBinding>inflateInternal(inflater, R.layout.recycler_item_mall_product, null, false, component);
  }

  public static RecyclerItemMallProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemMallProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_mall_product.
    return (RecyclerItemMallProductBinding)bind(component, view, R.layout.recycler_item_mall_product);
  }
}
