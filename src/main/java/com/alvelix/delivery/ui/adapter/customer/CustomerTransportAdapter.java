/*
 * Binds customer transport rows: it derives status texts, fills in placeholders for missing
 * driver, vehicle and phone data, and picks the delivery sign state from PSZT00. For rows awaiting
 * signature, a sign button opens a confirmation dialog, and confirming posts a SignDeliveryEvent
 * on the default EventBus for a subscriber to perform the sign. A tap anywhere else on the row
 * opens the map navigation screen for that transport.
 */
package com.alvelix.delivery.ui.adapter.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.even.SignDeliveryEvent;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;
import com.alvelix.delivery.ui.base.BaseDialog;
import com.alvelix.delivery.ui.dialog.DeleteDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CustomerTransportAdapter extends BindingAdapter<TransportEntity> {

    public CustomerTransportAdapter(ArrayList<TransportEntity> orderList, int layoutId) {
        super(orderList, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TransportEntity transportEntity = getData().get(position);
        // Both derived statuses are written onto the entity before setVariable, so the bound
        // layout shows them.
        transportEntity.verify_status = BackendUtil.getVerifyStatus(transportEntity.SHZT00);
        transportEntity.delivery_status = BackendUtil.getDeliveryStatus(transportEntity.PSZT00);

        // Null text fields become empty strings, so the layout never shows null; the isEmpty
        // checks further down still treat them as missing.
        if (TextUtils.isEmpty(transportEntity.SJMC00)) {
            transportEntity.SJMC00 = "";
        }

        if (TextUtils.isEmpty(transportEntity.CPH000)) {
            transportEntity.CPH000 = "";
        }

        if (TextUtils.isEmpty(transportEntity.CTLXDH)) {
            transportEntity.CTLXDH = "";
        }

        ImageView signed = holder.itemView.findViewById(R.id.signed);
        // PSZT00 "3" shows the signed icon and hides the sign button.
        if (!TextUtils.isEmpty(transportEntity.PSZT00) && transportEntity.PSZT00.equals("3")) {
            signed.setVisibility(View.VISIBLE);
            signed.setImageResource(R.drawable.ic_customer_delivery_signed);
            holder.itemView.findViewById(R.id.delivery_sign).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(transportEntity.PSZT00) && transportEntity.PSZT00.equals("1")) {
            signed.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.delivery_sign).setVisibility(View.VISIBLE);

            holder.itemView.findViewById(R.id.delivery_sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sign action runs only after the user confirms in this dialog.
                    DeleteDialog mDialog = new DeleteDialog(view.getContext());
                    mDialog.setTitle("确定签收吗？");
                    mDialog.setPositiveText("确定");
                    mDialog.setOnPositiveListener(new BaseDialog.OnPositiveListener() {
                        @Override
                        public void onClick(Object data) {
                            // Dismissing the dialog here closes it before the event is posted.
                            mDialog.dismiss();
                            SignDeliveryEvent event = new SignDeliveryEvent(transportEntity.TRANSPORT_ID);
                            // The event carries both the transport id and the row position
                            // captured at bind time, so the subscriber can find the row to update.
                            event.pos = position;
                            EventBus.getDefault().post(event);
                        }
                    });
                    mDialog.show();
                }
            });
        } else {
            signed.setVisibility(View.VISIBLE);
            signed.setImageResource(R.drawable.ic_customer_delivery_wait_delivery);
            holder.itemView.findViewById(R.id.delivery_sign).setVisibility(View.GONE);
        }


        TextView driver_name = holder.itemView.findViewById(R.id.driver_name);
        // The placeholder text means the driver is not yet assigned; the car number below uses the
        // same one.
        if (TextUtils.isEmpty(transportEntity.SJMC00)) {
            driver_name.setText(String.format(driver_name.getResources().getString(R.string.driver_name_mix), "暂未分配"));
        } else {
            driver_name.setText(String.format(driver_name.getResources().getString(R.string.driver_name_mix), transportEntity.SJMC00));
        }

        TextView car_name = holder.itemView.findViewById(R.id.car_name);
        if (TextUtils.isEmpty(transportEntity.CPH000)) {
            car_name.setText(String.format(car_name.getResources().getString(R.string.car_number_mix), "暂未分配"));
        } else {
            car_name.setText(String.format(car_name.getResources().getString(R.string.car_number_mix), transportEntity.CPH000));
        }

        TextView driver_phone = holder.itemView.findViewById(R.id.driver_phone);
        // The phone falls back to a placeholder meaning not yet set.
        if (TextUtils.isEmpty(transportEntity.SJLXDH)) {
            driver_phone.setText(String.format(driver_phone.getResources().getString(R.string.phone_number_mix), "暂未设置"));
        } else {
            driver_phone.setText(String.format(driver_phone.getResources().getString(R.string.phone_number_mix), transportEntity.SJLXDH));
        }

        // Bound after the field normalisation above, so the layout sees empty strings rather than
        // nulls.
        holder.getBinding().setVariable(10, transportEntity);

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transport id travels as a query parameter of the navigation URI.
                Nav.from(view.getContext()).toUri("decor://main/customer_map_nav?__transport_id__=" + transportEntity.TRANSPORT_ID);
            }
        });
    }
}
