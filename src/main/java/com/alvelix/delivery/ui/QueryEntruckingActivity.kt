/*
 * Shows the lines of one loading sheet, fetched through the inherited loader from
 * "getLoadingInfo4Sy" on IMain and bound by EntruckingAdapter, above a header of totals. parseUri
 * keeps the sheet id, and initData then calls loadData to request that sheet. onHasData fills the
 * summary views from the result's count map and info object. onCustomCreate sets up the list, the
 * close and detail buttons and the EventBus registration, which onDestroy undoes. A
 * FinishDeliveryEvent that arrives in between triggers a refresh of the same sheet.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingDetailEntity
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingInfo
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.EntruckingAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_query_entrucking.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QueryEntruckingActivity : CustomLoadActivity<BaseRequest, EntruckingDetailEntity>() {

    /**
     * Written by parseUri and read by loadData, the detail link and the event refresh, so all
     * three refer to the same sheet id.
     */
    private var mLoadingId: String? = null

    private lateinit var mActionAdapter: EntruckingAdapter

    override fun getApi(): String {
        return "getLoadingInfo4Sy"
    }

    /**
     * ProductListActivity returns "TOKEN" here, while this screen returns "NULL" and its loadData
     * sends no TOKEN parameter.
     */
    override fun getMd5ParaName() = "NULL"

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_query_entrucking
    }

    override fun getAdapter(): BindingAdapter<EntruckingDetailEntity>? {
        return mActionAdapter
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun parseUri(uri: Uri?) {
        // a missing parameter is stored as the text "null"
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun onHasData(data: CommonListResult<EntruckingDetailEntity>?) {
        // The cast assumes the loader produced a CommonListInfoResult with an EntruckingInfo
        // header; any other result type throws ClassCastException here, before any view is filled.
        data as CommonListInfoResult<EntruckingDetailEntity, EntruckingInfo>
        // Each total is looked up by its key in count and passed through SimpleUtil.floatFormat;
        // when count is null, the safe call hands null to the formatter instead of throwing.
        total_entrucking.text = SimpleUtil.floatFormat(data.count?.get("ZCSL00"))
        total_delivery.text = SimpleUtil.floatFormat(data.count?.get("PSSL00"))
        total_rest.text = SimpleUtil.floatFormat(data.count?.get("SYSL00"))
        total_recycle.text = SimpleUtil.floatFormat(data.count?.get("HSSL00"))
        total_rejected.text = SimpleUtil.floatFormat(data.count?.get("THSL00"))
        give_total.text = SimpleUtil.floatFormat(data.count?.get("ZSSL00"))
        // Unlike the totals, info is read without a safe call, so the header object must be
        // present in the result.
        entrucking_id.text = data.info.PSDH00
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        close.setOnClickListener {
            finish()
        }
        initRecyclerView()
        setLoadView(findViewById(R.id.loadView))

        check_info.setOnClickListener {
            // The id is appended to the query string without encoding, so the detail screen
            // receives the same text that parseUri stored.
            Nav.from(this).toUri("decor://main/query_recovery_detail?__loading_id__=" + mLoadingId)
        }
    }

    fun loadData() {
        val params = hashMapOf<String, String>()
        // This first request carries only LOADING_ID; it adds no token and no ZT0000.
        mLoadingId?.run {
            params["LOADING_ID"] = this
        }
        loader?.load(params)
    }

    private fun initRecyclerView() {
        mActionAdapter = EntruckingAdapter(null, R.layout.recycler_item_query_entrucking)
        recyclerView.adapter = mActionAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setRefreshProgressStyle(22)
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        recyclerView.setLoadingMoreProgressStyle(22)
        recyclerView.itemAnimator = SlideInUpAnimator()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This refresh sends ZT0000 "1" and the token along with the sheet's LOADING_ID, as loadData does.
     */
    @Subscribe
    fun finishDeliveryEvent(finishDeliveryEvent: FinishDeliveryEvent) {
        // The token is read from the account service each time an event arrives, not kept from an
        // earlier load.
        val iAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = iAccountService.accountInfo
        val token = info.token
        val params = hashMapOf<String, String>()
        params["ZT0000"] = "1"
        params["TOKEN"] = token
        mLoadingId?.run { params["LOADING_ID"] = this }
        loader?.refresh(params)
    }
}
