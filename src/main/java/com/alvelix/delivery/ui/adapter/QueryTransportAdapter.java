/*
 * Binds transport records into list rows. On an entity's first bind it rewrites that entity's
 * verify and delivery status codes into display text. It then rebuilds a nested list of detail
 * views from the entity's sub-entries and hands the entity to the row binding. If the adapter was
 * built clickable, a tap opens map navigation for that transport. The identity set of converted
 * entities is the only state kept across binds, and it stops the rewrite from running twice on the
 * same object.
 */
package com.alvelix.delivery.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;
import com.alvelix.delivery.common.utils.DisplayUtil;
import com.alvelix.delivery.databinding.ViewTransportDetailItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * <pre>
 *     desc   : 运输记录
 * </pre>
 */
public class QueryTransportAdapter extends BindingAdapter<TransportEntity> {

    /**
     * Set once in the constructor, it decides for every row whether a tap opens navigation or the
     * row's click listener is cleared.
     */
    private boolean clickable;

    /**
     * Entities whose status fields already hold display text.
     */
    private final Set<TransportEntity> converted = Collections.newSetFromMap(new IdentityHashMap<TransportEntity, Boolean>());

    public QueryTransportAdapter(ArrayList<TransportEntity> data, int layoutId, boolean clickable) {
        super(data, layoutId);
        this.clickable = clickable;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The status fields are overwritten in place on the shared entity, so each entity is
        // converted only on its first bind.
        final TransportEntity transportEntity = getData().get(position);
        // add returns true only when this exact object is not yet in the set. Two distinct
        // entities with equal fields are therefore each converted once, which fits a conversion
        // that is done per object.
        if (converted.add(transportEntity)) {
            //审核状态
            transportEntity.SHZT00 = BackendUtil.getVerifyStatus(transportEntity.SHZT00);
            //配送状态
            transportEntity.PSZT00 = BackendUtil.getDeliveryStatus(transportEntity.PSZT00);
        }

        LinearLayout detailList = holder.itemView.findViewById(R.id.detail_list);
        if (transportEntity.subList != null && transportEntity.subList.size() > 0) {
            detailList.setVisibility(View.VISIBLE);

            // A recycled row still holds the detail views of the entity it showed before. Clearing
            // first stops views from piling up, so an entity with 3 sub-entries always ends up
            // with exactly 3 children.
            detailList.removeAllViews();
            int dest = transportEntity.subList.size();
            int current = detailList.getChildCount();
            //添加
            for (int i = 0; i < dest; i++) {
                // Inflated without attaching, so the layout params built below take effect when
                // the view is added.
                ViewTransportDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(detailList.getContext()), R.layout.view_transport_detail_item, detailList, false);
                binding.setEntity(transportEntity.subList.get(i));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each detail view is full width and as tall as its content, with a 10dp top
                // margin; 3 sub-entries give three views, each 10dp below the one above it.
                lp.topMargin = DisplayUtil.INSTANCE.dip2px(10);
                detailList.addView(binding.getRoot(), lp);
            }
        }
        else {
            // A null or empty sub-list hides the container without clearing it; the next bind that
            // has sub-entries clears it before adding.
            detailList.setVisibility(View.GONE);
        }
        // Runs after the status rewrite, so the layout reads the display text rather than the raw
        // codes.
        holder.getBinding().setVariable(10, transportEntity);
        if (clickable) {
            holder.itemView.setClickable(true);
            // The route is built from the entity captured at bind time: the transport id, the
            // loading id from ZCDID0 and the restaurant id from CTID00, joined into the query
            // exactly as they are.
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
        else {
            // Leaves the row without a tap action when the adapter was built non-clickable.
            holder.itemView.setOnClickListener(null);
        }
    }
}
