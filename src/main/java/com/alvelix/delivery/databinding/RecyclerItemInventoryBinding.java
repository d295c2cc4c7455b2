/*
 * Declares the two views reached by id, the entity slot and the static factories for the inventory
 * row layout; a concrete subclass supplies setEntity and writes the row text. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.recycler_item_inventory, and the
 * bind overloads wrap a view that is already inflated. The forms that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which take the component as a
 * plain Object. A caller picks one entry point, then calls setEntity to fill the row.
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
import com.alvelix.delivery.bridge.network.bean.response.InventoryEntity;

/**
 * Base binding for recycler_item_inventory holding the bound InventoryEntity and its views looked up by id.
 */
public abstract class RecyclerItemInventoryBinding extends ViewDataBinding {
    /**
     * delete and printer are found by view id rather than by a binding expression, so the subclass
     * constructor hands them in and no binding pass writes to them.
     */
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView printer;

    // variables
    @Bindable
    protected InventoryEntity mEntity;

    protected RecyclerItemInventoryBinding(Object bindingComponent, View root, int localFieldCount, TextView delete, TextView printer) {
        super(bindingComponent, root, localFieldCount);
        this.delete = delete;
        this.printer = printer;
    }

    @Nullable
    public InventoryEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable InventoryEntity Entity);

    @NonNull
    public static RecyclerItemInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout maps to this binding type; with attachToRoot true the
        // inflated row is also added to root.
        return (RecyclerItemInventoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_inventory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        return (RecyclerItemInventoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_inventory, null, false, bindingComponent);
    }

    public static RecyclerItemInventoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemInventoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_inventory or the cast fails.
        return (RecyclerItemInventoryBinding)bind(bindingComponent, view, R.layout.recycler_item_inventory);
    }
}
