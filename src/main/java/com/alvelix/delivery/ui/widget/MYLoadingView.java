/*
 * Vertical, centred LinearLayout that builds its own children in the constructor: a ProgressBar on
 * top and a TextView under it. setLoadingText changes only the text, and the class itself never
 * removes or hides the spinner.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text under it, shown while a screen loads.
 */
public class MYLoadingView extends LinearLayout {
    private final TextView textView;

    public MYLoadingView(Context context) {
        this(context, null);
    }

    public MYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }
}
