/*
 * Drawing view that keeps finished strokes in an off-screen bitmap the size of the view and draws
 * the stroke in progress as a Path on top. onTouchEvent builds the path from quadratic curves
 * through midpoints. On lift or cancel it paints the path into the bitmap and resets it.
 * ensureCache creates or resizes the bitmap before any use and scales old content into the new
 * size. setCachebBitmap loads a picture from a URL on a background thread and draws it into the
 * bitmap on the UI thread. clear repaints the bitmap white, and getBitmap returns the bitmap
 * itself rather than a copy.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

/**
 * Signature panel: the finger draws black strokes on a white picture that getBitmap() returns.
 */
public class SignView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    private float mLastX;
    private float mLastY;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void ensureCache() {
        // The size is at least 1x1, because createBitmap rejects a zero width or height, as seen
        // before layout.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        if (mCacheBitmap == null || mCacheBitmap.getWidth() != w || mCacheBitmap.getHeight() != h) {
            Bitmap old = mCacheBitmap;
            mCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCacheCanvas = new Canvas(mCacheBitmap);
            mCacheCanvas.drawColor(Color.WHITE);
            if (old != null) {
                // A resize stretches the old strokes into the new size; for example, a 400x200
                // bitmap drawn into 800x200 doubles in width.
                mCacheCanvas.drawBitmap(old, null, new Rect(0, 0, w, h), null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ensureCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureCache();
        // Finished strokes are drawn first, then the open stroke, so it shows while the finger is
        // still down.
        canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureCache();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end, so the line is smooth; from (0,0) to (10,20), the curve ends at (5,10).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the half segment left by the midpoint curve, then bakes the stroke into
                // the bitmap so onDraw no longer needs the path.
                mPath.lineTo(x, y);
                mCacheCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
            default:
                break;
        }
        // Stored after every event, so the next MOVE curves from this point.
        mLastX = x;
        mLastY = y;
        invalidate();
        // Always true, so this view takes the whole gesture.
        return true;
    }

    /** Wipes the panel white. */
    public void clear() {
        mPath.reset();
        ensureCache();
        mCacheCanvas.drawColor(Color.WHITE);
        invalidate();
    }

    /** Shows an earlier signature from this address under the new strokes; an unreadable one leaves the panel white. */
    public void setCachebBitmap(final String url) {
        // The network read runs off the UI thread, and the drawing is posted back because
        // mCacheCanvas is also used by touch handling and drawing on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // no earlier signature to show
                }
                final Bitmap loaded = bitmap;
                // A failed open, or a stream that BitmapFactory cannot decode, leaves bitmap null,
                // so nothing is drawn.
                if (loaded != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ensureCache();
                            // The picture is stretched to the whole panel and covers any strokes
                            // already finished; later strokes go on top of it.
                            mCacheCanvas.drawBitmap(loaded, null, new Rect(0, 0, mCacheBitmap.getWidth(), mCacheBitmap.getHeight()), null);
                            invalidate();
                        }
                    });
                }
            }
        }).start();
    }

    /** The drawn picture. */
    public Bitmap getBitmap() {
        ensureCache();
        // Callers get the live bitmap, which later strokes and clear change and a resize replaces.
        return mCacheBitmap;
    }
}
