/*
 * Keeps one list row in step with a TransportDetailEntity in both directions. setEntity, or a
 * whole-entity change notice from the entity, raises bit 0x1 of mDirtyFlags and asks for a rebind.
 * executeBindings then copies CPMC00 into the label and PSSL00, HSSL00, THSL00 and ZSSL00 into the
 * four EditTexts. When the user edits one of those EditTexts, its inverse listener writes the text
 * straight back into the matching entity field, so the entity holds what is on screen. The
 * watchers that drive those listeners are attached only on a pass where bit 0x2 is set, and only
 * invalidateAll raises that bit.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a delivered line: product name and the delivered, recovered, rejected and given counts (two-way).
 */
public class RecyclerItemEntruckingShowBindingImpl extends RecyclerItemEntruckingShowBinding  {

    /**
     * Both are null, so there are no included layouts and no views found by id alone; every bound
     * view is located by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener deliveryNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.PSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deliveryNum);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            // The write is a plain field assignment with no change notice, so it does not schedule
            // a rebind of this row.
            if (entity != null) {
                entity.PSSL00 = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern as the delivery listener, tied to recoveryNum and HSSL00.
     */
    private androidx.databinding.InverseBindingListener recoveryNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.HSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(recoveryNum);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.HSSL00 = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, tied to rejectedNum and THSL00.
     */
    private androidx.databinding.InverseBindingListener rejectedNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.THSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(rejectedNum);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.THSL00 = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, tied to giveNum and ZSSL00.
     */
    private androidx.databinding.InverseBindingListener giveNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.ZSSL00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(giveNum);
            com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;
            if (entity != null) {
                entity.ZSSL00 = callbackArg_0;
            }
        }
    };

    public RecyclerItemEntruckingShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, the label at 1 and the four EditTexts at 2 to 5,
        // all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemEntruckingShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed slots, and slot 0 is the entity. The four EditTexts from
        // slots 2 to 5 are handed to the base constructor in its own parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding_N tags that mapBindings used to find each view, leaving the tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.deliveryNum.setTag(null);
        this.recoveryNum.setTag(null);
        this.rejectedNum.setTag(null);
        this.giveNum.setTag(null);
        // Ties the root to this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first full pass, which writes the texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the all-ones starting
                // value becomes 0x2. Since the text step tests 0x3, 0x2 alone writes the texts and
                // also attaches the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised after executeBindings took its
            // snapshot.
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
            // Any other id is left alone, and the false return tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity) {
        // Moves observation of slot 0 from the old entity to the new one; a null entity removes
        // the listener.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Only bit 0x1 is raised, so the texts are rewritten while the watchers stay as
            // already attached.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable with id 10 changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot yields false and causes no
                // rebind.
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0, a whole-object notice, marks the row dirty. A notice for a
                    // single property returns false and does not refresh the row.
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
            // Taking and clearing the flags under the lock means a change raised during this pass
            // sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPMC00 = null;
        java.lang.String entityHSSL00 = null;
        java.lang.String entityPSSL00 = null;
        java.lang.String entityTHSL00 = null;
        java.lang.String entityZSSL00 = null;
        com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.CPMC00
                    entityCPMC00 = entity.CPMC00;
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
            // Both bits lead here. After setEntity the flags are 0x1, and 0x1 & 0x3 = 0x1; after
            // invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2. On the first pass the watchers are
            // attached below, after the text, so the initial values are not echoed back. On later
            // passes a changed value set here goes through its inverse listener back into the
            // entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCPMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryNum, entityPSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoveryNum, entityHSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rejectedNum, entityTHSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giveNum, entityZSSL00);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the 0x2 bit reaches this step. The three null callbacks leave the inverse
            // listener as the sole reaction to an edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deliveryNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deliveryNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.recoveryNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, recoveryNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rejectedNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rejectedNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.giveNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, giveNumandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
