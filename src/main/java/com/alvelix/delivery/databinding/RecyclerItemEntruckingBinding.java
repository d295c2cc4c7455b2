/*
 * Declares the typed handle for a loading product line. It exposes the delete text view and the
 * editable number field, and stores the LoadingProductEntity for the row. The inflate and bind
 * factories resolve recycler_item_entrucking through ViewDataBinding, using the default component
 * when none is given. The subclass fills the number field from the entity and copies edits back,
 * so the entity's count follows what the user types.
 */
package com.alvelix.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity;

/**
 * Base binding for a product line of a loading sheet.
 */
public abstract class RecyclerItemEntruckingBinding extends ViewDataBinding {
    /**
     * The subclass binds nothing to this view and only looks it up by id.
     */
    @NonNull
    public final TextView delete;
    /**
     * Two-way: the subclass writes BZSL00 into it, and a text watcher writes edits back to the
     * same field.
     */
    @NonNull
    public final EditText number;

    @Bindable
    protected LoadingProductEntity mEntity;

    /**
     * The views come from the subclass's mapped array and are kept final for the life of the
     * binding.
     */
    protected RecyclerItemEntruckingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delete, EditText number) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.number = number;
    }

    @Nullable
    public LoadingProductEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable LoadingProductEntity Entity);

    @NonNull
    public static RecyclerItemEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument on inflateInternal replaces the cast that the bind factory
        // needs.
        return ViewDataBinding.<RecyclerItemEntruckingBinding>inflateInternal(inflater, R.layout.recycler_item_entrucking, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerItemEntruckingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemEntruckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecyclerItemEntruckingBinding>inflateInternal(inflater, R.layout.recycler_item_entrucking, null, false, component);
    }

    public static RecyclerItemEntruckingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemEntruckingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from recycler_item_entrucking for the cast to succeed.
        return (RecyclerItemEntruckingBinding)bind(component, view, R.layout.recycler_item_entrucking);
    }
}
