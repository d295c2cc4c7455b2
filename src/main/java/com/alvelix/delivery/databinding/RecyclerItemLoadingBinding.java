/*
 * Declares the entity slot and the factory methods for R.layout.recycler_item_loading; a concrete
 * subclass supplies setEntity and writes the row text. No child views are exposed as fields. Every
 * inflate and bind overload ends in inflateInternal or bind with this layout id, and passes
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;

/**
 * Base binding for a loading sheet row awaiting verification.
 */
public abstract class RecyclerItemLoadingBinding extends ViewDataBinding {

    /**
     * Last entity given to setEntity and returned by getEntity; null until the first set.
     */
    @Bindable
    protected LoadingEntity mEntity;

    protected RecyclerItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public LoadingEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable LoadingEntity Entity);

    @NonNull
    public static RecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument replaces an explicit cast, so a layout that maps to another binding
        // class fails here with a ClassCastException.
        return ViewDataBinding.<RecyclerItemLoadingBinding>inflateInternal(inflater, R.layout.recycler_item_loading, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemLoadingBinding>inflateInternal(inflater, R.layout.recycler_item_loading, null, false, component);
    }

    public static RecyclerItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws a ClassCastException if the view was not inflated from recycler_item_loading.
        return (RecyclerItemLoadingBinding)bind(component, view, R.layout.recycler_item_loading);
    }
}
