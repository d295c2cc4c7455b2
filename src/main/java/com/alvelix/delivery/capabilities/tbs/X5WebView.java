/*
 * Both constructors end in the two-argument one, so the settings below apply whether the view is
 * built in code or inflated from a layout.
 */
package com.alvelix.delivery.capabilities.tbs;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 (Tencent TBS) web view the web pages are shown in, with scripts and DOM storage on, as the
 * pages the customer screens open need them.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays a page out at its declared viewport
        // width, then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
