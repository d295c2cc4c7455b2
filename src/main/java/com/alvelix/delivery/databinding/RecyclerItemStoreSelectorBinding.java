/*
 * Abstract data-binding class for the recycler_item_store_selector layout. It holds the bound
 * RestaurantEntity in a bindable field and offers static factories that either inflate the layout
 * or attach to a view that is already inflated. Each overload without a binding component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id. setEntity is abstract, so a subclass
 * decides how the entity reaches the views, and getEntity returns whatever mEntity holds, which is
 * null until something sets it.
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
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;

/**
 * Base binding for recycler_item_store_selector holding the bound RestaurantEntity.
 */
public abstract class RecyclerItemStoreSelectorBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected RestaurantEntity mEntity;

    /**
     * bindingComponent, root and localFieldCount are handed unchanged to ViewDataBinding, which
     * does all the setup.
     */
    protected RecyclerItemStoreSelectorBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public RestaurantEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable RestaurantEntity Entity);

    @NonNull
    public static RecyclerItemStoreSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root, and the binding is
        // returned in both cases.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecyclerItemStoreSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemStoreSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the views are inflated without a
        // parent's layout params and are not attached anywhere.
        return (RecyclerItemStoreSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_selector, null, false, bindingComponent);
    }

    public static RecyclerItemStoreSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemStoreSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_store_selector or the cast fails.
        return (RecyclerItemStoreSelectorBinding)bind(bindingComponent, view, R.layout.recycler_item_store_selector);
    }
}
