/*
 * Declares the bound StoreRemainderEntity and the ways to get a binding for
 * recycler_item_store_remainder_staus, with no views exposed by id. The inflate overloads and bind
 * fall back to DataBindingUtil's default component and end in inflateInternal or the base bind.
 * Subclasses supply setEntity and the view writes.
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
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity;

/**
 * Base binding for recycler_item_store_remainder_staus holding the bound StoreRemainderEntity.
 */
public abstract class RecyclerItemStoreRemainderStausBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected StoreRemainderEntity mEntity;

    /**
     * The local field count given here sizes the base's observed-field slots; the subclass passes
     * 1, for the entity.
     */
    protected RecyclerItemStoreRemainderStausBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Returns whatever setEntity last stored, or null until one is set.
     */
    @Nullable
    public StoreRemainderEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable StoreRemainderEntity Entity);

    /**
     * A parent supplies layout params to the inflated row; attachToRoot decides whether the row is
     * also added to it.
     */
    @NonNull
    public static RecyclerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast narrows inflateInternal's result to this layout's binding type.
        return (RecyclerItemStoreRemainderStausBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_remainder_staus, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the row gets no parent layout params.
     */
    @NonNull
    public static RecyclerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreRemainderStausBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        return (RecyclerItemStoreRemainderStausBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_remainder_staus, null, false, bindingComponent);
    }

    public static RecyclerItemStoreRemainderStausBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemStoreRemainderStausBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_store_remainder_staus or the cast fails.
        return (RecyclerItemStoreRemainderStausBinding)bind(bindingComponent, view, R.layout.recycler_item_store_remainder_staus);
    }
}
