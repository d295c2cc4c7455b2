/*
 * Gives list code a typed handle on the recycler_item_gps layout and its GpsEntity variable. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.recycler_item_gps. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The instance returned is the subclass that implements
 * setEntity.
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
import com.alvelix.delivery.bean.GpsEntity;

/**
 * Base binding for recycler_item_gps holding the bound GpsEntity.
 */
public abstract class RecyclerItemGpsBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected GpsEntity mEntity;

    /**
     * localFieldCount is the number of observed slots; the subclass passes 1, for the entity.
     */
    protected RecyclerItemGpsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public GpsEntity getEntity() {
        // Returns what setEntity last stored, possibly null, even while a rebind is still pending.
        return mEntity;
    }

    public abstract void setEntity(@Nullable GpsEntity Entity);

    @NonNull
    public static RecyclerItemGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecyclerItemGpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_gps, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // With no parent the row is neither attached nor given parent layout params.
        return (RecyclerItemGpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_gps, null, false, bindingComponent);
    }

    public static RecyclerItemGpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemGpsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_gps or the cast fails.
        return (RecyclerItemGpsBinding)bind(bindingComponent, view, R.layout.recycler_item_gps);
    }
}
