/*
 * Concrete binding for activity_customer_on_delivery that finds six identified views and the root
 * in one walk of the tree and passes them, cast, to the parent constructor. With no variables or
 * observed fields, the dirty mask only signals that a first bind is pending. The constructor sets
 * it through invalidateAll, and executeBindings clears it without writing to any view.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.ui.widget.loadview.LoadView;

public class ActivityCustomerOnDeliveryBindingImpl extends ActivityCustomerOnDeliveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers line up with the casts in the private constructor. For example, load_view
        // is slot 4, which becomes loadView; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_title_bar, 1);
        sViewsWithIds.put(R.id.route_layout, 2);
        sViewsWithIds.put(R.id.restaurant_name, 3);
        sViewsWithIds.put(R.id.load_view, 4);
        sViewsWithIds.put(R.id.product_list, 5);
        sViewsWithIds.put(R.id.new_entrucking, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerOnDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is six id slots plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerOnDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[1]
            , (LoadView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that the views are mapped; setRootTag then records this
        // binding on the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single bit, meaning a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
