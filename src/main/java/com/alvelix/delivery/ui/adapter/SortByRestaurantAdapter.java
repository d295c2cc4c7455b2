/*
 * Binds dealer rows for loading. A tap on a row's phone field dials the number shown in it. A tap
 * on the row opens the add-on-restaurant-delivery screen with that dealer's id, its escaped name
 * and the loading id shared by the adapter.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;

/**
 * Each row shows one dealer. The constructor's loading id is attached to every row's navigation.
 */
public class SortByRestaurantAdapter extends BindingAdapter<RestaurantEntity> {

    /**
     * Set once; every row's __loading_id__ carries this value.
     */
    private String mLoadingId;

    public SortByRestaurantAdapter(ArrayList<RestaurantEntity> data, int layoutId, String loadingId) {
        super(data, layoutId);
        this.mLoadingId = loadingId;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RestaurantEntity restaurantEntity = getData().get(position);

        // Bound before the listeners are set; the phone listener reads the field text at tap time,
        // not now.
        holder.getBinding().setVariable(10, restaurantEntity);
        //点击拨打电话
        final TextView phone = holder.itemView.findViewById(R.id.phone_num);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence num = phone.getText();
                // Empty or null text places no call.
                if (!TextUtils.isEmpty(num)) {
                    SimpleUtil.INSTANCE.callTel(num.toString());
                }
            }
        });

        //点击添加装车
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Reads RESTAURANT_ID and NAME00 from the entity captured when the row was bound.
            @Override
            public void onClick(View v) {
                // The dealer is identified by RESTAURANT_ID and NAME00; the name is escaped.
                Nav.from(v.getContext())
                        .toUri(
                                "decor://main/add_on_restaurant_delivery?__restaurant_id__=" + restaurantEntity.RESTAURANT_ID +
                                "&__restaurant_name__=" + SimpleUtil.INSTANCE.escapeQueryValue(restaurantEntity.NAME00) +
                                "&__loading_id__=" + mLoadingId
                        );
            }
        });
    }
}
