package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.even.DeleteDriverDeliveryEvent;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.alvelix.delivery.ui.base.BaseDialog;
import com.alvelix.delivery.ui.dialog.DeleteDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LoadingActionAdapter extends BindingAdapter<LoadingEntity> {
    /**
     * Status codes handed to OnStatusChangeListener; this class itself only sends FINISH_DELIVERY.
     */
    public static final int FINISH_DELIVERY = 0;
    public static final int START_DELIVERY = 1;
    /**
     * When false the list is display-only: the start and finish buttons are hidden and delete is
     * shown instead.
     */
    private boolean actionEnable = true;
    /**
     * Optional; while null, confirming finish-delivery only dismisses the dialog.
     */
    private OnStatusChangeListener onStatusChangeListener;

    public LoadingActionAdapter(ArrayList<LoadingEntity> data, int layout, boolean actionEnable) {
        super(data, layout);
        this.actionEnable = actionEnable;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final LoadingEntity loadingEntity = getData().get(position);

        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.from(DecorConfig.getContext())
                        .toUri("decor://main/entrucking_list?__loading_id__=" + loadingEntity.LOADING_ID);
            }
        });
        // Tapping the number dials whatever text the view currently shows; an empty number is
        // ignored.
        final TextView phone = holder.itemView.findViewById(R.id.phone_num);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence phoneNumber = phone.getText();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    SimpleUtil.INSTANCE.callTel(phoneNumber.toString());
                }
            }
        });
        LogUtil.INSTANCE.logD("LoadingActionAdapter", "position " + position + ", loadingEntity.PSZT00 " + loadingEntity.PSZT00);
        final TextView checkDetail = holder.getBinding().getRoot().findViewById(R.id.check_detail);
        final TextView deliveryFinish = holder.getBinding().getRoot().findViewById(R.id.delivery_finish);//  结束配送
        final TextView deliveryAction = holder.getBinding().getRoot().findViewById(R.id.delivery_action);//  开始配送/ 继续配送
        final TextView delete = holder.getBinding().getRoot().findViewById(R.id.delivery_delete);//  删除
        View actionLayout = holder.getBinding().getRoot().findViewById(R.id.action_layout);
        final TextView title = (TextView) holder.itemView.findViewById(R.id.title);
        final TextView number = (TextView) holder.itemView.findViewById(R.id.number);
        final TextView arrowBottom = (TextView) holder.itemView.findViewById(R.id.arrow_bottom);
        // Status "1" or an empty code hides both delivery buttons and greys the texts; "2" shows
        // the start button with green accents; any other non-empty code shows continue with red
        // accents, so PSZT00 "3" gives the continue button.
        if (!TextUtils.isEmpty(loadingEntity.PSZT00) && !loadingEntity.PSZT00.equals("1")) {
            actionLayout.setVisibility(View.VISIBLE);//操作区域
            deliveryAction.setVisibility(View.VISIBLE);//展示按钮
            deliveryFinish.setVisibility(View.VISIBLE);
            if (loadingEntity.PSZT00.equals("2")) {//开始配送
                deliveryAction.setText("开始配送");
                // Selection and colours are set in every branch because a recycled row keeps the
                // values from its earlier bind.
                deliveryAction.setSelected(false);
                title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_main_txt));
                number.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
                arrowBottom.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
            } else {//继续配送
                deliveryAction.setText("继续配送");
                deliveryAction.setSelected(true);
                title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_main_txt));
                number.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
                arrowBottom.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
            }
        } else {
            //隐藏配送按钮
            deliveryAction.setVisibility(View.GONE);
            deliveryFinish.setVisibility(View.GONE);
            title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.piv__black_66));
            number.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_main_txt3));
            arrowBottom.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.piv__black_66));
        }
        // Applied after the status branch so display-only mode wins: even a row with status "2"
        // loses its buttons here.
        if (!actionEnable) {//仅展示
            deliveryAction.setVisibility(View.GONE);//展示按钮
            deliveryFinish.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // Deletion is reported as an event keyed by LOADING_ID rather than done here, so the
        // subscriber to DeleteDriverDeliveryEvent removes the record; closing the dialog without
        // confirming posts nothing.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DeleteDialog dialog = new DeleteDialog(DecorConfig.getCurrentActivity());
                dialog.setTitle("确定删除吗？");
                dialog.setPositiveText("确定");
                dialog.setOnPositiveListener(new BaseDialog.OnPositiveListener() {
                    @Override
                    public void onClick(Object o) {
                        //删除
                        DeleteDriverDeliveryEvent event = new DeleteDriverDeliveryEvent();
                        event.id = loadingEntity.LOADING_ID;
                        EventBus.getDefault().post(event);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        deliveryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting and continuing delivery both open the same route, passing ROUTE0 as the
                // route id and the loading id as query parameters.
                Nav.from(DecorConfig.getContext()).toUri("decor://main/delivery_condition?__route_id__=" + loadingEntity.ROUTE0 + "&__loading_id__=" + loadingEntity.LOADING_ID);
            }
        });
        deliveryFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DeleteDialog dialog = new DeleteDialog(view.getContext());
                dialog.setTitle("确定结束配送吗？");
                dialog.setPositiveText("确定");
                dialog.setOnPositiveListener(new BaseDialog.OnPositiveListener() {
                    @Override
                    public void onClick(Object o) {
                        //结束配送
                        dialog.dismiss();
                        // The dialog is dismissed first, then the listener gets FINISH_DELIVERY
                        // with the entity and the position captured at bind time.
                        if (onStatusChangeListener != null) {
                            onStatusChangeListener.onStatusChange(FINISH_DELIVERY, loadingEntity, position);
                        }
                    }
                });
                dialog.show();
            }
        });
        checkDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Nav.from(DecorConfig.getContext()).toUri("decor://main/query_entruking?__loading_id__=" + loadingEntity.LOADING_ID);
            }
        });
        // The label is the status name from BackendUtil followed by a colon; it is written before
        // setVariable so the binding sees the current text.
        loadingEntity.status = BackendUtil.getDeliveryStatus1(loadingEntity.PSZT00) + ":";
        holder.getBinding().setVariable(10, loadingEntity);
    }

    /**
     * Replaces any earlier listener; passing null stops finish notifications.
     */
    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    /**
     * Callback for status changes requested from a row; status is one of the class's constants and
     * position is the adapter position captured at bind time.
     */
    public interface OnStatusChangeListener {

        void onStatusChange(int status, LoadingEntity loadingEntity, int position);

    }

}
