/*
 * Shows a list of store remainder entries in warning, loaded through the base class's loader using
 * the IMain call "getRestaurantList4Dc". createView registers with EventBus and builds the
 * recycler view, then initData calls loadData to send the account token plus any remembered
 * filters. A WarningEvent replaces the name and route filters and refreshes the list. The
 * remembered filters carry into later loadData calls. onDestroyView unregisters, so registration
 * follows the view's lifetime.
 */
package com.alvelix.delivery.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.WarningEvent
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.StoreRemainderAdapter
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StoreRemainderWarningFragment : CustomLoadFragment<BaseRequest, StoreRemainderEntity>() {
    /**
     * Optional filters: null leaves the matching key out of the request. onEvent overwrites both.
     */
    var mRestaurantName: String? = null
    var mRouteId: String? = null
    val TAG = StoreRemainderWarningFragment::class.simpleName
    lateinit var mDriverEntity: DriverEntity
    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    /**
     * Together with getRequestClazz, names the IMain call. getMd5ParaName returns "TOKEN", the key
     * loadData puts the token under.
     */
    override fun getApi(): String? = "getRestaurantList4Dc"
    override fun getMd5ParaName(): String = "TOKEN"

    /**
     * Assigned only in createView, so calling getRecyclerView before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: XRecyclerView
    override fun getRecyclerView(): XRecyclerView? = mRecyclerView
    override fun isLoadViewEnable(): Boolean = true

    /**
     * Assigned in initRecyclerView, so getAdapter has the same create-view-first rule as the
     * recycler view.
     */
    private lateinit var mActionAdapter: StoreRemainderAdapter
    override fun getAdapter(): BindingAdapter<StoreRemainderEntity>? = mActionAdapter

    /**
     * Inflates with attachToRoot false, so the returned view is not yet attached to
     * paramViewGroup.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val v = LayoutInflater.from(context)
                .inflate(R.layout.tab_home, paramViewGroup, false)
        val imgView = v.findViewById<ImageView>(R.id.id_img)
        imgView.setImageResource(R.drawable.ic_tab_home)
        val textView = v.findViewById<TextView>(R.id.id_txt)
        textView.text = "首页"
        return v
    }

    /**
     * The base class runs first, then the initial load starts with whatever filters are stored at
     * that moment.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Builds a fresh map on each call. Example: mRestaurantName "A" and mRouteId null send TOKEN,
     * YJ "1" and NAME00 "A", with no ROUTE0.
     */
    fun loadData() {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()
        val params = HashMap<String, String>();
        params.put("TOKEN", token);
        // YJ "1" keeps the list to restaurants in warning; the WarningEvent refresh sends it too.
        params.put("YJ", "1");
        if (mRestaurantName != null) {
            params.put("NAME00", mRestaurantName!!);
        }
        if (mRouteId != null) {
            params.put("ROUTE0", mRouteId!!);
        }
        // If the base class has no loader yet, the safe call skips the request silently.
        loader?.load(params)
    }

    override fun onUserTab() {
    }

    override fun onHasData(data: CommonListResult<StoreRemainderEntity>?) {

    }

    /**
     * Returns true for every key code, reporting all keys as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be matched by the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
        val inflate = inflater.inflate(R.layout.fragment_store_remainder_warning, container, false)
        // A layout without R.id.recyclerView fails here with a NullPointerException instead of
        // later.
        val recyclerView = inflate?.findViewById(R.id.recyclerView) as XRecyclerView?
                ?: throw NullPointerException()
        mRecyclerView = recyclerView
        initRecyclerView()

        return inflate
    }

    @Subscribe
    fun onEvent(event: WarningEvent) {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo: AccountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()
        val params = HashMap<String, String>();
        params.put("TOKEN", token);
        params.put("YJ", "1");
        if (event.resraurantName != null) {
            params.put("NAME00", event.resraurantName!!);
        }
        if (event.routeId != null) {
            params.put("ROUTE0", event.routeId!!);
        }
        // Stored after building the request, so the next loadData call repeats this event's
        // filters.
        mRestaurantName = event.resraurantName;
        mRouteId = event.routeId;
        LogUtil.logD("FilterSearchLayout", "QueryDeliveryFragment onApply");
        loader?.refresh(params);
    }

    private fun initRecyclerView() {
        // Starts with no data; items arrive through the loader.
        mActionAdapter = StoreRemainderAdapter(null, R.layout.recycler_item_store_remainder)
        mRecyclerView!!.adapter = mActionAdapter
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        mRecyclerView!!.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        val refreshHeader = mRecyclerView!!.defaultRefreshHeaderView
        refreshHeader.setRefreshTimeVisible(true)

        mRecyclerView!!.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        mRecyclerView!!.itemAnimator = SlideInUpAnimator()
    }

    override fun onReturn() {}
    override fun onRefresh() {}
    override fun onLoadMore() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops events from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this)
    }
}
