/*
 * Concrete binding for activity_customer_account_statement_detail that finds eighteen views in one
 * walk: seventeen by id plus the root. It casts each one to its declared type for the parent
 * constructor. It also wires the entity variable: setVariable routes id 10 to setEntity, and
 * onFieldChange treats a change of all properties on watched local field 0 as dirty bit 0x1.
 * invalidateAll uses bit 0x2, and executeBindings takes and clears the whole mask under the lock.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;

public class ActivityCustomerAccountStatementDetailBindingImpl extends ActivityCustomerAccountStatementDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts in the private constructor. For example,
        // product_list is slot 16 and becomes productList. Changing one without the other would
        // give a field the wrong view or fail the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title_txt, 3);
        sViewsWithIds.put(R.id.print, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.statement_id, 6);
        sViewsWithIds.put(R.id.restaurant_name, 7);
        sViewsWithIds.put(R.id.statement_status, 8);
        sViewsWithIds.put(R.id.statement_start, 9);
        sViewsWithIds.put(R.id.statement_stop, 10);
        sViewsWithIds.put(R.id.statement_total, 11);
        sViewsWithIds.put(R.id.statement_discount, 12);
        sViewsWithIds.put(R.id.statement_receivable, 13);
        sViewsWithIds.put(R.id.statement_accepted, 14);
        sViewsWithIds.put(R.id.loadView, 15);
        sViewsWithIds.put(R.id.product_list, 16);
        sViewsWithIds.put(R.id.apply, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerAccountStatementDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is seventeen id slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerAccountStatementDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the entity, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (LoadView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit, separate from 0x1L, which onChangeEntity sets when
                // the entity reports a change.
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
        // 10 is the generated variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo) variable);
        }
        else {
            // Any other variable id is reported as not handled, so the caller gets false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo Entity) {
        // Stores the value that getEntity in the parent class reads back.
        this.mEntity = Entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the entity; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo Entity, int fieldId) {
        switch (fieldId) {
            // BR._all signals that every property of the object changed. Only that case sets the
            // entity bit and returns true; any other property id returns false.
            case com.alvelix.delivery.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives after this point
            // sets a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
