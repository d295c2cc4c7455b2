/*
 * Shows an income summary for the last three calendar months and for today. loadData sends two
 * POST requests through the inherited requestDataPost. The first asks for statement stats over a
 * three-month date range. Its callback fills three month panels and then passes the same list to
 * onHasData for the totals row. The second asks for current-day transport stats and fills today's
 * two counts. initData triggers the first load, the refresh tab reloads behind a progress dialog,
 * and the private helpers slide a panel down from above behind a mask.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.IRequestCallback
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.IncomeAdapter
import com.alvelix.delivery.ui.widget.SearchFilterLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

/**
 * getRecyclerView and getAdapter return null, and every result is written straight into fixed
 * TextViews of activity_quarter_report.
 */
class QuarterReportActivity : CustomLoadActivity<BaseRequest, IncomeEntity>() {

    private lateinit var mAdapter: IncomeAdapter
    var mSearchRouteId: String? = null
    var mSearchRestaurantName: String? = null

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_quarter_report
    }

    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    override fun getAdapter(): BindingAdapter<IncomeEntity>? {
        return null
    }


    /**
     * Fills the six totals from data.count, keyed by PSSL00, YSJE00, ZJE000, YSJE01, YHJE00 and
     * WSJE00. The first uses the unit_box format and the other five use money_unit. If data or
     * count is null, null reaches SimpleUtil.floatFormat, and the shown text then depends on that
     * method.
     */
    override fun onHasData(data: CommonListResult<IncomeEntity>?) {
        (findViewById<TextView>(R.id.delivery_total)).text = String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data?.count?.get("PSSL00")))
        (findViewById<TextView>(R.id.must_total)).text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YSJE00")))
        (findViewById<TextView>(R.id.all_total)).text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("ZJE000")))
        (findViewById<TextView>(R.id.already_total)).text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YSJE01")))
        (findViewById<TextView>(R.id.discount_total)).text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("YHJE00")))
        (findViewById<TextView>(R.id.uncollect_total)).text = String.format(getString(R.string.money_unit), SimpleUtil.floatFormat(data?.count?.get("WSJE00")))
    }

    /**
     * super.initData runs before loadData, so any setup in the base class is done before the first
     * request goes out.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * The token comes from the AccountService that ServiceFactory finds by interface name, and the
     * cast throws if none is registered. The two requests are issued back to back, and their
     * callbacks write to separate views, so either may finish first.
     */
    fun loadData() {
        val accountService = ServiceFactory.findServiceByInterface(
            AccountService::class.java.name) as AccountService
        val token: String = accountService.accountInfo.token
        val paramsFixed = HashMap<String, String?>()
        paramsFixed["GROUPBY"] = "2";
        paramsFixed["TOKEN"] = token
        // The callback looks up months at getYearMonth offsets 0, -1 and -2. This range has to
        // cover those same months, or a panel finds no matching RQ0000.
        paramsFixed["RQMIN"] = DateTimeUtil.getLastThreeMonthFirstDate()
        paramsFixed["RQMAX"] = DateTimeUtil.getLastThreeMonthLastDate()
        // Both requests use request code 105 and pass TOKEN as the parameter name, which is the
        // same name getMd5ParaName returns.
        requestDataPost(105, IMain::class.java, "getStatementStatList", "TOKEN", paramsFixed, object : RequestCallbackAdapter(), IRequestCallback {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val list: CommonListResult<IncomeEntity> = data as CommonListResult<IncomeEntity>

                //当月
                val current = DateTimeUtil.getYearMonth(0)
                var mYearMonth0: IncomeEntity? = null
                // The whole list is scanned without stopping, so if several entries share the
                // current RQ0000, the last one wins. For example, with matches at index 1 and
                // index 4, index 4 is shown.
                list.list.forEach {
                    if (current == it.RQ0000) {
                        mYearMonth0 = it
                    }
                }
                // The month and year labels are set even when no entry matches. The number fields
                // are rewritten only inside the if, so after a refresh a month with no data keeps
                // whatever the previous load left there.
                findViewById<View>(R.id.first_month).findViewById<TextView>(R.id.month).text = DateTimeUtil.getMonth(0) + "月"
                findViewById<View>(R.id.first_month).findViewById<TextView>(R.id.year).text = DateTimeUtil.getYear(0)
                if (mYearMonth0 != null) {

                    // PSSL00 is inserted into unit_box as it stands, while YSJE00 and YSJE01
                    // become the text directly with no format applied.
                    findViewById<View>(R.id.first_month).findViewById<TextView>(R.id.delivery_number).text = String.format(getString(R.string.unit_box),
                        mYearMonth0?.PSSL00)
                    findViewById<View>(R.id.first_month).findViewById<TextView>(R.id.must_number).text = mYearMonth0?.YSJE00

                    findViewById<View>(R.id.first_month).findViewById<TextView>(R.id.already_number).text = mYearMonth0?.YSJE01

                }

                //上个月
                val last = DateTimeUtil.getYearMonth(-1)
                // Same lookup as above for the previous month (offset -1), with last-match-wins on
                // duplicates.
                var mYearMonth1: IncomeEntity? = null
                list.list.forEach {
                    if (last == it.RQ0000) {
                        mYearMonth1 = it
                    }
                }

                // As in the first panel, the labels are always updated, but the numbers below are
                // written only when a match exists.
                findViewById<View>(R.id.second_month).findViewById<TextView>(R.id.month).text = DateTimeUtil.getMonth(-1) + "月"
                findViewById<View>(R.id.second_month).findViewById<TextView>(R.id.year).text = DateTimeUtil.getYear(-1)
                if (mYearMonth1 != null) {

                    findViewById<View>(R.id.second_month).findViewById<TextView>(R.id.delivery_number).text = String.format(getString(R.string.unit_box),
                        mYearMonth1?.PSSL00)
                    findViewById<View>(R.id.second_month).findViewById<TextView>(R.id.must_number).text = mYearMonth1?.YSJE00

                    findViewById<View>(R.id.second_month).findViewById<TextView>(R.id.already_number).text = mYearMonth1?.YSJE01

                }


                //上上个月
                val last2 = DateTimeUtil.getYearMonth(-2)
                // Same lookup for two months back (offset -2).
                var mYearMonth2: IncomeEntity? = null
                list.list.forEach {
                    if (last2 == it.RQ0000) {
                        mYearMonth2 = it
                    }
                }

                findViewById<View>(R.id.third_month).findViewById<TextView>(R.id.month).text = DateTimeUtil.getMonth(-2) + "月"
                findViewById<View>(R.id.third_month).findViewById<TextView>(R.id.year).text = DateTimeUtil.getYear(-2)
                if (mYearMonth2 != null) {

                    findViewById<View>(R.id.third_month).findViewById<TextView>(R.id.delivery_number).text = String.format(getString(R.string.unit_box)
                        ,mYearMonth2?.PSSL00)
                    findViewById<View>(R.id.third_month).findViewById<TextView>(R.id.must_number).text = mYearMonth2?.YSJE00

                    findViewById<View>(R.id.third_month).findViewById<TextView>(R.id.already_number).text = mYearMonth2?.YSJE01

                }
                // Runs after the three panels, so the totals row comes from the count map of the
                // same response. Then the dialog shown by the refresh tab is dismissed. The
                // dismiss call also runs after the initial load, where this class showed no
                // dialog.
                onHasData(list)
                mHelper.dismissProgressDialog()
            }
        })

        // This request sends only TOKEN, with no date range. Its count map supplies PSSL00 and
        // HSSL00 for today's delivered and recycled boxes.
        val paramsFixed1 = HashMap<String, String?>()
        paramsFixed1["TOKEN"] = token
        requestDataPost(105, IMain::class.java, "getTransportCurDateStat", "TOKEN", paramsFixed1, object : RequestCallbackAdapter(), IRequestCallback {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val list = data as CommonListResult<IncomeEntity>

                findViewById<TextView>(R.id.today_delivery).text = String.format(getString(R.string.unit_box),
                    SimpleUtil.floatFormat(list?.count?.get("PSSL00")))

                findViewById<TextView>(R.id.today_recycle).text = String.format(getString(R.string.unit_box),
                    SimpleUtil.floatFormat(list?.count?.get("HSSL00")))

            }
        })
    }

    /**
     * Returns the same API name that loadData uses for the second request.
     */
    override fun getApi(): String {
        return "getTransportCurDateStat"
    }

    /**
     * Returns the same parameter name that both requestDataPost calls in loadData pass.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * Back closes the screen. Refresh shows the dialog first and then reloads, and only the
     * success path of the statement callback dismisses that dialog.
     */
    override fun onCustomCreate(onSavedInstanceState: Bundle?) {
        (findViewById<TextView>(R.id.back)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })

        (findViewById<TextView>(R.id.tab_refresh)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mHelper.showProgressDialog("刷新中……")
                loadData()
            }

        })
    }

    private fun initRecyclerView() {
        // The adapter starts with null data and one row layout. It is attached along with a
        // vertical LinearLayoutManager and a slide-in-up item animator.
        mAdapter = IncomeAdapter(null, R.layout.recycler_item_income)

        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter

        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        //设置头部加载样式
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        //设置底部加载样式
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)

        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
    }

    /**
     * Returns early when the view is already visible, so a repeated call does not replay the
     * animation.
     */
    private fun show(viewGroup: View) {
        if (viewGroup.visibility == View.VISIBLE) {
            return
        }
        // hideAll runs first, so the mask and selector are reset before this view and the mask are
        // shown again.
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        viewGroup.visibility = View.VISIBLE
        // Measuring before reading measuredHeight gives the start offset. For a measured 300 px,
        // the view starts at -300 and animates to 0, sliding down into place.
        measureForLayout(viewGroup)
        viewGroup.translationY = (-viewGroup.measuredHeight).toFloat()
        viewGroup.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, deselects tab_filter, and sets the mask and layout_status_selector to
     * GONE.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<SearchFilterLayout>(R.id.layout_status_selector).visibility = View.GONE
    }

    /**
     * Measures only when the view has no laid-out height, such as one just switched from GONE.
     * Width is capped at the view's current width and height at the decor view's height. When
     * height is above 0, the existing measuredHeight is used as it stands.
     */
    private fun measureForLayout(view: View) {
        if (view.height <= 0) {
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
