/*
 * Keeps a card view with two text views in step with one RestaurantEntity. NAME00 goes into
 * nameView as is, and DCSL00 is formatted through the unit_box string resource into unitView.
 * setEntity, or a change reported by the observed entity, sets bit 0x1 in mDirtyFlags and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears those bits
 * under the instance lock and rewrites both texts, so every read and write of the flags shares
 * that one lock.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

public class RecyclerItemStoreSelectorBindingImpl extends RecyclerItemStoreSelectorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView unitView;

    public RecyclerItemStoreSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views of root into an array: index 0 is the card, and 1
        // and 2 are the name and unit views that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerItemStoreSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and slot 0 is the one setEntity registers the entity
        // in.
        super(bindingComponent, root, 1
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Tags used to find the views are cleared once each view is captured.
        this.cardView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.unitView = (android.widget.TextView) bindings[2];
        this.unitView.setTag(null);
        // The root is tagged with this binding before invalidateAll, so the first pass fills the
        // views even if no entity is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it replaces the all-ones start value and
                // any pending entity bit with 0x2, which alone forces a full pass that reads the
                // entity anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted and returns true. A non-null value of another type throws
        // ClassCastException, while null passes the cast and clears the entity.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity Entity) {
        // Observation moves to the new entity before it is stored, so changes from the old entity
        // stop marking this binding dirty.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before the rebind request, so the pass that follows sees the new
        // entity.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity Entity, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id reported by the entity returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity entity = mEntity;
        java.lang.String entityNAME00 = null;
        java.lang.String entityDCSL00 = null;
        java.lang.String unitViewPrizeEntityDcsl00concatUnitbox = null;

        // Either bit, 0x1 for the entity or 0x2 for a full refresh, selects the same work, so both
        // views are rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null entity both values stay null: nameView gets null text, and the
                    // unit_box format still runs with a null argument.
                    if (entity != null) {
                        // read entity.NAME00
                        entityNAME00 = entity.NAME00;
                        // read entity.DCSL00
                        entityDCSL00 = entity.DCSL00;
                    }


                    // read @{entity.DCSL00}
                    unitViewPrizeEntityDcsl00concatUnitbox = unitView.getResources().getString(R.string.unit_box, entityDCSL00);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, entityNAME00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, unitViewPrizeEntityDcsl00concatUnitbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
