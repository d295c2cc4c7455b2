/*
 * Lists account statements through the shared binding adapter, colours each row's status and
 * routes row taps. Binding first derives verify_status from ZT0000 so the layout can show it. A
 * tap either reports the entity to a registered listener, when the adapter was built in select
 * mode, or opens the statement detail screen.
 */
package com.alvelix.delivery.ui.adapter.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;

import java.util.ArrayList;

public class CustomerAccountStatementAdapter extends BindingAdapter<AccountStatementEntity> {

    /**
     * Fixed by the constructor; decides what a row tap does.
     */
    private boolean selectMode = false;

    public void setOnCustomClickEventListener(OnCustomClickEventListener customListener) {
        this.customListener = customListener;
    }

    private OnCustomClickEventListener customListener;

    /**
     * Click code passed to the listener for a tap on a row in select mode.
     */
    public static final int CUSTOM_CLICK_CLICK = 101;


    public CustomerAccountStatementAdapter(ArrayList<AccountStatementEntity> orderList, int layoutId, boolean selectMode) {
        super(orderList, layoutId);
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AccountStatementEntity accountStatementEntity = getData().get(position);
        // Computed on every bind and stored on the entity before setVariable, so the bound layout
        // reads the derived status.
        accountStatementEntity.verify_status = BackendUtil.getAccountStatementStatus(accountStatementEntity.ZT0000);
        holder.getBinding().setVariable(10, accountStatementEntity);
        TextView status = holder.itemView.findViewById(R.id.status);
        // Only the status code "5" gets green; any other value, including an empty or null one,
        // gets red.
        if (!TextUtils.isEmpty(accountStatementEntity.ZT0000) && accountStatementEntity.ZT0000.equals("5")) {
            status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
        } else {
            status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
        }

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectMode) {
                    // With no listener registered, taps in select mode do nothing.
                    if (customListener != null)
                        customListener.onClick(CUSTOM_CLICK_CLICK, accountStatementEntity);
                } else {
                    Nav.from(view.getContext()).toUri("decor://main/customer_account_statement_detail?__statement_id__= " + accountStatementEntity.STATEMENT_ID);
                }

            }
        });
    }

    public interface OnCustomClickEventListener {

        void onClick(int clickPos, AccountStatementEntity entity);
    }

}
