/*
 * Renders a list of income entities by binding each row's entity to binding variable 10, with the
 * list and row layout held by the BindingAdapter base.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity;

import java.util.ArrayList;

public class IncomeAdapter extends BindingAdapter<IncomeEntity> {

    public IncomeAdapter( ArrayList<IncomeEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        IncomeEntity incomeEntity = getData().get(position);
        holder.getBinding().setVariable(10, incomeEntity);
    }


}
