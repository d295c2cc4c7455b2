/*
 * Typed binding for the recycler_item_restaurant_more layout, a fuller restaurant row. Besides the
 * RestaurantEntity variable it exposes five views as public final fields: three TextViews, a
 * SimpleDraweeView image and a LinearLayout. The subclass passes them to the constructor already
 * cast from its mapped bindings array. The static inflate and bind overloads add DataBindingUtil's
 * default component where none is given and delegate to ViewDataBinding with this layout id.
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
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RecyclerItemRestaurantMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView priceSetting;

  @NonNull
  public final SimpleDraweeView restaurantIcon;

  @NonNull
  public final LinearLayout toNav;

  @NonNull
  public final TextView warningSetting;

  @Bindable
  protected RestaurantEntity mEntity;

  protected RecyclerItemRestaurantMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView phoneNum, TextView priceSetting,
      SimpleDraweeView restaurantIcon, LinearLayout toNav, TextView warningSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here, so the view references stay fixed for the binding's
    // lifetime.
    this.phoneNum = phoneNum;
    this.priceSetting = priceSetting;
    this.restaurantIcon = restaurantIcon;
    this.toNav = toNav;
    this.warningSetting = warningSetting;
  }

  /**
   * Implementations register the entity for change notifications and request a rebind in addition
   * to storing it.
   */
  public abstract void setEntity(@Nullable RestaurantEntity entity);

  @Nullable
  public RestaurantEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemRestaurantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters; the inflated view is not
    // added to it.
    return ViewDataBinding.<RecyclerItemRestaurantMoreBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant_more, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemRestaurantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRestaurantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<RecyclerItemRestaurantMoreBinding>inflateInternal(inflater, R.layout.recycler_item_restaurant_more, null, false, component);
  }

  public static RecyclerItemRestaurantMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemRestaurantMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for a view already inflated from this layout and casts it to this type.
    return (RecyclerItemRestaurantMoreBinding)bind(component, view, R.layout.recycler_item_restaurant_more);
  }
}
