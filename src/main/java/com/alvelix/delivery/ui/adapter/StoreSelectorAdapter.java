/*
 * Binds dealer rows for picking one. When the adapter was built with select true, each row becomes
 * tappable and passes its entity, with event type 101, to a listener registered on the adapter;
 * otherwise rows are bound with no tap action.
 */
package com.alvelix.delivery.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;

import java.util.ArrayList;

/**
 * Each row shows one dealer entity; whether rows can be picked is fixed per adapter by the
 * constructor's flag.
 */
public class StoreSelectorAdapter extends BindingAdapter<RestaurantEntity> {

    /**
     * 点击 on click
     */
    public static final int CUSTOM_CLICK_CLICK = 101;

    /**
     * Set only in the constructor, so all rows of one adapter either can be picked or cannot.
     */
    private boolean select = false;

    /**
     * May be null; it is checked at tap time, so setting it after binding still works.
     */
    private OnCustomClickEventListener customListener;

    public void setOnCustomClickEventListener(OnCustomClickEventListener listener) {
        this.customListener = listener;
    }

    public StoreSelectorAdapter(ArrayList<RestaurantEntity> data, int layoutId, boolean select) {
        super(data, layoutId);
        this.select = select;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RestaurantEntity restaurantEntity = getData().get(position);

        holder.getBinding().setVariable(10, restaurantEntity);

        // Rows bound while select is false get no listener.
        if (select) {
            holder.getBinding().getRoot().setClickable(true);
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customListener != null) {
                        // Event type 101 and the dealer entity; no position is passed.
                        customListener.onClick(CUSTOM_CLICK_CLICK, restaurantEntity);
                    }
                }
            });
        }
    }

    /**
     * Adapter on click event
     */
    public interface OnCustomClickEventListener {
        /**
         * on click
         *
         * @param customEventType custom type
         * @param detailEntity        entity
         */
        void onClick(int customEventType, RestaurantEntity detailEntity);
    }
}
