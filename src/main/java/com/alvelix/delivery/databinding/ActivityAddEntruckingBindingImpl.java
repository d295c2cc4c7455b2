/*
 * Concrete binding for activity_add_entrucking that fills three TextViews from the route, car and
 * driver variables. Setters and observed field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags and rewrites only the views whose bits
 * are set. Bit 0x8, set by invalidateAll, refreshes every view. Every later read or write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddEntruckingBindingImpl extends ActivityAddEntruckingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its index in the bindings array; indexes 0 to 3, used for
        // the root and the route, car and driver TextViews, have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296683, 4);
        sViewsWithIds.put(2131296924, 5);
        sViewsWithIds.put(2131296408, 6);
        sViewsWithIds.put(2131296510, 7);
        sViewsWithIds.put(2131296758, 8);
        sViewsWithIds.put(2131296875, 9);
        sViewsWithIds.put(2131296479, 10);
        sViewsWithIds.put(2131297095, 11);
        sViewsWithIds.put(2131296821, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddEntruckingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indexes 0 to 12, which the private constructor
        // unpacks into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddEntruckingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed variables, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.alvelix.delivery.ui.widget.TitleBarView) bindings[4]
            , (com.alvelix.delivery.common.ui.widget.loadview.LoadView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared only on the root and the three TextViews that receive bound text.
        this.car.setTag(null);
        this.driver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.route.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings writes all three texts, passing
        // null for any variable not yet set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x8 lies in every mask used by executeBindings (0x9,
                // 0xa, 0xc), so it alone refreshes every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the ids each setter passes to notifyPropertyChanged: 8 route, 4 car, 9 driver;
        // any other id returns false.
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
        // Observes the new value under local field id 0 so its change notifications reach
        // onFieldChange, then marks bit 0x1 and schedules a rebind.
        updateRegistration(0, RouteEntity);
        this.mRouteEntity = RouteEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCarEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.CarEntity CarEntity) {
        // Same steps as setRouteEntity, with local field id 1 and dirty bit 0x2.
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
        // Same steps, with local field id 2 and dirty bit 0x4.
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
        // localFieldId is the index the setter gave updateRegistration; returning true means a bit
        // was marked dirty.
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
        // Only field id 0 marks the route dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarEntity(com.alvelix.delivery.bridge.network.bean.response.CarEntity CarEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverEntity(com.alvelix.delivery.bridge.network.bean.response.DriverEntity DriverEntity, int fieldId) {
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
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.RouteEntity routeEntity = mRouteEntity;
        java.lang.String routeEntityNAME00 = null;
        com.alvelix.delivery.bridge.network.bean.response.CarEntity carEntity = mCarEntity;
        java.lang.String carEntityCPH000 = null;
        com.alvelix.delivery.bridge.network.bean.response.DriverEntity driverEntity = mDriverEntity;
        java.lang.String driverEntityNAME = null;

        // Each mask pairs a variable bit with invalidate bit 0x8: 0x9 route, 0xa car, 0xc driver.
        // Example: after only setCarEntity, flags are 0x2, so only the car text is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null entity leaves the string null, and setText then receives null.
                if (routeEntity != null) {
                    // read routeEntity.NAME00
                    routeEntityNAME00 = routeEntity.NAME00;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (carEntity != null) {
                    // read carEntity.CPH000
                    carEntityCPH000 = carEntity.CPH000;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (driverEntity != null) {
                    // read driverEntity.NAME
                    driverEntityNAME = driverEntity.NAME;
                }
        }
        // Views are written after all values are read, each under the same mask as its read.
        if ((dirtyFlags & 0xaL) != 0) {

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
