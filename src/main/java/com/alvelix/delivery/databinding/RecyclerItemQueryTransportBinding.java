/*
 * Base data binding for one delivery order row. It exposes the detailList container and holds the
 * bound TransportEntity in mEntity. Static factories inflate the recycler_item_query_transport
 * layout or attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones, which hand the layout
 * id to ViewDataBinding. setEntity is left to a subclass, and getEntity returns mEntity.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;

/**
 * Base binding for a delivery order row with its product lines.
 */
public abstract class RecyclerItemQueryTransportBinding extends ViewDataBinding {
    /**
     * Not written by the binding itself, so callers fill it directly, for example with one child
     * view per product line.
     */
    @NonNull
    public final LinearLayout detailList;

    @Bindable
    protected TransportEntity mEntity;

    /**
     * The subclass passes its observable slot count and the detail_list view found during mapping.
     */
    protected RecyclerItemQueryTransportBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout detailList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailList = detailList;
    }

    @Nullable
    public TransportEntity getEntity() {
        return mEntity;
    }

    /**
     * A subclass must record the entity in mEntity and schedule a refresh of the text views.
     */
    public abstract void setEntity(@Nullable TransportEntity Entity);

    @NonNull
    public static RecyclerItemQueryTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only contributes layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemQueryTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every parent-taking inflate call reaches ViewDataBinding here with this layout id.
        return ViewDataBinding.<RecyclerItemQueryTransportBinding>inflateInternal(inflater, R.layout.recycler_item_query_transport, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemQueryTransportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemQueryTransportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, producing a detached row.
        return ViewDataBinding.<RecyclerItemQueryTransportBinding>inflateInternal(inflater, R.layout.recycler_item_query_transport, null, false, component);
    }

    public static RecyclerItemQueryTransportBinding bind(@NonNull View view) {
        // Expects a view inflated from recycler_item_query_transport.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemQueryTransportBinding bind(@NonNull View view, @Nullable Object component) {
        // A view from any other layout makes this cast fail.
        return (RecyclerItemQueryTransportBinding)bind(component, view, R.layout.recycler_item_query_transport);
    }
}
