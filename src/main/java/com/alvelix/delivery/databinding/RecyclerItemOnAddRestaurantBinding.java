/*
 * Declares the list-row binding that holds a LoadingProductEntity and creates it from the
 * recycler_item_on_add_restaurant layout. Every inflate and bind overload ends in a
 * ViewDataBinding call with that layout id, and the short forms pass
 * DataBindingUtil.getDefaultComponent() as the component. The concrete subclass implements
 * setEntity and writes mEntity.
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
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity;

/**
 * Base binding for a loaded product row in the add-product dialog of a restaurant delivery.
 */
public abstract class RecyclerItemOnAddRestaurantBinding extends ViewDataBinding {

    @Bindable
    protected LoadingProductEntity mEntity;

    /**
     * _localFieldCount says how many observed slots the subclass registers.
     */
    protected RecyclerItemOnAddRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public LoadingProductEntity getEntity() {
        return mEntity;
    }

    /**
     * Implementations must store the entity in mEntity, since getEntity reads only that field.
     */
    public abstract void setEntity(@Nullable LoadingProductEntity Entity);

    @NonNull
    public static RecyclerItemOnAddRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnAddRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemOnAddRestaurantBinding>inflateInternal(inflater, R.layout.recycler_item_on_add_restaurant, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemOnAddRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnAddRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<RecyclerItemOnAddRestaurantBinding>inflateInternal(inflater, R.layout.recycler_item_on_add_restaurant, null, false, component);
    }

    public static RecyclerItemOnAddRestaurantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemOnAddRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this same layout.
        return (RecyclerItemOnAddRestaurantBinding)bind(component, view, R.layout.recycler_item_on_add_restaurant);
    }
}
