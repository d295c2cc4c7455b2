/*
 * Declares the binding type for the recycler_item_appuser layout, holding one AppUserEntity
 * variable that a subclass writes into the views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that
 * already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the full form.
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
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity;

public abstract class RecyclerItemAppuserBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected AppUserEntity mEntity;

    /**
     * localFieldCount is the number of observable slots the subclass tracks.
     */
    protected RecyclerItemAppuserBinding(Object bindingComponent, View root, int
    localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Nullable
    public AppUserEntity getEntity() {
        return mEntity;
    }

    /**
     * The subclass registers the entity for change events and schedules a rebind.
     */
    public abstract void setEntity(@Nullable AppUserEntity Entity);//setter

    @NonNull
    public static RecyclerItemAppuserBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemAppuserBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new view is added to root; root can supply layout params
        // either way.
        return (RecyclerItemAppuserBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_appuser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemAppuserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemAppuserBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // No parent is given, so the view is left unattached.
        return (RecyclerItemAppuserBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_appuser, null, false, bindingComponent);
    }

    public static RecyclerItemAppuserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemAppuserBinding bind(@NonNull View view, @Nullable Object
            bindingComponent) {
        // Expects view to be the root of an inflated recycler_item_appuser layout.
        return (RecyclerItemAppuserBinding)bind(bindingComponent, view, R.layout
                .recycler_item_appuser);
    }
}
