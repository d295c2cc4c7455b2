/*
 * Inflates layouts and moves AbsListView scroll positions; scrollToTop decides whether the list is
 * already at its top before delegating to scrollToPosition.
 */
package com.alvelix.delivery.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ViewUtils {

    /**
     * 设置背景图
     */
    @Deprecated
    public static void setBackground(View thisView, Drawable drawable) {
        thisView.setBackground(drawable);
    }

    /**
     * 加载view
     */
    public static View inflateToGroup(ViewGroup parent, int layoutId) {
        // Passing the parent with attachToRoot false lets the layout's root use the parent's
        // layout params without being added to it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflateFromContext(Context context, int layoutId) {
        // With no root, layout attributes on the layout's root element are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 平滑滚动到顶部
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean scrollToTop(AbsListView listView) {
        // The list counts as already at the top, and false is returned, only when the first item
        // is visible and its top sits at the top padding, or when there are no children.
        if (listView.getFirstVisiblePosition() == 0) {
            //第一个显示的view
            View firstChild = listView.getChildAt(0);
            if (null == firstChild
                    || firstChild.getTop() == listView.getPaddingTop()) {
                return false;
            }
        }
        scrollToPosition(listView, 0);
        return true;
    }

    /**
     * 平滑滚动到指定位置
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void scrollToPosition(final AbsListView listView, int position) {
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            //打断滚动
            listView.smoothScrollBy(0, 0);
            // The zero-distance smoothScrollBy stops any running fling first. Targets within five
            // positions scroll smoothly, and farther ones jump; for example, from a first visible
            // position of 20 to 0 the distance 20 exceeds 5, so setSelection is used.
            if (Math.abs(listView.getFirstVisiblePosition() - position) <= 5) {
                listView.smoothScrollToPosition(position);
            } else {
                listView.setSelection(position);
            }
        } else {
            listView.setSelection(position);
        }
    }

}
