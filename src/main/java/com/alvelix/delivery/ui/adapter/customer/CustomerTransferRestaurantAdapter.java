/*
 * Binds transfer records to restaurant rows: logo, area text and a tap that opens the transfer
 * detail screen for the row's TRANSFER_ID. The logo's relative path is turned into a full address
 * by NetworkManager.getUrl.
 */
package com.alvelix.delivery.ui.adapter.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.bean.response.TransferRestaurantEntity;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.service.Nav;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CustomerTransferRestaurantAdapter extends BindingAdapter<TransferRestaurantEntity> {

    public CustomerTransferRestaurantAdapter(ArrayList<TransferRestaurantEntity> orderList, int layoutId) {
        super(orderList, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TransferRestaurantEntity transferRestaurantEntity = getData().get(position);
        holder.getBinding().setVariable(10, transferRestaurantEntity);

        // The logo is set when IMGONE is present and cleared otherwise, so a recycled row does not
        // keep the image from the earlier item it showed.
        SimpleDraweeView logo = holder.itemView.findViewById(R.id.restaurant_logo);
        if (!TextUtils.isEmpty(transferRestaurantEntity.IMGONE)) {
            logo.setImageURI(NetworkManager.getInstance().getUrl(transferRestaurantEntity.IMGONE));
        } else {
            logo.setImageURI((String) null);
        }

        TextView customer_area = holder.itemView.findViewById(R.id.customer_area);
        // An empty or null area still renders through the area_unit format, with "0" as the value,
        // so the row never shows a bare unit.
        if (TextUtils.isEmpty(transferRestaurantEntity.DPDX00)) {
            customer_area.setText(String.format(customer_area.getResources().getString(R.string.area_unit), "0"));
        } else {
            customer_area.setText(String.format(customer_area.getResources().getString(R.string.area_unit), transferRestaurantEntity.DPDX00));
        }

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates with the context from DecorConfig rather than the tapped view's
                // context.
                Nav.from(DecorConfig.getContext()).toUri("decor://main/customer_transfer_detail?__transfer_id__=" + transferRestaurantEntity.TRANSFER_ID);
            }
        });
    }
}
