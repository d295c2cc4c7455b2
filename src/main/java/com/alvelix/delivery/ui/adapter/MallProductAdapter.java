/*
 * Shows mall products with a thumbnail and opens the product detail route when a row is tapped.
 * The thumbnail path SLT000 is turned into a full URL by NetworkManager, stored on the entity as
 * fullThumbnail, and loaded into the SimpleDraweeView before the entity is bound.
 */
package com.alvelix.delivery.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductEntity;
import com.alvelix.delivery.common.service.Nav;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MallProductAdapter extends BindingAdapter<MallProductEntity> {
    public static final int FINISH_DELIVERY = 0;
    public static final int START_DELIVERY = 1;
    private boolean actionEnable = true;


    public MallProductAdapter(ArrayList<MallProductEntity> data, int layout) {
        super(data, layout);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MallProductEntity mallProductEntity = getData().get(position);
        // The resolved URL is kept on the entity as well as set on the view, so the binding has
        // the same value; it is recomputed on every bind.
        mallProductEntity.fullThumbnail = NetworkManager.getInstance().getUrl(mallProductEntity.SLT000);
        SimpleDraweeView icon = (SimpleDraweeView) holder.itemView.findViewById(R.id.restaurant_icon);
        icon.setImageURI(mallProductEntity.fullThumbnail);
        holder.getBinding().setVariable(10, mallProductEntity);
        // The whole row is made clickable so a tap anywhere opens the detail page.
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation uses the tapped view's context and passes MALLPRODUCT_ID as the query
                // parameter.
                Nav.from(view.getContext()).toUri("decor://main/mall_product_detail?__mall_product_id__=" + mallProductEntity.MALLPRODUCT_ID);

            }
        });

    }
}
