/*
 * Writes one DriverEntity field, NAME, into the single text view under a FrameLayout root. The
 * constructor maps two views, clears their tags and calls invalidateAll. setEntity or a
 * whole-object change on the entity raises bit 0x1. executeBindings swaps the flags to zero under
 * the lock and refreshes the text when bit 0x1 or 0x2 is set.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a driver row whose text view shows the entity's NAME field.
 */
public class RecyclerItemDriverBindingImpl extends RecyclerItemDriverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is looked up by id, and every view is reached through
     * its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RecyclerItemDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root, the bound text views (tags binding_N), then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed slots, and slot 0 holds the entity.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, since the scheduled bind reads mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the full first bind; the setter only raises 0x1.
                mDirtyFlags = 0x2L;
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
        // Unknown ids leave the binding untouched and return false.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.bridge.network.bean.response.DriverEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.DriverEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raised after the field is stored, so observers see the new value through getEntity.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is the entity that setEntity registered in slot 0.
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.DriverEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.DriverEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property-level notifications from the entity are ignored, so only a whole-object change
        // redraws the name.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, so a flag set during the bind is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.DriverEntity Entity = mEntity;

        java.lang.String entityNAME = null;

        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Entity != null) {
                    // read entity.NAME
                    entityNAME = Entity.NAME;
                }
        }
        // For example, setEntity with a driver leaves 0x1, and 0x1 & 0x3 = 1, so the name is
        // written, while a null driver sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNAME);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
