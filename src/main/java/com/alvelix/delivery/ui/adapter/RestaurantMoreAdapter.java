/*
 * Binds dealer contact rows to their layout. A tap on the phone field dials the number that field
 * currently shows, as long as the text is not empty.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :经销商详情联系人列表
 * </pre>
 */
public class RestaurantMoreAdapter extends BindingAdapter<RestaurantEntity> {

    public RestaurantMoreAdapter(ArrayList<RestaurantEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RestaurantEntity restaurantEntity = getData().get(position);

        // Declared final so the click listener can read the field's text later, at tap time.
        final TextView phone = holder.itemView.findViewById(R.id.phone_num);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence num = phone.getText();
                // With empty or null text no call is attempted, so a contact without a number does
                // nothing when tapped.
                if (!TextUtils.isEmpty(num)) {
                    SimpleUtil.INSTANCE.callTel(num.toString());
                }
            }
        });

        // Hands the entity to the row binding, which fills the phone field that the listener
        // reads.
        holder.getBinding().setVariable(10, restaurantEntity);
    }
}
