/*
 * Shows a loading placeholder. init reads an optional icon and starts it when it is a frame
 * animation, then chooses the message. A fixed text attribute wins; otherwise a string-array
 * resource is loaded into sloganTexts and one entry is picked at random. onViewInitialized runs
 * last, after the attributes are applied and the TypedArray is recycled, as a hook for subclasses.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alvelix.delivery.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnLoadingView extends MessageAndIconView {

    /**
     * Holds the slogans loaded from the array resource. It stays empty when a fixed text is set or
     * no array resource resolves.
     */
    protected List<String> sloganTexts = new ArrayList<>();

    public OnLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.on_loading_view_style);
    }

    public OnLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.piv__on_loading_view_def_style);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        isInEditMode();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.on_loading_view, defStyleAttr, defStyleRes);

        if (a.hasValue(R.styleable.on_loading_view_olv_drawable)) {
            Drawable drawable = a.getDrawable(R.styleable.on_loading_view_olv_drawable);
            if (drawable != null) {
                getIconView().setImageDrawable(drawable);
            }
            // A frame animation drawable has to be started explicitly, or only its first frame
            // shows.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animDrawable = (AnimationDrawable) drawable;
                animDrawable.start();
            }
        }

        if (a.hasValue(R.styleable.on_loading_view_olv_text)) {
            getMessageView().setText(a.getString(R.styleable.on_loading_view_olv_text));
        } else if (a.hasValue(R.styleable.on_loading_view_olv_slogan_text)) {
            String[] array = null;
            // Zero is the fallback when the attribute is not a resource reference. In that case
            // the resId > 0 check leaves the array null and no slogan is shown.
            int resId = a.getResourceId(R.styleable.on_loading_view_olv_slogan_text, 0);
            if (resId > 0) {
                array = context.getResources().getStringArray(resId);
            }
            if (array != null && array.length > 0) {
                sloganTexts.addAll(Arrays.asList(array));
            }
            // pick a random slogan
            if (sloganTexts != null && sloganTexts.size() > 0) {
                // Math.random() * 10000 truncates to 0 through 9999, and taking it modulo the
                // slogan count gives a valid index. For example, 7345 with 3 slogans gives 1. The
                // index is kept in layoutMode before the text is set.
                layoutMode = ((int) (Math.random() * 10000)) % sloganTexts.size();
                getMessageView().setText(sloganTexts.get(layoutMode));
            }
        }

        a.recycle();
        onViewInitialized();
    }

    /**
     * Empty by default; subclasses override it to adjust the view once init has finished.
     */
    protected void onViewInitialized() {

    }
}
