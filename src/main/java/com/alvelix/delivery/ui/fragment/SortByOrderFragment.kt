/*
 * Shows a list of TransportEntity records in an XRecyclerView, handing the CustomLoadFragment base
 * class the list view, adapter, request interface, API name and loading view through its
 * overrides. initData calls loadData, which builds a string map of two fixed values plus the
 * account token and passes it to the base class loader. When a result arrives, onHasData posts a
 * WaitDeliveryNumEvent with the result's rownum on the default EventBus. The fragment is
 * subscribed to that bus from createView until onDestroyView. Its loginEvent handler copies the
 * account's real name into mDriverEntity once that field has been set.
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
import com.alvelix.delivery.bean.even.WaitDeliveryNumEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.databinding.FragmentTabHomeBinding
import com.alvelix.delivery.ui.adapter.SortByOrderAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SortByOrderFragment :
        CustomLoadFragment<BaseRequest, TransportEntity>(),
        XRecyclerView.LoadingListener {

    /**
     * Used as the log tag in loginEvent; simpleName is nullable, hence the String? type.
     */
    val TAG: String? = SortByOrderFragment::class.simpleName

    private lateinit var mRecyclerView: XRecyclerView

    private lateinit var mAdapter: SortByOrderAdapter

    private var mRouteId: String? = null

    /**
     * Read from the arguments in createView and given to SortByOrderAdapter; it is null when the
     * fragment was built without that argument key.
     */
    private var mLoadingId: String? = null

    var mFirstUpdate: Boolean = true

    lateinit var load_view: LoadView

    lateinit var delivery_item: View

    /**
     * Declared lateinit, so loginEvent checks isInitialized before writing to it.
     */
    lateinit var mDriverEntity: DriverEntity

    lateinit var mBinding: FragmentTabHomeBinding

    override fun onUserTab() {
    }

    /**
     * Returns true for every key code and event, including a null event.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean = true

    override fun onRefresh() { }

    override fun onLoadMore() { loadMore() }

    override fun onClick(entity: TransportEntity) {
    }

    override fun getRecyclerView(): XRecyclerView? = mRecyclerView

    override fun getRequestClazz(): Class<*>? = IMain::class.java

    /**
     * Same key name under which loadData puts the account token.
     */
    override fun getMd5ParaName(): String = "TOKEN"

    override fun getAdapter(): BindingAdapter<TransportEntity>? = mAdapter

    override fun getLoadView(): LoadView = load_view

    override fun onError() { }

    override fun onReturn() { }

    override fun onNoData() { }

    override fun onHasData(data: CommonListResult<TransportEntity>?) {
        // Posts nothing for a null result; otherwise id is fixed at 2 and number copies the
        // result's rownum.
        data?.let {
            val event = WaitDeliveryNumEvent()
            event.id = 2
            event.number = data.rownum
            EventBus.getDefault().post(event)
        }
    }

    override fun isLoadViewEnable() = false

    override fun getApi(): String? = "getTransportList"

    override fun initData() {
        // The base initData runs before loadData sends its request.
        super.initData()
        loadData()
    }

    fun loadData() {
        val map = hashMapOf<String, String>()
        // Looks up the account service by its interface name; the cast has no null check, so a
        // missing service throws here.
        val serviceEntity = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
        val entity = (serviceEntity as AccountService).accountInfo
        // Both fixed values and the token go into one map; because loader is called null-safely,
        // no request is sent while it is null.
        map.put("SHZT00", "1")
        map.put("PSZT00", "2")
        map.put("TOKEN", entity.token)
        loader?.load(map)
    }

    override protected fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Arguments are read before initRecyclerView so that mLoadingId is already set when the
        // adapter is built.
        mRouteId = arguments?.getString("__route_id__")
        mLoadingId = arguments?.getString("__loading_id__")

        val view = inflater.inflate(R.layout.fragment_sort_by_order, container, false)
        // The !! throws if the inflated layout has no id_recyclerview view.
        mRecyclerView = view?.findViewById<XRecyclerView>(R.id.id_recyclerview)!!
        initRecyclerView()
        load_view = view.findViewById(R.id.load_view)
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this)
        return view
    }

    /**
     * 初始化recyclerview，配置xRecyclerView的属性。
     */
    private fun initRecyclerView() {
        // The adapter starts with a null list and receives the loading id from the arguments.
        mAdapter = SortByOrderAdapter(null, R.layout.recycler_item_delivery_to_restaurant_shadow, mLoadingId)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Refresh and load-more use the same progress style value.
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.itemAnimator = SlideInUpAnimator()
    }

    private fun loadMore() {

    }

    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        // Inflates the tab indicator, then sets its icon and label before returning it.
        val ret = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        (ret.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_customer)
        (ret.findViewById<View>(R.id.id_txt) as TextView).setText("客戶")
        return ret
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun loginEvent(login: Login?) {
        val serviceEntity = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
        val entity = (serviceEntity as AccountService).accountInfo
        // Without this check, writing to the lateinit field before it is assigned would throw
        // UninitializedPropertyAccessException.
        if (::mDriverEntity.isInitialized) {
            mDriverEntity.driverName = entity.realname
        }
        LogUtil.logD(TAG, "loginEvent " + entity.realname)
    }

    companion object {
        /**
         * Stores both ids under the same keys that createView reads back.
         */
        fun newInstance(routeId: String, loadingId: String): SortByOrderFragment {
            val instance = SortByOrderFragment()
            val args = Bundle()
            args.putString("__route_id__", routeId)
            args.putString("__loading_id__", loadingId)
            instance.arguments = args
            return instance
        }
    }
}
