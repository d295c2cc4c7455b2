/*
 * Shows a customer's transport records in a pull-to-refresh list filled by the inherited loader,
 * which requests "getTransportList" from IMain with a parameter map that always carries the TOKEN
 * key. A filter panel slides down over a mask, and applying it stores the order number, status and
 * date range in fields, then refreshes the list with those values as extra parameters. The
 * activity registers with EventBus when created and unregisters on destroy. Delete events refresh
 * with the stored filters. Sign events either refresh with only the token, or first post an update
 * for the given transport id and refresh once that succeeds.
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.DeleteDeliveryEvent
import com.alvelix.delivery.bean.even.SignDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.customer.CustomerTransportAdapter
import com.alvelix.delivery.ui.widget.FilterDeliveryLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import kotlinx.android.synthetic.main.activity_customer_transport_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomerTransportListActivity : CustomLoadActivity<BaseRequest, TransportEntity>() {

    private lateinit var mAdapter: CustomerTransportAdapter
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    /**
     * Filter values from the last apply. Null means the parameter is left out of the request, and
     * deleteDeliveryEvent reuses these values so a refresh keeps the current filter.
     */
    var mOrderNumber: String? = null
    var mStatusId: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCustomCreate, so the event handlers below stop
        // receiving events once the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }


    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null


    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Registered before any view setup, so delete and sign events are delivered from creation
        // onward.
        EventBus.getDefault().register(this)
        tab_filter.setOnClickListener {
            show(layout_status_selector)
            // This must come after show(), because show() calls hideAll(), which clears the tab's
            // selected state.
            tab_filter.isSelected = true
        }
        back.setOnClickListener {
            finish()
        }

        // 隐藏部分页面
        filter_mask_container.setOnClickListener {
            hideAll()
        }

        initRecyclerView()
        setLoadView(findViewById(R.id.loadView))


        layout_status_selector.setOnApplyListener(object : FilterDeliveryLayout.OnApplyListener {
            override fun onApply(orderNumber: String?, status: String?, startDate: String?, endDate: String?) {
                mOrderNumber = orderNumber
                mStatusId = status
                mStartDate = startDate
                mEndDate = endDate

                // The token is read when the filter is applied, not cached, so the current
                // account's token is used.
                val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
                val paramsMap = HashMap<String, String>()
                paramsMap["TOKEN"] = token
                // Each optional value is added only when non-null; with only a status chosen, the
                // map holds TOKEN and PSZT00.
                mOrderNumber?.let { paramsMap.put("PSDH00", it) }
                mStatusId?.let { paramsMap.put("PSZT00", it) }
                mStartDate?.let { paramsMap.put("PSRQMIN", it) }
                mEndDate?.let { paramsMap.put("PSRQMAX", it) }
                // Uses refresh rather than load so the filtered results replace the list; if
                // loader is null, no request is made.
                loader?.refresh(paramsMap)

                hideAll()
            }
        })
    }

    override fun getApi(): String {
        return "getTransportList"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_transport_list
    }


    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return recyclerView
    }

    override fun getAdapter(): BindingAdapter<TransportEntity>? {
        return mAdapter
    }

    /**
     * Returns the same TOKEN key that every parameter map in this class sets.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun initData() {
        super.initData()
        // The first load sends only the token, so the list starts unfiltered.
        loadData()
    }

    fun loadData() {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
        val paramsMap = HashMap<String, String>()
        paramsMap["TOKEN"] = token
        loader?.load(paramsMap)
    }

    private fun initRecyclerView() {
        // The adapter starts with no data; rows arrive through the loader.
        mAdapter = CustomerTransportAdapter(null, R.layout.recycler_customer_item_delivery)
        //recyclerView 配置
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.setRefreshProgressStyle(22)
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        recyclerView.setLoadingMoreProgressStyle(22)
        recyclerView.itemAnimator = SlideInUpAnimator()
        recyclerView.defaultRefreshHeaderView.solidColor
    }

    private fun show(view: View) {
        // If the panel is already open, a second tap does nothing instead of replaying the
        // animation.
        if (view.visibility == View.VISIBLE) {
            return
        }
        // hideAll() also hides the keyboard and resets the tab before the panel is shown.
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureIfNotLaidOut(view)
        // The panel starts above its own position by its full height and slides to zero; a 400 px
        // panel starts at -400.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        tab_filter.isSelected = false
        filter_mask_container.visibility = View.GONE
        layout_status_selector.visibility = View.GONE
    }


    // Measures the view up front so its height is known before the slide-in animation
    private fun measureIfNotLaidOut(view: View) {
        // A height of zero or less means the view has not been laid out yet, so it is measured
        // with its width and the window height as upper bounds.
        if (view.height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST))
        }
    }

    @Subscribe
    fun deleteDeliveryEvent(deleteDeliveryEvent: DeleteDeliveryEvent) {
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
        val paramsMap = HashMap<String, String>()
        paramsMap["TOKEN"] = token
        mOrderNumber?.let { paramsMap.put("PSDH00", it) }
        mStatusId?.let { paramsMap.put("PSZT00", it) }
        mStartDate?.let { paramsMap.put("PSRQMIN", it) }
        mEndDate?.let { paramsMap.put("PSRQMAX", it) }
        loader?.refresh(paramsMap)
    }

    @Subscribe
    fun onEvent(signDeliveryEvent: SignDeliveryEvent) {
        // With justUpdateUi set, the list refreshes with only the token, which drops any stored
        // filter values.
        if (signDeliveryEvent.justUpdateUi) {
            val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
            val paramsMap = HashMap<String, String>()
            paramsMap["TOKEN"] = token
            loader?.refresh(paramsMap)
        } else {
            val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
            val paramsMap = HashMap<String, String>()
            paramsMap["TOKEN"] = token
            paramsMap.put("TRANSPORT_ID", signDeliveryEvent.TRANSPORT_ID)
            // The transport is updated on the server first, and the list is refreshed only from
            // onDataSuccess.
            requestDataPost(105, IMain::class.java, "updateTransportQszt", "NULL", paramsMap, object : RequestCallbackAdapter() {
                override fun onDataSuccess(requestCode: Int, data: Any?) {
                    val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo.token
                    val paramsMap = HashMap<String, String>()
                    paramsMap["TOKEN"] = token
                    // This refresh also sends only the token, so the filter values are not
                    // reapplied.
                    loader?.refresh(paramsMap)
                }
            })
        }
    }
}
