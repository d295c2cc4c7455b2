/*
 * Shows transport detail rows through data binding and enables or disables the four quantity
 * fields of each row according to the current user's edit permission, looked up from
 * AuthorityManager for menu 184 on every bind.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

import java.util.ArrayList;

public class EntruckingShowAdapter extends BindingAdapter<TransportDetailEntity> {


    public EntruckingShowAdapter(ArrayList<TransportDetailEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TransportDetailEntity transportDetailEntity = getData().get(position);
        holder.getBinding().setVariable(10, transportDetailEntity);
        // 有编辑权限时才允许修改数量
        if (AuthorityManager.getInstance().query(184).MENU_EDIT == 1) {
            holder.itemView.findViewById(R.id.delivery_num).setEnabled(true);
            holder.itemView.findViewById(R.id.recovery_num).setEnabled(true);
            holder.itemView.findViewById(R.id.rejected_num).setEnabled(true);
            holder.itemView.findViewById(R.id.give_num).setEnabled(true);
        } else {
            holder.itemView.findViewById(R.id.delivery_num).setEnabled(false);
            holder.itemView.findViewById(R.id.recovery_num).setEnabled(false);
            holder.itemView.findViewById(R.id.rejected_num).setEnabled(false);
            holder.itemView.findViewById(R.id.give_num).setEnabled(false);
        }
    }

    public void syncData() {

    }

}
