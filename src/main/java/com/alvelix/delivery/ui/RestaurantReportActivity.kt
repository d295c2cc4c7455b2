/*
 * Shows a delivery statistics report: a list of rows loaded through the inherited loader, plus
 * four summary totals from the result's count map. A grouping code read from the launching uri
 * sets the title, decides whether the restaurant filter is enabled, is given to the adapter and is
 * sent as GROUPBY. The date range starts as the first day of this month through today. The filter
 * panel's apply callback replaces the dates and the restaurant name, then refresh re-requests.
 * Every request map carries the account token under TOKEN.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.RestaurantReportAdapter
import com.alvelix.delivery.ui.widget.FilterReportLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Date
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class RestaurantReportActivity : CustomLoadActivity<BaseRequest, RestaurantReportEntity>() {

    /**
     * Raw grouping code; "1" to "4" pick a title, and any other non-null value keeps the layout's
     * title but is still sent as GROUPBY.
     */
    private var mType: String ?= null
    lateinit var mDateSelectCondition: com.alvelix.delivery.ui.widget.SingleSelectColorLayout.SelectCondition
    lateinit var mStatusSelectCondition: com.alvelix.delivery.ui.widget.SingleSelectColorLayout.SelectCondition

    private lateinit var mAdapter: RestaurantReportAdapter

    /**
     * Set only by the filter's apply callback and sent as CTMC00 only by refresh, never by
     * loadData.
     */
    var mSearchRestaurantName: String ?= null

    /**
     * Strings produced by DateTimeUtil.getYearDate, sent as PSRQMIN and PSRQMAX.
     */
    var mStartDate: String?= null
    var mEndDate: String ?= null

    /**
     * Only used to seed the filter panel's initial days; applying a filter updates the string
     * dates but not these.
     */
    var mStartDateObj: Date ?= null
    var mEndDateObj: Date ?= null

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<RestaurantReportEntity>? {
        return mAdapter
    }

    override fun getApi(): String {
        return "getTransportMxStatList"
    }

    /**
     * Matches the TOKEN key that loadData and refresh put into every request map.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun parseUri(uri: Uri?) {
        // An absent query parameter or a null uri leaves mType null, so GROUPBY is not sent.
        mType = uri?.getQueryParameter("__type__")
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    
    /**
     * Builds the first request from the token, grouping code and dates; if loader is null nothing
     * is requested.
     */
    fun loadData() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                as AccountService
        val accountEntity: AccountInfo = accountService.accountInfo
        val data = accountEntity.token
        val param = HashMap<String, String>()
        param["TOKEN"] = data
        if (mType != null) {
            // The !! is needed because mType is a mutable property, so the null check above gives
            // no smart cast.
            param["GROUPBY"] = mType!!
        }
        if (mStartDate != null) {
            param.put("PSRQMIN", mStartDate!!)
        }

        if (mEndDate != null) {
            param.put("PSRQMAX", mEndDate!!)
        }
        loader?.load(param)
    }

    /**
     * Each total reads one key from data.count; a null result or a missing key passes null to
     * floatFormat before it is put into the unit_box format.
     */
    override fun onHasData(data: CommonListResult<RestaurantReportEntity>?) {
        findViewById<TextView>(R.id.delivery_total).setText(String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("PSSL00"))))
        findViewById<TextView>(R.id.return_total).setText(String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("THSL00"))))
        findViewById<TextView>(R.id.recycle_total).setText(String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("HSSL00"))))
        findViewById<TextView>(R.id.give_total).setText(String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("ZSSL00"))))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_restaurant_report
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Both filters start disabled; only grouping code "2" turns the restaurant filter back on
        // below.
        findViewById<FilterReportLayout>(R.id.layout_filter).setRestaurantEnable(false)
        findViewById<FilterReportLayout>(R.id.layout_filter).setRouteLayoutEnable(false)

        if (mType != null) {
            if (mType == "1") {
                findViewById<TextView>(R.id.title_str).setText("司机配送统计")
            } else if (mType == "2") {
                findViewById<TextView>(R.id.title_str).setText("餐厅配送统计")
                findViewById<FilterReportLayout>(R.id.layout_filter).setRestaurantEnable(true)
            } else if (mType == "3") {
                findViewById<TextView>(R.id.title_str).setText("线路配送统计")
            } else if (mType == "4") {
                findViewById<TextView>(R.id.title_str).setText("产品配送统计")
            }
        }


        // Default range, for example from the 1st of the current month up to today's date.
        mStartDateObj = DateTimeUtil.getThisMonthFirstDate()
        mEndDateObj = DateTimeUtil.getTodayDate()

        mStartDate = DateTimeUtil.getYearDate(mStartDateObj!!)
        mEndDate = DateTimeUtil.getYearDate(mEndDateObj!!)

        findViewById<FilterReportLayout>(R.id.layout_filter).setStartDay(mStartDateObj!!)
        findViewById<FilterReportLayout>(R.id.layout_filter).setEndDat(mEndDateObj!!)

        // Opens the filter panel and marks the tab as selected until hideAll clears it.
        findViewById<TextView>(R.id.tab_filter).setOnClickListener {
            show(findViewById<FilterReportLayout>(R.id.layout_filter))
            findViewById<TextView>(R.id.tab_filter).setSelected(true)
        }

        findViewById<TextView>(R.id.back).setOnClickListener {
            finish()
        }

        // Tapping the dimmed mask outside the panel closes it without applying.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener {
            hideAll()
        }


        initRecyclerView()
        setLoadView(findViewById<LoadView>(R.id.loadView))

        // On apply the panel is hidden before refresh, so the keyboard and mask are gone while the
        // new data loads.
        findViewById<FilterReportLayout>(R.id.layout_filter).setOnApplyListener(object : FilterReportLayout.OnApplyListener {
            override fun onApply(name: String, routeId: String?, tvStartDate: String, tvEndDate: String) {
                mSearchRestaurantName =  name
                mStartDate = tvStartDate
                mEndDate = tvEndDate
                hideAll()
                refresh()
            }
        })
    }

    /**
     * Same parameters as loadData plus CTMC00 when a name was applied, sent through loader.refresh
     * instead of load.
     */
    fun refresh() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                as AccountService
        val accountEntity: AccountInfo = accountService.accountInfo
        val data:String = accountEntity.token

        val param = HashMap<String, String>()
        param.put("TOKEN", data)

        if (mSearchRestaurantName != null) {
            param.put("CTMC00", mSearchRestaurantName!!)
        }

        if (mStartDate != null) {
            param.put("PSRQMIN", mStartDate!!)
        }

        if (mEndDate != null ) {
            param.put("PSRQMAX", mEndDate!!)
        }

        if (mType != null) {
            param.put("GROUPBY", mType!!)
        }

        loader?.refresh(param)
    }

    private fun initRecyclerView() {
        // The adapter gets mType as it is when this runs, so later changes to mType do not reach
        // it.
        mAdapter = RestaurantReportAdapter(null, R.layout.recycler_item_restaurant_report, mType)


        findViewById<XRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        findViewById<XRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.getSolidColor()
    }

    /**
     * Returns early when the panel is already visible, so repeated taps do not restart the slide.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }

        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // Before the first layout the height is 0, so measuring here gives a real measuredHeight
        // to slide from.
        measureIfUnlaidOut(view)
        // Starts the panel one full height above its place and animates it down to 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, the filter mask and the filter panel.
     */
    private fun hideAll() {
        // Clears the tab selection, mask and panel together, so show and the mask click always
        // leave the same state.
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).setSelected(false)

        findViewById<FrameLayout>(R.id.filter_mask_container).setVisibility(View.GONE)

        findViewById<FilterReportLayout>(R.id.layout_filter).setVisibility(View.GONE)
    }

    /**
     * Measures only views not yet laid out; the width is capped by the view's current width and
     * the height by the window's decor view, e.g. a decor height of 1920 allows a measured height
     * up to 1920.
     */
    private fun measureIfUnlaidOut(view: View) {
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val decorView = window.decorView
            val heightSpec = View.MeasureSpec.makeMeasureSpec(decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }
}
