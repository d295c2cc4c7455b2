/*
 * Shows ReceiptEntity rows without click handling: each bound row only receives its entry as
 * binding variable 10, so what a row displays comes from the item layout's bindings.
 */
package com.alvelix.delivery.ui.adapter.finance;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity;

import java.util.ArrayList;

public class ReceiptAdapter extends BindingAdapter<ReceiptEntity> {


    public ReceiptAdapter(ArrayList<ReceiptEntity> data, int var) {
        super(data, var);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReceiptEntity receiptEntity = getData().get(position);
        holder.getBinding().setVariable(10, receiptEntity);
    }
}
