/*
 * Binds PriceEntity rows, fills a yes/no default-product label and wires each row's delete view to
 * the adapter's inherited listener. A delete click builds a parameter map from the entry's
 * PRICE_ID and the current account token. It then passes event type 1, the row position, the
 * "TOKEN" key, the map and the entry to that listener.
 */
package com.alvelix.delivery.ui.adapter.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;

import java.util.ArrayList;
import java.util.HashMap;

public class PriceAdapter extends BindingAdapter<PriceEntity> {


    public PriceAdapter(ArrayList<PriceEntity> data, int var) {
        super(data, var);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PriceEntity priceEntity = getData().get(position);
        holder.getBinding().setVariable(10, priceEntity);
        View view = holder.getBinding().getRoot().findViewById(R.id.delete);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    HashMap<String, String> params = new HashMap<>();
                    // The token is looked up on each click, not at bind time, so it is the one
                    // held by the account when delete is pressed.
                    String token = ((AccountService)ServiceFactory.findServiceByInterface(AccountService.class.getName())).getAccountInfo().getToken();
                    params.put("PRICE_ID",priceEntity.PRICE_ID);
                    params.put("TOKEN",token);
                    listener.onClick(1,position, "TOKEN", params, priceEntity);
                }
            }
        });
        // Only the exact value "1" shows 是; null, empty or any other value shows 否, and both
        // branches set text so a recycled row never keeps the previous entry's label.
        if (!TextUtils.isEmpty(priceEntity.SFMR00) && priceEntity.SFMR00.equals("1")){
            ((TextView) holder.itemView.findViewById(R.id.default_product)).setText("是");
        }else {
            ((TextView) holder.itemView.findViewById(R.id.default_product)).setText("否");
        }
    }
}
