/*
 * Base data binding for one product line of a loading summary, holding the bound
 * EntruckingDetailEntity in mEntity. Static methods inflate the recycler_item_query_entrucking
 * layout or attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default and forward to the deprecated ones, which pass the layout id to
 * ViewDataBinding. A subclass implements setEntity, and getEntity returns whatever that stored.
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
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingDetailEntity;

/**
 * Base binding for a product line of a loading sheet summary.
 */
public abstract class RecyclerItemQueryEntruckingBinding extends ViewDataBinding {

    @Bindable
    protected EntruckingDetailEntity mEntity;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; ViewDataBinding
     * receives it as is.
     */
    protected RecyclerItemQueryEntruckingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public EntruckingDetailEntity getEntity() {
        return mEntity;
    }

    /**
     * A subclass must store the entity in mEntity and schedule the views to be refreshed.
     */
    public abstract void setEntity(@Nullable EntruckingDetailEntity Entity);

    @NonNull
    public static RecyclerItemQueryEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false means root only provides layout parameters; true adds the row to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemQueryEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All parent-taking inflate calls end here with this layout id.
        return ViewDataBinding.<RecyclerItemQueryEntruckingBinding>inflateInternal(inflater, R.layout.recycler_item_query_entrucking, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemQueryEntruckingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemQueryEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is built detached.
        return ViewDataBinding.<RecyclerItemQueryEntruckingBinding>inflateInternal(inflater, R.layout.recycler_item_query_entrucking, null, false, component);
    }

    public static RecyclerItemQueryEntruckingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemQueryEntruckingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails when the view was inflated from another layout.
        return (RecyclerItemQueryEntruckingBinding)bind(component, view, R.layout.recycler_item_query_entrucking);
    }
}
