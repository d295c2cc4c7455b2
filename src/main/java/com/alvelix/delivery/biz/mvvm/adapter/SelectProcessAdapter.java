/*
 * Adds row picking on top of BindingAdapter. Each bind tints the row from its entity's selected
 * flag and replaces the row click with a toggle that writes selected through setSelected, then
 * redraws the list. getSelectedList and getSelectedItem read the flags back in list order.
 */
package com.alvelix.delivery.biz.mvvm.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

import java.util.ArrayList;

/**
 * Binding adapter whose rows can be picked by a tap: one row at a time, or several when
 * multi-select is on. Picked rows are tinted.
 */
public class SelectProcessAdapter<M extends ViewModel> extends BindingAdapter<M> {

    private boolean supportMultiSelect;

    public SelectProcessAdapter(ArrayList<M> data, int layoutId) {
        super(data, layoutId);
    }

    public void setSupportMultiSelect(boolean supportMultiSelect) {
        this.supportMultiSelect = supportMultiSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        M entity = getData().get(position);
        holder.itemView.setBackgroundColor(entity.selected ? Color.parseColor("#FFE0F0FF") : Color.TRANSPARENT);
        // This replaces the click listener set by super, so row clicks here never reach the
        // OnClickEventListener.
        holder.itemView.setOnClickListener(v -> {
            // The list's adapter position counts its header row first.
            int pos = holder.getAdapterPosition() - 1;
            if (pos < 0 || pos >= getData().size()) {
                return;
            }
            M item = getData().get(pos);
            boolean pick = !item.selected;
            // Single select clears every row first, so tapping the picked row leaves none picked.
            // Example: with A picked, a tap on B picks B, and a second tap on B picks none.
            if (!supportMultiSelect) {
                for (M other : getData()) {
                    other.setSelected(false);
                }
            }
            item.setSelected(pick);
            notifyDataSetChanged();
        });
    }

    public ArrayList<M> getSelectedList() {
        ArrayList<M> list = new ArrayList<>();
        for (M item : getData()) {
            if (item.selected) {
                list.add(item);
            }
        }
        return list;
    }

    public M getSelectedItem() {
        for (M item : getData()) {
            if (item.selected) {
                return item;
            }
        }
        // Null when nothing is picked; with multi-select on, this is only the first picked row.
        return null;
    }
}
