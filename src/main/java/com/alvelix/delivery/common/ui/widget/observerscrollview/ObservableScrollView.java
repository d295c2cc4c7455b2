/*
 * Extends ScrollView so observers can follow scrolling and touch phases. Callbacks come from one
 * slot set by setScrollViewCallbacks plus a list grown by addScrollViewCallbacks; each dispatch
 * method notifies the slot first, then the list in order. onInterceptTouchEvent marks a touch
 * start, onScrollChanged reports each new Y and derives the direction, and onTouchEvent reports
 * the release along with that direction. When the content is at its top, a downward drag is
 * offered to a parent view group that may take over the gesture. With no callbacks registered, the
 * touch and scroll overrides fall straight through to ScrollView.
 */
package com.alvelix.delivery.common.ui.widget.observerscrollview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableScrollView extends ScrollView {

    /**
     * Last Y seen in onScrollChanged. It is updated only while a callback is registered, and it is
     * saved and restored with the instance state.
     */
    private int currentScrollY;
    /**
     * Direction of the most recent scroll step; stays null until the first change.
     */
    private ScrollState scrollState;

    /**
     * True from a down event until the following up or cancel, and passed to callbacks as the
     * dragging flag.
     */
    private boolean touchActive;
    private int previousScrollY;

    private ScrollViewCallbacks scrollViewCallbacks;
    private List<ScrollViewCallbacks> callbacksList;
    private ViewGroup touchInterceptionView;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState below. The superclass state is
        // restored after this view's own fields are read.
        SavedState ss = (SavedState) state;
        previousScrollY = ss.savedPreviousScrollY;
        currentScrollY = ss.scrollY;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.savedPreviousScrollY = previousScrollY;
        ss.scrollY = currentScrollY;
        return ss;
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Without callbacks the tracked Y is not updated, so getCurrentScrollY can lag behind the
        // real scroll position.
        if (hasNoCallbacks()) {
            return;
        }

        currentScrollY = y;
        // scrollStarted is true only for the first scroll change after a down event, so callbacks
        // see firstScroll as true once per gesture.
        dispatchScrollChanged(y, scrollStarted, touchActive);
        if (scrollStarted) {
            scrollStarted = false;
        }
        // A growing Y means the content moved up, and equal values keep the previous direction.
        // For example, 100 then 140 gives UP, and 140 then 90 gives DOWN.
        if (previousScrollY < y) {
            scrollState = ScrollState.UP;
        } else if (y < previousScrollY) {
            scrollState = ScrollState.DOWN;
        }

        previousScrollY = y;
    }


    /**
     * Set on each down event and cleared after the first scroll change is dispatched.
     */
    private boolean scrollStarted;
    /**
     * Set once the parent has taken the gesture. Further moves at the top then return false until
     * up or cancel clears it.
     */
    private boolean interceptingTouch;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (hasNoCallbacks()) {
            return super.onInterceptTouchEvent(ev);
        }

        // Catching the down event in the intercept step sees the gesture start even if a child
        // goes on to consume the touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
            scrollStarted = true;
            dispatchDownMotionEvent();
        }

        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Copy of the previous move event, used to compute the vertical finger delta.
     */
    private MotionEvent lastEvent;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 如果没有回调事件,不进行拦截
        if (hasNoCallbacks()) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // On the first move the event is compared with itself, so the delta is zero.
                if (lastEvent == null) {
                    lastEvent = ev;
                }
                // dy is positive when the finger moves down. Subtracting it from the scroll Y
                // predicts the new position, so a result at or below 0 means the content would
                // pass its top. For example, Y 10 with dy 15 gives -5.
                float dy = ev.getY() - lastEvent.getY();
                lastEvent = MotionEvent.obtainNoHistory(ev);

                if (getCurrentScrollY() - dy <= 0) {
                    // 到达顶部时,交给父布局判断是否拦截
                    if (interceptingTouch) {
                        return false;
                    }

                    // Falls back to the direct parent when no interception view group was set.
                    ViewGroup viewGroup = touchInterceptionView;
                    if (viewGroup == null) {
                        viewGroup = (ViewGroup) getParent();
                    }

                    float offsetX = 0;
                    float offsetY = 0;
                    // Sums each view's offset minus its scroll from this view up to the target,
                    // converting the event into the target's coordinates. For example, this view
                    // at top 50 inside a child at top 30 with no scroll gives offsetY 80.
                    for (View v = this; v != null && v != viewGroup; v = (View) v.getParent()) {
                        offsetX += v.getLeft() - v.getScrollX();
                        offsetY += v.getTop() - v.getScrollY();
                    }

                    final MotionEvent event = MotionEvent.obtainNoHistory(ev);
                    event.offsetLocation(offsetX, offsetY);
                    // If the target wants the gesture, a copy turned into a down event is posted
                    // to it so it starts its own gesture. This view returns false to stop handling
                    // the move.
                    if (viewGroup.onInterceptTouchEvent(event)) {
                        interceptingTouch = true;
                        event.setAction(MotionEvent.ACTION_DOWN);
                        final ViewGroup target = viewGroup;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                target.dispatchTouchEvent(event);
                            }
                        });
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the gesture state so the next gesture starts fresh, then reports the last
                // direction.
                interceptingTouch = false;
                touchActive = false;
                lastEvent = null;
                dispatchUpOrCancelMotionEvent(scrollState);
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动接口
     */
    public void setScrollViewCallbacks(ScrollViewCallbacks listener) {
        scrollViewCallbacks = listener;
    }

    /**
     * 添加滚动接口
     */
    public void addScrollViewCallbacks(ScrollViewCallbacks listener) {
        // The list is created on first use, and a listener added twice is notified twice.
        if (callbacksList == null) {
            callbacksList = new ArrayList<ScrollViewCallbacks>();
        }
        callbacksList.add(listener);
    }

    /**
     * 设置拦截点击事件的父布局
     *
     * @param viewGroup 父布局
     */
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionView = viewGroup;
    }

    /**
     * 垂直滚动到
     */
    public void scrollVerticallyTo(int y) {
        scrollTo(0, y);
    }

    /**
     * 获取当前滚动条Y坐标
     */
    public int getCurrentScrollY() {
        return currentScrollY;
    }


    private boolean ignoreScrollByFocus;

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rectangle) {
        // When set, focus changes do not scroll a focused child into view.
        if (ignoreScrollByFocus) {
            return 0;
        } else {
            return super.computeScrollDeltaToGetChildRectOnScreen(rectangle);
        }
    }

    /**
     * 分发DownMotionEvent
     */
    private void dispatchDownMotionEvent() {
        if (this.scrollViewCallbacks != null) {
            this.scrollViewCallbacks.onDownMotionEvent();
        }
        if (this.callbacksList != null) {
            for (int i = 0; i < this.callbacksList.size(); ++i) {
                this.callbacksList.get(i).onDownMotionEvent();
            }
        }

    }

    /**
     * 分发ScrollChanged
     */
    private void dispatchScrollChanged(int scrollY, boolean firstScroll, boolean touchActive) {
        if (this.scrollViewCallbacks != null) {
            this.scrollViewCallbacks.onScrollChanged(scrollY, firstScroll, touchActive);
        }
        if (this.callbacksList != null) {
            for (int i = 0; i < this.callbacksList.size(); ++i) {
                this.callbacksList.get(i).onScrollChanged(scrollY, firstScroll, touchActive);
            }
        }

    }

    /**
     * 分发UpOrCancelMotionEvent
     */
    private void dispatchUpOrCancelMotionEvent(ScrollState scrollState) {
        if (this.scrollViewCallbacks != null) {
            this.scrollViewCallbacks.onUpOrCancelMotionEvent(scrollState);
        }
        if (this.callbacksList != null) {
            for (int i = 0; i < this.callbacksList.size(); ++i) {
                this.callbacksList.get(i).onUpOrCancelMotionEvent(scrollState);
            }
        }

    }

    /**
     * 是否没有滚动回调
     */
    private boolean hasNoCallbacks() {
        return (this.scrollViewCallbacks == null) && (this.callbacksList == null);
    }

    public void setIgnoreScrollByFocusChanged(boolean ignoreScrollByFocus) {
        this.ignoreScrollByFocus = ignoreScrollByFocus;
    }

    /**
     * Carries both Y values across state save and restore.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int savedPreviousScrollY;
        int scrollY;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The fields must be read in the same order that writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPreviousScrollY = in.readInt();
            scrollY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPreviousScrollY);
            out.writeInt(scrollY);
        }

        static class SavedStateCreator implements Parcelable.Creator<SavedState> {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }

    }
}
