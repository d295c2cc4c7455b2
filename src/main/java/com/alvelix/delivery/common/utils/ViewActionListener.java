/*
 * Declares one callback taking a category, view, view state and adapter position.
 */
package com.alvelix.delivery.common.utils;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(String category, View v, int viewState, int adapterPos);
}
