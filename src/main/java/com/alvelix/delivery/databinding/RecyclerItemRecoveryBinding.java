/*
 * Gives typed access to recycler_item_recovery and to its RecoveryEntity variable. It also exposes
 * two views that outside code reaches directly, backToDelivery and phoneNum. inflate builds the
 * tree from R.layout.recycler_item_recovery, and bind wraps a view already inflated from it. The
 * overloads that use the default component forward to the Object-component ones. Writing the text
 * is left to the concrete subclass.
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
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity;

/**
 * Base binding for a recovery record row.
 */
public abstract class RecyclerItemRecoveryBinding extends ViewDataBinding {
    /**
     * Exposed as a final public field; the subclass takes it from index 8 of the bindings array
     * and writes no text into it.
     */
    @NonNull
    public final TextView backToDelivery;
    /**
     * Filled from index 7; the subclass writes the entity's PHONE value into it on each rebind.
     */
    @NonNull
    public final TextView phoneNum;

    @Bindable
    protected RecoveryEntity mEntity;

    /**
     * Both views must be passed in, since the fields are final and are set only here.
     */
    protected RecyclerItemRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backToDelivery, TextView phoneNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backToDelivery = backToDelivery;
        this.phoneNum = phoneNum;
    }

    @Nullable
    public RecoveryEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable RecoveryEntity Entity);

    @NonNull
    public static RecyclerItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemRecoveryBinding>inflateInternal(inflater, R.layout.recycler_item_recovery, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemRecoveryBinding>inflateInternal(inflater, R.layout.recycler_item_recovery, null, false, component);
    }

    public static RecyclerItemRecoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view's binding belongs to another layout.
        return (RecyclerItemRecoveryBinding)bind(component, view, R.layout.recycler_item_recovery);
    }
}
