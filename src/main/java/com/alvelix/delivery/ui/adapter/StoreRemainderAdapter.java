/*
 * Binds stock-remainder rows. Each bind builds a "min-max" range text and parses the count and
 * both limits. It then sets a status label and its text color on the entity and on the status view
 * before handing the entity to the layout binding.
 */
package com.alvelix.delivery.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 库存余量列表
 * </pre>
 */
public class StoreRemainderAdapter extends BindingAdapter<StoreRemainderEntity> {

    public StoreRemainderAdapter(ArrayList<StoreRemainderEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final StoreRemainderEntity storeRemainderEntity = getData().get(position);

        // Built from the raw strings, not the parsed numbers; for example, ZXDCBJ "10" and ZDDCBJ
        // "50" give "10-50".
        storeRemainderEntity.range = storeRemainderEntity.ZXDCBJ + "-" + storeRemainderEntity.ZDDCBJ;
        int min = SimpleUtil.INSTANCE.parseInt(storeRemainderEntity.ZXDCBJ);
        int max = SimpleUtil.INSTANCE.parseInt(storeRemainderEntity.ZDDCBJ);

        // The parsed count is compared with the parsed limits below; how unparsable text maps to a
        // number is up to SimpleUtil.
        int count = SimpleUtil.INSTANCE.parseInt(storeRemainderEntity.DCSL00);
        TextView status = holder.itemView.findViewById(R.id.store_status);

        // Both ends are inclusive. A count equal to min or to max counts as normal.
        if (count < min) {
            //偏低
            storeRemainderEntity.status = "过低";
            // For example, with limits 10 and 50, a count of 5 lands here and gets the green text
            // color.
            status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
        }
        else if (count <= max && count >= min) {
            //正常
            storeRemainderEntity.status = "正常";
            // With limits 10 and 50, a count of 30 lands here. Given the first test, only count <=
            // max is still open here.
            status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
        }
        else if (count > max) {
            //超过
            storeRemainderEntity.status = "过高";
            // With limits 10 and 50, a count of 60 lands here in red. The three branches together
            // cover every count, so status is always set.
            status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
        }

        // Bound last, so the layout sees the status text chosen above.
        holder.getBinding().setVariable(10, storeRemainderEntity);
    }
}
