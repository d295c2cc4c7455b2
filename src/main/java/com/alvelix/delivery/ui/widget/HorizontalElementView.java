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
 * An icon grid of four columns: each element is inflated from view_horizontal_element_item
 * (item_image, item_title), filled by the ItemBinder and reports taps to the ItemClickListener.
 */
public class HorizontalElementView<T> extends LinearLayout {
    private static final int COLUMNS = 4;

    private final List<T> data = new ArrayList<>();
    private ItemBinder<T> binder;
    private ItemClickListener listener;

    public HorizontalElementView(Context context) {
        this(context, null);
    }

    public HorizontalElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ItemBinder<T> binder) {
        this.binder = binder;
        rebuild();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        rebuild();
    }

    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final T item = data.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_element_item, row, false);
            if (binder != null) {
                binder.bindItem(itemView, item, position);
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, data, item, position);
                }
            });
            row.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // pad the last row so every cell keeps a quarter of the width
            for (int i = data.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
            }
        }
    }

    public interface ItemBinder<T> {
        void bindItem(View view, T data, int position);
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, List<T> list, Object item, int position);
    }
}
