/*
 * Binds a DriverEntity to four text views in the home-tab layout and refreshes only those whose
 * source changed. setDriverEntity registers the entity as observed local field 0, so property
 * change events reach onFieldChange, which sets one dirty bit per property. invalidateAll sets a
 * separate full bit. executeBindings takes and clears the bits under the object lock, reads only
 * the properties whose bit or the whole-entity or full bit is set, and writes each text view
 * behind the same mask. Slot 0 is the root RelativeLayout, slots 1 to 4 the tagged text views,
 * slots 5 to 14 the id-mapped views.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 5 to 14; slots 1 to 4 hold the text views found through their
        // tags.
        sViewsWithIds.put(R.id.home_top, 5);
        sViewsWithIds.put(R.id.highlight_info, 6);
        sViewsWithIds.put(R.id.mall_list, 7);
        sViewsWithIds.put(R.id.delivery_shop, 8);
        sViewsWithIds.put(R.id.load_view, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.wait_delivery, 11);
        sViewsWithIds.put(R.id.driver_hi, 12);
        sViewsWithIds.put(R.id.decor, 13);
        sViewsWithIds.put(R.id.next, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: root at 0, four tagged text views at 1 to 4, ten id-mapped views at 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: decor comes from slot 13
        // and name from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (com.alvelix.delivery.ui.widget.HorizontalElementView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mboundView0 to mboundView3 and name are the views found through tags; clearing each tag
        // once mapped leaves it free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        // Records this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Sets flag 0x20 and schedules the first pass, which fills all four text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the full-invalidation bit; every view mask in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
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
        // Id 9 is also the id passed to notifyPropertyChanged in setDriverEntity; other ids return
        // false.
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
        // Observes the new entity as local field 0, replacing any listener on the previous entity,
        // so its later property changes arrive in onFieldChange.
        updateRegistration(0, DriverEntity);
        this.mDriverEntity = DriverEntity;
        synchronized(this) {
            // Flag 0x1 is part of every view mask, so a new entity refreshes all four text views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its driverEntity property changed, then
        // schedules the pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriverEntity((com.alvelix.delivery.bean.DriverEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own flag so only the view reading it is refreshed: id 5 sets 0x2,
     * which passes only the 0x23 mask and updates mboundView1; id 6 sets 0x10 and updates name.
     * Returning true lets the base class schedule a rebind.
     */
    private boolean onChangeDriverEntity(com.alvelix.delivery.bean.DriverEntity DriverEntity, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // companyName
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // address
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // driverName
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // orderNum
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not listed return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits that another thread sets during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driverEntityAddress = null;
        java.lang.String integerValueOfDriverEntityOrderNum = null;
        int integerValueOf = 0;
        java.lang.String driverEntityDriverName = null;
        java.lang.String DriverEntityCompanyName = null;
        // A local copy makes every read in this pass use the same entity.
        com.alvelix.delivery.bean.DriverEntity driverEntity = mDriverEntity;

        // 0x3f covers all six flags; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the full bit 0x20 plus the whole-entity bit 0x1 plus one property bit:
            // 0x23 companyName, 0x25 address, 0x29 driverName, 0x31 orderNum. A null entity leaves
            // the string null.
            if (((dirtyFlags & 0x23L) != 0) && (driverEntity != null)) {
                // read driverEntity.companyName
                DriverEntityCompanyName = driverEntity.getCompanyName();
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null entity orderNum stays 0, so the name view shows "0" rather than
                    // being cleared.
                    if (driverEntity != null) {
                        // read driverEntity.orderNum
                        integerValueOf = driverEntity.getOrderNum();
                    }
                // read Integer.toString(driverEntity.orderNum)
                integerValueOfDriverEntityOrderNum = java.lang.Integer.toString(integerValueOf);
            }
            if (((dirtyFlags & 0x29L) != 0) && (driverEntity != null)) {
                // read driverEntity.driverName
                driverEntityDriverName = driverEntity.getDriverName();
            }
            if (((dirtyFlags & 0x25L) != 0) && (driverEntity != null)) {
                // read driverEntity.address
                driverEntityAddress = driverEntity.getAddress();
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The view in mboundView1 shows companyName, mboundView2 address and mboundView3
            // driverName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, DriverEntityCompanyName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, driverEntityAddress);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, driverEntityDriverName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The view held in the name field receives the orderNum string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, integerValueOfDriverEntityOrderNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driverEntity
        flag 1 (0x2L): driverEntity.companyName
        flag 2 (0x4L): driverEntity.address
        flag 3 (0x8L): driverEntity.driverName
        flag 4 (0x10L): driverEntity.orderNum
        flag 5 (0x20L): null
    flag mapping end*/
}
