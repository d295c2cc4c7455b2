/*
 * Concrete binding for the customer service-tab layout that locates the layout's views and holds a
 * DriverEntity, while its binding pass writes nothing into those views. The constructor runs
 * mapBindings over the view tree into a six-slot array, hands slots 1 to 5 to the base fields,
 * keeps slot 0 as the root LinearLayout and then marks the binding dirty. Dirty state lives in
 * mDirtyFlags, guarded by the object lock: bit 0x1 for a whole-entity change and 0x2 for a full
 * invalidation. executeBindings takes and clears those bits.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class FragmentCustomerTabServiceBindingImpl extends FragmentCustomerTabServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included into this one, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array so mapBindings can find those views
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_top, 1);
        sViewsWithIds.put(R.id.home_main_function, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.load_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCustomerTabServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: index 0 for the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerTabServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the base class there is one observable local field, which onFieldChange handles
        // as local id 0.
        super(bindingComponent, root, 1
            , (com.alvelix.delivery.ui.widget.HorizontalElementView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the 0x2 bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any earlier bits collapse into the single
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false so the caller knows the value
        // was not taken.
        if (9 == variableId) {
            setDriverEntity((com.alvelix.delivery.bean.DriverEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriverEntity(@Nullable com.alvelix.delivery.bean.DriverEntity DriverEntity) {
        // Stores the reference only; no dirty bit is set and no rebind is scheduled here.
        this.mDriverEntity = DriverEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot; changes reported for any other slot return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDriverEntity((com.alvelix.delivery.bean.DriverEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriverEntity(com.alvelix.delivery.bean.DriverEntity DriverEntity, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true lets the base class schedule a rebind; other property ids
                    // fall through to false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a bit set by another thread during the pass
        // stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driverEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
