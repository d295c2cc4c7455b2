/*
 * Shows StoreRemainderWarningFragment and DeliveryDaysWarningFragment as tabbed pages, with a
 * filter panel that drops down over a dimming mask. Applying the filter copies its five values
 * into a WarningEvent, posts it on the default EventBus and closes the panel. This activity does
 * not read the event itself, so only subscribers registered elsewhere receive it. show, hideAll
 * and measureView keep the panel, the mask and the tab's selection in step.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.WarningEvent
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.fragment.DeliveryDaysWarningFragment
import com.alvelix.delivery.ui.fragment.StoreRemainderWarningFragment
import com.alvelix.delivery.ui.widget.FilterWarningLayout

import kotlinx.android.synthetic.main.activity_warning.*

import org.greenrobot.eventbus.EventBus

class WarningActivity : CustomActivity() {

    /**
     * 获取当前Activity界面对应的布局id
     */
    override fun getContentViewId() = R.layout.activity_warning

    private val fragmentList = ArrayList<CustomFragment>()

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        tab_filter.setOnClickListener {
            show(layout_status_selector)
            tab_filter.isSelected = true
        }

        filter_mask_container.setOnClickListener { hideAll() }

        back.setOnClickListener {
            finish()
        }

        layout_status_selector.setOnApplyListener(object : FilterWarningLayout.OnApplyListener {
            // Each value is copied to the event unchanged, null included; rountId goes to routeId.
            override fun onApply(driverId: String?, rountId: String?, restaurantName: String?, tvStartDate: String?, tvEndDate: String?) {
                LogUtil.logD("FilterSearchLayout", "searchsearchsearch onApply")

                val event=WarningEvent()
                event.driverId = driverId
                event.routeId = rountId
                event.resraurantName = restaurantName
                event.startDate = tvStartDate
                event.endDate = tvEndDate

                EventBus.getDefault().post(event)
                hideAll()
            }
        })

        // Order matches getPageTitle: index 0 takes the first title, and index 1 takes the other.
        fragmentList.add(StoreRemainderWarningFragment())
        fragmentList.add(DeliveryDaysWarningFragment())

        vp_fragments.offscreenPageLimit = 1
        vp_fragments.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getPageTitle(position: Int): CharSequence =
                    if (position == 0) "店存数量预警" else "配送天数预警"

            // Fixed at two to match fragmentList; with offscreenPageLimit 1, both pages stay
            // alive.
            override fun getCount() = 2
        }
        stl_tab.setViewPager(vp_fragments)
    }

    /**
     * Returns early when the panel is already open. Otherwise it measures the panel, moves it up
     * by its measured height and animates it back to 0, so a 250 px tall panel starts at -250.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) return
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Used by the mask tap, the apply callback and show, so each of them leaves the tab deselected
     * and the keyboard hidden.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        tab_filter.isSelected = false
        filter_mask_container.visibility = View.GONE
        layout_status_selector.visibility = View.GONE
    }

    /**
     * Measures only when the panel has no laid-out height yet, bounded by its width and the window
     * height, so that show has a measuredHeight to offset by.
     */
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }
}
