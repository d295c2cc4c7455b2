/*
 * Concrete binding for the recovery detail screen that copies seven string fields of a
 * RecoveryInfo into seven TextViews. The constructor maps the inflated hierarchy into a slot
 * array, hands the typed views to the parent and marks everything for a first pass. setEntity
 * registers the entity in observable slot 0, sets dirty bit 0x1 and requests a rebind, and
 * onFieldChange sets the same bit when the observed entity reports a whole-object change.
 * executeBindings later takes the dirty bits under the lock and, if bit 0x1 or 0x2 is set, writes
 * all seven strings, using nulls when the entity is null.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo;

public class ActivityRecoveryDetailBindingImpl extends ActivityRecoveryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression land in slots 8 to 18; slots 0 to 7 hold
        // the root and the views whose text is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_title_bar, 8);
        sViewsWithIds.put(R.id.load_view, 9);
        sViewsWithIds.put(R.id.product_list, 10);
        sViewsWithIds.put(R.id.total_entrucking, 11);
        sViewsWithIds.put(R.id.total_delivery, 12);
        sViewsWithIds.put(R.id.total_rest, 13);
        sViewsWithIds.put(R.id.total_recycle, 14);
        sViewsWithIds.put(R.id.total_rejected, 15);
        sViewsWithIds.put(R.id.give_total, 16);
        sViewsWithIds.put(R.id.verify_layout, 17);
        sViewsWithIds.put(R.id.apply, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecoveryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the slot array: the root, seven bound text views and the eleven
        // id-only views mapped above (1 + 7 + 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRecoveryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for the entity. Each array index must
        // match the slot numbers above, so bindings[18] is the apply button and bindings[1] is the
        // driver name view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[8]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each tag
        // empty once setup is done.
        this.car.setTag(null);
        this.date.setTag(null);
        this.driverName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.recoveryId.setTag(null);
        this.route.setTag(null);
        this.status.setTag(null);
        // Ties this binding to root so a later bind call on the same view can find it.
        setRootTag(root);
        // Starts with the 0x2 bit so the first executeBindings fills every text view even before
        // any entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier entity bit is replaced; 0x2 alone still
                // passes the 0x3 check in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is still set means executeBindings has not yet consumed the last
            // change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id for entity. Any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (10 == variableId) {
            setEntity((RecoveryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable RecoveryInfo Entity) {
        // Runs before the field is stored, so the old entity's listener is dropped and change
        // callbacks from the new one reach onFieldChange under slot 0.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the entity property changed, using the same id 10
        // that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((RecoveryInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(RecoveryInfo Entity, int fieldId) {
        // Only fieldId 0, the whole-object change, is acted on; a change to a single property
        // returns false and leaves the views as they are.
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
        // Reading and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecoveryInfo entity = mEntity;
        java.lang.String entityPHONE = null;
        java.lang.String entityZT0000 = null;
        java.lang.String entitySJMC00 = null;
        java.lang.String entityZCDH00 = null;
        java.lang.String entityHSRQ00 = null;
        java.lang.String entityROUTE1 = null;
        java.lang.String entityCPH000 = null;

        // 0x3 covers both the entity bit and the invalidate-all bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so every field is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the locals stay null and the views below receive null text,
                // which blanks them.
                if (entity != null) {
                    // read entity.PHONE
                    entityPHONE = entity.PHONE;
                    // read entity.ZT0000
                    entityZT0000 = entity.ZT0000;
                    // read entity.SJMC00
                    entitySJMC00 = entity.SJMC00;
                    // read entity.ZCDH00
                    entityZCDH00 = entity.ZCDH00;
                    // read entity.HSRQ00
                    entityHSRQ00 = entity.HSRQ00;
                    // read entity.ROUTE1
                    entityROUTE1 = entity.ROUTE1;
                    // read entity.CPH000
                    entityCPH000 = entity.CPH000;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same 0x3 mask as the read above, so the views are written in exactly the passes
            // that read the fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.car, entityCPH000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, entityHSRQ00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverName, entitySJMC00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, entityPHONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoveryId, entityZCDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.route, entityROUTE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, entityZT0000);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
