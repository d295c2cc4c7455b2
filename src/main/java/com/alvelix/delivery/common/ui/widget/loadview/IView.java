package com.alvelix.delivery.common.ui.widget.loadview;

import android.view.View;

/**
 * Interface define a View which can be add and removed to and from FrameLayout
 */
public interface IView {

    void setMessage(String msg);

    View getView();
}
