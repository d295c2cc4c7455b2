/*
 * A ListView that draws a copy of the current section's header over the top of the list while it
 * scrolls. It registers itself as its own scroll listener and forwards every event to any listener
 * the client sets. On each scroll, onScroll asks the PinnedSectionAdapter for the section of the
 * first visible row, gets and lays out that section's header view, computes an upward offset when
 * the next section's header pushes in, and hides the in-list header that the copy covers.
 * dispatchDraw then paints the pinned view at that offset. Nested listener classes turn raw click
 * positions into a section and an index.
 */
package com.alvelix.delivery.ui.widget.pinnedheaderlistview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.alvelix.delivery.common.ui.widget.observerscrollview.ObservableListView;

/**
 * List view that pins the header of the current section at the top
 */
public class PinnedHeaderListView extends ObservableListView implements AbsListView.OnScrollListener {

    /**
     * Width measure mode saved in onMeasure and reused when measuring the pinned header.
     */
    private int mWidthMode;
    private int mHeightMode;
    /**
     * Pinned header currently drawn; null means nothing is pinned. It is also handed back to the
     * adapter as the convertView for reuse.
     */
    private View headerView;
    /**
     * Vertical shift in pixels for drawing the pinned header: 0 normally, negative while the next
     * section's header pushes it up.
     */
    private float headerOffset;
    private PinnedSectionAdapter sectionAdapter;
    /**
     * View type of the section last pinned; when it changes, the old view is not offered for
     * reuse.
     */
    private int currentSectionViewType = 0;
    /**
     * Client listener that onScroll and onScrollStateChanged call first.
     */
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean pinHeaders = true;

    /**
     * Section whose header was last laid out; a change forces a fresh layout.
     */
    private int currentSectionIndex = 0;

