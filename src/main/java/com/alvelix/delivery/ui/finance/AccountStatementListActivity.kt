/*
 * Shows a list of account statements fetched through the "getStatementList" call on IMain, with a
 * filter panel that slides down from the top. The first load sends the account token and a fixed
 * status id "3". Applying the filter builds a new parameter map from the panel's values and
 * refreshes the loader. The panel and a mask behind it are shown together by show() and hidden
 * together by hideAll(), which also resets the filter tab's selected state.
 */
package com.alvelix.delivery.ui.finance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.customer.CustomerAccountStatementAdapter
import com.alvelix.delivery.ui.widget.FilterAccountStatementLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

/**
 * 内容: 对账单列表界面.
 */
class AccountStatementListActivity : CustomLoadActivity<BaseRequest, AccountStatementEntity>() {


    /**
     * Declared lateinit, so calling getAdapter before initRecyclerView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CustomerAccountStatementAdapter
    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null
    /**
     * The last route, name and status chosen in the filter panel are stored in these fields by
     * onApply. loadData also sets mStatus.
     */
    private var mRoutId: String? = null
    private var mCustomerNamer: String? = null
    private var mStatus: VerifyEntity? = null
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition

    /**
     * Together with getApi, this names the request interface and the call that the base loader
     * uses.
     */
    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getApi(): String {
        return "getStatementList"
    }

    /**
     * Matches the key under which loadData and onApply put the account token.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_account_statement_list
    }

    /**
     * Because of the nullable cast, a missing view gives null, but a view of another type throws.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView) as XRecyclerView?
    }

    override fun getAdapter(): BindingAdapter<AccountStatementEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()

        loadData()
    }

    /**
     * Each call resets the status to id "3" and passes it to the panel as its default, so the
     * panel matches the filter that is sent. The service is looked up by its interface name, and
     * the cast throws if the lookup does not return an AccountService.
     */
    fun loadData() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo

        val token = accountInfo.token
        mStatus = VerifyEntity("3", "已付款")
        (findViewById(R.id.layout_status_selector) as FilterAccountStatementLayout).setDefaultStatus(mStatus)
        val params = HashMap<String?, String?>()
        params.put("TOKEN", token)
        // This is the same id as mStatus, so the first page is already filtered by that status.
        params.put("ZT0000", "3")

        // If loader is null, nothing is requested.
        loader?.load(params, true)
    }

    override fun onCustomCreate(bundle: Bundle?) {
        // 筛选
        (findViewById(R.id.tab_filter) as TextView).setOnClickListener {
            val container = findViewById(R.id.layout_status_selector) as FilterAccountStatementLayout
            // show() returns at once if the panel is already visible, so repeated taps do nothing.
            show(container)
            val tvFilter = (findViewById(R.id.tab_filter) as TextView)
            tvFilter.isSelected = true
        }
        (findViewById(R.id.back) as TextView).setOnClickListener {
            finish()
        }
        (findViewById(R.id.filter_mask_container) as FrameLayout).setOnClickListener {
            // 隐藏
            hideAll()
        }
        initRecyclerView()
        val mLoadView = findViewById(R.id.loadView) as LoadView
        setLoadView(mLoadView)

        (findViewById(R.id.layout_status_selector) as FilterAccountStatementLayout).setOnApplyListener(object : FilterAccountStatementLayout.OnApplyListener {
            // Starts from a new map, so only the token is always sent. For example, a null status,
            // empty dates and a null name and route send just TOKEN.
            override fun onApply(status: VerifyEntity?, name: String?, routId: String?, tvStartDate: String, tvEndDate: String) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = accountService.accountInfo
                val token = accountInfo.token
                val params = HashMap<String?, String?>()
                params.put("TOKEN", token)
                mCustomerNamer = name
                mStatus = if (status == null) status else status
                mRoutId = if (routId.isNullOrBlank()) routId else routId
                // With no status chosen, ZT0000 is left out, unlike in the first load.
                if (status != null) {
                    params.put("ZT0000", status.id)
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a date field left empty
                // adds no RQMIN or RQMAX key.
                if (!TextUtils.isEmpty(tvStartDate)) {
                    params.put("RQMIN", tvStartDate)
                }

                if (!TextUtils.isEmpty(tvEndDate)) {
                    params.put("RQMAX", tvEndDate)
                }
                // Only null is checked here, so a blank route id is still sent as ROUTE0.
                if (mRoutId != null) {
                    params.put("ROUTE0", mRoutId.toString())
                }
                if (mCustomerNamer != null) {
                    params.put("CTMC00", mCustomerNamer.toString())
                }

                // The panel and mask are hidden only after the request has been started.
                loader?.refresh(params)
                hideAll()
            }
        })

    }


    private fun initRecyclerView() {

        mAdapter = CustomerAccountStatementAdapter(null, R.layout.recycler_item_account_statement, false)
        (findViewById(R.id.recyclerView) as XRecyclerView).adapter = mAdapter
        (findViewById(R.id.recyclerView) as XRecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.recyclerView) as XRecyclerView).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        (findViewById(R.id.recyclerView) as XRecyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        (findViewById(R.id.recyclerView) as XRecyclerView).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        (findViewById(R.id.recyclerView) as XRecyclerView).itemAnimator = SlideInUpAnimator()
        (findViewById(R.id.recyclerView) as XRecyclerView).defaultRefreshHeaderView.solidColor
    }


    /**
     * Shows the mask and then slides the panel in from above.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            // show, do nothing

            return
        }

        // Calling hideAll first resets the mask and the tab before the panel is shown again.
        hideAll()
        val mask = findViewById(R.id.filter_mask_container) as FrameLayout
        mask.visibility = View.VISIBLE

        view.visibility = View.VISIBLE
        // A panel that was GONE may not have been laid out yet, so it is measured to get a valid
        // measuredHeight.
        measureIfNeeded(view)

        // The panel starts one full height above its place and animates down to 0. For a height of
        // 400 px, translationY goes from -400 to 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, clears the tab's selected state, and hides both the mask and the panel.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)

        val tvFilter = (findViewById(R.id.tab_filter) as TextView)
        tvFilter.isSelected = false
        val mask = findViewById(R.id.filter_mask_container) as FrameLayout
        mask.visibility = View.GONE

        (findViewById(R.id.layout_status_selector) as FilterAccountStatementLayout).visibility = View.GONE
    }


    private fun measureIfNeeded(view: View) {
        // Only a view that has not been laid out (height 0) is measured. The width is capped at
        // its current width and the height at the window's decor view height.
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    view.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                    window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }


}
