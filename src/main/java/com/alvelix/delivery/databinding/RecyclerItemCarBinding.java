/*
 * Declares the binding type for the recycler_item_car layout, keeping one CarEntity variable that
 * a subclass writes into the views. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads adopt a view that
 * was already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.alvelix.delivery.bridge.network.bean.response.CarEntity;

public abstract class RecyclerItemCarBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CarEntity mEntity;

    /**
     * localFieldCount is how many observable slots the subclass tracks.
     */
    protected RecyclerItemCarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Nullable
    public CarEntity getEntity() {
        return mEntity;
    }

    /**
     * The subclass registers the entity for change events and schedules a rebind.
     */
    public abstract void setEntity(@Nullable CarEntity Entity);//setter

    @NonNull
    public static RecyclerItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view joins root; root may supply layout params either way.
        return (RecyclerItemCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // Passes no parent, so the view stays unattached.
        return (RecyclerItemCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_car, null, false, bindingComponent);
    }

    public static RecyclerItemCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemCarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects view to be the root of an inflated recycler_item_car layout.
        return (RecyclerItemCarBinding)bind(bindingComponent, view, R.layout.recycler_item_car);
    }
}
