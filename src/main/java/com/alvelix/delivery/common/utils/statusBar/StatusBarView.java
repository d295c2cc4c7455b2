/*
 * A View subclass that adds no drawing, measuring or state of its own. Its three constructors only
 * pass their arguments to View, so it can be created from code or inflated from XML.
 */
package com.alvelix.delivery.common.utils.statusBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
