/*
 * Binds ReceiptEntity rows and turns each row into a selection toggle. A click flips the entry's
 * selected flag first. Then, if a listener was registered through setOnCustomClickEventListener,
 * it reports the click with event type CUSTOM_CLICK_CLICK and the entry, so the listener already
 * sees the new state.
 */
package com.alvelix.delivery.ui.adapter.finance;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity;

import java.util.ArrayList;

public class PaymentDetailAdapter extends BindingAdapter<ReceiptEntity> {
    public static final int CUSTOM_CLICK_CLICK = 101;

    private OnCustomClickEventListener  customListener;

    public void setOnCustomClickEventListener(OnCustomClickEventListener customListener) {
        this.customListener = customListener;
    }

    public PaymentDetailAdapter(ArrayList<ReceiptEntity> data, int var) {
        super(data , var);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReceiptEntity receiptEntity = getData().get(position);
        holder.getBinding().setVariable(10, receiptEntity);
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field and writes through the setter, so an entry clicked twice ends up
                // in its original state; with no listener, only this toggle happens.
                receiptEntity.setSelected(!receiptEntity.selected);
                if (customListener != null) {
                    customListener.onClick(CUSTOM_CLICK_CLICK, receiptEntity);
                }
            }
        });
    }

    //点击事件回调接口
    public interface OnCustomClickEventListener {
        public void onClick(int eventType, ReceiptEntity info);
    }
}
