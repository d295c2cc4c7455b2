/*
 * Shows a product list by leaving all binding to SelectProcessAdapter, which gets the data list
 * and layout id unchanged from the constructor.
 */
package com.alvelix.delivery.ui.adapter;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.biz.mvvm.adapter.SelectProcessAdapter;
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :产品列表
 * </pre>
 */
public class ProductAdapter extends SelectProcessAdapter<ProductEntity>{
    public ProductAdapter(ArrayList<ProductEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingAdapter.MyViewHolder holder, final int position) {
        // The override only delegates, so each row is bound exactly as the parent class binds it.
        super.onBindViewHolder(holder, position);
    }
}
