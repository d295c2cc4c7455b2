/*
 * Fills a loading sheet row's six text views from a LoadingEntity through a dirty-flag cycle.
 * setEntity, or setVariable(10, ...), stores the entity, observes it in slot 0, sets bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and copies six
 * string fields into the views. A whole-entity change notification from the observed entity also
 * sets 0x1, through onFieldChange.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a loading sheet row: sheet number, verify status, date, route, car and driver.
 */
public class RecyclerItemLoadingBindingImpl extends RecyclerItemLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no views found only by id;
        // every captured view is tagged and bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView6 receive, in order, PSDH00, verify_status, ZCRQ00, ROUTE1, CPH000
     * and SJMC00, which is not the order the locals are declared in executeBindings.
     */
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
    @NonNull
    private final android.widget.TextView mboundView6;

    public RecyclerItemLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root LinearLayout at 0 and the six text views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, for the entity.
        super(bindingComponent, root, 1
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Registers this binding on the root view, then marks everything dirty, so the first pass
        // binds the row even before an entity is set and leaves every text null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the 0x3 mask in executeBindings includes it, so a
                // full pass rewrites all six views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first rebind, because mDirtyFlags starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.LoadingEntity) variable);
        }
        else {
            // Unknown ids report false instead of throwing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.LoadingEntity Entity) {
        // Stops observing the previous entity and starts observing this one in slot 0; a null
        // argument only removes the old listener.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires change id 10 for observers of this binding's entity property, then queues the
        // rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.LoadingEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.LoadingEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids, from single property changes, do not mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one step under the lock; a setEntity that runs
            // while the views are written sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPH000 = null;
        java.lang.String entityPSDH00 = null;
        java.lang.String entityROUTE1 = null;
        java.lang.String entitySJMC00 = null;
        java.lang.String entityZCRQ00 = null;
        java.lang.String entityverify_status = null;
        com.alvelix.delivery.bridge.network.bean.response.LoadingEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.CPH000
                    entityCPH000 = entity.CPH000;
                    // read entity.PSDH00
                    entityPSDH00 = entity.PSDH00;
                    // read entity.ROUTE1
                    entityROUTE1 = entity.ROUTE1;
                    // read entity.SJMC00
                    entitySJMC00 = entity.SJMC00;
                    // read entity.ZCRQ00
                    entityZCRQ00 = entity.ZCRQ00;
                    // read entity.verify_status
                    entityverify_status = entity.verify_status;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityPSDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityverify_status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityZCRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityROUTE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityCPH000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entitySJMC00);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
