/*
 * Concrete binding for a delivery order row. It writes seven string fields of the entity into text
 * views 1 to 7 and hands the detail_list container to the base class untouched. mDirtyFlags
 * records what changed: 0x1 for a new entity or a whole-object change, and 0x2 for invalidateAll.
 * requestRebind schedules executeBindings, which consumes the bits under a lock and rewrites all
 * seven views when either bit was set. Since the flags decide whether anything is written, a
 * change that skips setting a bit never reaches the screen.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a delivery order row: restaurant, delivery status, order number, date, driver, car and verify status.
 */
public class RecyclerItemQueryTransportBindingImpl extends RecyclerItemQueryTransportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // detail_list has an id but no bound expression, so it is registered here to let
        // mapBindings place it by id in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_list, 8);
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
    @NonNull
    private final android.widget.TextView mboundView7;

    public RecyclerItemQueryTransportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root at 0, the seven bound text views at 1 to 7, and detail_list at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerItemQueryTransportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the entity, and bindings[8] becomes the public
        // detailList field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag is dropped once the view is referenced; the same is done for views 1 to
        // 7.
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root as belonging to this binding so a later bind on it can locate the
        // instance.
        setRootTag(root);
        // Placed after all fields are assigned so the first pass finds every view ready.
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
            setEntity((com.alvelix.delivery.bridge.network.bean.response.TransportEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.TransportEntity Entity) {
        // Slot 0 stops observing the previous entity and starts observing the new one, or nothing
        // when the new one is null.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings zeroing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners of this binding that property 10 changed, then requests a pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            return true;
        }
        // A change to a single property id returns false and is not shown, because the views are
        // filled from plain fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a change arriving during the
        // writes below sets new bits and forces another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPH000 = null;
        java.lang.String entityCTMC00 = null;
        java.lang.String entityPSDH00 = null;
        java.lang.String entityPSRQ00 = null;
        java.lang.String entityPSZT00 = null;
        java.lang.String entitySHZT00 = null;
        java.lang.String entitySJMC00 = null;
        // Reading mEntity once keeps the null check and all seven reads on the same object.
        com.alvelix.delivery.bridge.network.bean.response.TransportEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null entity every local stays null, so the seven views are cleared rather
                // than showing a previous order.
                if (entity != null) {
                    // read entity.CPH000
                    entityCPH000 = entity.CPH000;
                    // read entity.CTMC00
                    entityCTMC00 = entity.CTMC00;
                    // read entity.PSDH00
                    entityPSDH00 = entity.PSDH00;
                    // read entity.PSRQ00
                    entityPSRQ00 = entity.PSRQ00;
                    // read entity.PSZT00
                    entityPSZT00 = entity.PSZT00;
                    // read entity.SHZT00
                    entitySHZT00 = entity.SHZT00;
                    // read entity.SJMC00
                    entitySJMC00 = entity.SJMC00;
                }
        }
        // When neither bit is set, no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // Fields go to views in the order of these calls, which differs from the order they
            // were read; setText skips a view whose text is already equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCTMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityPSZT00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityPSDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityPSRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entitySJMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entityCPH000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entitySHZT00);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
