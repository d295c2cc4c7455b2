/*
 * Binds one PriceEntity to a card row, showing CPMC00, an rmb_unit string built from JG0000, and
 * JJDW00 in three text views. Besides the four views found by tag, two views are found by their
 * ids and passed up as the public defaultProduct and delete fields. These two get no values from
 * the entity. Assigning an entity, or a change notification from it, sets dirty bits and requests
 * a rebind. executeBindings then takes and clears the bits under the lock before writing the
 * views.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class RecyclerItemPriceBindingImpl extends RecyclerItemPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.default_product, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView cpmcView;
    @NonNull
    private final android.widget.TextView rmbView;
    @NonNull
    private final android.widget.TextView jjdwView;

    public RecyclerItemPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: four tagged views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 go to the base constructor, which stores them in its final public fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        // Clears each tagged view's tag once the view is held in its field.
        this.cpmcView = (android.widget.TextView) bindings[1];
        this.cpmcView.setTag(null);
        this.rmbView = (android.widget.TextView) bindings[2];
        this.rmbView.setTag(null);
        this.jjdwView = (android.widget.TextView) bindings[3];
        this.jjdwView.setTag(null);
        // Stores this binding on the root so a later bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass follows even before any entity is
                // set.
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
        // Only variable id 10 reaches setEntity; other ids return false.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity Entity) {
        // Moves the slot-0 listener to the new entity so its changes come back through
        // onFieldChange.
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
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity Entity, int fieldId) {
        // Only field id 0 marks the views dirty; other ids return false.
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
            // Snapshot and clear under the lock, so a change during binding triggers another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rmbViewAndroidStringRmbUnitEntityJG0000 = null;
        java.lang.String entityCPMC00 = null;
        java.lang.String entityJG0000 = null;
        com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity entity = mEntity;
        java.lang.String entityJJDW00 = null;

        // Example: a new entity sets 0x1, and 0x1 & 0x3 = 0x1, so all three values are read and
        // written. With a null entity the plain text views are given null, and the rmb_unit string
        // is built from a null JG0000.
        if ((dirtyFlags & 0x3L) != 0) {



                if (entity != null) {
                    // read entity.JG0000
                    entityJG0000 = entity.JG0000;
                    // read entity.CPMC00
                    entityCPMC00 = entity.CPMC00;
                    // read entity.JJDW00
                    entityJJDW00 = entity.JJDW00;
                }


                // read @string/rmb_unit
                rmbViewAndroidStringRmbUnitEntityJG0000 = rmbView.getResources().getString(R.string.rmb_unit, entityJG0000);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cpmcView, entityCPMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rmbView, rmbViewAndroidStringRmbUnitEntityJG0000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jjdwView, entityJJDW00);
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
