/*
 * Declares the binding type for the recycler_item_bluetooth layout, carrying one BluetoothBean
 * variable that a subclass pushes into the views. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, while the bind overloads attach to a view
 * inflated earlier. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the full form.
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
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean;

public abstract class RecyclerItemBluetoothBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected BluetoothBean mEntity;

    /**
     * localFieldCount tells the base class how many observable slots the subclass uses.
     */
    protected RecyclerItemBluetoothBinding(Object bindingComponent, View root, int
    localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Nullable
    public BluetoothBean getEntity() {
        return mEntity;
    }

    /**
     * The subclass registers the bean for change events and schedules a rebind.
     */
    public abstract void setEntity(@Nullable BluetoothBean Entity);//setter

    @NonNull
    public static RecyclerItemBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root; root may also supply layout params.
        return (RecyclerItemBluetoothBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_bluetooth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // No parent is passed, so the inflated view stays detached.
        return (RecyclerItemBluetoothBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_bluetooth, null, false, bindingComponent);
    }

    public static RecyclerItemBluetoothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemBluetoothBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // Expects view to be the root of an inflated recycler_item_bluetooth layout.
        return (RecyclerItemBluetoothBinding)bind(bindingComponent, view, R.layout
                .recycler_item_bluetooth);
    }
}
