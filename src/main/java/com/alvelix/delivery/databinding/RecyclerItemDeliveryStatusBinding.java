/*
 * Holds the views of the recycler_item_delivery_status row and its bound LoadingEntity, and gives
 * the inflate and bind entry points for that layout. The short overloads forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component. Those call
 * inflateInternal or bind with R.layout.recycler_item_delivery_status. The subclass implements
 * setEntity, registers the entity and writes the texts; getEntity just returns the stored field.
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
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;

/**
 * Base binding for a loading sheet row with its delivery actions.
 */
public abstract class RecyclerItemDeliveryStatusBinding extends ViewDataBinding {
    /**
     * Public final, so callers reach these views directly. Among them, the subclass's
     * executeBindings writes only title, number and phoneNum, and the action views are left
     * entirely to other code.
     */
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView arrowBottom;
    @NonNull
    public final TextView checkDetail;
    @NonNull
    public final TextView deliveryAction;
    @NonNull
    public final TextView deliveryDelete;
    @NonNull
    public final TextView deliveryFinish;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView phoneNum;
    @NonNull
    public final TextView title;

    @Bindable
    protected LoadingEntity mEntity;

    /**
     * Callers must pass the views in exactly this sequence, which differs from the subclass's slot
     * order. Most share the TextView type, so a swap would still compile and silently bind the
     * wrong view.
     */
    protected RecyclerItemDeliveryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionLayout, TextView arrowBottom, TextView checkDetail, TextView deliveryAction, TextView deliveryDelete, TextView deliveryFinish, TextView number, TextView phoneNum, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.arrowBottom = arrowBottom;
        this.checkDetail = checkDetail;
        this.deliveryAction = deliveryAction;
        this.deliveryDelete = deliveryDelete;
        this.deliveryFinish = deliveryFinish;
        this.number = number;
        this.phoneNum = phoneNum;
        this.title = title;
    }

    @Nullable
    public LoadingEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable LoadingEntity Entity);

    @NonNull
    public static RecyclerItemDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a parent, the row gets the parent's layout parameters
        // without being added, as a RecyclerView adapter requires.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemDeliveryStatusBinding>inflateInternal(inflater, R.layout.recycler_item_delivery_status, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no container layout parameters apply to the root.
        return ViewDataBinding.<RecyclerItemDeliveryStatusBinding>inflateInternal(inflater, R.layout.recycler_item_delivery_status, null, false, component);
    }

    public static RecyclerItemDeliveryStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemDeliveryStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // A view inflated from any other layout makes this cast fail.
        return (RecyclerItemDeliveryStatusBinding)bind(component, view, R.layout.recycler_item_delivery_status);
    }
}
