/*
 * Fills a strip at the top of the canvas with a single color, sized to the status bar. The size
 * comes from DisplayUtil's display width and status bar height rather than from the drawable's
 * bounds, and alpha and color-filter changes are ignored.
 */
package com.alvelix.delivery.ui.widget.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.alvelix.delivery.common.utils.DisplayUtil;

/**
 * 功能描述：状态栏
 */
public class StatusBarDrawable extends Drawable {

    private Paint paint = new Paint();

    public StatusBarDrawable(int color) {
        paint.setColor(color);
    }

    /**
     * Draws from the canvas origin at the full display width and status bar height, so setBounds
     * does not change what is painted.
     */
    @Override
    public void draw(Canvas canvas) {

        /**
         * 主要是给状态栏一个底色
         */
        canvas.drawRect(0, 0, DisplayUtil.INSTANCE.getDisplayMetrics().widthPixels, DisplayUtil.INSTANCE.getStatusBarHeight(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // UNKNOWN because the alpha of the given color is never checked.
        return PixelFormat.UNKNOWN;
    }
}
