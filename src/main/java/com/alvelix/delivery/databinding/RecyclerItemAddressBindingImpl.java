/*
 * Binds one AddressEntity to a list row: two text views get the restaurant name and address, and
 * an icon shows only while getSelected() is true and is otherwise GONE. setEntity registers the
 * entity as observed slot 0, sets dirty bit 0x1 and requests a rebind, while onChangeEntity sets
 * 0x1 for a whole-object change and 0x2 for field id 1. executeBindings takes and clears
 * mDirtyFlags under the instance lock, then writes only the views whose bits are set. Bit 0x4
 * means a full refresh; invalidateAll sets it from the constructor, so the first pass fills every
 * view.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerItemAddressBindingImpl extends RecyclerItemAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selectedIcon;

    public RecyclerItemAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 tagged views into an array: index 0 is the root, 3 is the icon,
        // and 1 and 2 are the text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerItemAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single entity slot at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[3];
        this.selectedIcon.setTag(null);
        this.restaurantAddress.setTag(null);
        this.restaurantName.setTag(null);
        setRootTag(root);
        // This first pass fills the views before any entity arrives; with no entity the text is
        // null and the icon is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 alone already falls inside both masks in
                // executeBindings, 0x7 and 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings, the only place that zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 10 is accepted; for any other id nothing changes, and false tells the caller the
        // variable is not handled here.
        boolean variableSet = true;
            // variable id of "entity"
            if (10 == variableId) {
                setEntity((com.alvelix.delivery.ui.MapAddressActivity.AddressEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.ui.MapAddressActivity.AddressEntity Entity) {
        // Moves the change listener from the previous entity to this one at slot 0; passing null
        // leaves no entity observed.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // ORed in so that bits already pending, such as 0x2, are kept for the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.alvelix.delivery.ui.MapAddressActivity.AddressEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind; an unknown field id returns false and
     * leaves the flags as they were.
     */
    private boolean onChangeEntity(com.alvelix.delivery.ui.MapAddressActivity.AddressEntity Entity, int fieldId) {
        // 0: whole entity changed, 1: "selected" changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityRestaurantAddress = null;
        com.alvelix.delivery.ui.MapAddressActivity.AddressEntity Entity = mEntity;
        boolean entitySelected = false;
        int selectedIconVisibleInt = 0;
        java.lang.String entityRestaurantName = null;

        // Mask 0x7 covers entity replaced (0x1), selected changed (0x2) and full refresh (0x4), so
        // any of them recomputes the icon visibility.
        if ((dirtyFlags & 0x7L) != 0) {
        // A null entity leaves selected false, which hides the icon.
        if (Entity != null) {
            // read entity.selected
            entitySelected = Entity.getSelected();
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(entitySelected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read entity.selected ? View.VISIBLE : View.GONE
        selectedIconVisibleInt = ((entitySelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x5 leaves out 0x2, so flags of 0x2 alone update the icon but skip both text reads
        // and writes.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null entity both strings stay null, so the text views are cleared.
                if (Entity != null) {
                    // read entity.restaurantName
                    entityRestaurantName = Entity.getRestaurantName();
                    // read entity.restaurantAddress
                    entityRestaurantAddress = Entity.getRestaurantAddress();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.selectedIcon.setVisibility(selectedIconVisibleInt);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantAddress, entityRestaurantAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantName, entityRestaurantName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
