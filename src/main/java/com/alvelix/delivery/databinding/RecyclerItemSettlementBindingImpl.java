/*
 * Shows a SettlementEntity's name and toggles a check mark by its selected flag, tracking separate
 * dirty bits so that a selection change alone skips the name. setEntity raises 0x1; the entity
 * reporting a whole change raises 0x1, and a change to property id 1 raises 0x2; invalidateAll
 * raises 0x4. executeBindings swaps the bits out under the lock, reads selected under mask 0x7 and
 * name under mask 0x5, then writes only the views those masks allow.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a settlement or date-range choice of a list dialog: its name and a check mark shown while it is selected.
 */
public class RecyclerItemSettlementBindingImpl extends RecyclerItemSettlementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RecyclerItemSettlementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, then each tagged or id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the LinearLayout root, 1 the name text and 2 the check mark; the super count of 1
     * is the one observed field, matching registration slot 0 in setEntity.
     */
    private RecyclerItemSettlementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags from the layout are cleared once the views are found, and setRootTag links this
        // binding to the root before the first invalidateAll.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, so the first pass writes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for other ids; a value that is not a SettlementEntity throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 10 is the variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bean.SettlementEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bean.SettlementEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bean.SettlementEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base binding for a rebind; other property ids return false and
     * refresh nothing.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bean.SettlementEntity Entity, int fieldId) {
        // 0: whole entity changed, 1: "selected" changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits out in one locked step keeps changes that arrive during the view
        // writes for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text1 = null;
        com.alvelix.delivery.bean.SettlementEntity entity = mEntity;
        boolean entitySelected = false;

        // A null entity leaves selected false, so the check mark is hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            if (entity != null) {
                // read entity.selected
                entitySelected = entity.getSelected();
            }
        }
        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x5L) != 0) {
            if (entity != null) {
                // read entity.name
                text1 = entity.name;
            }
        }
        // 0x7 covers every bit, so any change re-applies visibility; INVISIBLE keeps the mark's
        // space in the layout while it is hidden.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(entitySelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        // 0x5 holds only the entity and catch-all bits. After a selection-only change the dirty
        // value is 0x2, and 0x2 & 0x5 is 0, so the name text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): entity.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
