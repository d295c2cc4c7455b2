/*
 * Builds a white horizontal row in code: a label that takes the free width and a grey value sized
 * to its text. A click anywhere on the row goes to the listener. The first texts come from the
 * User__Template_Common styleable by index; after that only the value changes, through
 * setValueText.
 */
package com.alvelix.delivery.ui.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.delivery.R;

/**
 * One line of the profile screen: a label on the left, the value on the right; a tap on the line
 * goes to its listener. The label and the first value come from the layout (User__Template_Common).
 */
public class EditUserInfoLineView extends LinearLayout {
    private final TextView labelView;
    private final TextView valueView;
    private EditLineListener listener;

    public EditUserInfoLineView(Context context) {
        this(context, null);
    }

    public EditUserInfoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        labelView = new TextView(context);
        labelView.setTextColor(Color.parseColor("#FF333333"));
        // Width 0 with weight 1 lets the label fill whatever the value leaves, which pushes the
        // value to the right edge.
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextColor(Color.parseColor("#FF999999"));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.User__Template_Common);
        // Read by position in the User__Template_Common array: index 0 fills the label and index 1
        // the value; a missing attribute gives null, which the TextView shows as empty text.
        labelView.setText(a.getString(0));
        valueView.setText(a.getString(1));
        a.recycle();
        // The listener is read at tap time, so one set later still gets the event; with none set,
        // the tap is dropped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLineClick(EditUserInfoLineView.this);
                }
            }
        });
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    public void setEditUserInfoLineListener(EditLineListener listener) {
        this.listener = listener;
    }
}
