/*
 * Concrete binding for the fuller restaurant row: it maps tagged views and views found by id into
 * one array, hands five of them to the base class, and keeps four TextViews privately. When the
 * entity or a full rebind is flagged, executeBindings copies four text fields of the
 * RestaurantEntity into four TextViews. Dirty bits are shared between setEntity, onChangeEntity,
 * invalidateAll and executeBindings and are always read or written under the instance lock.
 */
package com.alvelix.delivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class RecyclerItemRestaurantMoreBindingImpl extends RecyclerItemRestaurantMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put pairs a view id with its array slot; the slot numbers must match the indexes
        // cast in the private constructor.
        sViewsWithIds.put(R.id.restaurant_icon, 5);
        sViewsWithIds.put(R.id.warning_setting, 6);
        sViewsWithIds.put(R.id.price_setting, 7);
        sViewsWithIds.put(2131297086, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    // bit 0: entity changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public RecyclerItemRestaurantMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 4 come from tagged views and 5 to 8 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRestaurantMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 7, 5, 8 and 6 go, in that order, to phoneNum, priceSetting, restaurantIcon,
        // toNav and warningSetting.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        // phoneNum was found by its binding tag like slots 0 to 4, so its tag is cleared as well;
        // the id-only views keep theirs.
        this.phoneNum.setTag(null);
        setRootTag(root);
        // Forces one full pass so every bound TextView is written even before an entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending entity bit in favour of the full-rebind bit; both
                // fall under the 0x3 mask later.
                mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10, the one setEntity also reports to notifyPropertyChanged, is accepted; other
        // ids return false.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity Entity) {
        // Rebinds the listener at local field 0 to the new entity so its change notifications come
        // through onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The views are refreshed later by executeBindings, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity Entity, int fieldId) {
        // A change with field id 0 sets the entity bit and returns true; other field ids are
        // ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set by another setEntity
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity entity = mEntity;
        java.lang.String entityNAME00 = null;
        java.lang.String entityLXR000 = null;
        java.lang.String entitySHDZ00 = null;
        java.lang.String entityLXDH00 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All four strings stay null when the entity is null, which clears every bound
                // TextView.
                if (entity != null) {
                    // read entity.NAME00
                    entityNAME00 = entity.NAME00;
                    // read entity.LXR000
                    entityLXR000 = entity.LXR000;
                    // read entity.SHDZ00
                    entitySHDZ00 = entity.SHDZ00;
                    // read entity.LXDH00
                    entityLXDH00 = entity.LXDH00;
                }
        }
        // Writes NAME00 to slot 1, LXDH00 to phoneNum in slot 3, LXR000 to slot 2 and SHDZ00 to
        // slot 4; for example, dirtyFlags 1 after setEntity gives 1 & 3 = 1, so all four are
        // rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNAME00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNum, entityLXDH00);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityLXR000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entitySHDZ00);
        }
    }
}
