/*
 * Puts CarEntity.CPH000 into a single TextView inside a FrameLayout row. setEntity registers the
 * entity as observed slot 0, sets dirty bit 0x1 and requests a rebind, and onChangeEntity sets the
 * same bit when the entity reports a whole change. invalidateAll sets 0x2, and executeBindings
 * swaps out the flags under the instance lock and writes the text when either bit is set.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerItemCarBindingImpl extends RecyclerItemCarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;

    public RecyclerItemCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 2 tagged views: the root frame at index 0 and the text view at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for the entity at local id 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Starts the first pass so the text view is set, to null, before setEntity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and lies inside the 0x3 mask in executeBindings.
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
        // Id 10 is the entity; other ids return false and leave state alone.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.bridge.network.bean.response.CarEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.CarEntity Entity) {
        // Moves the listener from the old entity to the new one; null leaves none registered.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 10 again, so observers of the entity property are notified.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.CarEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 returns false, so only whole-object changes lead to a rebind.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.CarEntity Entity, int fieldId) {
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
        // Zeroing under the lock keeps any change made during this pass for the following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPH000 = null;
        com.alvelix.delivery.bridge.network.bean.response.CarEntity Entity = mEntity;

        // 0x3 means entity replaced (0x1) or full refresh (0x2); flags of 0 write nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves the string null, clearing the view; CPH000 is read as a
                // plain field.
                if (Entity != null) {
                    // read entity.CPH000
                    entityCPH000 = Entity.CPH000;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, entityCPH000);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
