/*
 * Builds one TextView per SelectCondition in a vertical white panel and keeps each row's colour in
 * step with the current choice. setData replaces the list and the rows together, so conditions and
 * the child views stay index-aligned. refreshColors relies on that alignment to colour row i from
 * conditions.get(i). A tap stores the row's condition as current, recolours every row, then calls
 * the listener if one is set. The click lambdas read the listener field when they run, so it may
 * be set before or after setData.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down panel of choices, one line each; the current choice is shown in colour. Tapping a
 * line makes it the current choice and reports it.
 */
public class SingleSelectColorLayout extends LinearLayout {

    /**
     * Copy of the list given to setData, in row order; index i always matches child view i.
     */
    private final List<SelectCondition> conditions = new ArrayList<>();

    /**
     * Compared to the rows by id only, so it need not be one of the list's own objects; null
     * highlights no row.
     */
    private SelectCondition current;

    private OnSelectListener onSelectListener;

    public SingleSelectColorLayout(Context context) {
        this(context, null);
    }

    public SingleSelectColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * @param current the choice shown as picked; matched to the list by id
     */
    public void setData(SelectCondition current, List<SelectCondition> list) {
        this.current = current;
        // Clearing first means a null list gives an empty panel, not the old rows.
        conditions.clear();
        if (list != null) {
            conditions.addAll(list);
        }
        removeAllViews();
        // 12 dp in pixels, e.g. 36 px on a display with density 3; the cast truncates the float
        // applyDimension returns.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (SelectCondition condition : conditions) {
            TextView item = new TextView(getContext());
            item.setText(condition.name);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad, pad);
            // Each row captures its own condition, so a tap reports that object even after current
            // has changed.
            item.setOnClickListener(v -> {
                this.current = condition;
                refreshColors();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(condition);
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshColors();
    }

    private void refreshColors() {
        // Both bounds are checked, so the loop never indexes past either the child views or the
        // conditions.
        for (int i = 0; i < getChildCount() && i < conditions.size(); i++) {
            // With duplicate ids, every row that shares the current id is coloured as picked.
            boolean picked = current != null && current.id == conditions.get(i).id;
            ((TextView) getChildAt(i)).setTextColor(picked ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FF333333"));
        }
    }

    public static class SelectCondition {
        public String name;
        public int id;
    }

    public interface OnSelectListener {
        void onSelected(SelectCondition selectCondition);

        void onCleared();
    }
}
