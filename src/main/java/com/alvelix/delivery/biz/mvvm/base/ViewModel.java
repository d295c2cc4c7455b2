/*
 * Gives entities an observable selected flag. setSelected notifies the bindings under BR.selected,
 * but writing the public field directly changes the value without notifying, so bound views keep
 * the old state until they are rebound.
 */
package com.alvelix.delivery.biz.mvvm.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alvelix.delivery.common.BR;

import java.io.Serializable;

/**
 * Base of the entities that the binding classes observe: a change notified on an entity
 * re-runs the bindings of every row or screen that shows it. {@code selected} marks a row picked
 * in a list (picker dialogs, payment rows); rows bound to it show their check mark.
 */
public class ViewModel extends BaseObservable implements Serializable {
    public boolean selected;

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }
}
