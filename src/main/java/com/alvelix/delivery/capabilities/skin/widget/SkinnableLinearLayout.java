/*
 * A linear layout that records the background resource named in its layout and applies it again
 * when skinnableView is called. Under the default skin it loads that drawable from the app's
 * resources. Otherwise it asks SkinManager for the skin's version of the same id, which may come
 * back as a colour or a drawable.
 */
package com.alvelix.delivery.capabilities.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alvelix.delivery.capabilities.skin.SkinManager;
import com.alvelix.delivery.capabilities.skin.core.ViewsMatch;
import com.alvelix.delivery.capabilities.skin.model.AttrsBean;
import com.alvelix.delivery.common.R;

public class SkinnableLinearLayout extends LinearLayout implements ViewsMatch {
    private AttrsBean attrsBean = new AttrsBean();

    public SkinnableLinearLayout(Context context) {
        this(context, null);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs) {
        // No default style attribute is passed, so only the layout attributes and the theme apply.
        this(context, attrs, 0);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableLinearLayout, defStyleAttr, 0);
        attrsBean.saveViewResource(ta, R.styleable.SkinnableLinearLayout);
        // Recycled once the background resource id has been copied into attrsBean.
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // Gives the background attribute id, which is the key attrsBean stores the resource id
        // under.
        int background = R.styleable.SkinnableLinearLayout[R.styleable.SkinnableLinearLayout_android_background];
        int backgroundResourceId = attrsBean.getViewResource(background);
        Log.e("SKIN", "2 backgroundResourceId " + backgroundResourceId);
        // A layout without a background resource is left unchanged.
        if (backgroundResourceId > 0) {
            if (SkinManager.getInstance().isDefaultSkin()) {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResourceId));
            } else {
                // An Integer result is applied as a plain colour; any other result is cast to
                // Drawable.
                Object backgroundObj = SkinManager.getInstance().getBackgroundOrSource(backgroundResourceId);
                if (backgroundObj instanceof Integer) {
                    setBackgroundColor((Integer) backgroundObj);
                } else {
                    setBackground((Drawable) backgroundObj);
                }
            }
        }
    }
}
