/*
 * Holds the phone number view and image view of the recycler_item_delivery_to_restaurant row along
 * with its TransportEntity, and gives the inflate and bind entry points for that layout. The short
 * overloads forward DataBindingUtil.getDefaultComponent() to the overloads that take a component.
 * Those call inflateInternal or bind with the layout id and cast the result. setEntity is left to
 * a subclass; getEntity returns the stored field.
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
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base binding for recycler_item_delivery_to_restaurant holding the bound TransportEntity and its views looked up by id.
 */
public abstract class RecyclerItemDeliveryToRestaurantBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings also writes this view from the entity, so text set on it by
     * other code is replaced on the next rebind.
     */
    @NonNull
    public final TextView phoneNum;
    /**
     * The subclass never binds entity data to this view; putting an image into it is up to the
     * caller.
     */
    @NonNull
    public final SimpleDraweeView restaurantIcon;

    // variables
    @Bindable
    protected TransportEntity mEntity;

    /**
     * localFieldCount sizes ViewDataBinding's observable slots; the subclass passes 1, for the
     * entity.
     */
    protected RecyclerItemDeliveryToRestaurantBinding(Object bindingComponent, View root, int localFieldCount, TextView phoneNum, SimpleDraweeView restaurantIcon) {
        super(bindingComponent, root, localFieldCount);
        this.phoneNum = phoneNum;
        this.restaurantIcon = restaurantIcon;
    }

    @Nullable
    public TransportEntity getEntity() {
        return mEntity;
    }

    public abstract void setEntity(@Nullable TransportEntity Entity);

    @NonNull
    public static RecyclerItemDeliveryToRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryToRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The explicit cast takes the place of a generic type argument; inflateInternal returns
        // the binding created for this layout id.
        return (RecyclerItemDeliveryToRestaurantBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_delivery_to_restaurant, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerItemDeliveryToRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerItemDeliveryToRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    Object bindingComponent) {
        // Inflated without a parent, so no container layout parameters apply to the root.
        return (RecyclerItemDeliveryToRestaurantBinding)ViewDataBinding.inflateInternal(inflater, R.layout
                .recycler_item_delivery_to_restaurant, null, false, bindingComponent);
    }

    public static RecyclerItemDeliveryToRestaurantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerItemDeliveryToRestaurantBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from recycler_item_delivery_to_restaurant or the cast fails.
        return (RecyclerItemDeliveryToRestaurantBinding)bind(bindingComponent, view, R.layout.recycler_item_delivery_to_restaurant);
    }
}
