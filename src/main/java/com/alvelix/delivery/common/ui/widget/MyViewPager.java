/*
 * A ViewPager subclass that adds no behaviour; its two constructors only pass through, so it can
 * be created in code or inflated from a layout.
 */
package com.alvelix.delivery.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tabbed screens.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
