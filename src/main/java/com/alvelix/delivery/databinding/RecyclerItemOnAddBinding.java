/*
 * Declares the entity slot, holding a TransportDetailEntity, and the factory methods for
 * R.layout.recycler_item_on_add; a concrete subclass implements setEntity and writes the row. No
 * child views are exposed as fields. Every inflate overload ends in inflateInternal with this
 * layout, and both bind overloads wrap a view that is already inflated, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

/**
 * Base binding for a product row in the add-product dialog of a delivery.
 */
public abstract class RecyclerItemOnAddBinding extends ViewDataBinding {

    /**
     * Set through setEntity and read back by getEntity; null until the first set.
     */
    @Bindable
    protected TransportDetailEntity mEntity;

    protected RecyclerItemOnAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public TransportDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable TransportDetailEntity Entity);

    @NonNull
    public static RecyclerItemOnAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component is set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemOnAddBinding>inflateInternal(inflater, R.layout.recycler_item_on_add, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemOnAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the row is created detached, and the caller adds it wherever
        // it is needed.
        return ViewDataBinding.<RecyclerItemOnAddBinding>inflateInternal(inflater, R.layout.recycler_item_on_add, null, false, component);
    }

    public static RecyclerItemOnAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemOnAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws a ClassCastException when the view came from a layout that maps to another
        // binding class.
        return (RecyclerItemOnAddBinding)bind(component, view, R.layout.recycler_item_on_add);
    }
}
