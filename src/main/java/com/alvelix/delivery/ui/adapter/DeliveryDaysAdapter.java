/*
 * Binds one row per delivery-days entry. It compares DAYNUM against the WPSTS0 threshold to set
 * the status text and colors, then hands the entry to the row's data binding.
 */
package com.alvelix.delivery.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.DeliveryDaysEntity;
import com.alvelix.delivery.common.utils.SimpleUtil;

import java.util.ArrayList;

public class DeliveryDaysAdapter extends BindingAdapter<DeliveryDaysEntity> {

	public DeliveryDaysAdapter(ArrayList<DeliveryDaysEntity> data, int layoutRes) {
		super(data, layoutRes);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		DeliveryDaysEntity daysEntity = getData().get(position);
		int warningDays = SimpleUtil.INSTANCE.parseInt(daysEntity.WPSTS0);
		int days = SimpleUtil.INSTANCE.parseInt(daysEntity.DAYNUM);
		TextView dayNumberView = holder.itemView.findViewById(R.id.non_delivery_days_number);
		// Below the threshold marks the entry 过低 in green, otherwise 过高 in red. For WPSTS0 7 and
		// DAYNUM 3, 3 < 7 gives 过低. The status is written into the entity itself.
		if (days < warningDays) {
			daysEntity.status = "过低";
			dayNumberView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green_txt));
		} else if (days >= warningDays) {
			daysEntity.status = "过高";
			dayNumberView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
		}

		TextView daysText = holder.itemView.findViewById(R.id.non_delivery_days);
		TextView daysUnit = holder.itemView.findViewById(R.id.non_delivery_title);
		// Both branches set visibility, text, typeface and color, since recycled rows keep
		// whatever the previous binding left. An empty DAYNUM reads as never delivered: the unit
		// label hides and the text turns bold red.
		if (TextUtils.isEmpty(daysEntity.DAYNUM)) {
			daysUnit.setVisibility(View.GONE);
			daysText.setText("从未配送");
			daysText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			daysText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_red_txt));
		} else {
			daysText.setText(days + "天");
			daysUnit.setVisibility(View.VISIBLE);
			daysText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			daysText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_main_txt));
		}

		TextView warning = holder.itemView.findViewById(R.id.warning_days);
		warning.setText(warningDays + "天");
		// Bound after the status is written above, so the binding gets the updated entity.
		holder.getBinding().setVariable(10, daysEntity);
	}
}
