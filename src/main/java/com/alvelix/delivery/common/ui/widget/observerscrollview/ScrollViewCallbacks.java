/*
 * Callbacks fired for a touch start, for a touch release with the last scroll direction, and for
 * each scroll position change.
 */
package com.alvelix.delivery.common.ui.widget.observerscrollview;

public interface ScrollViewCallbacks {

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);

    void onScrollChanged(int currentY, boolean firstScroll, boolean dragging);

}
