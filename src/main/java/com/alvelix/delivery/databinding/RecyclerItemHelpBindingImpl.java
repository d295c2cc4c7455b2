/*
 * Fills the title and content text views of a help row from the TITLE0 and ANSWER fields of a
 * HelpEntity, one way. setEntity and whole-entity change notices raise bit 0x1 of mDirtyFlags, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and
 * rewrites both texts when either bit is set. The two LinearLayouts are located for the base class
 * but never written here.
 */
package com.alvelix.delivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvelix.delivery.R;

/**
 * Binds a help entry: its question in the title and its answer in the folding content part.
 */
public class RecyclerItemHelpBindingImpl extends RecyclerItemHelpBinding  {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1–2 hold views bound by expressions; the rest are reached only by id.
        sViewsWithIds.put(R.id.id_title_layout, 3);
        sViewsWithIds.put(R.id.id_content_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then each tagged or id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerItemHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot map is 1 idTitle and 2 idContent, found by tag, then 3 idTitleLayout and 4
        // idContentLayout, found through sViewsWithIds. The base constructor takes content view,
        // content layout, title view and title layout, so the slots passed run 2, 4, 1, 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views found by tag have their tags cleared; the two layouts were found by id.
        this.mboundView0.setTag(null);
        this.idTitle.setTag(null);
        this.idContent.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with the catch-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit, so the first pass writes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including one raised after the last snapshot, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of "entity"
        if (10 == variableId) {
            setEntity((com.alvelix.delivery.bridge.network.bean.response.HelpEntity) variable);
        }
        else {
            // Other ids return false, telling the caller the layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.alvelix.delivery.bridge.network.bean.response.HelpEntity Entity) {
        // Moves listening on slot 0 to the new entity; null detaches the old one.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            // Only bit 0x1 is raised; the text step accepts it through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; others return false and cause no rebind.
                return onChangeEntity((com.alvelix.delivery.bridge.network.bean.response.HelpEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.alvelix.delivery.bridge.network.bean.response.HelpEntity Entity, int fieldId) {
        // 0: whole entity changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0, a whole-object notice, marks the row dirty; a
                    // single-property notice is ignored.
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
            // Snapshot and clear under the lock, so a change raised mid-pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        com.alvelix.delivery.bridge.network.bean.response.HelpEntity entity = mEntity;
        // A null entity produces null text, clearing recycled rows.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.TITLE0
                text1 = entity.TITLE0;
                // read entity.ANSWER
                text2 = entity.ANSWER;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // After setEntity the flags are 0x1, and 0x1 & 0x3 = 0x1, so both texts are written;
            // after invalidateAll, 0x2 passes the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTitle, text1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idContent, text2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
