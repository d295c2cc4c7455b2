/*
 * TextView that sets the given letter and becomes visible on show, or goes GONE on hide.
 * LetterIndexBar calls show for each newly touched letter and hide when the touch ends.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Large letter shown over the list while a finger moves along the LetterIndexBar.
 */
public class LetterIndexFloat extends AppCompatTextView {

    public LetterIndexFloat(Context context) {
        super(context);
    }

    public LetterIndexFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String letter) {
        setText(letter);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE also gives up the view's space in its parent's layout.
        setVisibility(View.GONE);
    }
}
