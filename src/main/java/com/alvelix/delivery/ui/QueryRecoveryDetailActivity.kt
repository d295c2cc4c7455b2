/*
 * Shows one loading record's transport list and four quantity totals, fetched through the loader
 * from CustomLoadActivity. parseUri stores the loading id, initData calls loadData to build the
 * first request, and onHasData writes the totals from the result's count map. A SearchEvent from
 * EventBus triggers a refreshed request with driver and date filters and keeps those filters in
 * fields that later loadData calls reuse. onCustomCreate assigns the views and adapter, so
 * getRecyclerView, getAdapter, getLoadView and onHasData throw if they run before it.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.SearchEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.QueryTransportAdapter
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description：回收单明细
 */
class QueryRecoveryDetailActivity : CustomLoadActivity<BaseRequest, TransportEntity>() {

    /**
     * Name of the remote method handed to the base class; requests go through the IMain interface
     * returned by getRequestClazz.
     */
    override fun getApi(): String = "getTransportListWithMx"

    val TAG = QueryRecoveryDetailActivity::class.simpleName

    private lateinit var mActionAdapter: QueryTransportAdapter

    private lateinit var mRecyclerView: XRecyclerView

    private lateinit var mCustomerLoadView: LoadView

    //配送数量汇总
    private lateinit var mDeliveryTotal: TextView;
    //回收数量汇总
    private lateinit var mRecoveryTotal: TextView;
    //交还数量汇总
    private lateinit var mGiveTotal: TextView;
    //返还数量汇总
    private lateinit var mReturnTotal: TextView

    /**
     * Assigned in parseUri from the "__loading_id__" query parameter and sent as ZCDID0 by
     * loadData only.
     */
    private lateinit var mLoadingId: String

    lateinit var mDriverEntity: DriverEntity

    /**
     * These three filters stay null until a SearchEvent arrives, and loadData adds each one only
     * when it is non-null.
     */
    var mDriverId: String? = null

    var mStartDate: String? = null

    var mEndDate: String? = null


    override fun getContentViewId(): Int {
        return R.layout.activity_query_recovery_detail
    }


    override fun getMd5ParaName(): String {
        return "TOKEN"
    }


    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<TransportEntity>? {
        return mActionAdapter
    }

    override fun getLoadView(): LoadView {
        return mCustomerLoadView
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * The token comes from the AccountService found by interface name. Example: with mDriverId
     * "D1", mStartDate "2020-01-01" and mEndDate null, the params are TOKEN, ZCDID0, SJID00=D1 and
     * PSRQMIN, with PSRQMAX left out. The loader is nullable, so nothing is sent while it is null.
     */
    fun loadData() {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(
            AccountService::class.java.name
        ) as AccountService
        val accountBean = accountService.getAccountInfo()
        val token = accountBean.token
        val params = hashMapOf<String, String>()
        params["TOKEN"] = token
        params["ZCDID0"] = mLoadingId

        mDriverId?.let {
            params["SJID00"] = mDriverId!!
        }
        mStartDate?.let {
            params["PSRQMIN"] = mStartDate!!
        }
        mEndDate?.let {
            params["PSRQMAX"] = mEndDate!!
        }
        loader?.load(params)
    }

    override fun parseUri(uri: Uri?) {
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    /**
     * Each total reads one key from the count map, so a null result or a missing key passes null
     * to SimpleUtil.floatFormat.
     */
    override fun onHasData(data: CommonListResult<TransportEntity>?) {
        mDeliveryTotal.text =
            SimpleUtil.floatFormat(data?.count?.get("PSSL00")).toString()

        mRecoveryTotal.text =
            SimpleUtil.floatFormat(data?.count?.get("HSSL00")).toString()

        mGiveTotal.text =
            SimpleUtil.floatFormat(data?.count?.get("ZSSL00")).toString()

        mReturnTotal.text =
            SimpleUtil.floatFormat(data?.count?.get("THSL00")).toString()
    }

    /**
     * Builds the same filter set as onEvent but adds no ZCDID0 and does not store the filters, so
     * a later loadData still uses the earlier values. It calls refresh rather than load.
     */
    fun search(driverId: String?, fromDate: String?, toDate: String?) {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(
            AccountService::class.java.name
        ) as AccountService
        val accountBean = accountService.getAccountInfo()
        val token = accountBean.token
        val params = hashMapOf<String, String>()
        params["TOKEN"] = token
        params["PSZTIN"] = "1,3";
        driverId?.let {
            params["SJID00"] = driverId!!
        }
        fromDate?.let {
            params["PSRQMIN"] = fromDate!!
        }
        toDate?.let {
            params["PSRQMAX"] = toDate!!
        }

        LogUtil.logD("FilterSearchLayout", "QueryDeliveryFragment onApply")
        loader?.refresh(params)
    }


    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Registration lets onEvent receive SearchEvent posts, and onDestroy pairs it with
        // unregister so this activity is not kept as a subscriber after it ends.
        EventBus.getDefault().register(this)
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener(View.OnClickListener { finish() })
        mRecyclerView = findViewById(R.id.id_recycler);
        mCustomerLoadView = findViewById(R.id.load_view);
        initRecyclerView()
        // The summary views are bound here because onHasData writes to them and would fail on
        // unassigned lateinit fields.
        mDeliveryTotal = findViewById(R.id.delivery_total_num)
        mRecoveryTotal = findViewById(R.id.recovery_total_num)
        mGiveTotal = findViewById(R.id.give_total_num)
        mReturnTotal = findViewById(R.id.return_total_num)
    }


    /**
     * Sends a refresh with PSZTIN fixed to "1,3" and any non-null filters. It then saves all three
     * filters, null ones too, so the next loadData call reuses them.
     */
    @Subscribe
    fun onEvent(searchEvent: SearchEvent) {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(
            AccountService::class.java.name
        ) as AccountService
        val accountBean = accountService.getAccountInfo()
        val token = accountBean.token
        val params = hashMapOf<String, String>()
        params["TOKEN"] = token
        params["PSZTIN"] = "1,3";
        searchEvent.driverId?.let {
            params["SJID00"] = searchEvent.driverId!!
        }
        searchEvent.startDate?.let {
            params["PSRQMIN"] = searchEvent.startDate!!
        }
        searchEvent.endDate?.let {
            params["PSRQMAX"] = searchEvent.endDate!!
        }
        mDriverId = searchEvent.driverId
        mStartDate = searchEvent.startDate
        mEndDate = searchEvent.endDate

        LogUtil.logD("FilterSearchLayout", "QueryDeliveryFragment onApply")
        loader?.refresh(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private fun initRecyclerView() {
        // The adapter starts with no data and gets its rows from the base loader through
        // getAdapter.
        mActionAdapter = QueryTransportAdapter(null, R.layout.recycler_item_query_transport, false)
        mRecyclerView.adapter = mActionAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.itemAnimator = SlideInUpAnimator()

    }

    /**
     * Left empty, so this class itself sends no request on pull-to-refresh. New data only comes
     * from loadData, search or onEvent.
     */
    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }
}
