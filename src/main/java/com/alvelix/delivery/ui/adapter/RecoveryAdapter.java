/*
 * Binds recovery records into list rows. Each bind derives a display status from ZT0000 and shows
 * the return-delivery button only for status "-1" or for the current account's role "1". A tap on
 * that button sends the row position, the entity and a parameter map to the listener the screen
 * registers. The row also dials the number shown in its phone field when that field is tapped, and
 * it opens the recovery detail screen when the row itself is tapped.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 *     desc   : 回收记录列表
 * </pre>
 */
public class RecoveryAdapter extends BindingAdapter<RecoveryEntity> {

    /**
     * 返回配送 on click
     */
    public static final int CUSTOM_CLICK_RETURN_DELIVERY = 101;

    /**
     * A raw-typed listener set by the screen. It may be null, and it is checked only at click
     * time, so it can be set after rows are bound.
     */
    private OnCustomClickEventListener customListener;

    public void setOnCustomClickEventListener(OnCustomClickEventListener listener) {
        this.customListener = listener;
    }

    public RecoveryAdapter(ArrayList<RecoveryEntity> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final RecoveryEntity recoveryEntity = getData().get(position);
        // Writes into a separate field and leaves ZT0000 untouched, so binding the same entity
        // again gives the same result.
        recoveryEntity.status = BackendUtil.getVerifyStatus(recoveryEntity.ZT0000);

            //返回配送
            TextView returnDelivery = holder.itemView.findViewById(R.id.back_to_delivery);
            // The account service is looked up on every bind so that the role check uses the
            // account that is current when the row is bound.
            AccountService accountService = (AccountService)ServiceFactory.findServiceByInterface(AccountService.class.getName());
            String roleId = accountService.getAccountInfo().getRoleId();
            // TextUtils.isEmpty guards against null before equals. Either condition alone shows
            // the button: for example, ZT0000 "-1" with any role shows it, and so does role "1"
            // with any status.
            if ((!TextUtils.isEmpty(recoveryEntity.ZT0000) && recoveryEntity.ZT0000.equals("-1"))||(!TextUtils.isEmpty(roleId) && roleId.equals("1")) ) {
                returnDelivery.setVisibility(View.VISIBLE);
                returnDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListener != null) {
                            // The token is read at click time rather than at bind time, so a token
                            // that changes after binding is still picked up.
                            AccountService accountService = (AccountService)ServiceFactory.findServiceByInterface(AccountService.class.getName());
                            HashMap<String, String> params = new HashMap<>();
                            params.put("TOKEN", accountService.getAccountInfo().getToken());
                            params.put("RECOVERY_ID", recoveryEntity.RECOVERY_ID);
                            // Passes event type 101, the bound position, the literal source string
                            // "TOKEN", a map holding TOKEN and RECOVERY_ID, and the entity itself.
                            customListener.onClick(CUSTOM_CLICK_RETURN_DELIVERY, position, "TOKEN", params, recoveryEntity);
                        }
                    }
                });
            }
            else {
                // When the button is hidden, any click listener from an earlier bind stays on it
                // but cannot be reached while it is invisible.
                returnDelivery.setVisibility(View.GONE);
            }

        // Bound after status is set, so the layout sees the derived text.
        holder.getBinding().setVariable(10, recoveryEntity);

        //点击拨打电话
        TextView phone = holder.itemView.findViewById(R.id.phone_num);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads whatever text the binding put in the field at the moment of the tap. Empty
                // or null text places no call.
                CharSequence num = phone.getText();
                if (!TextUtils.isEmpty(num)) {
                    SimpleUtil.INSTANCE.callTel(num.toString());
                }
            }
        });

        holder.itemView.setClickable(true);
        // The detail screen is opened with the record's RECOVERY_ID and its loading id from
        // ZCDID0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回收记录详情
                Nav.from(v.getContext())
                        .toUri("decor://main/recovery_detail?__recovery_id__=" + recoveryEntity.RECOVERY_ID +
                                "&__loading_id__=" + recoveryEntity.ZCDID0
                        );
            }
        });
    }

    /**
     * Adapter on click event
     *
     * @param <R> entity
     */
    public interface OnCustomClickEventListener<R> {
        /**
         * on click
         *
         * @param customEventType custom type
         * @param position        position
         * @param source          result source
         * @param params          request server params
         * @param entity          entity
         */
        void onClick(int customEventType, int position, String source, HashMap<String, String> params, R entity);
    }
}
