/*
 * Lists transport detail rows with an expand toggle, a delete action and a name label whose
 * content depends on the user's list permission. Zero quantities are blanked on the entity before
 * display, and the price label is built from a string resource when menu 179 grants MENU_LIST.
 * Delete forwards the row id to the base listener.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class OnTransportAdapter extends BindingAdapter<TransportDetailEntity> {

    public OnTransportAdapter(ArrayList<TransportDetailEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TransportDetailEntity transportDetailEntity = getData().get(position);
        holder.getBinding().setVariable(10, transportDetailEntity);

        holder.itemView.setClickable(true);
        holder.itemView.findViewById(R.id.extend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the extra section by reading its current visibility; the expanded state
                // lives only in the view, not in the entity.
                if (holder.itemView.findViewById(R.id.need_extend).getVisibility() == View.VISIBLE){
                    holder.itemView.findViewById(R.id.need_extend).setVisibility(View.GONE);
                }else {
                    holder.itemView.findViewById(R.id.need_extend).setVisibility(View.VISIBLE);
                }
            }
        });
        // Each of the four quantities is blanked only when it is exactly "0"; this changes the
        // entity itself, not just the view.
        if ("0".equals(transportDetailEntity.PSSL00)) transportDetailEntity.PSSL00 = "";
        if ("0".equals(transportDetailEntity.HSSL00)) transportDetailEntity.HSSL00 = "";
        if ("0".equals(transportDetailEntity.THSL00)) transportDetailEntity.THSL00 = "";
        if ("0".equals(transportDetailEntity.ZSSL00)) transportDetailEntity.ZSSL00 = "";

        TextView priceName = ((TextView) holder.itemView.findViewById(R.id.name_price));
        // A null or empty price becomes an empty string so the format call never receives null.
        if (TextUtils.isEmpty(transportDetailEntity.DJ0000)) transportDetailEntity.DJ0000 = "";

        // With MENU_LIST equal to 1 the label combines name, unit price and unit through
        // name_price_string; otherwise only the product name is shown.
        if (AuthorityManager.getInstance().query(179).MENU_LIST == 1) {
            priceName.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.name_price_string), transportDetailEntity.CPMC00, transportDetailEntity.DJ0000, transportDetailEntity.JLDW00));
        } else {
            priceName.setText(transportDetailEntity.CPMC00);
        }

        holder.getBinding().getRoot().findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除按钮
                if (listener != null) {
                    HashMap<String, String> args = new HashMap<>();
                    // TRANSPORTMX_ID is sent under the key LOADINGMX_ID with action code 1, the
                    // same key and code LoadingProductAdapter uses for its delete.
                    args.put("LOADINGMX_ID", transportDetailEntity.TRANSPORTMX_ID);
                    listener.onClick(1, position, "LOADINGMX_ID", args, transportDetailEntity);
                }
            }
        });
    }
}
