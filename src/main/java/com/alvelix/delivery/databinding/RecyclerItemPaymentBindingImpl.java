/*
 * Binds one PaymentEntity to a card row with three text views, keeping the views in step with the
 * entity through a set of dirty bits. setEntity, or a change notification from the entity, sets a
 * bit and requests a rebind. executeBindings later takes and clears the bits under the object lock
 * and then writes SKRMC0, SKSL00 and a money_unit string built from BCSK00 into the views. The
 * constructor must pick up the views before it calls invalidateAll, so that the first pass writes
 * every view.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class RecyclerItemPaymentBindingImpl extends RecyclerItemPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView skrmcView;
    @NonNull
    private final android.widget.TextView skslView;
    @NonNull
    private final android.widget.TextView moneyView;

    public RecyclerItemPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a four-slot array in the order the private constructor reads it: the card in slot
        // 0 and the text views in slots 1 to 3. No included layouts or id-only views are
        // requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerItemPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching slot 0 that setEntity registers.
        super(bindingComponent, root, 1
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears each view's tag once the view has been taken from bindings.
        this.cardView.setTag(null);
        this.skrmcView = (android.widget.TextView) bindings[1];
        this.skrmcView.setTag(null);
        this.skslView = (android.widget.TextView) bindings[2];
        this.skslView.setTag(null);
        this.moneyView = (android.widget.TextView) bindings[3];
        this.moneyView.setTag(null);
        // Stores this binding on the root view so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2 alone, which falls inside the 0x3 masks in
                // executeBindings. All three views are therefore written even when no entity has
                // been set, and then they are given null-based values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a binding fresh from construction reports pending work until
            // its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10, the same id setEntity notifies, is accepted. Any other id returns
        // false and changes nothing.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity Entity) {
        // Moves the slot-0 change listener to the new entity, or drops it for null, so later
        // changes to the entity come back through onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the variable change and then schedules executeBindings instead of
        // writing the views now.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the entity, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity Entity, int fieldId) {
        // Only field id 0 marks the views dirty; other field ids return false and leave the views
        // alone.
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
            // Taking and zeroing the bits under the lock means a change that lands while the views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entitySKSL00 = null;
        java.lang.String entitySKRMC0 = null;
        java.lang.String entityBCSK00 = null;
        com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity entity = mEntity;
        java.lang.String moneyViewAndroidStringMoneyUnitEntityBCSK00 = null;

        // 0x3 joins the entity bit 0x1 and the invalidateAll bit 0x2, so either one causes a full
        // refresh. For example, setEntity alone leaves 0x1, and 0x1 & 0x3 = 0x1, so this block
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all three values stay null.
                if (entity != null) {
                    // read entity.SKSL00
                    entitySKSL00 = entity.SKSL00;
                    // read entity.SKRMC0
                    entitySKRMC0 = entity.SKRMC0;
                    // read entity.BCSK00
                    entityBCSK00 = entity.BCSK00;
                }


                // read @string/money_unit
                moneyViewAndroidStringMoneyUnitEntityBCSK00 = moneyView.getResources().getString(R.string.money_unit, entityBCSK00);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skrmcView, entitySKRMC0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skslView, entitySKSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyView, moneyViewAndroidStringMoneyUnitEntityBCSK00);
        }
    }
    /**
     * The all-ones start only lasts until the constructor's invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
