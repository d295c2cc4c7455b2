/*
 * Fills an inventory row's seven text views from an InventoryEntity through a dirty-flag cycle.
 * setEntity, or setVariable with id 10, stores the entity, observes it in slot 0, sets bit 0x1 and
 * requests a rebind; a whole-entity change callback from the entity comes back through
 * onFieldChange and sets the same bit. executeBindings later takes the flags and clears them,
 * reads the entity's string fields and writes each one to its TextView. Every flag update happens
 * inside synchronized(this), so a set that lands during a rebind is either taken by that pass or
 * left for the next one.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds an inventory row: number, dealer, date, expected, counted and profit/loss quantities and the handler.
 */
public class RecyclerItemInventoryBindingImpl extends RecyclerItemInventoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // delete and printer sit at slots 8 and 9, after the root and the seven tagged text views,
        // and are passed up to the base constructor.
        sViewsWithIds.put(R.id.delete, 8);
        sViewsWithIds.put(R.id.printer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView7 receive, in order, PDDH00, CTMC01, PDRQ00, YCSL, PDSL00, YKSL00
     * and JBRMC0 in executeBindings.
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

    public RecyclerItemInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the bound text views (tags binding_N), then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the view array built by mapBindings; localFieldCount 1 gives the single observable
     * slot, which the entity uses.
     */
    private RecyclerItemInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings used these tags to locate the views, so each tag is cleared once its view is
        // captured.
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
        // setRootTag stores this binding on the root, so a later bind on the same view returns it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the full first bind; the setter only raises 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the flags hold before
            // the first pass.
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
                setEntity((com.alvelix.delivery.bridge.network.bean.response.InventoryEntity) variable);
            }
            else {
                // Any other id returns false instead of throwing, so a caller can tell that the
                // variable does not belong to this layout.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.InventoryEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the entity property (id 10) changed, before the
        // rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.InventoryEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.InventoryEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to single properties, with other field ids, are not acted on; only a
        // whole-entity notification or a new setEntity refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while the
            // views are written sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.InventoryEntity Entity = mEntity;

        java.lang.String entityPDDH00 = null;
        java.lang.String entityCTMC01 = null;
        java.lang.String entityPDRQ00 = null;
        java.lang.String entityYCSL = null;
        java.lang.String entityPDSL00 = null;
        java.lang.String entityYKSL00 = null;
        java.lang.String entityJBRMC0 = null;

        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Entity != null) {
                    // read entity.PDDH00
                    entityPDDH00 = Entity.PDDH00;
                    // read entity.CTMC01
                    entityCTMC01 = Entity.CTMC01;
                    // read entity.PDRQ00
                    entityPDRQ00 = Entity.PDRQ00;
                    // read entity.YCSL
                    entityYCSL = Entity.YCSL;
                    // read entity.PDSL00
                    entityPDSL00 = Entity.PDSL00;
                    // read entity.YKSL00
                    entityYKSL00 = Entity.YKSL00;
                    // read entity.JBRMC0
                    entityJBRMC0 = Entity.JBRMC0;
                }
        }
        // Both checks use mask 0x3, so either a new entity (0x1) or a full invalidation (0x2)
        // rewrites all seven views; for example, right after construction dirtyFlags is 0x2, and
        // 0x2 & 0x3 = 0x2 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityPDDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityCTMC01);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityPDRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityYCSL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityPDSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entityYKSL00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entityJBRMC0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
