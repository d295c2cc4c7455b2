/*
 * Gives typed access to recycler_item_recovery_detail, a row bound to a RecoveryDetailEntity.
 * inflate builds the tree from R.layout.recycler_item_recovery_detail, and bind wraps a view
 * already inflated from it. The overloads that use the default component forward to the deprecated
 * Object-component ones. Holding the views and copying text both ways between them and the entity
 * are left to the concrete subclass.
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
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity;

/**
 * Base binding for a product line of a recovery record.
 */
public abstract class RecyclerItemRecoveryDetailBinding extends ViewDataBinding {

    /**
     * Holds the current row entity; the subclass reads its fields into the views and, for the two
     * editable counts, writes typed text back into it.
     */
    @Bindable
    protected RecoveryDetailEntity mEntity;

    /**
     * No views are exposed as fields, so the entity is the only thing that crosses this type's
     * API.
     */
    protected RecyclerItemRecoveryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public RecoveryDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable RecoveryDetailEntity Entity);

    @NonNull
    public static RecyclerItemRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemRecoveryDetailBinding>inflateInternal(inflater, R.layout.recycler_item_recovery_detail, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemRecoveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must attach the root
        // itself.
        return ViewDataBinding.<RecyclerItemRecoveryDetailBinding>inflateInternal(inflater, R.layout.recycler_item_recovery_detail, null, false, component);
    }

    public static RecyclerItemRecoveryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemRecoveryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view's binding belongs to another layout.
        return (RecyclerItemRecoveryDetailBinding)bind(component, view, R.layout.recycler_item_recovery_detail);
    }
}
