/*
 * Shows delivery-day entries in a pull-to-refresh list, fetched through the loader that
 * CustomLoadFragment exposes via getLoader(). createView registers on the EventBus, inflates the
 * layout and builds the adapter and list, so the lateinit fields exist before initData runs
 * loadData. loadData sends the account token plus any stored restaurant name and route id. A
 * WarningEvent replaces those stored filters and calls refresh instead of load, so later loadData
 * calls repeat the latest filter. onDestroyView unregisters, so events arrive only while a view
 * exists.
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
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.DeliveryDaysEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.DeliveryDaysAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DeliveryDaysWarningFragment : CustomLoadFragment<BaseRequest, DeliveryDaysEntity>() {

    val TAG = DeliveryDaysWarningFragment::class.simpleName

    lateinit var mDriverEntity: DriverEntity

    private lateinit var mActionAdapter: DeliveryDaysAdapter

    private lateinit var mRecyclerView: XRecyclerView

    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    /**
     * Returns a lateinit field, so calling this before createView has assigned it throws
     * UninitializedPropertyAccessException; getAdapter has the same constraint.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<DeliveryDaysEntity>? {
        return  mActionAdapter
    }

    /**
     * Endpoint name handed to the base loader; the parameter map built below is sent with it.
     */
    override fun getApi(): String? {
        return "getRestaurantList4DayYj"
    }

    /**
     * Names the key whose value is the account token, matching the "TOKEN" entry that loadData and
     * onEvent put in every map.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Filters kept from the last WarningEvent; a null value means the matching key is left out of
     * the request.
     */
    var  mRouteId:String? = null

    var mRestaurantName:String? = null

    fun loadData() {

        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token

        val map = HashMap<String,String>()

        map["TOKEN"] = token

        // Each key is added only when its field is non-null; with a name set and no route id, the
        // map holds just TOKEN and NAME00.
        mRestaurantName?.apply {
            map.put("NAME00",mRestaurantName!!)
        }

        mRouteId?.apply {
            map.put("ROUTE0",mRouteId!!)
        }

        getLoader()?.load(map =map)
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(warningEvent: WarningEvent){

        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token

        var map = HashMap<String,String>()

        map.put("TOKEN",token)

        warningEvent?.apply {
            resraurantName?.apply {
                map.put("NAME00",warningEvent.resraurantName!!)
            }

            routeId?.apply {
                map.put("ROUTE0",warningEvent.routeId!!)
            }
        }

        // The fields are overwritten even with null, so an event without a route id also drops any
        // earlier route filter from later loadData calls.
        mRestaurantName =warningEvent.resraurantName
        mRouteId = warningEvent.routeId

        LogUtil.logD("FilterSearchLayout","QueryDeliveryFragment onApply")

        // refresh is used here rather than load, so the list is reloaded with the new filters
        // instead of running the first-time load.
        getLoader()?.refresh(map =map)
    }



    override fun isLoadViewEnable(): Boolean {
        return  true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onHasData(data: CommonListResult<DeliveryDaysEntity>?) {

    }


    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        // EventBus throws if a subscriber registers twice; the matching unregister in
        // onDestroyView lets the view be created again.
        EventBus.getDefault().register(this)

        val view = layoutInflater.inflate(R.layout.fragment_store_remainder_warning,viewGroup,false)
        // A layout without recyclerView fails here rather than later at the lateinit access.
        mRecyclerView = view?.findViewById(R.id.recyclerView) ?: throw NullPointerException()
        initRecyclerView()
        return view
    }

    private fun initRecyclerView() {

        // The adapter starts with no data; rows come only from the loader's results.
        mActionAdapter = DeliveryDaysAdapter(null, R.layout.recycler_item_delivery_days)

        mRecyclerView.setAdapter(mActionAdapter)

        mRecyclerView.setLayoutManager(LinearLayoutManager(activity))

        //下拉刷新，上拉加载更多样式设置
        mRecyclerView.setRefreshProgressStyle(22)  //设置下拉刷新Progress的样式
        //传递true显示刷新时间
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22) //设置上拉加载更多Progress的样式
        mRecyclerView.setItemAnimator(SlideInUpAnimator())

    }


    /**
     * Builds a tab indicator from the home tab layout with a fixed icon and label.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {

        val indicator = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)

        (indicator.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_home)
        (indicator.findViewById<View>(R.id.id_txt) as TextView).text = "首页"


        return indicator
    }

    /**
     * Returns true for every key code, whatever the key or event.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean {
        return  true
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {

    }

    override fun onUserTab() {

    }

    override fun onReturn() {

    }


}
