/*
 * Copies eight string fields of a TransportEntity into the row's text views. The constructor pulls
 * the views out of the mapped array, clears their binding tags and calls invalidateAll, which
 * schedules the first bind. setEntity and onChangeEntity raise bit 0x1 in mDirtyFlags,
 * invalidateAll sets 0x2, and executeBindings takes and clears the flags before writing text.
 * Every flag read and write goes through synchronized(this), so a flag raised while a bind runs is
 * kept for the next pass.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a delivery record card: dealer, order number, the status texts the adapter fills, contact, phone, address and date.
 */
public class RecyclerItemDeliveryToRestaurantShadowBindingImpl extends RecyclerItemDeliveryToRestaurantShadowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the icon is looked up by id, landing in slot 9, and it receives nothing in
        // executeBindings.
        sViewsWithIds.put(R.id.restaurant_icon, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Slots 1 to 5, 7 and 8 receive the entity's text fields, and slot 6 is phoneNum, which the
     * base class holds.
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
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public RecyclerItemDeliveryToRestaurantShadowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the bound text views (tags binding_N), then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 6 and 9 go to the base constructor as phoneNum and restaurantIcon, and the literal 1
     * is the single observed field, the entity.
     */
    private RecyclerItemDeliveryToRestaurantShadowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag after mapping removes the binding_N marker used to find the view.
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
        this.phoneNum.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first bind, and until it runs the text views keep whatever the layout gave
        // them.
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
            // Any raised bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 10, so the caller can tell this binding has no such
        // variable, and a wrong object type for id 10 throws ClassCastException.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.bridge.network.bean.response.TransportEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.TransportEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Raised under the lock so it is not lost when executeBindings clears the flags at the
            // same moment.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its entity property changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so other ids are ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.TransportEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.TransportEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the framework request a rebind.
            return true;
        }
        // Changes to single properties of the entity are not handled here, so they do not redraw
        // the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together, so flags raised during the bind trigger
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.TransportEntity Entity = mEntity;

        java.lang.String entityCTMC00 = null;
        java.lang.String entityPSDH00 = null;
        java.lang.String entitydelivery_status = null;
        java.lang.String entityverify_status = null;
        java.lang.String entityCTLXR0 = null;
        java.lang.String entityCTLXDH = null;
        java.lang.String entityCTSHDZ = null;
        java.lang.String entityPSRQ00 = null;

        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Entity != null) {
                    // read entity.CTMC00
                    entityCTMC00 = Entity.CTMC00;
                    // read entity.PSDH00
                    entityPSDH00 = Entity.PSDH00;
                    // read entity.delivery_status
                    entitydelivery_status = Entity.delivery_status;
                    // read entity.verify_status
                    entityverify_status = Entity.verify_status;
                    // read entity.CTLXR0
                    entityCTLXR0 = Entity.CTLXR0;
                    // read entity.CTLXDH
                    entityCTLXDH = Entity.CTLXDH;
                    // read entity.CTSHDZ
                    entityCTSHDZ = Entity.CTSHDZ;
                    // read entity.PSRQ00
                    entityPSRQ00 = Entity.PSRQ00;
                }
        }
        // Flags of 0x1 after setEntity and 0x2 after invalidateAll both give a nonzero result
        // against 0x3. All eight views are therefore written in one pass even when only one value
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCTMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityPSDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entitydelivery_status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityverify_status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityCTLXR0);
            // phoneNum is written like the other texts, so any text set on it outside the binding
            // is replaced on each bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNum, entityCTLXDH);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entityCTSHDZ);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, entityPSRQ00);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
