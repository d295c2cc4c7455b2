/*
 * Declares the abstract binding for the dialog_tableware_choose layout. It holds the layout's
 * button, close image, list and title views plus a bindable DeliveryToRestaurantEntity. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.dialog_tableware_choose, which yields the implementation registered for that
 * layout. setEntity is abstract, so the subclass controls what assigning the entity does, and
 * getEntity returns the last stored value.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.DeliveryToRestaurantEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class DialogTablewareChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button apply;

  @NonNull
  public final ImageView close;

  @NonNull
  public final XRecyclerView productList;

  @NonNull
  public final TextView title;

  /**
   * Holds the entity passed to setEntity; null until one is set.
   */
  @Bindable
  protected DeliveryToRestaurantEntity mEntity;

  /**
   * Stores the views the subclass found; _localFieldCount is the number of observable slots the
   * base class reserves.
   */
  protected DialogTablewareChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button apply, ImageView close, XRecyclerView productList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.close = close;
    this.productList = productList;
    this.title = title;
  }

  public abstract void setEntity(@Nullable DeliveryToRestaurantEntity entity);

  @Nullable
  public DeliveryToRestaurantEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static DialogTablewareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new hierarchy is
    // added to root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DialogTablewareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTablewareChooseBinding>inflateInternal(inflater, R.layout.dialog_tableware_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTablewareChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DialogTablewareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogTablewareChooseBinding>inflateInternal(inflater, R.layout.dialog_tableware_choose, null, false, component);
  }

  public static DialogTablewareChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static DialogTablewareChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_tableware_choose hierarchy for the cast to hold.
    return (DialogTablewareChooseBinding)bind(component, view, R.layout.dialog_tableware_choose);
  }
}
