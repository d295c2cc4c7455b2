/*
 * Flattens sections into one list in which each section is a header row followed by its item rows.
 * Subclasses supply section counts, item counts, items and views. This class maps a flat position
 * to a section and an index by counting through the sections, caching counts and lookups in sparse
 * arrays. reset clears every cache and is called by notifyDataSetChanged and
 * notifyDataSetInvalidated, so data changes must go through those two methods to keep the caches
 * correct.
 */
package com.alvelix.delivery.ui.widget.pinnedheaderlistview;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedListAdapter extends BaseAdapter implements
        PinnedHeaderListView.PinnedSectionAdapter {

    /**
     * Never assigned here, so both stay 0 and every item and every section reports type 0 before
     * the header offset.
     */
    private static int itemViewType;
    private static int headerViewType;

    /**
     * Cache size for the list.
     */
    private int mCount;

    /**
     * Cache of the number of sections
     */
    private int sectionCount;
    
    /**
     * Cache from flat position to index within its section.
     */
    private SparseIntArray itemIndexCache   = new SparseIntArray();
    /**
     * Cache from flat position to section index.
     */
    private SparseIntArray sectionIndexCache = new SparseIntArray();
    /**
     * Cache from section to its item count, header row excluded.
     */
    private SparseIntArray sectionSizeCache = new SparseIntArray();

    public SectionedListAdapter(){
        reset();
    }

    /**
     * Will reset the mCount and cache so that any call after this will
     * recompute those values.
     * This is call internally when notifyDataSetChanged() or notifyDataSetInvalidated
     * is called.
     */
    public void reset() {
        sectionIndexCache.clear();
        itemIndexCache.clear();
        sectionSizeCache.clear();
        // -1 marks both counts as not yet computed, so the getters recompute them on their next
        // call.
        mCount = -1;
        sectionCount = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        reset();
        // The caches are cleared before observers are told, so the list's next queries see the new
        // counts.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        reset();
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if(mCount >= 0){
            return mCount;
        }

        int count = 0;
        // Each section adds its items plus one header row; sections of 2 and 3 items give 7.
        for (int section = 0; section < getSectionCount(); section++) {
            count += getSectionItemCount(section);
            //Add 1 for section header
            count+=1;
        }
        mCount = count;

        return count;
    }

    public final Object getItem(final int position) {
        // For a header row the index is -1, so getItemInSection receives -1.
        return getItemInSection(getSectionForPosition(position), getPositionInSection(position));
    }

    public final long getItemId(final int position) {
        if (this.isSectionHeader(position)) {
            // Header rows ask for the id at index 0 of their section.
            return getItemIdInSection(getSectionForPosition(position), 0);
        } else {
            return getItemIdInSection(getSectionForPosition(position), getPositionInSection(position));
        }
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        if (this.isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        } else {
            return getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
        }
    }

    public final int getItemViewType(final int position) {
        if (this.isSectionHeader(position)) {
            // Header types are placed after the item-type count; with the defaults items are
            // type 0 and headers type 1.
            return getItemViewTypeCount() + getSectionViewType(getSectionForPosition(position));
        } else {
            return getItemViewTypeInSection(getSectionForPosition(position), getPositionInSection(position));
        }
    }

    public final int getViewTypeCount() {
        // With the defaults this gives 2 types, items 0 and headers 1.
        return getHeaderViewTypeCount() + getItemViewTypeCount();
    }

    /**
     * Return the total number of sections
     * @return result
     */
    public abstract int computeSectionCount();
    
    private int getSectionCount() {
        if(sectionCount >= 0) return sectionCount;
        sectionCount = computeSectionCount();
        return sectionCount;
    }

    /**
     * Return the number of items in a section
     * @param section section to use
     * @return result
     */
    public abstract int computeSectionItemCount(int section);
    
    private int getSectionItemCount(int section) {
        // Counts are cached per section, with -1 as the miss marker.
        Integer cachedSectionSize = sectionSizeCache.get(section, -1);
        if(cachedSectionSize !=-1 ) return cachedSectionSize;
        
        int result = computeSectionItemCount(section);
        sectionSizeCache.put(section, result);
        return result;
    }
    
    public final int getSectionForPosition(int position) {
        Integer cachedSectionForPosition = sectionIndexCache.get(position, -1);
        
        if(cachedSectionForPosition != -1) return cachedSectionForPosition;
        
        int result = 0;
        int offset = 0;
        // Each section spans its items plus its header; sizes 2 and 3 give spans 0–2 and 3–6, so
        // position 4 is in section 1.
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getSectionItemCount(section) + 1;
            if (position >= offset
                    && position < (offset + size)) {
                result = section;
                sectionIndexCache.put(position, result);
                break;
            } else {
                offset += size;
            }
        }

        // A position beyond the last section matches no span and returns 0 without being cached.
        return result;
    }

    public int getPositionInSection(int position) {
        Integer cachedPositionInSection = itemIndexCache.get(position, -1);
        if(cachedPositionInSection != -1) return cachedPositionInSection;

        int result = 0;
        int offset = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getSectionItemCount(section) + 1;
            if (position >= offset
                    && position < (offset + size)) {
                // The first row of a span is the header, so with spans 0–2 and 3–6 position 3
                // gives -1 and position 4 gives 0. A header's -1 equals the miss marker, so header
                // lookups are recomputed on each call.
                result = position - offset - 1;
                itemIndexCache.put(position, result);
                break;
            } else {
                offset += size;
            }
        }

        return result;
    }
    /**
     * Inverse of the two lookups: adds each earlier section's header and items, then this
     * section's header; with sizes 2 and 3, section 1 index 0 gives flat position 4.
     */
    public int getFlatPosition(int section, int position){
        int offset = 0;
        for(int x=0;x<section;x++){
            offset+=1;// header
            offset += getSectionItemCount(x);
        }
        offset +=1;// header
        offset += position;
        return offset;
    }
    public final boolean isSectionHeader(final int position) {
        int offset = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Headers sit at span starts, so once the position falls behind an offset it cannot be
            // a header; positions past every section also give false.
            if (position == offset) {
                return true;
            } else if (position < offset) {
                return false;
            }

            offset += getSectionItemCount(section) + 1;
        }

        return false;
    }

    // Methods to Override
    public abstract Object getItemInSection(int section, int position);

    public abstract long getItemIdInSection(int section, int position);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    // Methods for Extension
    public int getItemViewTypeCount(){
        // Item types must stay below this count, because header types are numbered from it upward.
        return 1;
    }

    public int getHeaderViewTypeCount(){
        // getSectionViewType must stay below this count to keep every type under getViewTypeCount.
        return 1;
    }

    // Methods for Extension
    public int getItemViewTypeInSection(int section, int position){
        return itemViewType;
    }

    public int getSectionViewType(int section){
        return headerViewType;
    }
}
