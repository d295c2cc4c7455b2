/*
 * Binds dealer logistics rows, choosing each row's title from one of two name fields according to
 * the type string given to the constructor.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :经销商物流明细
 *     type - 为 "1" 时标题取 NAME，否则取 NAME00
 * </pre>
 */
public class RestaurantReportAdapter extends BindingAdapter<RestaurantReportEntity> {

    /**
     * Fixed for the adapter's lifetime; only the exact string "1" selects NAME.
     */
    private String type;

    public RestaurantReportAdapter(ArrayList<RestaurantReportEntity> data, int layoutId, String type) {
        super(data, layoutId);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RestaurantReportEntity restaurantReportEntity = getData().get(position);
        // Null-safe comparison: a null type, or any value other than "1", falls through to NAME00.
        if ("1".equals(type)) {
            restaurantReportEntity.title = restaurantReportEntity.NAME;
        }
        else {
            restaurantReportEntity.title = restaurantReportEntity.NAME00;
        }
        // Bound after title is set, so the layout shows the chosen name.
        holder.getBinding().setVariable(10, restaurantReportEntity);
    }
}
