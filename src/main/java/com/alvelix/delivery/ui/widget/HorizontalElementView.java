/*
 * Vertical LinearLayout that lays items out in rows of COLUMNS equal-width cells and rebuilds
 * every child view on each setData call. The ItemBinder fills each inflated cell. The
 * ItemClickListener receives the clicked view, the whole list, the item and its position. The
 * binder is applied only while cells are built, so it must be set before setData. The listener is
 * read at click time, so it can be set later.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvelix.delivery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of icon items, four to a row: each item is the layout item_horizontal_element
 * (item_image, item_title), filled by the ItemBinder and reported to the ItemClickListener.
 */
public class HorizontalElementView<T> extends LinearLayout {

    private static final int COLUMNS = 4;

    private ItemBinder<T> mBinder;
    private ItemClickListener<? super T> mListener;
    /**
     * Always a copy owned by this view, and getData returns that copy rather than the caller's
     * list.
     */
    private List<T> mData = new ArrayList<>();

    public HorizontalElementView(Context context) {
        this(context, null);
    }

    public HorizontalElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ItemBinder<T> binder) {
        mBinder = binder;
    }

    public void setOnItemClickListener(ItemClickListener<? super T> listener) {
        mListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<? extends T> data) {
        // A null list empties the grid.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < mData.size(); i++) {
            // A new row starts every COLUMNS items; with 6 items, positions 0 and 4 open rows, and
            // the second row holds two cells.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_element, row, false);
            final int position = i;
            final T value = mData.get(i);
            if (mBinder != null) {
                mBinder.bindItem(item, value, position);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public void onClick(View v) {
                    // The raw cast lets a listener typed for a supertype of T receive mData as a
                    // list of that supertype.
                    if (mListener != null) {
                        ((ItemClickListener) mListener).onItemClick(v, mData, value, position);
                    }
                }
            });
            // Width 0 with weight 1 out of the row's weight sum of COLUMNS gives each cell a
            // quarter of the width, even in a short last row.
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface ItemBinder<T> {
        void bindItem(View view, T data, int position);
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, List<T> data, T item, int position);
    }
}
