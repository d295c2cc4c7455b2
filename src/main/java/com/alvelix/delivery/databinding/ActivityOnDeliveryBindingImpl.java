/*
 * Holds the views of the on-delivery layout without binding any data to them. Slots 1 to 10 are
 * found by view id, and slot 0 is the root. The constructor passes them to the base class in its
 * parameter order. The dirty-flag cycle still runs: invalidateAll sets 0x1, and executeBindings
 * only clears the flags, so hasPendingBindings is true just until the first pass.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

public class ActivityOnDeliveryBindingImpl extends ActivityOnDeliveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view except the root is found by id. For example, balance_layout goes to slot 4,
        // which the constructor passes as balanceLayout.
        sViewsWithIds.put(2131296683, 1);
        sViewsWithIds.put(2131296924, 2);
        sViewsWithIds.put(2131296912, 3);
        sViewsWithIds.put(R.id.balance_layout, 4);
        sViewsWithIds.put(2131296906, 5);
        sViewsWithIds.put(2131296537, 6);
        sViewsWithIds.put(2131296536, 7);
        sViewsWithIds.put(2131296758, 8);
        sViewsWithIds.put(2131296875, 9);
        sViewsWithIds.put(2131296821, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOnDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since there is no variable to register.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[1]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root is the only view that carries a binding tag, so it is the only one that needs
        // clearing.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag and belongs to no variable. It only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored for any id. The method reports true whatever id or value is
        // passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field notification is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only takes and resets the flags, because no view here has a bound
            // expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
