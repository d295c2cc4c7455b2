/*
 * Shows a list of customer account statements that the base CustomLoadActivity loader fetches.
 * Every request map starts with the account token from AccountService. The first load sends only
 * that token, refresh() adds the name and route search fields, and the filter panel's apply
 * callback adds status and date bounds. The filter tab slides the filter panel down over a mask.
 * Tapping the mask, or applying a filter, hides both again, and mAdapter is shared between the
 * RecyclerView and getAdapter().
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.customer.CustomerAccountStatementAdapter
import com.alvelix.delivery.ui.widget.FilterCustomerAccountStatementLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class CustomerAccountStatementListActivity : CustomLoadActivity<BaseRequest, AccountStatementEntity>() {


    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    /**
     * When null, refresh() leaves NAME00 out of the request, and mSearchRouteId does the same for
     * ROUTE0.
     */
    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null
    /**
     * Assigned in initRecyclerView() from onCustomCreate, so getAdapter() before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CustomerAccountStatementAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_account_statement_list
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView) as XRecyclerView?
    }

    override fun getAdapter(): BindingAdapter<AccountStatementEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()
        // Runs the first request after the base class has finished its own initData.
        loadData()
    }


    fun loadData() {
        // The !! on accountInfo throws NullPointerException when no account is present, while a
        // null token is still stored because the map allows null values.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo!!.token
        val paras = HashMap<String, String?>()
        paras.put("TOKEN", token)
        val loader = loader
        // The base-class loader is read into a local so it can be null-checked, and the load is
        // silently skipped when it is null.
        loader?.load(paras)
    }

    /**
     * Rebuilds the map from scratch, so filter values from the panel are not kept: after applying
     * a status filter, a refresh sends only TOKEN plus any non-null name or route.
     */
    fun refresh() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo!!.token
        val paras = HashMap<String, String?>()
        paras.put("TOKEN", token)
        if (null != mSearchRestaurantName) {
            paras.put("NAME00", mSearchRestaurantName)
        }
        if (null != mSearchRouteId) {
            paras.put("ROUTE0", mSearchRouteId)
        }
        val loader = loader

        if (null != loader) {
            loader.refresh(paras)
        }
    }

    override fun getApi(): String = "getStatementList"

    override fun getRequestClazz(): Class<*> = IMain::class.java

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        (findViewById(R.id.tab_filter) as TextView).setOnClickListener {
            // show() returns early if the panel is already visible, yet the tab is still marked
            // selected afterwards.
            show(findViewById(R.id.layout_status_selector) as FilterCustomerAccountStatementLayout)
            val line1 = findViewById(R.id.tab_filter) as TextView
            line1.isSelected = true
        }
        (findViewById(R.id.back) as TextView).setOnClickListener { finish() }
        (findViewById(R.id.filter_mask_container) as FrameLayout).setOnClickListener { hideAll() }
        initRecyclerView()
        setLoadView(findViewById(R.id.loadView) as LoadView)
        (findViewById(R.id.layout_status_selector) as FilterCustomerAccountStatementLayout).setOnApplyListener(object : FilterCustomerAccountStatementLayout.OnApplyListener {
            // A null status and empty date strings are left out, so s=null with only a start date
            // sends TOKEN and RQMIN alone.
            override fun onApply(s: String?, tvStartDate: String, tvEndDate: String) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
                val accountInfo = accountService.accountInfo
                val token = accountInfo!!.token
                val paras = HashMap<String, String?>()
                paras.put("TOKEN", token)

                if (s != null) {
                    paras.put("ZT0000", s)
                }
                if (!TextUtils.isEmpty(tvStartDate)) {
                    paras.put("RQMIN", tvStartDate)
                }
                if (!TextUtils.isEmpty(tvEndDate)) {
                    paras.put("RQMAX", tvEndDate)
                }
                val loader = loader
                if (null != loader) {
                    loader.refresh(paras)
                }

                // Closing the panel after starting the refresh also hides the keyboard and clears
                // the tab selection.
                hideAll()
            }
        })
    }


    private fun initRecyclerView() {
        // Starts with no data; items arrive later through the loader.
        mAdapter = CustomerAccountStatementAdapter(null, R.layout.recycler_customer_item_account_statement, false)
        var recyclerView = findViewById(R.id.recyclerView) as XRecyclerView?
        recyclerView!!.setAdapter(mAdapter)

        recyclerView = findViewById(R.id.recyclerView) as XRecyclerView?
        recyclerView!!.setLayoutManager(LinearLayoutManager(this))
        (findViewById(R.id.recyclerView) as XRecyclerView?)!!.setRefreshProgressStyle(22)
        (findViewById(R.id.recyclerView) as XRecyclerView?)!!.getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        (findViewById(R.id.recyclerView) as XRecyclerView?)!!.setLoadingMoreProgressStyle(22)
        recyclerView = findViewById(R.id.recyclerView) as XRecyclerView?
        recyclerView!!.setItemAnimator(SlideInUpAnimator())
        recyclerView = findViewById(R.id.recyclerView) as XRecyclerView?
        val header = recyclerView!!.getDefaultRefreshHeaderView()
        header.getSolidColor()
    }

    private fun show(view: View) {
        // Re-showing a visible panel would restart its slide animation, hence the early return.
        if (view.getVisibility() == View.VISIBLE) return
        // Resets the mask, tab and panel first, then makes the mask and this view visible again.
        hideAll()
        val containerMask = findViewById(R.id.filter_mask_container) as FrameLayout
        containerMask.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // A panel that was GONE has no height yet, so it is measured before its offset is
        // computed.
        measureView(view)
        // Places the panel exactly its own height above its final spot, then animates to 0: a 300
        // px panel starts at -300 and slides down into place.
        view.translationY = -view.getMeasuredHeight().toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides instantly with GONE and no animation, unlike show().
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        val line1 = findViewById(R.id.tab_filter) as TextView
        line1.isSelected = false
        (findViewById(R.id.filter_mask_container) as FrameLayout).visibility = View.GONE
        (findViewById(R.id.layout_status_selector) as FilterCustomerAccountStatementLayout).visibility = View.GONE
    }


    // Measures a view that has not been laid out yet, bounded by its width and the window height
    private fun measureView(view: View) {
        // A view that already has a height keeps its measured size from the last layout, and only
        // unlaid-out views are measured here, at most as wide as the view and as tall as the
        // window.
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }

    override fun getMd5ParaName(): String {
        // Same key that every request map in this class fills with the account token.
        return "TOKEN"
    }

}
