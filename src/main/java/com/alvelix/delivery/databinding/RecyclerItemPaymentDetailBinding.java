/*
 * Declares the entry points for the recycler_item_payment_detail row binding and holds its
 * ReceiptEntity variable, leaving setEntity and the view updates to a subclass. Every inflate and
 * bind overload ends in inflateInternal or bind with that one layout id and casts the result, so
 * the layout must produce this type.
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
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity;

public abstract class RecyclerItemPaymentDetailBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (RecyclerItemPaymentDetailBinding)inflateInternal(inflater, R.layout.recycler_item_payment_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecyclerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and never attaches, so the row is not added to any container here.
    return (RecyclerItemPaymentDetailBinding)inflateInternal(inflater, R.layout.recycler_item_payment_detail, null, false, bindingComponent);
  }

  public static RecyclerItemPaymentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPaymentDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view, which must come from recycler_item_payment_detail or the
    // cast fails.
    return (RecyclerItemPaymentDetailBinding)bind(bindingComponent, view, R.layout.recycler_item_payment_detail);
  }

  @Nullable
  public ReceiptEntity getEntity() {
    return mEntity;
  }

  /**
   * The implementation both stores the entity and schedules a rebind; assigning mEntity directly
   * would skip the view update.
   */
  public abstract void setEntity(@Nullable ReceiptEntity Entity);

  /**
   * _localFieldCount is the number of observed slots the subclass uses, one for the entity.
   */
  protected RecyclerItemPaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount
    );
  }

  /**
   * Read through getEntity and replaced only through setEntity.
   */
  @Bindable
  protected ReceiptEntity mEntity;
}
