/*
 * Writes AppUserEntity.NAME into a single TextView inside a FrameLayout row. setEntity registers
 * the entity as observed slot 0, sets dirty bit 0x1 and requests a rebind, and onChangeEntity sets
 * the same bit when the observed object reports a whole change. invalidateAll sets 0x2, and
 * executeBindings swaps out the flags under the instance lock and sets the text when either bit is
 * present.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerItemAppuserBindingImpl extends RecyclerItemAppuserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RecyclerItemAppuserBindingImpl(@Nullable androidx.databinding.DataBindingComponent
    bindingComponent, @NonNull View root) {
        // mapBindings finds 2 tagged views: the root frame at index 0 and the text view at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }
    private RecyclerItemAppuserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, the entity at local id 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs the first binding pass so the text is set, to null, even before setEntity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside the 0x3 mask in executeBindings.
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
        // Id 10 is the entity; any other id returns false and changes nothing.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.bridge.network.bean.response.AppUserEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.AppUserEntity Entity) {
        // Shifts the listener from the old entity to the new one; null leaves none registered.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 10 as setVariable, so observers of the entity property are notified.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.AppUserEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, field id 0, is tracked; any other field id returns false and no
     * rebind follows.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.AppUserEntity Entity, int fieldId) {
        // 0: whole entity changed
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
        // Zeroing inside the lock keeps changes that arrive mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityNAME = null;
        com.alvelix.delivery.bridge.network.bean.response.AppUserEntity Entity = mEntity;

        // 0x3 means entity replaced (0x1) or full refresh (0x2); a pass with flags 0 writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity sends null to setText, clearing the name.
                if (Entity != null) {
                    // read entity.NAME
                    entityNAME = Entity.NAME;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNAME);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
