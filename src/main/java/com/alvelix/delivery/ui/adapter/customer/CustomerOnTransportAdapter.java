/*
 * Binds transport detail rows and reports taps on each row's delete button to the listener held by
 * the binding adapter. The report carries code 1, the row position, a key name and a map holding
 * TRANSPORTMX_ID under that key, plus the entity.
 */
package com.alvelix.delivery.ui.adapter.customer;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerOnTransportAdapter extends BindingAdapter<TransportDetailEntity> {

    public CustomerOnTransportAdapter(ArrayList<TransportDetailEntity> orderList, int layoutId) {
        super(orderList, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TransportDetailEntity transportDetailEntity = getData().get(position);
        holder.getBinding().setVariable(10, transportDetailEntity);

        holder.itemView.setClickable(true);
        holder.getBinding().getRoot().findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete taps are ignored.
                if (listener != null) {
                    HashMap<String, String> map = new HashMap<>();
                    // The map key is LOADINGMX_ID while its value comes from TRANSPORTMX_ID.
                    map.put("LOADINGMX_ID", transportDetailEntity.TRANSPORTMX_ID);
                    // The position is the one captured when this row was bound.
                    listener.onClick(1, position, "LOADINGMX_ID", map, transportDetailEntity);
                }
            }
        });
    }
}
