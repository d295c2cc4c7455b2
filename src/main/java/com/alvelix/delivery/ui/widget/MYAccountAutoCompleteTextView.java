/*
 * AppCompatAutoCompleteTextView subclass that adds no behaviour of its own. Both constructors pass
 * straight to the parent, and the two-argument one lets XML layouts create it.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The login screen's account and password inputs.
 */
public class MYAccountAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public MYAccountAutoCompleteTextView(Context context) {
        super(context);
    }

    public MYAccountAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
