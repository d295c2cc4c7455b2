/*
 * Shows a RecoveryDetailEntity in six TextViews and lets two EditTexts change its SJSY00 and
 * SJHS00 fields in place. Data flows out through executeBindings, which takes and clears
 * mDirtyFlags under the lock and writes all eight views whenever bit 0x1 or 0x2 is set. Data flows
 * back through two InverseBindingListener fields, which text watchers call on each edit. Each
 * listener stores the edited text into whichever entity mEntity holds at that moment. The watchers
 * are attached only on a 0x2 pass, which invalidateAll starts from the constructor.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a recovery line: loaded, remaining, recovered, rejected and given counts, and the actual remaining and recovered counts (two-way).
 */
public class RecyclerItemRecoveryDetailBindingImpl extends RecyclerItemRecoveryDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all nine are found through their binding tags.
        sViewsWithIds = null;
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
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.SJSY00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // mEntity is read on each edit, so once a recycled row gets a new entity the typing
            // goes to that new entity, not the one the watcher was first attached with.
            com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity entity = mEntity;
            // With no entity the edit is dropped: the EditText keeps the typed text, but nothing
            // stores it.
            if (entity != null) {
                // A plain field write sends no change notice, so this assignment alone starts no
                // rebind and the typed text is not overwritten.
                entity.SJSY00 = callbackArg_0;
            }
        }
    };
    /**
     * Uses the same pattern as the listener above, for mboundView8 and entity.SJHS00.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entity.SJHS00: the edited text is written back into the row's entity.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity entity = mEntity;
            if (entity != null) {
                entity.SJHS00 = callbackArg_0;
            }
        }
    };

    public RecyclerItemRecoveryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root at 0, the six TextViews at 1 to 6, and the EditTexts at 7
        // and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRecoveryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is for the entity.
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
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the listener fields already exist and mDirtyFlags
        // holds 0x2 for the first pass, which attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that attaches the text watchers, so this is the path that
                // makes the EditTexts write back.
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
            setEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity) variable);
        }
        else {
            // Other ids return false, so a caller can tell the variable is not in this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity Entity) {
        // Moves observation in slot 0 from the old entity to the new one; null clears it.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Only 0x1 is set, so the text is refreshed while the watchers from the first pass
            // stay attached as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice causes a rebind; a notice about one property returns false, since
     * the views read fields directly.
     */
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity Entity, int fieldId) {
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
        // Taking and clearing the flags under the lock lets a change during the writes below set
        // fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCPMC00 = null;
        java.lang.String entityHSSL00 = null;
        java.lang.String entitySJHS00 = null;
        java.lang.String entitySJSY00 = null;
        java.lang.String entitySYSL00 = null;
        java.lang.String entityTHSL00 = null;
        java.lang.String entityZCSL00 = null;
        java.lang.String entityZSSL00 = null;
        // One read of mEntity keeps all eight views on the same object.
        com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity entity = mEntity;

        // A null entity gives null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    // read entity.CPMC00
                    entityCPMC00 = entity.CPMC00;
                    // read entity.HSSL00
                    entityHSSL00 = entity.HSSL00;
                    // read entity.SJHS00
                    entitySJHS00 = entity.SJHS00;
                    // read entity.SJSY00
                    entitySJSY00 = entity.SJSY00;
                    // read entity.SYSL00
                    entitySYSL00 = entity.SYSL00;
                    // read entity.THSL00
                    entityTHSL00 = entity.THSL00;
                    // read entity.ZCSL00
                    entityZCSL00 = entity.ZCSL00;
                    // read entity.ZSSL00
                    entityZSSL00 = entity.ZSSL00;
                }
        }
        // Example: setEntity gives 0x1, and 0x1 & 0x3 = 0x1, so all eight views are written; the
        // constructor's pass gives 0x2, and 0x2 & 0x3 = 0x2, which also writes all eight.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityCPMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityZCSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entitySYSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityHSSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityTHSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entityZSSL00);
            // On later passes, where the watcher is already attached, a text change here runs the
            // inverse listener, which writes the same value back into the entity just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entitySJSY00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, entitySJHS00);
        }
        // Example: 0x1 & 0x2 = 0, so setEntity alone skips this block, and only invalidateAll's
        // 0x2 attaches the watchers. They are attached after the text is set above, so the first
        // text write does not call the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
