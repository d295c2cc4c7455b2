/*
 * Binds delivery records into rows. Each bind loads or clears the restaurant icon and derives
 * verify and delivery status text into their own fields before the entity goes to the layout
 * binding. A tap on the phone field dials the number it shows, and a tap on the row opens map
 * navigation for that transport.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
 * <pre>
 *     desc   :送货记录列表
 * </pre>
 */
public class TransportAdapter extends BindingAdapter<TransportEntity> {

    public TransportAdapter(ArrayList<TransportEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TransportEntity transportEntity = getData().get(position);
        // A non-empty CTZST0 is resolved to a full URL through NetworkManager.
        if (!TextUtils.isEmpty(transportEntity.CTZST0)) {
            SimpleDraweeView simpleDraweeView = holder.itemView.findViewById(R.id.restaurant_icon);
            simpleDraweeView.setImageURI(NetworkManager.getInstance().getUrl(transportEntity.CTZST0));
        }
        else {
            SimpleDraweeView simpleDraweeView = holder.itemView.findViewById(R.id.restaurant_icon);
            // An empty URI clears the image, so a recycled row does not keep an icon from an
            // earlier entity.
            simpleDraweeView.setImageURI("");
        }
        //审核状态
        transportEntity.verify_status = BackendUtil.getVerifyStatus(transportEntity.SHZT00);
        //配送状态
        transportEntity.delivery_status = BackendUtil.getDeliveryStatus(transportEntity.PSZT00);

        // Runs after the status fields are set, so the layout displays the derived text.
        holder.getBinding().setVariable(10, transportEntity);

        //点击拨打电话
        holder.itemView.findViewById(R.id.phone_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is looked up again at tap time, and its current text is read; empty or
                // null text places no call.
                CharSequence num = ((TextView) holder.itemView.findViewById(R.id.phone_num)).getText();
                if (!TextUtils.isEmpty(num)) {
                    SimpleUtil.INSTANCE.callTel(num.toString());
                }
            }
        });
        holder.itemView.setClickable(true);
        // Navigation uses the transport id, the loading id from ZCDID0 and the restaurant id from
        // CTID00, joined unescaped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地图导航
                Nav.from(v.getContext())
                        .toUri("decor://main/map_nav?__transport_id__=" + transportEntity.TRANSPORT_ID +
                                "&__loading_id__=" + transportEntity.ZCDID0 +
                                "&__restaurant_id__=" + transportEntity.CTID00
                        );
            }
        });
    }
}
