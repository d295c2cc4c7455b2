/*
 * Declares the typed handle for a delivered product line. It exposes four editable count fields,
 * deliveryNum, giveNum, recoveryNum and rejectedNum, and stores the TransportDetailEntity shown in
 * the row. The inflate overloads create the view from recycler_item_entrucking_show through
 * inflateInternal, and bind wraps a view of that layout that already exists. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). setEntity is abstract, so the
 * concrete subclass decides how the entity reaches the four fields.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

/**
 * Base binding for a delivered product line on the map navigation screen.
 */
public abstract class RecyclerItemEntruckingShowBinding extends ViewDataBinding {
    /**
     * All four fields are final and assigned once from the views passed to the constructor, so
     * they stay tied to one inflated row.
     */
    @NonNull
    public final EditText deliveryNum;
    @NonNull
    public final EditText giveNum;
    @NonNull
    public final EditText recoveryNum;
    @NonNull
    public final EditText rejectedNum;

    /**
     * Null until setEntity runs, and getEntity returns whatever is stored, including null.
     */
    @Bindable
    protected TransportDetailEntity mEntity;

    protected RecyclerItemEntruckingShowBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText deliveryNum, EditText giveNum, EditText recoveryNum, EditText rejectedNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryNum = deliveryNum;
        this.giveNum = giveNum;
        this.recoveryNum = recoveryNum;
        this.rejectedNum = rejectedNum;
    }

    @Nullable
    public TransportDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable TransportDetailEntity Entity);

    @NonNull
    public static RecyclerItemEntruckingShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemEntruckingShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true, and the explicit type argument makes a
        // cast unnecessary.
        return ViewDataBinding.<RecyclerItemEntruckingShowBinding>inflateInternal(inflater, R.layout.recycler_item_entrucking_show, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemEntruckingShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemEntruckingShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller adds the returned root itself.
        return ViewDataBinding.<RecyclerItemEntruckingShowBinding>inflateInternal(inflater, R.layout.recycler_item_entrucking_show, null, false, component);
    }

    public static RecyclerItemEntruckingShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemEntruckingShowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from recycler_item_entrucking_show for the cast to succeed.
        return (RecyclerItemEntruckingShowBinding)bind(component, view, R.layout.recycler_item_entrucking_show);
    }
}
