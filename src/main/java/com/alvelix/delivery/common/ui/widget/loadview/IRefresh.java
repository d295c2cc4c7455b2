/*
 * Contract for a state view that reports refresh requests to a single listener.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

public interface IRefresh extends IView {

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    interface OnRefreshListener {

        void onRefresh();

    }
}
