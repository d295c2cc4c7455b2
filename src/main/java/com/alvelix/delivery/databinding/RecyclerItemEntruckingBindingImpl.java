/*
 * Shows CPMC00 and BZDW00 read-only and keeps BZSL00 in two-way sync with the number field. Data
 * flows out through executeBindings whenever bit 0x1 (entity set or replaced) or 0x2 (full
 * invalidation) is raised. Edits flow back through numberandroidTextAttrChanged, which the full
 * bind installs as the field's text watcher. The dirty flags are read and written only under
 * synchronized(this).
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a loading line: product name, package count (two-way, BZSL00) and package unit.
 */
public class RecyclerItemEntruckingBindingImpl extends RecyclerItemEntruckingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // delete lands in slot 4, after the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.delete, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener numberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.BZSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(number);
            com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity entity = mEntity;
            // With no entity bound, the typed text is not stored anywhere.
            if (entity != null) {
                // Stored as text with no parsing here, so whatever the field holds reaches the
                // entity unchanged.
                entity.BZSL00 = callbackArg_0;
            }
        }
    };

    public RecyclerItemEntruckingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, three tagged views, and delete at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerItemEntruckingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes delete and slot 2 becomes number in the base class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.number.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The 0x2 this sets is what installs the text watcher on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets all bits to 0x2 and drops a pending 0x1, which loses nothing because 0x2
                // also rewrites every text.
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
            // A value that is not a LoadingProductEntity throws ClassCastException here.
            setEntity((com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity Entity) {
        // Observes the new entity in slot 0 and stops observing the previous one.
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
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Single-property changes on the entity do not refresh the line.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags before mEntity is read, so a setEntity call during the bind leaves
            // 0x1 for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String entityBZDW00 = null;
        java.lang.String entityBZSL00 = null;
        java.lang.String entityCPMC00 = null;
        com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.BZDW00
                    entityBZDW00 = entity.BZDW00;
                    // read entity.BZSL00
                    entityBZSL00 = entity.BZSL00;
                    // read entity.CPMC00
                    entityCPMC00 = entity.CPMC00;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCPMC00);
            // On the first bind the watcher is not attached yet, because it is installed below. On
            // later binds, writing here feeds the same string back into BZSL00.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, entityBZSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityBZDW00);
        }
        // Only a full invalidation attaches the watcher, so it is set once rather than on each new
        // entity. For example, flags of 0x1 from setEntity give 0x1 & 0x2 = 0, which skips this
        // step.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.number, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
