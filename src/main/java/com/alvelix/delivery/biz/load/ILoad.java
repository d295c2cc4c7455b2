/*
 * Only onHasData carries data, the page result typed by M, which must be a ViewModel entity; the
 * other callbacks are bare signals.
 */
package com.alvelix.delivery.biz.load;

import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult;

/**
 * What a paged list screen hears from its LoadPresenter as a load goes on.
 */
public interface ILoad<M extends com.alvelix.delivery.biz.mvvm.base.ViewModel> {
    void onLoad();

    void onLoadMore();

    void onRefresh();

    void onError();

    void onNoData();

    void onHasData(CommonListResult<M> data);
}
