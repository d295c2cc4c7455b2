/*
 * Shows a list of receipts with a money total in the header, loading it through the
 * "getReceiptList" API with the account token and a date range as parameters. initData calls
 * loadData for the first fetch. Applying the filter panel stores status, driver, customer and
 * dates in fields and calls refresh, which builds the full parameter map. A NewReceiptEvent on
 * EventBus also calls refresh, so the activity registers in onCustomCreate and unregisters in
 * onDestroy. The filter panel slides down over a mask, and tapping the mask hides it again.
 */
package com.alvelix.delivery.ui.finance

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.bean.even.NewReceiptEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.finance.ReceiptAdapter
import com.alvelix.delivery.ui.widget.FilterReceiptSearchLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Date
import java.util.HashMap
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReceiptListActivity : CustomLoadActivity<BaseRequest, ReceiptEntity>() {
    private var mStatus: VerifyEntity? = null
    var mCustomerName: String? = null
    var mDriverId: String? = null
    /**
     * The default range runs from the first day of the current month to today, both formatted by
     * getYearDate, so the first load covers month-to-date receipts.
     */
    var mStartDate: String? = DateTimeUtil.getYearDate(DateTimeUtil.getThisMonthFirstDate())
    var mEndDate: String? = DateTimeUtil.getYearDate(DateTimeUtil.getTodayDate());
    var mStartDateObj: Date? = null
    var mEndDateObj: Date? = null
    var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition? = null
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    /**
     * Assigned only in initRecyclerView; reading it earlier, for example through getAdapter,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ReceiptAdapter
    override fun getRequestClazz() = IMain::class.java

    override fun getContentViewId(): Int {
        return R.layout.activity_receipt_list
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<ReceiptEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Unlike refresh, this sends only the token and the date bounds, leaving out status, customer
     * and driver; a null date is omitted from the map rather than sent empty.
     */
    fun loadData() {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
        val params = HashMap<String, String>()
        params["TOKEN"] = token
        mStartDate?.run {
            params["SKRQMIN"] = this
        }
        mEndDate?.run {
            params["SKRQMAX"] = this
        }
        getLoader()?.load(params)
    }

    /**
     * Reads the "BCSK00" entry of the result's count map, formats it to two decimals and inserts
     * it into the rmb_unit string.
     */
    override fun onHasData(data: CommonListResult<ReceiptEntity>?) {
        findViewById<TextView>(R.id.total_receipt).text =
            String.format(getString(R.string.rmb_unit), SimpleUtil.floatTwoFormat(data?.count?.get("BCSK00")))
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {

        // newReceiptEvent is delivered only while this registration holds.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tab_filter).setOnClickListener {
            val showView = findViewById<FilterReceiptSearchLayout>(R.id.layout_filter)
            show(showView)
            // Set after show because show calls hideAll, which clears the tab's selected state.
            findViewById<TextView>(R.id.tab_filter).isSelected = true
        }

        findViewById<TextView>(R.id.back).setOnClickListener {
            finish()
        }

        // All five fields are overwritten, nulls included, so a filter cleared in the panel also
        // disappears from the next request.
        findViewById<FilterReceiptSearchLayout>(R.id.layout_filter).setOnApplyListener(object : FilterReceiptSearchLayout.OnApplyListener {
            override fun onApply(status: VerifyEntity?, driverId: String?, customerName: String?, tvStartDate: String?, tvEndDate: String?) {
                mStatus = status
                mCustomerName = customerName
                mDriverId = driverId
                mStartDate = tvStartDate
                mEndDate = tvEndDate
                hideAll()
                refresh()
            }

        })

        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener {
            hideAll()
        }

        findViewById<TextView>(R.id.tab_add).setOnClickListener {
            Nav.from(this).toUri("decor://main/create_receipt")
        }

        initRecyclerView()
        setLoadView(findViewById<LoadView>(R.id.loadView))
    }

    /**
     * Each filter is added only when non-null; with just a customer name set, the map holds TOKEN,
     * KHMC00, SKRQMIN and SKRQMAX, and ZT0000 takes the status entity's id.
     */
    fun refresh() {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
        val params = HashMap<String, String>()
        params["TOKEN"] = token
        mStatus?.run {
            params["ZT0000"] = id
        }
        mCustomerName?.run {
            params["KHMC00"] = this
        }
        mDriverId?.run {
            params["JBR000"] = this
        }
        mStartDate?.run {
            params["SKRQMIN"] = this
        }
        mEndDate?.run {
            params["SKRQMAX"] = this
        }
        getLoader()?.refresh(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every NewReceiptEvent reloads the list with the current filters; the event object itself is
     * not read.
     */
    @Subscribe
    fun newReceiptEvent(newInventoryEvent: NewReceiptEvent) {
        refresh()
    }

    private fun initRecyclerView() {
        // Starts with no data; the rows come from the loader that getAdapter exposes.
        mAdapter = ReceiptAdapter(null, R.layout.recycler_item_receipt)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).refreshProgressStyle = 22
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).loadingMoreProgressStyle = 22
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
    }

    /**
     * Returns early when the panel is already open, so repeated taps don't restart the slide.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // The panel needs a measured height before it can be offset by it; a panel measured at 600
        // pixels starts at translationY -600 and animates down to 0.
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<FilterReceiptSearchLayout>(R.id.layout_filter).visibility = View.GONE
    }

    /**
     * Measures only when the view has no laid-out height, with width capped at its current width
     * and height capped at the window's decor view height; otherwise the measured height from the
     * last layout is used.
     */
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val width = view.width
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val desiredHeight = window.decorView.height
            val dialogHeightSpec = View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.AT_MOST)
            view.measure(widthMeasureSpec, dialogHeightSpec)
        }
    }


    private fun backToDelivery() {
    }

    override fun getApi(): String {
        return "getReceiptList"
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }
}
