/*
 * Fills a LinearLayout row from one TransportDetailEntity. CPMC00 goes into cpmcView as is, and
 * HSSL00, PSSL00, ZSSL00, SCSL00 and THSL00 are each formatted through the unit_box string
 * resource into their own view. setEntity, or a change reported by the entity, sets bit 0x1 of
 * mDirtyFlags, invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and
 * clears the bits under the instance lock, then rewrites all six texts together.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

public class ViewTransportDetailItemBindingImpl extends ViewTransportDetailItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView cpmcView;
    @NonNull
    private final android.widget.TextView hsslView;
    @NonNull
    private final android.widget.TextView psslView;
    @NonNull
    private final android.widget.TextView scslView;
    @NonNull
    private final android.widget.TextView thslView;
    @NonNull
    private final android.widget.TextView zsslView;

    public ViewTransportDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views from root into an array. The index each view gets is
        // fixed by the layout, not by the order of the fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewTransportDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field slot is reserved, and setEntity uses slot 0 to observe the entity.
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // The indexes do not follow field order: psslView is 2, hsslView 3, zsslView 4, scslView 5
        // and thslView 6. Swapping two casts would raise no error, since all are TextViews, but
        // would put values in the wrong views.
        this.cpmcView = (android.widget.TextView) bindings[1];
        this.cpmcView.setTag(null);
        this.hsslView = (android.widget.TextView) bindings[3];
        this.hsslView.setTag(null);
        this.psslView = (android.widget.TextView) bindings[2];
        this.psslView.setTag(null);
        this.scslView = (android.widget.TextView) bindings[5];
        this.scslView.setTag(null);
        this.thslView = (android.widget.TextView) bindings[6];
        this.thslView.setTag(null);
        this.zsslView = (android.widget.TextView) bindings[4];
        this.zsslView.setTag(null);
        // The root is tagged with this binding before invalidateAll, so the first pass runs and
        // fills the six views even without an entity.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits and the all-ones start value are
                // replaced by 0x2, which forces a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted and returns true. A non-null value of another type throws
        // ClassCastException, and null passes through and clears the entity.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity) {
        // Observation moves to the new entity before it is stored, so the previous entity can no
        // longer mark this binding dirty.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is already set when listeners are notified and the rebind is requested, so
        // the next pass reads the new entity.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity, int fieldId) {
        // Only field id 0 sets the dirty bit. Other field ids return false and cause no rebind.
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
            // Copying and clearing the flags in one locked step means a change arriving mid-pass
            // sets new bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPMC00 = null;
        java.lang.String hsslViewHSSL00concatUnitbox = null;
        java.lang.String entityHSSL00 = null;
        java.lang.String entityPSSL00 = null;
        com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
        java.lang.String psslViewPSSL00concatUnitbox = null;
        java.lang.String entitySCSL00 = null;
        java.lang.String zsslViewZSSL00concatUnitbox = null;
        java.lang.String scslViewSCSL00concatUnitbox = null;
        java.lang.String thslViewTHSL00concatUnitbox = null;
        java.lang.String entityZSSL00 = null;
        java.lang.String entityTHSL00 = null;

        // Either bit in 0x3 selects the same work, so all six views are rewritten whenever
        // anything is dirty.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all six raw values stay null, yet the five unit_box strings
                // below are still formatted, with null arguments.
                if (entity != null) {
                    // read entity.CPMC00
                    entityCPMC00 = entity.CPMC00;
                    // read entity.HSSL00
                    entityHSSL00 = entity.HSSL00;
                    // read entity.PSSL00
                    entityPSSL00 = entity.PSSL00;
                    // read entity.SCSL00
                    entitySCSL00 = entity.SCSL00;
                    // read entity.ZSSL00
                    entityZSSL00 = entity.ZSSL00;
                    // read entity.THSL00
                    entityTHSL00 = entity.THSL00;
                }


                // read @{entity.HSSL00}
                hsslViewHSSL00concatUnitbox = hsslView.getResources().getString(R.string.unit_box, entityHSSL00);
                // read @{entity.PSSL00}
                psslViewPSSL00concatUnitbox = psslView.getResources().getString(R.string.unit_box, entityPSSL00);
                // read @{entity.ZSSL00}
                zsslViewZSSL00concatUnitbox = zsslView.getResources().getString(R.string.unit_box, entityZSSL00);
                // read @{entity.SCSL00}
                scslViewSCSL00concatUnitbox = scslView.getResources().getString(R.string.unit_box, entitySCSL00);
                // read @{entity.THSL00}
                thslViewTHSL00concatUnitbox = thslView.getResources().getString(R.string.unit_box, entityTHSL00);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // cpmcView is the only view given its raw value. The other five get the formatted
            // strings built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cpmcView, entityCPMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hsslView, hsslViewHSSL00concatUnitbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.psslView, psslViewPSSL00concatUnitbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scslView, scslViewSCSL00concatUnitbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thslView, thslViewTHSL00concatUnitbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zsslView, zsslViewZSSL00concatUnitbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
