/*
 * Binds stock-remainder detail rows. When the adapter was built with select true, each row becomes
 * tappable and reports its entity to a registered listener with event type 101; otherwise rows are
 * bound with no tap action.
 */
package com.alvelix.delivery.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :余量详情列表
 * </pre>
 */
public class StoreRemainderStatusAdapter extends BindingAdapter<StoreRemainderEntity> {

    /**
     * 点击 on click
     */
    public static final int CUSTOM_CLICK_CLICK = 101;

    /**
     * Fixed in the constructor; it decides for the whole adapter whether rows get a click
     * listener.
     */
    private boolean select = false;

    /**
     * May be null; it is checked when the row is tapped, so it can be registered after rows are
     * bound.
     */
    private OnCustomClickEventListener customListener;

    public void setOnCustomClickEventListener(OnCustomClickEventListener listener) {
        this.customListener = listener;
    }

    public StoreRemainderStatusAdapter(ArrayList<StoreRemainderEntity> data, int layoutId, boolean select) {
        super(data, layoutId);
        this.select = select;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final StoreRemainderEntity storeRemainderEntity = getData().get(position);

        holder.getBinding().setVariable(10, storeRemainderEntity);
        if (select) {
            // The listener is attached to the binding's root view, which is the row view.
            holder.getBinding().getRoot().setClickable(true);
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customListener != null) {
                        // Only the event type and the entity are passed; the position is not.
                        customListener.onClick(CUSTOM_CLICK_CLICK, storeRemainderEntity);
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
        void onClick(int customEventType, StoreRemainderEntity detailEntity);
    }
}
