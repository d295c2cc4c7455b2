/*
 * Scroll direction reported to callbacks when a touch is released.
 */
package com.alvelix.delivery.common.ui.widget.observerscrollview;

public enum ScrollState {
    STOP,
    UP,
    DOWN
}
