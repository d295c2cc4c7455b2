/*
 * Declares the typed handle for the driver row layout. It stores the DriverEntity shown in the row
 * and provides inflate and bind factories, but exposes no views, since the layout has none looked
 * up by id. The overloads without a component use DataBindingUtil.getDefaultComponent() and funnel
 * into the deprecated overloads. Those call inflateInternal or bind with this layout id and cast
 * the result. setEntity is left to the subclass, which tracks the entity and schedules the view
 * update.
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
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity;

/**
 * Base binding for recycler_item_driver holding the bound DriverEntity.
 */
public abstract class RecyclerItemDriverBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DriverEntity mEntity;

    /**
     * Takes no view references because this base type keeps no view fields, and localFieldCount is
     * passed through unchanged.
     */
    protected RecyclerItemDriverBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public DriverEntity getEntity() {
        // Returns null until setEntity has been called with a non-null value.
        return mEntity;
    }

    public abstract void setEntity(@Nullable DriverEntity Entity);

    @NonNull
    public static RecyclerItemDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding registered for
        // recycler_item_driver.
        return (RecyclerItemDriverBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_driver, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return (RecyclerItemDriverBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_driver, null, false, bindingComponent);
    }

    public static RecyclerItemDriverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemDriverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_driver or the cast fails.
        return (RecyclerItemDriverBinding)bind(bindingComponent, view, R.layout.recycler_item_driver);
    }
}
