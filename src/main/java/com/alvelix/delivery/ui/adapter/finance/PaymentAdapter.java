/*
 * Binds each PaymentEntity to its row through the inherited data-binding adapter (binding variable
 * 10) and makes every row open a detail list for that entry through Nav, using the row's own
 * context.
 */
package com.alvelix.delivery.ui.adapter.finance;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;

public class PaymentAdapter extends BindingAdapter<PaymentEntity> {


    public PaymentAdapter(ArrayList<PaymentEntity> data, int var) {
        super(data, var);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PaymentEntity paymentEntity = getData().get(position);
        holder.getBinding().setVariable(10, paymentEntity);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route carries the entry's SKRMC0 as the payee value, passed through
                // escapeQueryValue, and its JBR000 value appended unchanged.
                Nav.from(v.getContext())
                        .toUri("decor://main/payment_detail_list?__payee__=" + SimpleUtil.INSTANCE.escapeQueryValue(paymentEntity.SKRMC0) + "&__jbr000__=" + paymentEntity.JBR000);
            }
        });
    }
}
