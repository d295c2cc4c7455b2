/*
 * Shows the restaurants for one route in a list fragment built on a generic paging load fragment.
 * newInstance stores the route and loading ids as arguments, and createView reads them before it
 * builds the recycler view and adapter. initData starts the first fetch: loadData sends the
 * account token, plus the route id when there is one, to the loader. The base class handles that
 * fetch through the getRestaurantList call on IMain. While its view exists, the fragment listens
 * on the default EventBus so that login events can copy the account's real name into the cached
 * driver entity.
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
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.databinding.FragmentTabHomeBinding
import com.alvelix.delivery.ui.adapter.SortByRestaurantAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Also acts as the XRecyclerView loading listener, so a pull to load more calls onLoadMore.
 */
class SortByRestaurantFragment:CustomLoadFragment<BaseRequest, RestaurantEntity>() , XRecyclerView.LoadingListener {

    /**
     * Stays null when no "__route_id__" argument was given, and loadData then leaves out the
     * ROUTE0 parameter.
     */
    private var mRouteId: String? = null
    /**
     * Read before the adapter is built, because initRecyclerView hands it to
     * SortByRestaurantAdapter.
     */
    private var mLoadingId:String? = null
    private var mEntruckingId:String? = null
    val TAG = SortByRestaurantFragment::class.simpleName

    lateinit var mBinding: FragmentTabHomeBinding
    private lateinit var mRecyclerView: XRecyclerView
    lateinit var delivery_item: View

    lateinit var mDriverEntity: DriverEntity

    /*adapter*/
    private lateinit var mAdapter: SortByRestaurantAdapter

    lateinit var load_view: LoadView

    var mFirstUpdate = true

    override fun onRefresh() {

    }

    override fun onLoadMore() {
        loadMore()
    }

    override fun getRequestClazz(): Class<*>? {
       return IMain::class.java
    }

    /**
     * Names the same key that loadData puts the account token under.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * Used together with getRequestClazz to pick which IMain call the loader runs.
     */
    override fun getApi(): String? {
        return "getRestaurantList"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<RestaurantEntity>? {
        return mAdapter
    }

    override fun getLoadView(): LoadView {
        return load_view
    }

    override fun isLoadViewEnable(): Boolean {
        return false
    }

    override fun onHasData(data: CommonListResult<RestaurantEntity>?) {

    }

    override fun onNoData() {

    }

    override fun onError(){

    }

    override fun onReturn(){

    }

    override fun onUserTab(){

    }

    override fun initData() {
        super.initData()

        loadData()
    }

    fun loadData(){
        // For example, route "R1" gives {ROUTE0=R1, TOKEN=<token>}, and no route id gives only
        // {TOKEN=<token>}.
        var params = HashMap<String, String>()
        (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.apply {
            if (mRouteId != null) params.put("ROUTE0", mRouteId!!)
            params.put("TOKEN", token)
        }

        // If loader is null, the safe call sends no request and nothing loads.
        loader?.load(params)
    }


    override fun createView(layoutInflater: LayoutInflater, paramViewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The keys must match those written in newInstance; if arguments is null, both ids stay
        // null.
        mRouteId = arguments?.getString("__route_id__")
        mLoadingId = arguments?.getString("__loading_id__")

        var rootView: View = layoutInflater.inflate(R.layout.fragment_sort_by_restaurant, paramViewGroup, false)

        mRecyclerView = rootView.findViewById<XRecyclerView>(R.id.recylerview)
        // Must run after mLoadingId is read, since the adapter is built with it at this point.
        initRecyclerView()

        load_view = rootView.findViewById<LoadView>(R.id.load_view)

        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this);

        return rootView
    }

    private fun initRecyclerView(){
        // The adapter starts with null data, and its items arrive later through the loader.
        mAdapter = SortByRestaurantAdapter(null, R.layout.recycler_item_restaurant_more,mLoadingId)
        mRecyclerView.setAdapter(mAdapter)
        mRecyclerView.setLayoutManager(LinearLayoutManager(activity))

        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true);
        mRecyclerView.setLoadingMoreProgressStyle(22)

        mRecyclerView.setItemAnimator(SlideInUpAnimator())
    }

    private fun loadMore(){

    }

    companion object {
        /**
         * Every instance made here carries both ids, so createView finds them.
         */
        fun newInstance(routeId:String,loadingId:String):SortByRestaurantFragment{
            var fragment:SortByRestaurantFragment = SortByRestaurantFragment()
            val bundle:Bundle = Bundle();
            bundle.putString("__route_id__", routeId);
            bundle.putString("__loading_id__", loadingId);
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val localView = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        (localView.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_customer)
        (localView.findViewById<View>(R.id.id_txt) as TextView).text = "客戶"

        return localView
    }



    /**
     * Returns true for every key code and event, including a null event.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this call, the default EventBus would keep this fragment registered after its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun loginEvent(event: Login?){
        // The cast throws if the factory returns null or a service that is not an AccountService.
        var account:AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        account.accountInfo.apply {
            // mDriverEntity is lateinit and is never assigned here, so it is set only once it holds
            // a driver.
            if (::mDriverEntity.isInitialized) {
                mDriverEntity.driverName = realname
            }
            // Logs the name even when mDriverEntity is not yet set, so the log line appears on
            // every login event.
            LogUtil.logD(TAG, "loginEvent " + realname )
        }
    }

}
