/*
 * Collects the views passed to createView into a list that views exposes live. The name, context
 * and attrs arguments are ignored, duplicates are kept, and nothing is ever removed.
 */
package com.alvelix.delivery.biz.spirit.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Records the views a page inflates while the spirit guide is on, in inflation order.
 */
class SpiritLayoutFactory {

    private val mViews = ArrayList<View>()

    val views: List<View>
        get() = mViews

    /**
     * Receives every inflated view; a tag that no inflater created arrives as null and is not
     * recorded.
     */
    fun createView(view: View?, name: String, context: Context, attrs: AttributeSet) {
        if (view != null) {
            mViews.add(view)
        }
    }
}
