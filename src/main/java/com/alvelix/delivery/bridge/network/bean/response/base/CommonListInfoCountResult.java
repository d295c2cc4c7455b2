/*
 * Adds a typed count object M to the list-plus-info wrapper; this field hides the HashMap count in
 * CommonListResult, so code typed as CommonListResult reads the map, not M.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class CommonListInfoCountResult<T extends ViewModel, R extends ViewModel, M extends ViewModel> extends CommonListInfoResult<T, R> {
    public M count;
}
