/*
 * Binds recovery detail rows. Before the entity is handed to the layout binding, the values SJSY00
 * and SJHS00 are blanked in place when they are the string "0", so those fields show nothing
 * instead of 0.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :回收记录详情查询
 * </pre>
 */
public class RecoveryDetailAdapter extends BindingAdapter<RecoveryDetailEntity> {
    public RecoveryDetailAdapter(ArrayList<RecoveryDetailEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final RecoveryDetailEntity recoveryDetailEntity = getData().get(position);
        // "0".equals tolerates a null field. Binding again is harmless because an empty string no
        // longer matches "0".
        if("0".equals(recoveryDetailEntity.SJSY00)){
            recoveryDetailEntity.SJSY00 = "";
        }
        if("0".equals(recoveryDetailEntity.SJHS00)){
            recoveryDetailEntity.SJHS00 = "";
        }
        //数据绑定
        holder.getBinding().setVariable(10, recoveryDetailEntity);

        // The row is made clickable but is given no click listener here.
        holder.itemView.setClickable(true);

    }
}
