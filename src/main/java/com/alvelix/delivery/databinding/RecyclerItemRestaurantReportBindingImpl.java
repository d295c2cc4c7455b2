/*
 * Concrete binding for the report row: a CardView root with five TextViews showing a title and
 * four counts from a RestaurantReportEntity. Each count is formatted through the unit_box string
 * resource before it is shown. The entity and full-rebind bits are set by setEntity,
 * onChangeEntity and invalidateAll under the instance lock, and executeBindings takes and clears
 * them to decide whether to refresh every view.
 */
package com.alvelix.delivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvelix.delivery.R;

public class RecyclerItemRestaurantReportBindingImpl extends RecyclerItemRestaurantReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    // bit 0: entity changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public RecyclerItemRestaurantReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all from tagged views since there is no id table: slot 0 is the CardView and
        // slots 1 to 5 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRestaurantReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed entity, registered at index 0 by
        // setEntity.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = ((androidx.cardview.widget.CardView) bindings[0]);
        // Each view's tag is cleared once it is mapped, since it only served to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView) bindings[5]);
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Flags a full rebind so the first pass writes all five TextViews even with no entity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending entity bit with the full-rebind bit; the later 0x3
                // test accepts either.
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
        // 10 matches the id reported by setEntity through notifyPropertyChanged; other ids return
        // false.
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity Entity) {
        // Moves the change listener at local field 0 to the new entity so its notifications arrive
        // through onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Text and formatting are deferred to executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity Entity, int fieldId) {
        // Field id 0 sets the entity bit and returns true; any other id returns false and causes
        // no rebind.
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
            // Reading and clearing under one lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thText = null;
        java.lang.String psText = null;
        java.lang.String entityZSSL00 = null;
        java.lang.String hsText = null;
        java.lang.String zsText = null;
        com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity entity = mEntity;
        java.lang.String entityTitle = null;
        java.lang.String entityTHSL00 = null;
        java.lang.String entityPSSL00 = null;
        java.lang.String entityHSSL00 = null;

        // Inside this block the four counts are always formatted through the unit_box resource,
        // each taken from the resources of the TextView that shows it, even when the entity is
        // null and every argument is null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves the title and all four counts null.
                if (entity != null) {
                    // read entity.ZSSL00
                    entityZSSL00 = entity.ZSSL00;
                    // read entity.title
                    entityTitle = entity.title;
                    // read entity.THSL00
                    entityTHSL00 = entity.THSL00;
                    // read entity.PSSL00
                    entityPSSL00 = entity.PSSL00;
                    // read entity.HSSL00
                    entityHSSL00 = entity.HSSL00;
                }


                // read @{@string/unit_box(entity.ZSSL00)}
                zsText = mboundView5.getResources().getString(R.string.unit_box, entityZSSL00);
                // read @{@string/unit_box(entity.THSL00)}
                thText = mboundView4.getResources().getString(R.string.unit_box, entityTHSL00);
                // read @{@string/unit_box(entity.PSSL00)}
                psText = mboundView2.getResources().getString(R.string.unit_box, entityPSSL00);
                // read @{@string/unit_box(entity.HSSL00)}
                hsText = mboundView3.getResources().getString(R.string.unit_box, entityHSSL00);
        }
        // Slot 1 gets the title, slot 2 PSSL00, slot 3 HSSL00, slot 4 THSL00 and slot 5 ZSSL00,
        // each count already formatted; for example, dirtyFlags 2 after invalidateAll gives 2 & 3
        // = 2, so all five are written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, psText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, thText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, zsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, hsText);
        }
    }
}
