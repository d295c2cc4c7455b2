package com.alvelix.delivery.biz.mvvm.base;

import androidx.databinding.BaseObservable;

/**
 * Base of the entities that the binding classes observe: a change notified on an entity
 * re-runs the bindings of every row or screen that shows it.
 */
public class ViewModel extends BaseObservable {
}
