/*
 * AppCompatTextView subclass with no behaviour of its own. Both constructors pass through to the
 * parent, and the two-argument one serves XML inflation.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view (the login screen's links).
 */
public class MYTextView extends AppCompatTextView {

    public MYTextView(Context context) {
        super(context);
    }

    public MYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
