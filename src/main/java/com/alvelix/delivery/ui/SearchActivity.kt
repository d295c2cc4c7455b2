/*
 * Hosts three query fragments in a tabbed pager, plus a filter panel that slides down over a mask.
 * Applying the filter posts a SearchEvent on the default EventBus and also stores the same
 * criteria in fields that the public getters return. onCustomCreate does all the wiring: the
 * filter tab opens the panel, and tapping the mask or applying closes it. The account role decides
 * whether the driver filter is enabled. The page selection decides whether the restaurant and
 * route filters are enabled.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.SearchEvent
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.fragment.QueryDeliveryFragment
import com.alvelix.delivery.ui.fragment.QueryEntruckingFragment
import com.alvelix.delivery.ui.fragment.QueryRecoveryFragment
import com.alvelix.delivery.ui.widget.FilterSearchLayout
import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus

class SearchActivity : CustomActivity() {

    lateinit var mQueryDeliveryFragment: QueryDeliveryFragment
    lateinit var mQueryEntruckingFragment: QueryEntruckingFragment
    lateinit var mQueryRecoveryFragment: QueryRecoveryFragment
    /**
     * The list order fixes page positions: 0 is delivery, 1 is entrucking, 2 is recovery. getItem
     * indexes this list directly, and titles follows the same order.
     */
    val fragmentList = arrayListOf<CustomFragment>()

    override fun onCustomCreate(savedInstanceState: Bundle?) {

        tab_filter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                show(layout_status_selector)
                tab_filter.isSelected = true
            }
        })

        filter_mask_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                hideAll()
            }
        })
        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        // Only roleId "1" enables the driver filter. Any other value, including null, disables it.
        if ("1" != accountInfo.roleId) {
            layout_status_selector.setDriverEnable(false)
        } else {
            layout_status_selector.setDriverEnable(true)
        }
        // Seeded from SimpleUtil.getCurrentYearDate() so that getStartDate has a value before the
        // first apply.
        mStartDate = SimpleUtil.getCurrentYearDate()
        layout_status_selector.setOnApplyListener(object : FilterSearchLayout.OnApplyListener {
            override fun onApply(
                driverId: String?,
                rountId: String?,
                restaurantName: String?,
                tvStartDate: String?,
                tvEndDate: String?
            ) {
                LogUtil.logD(
                    "FilterSearchLayout",
                    "searchsearchsearch onApply"
                )
                val searchEvent = SearchEvent()
                searchEvent.driverId = driverId
                searchEvent.routeId = rountId
                searchEvent.resraurantName = restaurantName
                searchEvent.startDate = tvStartDate
                searchEvent.endDate = tvEndDate
                // All five fields are overwritten on each apply, nulls included. The getters
                // therefore always report the last applied criteria, even to callers that never
                // received the event.
                mRouteId = rountId
                mRestaurantName = restaurantName
                mDriverId = driverId
                mStartDate = tvStartDate
                mEndDate = tvEndDate


                // The event is posted before the panel closes, so subscribers see the new criteria
                // while hideAll runs.
                EventBus.getDefault().post(searchEvent)

                hideAll()
            }

        })

        back.setOnClickListener { finish() }
        mQueryDeliveryFragment = QueryDeliveryFragment()
        mQueryEntruckingFragment = QueryEntruckingFragment()
        mQueryRecoveryFragment = QueryRecoveryFragment()
        fragmentList.add(mQueryDeliveryFragment)
        fragmentList.add(mQueryEntruckingFragment)
        fragmentList.add(mQueryRecoveryFragment)
        val titles = arrayListOf<String>()
        titles.add("配送")
        titles.add("装车")
        titles.add("回收")
        // Keeps one page on each side of the current page alive. From the middle page, all three
        // stay alive.
        vp_fragments.offscreenPageLimit = 1
        vp_fragments.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList.get(position)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles.get(position)
            }

            override fun getCount(): Int {
                // Fixed at 3. It must not exceed the sizes of fragmentList or titles, or
                // get(position) throws IndexOutOfBoundsException.
                return 3
            }
        }
        stl_tab.setViewPager(vp_fragments)
        stl_tab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only the first tab (delivery) allows restaurant and route filtering. For
                // example, selecting position 2 disables both.
                if (position == 0) {
                    layout_status_selector.setRestaurantEnable(true)
                    layout_status_selector.setRouteLayoutEnable(true)
                } else {
                    layout_status_selector.setRestaurantEnable(false)
                    layout_status_selector.setRouteLayoutEnable(false)
                }
            }
        })
    }

    var mDriverId: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null
    var mRestaurantName: String? = null
    var mRouteId: String? = null

    fun getDriverId(): String? {
        return mDriverId
    }

    fun getStartDate(): String? {
        return mStartDate
    }

    fun getEndDate(): String? {
        return mEndDate
    }

    fun getRestaurantName(): String? {
        return mRestaurantName
    }

    fun getRouteId(): String? {
        return mRouteId
    }

    private fun show(view: View) {
        // Returns early so an already open panel is not reset and re-animated.
        if (view.visibility == View.VISIBLE) return
        // Resets the tab, mask and keyboard first, then shows the mask and the panel together.
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // The panel was GONE, so it may have no layout yet. Measuring it here makes measuredHeight
        // usable for the start offset.
        measureView(view)
        // Starts the panel one full height above its resting place and slides it down. For
        // example, a measured height of 400px starts at -400 and animates to 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        // Hides the soft keyboard so it does not stay open after the panel disappears.
        KeyboardUtils.hideInputMethod(this)
        tab_filter.setSelected(false)
        filter_mask_container.visibility = View.GONE
        // Only the status selector panel is hidden. It is the only panel show() is called with
        // here.
        layout_status_selector.visibility = View.GONE
    }

    // Measures a view that has not been laid out yet, bounded by the window height
    private fun measureView(child: View) {
        // Measures only a view that has never been laid out. Otherwise measuredHeight from its
        // last layout is already valid.
        if (child.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.AT_MOST)
            val parentHeight = window.decorView.height
            // AT_MOST the decor view height, so the panel's measured height cannot exceed the
            // window.
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST)
            child.measure(widthSpec, heightSpec)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_search
    }
}
