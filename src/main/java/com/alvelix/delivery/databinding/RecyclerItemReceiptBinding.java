/*
 * Gives typed access to the recycler_item_receipt layout and to the ReceiptEntity that fills it.
 * The inflate overloads build the view tree and return a binding. bind wraps a view that was
 * already inflated. setEntity hands over the data that the row shows. The overloads that use the
 * default component all forward to the Object-component overloads, which pass
 * R.layout.recycler_item_receipt to ViewDataBinding. The concrete subclass holds the views and
 * does the writing.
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

/**
 * Binds a receipt row: receipt number, customer, statement number, amount received, date and clerk.
 */
public abstract class RecyclerItemReceiptBinding extends ViewDataBinding {
  /**
   * Holds the last entity passed to setEntity, and is null until the first call; the subclass
   * reads it on each rebind.
   */
  @Bindable
  protected ReceiptEntity mEntity;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the receipt
   * subclass passes 1, for the entity.
   */
  protected RecyclerItemReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations register the entity for change observation and schedule a rebind.
   */
  public abstract void setEntity(@Nullable ReceiptEntity entity);

  @Nullable
  public ReceiptEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static RecyclerItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default component, so rows pick up any component installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemReceiptBinding>inflateInternal(inflater, R.layout.recycler_item_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<RecyclerItemReceiptBinding>inflateInternal(inflater, R.layout.recycler_item_receipt, null, false, component);
  }

  public static RecyclerItemReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a cast error if the view does not come from recycler_item_receipt.
    return (RecyclerItemReceiptBinding)bind(component, view, R.layout.recycler_item_receipt);
  }
}
