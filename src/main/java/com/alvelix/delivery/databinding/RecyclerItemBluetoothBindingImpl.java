/*
 * Shows BluetoothBean.name in one TextView inside a FrameLayout row. setEntity registers the bean
 * as observed slot 0, sets dirty bit 0x1 and asks for a rebind, and onChangeEntity sets that bit
 * again when the bean reports a whole change. invalidateAll sets 0x2, and executeBindings takes
 * and clears the flags under the instance lock, writing the text when either bit is present.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerItemBluetoothBindingImpl extends RecyclerItemBluetoothBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;

    public RecyclerItemBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent
    bindingComponent, @NonNull View root) {
        // mapBindings returns 2 tagged views: the root frame at index 0 and the name view at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }
    private RecyclerItemBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, holding the bean at local id 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Triggers the first pass so the name view is set, to null, before any bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and lies inside the 0x3 mask checked in
                // executeBindings.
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
        // Only id 10, the entity, is handled; any other id returns false with no effect.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean Entity) {
        // Drops the listener on the previous bean and attaches one to this bean; null leaves
        // nothing observed.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 10 again so observers of the entity property learn of the change.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean) object, fieldId);
        }
        return false;
    }
    /**
     * A field id other than 0 returns false, so only whole-object changes cause a rebind.
     */
    private boolean onChangeEntity(com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean Entity, int fieldId) {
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
        // Clearing inside the lock means bits set by a change during this pass survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityName = null;
        com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean Entity = mEntity;

        // 0x3 means bean replaced (0x1) or full refresh (0x2); with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves entityName null, which blanks the view.
                if (Entity != null) {
                    // read entity.name
                    entityName = Entity.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, entityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
