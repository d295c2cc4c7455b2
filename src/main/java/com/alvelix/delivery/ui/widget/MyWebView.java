/*
 * X5WebView subclass with only the two-argument constructor, so an XML layout can create it but
 * code cannot with a single Context.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvelix.delivery.capabilities.tbs.X5WebView;

/**
 * The web view a mall product's detail HTML is shown in: the X5 web view, built from a layout.
 */
public class MyWebView extends X5WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
