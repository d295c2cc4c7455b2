/*
 * Binds one RecoveryInfo record to the text views of the customer recovery detail layout. The
 * constructor collects the inflated views into a 13-slot array and passes them to the base
 * binding. It then clears their tags and marks everything dirty. setEntity, or a whole-object
 * change notice from the observed entity, sets flag 0x1. A later executeBindings pass copies seven
 * string fields of the entity into seven TextViews. The dirty flags are only read or written under
 * the instance lock, so a flag raised while a pass is running lands in the fresh value and
 * triggers another rebind.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCustomerRecoveryDetailBindingImpl extends ActivityCustomerRecoveryDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 12 go to views that are found by id. The lower slots come from the binding
        // tags on the views, and slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296683, 8);
        sViewsWithIds.put(2131296758, 9);
        sViewsWithIds.put(2131296875, 10);
        sViewsWithIds.put(2131297160, 11);
        sViewsWithIds.put(2131296371, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerRecoveryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must exceed the highest slot index used (12), or mapBindings would
        // have nowhere to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerRecoveryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the entity, registered under local id
        // 0 in setEntity. The casts must follow the base constructor's parameter order, so
        // bindings[12] becomes the Button and bindings[11] becomes the CardView.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[8]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            );
        // mapBindings needs the binding tags to find these views. Once a view is held in a field,
        // its tag is cleared.
        this.car.setTag(null);
        this.date.setTag(null);
        this.driverName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.recoveryId.setTag(null);
        this.route.setTag(null);
        this.status.setTag(null);
        // This stores the binding on the root view, so a later lookup through DataBindingUtil on
        // that view returns this object.
        setRootTag(root);
        // This schedules the first bind, so the texts are filled even if no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which belongs to no variable. Because 0x2 & 0x3 is nonzero, a
                // full pass rewrites all seven texts. They become null if no entity has been set
                // yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the id of the entity variable, and any other id returns false. A value that is not
        // a RecoveryInfo fails the cast with ClassCastException.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo Entity) {
        // This moves the change listener from the previous entity to the new one under local id 0.
        // Notifications from the new object then reach onFieldChange, and the old one stops
        // triggering rebinds.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This tells observers of this binding that variable 10 changed, after the field and flag
        // are updated.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo Entity, int fieldId) {
        // Field id 0 is the data binding signal that the whole object changed. Any other field id
        // is ignored and returns false, so the library requests no rebind for it.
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
            // The flags are copied and reset in one locked step, so changes arriving after this
            // point are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo entity = mEntity;
        java.lang.String entityZCDH00 = null;
        java.lang.String entitySJMC00 = null;
        java.lang.String entityROUTE1 = null;
        java.lang.String entityPHONE = null;
        java.lang.String entityCPH000 = null;
        java.lang.String entityHSRQ00 = null;
        java.lang.String entityZT0000 = null;

        // Mask 0x3 covers the entity flag and the invalidate-all flag, so either one forces all
        // seven fields to be reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves every string null, which blanks the seven TextViews below.
                if (entity != null) {
                    // read entity.ZCDH00
                    entityZCDH00 = entity.ZCDH00;
                    // read entity.SJMC00
                    entitySJMC00 = entity.SJMC00;
                    // read entity.ROUTE1
                    entityROUTE1 = entity.ROUTE1;
                    // read entity.PHONE
                    entityPHONE = entity.PHONE;
                    // read entity.CPH000
                    entityCPH000 = entity.CPH000;
                    // read entity.HSRQ00
                    entityHSRQ00 = entity.HSRQ00;
                    // read entity.ZT0000
                    entityZT0000 = entity.ZT0000;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText only calls TextView.setText when the content differs,
            // so rebinding the same record does not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.car, entityCPH000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, entityHSRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverName, entitySJMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, entityPHONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoveryId, entityZCDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.route, entityROUTE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, entityZT0000);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
