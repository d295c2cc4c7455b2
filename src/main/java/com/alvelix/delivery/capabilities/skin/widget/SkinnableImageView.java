/*
 * An image view that records the resource its src attribute named when it was inflated and sets
 * that image again when skinnableView is called. Under the default skin the drawable is loaded
 * from the app's own resources. Under any other skin, SkinManager resolves the same id from
 * drawable or mipmap resources. The result can be a colour or a drawable.
 */
package com.alvelix.delivery.capabilities.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alvelix.delivery.capabilities.skin.SkinManager;
import com.alvelix.delivery.capabilities.skin.core.ViewsMatch;
import com.alvelix.delivery.capabilities.skin.model.AttrsBean;
import com.alvelix.delivery.common.R;

public class SkinnableImageView extends AppCompatImageView implements ViewsMatch {
    private AttrsBean attrsBean = new AttrsBean();

    public SkinnableImageView(Context context) {
        this(context, null);
    }

    public SkinnableImageView(Context context, AttributeSet attrs) {
        // No default style attribute is passed, so only the layout attributes and the view's theme
        // apply.
        this(context, attrs, 0);
    }

    public SkinnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableImageView, defStyleAttr, 0);
        attrsBean.saveViewResource(ta, R.styleable.SkinnableImageView);
        // Recycled once the src resource id has been copied into attrsBean.
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // Looks up the src attribute id, which is the key attrsBean stores the src resource id
        // under.
        int src = R.styleable.SkinnableImageView[R.styleable.SkinnableImageView_android_src];
        int srcId = attrsBean.getViewResource(src);
        Log.e("SKIN", "2 srcId " + srcId);
        // Nothing is changed when the layout gave no src resource.
        if (srcId > 0) {
            if (SkinManager.getInstance().isDefaultSkin()) {
                // The src resource is applied as the image content.
                setImageDrawable(ContextCompat.getDrawable(getContext(), srcId));
            } else {
                // This lookup differs from the background lookup used by the other skinnable
                // views, because the src may come from a drawable or a mipmap.
                Object backgroundObj = SkinManager.getInstance().getDrawableOrMipMap(srcId);
                // A skin may supply a colour Integer in place of a drawable, so it is shown as a
                // colour drawable.
                if (backgroundObj instanceof Integer) {
                    setImageDrawable(new ColorDrawable((Integer) backgroundObj));
                } else {
                    setImageDrawable((Drawable) backgroundObj);
                }
            }
        }
    }
}
