/*
 * A FrameLayout with the page content as its first child and, while shown, the guide layer as a
 * later child, so the guide draws over the content.
 */
package com.alvelix.delivery.biz.spirit.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alvelix.delivery.biz.spirit.base.SpiritLayoutFactory

/**
 * Root of a page with the spirit guide: the page goes into contentView, and the guide is a layer
 * over it that holds the spirit indicator until hideGuide removes it.
 */
class SpiritView(context: Context) : FrameLayout(context) {

    /**
     * Must be assigned before it is read; lateinit throws otherwise.
     */
    lateinit var factory: SpiritLayoutFactory

    val contentView: ViewGroup = FrameLayout(context)

    private val mGuideView: FrameLayout = FrameLayout(context)

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows the indicator in the guide layer over the content, in place of any earlier one; null
     * clears the layer and hides it.
     */
    fun setSpiritIndicator(view: View?) {
        mGuideView.removeAllViews()
        if (view == null) {
            hideGuide()
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        mGuideView.addView(view)
        // The layer is added only once; later calls just swap its child.
        if (mGuideView.parent == null) {
            addView(mGuideView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Removes the guide layer, leaving the content.
     */
    fun hideGuide() {
        if (mGuideView.parent != null) {
            // The layer keeps its indicator child after removal; the next setSpiritIndicator
            // clears it.
            removeView(mGuideView)
        }
    }
}
