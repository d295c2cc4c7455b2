/*
 * Lists loading records for confirmation. Each row shows a verify-status text derived from ZT0000,
 * and tapping it opens the entrucking list for that loading id in verify mode.
 */
package com.alvelix.delivery.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.util.BackendUtil;

import java.util.ArrayList;

public class LoadingAdapter extends BindingAdapter<LoadingEntity> {

    public LoadingAdapter(ArrayList<LoadingEntity> data, int layout) {
        super(data, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final LoadingEntity loadingEntity = getData().get(position);
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.from(DecorConfig.getContext())
                        .toUri("decor://main/entrucking_list?__loading_id__=" + loadingEntity.LOADING_ID + "&__mode__=verify");//模式为确认模式
            }
        });
        //确认状态
        loadingEntity.verify_status = BackendUtil.getVerifyStatus(loadingEntity.ZT0000);
        holder.getBinding().setVariable(10, loadingEntity);
    }
}
