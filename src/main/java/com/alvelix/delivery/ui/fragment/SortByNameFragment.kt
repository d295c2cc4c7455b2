/*
 * List fragment built on CustomLoadFragment that loads the restaurants of one route and loading
 * sheet from the getRestaurantList API and shows them through SortByRestaurantAdapter. newInstance
 * puts the route id, loading id and flag in the arguments. createView reads them back and sets up
 * the list, and initData builds the request parameters and starts the loader. onHasData posts the
 * row count in a WaitDeliveryNumEvent whose id is the flag. The tab, refresh, key and indicator
 * hooks do nothing here.
 */
package com.alvelix.delivery.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.WaitDeliveryNumEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.adapter.SortByRestaurantAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * The route's restaurants of a loading sheet, delivered (flag 0) or still to deliver (flag 1);
 * the count goes to the tab title as WaitDeliveryNumEvent(flag, count).
 */
class SortByNameFragment : CustomLoadFragment<BaseRequest, RestaurantEntity>() {

    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mAdapter: SortByRestaurantAdapter
    private lateinit var mLoadView: LoadView
    private var mRouteId: String? = null
    private var mLoadingId: String? = null
    /**
     * Stays 1 when there are no arguments, and it is sent as event.id in onHasData.
     */
    private var mFlag = 1

    override fun getRecyclerView(): XRecyclerView? = mRecyclerView

    override fun getRequestClazz(): Class<*>? = IMain::class.java

    override fun getMd5ParaName(): String = "TOKEN"

    override fun getApi(): String? = "getRestaurantList"

    override fun getAdapter(): BindingAdapter<RestaurantEntity>? = mAdapter

    override fun getLoadView(): LoadView = mLoadView

    override fun isLoadViewEnable() = false

    override fun onHasData(data: CommonListResult<RestaurantEntity>?) {
        val event = WaitDeliveryNumEvent()
        event.id = mFlag
        // A null result posts a count of 0 instead of skipping the event.
        event.number = data?.rownum ?: 0
        EventBus.getDefault().post(event)
    }

    override fun onNoData() {}

    override fun onError() {}

    override fun onUserTab() {}

    override fun onReturn() {}

    override fun onRefresh() {}

    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean = false

    override fun getIndicator(paramViewGroup: ViewGroup?): View? = null

    override fun initData() {
        super.initData()
        val params = HashMap<String, String>()
        // Casting to a non-null AccountService throws if the lookup returns null.
        params["TOKEN"] = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
        // Ids that are absent are left out of the request instead of being sent empty.
        mRouteId?.let { params["ROUTE0"] = it }
        mLoadingId?.let { params["ZCDID0"] = it }
        // 1: delivered on this sheet, 0: not yet
        params["YPS000"] = if (mFlag == 0) "1" else "0"
        // A null loader skips the request without any error.
        loader?.load(params)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRouteId = arguments?.getString("__route_id__")
        mLoadingId = arguments?.getString("__loading_id__")
        // getInt returns 0 for a key missing from arguments that do exist, so the fallback 1
        // applies only when arguments itself is null.
        mFlag = arguments?.getInt("__flag__") ?: 1
        val view = inflater.inflate(R.layout.fragment_sort_by_order, container, false)
        mRecyclerView = view.findViewById(R.id.id_recyclerview)
        mLoadView = view.findViewById(R.id.load_view)
        // The adapter starts with null data and also receives the loading id.
        mAdapter = SortByRestaurantAdapter(null, R.layout.recycler_item_restaurant_more, mLoadingId)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Turns off XRecyclerView's load-more footer, so scrolling to the end requests no further
        // pages.
        mRecyclerView.setLoadingMoreEnabled(false)
        return view
    }

    companion object {
        fun newInstance(routeId: String, loadingId: String, flag: Int): SortByNameFragment {
            val fragment = SortByNameFragment()
            val args = Bundle()
            args.putString("__route_id__", routeId)
            args.putString("__loading_id__", loadingId)
            args.putInt("__flag__", flag)
            fragment.arguments = args
            return fragment
        }
    }
}
