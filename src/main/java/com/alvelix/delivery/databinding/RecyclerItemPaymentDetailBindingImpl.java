/*
 * Binds one ReceiptEntity to a card row with four text views and a check image whose visibility
 * follows the entity's selected state. Dirty bits track three causes: a new entity (0x1), a change
 * to selected (0x2) and a full invalidation (0x4). executeBindings tests two masks, so a change to
 * selected alone redraws only the check image, while a new entity or an invalidation redraws
 * everything. The constructor collects the views and then calls invalidateAll, so the first pass
 * writes all of them.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class RecyclerItemPaymentDetailBindingImpl extends RecyclerItemPaymentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView jbrmcView;
    @NonNull
    private final android.widget.TextView rmbView;
    @NonNull
    private final android.widget.TextView khmcView;
    @NonNull
    private final android.widget.TextView skrqView;
    @NonNull
    private final android.widget.ImageView checkView;

    public RecyclerItemPaymentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the card at 0, the text views at 1 to 4 and the image at 5, in the order the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemPaymentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.jbrmcView = (android.widget.TextView) bindings[1];
        this.jbrmcView.setTag(null);
        this.rmbView = (android.widget.TextView) bindings[2];
        this.rmbView.setTag(null);
        this.khmcView = (android.widget.TextView) bindings[3];
        this.khmcView.setTag(null);
        this.skrqView = (android.widget.TextView) bindings[4];
        this.skrqView.setTag(null);
        this.checkView = (android.widget.ImageView) bindings[5];
        // Clears each view's tag once the view is held in its field.
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x5 masks, so every view is written after
                // invalidateAll.
                mDirtyFlags = 0x4L;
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
            setEntity((com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity Entity) {
        // Moves the slot-0 listener to the new entity, whose later notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Marks a whole-entity change, which both masks in executeBindings include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity Entity, int fieldId) {
        // Field id 0 marks the whole entity dirty. Field id 1 sets only 0x2, so the check image is
        // updated without rewriting the text. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityJBRMC0 = null;
        int checkViewAndroidVisibilityEntitySelectedViewVISIBLEViewGONE = 0;
        java.lang.String rmbViewAndroidStringRmbUnitEntityBCSK00 = null;
        com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity entity = mEntity;
        java.lang.String entityKHMC00 = null;
        boolean entitySelected = false;
        java.lang.String entityBCSK00 = null;
        java.lang.String entitySKRQ00 = null;

        // Example: onChangeEntity with field id 1 leaves 0x2. Since 0x2 & 0x7 = 0x2, selected is
        // read and the visibility recomputed. Since 0x2 & 0x5 = 0, the text block below is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no entity, selected stays false and the image is hidden.
                if (entity != null) {
                    // read entity.selected
                    entitySelected = entity.getSelected();
                }

                if((dirtyFlags & 0x7L) != 0) {
                    if(entitySelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read entity.selected ? View.VISIBLE : View.GONE
                checkViewAndroidVisibilityEntitySelectedViewVISIBLEViewGONE = ((entitySelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The text values depend only on the entity and invalidation bits, and 0x1 | 0x4 = 0x5.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null entity leaves all four strings null.
                if (entity != null) {
                    // read entity.JBRMC0
                    entityJBRMC0 = entity.JBRMC0;
                    // read entity.BCSK00
                    entityBCSK00 = entity.BCSK00;
                    // read entity.KHMC00
                    entityKHMC00 = entity.KHMC00;
                    // read entity.SKRQ00
                    entitySKRQ00 = entity.SKRQ00;
                }


                // read @string/rmb_unit
                rmbViewAndroidStringRmbUnitEntityBCSK00 = rmbView.getResources().getString(R.string.rmb_unit, entityBCSK00);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jbrmcView, entityJBRMC0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rmbView, rmbViewAndroidStringRmbUnitEntityBCSK00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.khmcView, entityKHMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skrqView, entitySKRQ00);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE also removes the image's space from the row layout, unlike INVISIBLE.
            this.checkView.setVisibility(checkViewAndroidVisibilityEntitySelectedViewVISIBLEViewGONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): entity.selected
        flag 2 (0x4L): null
        flag 3 (0x8L): entity.selected is false
        flag 4 (0x10L): entity.selected is true
    flag mapping end*/
}
