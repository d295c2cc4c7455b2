/*
 * Declares the binding type for the recycler_item_delivery_days layout, exposing four TextViews as
 * public final fields and holding one DeliveryDaysEntity variable that a subclass binds. The
 * protected constructor receives those views already found and stores them, so callers reach them
 * through this type without a lookup. Inflate overloads end in ViewDataBinding.inflateInternal
 * with the layout id, bind overloads adopt an inflated view, and those without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.alvelix.delivery.bridge.network.bean.response.DeliveryDaysEntity;

public abstract class RecyclerItemDeliveryDaysBinding extends ViewDataBinding {
    /**
     * Public and final: assigned once in the constructor and read directly by callers.
     */
    @NonNull
    public final TextView nonDeliveryDays;
    @NonNull
    public final TextView nonDeliveryTitle;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView warningDays;

    // variables
    @Bindable
    protected DeliveryDaysEntity mEntity;

    /**
     * Stores each TextView in the field of the same name, in the argument order given;
     * localFieldCount goes to the base class as the count of observed slots.
     */
    protected RecyclerItemDeliveryDaysBinding(Object bindingComponent, View root, int
    localFieldCount, TextView nonDeliveryDays, TextView nonDeliveryTitle, TextView status,
                                              TextView warningDays) {
        super(bindingComponent, root, localFieldCount);
        this.nonDeliveryDays = nonDeliveryDays;
        this.nonDeliveryTitle = nonDeliveryTitle;
        this.status = status;
        this.warningDays = warningDays;
    }
    @Nullable
    public DeliveryDaysEntity getEntity() {
        return mEntity;
    }

    /**
     * Abstract, so which of the four views the entity fills is decided by the subclass.
     */
    public abstract void setEntity(@Nullable DeliveryDaysEntity Entity);//setter

    @NonNull
    public static RecyclerItemDeliveryDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root; root may also supply layout params.
        return (RecyclerItemDeliveryDaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_delivery_days, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemDeliveryDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // No parent is passed, so the inflated view stays detached.
        return (RecyclerItemDeliveryDaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_delivery_days, null, false, bindingComponent);
    }

    public static RecyclerItemDeliveryDaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemDeliveryDaysBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // Expects view to be the root of an inflated recycler_item_delivery_days layout.
        return (RecyclerItemDeliveryDaysBinding)bind(bindingComponent, view, R.layout
                .recycler_item_delivery_days);
    }
}
