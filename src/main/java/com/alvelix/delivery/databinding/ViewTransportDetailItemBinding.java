/*
 * Declares the binding for the view_transport_detail_item layout. Static inflate and bind
 * factories create the view or bind to an existing one, and the TransportDetailEntity in mEntity
 * is written by the subclass's setEntity and returned by getEntity.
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

public abstract class ViewTransportDetailItemBinding extends ViewDataBinding {
  @NonNull
  public static ViewTransportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTransportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTransportDetailItemBinding>inflateInternal(inflater, R.layout.view_transport_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTransportDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTransportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent with attachToRoot false returns a detached view.
    return ViewDataBinding.<ViewTransportDetailItemBinding>inflateInternal(inflater, R.layout.view_transport_detail_item, null, false, component);
  }

  public static ViewTransportDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTransportDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view under the view_transport_detail_item layout id is cast to
    // this type.
    return (ViewTransportDetailItemBinding)bind(component, view, R.layout.view_transport_detail_item);
  }

  @Nullable
  public com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity getEntity() {
    // Returns the entity stored by the shown subclass's setEntity, or null until one is set.
    return mEntity;
  }

  public abstract void setEntity(
      @Nullable com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity);

  protected ViewTransportDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count sets how many observable slots the base class tracks. The shown
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity mEntity;
}
