/*
 * Shows a list of transport records for the search screen, with four totals above it, and loads
 * each page through the loader that CustomLoadFragment provides. createView copies the starting
 * filters from the host SearchActivity into the m* fields. initData then calls loadData, which
 * turns those fields into a request map. Later SearchEvent posts arrive through EventBus in
 * onEvent, replace the fields and refresh the list. The fragment registers with EventBus in
 * createView and unregisters in onDestroyView, so events only arrive while the view exists.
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
import com.alvelix.delivery.ui.SearchActivity
import com.alvelix.delivery.ui.adapter.QueryTransportAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QueryDeliveryFragment : CustomLoadFragment<BaseRequest, TransportEntity>() {

    /**
     * Together with getApi and getMd5ParaName, this tells the CustomLoadFragment base which API
     * interface, method name and token key to use when it loads.
     */
    internal override fun getRequestClazz(): Class<*>? {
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

    /**
     * This is public, not private, so other code can read it.
     */
    val TAG = QueryDeliveryFragment::class.simpleName

    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mActionAdapter: QueryTransportAdapter
    private lateinit var mCustomerLoadView: LoadView

    private lateinit var mDeliveryTotal: TextView
    private lateinit var mRecoveryTotal: TextView
    private lateinit var mGiveTotal: TextView
    private lateinit var mReturnTotal: TextView

    /**
     * These five filters are all nullable. A null filter leaves its key out of the request map.
     * createView and onEvent set them; search does not.
     */
    var mDriverId: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null
    var mRestaurantName : String? = null
    var mRouteId:String? =null

    override fun initData() {
        super.initData()
        loadData()
    }

    lateinit var mDriverEntity: DriverEntity

    /**
     * The map always holds TOKEN and PSZTIN. The five filter keys are added only when their field
     * is non-null. For example, if only mDriverId and mEndDate are set, the map has four entries.
     * When loader is null, nothing is requested.
     */
    fun loadData(){
        var accountService: AccountService =
                ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        var token = accountService.getAccountInfo().token

        var map = HashMap<String,String>()
        map.put("TOKEN",token)
        map.put("PSZTIN","1,3")

        mDriverId?.let {
            map.put("SJID00",it)
        }

        mRouteId?.let {
            map.put("ROUTE0",it)
        }

        mRestaurantName?.let {
            map.put("CTMC00",it)
        }

        mStartDate?.let {
            map.put("PSRQMIN",it)
        }

        mEndDate?.let {
            map.put("PSRQMAX",it)
        }
        loader?.load(map,true)
    }

    /**
     * This builds the same map as loadData but uses only the driver and date filters, and it does
     * not store them in the fields. Any route or restaurant filter is therefore left out of this
     * request, and a later loadData still uses the old field values. It calls refresh, not load.
     */
    fun search(driverId: String?,fromDate: String?,toDate: String?){
        var accountService: AccountService =
                ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        var token = accountService.getAccountInfo().token

        var map = HashMap<String,String>()
        map.put("TOKEN",token)
        map.put("PSZTIN","1,3")

        driverId?.let {
            map.put("SJID00",it)
        }

        fromDate?.let {
            map.put("PSRQMIN",it)
        }

        toDate?.let {
            map.put("PSRQMAX",it)
        }
        LogUtil.logD("FilterSearchLayout","QueryDeliveryFragment onApply")
        loader?.refresh(map)}

    /**
     * These base callbacks are empty, so refresh, load-more, return and tab events do nothing
     * extra here.
     */
    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }

    override fun onReturn() {

    }

    override fun onUserTab() {
    }

    /**
     * This returns false, so the base class is told that the LoadView returned by getLoadView is
     * disabled.
     */
    override fun isLoadViewEnable(): Boolean = false

    override fun createView(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            bundle: Bundle?
    ): View? {
        // Registering here is balanced by the unregister in onDestroyView, so a view that is
        // recreated registers again only after it was unregistered.
        EventBus.getDefault().register(this)
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // SearchActivity.
        var searchActivity: SearchActivity = getActivity() as SearchActivity
        mDriverId = searchActivity.getDriverId()
        mStartDate= searchActivity.getStartDate()
        mEndDate = searchActivity.getEndDate()
        mRestaurantName=searchActivity.getRestaurantName()
        mRouteId = searchActivity.getRouteId()
        val view = layoutInflater.inflate(R.layout.fragment_query_delivery, viewGroup, false)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        mCustomerLoadView = view.findViewById(R.id.load_view)

        // This must run after mRecyclerView is assigned. Because it is lateinit, using it earlier
        // would throw UninitializedPropertyAccessException.
        initRecyclerView()

        mDeliveryTotal = view.findViewById(R.id.delivery_total_num)
        mRecoveryTotal = view.findViewById(R.id.recovery_total_num)
        mGiveTotal= view.findViewById(R.id.give_total_num)
        mReturnTotal= view.findViewById(R.id.return_total_num)
        return view
    }

    /**
     * This returns true for every key code, so every key event is reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    /**
     * This inflates the tab_home layout and sets the home icon and a fixed label as the tab
     * indicator.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.tab_home, paramViewGroup, false)

        val imageView = view.findViewById<View>(R.id.id_img) as ImageView
        imageView.setImageResource(R.drawable.ic_tab_home)

        val textView = view.findViewById<View>(R.id.id_txt) as TextView
        textView.text = "首页"

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    internal override fun getApi(): String? {
        return "getTransportListWithMx"
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * The map is built like the one in loadData, but from the event. All five event values,
     * including nulls, are then copied into the fields, so a null in the event clears an earlier
     * filter for later loadData calls.
     */
    @Subscribe
    fun onEvent(searchEvent: SearchEvent){
        var accountService: AccountService =
                ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        var token = accountService.getAccountInfo().token

        var map = HashMap<String,String>()
        map.put("TOKEN",token)
        map.put("PSZTIN","1,3")

        searchEvent.driverId?.let {
            map.put("SJID00",it)
        }

        searchEvent.routeId?.let {
            map.put("ROUTE0",it)
        }

        searchEvent.resraurantName?.let {
            map.put("CTMC00",it)
        }

        searchEvent.startDate?.let {
            map.put("PSRQMIN",it)
        }

        searchEvent.endDate?.let {
            map.put("PSRQMAX",it)
        }
        this.mDriverId = searchEvent.driverId
        this.mRouteId = searchEvent.routeId
        this.mRestaurantName= searchEvent.resraurantName
        this.mStartDate= searchEvent.startDate
        this.mEndDate=searchEvent.endDate
        LogUtil.logD("FilterSearchLayout","QueryDeliveryFragment onApply")
        loader?.refresh(map)
    }

    private fun initRecyclerView() {
        // The adapter starts with null data; the list is filled by the loader.
        mActionAdapter = QueryTransportAdapter(null, R.layout.recycler_item_query_transport,true)
        mRecyclerView.adapter = mActionAdapter
        mRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Both the refresh and load-more spinners use style 22, and the refresh header shows the
        // last refresh time.
        mRecyclerView.setRefreshProgressStyle(22) //设置下拉刷新样式
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(
                true
        )
        //设置加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(22)

        mRecyclerView.setItemAnimator(SlideInUpAnimator())
    }

    /**
     * Each total reads one key from data.count. If data or count is null, or a key is missing,
     * null is passed to SimpleUtil.floatFormat.
     */
    override fun onHasData(data: CommonListResult<TransportEntity>?) {
        mDeliveryTotal.text = SimpleUtil.floatFormat(data?.count?.get("PSSL00"))
        mRecoveryTotal.text = SimpleUtil.floatFormat(data?.count?.get("HSSL00"))
        mGiveTotal.text = SimpleUtil.floatFormat(data?.count?.get("ZSSL00"))
        mReturnTotal.text = SimpleUtil.floatFormat(data?.count?.get("THSL00"))
    }
}