    public PinnedHeaderListView(Context context) {
        super(context);
        // super is used because the override below only stores the client's listener and would not
        // install this one.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean pinHeaders){
        this.pinHeaders = pinHeaders;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headerView = null;
        // The cast requires every adapter set here to implement PinnedSectionAdapter; clearing the
        // pinned view makes it rebuild from the new adapter.
        sectionAdapter = (PinnedSectionAdapter)adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(mOnScrollListener != null){
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Nothing is pinned with no data, with pinning off, or while list header views are still
        // at the top; rows hidden by an earlier pass are shown again.
        if (sectionAdapter == null || sectionAdapter.getCount() == 0 || !pinHeaders || firstVisibleItem < this.getHeaderViewsCount()) {
            headerView = null;
            headerOffset = 0.0f;
            int last = firstVisibleItem + visibleItemCount;
            for (int i = firstVisibleItem; i < last; ++i) {
                View child = this.getChildAt(i - firstVisibleItem);
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        // Skips the list header views so the position indexes the section adapter; with 2 header
        // views, first visible item 5 becomes adapter position 3.
        firstVisibleItem = firstVisibleItem - this.getHeaderViewsCount();

        int sectionIndex = sectionAdapter.getSectionForPosition(firstVisibleItem);
        if (sectionIndex == -1) {
            return; // no sections for the list
        }

        int sectionViewType = sectionAdapter.getSectionViewType(sectionIndex);

        View testHeaderView;
        // The old view is reused only when the section view type is unchanged, so the adapter
        // never gets a convertView of another type.
        if (currentSectionViewType == sectionViewType) {
            testHeaderView = headerView;
        } else {
            currentSectionViewType = sectionViewType;
            testHeaderView = null;
        }

        headerView = getSectionHeaderView(sectionIndex, testHeaderView);
        ensureHeaderLaidOut(headerView);

        headerOffset = 0.0f;
        // Scans the visible rows for section headers to decide how the pinned copy meets them.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; ++i) {

                if (sectionAdapter.isSectionHeader(i)) {
                    // Child indexes count from the first visible row, hence the subtraction.
                    View header = this.getChildAt(i - firstVisibleItem);
                    float headerTop = header.getTop();
                    float pinnedHeaderHeight = headerView.getMeasuredHeight();
                    header.setVisibility(View.VISIBLE);
                    // A header below the top but within the pinned height pushes the copy up: top
                    // 30 and height 48 give an offset of -18, so the copy's bottom meets the
                    // header's top.
                    if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                        headerOffset = headerTop - header.getHeight();
                    } else if (headerTop <= 0) {
                        // A header at or above the top is hidden because the pinned copy is drawn
                        // in its place.
                        header.setVisibility(View.INVISIBLE);
                    }
                }
        }
        // Forces a redraw so dispatchDraw paints the header at the new offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(mOnScrollListener != null){
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private View getSectionHeaderView(int sectionIndex, View oldView) {
        // A new layout is needed when the section changes or when no old view is passed, since the
        // adapter then builds a new one.
        boolean shouldLayout = sectionIndex != currentSectionIndex || oldView == null;

        View view = sectionAdapter.getSectionHeaderView(sectionIndex, oldView, this);
        if (shouldLayout) {
            // a new section, thus a new header. We should lay it out again
            ensureHeaderLaidOut(view);
            currentSectionIndex = sectionIndex;
        }
        return view;
    }

    private void ensureHeaderLaidOut(View headerView) {
        measureAndLayout(headerView, false);
    }

    /**
     * Measures at the list's width with the saved width mode. Height is exact when the layout
     * params give a positive height, otherwise unconstrained so the view takes its natural height.
     * forceLayout skips the isLayoutRequested check.
     */
    private void measureAndLayout(View child, boolean forceLayout) {
        if (child.isLayoutRequested() || forceLayout) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), mWidthMode);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int height = 0;
            if (layoutParams != null && layoutParams.height > 0) {
                height = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            child.measure(widthSpec, height);
            // Laid out at the origin because dispatchDraw places it by translating the canvas.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (headerView != null) {
            // The list width can change with the configuration, so the header is measured again
            // even if it requested no layout.
            measureAndLayout(headerView, true);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned header is painted over them.
        super.dispatchDraw(canvas);

        if (sectionAdapter == null) {
            return;
        }
        if(!this.pinHeaders){
            return;
        }

        if (headerView != null) {
            int saveCount = canvas.save();
            canvas.translate(0, headerOffset);
            // Clipping to the header's measured height keeps anything drawn outside it from
            // showing over the list.
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight()); // needed
            headerView.draw(canvas);
            // Undoes the translation and clip so drawing after this is not shifted.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores the listener instead of replacing this view's own, so pinning keeps working.
        mOnScrollListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for measureAndLayout, which measures the header with the same width mode.
        mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    /**
     * Methods to implement the PinnedSectionAdapter. If the user is not changing
     * those methods is safe to extend SectionedListAdapter.
     */
    public interface PinnedSectionAdapter {

        /**
         * Return the number of items
         * @return result
         */
        int getCount();

        /**
         * Return the section index for the given position
         * @param position index of the item
         * @return result
         */
        int getSectionForPosition(int position);

        /**
         * Return the view for a given section
         * @param section section to use
         * @param convertView view to reused null if a new one must be created
         * @param parent parent view
         * @return result
         */
        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        /**
         * Return the integer for the viewType of given section
         */
        int getSectionViewType(int section);

        /**
         * Return true if the given position is the index of a section
         * @param position index of the item
         * @return result
         */
        boolean isSectionHeader(int position);

    }

    /*
     *
     * ITEM CLICK
     */
    public abstract static class ItemLongClickListener implements AdapterView.OnItemLongClickListener{};
    /**
     * Maps a flat click position to a section and an in-section index. It expects the adapter, or
     * the one wrapped by HeaderViewListAdapter, to be a SectionedListAdapter.
     */
    public abstract static class OnSectionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            SectionedListAdapter adapter;
            int x=0;
            // Exact class match: when header or footer views are present, the list wraps the
            // adapter in HeaderViewListAdapter, and x then counts the header views.
            if(parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)){
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)parent.getAdapter();
                adapter = (SectionedListAdapter)headerAdapter.getWrappedAdapter();
                x = headerAdapter.getHeadersCount();
                if(position < x){
                    this.onHeaderViewClick(parent, view, position, id);
                    return;
                }else if(position >= (headerAdapter.getHeadersCount()+adapter.getCount())){
                    // Positions past the adapter's rows belong to footer views, and these are also
                    // reported through onHeaderViewClick.
                    this.onHeaderViewClick(parent, view, position, id);
                    return;
                }
            }else{
                adapter = (SectionedListAdapter)parent.getAdapter();
            }


            int adapterPosition = position-x;
            int section = adapter.getSectionForPosition(adapterPosition);
            int index = adapter.getPositionInSection(adapterPosition);

            // getPositionInSection returns -1 for a section's header row, e.g. adapter position 0.
            if(index == -1){
                onSectionHeaderClick(parent, view, section, position, id);
            }else{
                onSectionItemClick(parent, view, section, index, position, id);
            }
        }

        public abstract void onHeaderViewClick(AdapterView<?> parent, View view, int position, long id);
        public abstract void onSectionHeaderClick(AdapterView<?> parent, View view, int section, int position, long id);
        public abstract void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, int position, long id);

    }
    /**
     * This overload accepts only the section-aware listener type.
     */
    public void setOnItemClickListener(final OnSectionItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(final ItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
    }
}
