/*
 * Declares the typed handle for an order-line layout, with the delete view as a public field plus
 * the bound TransportDetailEntity; the other views are left to the subclass. Every inflate and
 * bind variant passes recycler_customer_item_on_delivery to ViewDataBinding, which creates the
 * concrete subclass. The one-argument forms fall back to the default binding component.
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
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

/**
 * Base binding for a product line of a restaurant order.
 */
public abstract class RecyclerCustomerItemOnDeliveryBinding extends ViewDataBinding {
    @NonNull
    public final TextView delete;

    /**
     * The subclass's text listeners write edits into this object, so getEntity returns the entity
     * with any typed counts already stored in it.
     */
    @Bindable
    protected TransportDetailEntity mEntity;

    /**
     * The subclass hands in delete after finding it by id.
     */
    protected RecyclerCustomerItemOnDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
    }

    @Nullable
    public TransportDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable TransportDetailEntity Entity);

    @NonNull
    public static RecyclerCustomerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerCustomerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerCustomerItemOnDeliveryBinding>inflateInternal(inflater, R.layout.recycler_customer_item_on_delivery, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerCustomerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerCustomerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecyclerCustomerItemOnDeliveryBinding>inflateInternal(inflater, R.layout.recycler_customer_item_on_delivery, null, false, component);
    }

    public static RecyclerCustomerItemOnDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerCustomerItemOnDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from this layout.
        return (RecyclerCustomerItemOnDeliveryBinding)bind(component, view, R.layout.recycler_customer_item_on_delivery);
    }
}
