/*
 * Declares the bound StoreRemainderEntity, the storeStatus text view exposed by id, and the ways
 * to obtain a binding for recycler_item_store_remainder. The inflate overloads and bind resolve to
 * inflateInternal or the base bind, using DataBindingUtil's default component when none is given.
 * Subclasses supply setEntity and the view writes.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity;

/**
 * Base binding for recycler_item_store_remainder holding the bound StoreRemainderEntity and its views looked up by id.
 */
public abstract class RecyclerItemStoreRemainderBinding extends ViewDataBinding {
    /**
     * Public so that code holding the binding can reach the status view directly; the subclass
     * passes it in from the last slot of mapBindings' result.
     */
    @NonNull
    public final TextView storeStatus;

    // variables
    @Bindable
    protected StoreRemainderEntity mEntity;

    /**
     * storeStatus is final and assigned here, so it is set before any subclass constructor code
     * runs.
     */
    protected RecyclerItemStoreRemainderBinding(Object bindingComponent, View root, int localFieldCount, TextView storeStatus) {
        super(bindingComponent, root, localFieldCount);
        this.storeStatus = storeStatus;
    }

    /**
     * Returns whatever setEntity last stored, or null until then.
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
    public static RecyclerItemStoreRemainderBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreRemainderBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecyclerItemStoreRemainderBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_remainder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemStoreRemainderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemStoreRemainderBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // A null parent with false inflates the row detached and without a parent's layout params.
        return (RecyclerItemStoreRemainderBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_store_remainder, null, false, bindingComponent);
    }

    public static RecyclerItemStoreRemainderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemStoreRemainderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_store_remainder or the cast fails.
        return (RecyclerItemStoreRemainderBinding)bind(bindingComponent, view, R.layout.recycler_item_store_remainder);
    }
}
