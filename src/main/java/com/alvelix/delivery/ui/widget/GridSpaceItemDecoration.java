/*
 * Item offsets for a grid RecyclerView: rows get spacing below them, and the horizontal gaps are
 * shared between neighbouring items from a per-item share. With no adapter or a non-positive span
 * count, each item only gets bottom spacing.
 */
package com.alvelix.delivery.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.common.utils.LogUtil;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    //列数
    private int spanCount;
    //vertical spacing
    private int spacing;
    private boolean includeEdge;

    private int average;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;

        // A row has spanCount-1 gaps; average spreads their total over the items with integer
        // division. spanCount 3, spacing 30: 30*2/3 = 20.
        average = spacing * (spanCount - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        if(parent.getAdapter() == null || spanCount <= 0) {
            outRect.bottom = spacing;
        } else {
            int totalItem = parent.getAdapter().getItemCount();

            int lastItem = totalItem % spanCount;//12÷5余2
            // 12 items in 5 columns leave 2 for the last row; 10 items leave 0, so lastRowCount
            // becomes the full 5.
            int lastRowCount = lastItem == 0 && totalItem != 0 ? spanCount : lastItem;//最后一行项目数

            // With 12 items and lastRowCount 2, positions 1 to 10 get bottom spacing; position 0
            // is excluded by the second test.
            if(totalItem - position >= lastRowCount && position != 0) {//如果不是最后一行
                outRect.bottom = spacing;//每行底部距离
            }

            // Multiples of spanCount get no right inset and the next position no left inset; the
            // checks below then give the other side the whole average. With spanCount 3 and
            // average 20: position 0 ends left 20, right 0; position 1 left 0, right 20; position
            // 2 left 10, right 10.
            if(position % spanCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = average / 2;
            }

            if((position -1) % spanCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = average / 2;
            }

            if(outRect.left == 0) {
                outRect.right = average;
            }

            if(outRect.right == 0) {
                outRect.left = average;
            }
        }

        // Logs the final offsets of every item on each layout pass.
        LogUtil.INSTANCE.logD("RECY", "position " + position + ",left " + outRect.left + ",right " + outRect.right + ",top " + outRect.top + ",bottom " + outRect.bottom);
    }
}
