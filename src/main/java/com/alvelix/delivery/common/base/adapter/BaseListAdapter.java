package com.alvelix.delivery.common.base.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Simple base adapter implementation to deal with in-memory lists of data.
 *
 * @param <VH> The {@link RecyclerView.ViewHolder} type whose view will be used for each item in the list.
 * @param <T> The type of data in the list.
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    /**
     * Stays null until setData is called; getItemCount treats null as empty.
     */
    protected List<T> dataList;

    /**
     * Marks that item at given position is deleted.
     * This item will not be included in the internal list of items.
     *
     * @param position The position of deletion, or -1 for the last item.
     */
    public void remove(int position) {
        // -1 selects the last item; on an empty list -1 stays out of range and nothing happens.
        if (position == -1 && getItemCount() > 0) {
            position = this.getItemCount() - 1;
        }

        if ((position > -1) && (position < this.getItemCount())) {
            this.dataList.remove(position);
            notifyItemRemoved(position);
            // Items after the removed one are rebound, so anything bound by position is refreshed.
            notifyItemsChangedFrom(position);
        }
    }

    /**
     * 设置数据,刷新UI
     *
     * @param modelData The data.
     */
    public void setData(List<T> modelData) {
        if (modelData == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        // The list is kept by reference, not copied, so later outside changes to it show up in the
        // adapter.
        this.dataList = modelData;
        notifyDataSetChanged();
    }

    /**
     * @return The model data for this adapter.
     */
    @Nullable
    public List<T> getData() {
        return this.dataList;
    }


    /**
     * @param position The index of the item in the data.
     * @return The data item, or {@code null} if the position is out of range.
     */
    @Nullable
    public T getItem(int position) {
        // Only the upper bound is checked; a negative position, or a call before setData, will
        // throw.
        if (position >= this.dataList.size()) {
            return null;
        }
        return this.dataList.get(position);
    }

    /** @return The number of items represented by this adapter. */
    @Override
    public int getItemCount() {
        return this.dataList == null ? 0 : dataList.size();
    }

    /**
     * Notifies each position from startPosition to the end, one change event per item.
     */
    private void notifyItemsChangedFrom(int startPosition) {
        for (int i = startPosition; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }
}
