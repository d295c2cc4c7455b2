/*
 * Shows a list of LoadingEntity records that the inherited loader fetches through IMain's
 * "getLoadingList", filtered by an optional driver id and date range. createView registers with
 * EventBus, copies the starting filters from the hosting SearchActivity and sets up the recycler
 * view, and initData then starts the first load. A call to search() or a SearchEvent replaces all
 * three filters and refreshes the list. A DeleteDriverDeliveryEvent posts "delLoadingInfo" and
 * then refreshes. Every request map carries the account token, and any filter that is null is left
 * out of the map.
 */
package com.alvelix.delivery.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.DeleteDriverDeliveryEvent
import com.alvelix.delivery.bean.even.SearchEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.IRequestCallback
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.SearchActivity
import com.alvelix.delivery.ui.adapter.LoadingActionAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QueryEntruckingFragment : CustomLoadFragment<BaseRequest, LoadingEntity>() {
    val TAG = QueryEntruckingFragment::class.simpleName

    /**
     * These three are set in createView and initRecyclerView, so the getters further down throw
     * UninitializedPropertyAccessException if the base class calls them before the view exists.
     */
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mCustomerLoadView: LoadView
    private lateinit var mActionAdapter: LoadingActionAdapter

    lateinit var mDriverEntity: DriverEntity

    /**
     * These are the current filters, shared by loadData, refresh, search and onEvent. A null value
     * means its key is left out of the request, so the list is not filtered by that field.
     */
    var mDriverId: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Builds the token map plus any filters that are set, then calls load with true. For example,
     * driver "D1" with both dates null gives {TOKEN, SJ0000=D1}. Nothing happens if loader is
     * null.
     */
    fun loadData() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var map = HashMap<String, String>()
        map.put("TOKEN",token)
        mDriverId?.let {
            map.put("SJ0000",it)
        }
        mStartDate?.let {
            map.put("ZCRQMIN",it)
        }
        mEndDate?.let {
            map.put("ZCRQMAX",it)
        }
        loader?.load(map, true)
    }

    /**
     * Builds the same map as loadData from the stored filters but calls refresh on the loader. The
     * delete callback uses it so the list is reloaded under the current filters.
     */
    fun refresh() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var map = HashMap<String, String>()
        map.put("TOKEN", token)
        mDriverId?.let {
            map.put("SJ0000", it)
        }
        mStartDate?.let {
            map.put("ZCRQMIN", it)
        }
        mEndDate?.let {
            map.put("ZCRQMAX", it)
        }
        loader?.refresh(map)
    }

    //搜索条件更改
    fun search(driverId: String?, fromDate: String?, toDate: String?) {
        // A null argument clears that filter instead of keeping the old one, because all three
        // fields are overwritten.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var map = HashMap<String, String>()
        map.put("TOKEN", token)
        driverId?.let {
            map.put("SJ0000", it)
        }
        fromDate?.let {
            map.put("ZCRQMIN", it)
        }
        toDate?.let {
            map.put("ZCRQMAX", it)
        }
        mDriverId = driverId
        mStartDate = fromDate
        mEndDate = toDate
        LogUtil.logD("FilterSearchLayout", "QueryEntruckingFragment onApply")
        loader?.refresh(map)
    }

    /**
     * Handles a posted SearchEvent in the same way as search(): it replaces every filter from the
     * event, including nulls, and refreshes.
     */
    @Subscribe
    fun onEvent(searchEvent: SearchEvent) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var map = HashMap<String, String>()
        map.put("TOKEN", token)
        searchEvent.driverId?.let {
            map.put("SJ0000", it)
        }
        searchEvent.startDate?.let {
            map.put("ZCRQMIN", it)
        }
        searchEvent.endDate?.let {
            map.put("ZCRQMAX", it)
        }
        mDriverId = searchEvent.driverId
        mStartDate = searchEvent.startDate
        mEndDate = searchEvent.endDate
        LogUtil.logD("FilterSearchLayout", "QueryDeliveryFragment onApply")
        loader?.refresh(map)
    }

    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so a new view must not be created without the old
        // one being destroyed.
        EventBus.getDefault().register(this)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // SearchActivity.
        var mSearchActivity = activity as SearchActivity
        mDriverId = mSearchActivity.getDriverId()
        mStartDate = mSearchActivity.getStartDate()
        mEndDate = mSearchActivity.getEndDate()
        val rootView = layoutInflater.inflate(R.layout.fragment_query_entrucking, viewGroup, false)
        // The elvis turns a missing view into an immediate NullPointerException, so the lateinit
        // field is never left unset.
        mRecyclerView = rootView?.findViewById<XRecyclerView>(R.id.rv_test)
                ?: throw NullPointerException()
        mCustomerLoadView = rootView.findViewById<LoadView>(R.id.load_view)
        initRecyclerView()
        return rootView
    }



    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecyclerView() {
        // The adapter starts with null data. The base class reaches it through getAdapter to fill
        // in loaded rows.
        mActionAdapter = LoadingActionAdapter(null, R.layout.recycler_item_delivery_status,false)
        mRecyclerView.adapter = mActionAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity as Context)
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.setItemAnimator(SlideInUpAnimator())
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }

    /**
     * Reports every key as handled, whatever the key code.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean {
        return true
    }

    override fun onHasData(data: CommonListResult<LoadingEntity>?) {
    }

    /**
     * Deletes one loading record by the event's id under request code 107, with a progress dialog
     * shown until the callback runs.
     */
    @Subscribe
    fun deleteDeliveryEvent(deleteDriverDeliveryEvent: DeleteDriverDeliveryEvent) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        var map = HashMap<String, String>()
        map.put("TOKEN", token)
        map.put("LOADING_ID",deleteDriverDeliveryEvent.id)
        mHelper.showProgressDialog("删除中……")
        requestDataPost(107, IMain::class.java, "delLoadingInfo", "TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                // The refresh starts before the result is inspected, so the list reloads even when
                // msg reports a failure. If data is not a CommonListResult, the cast below throws
                // after the refresh has already begun.
                refresh()
                (data as (CommonListResult<IncomeEntity>))
                var result:CommonListResult<IncomeEntity>?=data
                mHelper.dismissProgressDialog()
                // An empty msg or "success" counts as success; any other msg is shown to the user
                // as it stands.
                if (TextUtils.isEmpty(result?.msg) || result?.msg.equals("success")) {
                    mHelper.toast("删除成功", Toast.LENGTH_SHORT)
                } else {
                    mHelper.toast(result?.msg!!, Toast.LENGTH_SHORT)
                }
            }
            // Closes the dialog so it does not stay on screen after a failed request.
            override fun onDataError(requestCode: Int, data: Any?){
                mHelper.dismissProgressDialog()
                mHelper.toast("删除失败", Toast.LENGTH_SHORT)
            }
        } as IRequestCallback)

    }

    /**
     * Inflates the tab view with a fixed icon and a fixed label.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val indicator = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        val imageView = indicator.findViewById<View>(R.id.id_img) as ImageView
        imageView.setImageResource(R.drawable.ic_tab_home)
        val textView = indicator.findViewById<View>(R.id.id_txt) as TextView
        textView.text = "首页"
        return indicator
    }

    override fun onUserTab() {
    }

    override fun onReturn() {
    }

    /**
     * Matches the "TOKEN" name passed to requestDataPost for the delete call.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun isLoadViewEnable(): Boolean {

        return false
    }

    /**
     * This getter and the ones after it are the hooks the base class reads to run the list
     * request. They supply the recycler view, adapter, load view, the IMain interface and the
     * "getLoadingList" method name.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<LoadingEntity>? {
        return mActionAdapter
    }

    override fun getLoadView(): LoadView {
        return mCustomerLoadView
    }

    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getApi(): String? {
        return "getLoadingList"
    }
}
