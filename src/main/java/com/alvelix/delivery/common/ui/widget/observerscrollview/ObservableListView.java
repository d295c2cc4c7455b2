/*
 * Reports a touch gesture to one listener: onTouchEvent marks the gesture's start and end,
 * onScrollChanged turns the first row's position into an offset and a direction, and the up or
 * cancel report hands over the last direction seen. Nothing is reported until
 * setScrollViewCallbacks supplies a listener.
 */
package com.alvelix.delivery.common.ui.widget.observerscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that reports touch-down, scroll changes and touch end to one ScrollViewCallbacks, as
 * ObservableScrollView does for a ScrollView. The scroll offset is estimated from the first
 * visible row.
 */
public class ObservableListView extends ListView {

    /**
     * Null means no reports are sent; setting it again replaces the previous listener.
     */
    private ScrollViewCallbacks scrollViewCallbacks;
    /**
     * Stays null until the offset first changes, so an up or cancel before any scroll passes null.
     */
    private ScrollState scrollState;
    /**
     * The offset from the previous scroll report, used to pick the direction.
     */
    private int previousScrollY;
    /**
     * True from a down event until the matching up or cancel.
     */
    private boolean touchActive;
    /**
     * A down event sets this and the next scroll report clears it, so only the first report of a
     * gesture carries true.
     */
    private boolean scrollStarted;

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks listener) {
        scrollViewCallbacks = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The first child is the first visible row; an empty list has none, so no report is made.
        View first = getChildAt(0);
        if (scrollViewCallbacks == null || first == null) {
            return;
        }
        // Example: first visible position 3, row height 100 px and row top at -40 give 3 × 100 +
        // 40 = 340.
        int scrollY = getFirstVisiblePosition() * first.getHeight() - first.getTop();
        scrollViewCallbacks.onScrollChanged(scrollY, scrollStarted, touchActive);
        scrollStarted = false;
        // An unchanged offset keeps the previous direction; a growing offset counts as UP and a
        // shrinking one as DOWN.
        if (previousScrollY < scrollY) {
            scrollState = ScrollState.UP;
        } else if (scrollY < previousScrollY) {
            scrollState = ScrollState.DOWN;
        }
        previousScrollY = scrollY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchActive = true;
                    scrollStarted = true;
                    scrollViewCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchActive = false;
                    scrollViewCallbacks.onUpOrCancelMotionEvent(scrollState);
                    break;
                default:
                    break;
            }
        }
        // The event always reaches ListView, so scrolling and item clicks keep working; the
        // reports never consume it.
        return super.onTouchEvent(ev);
    }
}
