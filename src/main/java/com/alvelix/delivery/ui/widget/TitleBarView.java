/*
 * Builds a three-part bar in code: a FrameLayout holding three white TextViews placed by gravity
 * at the start, centre and end, over the app's main colour and at least 48 dp tall. The
 * constructor fills the title and the optional right-hand text from the TitleBarView styleable. It
 * hides the right-hand text when the layout gives none. Callers then hook clicks on the back and
 * action texts and may change texts or visibility through the setters; setSubTitle always makes
 * the right-hand text visible again.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvelix.delivery.R;

/**
 * A screen's title bar: "back" on the left, the title in the middle and an optional action
 * (the sub title) on the right. The texts come from the layout (title_text, sub_title_text) or
 * from the setters.
 */
public class TitleBarView extends FrameLayout {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mSubTitle;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        // FrameLayout draws later children on top, so the title is drawn over the back text and
        // the action text is drawn last.
        mBack = text(context, "返回", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitle = text(context, "", Gravity.CENTER);
        mSubTitle = text(context, "", Gravity.END | Gravity.CENTER_VERTICAL);
        // Set after text() has applied its 15 sp default, so only the title is larger.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Both strings must be read before a.recycle(), because the TypedArray can't be used once
        // recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mTitle.setText(a.getString(R.styleable.TitleBarView_title_text));
        String subTitle = a.getString(R.styleable.TitleBarView_sub_title_text);
        a.recycle();
        mSubTitle.setText(subTitle);
        // Only a null from the layout hides the action; an empty string leaves it visible.
        mSubTitle.setVisibility(subTitle == null ? GONE : VISIBLE);
    }

    private TextView text(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // This centres the text inside its own view; where the view sits in the bar comes from the
        // gravity given to the LayoutParams below.
        view.setGravity(Gravity.CENTER);
        // The 12 dp of side padding widens the tap area of the back and action texts.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        // Each text spans the bar's full height, so a tap anywhere up or down its column hits it.
        addView(view, new LayoutParams(gravity == Gravity.CENTER ? LayoutParams.WRAP_CONTENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnBackListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void setOnActionListener(View.OnClickListener listener) {
        mSubTitle.setOnClickListener(listener);
    }

    public void setBackEnable(boolean enable) {
        mBack.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Read back from the view, so it reflects the layout attribute or the last setTitle.
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getSubTitle() {
        return mSubTitle.getText().toString();
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(VISIBLE);
    }

    /**
     * Changes visibility only and keeps the text, unlike setSubTitle, which also sets the text.
     */
    public void setSubTitleEnable(boolean enable) {
        mSubTitle.setVisibility(enable ? VISIBLE : GONE);
    }
}
