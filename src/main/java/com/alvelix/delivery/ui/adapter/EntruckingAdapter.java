/*
 * Binds each entrucking detail entity to its list row through data binding; the BindingAdapter
 * base holds the list and row layout, and this subclass only pushes the row's entity into binding
 * variable 10.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingDetailEntity;

import java.util.ArrayList;

public class EntruckingAdapter extends BindingAdapter<EntruckingDetailEntity> {

    public EntruckingAdapter(ArrayList<EntruckingDetailEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        EntruckingDetailEntity entruckingDetailEntity = getData().get(position);
        holder.getBinding().setVariable(10, entruckingDetailEntity);


    }
}
