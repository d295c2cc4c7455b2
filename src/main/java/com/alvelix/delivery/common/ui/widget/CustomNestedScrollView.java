/*
 * A NestedScrollView whose only change is in saving state; each constructor passes straight
 * through to the parent.
 */
package com.alvelix.delivery.common.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that discards its saved state below Android 6.0.
 */
public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @Nullable
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // On API levels below 23 the state from super is still built but replaced with the empty
        // state, so the scroll position is not restored after recreation there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            parcelable = BaseSavedState.EMPTY_STATE;
        }
        return parcelable;
    }

}
