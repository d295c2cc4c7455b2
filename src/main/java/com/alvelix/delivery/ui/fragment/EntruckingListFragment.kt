/*
 * Lists loading entries from the "getLoadingList" endpoint through the base class's loader.
 * createView registers on the EventBus, binds four views and sets up the list, and initData then
 * calls loadData. Every request carries the account token and ZT0000 set to "2". A
 * FinishVerifyEvent, handled on the main thread, repeats the same request with refresh instead of
 * load. onDestroyView unregisters from the EventBus.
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
import com.alvelix.delivery.bean.even.FinishVerifyEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.adapter.LoadingAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EntruckingListFragment: CustomLoadFragment<BaseRequest, LoadingEntity>() {

    val TAG = EntruckingListFragment::class.simpleName
    lateinit var mDriverEntity: DriverEntity
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mDeliveryTotal: TextView
    private lateinit var mStatus: TextView
    private lateinit var mActionAdapter: LoadingAdapter
    private lateinit var mCustomLoadView: LoadView


    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<LoadingEntity>? {
        return  mActionAdapter
    }

    /**
     * Returns the lateinit load view, which exists only after createView has bound it.
     */
    override fun getLoadView(): LoadView {
        return mCustomLoadView
    }

    override fun getApi(): String? {
        return "getLoadingList"
    }


    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * Returns false even though getLoadView supplies a view.
     */
    override fun isLoadViewEnable(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Builds the first request; onEvent must send the same keys and values for a refresh to match
     * it.
     */
    fun loadData(){

        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token

        val map = HashMap<String,String>()

        map.put("TOKEN",token)
        // Fixed value also sent by onEvent; changing one without the other makes a refresh fetch a
        // different list than the first load.
        map.put("ZT0000","2")

        getLoader()?.load(map =map)
    }

    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        EventBus.getDefault().register(this)

        val view = layoutInflater.inflate(R.layout.fragment_entrucking_list,viewGroup,false)
        // Each lookup throws NullPointerException when its id is absent, so the layout must
        // contain all four views.
        mCustomLoadView = view?.findViewById(R.id.custom_load_view) ?: throw NullPointerException()
        mRecyclerView = view?.findViewById(R.id.recycler_view) ?: throw NullPointerException()
        mDeliveryTotal = view?.findViewById(R.id.loading_lgth) ?: throw NullPointerException()
        mStatus = view?.findViewById(R.id.delivery_status) ?: throw NullPointerException()
        initRecyclerView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onHasData(data: CommonListResult<LoadingEntity>?) {

    }

    /**
     * ThreadMode.MAIN runs the refresh on the main thread even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(finishVerifyEvent: FinishVerifyEvent){

        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token

        val map = HashMap<String,String>()

        map.put("TOKEN",token)
        map.put("ZT0000","2")

        // Uses refresh rather than load, so the list is reloaded rather than started fresh.
        getLoader()?.refresh(map =map)
    }


    private fun initRecyclerView() {

        // The adapter starts empty, and rows arrive only from the loader.
        mActionAdapter = LoadingAdapter(null,R.layout.recycler_item_loading)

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
     * Inflates the home tab layout with a fixed icon and label.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val indicator = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)

        (indicator.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_home)
        (indicator.findViewById<View>(R.id.id_txt) as TextView).text = "首页"

        return indicator
    }

    /**
     * Reports every key event as handled by returning true.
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
