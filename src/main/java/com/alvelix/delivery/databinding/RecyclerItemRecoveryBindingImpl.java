/*
 * Writes a RecoveryEntity into seven TextViews of a LinearLayout row: six held privately and
 * phoneNum from the base class. setEntity, whole-object notices from the entity and invalidateAll
 * set bits in mDirtyFlags and schedule a rebind. executeBindings then takes and clears the bits
 * under the lock, reads the seven fields once and writes them. Either bit rewrites every view. The
 * back-to-delivery view is only located, never written.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a recovery row: sheet number, status, date, route, car, driver and phone.
 */
public class RecyclerItemRecoveryBindingImpl extends RecyclerItemRecoveryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // back_to_delivery is found by its id rather than by a binding tag, and it lands at index
        // 8 of the bindings array.
        sViewsWithIds.put(R.id.back_to_delivery, 8);
    }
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
    @NonNull
    private final android.widget.TextView mboundView6;

    public RecyclerItemRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root at 0, the six text views at 1 to 6, phoneNum at 7 and
        // back_to_delivery at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is for the entity; bindings[8] and bindings[7] go to the base class
        // as backToDelivery and phoneNum, in that order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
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
        // phoneNum is a bound view like the six above, so its tag is cleared too; backToDelivery
        // is not touched here.
        this.phoneNum.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity) variable);
        }
        else {
            // Other ids return false, so a caller can tell this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity Entity) {
        // Stops observing the previous entity in slot 0 and observes the new one; null just clears
        // the slot.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's entity property know that it changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other ids never cause a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-object notice; single-property notices are ignored, since the
     * row reads fields directly.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity Entity, int fieldId) {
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
        // Taking a snapshot and zeroing under the lock lets a change during the writes below
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPH000 = null;
        java.lang.String entityHSRQ00 = null;
        java.lang.String entityPHONE = null;
        java.lang.String entityROUTE1 = null;
        java.lang.String entitySJMC00 = null;
        java.lang.String entityZCDH00 = null;
        java.lang.String entitystatus = null;
        // One read of mEntity keeps all seven views on the same object.
        com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.CPH000
                    entityCPH000 = entity.CPH000;
                    // read entity.HSRQ00
                    entityHSRQ00 = entity.HSRQ00;
                    // read entity.PHONE
                    entityPHONE = entity.PHONE;
                    // read entity.ROUTE1
                    entityROUTE1 = entity.ROUTE1;
                    // read entity.SJMC00
                    entitySJMC00 = entity.SJMC00;
                    // read entity.ZCDH00
                    entityZCDH00 = entity.ZCDH00;
                    // read entity.status
                    entitystatus = entity.status;
                }
        }
        // Example: setEntity leaves 0x1, and 0x1 & 0x3 = 0x1; invalidateAll leaves 0x2, and 0x2 &
        // 0x3 = 0x2. Both are non-zero, so all seven views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityZCDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entitystatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityHSRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityROUTE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityCPH000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entitySJMC00);
            // phoneNum is written through the base-class field, the same view that outside code
            // holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNum, entityPHONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
