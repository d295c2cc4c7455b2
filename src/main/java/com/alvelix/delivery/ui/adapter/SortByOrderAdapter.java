/*
 * Binds transport orders into rows. Each bind loads or clears the restaurant icon and derives
 * display text for the verify and delivery statuses. A tap opens the add-on-delivery screen with
 * the order's ids, its escaped restaurant name and the loading id shared by the whole adapter. The
 * loading id is the only state kept outside the entities.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Each row shows one transport entity. The loading id passed in at construction goes into every
 * row's navigation.
 */
public class SortByOrderAdapter extends BindingAdapter<TransportEntity> {

    /**
     * The same value goes into every row's __loading_id__, while each row's own ZCDID0 goes into
     * __entrucking_id__.
     */
    private String mLoadingId;

    public SortByOrderAdapter(ArrayList<TransportEntity> data, int layoutId, String loadingId) {
        super(data, layoutId);
        this.mLoadingId = loadingId;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TransportEntity transportEntity = getData().get(position);
        // CTZST0 is turned into a full URL by NetworkManager before loading.
        if (!TextUtils.isEmpty(transportEntity.CTZST0)) {
            SimpleDraweeView simpleDraweeView = holder.itemView.findViewById(R.id.restaurant_icon);
            simpleDraweeView.setImageURI(NetworkManager.getInstance().getUrl(transportEntity.CTZST0));
        }
        else {
            SimpleDraweeView simpleDraweeView = holder.itemView.findViewById(R.id.restaurant_icon);
            // An empty URI clears the image, so a recycled row does not keep the previous entity's
            // icon.
            simpleDraweeView.setImageURI("");
        }
        // Derived into separate fields so the raw SHZT00 and PSZT00 codes stay intact, and binding
        // again gives the same text.
        transportEntity.verify_status = BackendUtil.getVerifyStatus(transportEntity.SHZT00);
        transportEntity.delivery_status = BackendUtil.getDeliveryStatus(transportEntity.PSZT00);

        // Called after the status fields are set, so the layout reads the derived text.
        holder.getBinding().setVariable(10, transportEntity);

        holder.itemView.setClickable(true);
        // Values are read from the entity captured at bind time, and all are joined unescaped
        // except the restaurant name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restaurant name is escaped so that a name containing & or = does not
                // break the query string.
                Nav.from(v.getContext())
                        .toUri(
                                "decor://main/add_on_delivery?__restaurant_id__=" + transportEntity.CTID00 +
                                "&__entrucking_id__=" + transportEntity.ZCDID0 +
                                "&__restaurant_name__=" + SimpleUtil.INSTANCE.escapeQueryValue(transportEntity.CTMC00) +
                                "&__transport_id__=" + transportEntity.TRANSPORT_ID +
                                "&__loading_id__=" + mLoadingId +
                                "&__disp_id__=" + transportEntity.PSDH00
                        );

            }
        });
    }
}
