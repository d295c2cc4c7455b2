/*
 * Fills a stock warning row from a StoreRemainderEntity: five private text views plus the public
 * storeStatus view, all rewritten together. setEntity, or a whole-entity change from the watched
 * entity, raises dirty bit 0x1, and invalidateAll raises 0x2. executeBindings clears the bits
 * under the lock, reads six fields when either bit is set and writes them all. The box count goes
 * through the unit_box string resource rather than being shown raw.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a stock warning row: dealer, contact, phone, stock in boxes, the warning range and the status set by the adapter.
 */
public class RecyclerItemStoreRemainderBindingImpl extends RecyclerItemStoreRemainderBinding  {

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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public RecyclerItemStoreRemainderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the bound text views (tags binding_N), then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the LinearLayout root, 1 to 5 are the private text views and 6 is
     * storeStatus, which is handed to the base constructor. The count of 1 is the single observed
     * field in registration slot 0.
     */
    private RecyclerItemStoreRemainderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // storeStatus carries a binding tag as well, since its text is bound; it is cleared along
        // with the others before setRootTag links this binding to the root.
        this.storeStatus.setTag(null);
        setRootTag(root);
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
        // Any set bit means a pass is owed; invalidateAll's 0x2 keeps this true until
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than the entity's; a value of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity Entity) {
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
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind. Other property ids are ignored, since the fields are read
     * directly and only a whole-entity report refreshes them.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity Entity, int fieldId) {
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
        // Swapping the bits out in one locked step keeps a setEntity that arrives mid-write for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity Entity = mEntity;

        java.lang.String entityNAME00 = null;
        java.lang.String entityLXR000 = null;
        java.lang.String entityLXDH00 = null;
        java.lang.String entityDCSL00 = null;
        java.lang.String entityrange = null;
        java.lang.String entitystatus = null;

        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                // All six fields are read together because each depends on the same 0x1 entity
                // bit; there is no per-field bit to narrow the reads.
                if (Entity != null) {
                    // read entity.NAME00
                    entityNAME00 = Entity.NAME00;
                    // read entity.LXR000
                    entityLXR000 = Entity.LXR000;
                    // read entity.LXDH00
                    entityLXDH00 = Entity.LXDH00;
                    // read entity.DCSL00
                    entityDCSL00 = Entity.DCSL00;
                    // read entity.range
                    entityrange = Entity.range;
                    // read entity.status
                    entitystatus = Entity.status;
                }
        }
        // 0x3 is entity bit 0x1 plus catch-all 0x2. A new entity gives dirtyFlags 0x1, and 0x1 &
        // 0x3 = 0x1, so all six views are rewritten; dirtyFlags 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNAME00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityLXR000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityLXDH00);
            // DCSL00 is passed as the format argument of R.string.unit_box, read through this
            // view's resources, so its wording follows the current resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, this.mboundView4.getResources().getString(R.string.unit_box, entityDCSL00));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityrange);
            // storeStatus gets the entity's status text on every pass, so a direct change made to
            // it through the public field lasts only until the next bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeStatus, entitystatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
