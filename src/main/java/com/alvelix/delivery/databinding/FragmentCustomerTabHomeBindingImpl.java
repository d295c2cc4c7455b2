/*
 * Concrete binding for the customer home tab that shows a DriverEntity's company name and address
 * in two TextViews it keeps privately. It tracks four dirty bits: 0x1 for the whole entity, 0x2
 * for company name, 0x4 for address and 0x8 for invalidate-all. setDriverEntity and whole-object
 * change events set 0x1, per-property events set 0x2 or 0x4, and executeBindings rewrites only the
 * views whose masks overlap the bits that were set.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.DriverEntity;

public class FragmentCustomerTabHomeBindingImpl extends FragmentCustomerTabHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 3 to 8; slot 0 is the root, and slots 1 and 2 are the two bound
        // text views.
        sViewsWithIds.put(R.id.home_top, 3);
        sViewsWithIds.put(R.id.head_icon, 4);
        sViewsWithIds.put(R.id.home_main_function, 5);
        sViewsWithIds.put(R.id.load_view, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.add_new_one, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentCustomerTabHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, two bound text views and six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerTabHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.alvelix.delivery.ui.widget.HorizontalElementView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[6]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views are neither in the id map nor passed to the parent, so they are held
        // here for executeBindings to write.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies in both 0xb and 0xd, so the first pass
                // writes both text views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setDriverEntity((DriverEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriverEntity(@Nullable DriverEntity DriverEntity) {
        // Registers the new entity in slot 0 so that its property changes come back through
        // onFieldChange.
        updateRegistration(0, DriverEntity);
        this.mDriverEntity = DriverEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the driverEntity variable id, the same one setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriverEntity((DriverEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriverEntity(DriverEntity DriverEntity, int fieldId) {
        // fieldId 0 means the whole object may have changed, so it sets the entity bit, which
        // covers both views. Field ids 5 and 3 set only the company name bit 0x2 or the address
        // bit 0x4, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        DriverEntity driverEntity = mDriverEntity;
        java.lang.String driverEntityGetCompanyName = null;
        java.lang.String driverEntityAddress = null;

        // 0xf is the union of all four bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = 0x1 | 0x2 | 0x8, so the company name is reread on an entity change, a company
            // name change or invalidate-all, but not on an address-only change of 0x4.
            if ((dirtyFlags & 0xbL) != 0) {

                    // A null entity leaves the text null, which clears the view.
                    if (driverEntity != null) {
                        // read driverEntity.getCompanyName()
                        driverEntityGetCompanyName = driverEntity.getCompanyName();
                    }
            }
            // 0xd = 0x1 | 0x4 | 0x8. For example, an address event leaves the flags at 0x4, and
            // 0x4 & 0xd = 0x4, so only the address is read and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (driverEntity != null) {
                        // read driverEntity.address
                        driverEntityAddress = driverEntity.getAddress();
                    }
            }
        }
        // Uses the same mask as the read above, so each view is written only in the passes that
        // read its value.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, driverEntityGetCompanyName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, driverEntityAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driverEntity
        flag 1 (0x2L): driverEntity.companyName
        flag 2 (0x4L): driverEntity.address
        flag 3 (0x8L): null
    flag mapping end*/
}
