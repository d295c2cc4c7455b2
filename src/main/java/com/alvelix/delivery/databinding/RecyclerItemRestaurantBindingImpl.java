/*
 * Concrete restaurant row binding: it collects the root FrameLayout and one TextView, watches the
 * assigned RestaurantEntity, and shows its NAME00 field in that TextView. setEntity and
 * onChangeEntity set dirty bits under the instance lock and request a rebind. executeBindings
 * later takes and clears those bits and, if either low bit is set, copies the name into the view.
 * The constructor's invalidateAll forces one such pass before any entity exists.
 */
package com.alvelix.delivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerItemRestaurantBindingImpl extends RecyclerItemRestaurantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // bit 0: entity changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public RecyclerItemRestaurantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the tagged views under root; with no includes or
        // id table, slot 0 holds the FrameLayout and slot 1 the TextView, as the casts below
        // expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRestaurantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the single observed object, which setEntity
        // registers at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        // The tag only served to locate the view during mapping, so it is cleared once the
        // reference is kept.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView) bindings[1]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the TextView even while the entity is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending entity bit with the full-rebind bit;
                // executeBindings tests both bits with the same mask, so nothing is skipped.
                mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same id setEntity passes to notifyPropertyChanged; any other id is left
        // unhandled and false is returned.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity Entity) {
        // Moves the change listener at local field 0 from the previous entity to this one, so
        // later notifications from it reach onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The TextView is not touched here; the new name appears only when executeBindings runs.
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
        // Only a change reported with field id 0 marks the row dirty; any other property id
        // returns false and triggers no rebind.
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
            // Taking and clearing the flags inside the lock means a setEntity that arrives during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity entity = mEntity;
        java.lang.String entityNAME00 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the name stays null, so the TextView is cleared.
                if (entity != null) {
                    // read entity.NAME00
                    entityNAME00 = entity.NAME00;
                }
        }
        // Example: after setEntity alone dirtyFlags is 1, and 1 & 3 is nonzero, so the text is
        // written; after invalidateAll it is 2, which also matches; with 0 the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNAME00);
        }
    }
}
