/*
 * Binds transport detail entities to store remainder status rows, with no click handling or
 * per-row logic.
 */
package com.alvelix.delivery.ui.adapter.customer;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

import java.util.ArrayList;

public class CustomerStoreRemainderStatusAdapter extends BindingAdapter<TransportDetailEntity> {

    public CustomerStoreRemainderStatusAdapter(ArrayList<TransportDetailEntity> orderList, int layoutId) {
        super(orderList, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TransportDetailEntity transportDetailEntity = getData().get(position);
        // The layout reads every shown field from the bound entity.
        holder.getBinding().setVariable(10, transportDetailEntity);
    }
}
