/*
 * Contract for types that expose one Android View through a read-only property.
 */
package com.alvelix.delivery.common.base.view

import android.view.View

interface IView {
    val view: View
}
