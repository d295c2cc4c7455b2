/*
 * Binds each statement detail entity to its row layout, with no click handling beyond making the
 * row clickable.
 */
package com.alvelix.delivery.ui.adapter.customer;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementDetailEntity;

import java.util.ArrayList;

public class CustomerAccountStatementDetailAdapter extends BindingAdapter<StatementDetailEntity> {

    public CustomerAccountStatementDetailAdapter(ArrayList<StatementDetailEntity> orderList, int layoutId) {
        super(orderList, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StatementDetailEntity statementDetailEntity = getData().get(position);
        // The entity is the only bound variable; the layout reads its fields directly.
        holder.getBinding().setVariable(10, statementDetailEntity);

        holder.itemView.setClickable(true);
    }
}
