/*
 * Shows delivery income figures: a list of income entries and a set of summary totals, loaded
 * through the inherited `loader` against the "getStatementStatList" API. `onCustomCreate` sets a
 * default date range from the first day of this month to today, sets up the list and wires the
 * filter panel, and `initData` starts the first load through `loadData`. Applying the filter panel
 * stores the name, route and dates in fields and calls `refresh`, which rebuilds the request map
 * from those fields. `onHasData` writes the response's summary counts into text views. The filter
 * panel slides down from above over a mask, and tapping the mask hides it again.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.IncomeAdapter
import com.alvelix.delivery.ui.widget.FilterReportLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Date
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_income_report.*

/**
 * Description: 配送收益统计
 */

class IncomeReportActivity : CustomLoadActivity<BaseRequest, IncomeEntity>() {

    /**
     * 状态筛选
     */
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    /**
     * 日期筛选
     */
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    // The current filter values sent with each request. A null field leaves its key out of the
    // request map, so the server receives no constraint for it.
    var mSearchRestaurantName: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null
    var mRouteId: String? = null
    private lateinit var mAdapter: IncomeAdapter

    // The default range as `Date` objects. They preset the selector's start and end days and are
    // formatted into `mStartDate` and `mEndDate`. Applying the filter replaces only the strings,
    // not these objects.
    var mStartDateObj: Date? = null
    var mEndDateObj: Date? = null


    // This is the same key under which `loadData` and `refresh` put the account token.
    override fun getMd5ParaName(): String = "TOKEN"

    override fun getApi(): String = "getStatementStatList"

    override fun getContentViewId(): Int = R.layout.activity_income_report

    override fun getRequestClazz(): Class<*> = IMain::class.java

    override fun getRecyclerView(): XRecyclerView? = findViewById(R.id.recyclerView)

    // `mAdapter` is lateinit and is assigned only in `initRecyclerView`. Calling this before
    // `onCustomCreate` has run throws `UninitializedPropertyAccessException`.
    override fun getAdapter(): BindingAdapter<IncomeEntity>? = mAdapter


    override fun initData() {
        super.initData()
        loadData()
    }

    // Builds the map for the initial load. It holds the token and the date range, but no name or
    // route filter, because those fields are still null until the panel is applied.
    fun loadData() {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo().token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        mStartDate?.let { map["RQMIN"] = it }
        mEndDate?.let { map["RQMAX"] = it }
        loader?.load(map)
    }

    // Each summary view gets one value from the response's `count` map, formatted by
    // `SimpleUtil.floatFormat`. The quantity goes through the `unit_box` string, and every amount
    // goes through `money_unit`.
    override fun onHasData(data: CommonListResult<IncomeEntity>?) {
        delivery_total.text = String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("PSSL00")))
        must_total.text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YSJE00")))
        all_total.text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("ZJE000")))
        already_total.text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YSJE01")))
        discount_total.text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YHJE00")))
        uncollect_total.text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("WSJE00")))
    }

    override fun onCustomCreate(bundle: Bundle?) {
        tab_filter.setOnClickListener {
            show(layout_status_selector)
            tab_filter.isSelected = true
        }
        back.setOnClickListener { finish() }
        filter_mask_container.setOnClickListener { hideAll() }
        mStartDateObj = DateTimeUtil.getThisMonthFirstDate()
        mEndDateObj = DateTimeUtil.getTodayDate()
        // The strings are derived from the `Date` objects so that the first request and the
        // selector start from the same range.
        mStartDate = DateTimeUtil.getYearDate(mStartDateObj!!)
        mEndDate = DateTimeUtil.getYearDate(mEndDateObj!!)
        layout_status_selector.setStartDay(mStartDateObj!!)
        layout_status_selector.setEndDat(mEndDateObj!!)
        initRecyclerView()
        setLoadView(loadView)
        // `onApply` stores every filter before it calls `refresh`, because `refresh` reads only
        // these fields. `hideAll` closes the panel first.
        layout_status_selector.setOnApplyListener(object : FilterReportLayout.OnApplyListener {
            override fun onApply(name: String, routeId: String?, tvStartDate: String, tvEndDate: String) {
                mSearchRestaurantName = name
                mRouteId = routeId
                mStartDate = tvStartDate
                mEndDate = tvEndDate
                hideAll()
                refresh()
            }
        })

    }

    // Builds the full request map from all four filter fields and the token, then asks the loader
    // to refresh instead of appending.
    fun refresh() {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo().token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        mSearchRestaurantName?.let { map["CTMC00"] = it }
        mRouteId?.let { map["ROUTE0"] = it }
        mStartDate?.let { map["RQMIN"] = it }
        mEndDate?.let { map["RQMAX"] = it }
        loader?.refresh(map)
    }

    private fun initRecyclerView() {
        mAdapter = IncomeAdapter(null, R.layout.recycler_item_income)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setRefreshProgressStyle(22)
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        recyclerView.setLoadingMoreProgressStyle(22)
        recyclerView.itemAnimator = SlideInUpAnimator()
        val mRefreshHeader = recyclerView.defaultRefreshHeaderView
        mRefreshHeader.solidColor
    }


    // The early return stops a second tap from replaying the animation on a panel that is already
    // open. For example, a panel measured at 400 px starts at translationY -400 and animates to 0,
    // so it slides down into place.
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    // Resets everything `show` turned on. It hides the keyboard, clears the tab highlight, and
    // hides the mask and the panel.
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        tab_filter.isSelected = false
        filter_mask_container.visibility = View.GONE
        layout_status_selector.visibility = View.GONE
    }

    // Measures a view that has not been laid out yet, so its height is known before animating
    private fun measureView(view: View) {
        // A height of 0 means the view has not been laid out yet. Only then is it measured, with
        // its height capped at the window's decor view height, so that `measuredHeight` is valid
        // for the slide offset.
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }


}
