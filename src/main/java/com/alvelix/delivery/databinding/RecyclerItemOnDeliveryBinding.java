/*
 * Declares the delivery-line binding that exposes the delete, extend, namePrice and needExtend
 * views as public fields and holds a TransportDetailEntity. The subclass passes in those four
 * views when it is built. The inflate and bind overloads all resolve against
 * recycler_item_on_delivery, and the shorter forms add DataBindingUtil.getDefaultComponent(). Code
 * outside the binding reaches the named views through these fields, while the entity-backed views
 * stay private to the subclass.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

/**
 * Base binding for a product line of a delivery order being filled in.
 */
public abstract class RecyclerItemOnDeliveryBinding extends ViewDataBinding {
    /**
     * These four are the views found by id in the layout. They are assigned once in the
     * constructor and never change.
     */
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView extend;
    @NonNull
    public final TextView namePrice;
    @NonNull
    public final LinearLayout needExtend;

    /**
     * Written by the subclass setEntity and read by getEntity; may be null.
     */
    @Bindable
    protected TransportDetailEntity mEntity;

    /**
     * The view order here is delete, extend, namePrice, needExtend, and callers must pass the
     * views in that order.
     */
    protected RecyclerItemOnDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delete, TextView extend, TextView namePrice, LinearLayout needExtend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.extend = extend;
        this.namePrice = namePrice;
        this.needExtend = needExtend;
    }

    @Nullable
    public TransportDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable TransportDetailEntity Entity);

    /**
     * With attachToRoot true the inflated row is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static RecyclerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemOnDeliveryBinding>inflateInternal(inflater, R.layout.recycler_item_on_delivery, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemOnDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemOnDeliveryBinding>inflateInternal(inflater, R.layout.recycler_item_on_delivery, null, false, component);
    }

    /**
     * Wraps an already inflated row view using the default component.
     */
    public static RecyclerItemOnDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemOnDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecyclerItemOnDeliveryBinding)bind(component, view, R.layout.recycler_item_on_delivery);
    }
}
