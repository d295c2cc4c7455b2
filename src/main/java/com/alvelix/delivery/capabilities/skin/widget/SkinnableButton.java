/*
 * A button that records which resources its layout attributes named when it was inflated, then
 * applies them again each time skinnableView is called. Background, text colour and a custom
 * typeface attribute are tracked. When SkinManager reports the default skin, resources come from
 * the app itself; otherwise SkinManager resolves the same resource id from the active skin. The
 * constructor fills attrsBean, so skinnableView reads only what was captured at construction.
 */
package com.alvelix.delivery.capabilities.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.alvelix.delivery.capabilities.skin.SkinManager;
import com.alvelix.delivery.capabilities.skin.core.ViewsMatch;
import com.alvelix.delivery.capabilities.skin.model.AttrsBean;
import com.alvelix.delivery.common.R;

public class SkinnableButton extends AppCompatButton implements ViewsMatch {
    /**
     * Maps attribute ids to the resource ids found at construction; a result of 0 or less is read
     * below as "attribute not set".
     */
    private AttrsBean attrsBean = new AttrsBean();

    public SkinnableButton(Context context) {
        this(context, null);
    }

    public SkinnableButton(Context context, AttributeSet attrs) {
        // The theme's buttonStyle is the default style, so an unstyled instance still looks like a
        // regular button.
        this(context, attrs, R.attr.buttonStyle);
    }

    public SkinnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is only needed long enough to copy the resource ids into attrsBean, so it
        // is recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinnableButton, defStyleAttr, 0);
        attrsBean.saveViewResource(ta, R.styleable.SkinnableButton);
        ta.recycle();
    }

    @Override
    public void skinnableView() {
        // The styleable array holds attribute ids; indexing it with the background index gives the
        // attribute id that attrsBean uses as its key.
        int background = R.styleable.SkinnableButton[R.styleable.SkinnableButton_android_background];
        int backgroundResourceId = attrsBean.getViewResource(background);
        Log.e("SKIN", "2 backgroundResourceId " + backgroundResourceId);
        if (backgroundResourceId > 0) {
            if (SkinManager.getInstance().isDefaultSkin()) {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), backgroundResourceId));
            } else {
                // The skin can resolve a background to either an Integer colour or a Drawable, so
                // both cases are handled.
                Object backgroundObj = SkinManager.getInstance().getBackgroundOrSource(backgroundResourceId);
                if (backgroundObj instanceof Integer) {
                    setBackgroundColor((Integer) backgroundObj);
                } else {
                    setBackground((Drawable) backgroundObj);
                }
            }
        }

        // A colour state list is used, so pressed or disabled colours defined in the resource are
        // kept.
        int textColor = R.styleable.SkinnableButton[R.styleable.SkinnableButton_android_textColor];
        int textColorResourceId = attrsBean.getViewResource(textColor);
        if (textColorResourceId > 0) {
            if (SkinManager.getInstance().isDefaultSkin()) {
                setTextColor(ContextCompat.getColorStateList(getContext(), textColorResourceId));
            } else {
                setTextColor(SkinManager.getInstance().getColorStateList(textColorResourceId));
            }
        }

        int typeface = R.styleable.SkinnableButton[R.styleable.SkinnableButton_custom_typeface];
        int typefaceResourceId = attrsBean.getViewResource(typeface);
        // The typeface is reset to the default only under the default skin; under another skin
        // this attribute changes nothing.
        if (typefaceResourceId > 0 && SkinManager.getInstance().isDefaultSkin()) {
            setTypeface(Typeface.DEFAULT);
        }
    }
}
