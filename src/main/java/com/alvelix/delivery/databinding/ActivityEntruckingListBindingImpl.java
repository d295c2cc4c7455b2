/*
 * Keeps three observed entities and shows one string from each in the route, car and driver
 * TextViews of the entrucking list layout. Each setter, and each whole-object notice from its
 * entity, sets its own dirty bit: 0x1 for route, 0x2 for car and 0x4 for driver. invalidateAll
 * uses 0x8. executeBindings takes and clears the flags under the lock. It rereads and rewrites
 * only the views whose bit, or 0x8, is set. All other views come from the layout by id and receive
 * no data here.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEntruckingListBindingImpl extends ActivityEntruckingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 10 are filled by view id. Slots 1 to 3 come from binding tags on the three
        // bound TextViews, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(2131296683, 4);
        sViewsWithIds.put(2131296758, 5);
        sViewsWithIds.put(2131296875, 6);
        sViewsWithIds.put(2131296479, 7);
        sViewsWithIds.put(2131297095, 8);
        sViewsWithIds.put(2131297160, 9);
        sViewsWithIds.put(2131296505, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEntruckingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEntruckingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields match the updateRegistration ids 0, 1 and 2 used by the three
        // setters.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[4]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[5]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        // Only the tagged views (car, driver, route and the root) carry binding tags that need
        // clearing. Views found by id have none.
        this.car.setTag(null);
        this.driver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.route.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3 and belongs to no variable. It falls inside every mask (0x9, 0xa,
                // 0xc), so the first pass fills all three texts.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // The variable ids are 8 for route, 4 for car and 9 for driver. Any other id returns
        // false. A value of the wrong class throws ClassCastException at the cast.
        if (8 == variableId) {
            setRouteEntity((com.alvelix.delivery.bridge.network.bean.response.RouteEntity) variable);
        }
        else if (4 == variableId) {
            setCarEntity((com.alvelix.delivery.bridge.network.bean.response.CarEntity) variable);
        }
        else if (9 == variableId) {
            setDriverEntity((com.alvelix.delivery.bridge.network.bean.response.DriverEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RouteEntity RouteEntity) {
        // Local id 0 pairs with case 0 in onFieldChange. Replacing the route drops the listener on
        // the old object.
        updateRegistration(0, RouteEntity);
        this.mRouteEntity = RouteEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id passed here is the same variable id that setVariable accepts for this entity.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCarEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.CarEntity CarEntity) {
        // Local id 1 and flag 0x2 must match case 1 and onChangeCarEntity, or car changes would
        // mark the wrong view dirty.
        updateRegistration(1, CarEntity);
        this.mCarEntity = CarEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDriverEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.DriverEntity DriverEntity) {
        // Local id 2 and flag 0x4 pair with case 2 and onChangeDriverEntity.
        updateRegistration(2, DriverEntity);
        this.mDriverEntity = DriverEntity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateRegistration. Any id outside 0 to 2
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRouteEntity((com.alvelix.delivery.bridge.network.bean.response.RouteEntity) object, fieldId);
            case 1 :
                return onChangeCarEntity((com.alvelix.delivery.bridge.network.bean.response.CarEntity) object, fieldId);
            case 2 :
                return onChangeDriverEntity((com.alvelix.delivery.bridge.network.bean.response.DriverEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRouteEntity(com.alvelix.delivery.bridge.network.bean.response.RouteEntity RouteEntity, int fieldId) {
        // Only field id 0, a whole-object change, marks the route dirty. Notices for single fields
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarEntity(com.alvelix.delivery.bridge.network.bean.response.CarEntity CarEntity, int fieldId) {
        // This follows the same rule as the route handler, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverEntity(com.alvelix.delivery.bridge.network.bean.response.DriverEntity DriverEntity, int fieldId) {
        // This follows the same rule, setting bit 0x4.
        if (fieldId == 0) {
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
            // The flags are copied and cleared while the lock is held, so a setter running in
            // parallel either lands in this pass or raises a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so each view is set from a single consistent value
        // during this pass.
        com.alvelix.delivery.bridge.network.bean.response.RouteEntity routeEntity = mRouteEntity;
        com.alvelix.delivery.bridge.network.bean.response.CarEntity carEntity = mCarEntity;
        com.alvelix.delivery.bridge.network.bean.response.DriverEntity driverEntity = mDriverEntity;
        java.lang.String routeEntityNAME00 = null;
        java.lang.String carEntityCPH000 = null;
        java.lang.String driverEntityNAME = null;

        // Mask 0x9 covers the route bit and the invalidate-all bit. With a null routeEntity,
        // routeEntityNAME00 stays null and the route text is cleared.
        if ((dirtyFlags & 0x9L) != 0) {



                if (routeEntity != null) {
                    // read routeEntity.NAME00
                    routeEntityNAME00 = routeEntity.NAME00;
                }
        }
        // For example, after only setCarEntity the flags are 0x2. Here 0x2 & 0xa is nonzero while
        // 0x2 & 0x9 and 0x2 & 0xc are zero, so only the car text is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {



                if (carEntity != null) {
                    // read carEntity.CPH000
                    carEntityCPH000 = carEntity.CPH000;
                }
        }
        // Mask 0xc covers the driver bit and the invalidate-all bit.
        if ((dirtyFlags & 0xcL) != 0) {



                if (driverEntity != null) {
                    // read driverEntity.NAME
                    driverEntityNAME = driverEntity.NAME;
                }
        }
        // These tests reuse the same masks as the reads above, so a view is only set in a pass
        // that read its value.
        if ((dirtyFlags & 0xaL) != 0) {

            // setText skips the update when the text content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.car, carEntityCPH000);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driver, driverEntityNAME);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.route, routeEntityNAME00);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routeEntity
        flag 1 (0x2L): carEntity
        flag 2 (0x4L): driverEntity
        flag 3 (0x8L): null
    flag mapping end*/
}
