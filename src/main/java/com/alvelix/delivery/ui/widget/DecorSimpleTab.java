/*
 * A horizontal row of text tabs built from a string array, with a "/" separator TextView between
 * neighbours. Tabs come from the XML array attribute or from setTabs, and each is tagged "tab" so
 * selection code can tell it from the separators. Selecting a tab, by tap or by setCurrentTab,
 * enlarges it and marks it selected while shrinking and unselecting the other tabs; a tap also
 * reports the tab's index to the listener. All text shares one ColorStateList, so the selected
 * state drives the colour.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.DisplayUtil;
import com.alvelix.delivery.common.utils.LogUtil;

public class DecorSimpleTab extends LinearLayout {

    private ColorStateList colorStateList;
    private String[] tabs;

    private float txtSizeSelectd;
    private float txtSizeUnSelected;

    private OnTabClickListener onTabClickListener;

    private Context context;

    public DecorSimpleTab(Context context) {
        this(context, null);
    }

    public DecorSimpleTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorSimpleTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);

        // Without attributes no tabs are built here; setTabs builds them later.
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecorSimpleTab);

            // Attributes are read by position in the DecorSimpleTab styleable: 0 colours, 1 tab
            // array, 2 selected size, 3 unselected size.
            colorStateList = typedArray.getColorStateList(0);

            int arrayId = typedArray.getResourceId(1, 0);
            // A resource id of 0 means the attribute is absent, which leaves the row without tabs.
            if(arrayId > 0) {
                tabs = context.getResources().getStringArray(arrayId);
            } else {
                tabs = null;
            }

            // Defaults are 10dp selected and 8dp unselected, converted to pixels because the sizes
            // are applied with COMPLEX_UNIT_PX.
            txtSizeSelectd = typedArray.getDimension(2, DisplayUtil.INSTANCE.dip2px(10));
            txtSizeUnSelected = typedArray.getDimension(3, DisplayUtil.INSTANCE.dip2px(8));

            typedArray.recycle();

            apply();
        }
    }

    private void apply() {
        if(tabs != null) {
            // Children alternate tab, separator, tab, so tab i sits at child index 2*i; three tabs
            // give five children.
            for(int i = 0; i < tabs.length; i++) {
                TextView item = new TextView(context);
                item.setClickable(true);
                item.setText(tabs[i]);
                // Tabs start unselected; none is selected until a tap or setCurrentTab.
                item.setSelected(false);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeUnSelected);
                item.setTextColor(colorStateList);
                addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item.setTag("tab");
                // Copy of the loop index for the click listener, reported as the tab's position in
                // the array.
                final int finalI = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSelected(item);

                        if(onTabClickListener != null) {
                            LogUtil.INSTANCE.logD("TAB", "DecorSimpleTab OnTabClick " + finalI);
                            onTabClickListener.OnTabClick(finalI);
                        }
                    }
                });

                // No separator follows the last tab.
                if(i < tabs.length - 1) {
                    TextView split = new TextView(context);
                    split.setText("/");
                    // Separators take the selected size and state and get no tag, so doSelected
                    // never resets them and they keep the selected look.
                    split.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSelectd);
                    split.setSelected(true);
                    split.setTextColor(colorStateList);
                    addView(split, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Rebuilds every child from the new array; a null array just empties the row. Any previous
     * selection is lost.
     */
    public void setTabs(String[] tabs) {
        this.tabs = tabs;
        removeAllViews();
        apply();
    }

    public void setCurrentTab(int index) {
        // Turns a tab index into its child index, skipping separators: tab 2 is child 4. An index
        // past the last tab is ignored, and the listener is not notified.
        index = index * 2;
        if(index < getChildCount()) {
            doSelected((TextView) getChildAt(index));
        }
    }

    /**
     * Only views tagged "tab" are reset below, which is why separators are left alone.
     */
    private void doSelected(TextView item) {
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSelectd);
        item.setSelected(true);

        int childCount = getChildCount();
        for(int j = 0; j < childCount; j++) {
            View v = getChildAt(j);
            if(v != item) {
                Object tag = v.getTag();
                if(tag != null && tag.equals("tab")) {
                    TextView vv = (TextView) v;
                    vv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeUnSelected);
                    vv.setSelected(false);
                }
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener{
        void OnTabClick(int index);
    }
}
