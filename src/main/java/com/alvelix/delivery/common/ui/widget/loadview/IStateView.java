/*
 * Extends IView with listener types for content/error switches and retry requests.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

public interface IStateView extends IView {

    interface OnStateChangeListener {
        void onShowContent();

        void onShowError();
    }

    interface OnRetryListener {
        void onRetry();
    }
}
