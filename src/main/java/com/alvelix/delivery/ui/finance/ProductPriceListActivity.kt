/*
 * Shows a filterable list of product prices for one restaurant, using the base class's loader with
 * the "getPriceList" method of IMain and the delete method "delPriceInfo". parseUri stores the
 * restaurant id from the launch URI. loadData and refresh each send the account token and that id
 * as "CTID00". A slide-down filter panel collects status, driver, customer and date range into
 * fields, and applying it runs refresh, which adds those fields as parameters. The activity is on
 * EventBus from onCustomCreate until onDestroy, so a NewProductPriceEvent posted in that time also
 * runs refresh.
 */
package com.alvelix.delivery.ui.finance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.bean.even.NewProductPriceEvent
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.finance.PriceAdapter
import com.alvelix.delivery.ui.widget.FilterReceiptSearchLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.Date

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description:产品价格单
 */
class ProductPriceListActivity : CustomLoadActivity<BaseRequest, PriceEntity>() {
    /**
     * Filter values last applied from the panel; refresh leaves out the parameter for any that is
     * null.
     */
    private var mStatus : VerifyEntity ?= null
    var mCustomerName : String ?= null
    var mDriverId : String ?= null
    var mStartDate : String ?= null
    var mEndDate : String ?= null
    var mStartDateObj : Date ?= null
    var mEndDateObj : Date ?= null
    var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition? = null
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    /**
     * A URI without the parameter, or a null URI, stores the text "null" here, because toString on
     * a null String? returns that text.
     */
    private lateinit var mRestaurantId : String
    /**
     * Assigned only in initRecyclerView; getAdapter reads it, so calling getAdapter before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter : PriceAdapter
    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * Method name handed to the base class alongside the interface from getRequestClazz.
     */
    internal override fun getApi(): String {
        return "getPriceList"
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_product_price_list
    }

    override fun getRecyclerView(): XRecyclerView? = findViewById(R.id.recyclerView)

    override fun getAdapter(): BindingAdapter<PriceEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()
        // The first load sends only the token and restaurant id, never the filter fields.
        loadData()
    }

    fun loadData() {
        // Set on every call, so later deletes through the loader use "delPriceInfo".
        getLoader()?.setDeleteApi("delPriceInfo")
        val service =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = service.accountInfo
        val token = accountInfo.token
        val params: HashMap<String, String> = HashMap()
        params["TOKEN"] = token
        // mRestaurantId is a non-null lateinit, so this let always runs, and "CTID00" is always
        // sent once parseUri has run.
        mRestaurantId?.let { params.put("CTID00",it) }
        getLoader()?.load(params)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The tab is marked selected even when show returns early because the panel is already
        // open.
        findViewById<View>(R.id.tab_filter).setOnClickListener {
            val layout_filter = findViewById<FilterReceiptSearchLayout>(R.id.layout_filter)
            show(layout_filter)
            val tab_filter = findViewById<View>(R.id.tab_filter)
            tab_filter.isSelected = true
        }
            findViewById<View>(R.id.back).setOnClickListener {
                finish()
            }
            findViewById<FilterReceiptSearchLayout>(R.id.layout_filter).setOnApplyListener(
                object : FilterReceiptSearchLayout.OnApplyListener {
                    override fun onApply(
                        status: VerifyEntity?,
                        driverId: String?,
                        customerName: String?,
                        tvStartDate: String?,
                        tvEndDate: String?
                    ) {
                        // All five fields are overwritten, nulls included, so a value cleared in
                        // the panel is dropped from the next request.
                        mStatus = status
                        mCustomerName = customerName
                        mDriverId = driverId
                        mStartDate = tvStartDate
                        mEndDate = tvEndDate
                        hideAll()
                        refresh()
                    }
                })
        // Tapping the mask closes the panel without applying, so the fields keep their earlier
        // values.
        findViewById<View>(R.id.filter_mask_container).setOnClickListener { v -> hideAll() }
        findViewById<View>(R.id.tab_add).setOnClickListener {
            // Passes the same restaurant id under "__restaurant_id__", the key parseUri reads.
            Nav.from(this)
                .toUri("decor://main/create_product_price" + "?__restaurant_id__=" + mRestaurantId)

        }
        initRecyclerView()
        setLoadView(findViewById<LoadView>(R.id.loadView))
    }

    fun refresh() {
        val service =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = service.accountInfo
        val token = accountInfo.token
        val params: HashMap<String, String> = HashMap()
        params["TOKEN"] = token
        mRestaurantId?.let { params.put("CTID00",it) }
        // Example: with only mStatus set, the map holds TOKEN, CTID00 and ZT0000, and no customer,
        // driver or date keys.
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
     * Any new product price event reloads the list from the first page with the current restaurant
     * id and filter values.
     */
    @Subscribe
    fun newProductPriceEvent(newInventoryEvent: NewProductPriceEvent) {
        // Runs with whatever filter values were last applied, not only the restaurant id.
        refresh()
    }

    /**
     * Same key under which loadData and refresh put the token.
     */
    override fun getMd5ParaName(): String = "TOKEN"

    override fun parseUri(uri: Uri?) {
        mRestaurantId= uri?.getQueryParameter("__restaurant_id__").toString()
    }
    private fun initRecyclerView() {
        // Starts with null data, so the list is empty until the loader fills it.
        mAdapter = PriceAdapter(null,R.layout.recycler_item_price)
        findViewById<XRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        findViewById<XRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        val headerView: ArrowRefreshHeader =
            findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView()
        headerView.solidColor
    }
    /**
     * Returns at once if the view is already showing; otherwise hideAll resets every panel first,
     * so only one is open at a time.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        val container_filter = findViewById<FrameLayout>(R.id.filter_mask_container)
        container_filter.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureView(view)
        // Placing the view one full height above its spot and animating translationY to 0 makes it
        // slide down into place; measureView supplies measuredHeight when the view has not been
        // laid out.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        // Closes the keyboard, since the filter panel may hold text input that still has focus.
        KeyboardUtils.hideInputMethod(this@ProductPriceListActivity)
        val tab_filter = findViewById<View>(R.id.tab_filter)
        tab_filter.isSelected = false
        val container_filter = findViewById<FrameLayout>(R.id.filter_mask_container)
        container_filter.visibility = View.GONE
        val layout_filter = findViewById<FilterReceiptSearchLayout>(R.id.layout_filter)
        layout_filter.visibility = View.GONE
    }

    private fun measureView(view: View) {
        // Only views with no height yet are measured; a laid-out view keeps its earlier
        // measuredHeight.
        if (view.height <= 0) {
            // The view's current width and the window's height are used as AT_MOST limits, so the
            // measured height can be at most the window height.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.AT_MOST
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                window.decorView.height,
                View.MeasureSpec.AT_MOST
            )
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun backToDelivery() {}
}
