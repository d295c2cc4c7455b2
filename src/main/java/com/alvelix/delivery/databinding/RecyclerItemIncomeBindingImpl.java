/*
 * Fills seven TextViews of an income card from an IncomeEntity, one way. setEntity or a
 * whole-entity change notice raises bit 0x1 of mDirtyFlags and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, reads the
 * seven fields, and passes the two amount fields through the money_unit string resource before
 * writing any text. The five other fields are shown as they are.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds an income row: company, date, delivered, recovered and returned quantities, amount due and amount settled.
 */
public class RecyclerItemIncomeBindingImpl extends RecyclerItemIncomeBinding  {

    /**
     * There are no includes and no id-only views, so all eight views are found by tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * mboundView1 to mboundView7 show, in order, NAME00, RQ0000, PSSL00, HSSL00, THSL00, YSJE00
     * and YSJE01.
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
    @NonNull
    private final android.widget.TextView mboundView7;

    public RecyclerItemIncomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, then each tagged or id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecyclerItemIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by the entity.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding_N tags mapBindings used, freeing each tag for other use.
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
        setRootTag(root);
        // Schedules the first full pass with the catch-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit, so the first pass writes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including one raised after the last snapshot, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.IncomeEntity) variable);
        }
        else {
            // Other ids return false, telling the caller the layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.IncomeEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Only bit 0x1 is raised; the text step accepts it through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; others return false and cause no rebind.
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.IncomeEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.IncomeEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0, a whole-object notice, marks the row dirty; a
                    // single-property notice is ignored.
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
            // Snapshot and clear under the lock, so a change raised mid-pass sets a new bit for
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        java.lang.String text6 = null;
        java.lang.String text7 = null;
        com.alvelix.delivery.bridge.network.bean.response.IncomeEntity entity = mEntity;
        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the raw reads depend on the entity. The money_unit formatting after this block
            // runs in any case, so with a null entity text6 and text7 become the unit string
            // formatted with a null argument.
            if (entity != null) {
                // read entity.NAME00
                text1 = entity.NAME00;
                // read entity.RQ0000
                text2 = entity.RQ0000;
                // read entity.PSSL00
                text3 = entity.PSSL00;
                // read entity.HSSL00
                text4 = entity.HSSL00;
                // read entity.THSL00
                text5 = entity.THSL00;
                // read entity.YSJE00
                text6 = entity.YSJE00;
                // read entity.YSJE01
                text7 = entity.YSJE01;
            }
            // read @string/money_unit
            text6 = mboundView6.getResources().getString(R.string.money_unit, text6);
            // read @string/money_unit
            text7 = mboundView7.getResources().getString(R.string.money_unit, text7);
        }
        // After setEntity the flags are 0x1, and 0x1 & 0x3 = 0x1, so all seven views are
        // rewritten; after invalidateAll, 0x2 passes the same way.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text5);
            // These two views receive the money_unit formatted strings; the five views above get
            // the raw field values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, text6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, text7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
