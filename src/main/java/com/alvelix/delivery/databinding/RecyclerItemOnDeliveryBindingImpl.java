/*
 * Two-way binds four EditTexts of a delivery line to the PSSL00, HSSL00, ZSSL00 and THSL00 fields
 * of a TransportDetailEntity. Data flows out in executeBindings, which copies the four fields into
 * the edit texts whenever the entity is replaced or a full refresh is pending. Data flows back
 * through four InverseBindingListeners, installed once as text watchers on the first pass, which
 * write each edit into the current mEntity. The four other views are found by id and handed to the
 * base class. mDirtyFlags, guarded by this object's lock, tells executeBindings which work is due.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a delivery line: delivered, recovered, given and rejected counts (two-way); the adapter fills the name and price.
 */
public class RecyclerItemOnDeliveryBindingImpl extends RecyclerItemOnDeliveryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the view array. Slots 0 to 4 hold the root and the
        // bound EditTexts, and slots 5 to 8 hold these views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_price, 5);
        sViewsWithIds.put(R.id.extend, 6);
        sViewsWithIds.put(R.id.delete, 7);
        sViewsWithIds.put(R.id.need_extend, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of mboundView1. With mEntity null the text is not stored
        // anywhere, and the write marks nothing dirty, so no rebind follows.
        @Override
        public void onChange() {
            // Inverse of entity.PSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            // mEntity is read once into a local, so the null check and the write use the same
            // entity even if setEntity runs in between.
            if (entity != null) {
                entity.PSSL00 = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The HSSL00 edit follows the same path. The plain field write raises no change notice, so
        // executeBindings does not run again because of it.
        @Override
        public void onChange() {
            // Inverse of entity.HSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.HSSL00 = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // A later executeBindings that changes the text also reaches this listener, which writes
        // the shown value back into the same entity.
        @Override
        public void onChange() {
            // Inverse of entity.ZSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.ZSSL00 = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Edits land in THSL00 as strings exactly as typed. No parsing or range check happens
        // here, so empty or non-numeric text is stored as is.
        @Override
        public void onChange() {
            // Inverse of entity.THSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.THSL00 = callbackArg_0;
            }
        }
    };

    public RecyclerItemOnDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 4 are the EditTexts, and 5 to 8 are the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerItemOnDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order. For example, delete is slot 7 because
        // R.id.delete was mapped to 7, and namePrice is slot 5.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Leaves only 0x2 set. That is the one bit that installs the text watchers, so they are
        // attached on the first pass and again only if invalidateAll is called once more.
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
            setEntity((com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity) {
        // Switches observed slot 0 to the new entity. A null entity drops the old observation, and
        // the next pass clears all four fields.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Only bit 0x1 is added here, so replacing the entity rewrites the texts without re-adding
        // watchers.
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
    /**
     * Returns false for any fieldId but 0, so the EditTexts are not refreshed when one property of
     * the entity reports a change.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and zeroed under the lock; a setEntity during the pass sets a fresh
            // bit and schedules another run.
            mDirtyFlags = 0;
        }
        java.lang.String entityHSSL00 = null;
        java.lang.String entityPSSL00 = null;
        java.lang.String entityTHSL00 = null;
        java.lang.String entityZSSL00 = null;
        com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.HSSL00
                    entityHSSL00 = entity.HSSL00;
                    // read entity.PSSL00
                    entityPSSL00 = entity.PSSL00;
                    // read entity.THSL00
                    entityTHSL00 = entity.THSL00;
                    // read entity.ZSSL00
                    entityZSSL00 = entity.ZSSL00;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On the first pass setText runs before the watchers are attached, so that initial
            // fill does not call back into the entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityPSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityHSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityZSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityTHSL00);
        }
        // Example: the first pass sees 0x2, so both blocks run. A later setEntity pass sees 0x1,
        // where 0x1 & 0x2 is 0, so the existing watchers stay in place and keep writing into
        // whatever mEntity holds at each edit.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
