/*
 * Shows a refreshable list of transport detail entries that the base CustomLoadActivity loader
 * fetches through the getTransportMxList4Dc request, along with a filter panel that slides down
 * from the top. initData starts the first load with only the account token. Applying the filter
 * stores a restaurant name and a route id, closes the panel and calls refresh, which sends those
 * values along with the token. show and hideAll share the state of the tab, the mask and the
 * panel: opening one view first closes everything.
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.customer.CustomerStoreRemainderStatusAdapter
import com.alvelix.delivery.ui.widget.SearchFilterLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class CustomerStoreRemainderStatusActivity : CustomLoadActivity<BaseRequest, TransportDetailEntity>() {

    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    /**
     * These hold the values from the last filter apply. A null value means refresh leaves that
     * parameter out.
     */
    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null

    /**
     * This is the request name the base load flow asks for. It is paired with the IMain interface
     * that getRequestClazz returns.
     */
    override fun getApi(): String {
        return "getTransportMxList4Dc"
    }

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById<XRecyclerView>(R.id.recyclerView)
    }

    /**
     * mAdapter is lateinit, so reading it before initRecyclerView has run throws
     * UninitializedPropertyAccessException.
     */
    override fun getAdapter(): BindingAdapter<TransportDetailEntity>? {
        return mAdapter
    }

    private lateinit var mAdapter: CustomerStoreRemainderStatusAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_store_remainder_status
    }

    /**
     * This key matches the "TOKEN" entry that loadData and refresh put into the parameter map.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Only the token is sent here, so stored filter values are ignored on the first load. If
     * loader is null, the safe call skips loading silently.
     */
    fun loadData() {
        // The non-null cast throws if the factory returns null for this interface name.
        val mAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val mSpAccountInfo = mAccountService.getAccountInfo()
        val token = mSpAccountInfo.token
        val paras = HashMap<String, String>()
        paras["TOKEN"] = token
        val loader = loader
        loader?.load(paras)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Opening the panel marks the tab as selected. hideAll clears that state again.
        findViewById<TextView>(R.id.tab_filter).setOnClickListener({ view ->
            show(findViewById<View>(R.id.layout_status_selector) as SearchFilterLayout)
            val filter = findViewById<View>(R.id.tab_filter) as TextView
            filter.isSelected = true
        })

        findViewById<TextView>(R.id.back).setOnClickListener({ finish() })
        // Tapping the dimmed area outside the panel closes it without applying anything.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener({ hideAll() })
        initRecyclerView()
        val loadView = findViewById<LoadView>(R.id.loadView)
        this.setLoadView(loadView)


        // Both values are overwritten on every apply, so a null from the panel clears an earlier
        // filter. After that, refresh reloads the list with the new values.
        findViewById<SearchFilterLayout>(R.id.layout_status_selector).setOnApplyListener(object : SearchFilterLayout.OnApplyListener {
            override fun onApply(restaurant_name: String?, route_id: String?) {
                mSearchRestaurantName = restaurant_name
                mSearchRouteId = route_id
                hideAll()
                refresh()

            }
        })
    }


    /**
     * Builds the parameters from the token and whichever filters are set, then calls
     * loader.refresh instead of load. Example: name "A" with route null gives {TOKEN, NAME00="A"},
     * and no ROUTE0 key is sent.
     */
    fun refresh() {
        val mAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val mSpAccountInfo = mAccountService.getAccountInfo()
        val token = mSpAccountInfo.token
        val paras = HashMap<String, String>()
        paras["TOKEN"] = token
        mSearchRestaurantName?.let {
            paras["NAME00"] = mSearchRestaurantName!!
        }
        mSearchRouteId?.let {
            paras["ROUTE0"] = mSearchRouteId!!
        }
        val loader = loader
        loader?.refresh(paras)
    }

    private fun initRecyclerView() {
        // The adapter starts with null data, and the base loader fills it.
        mAdapter = CustomerStoreRemainderStatusAdapter(null, R.layout.recycler_customer_item_store_remainder_staus)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).itemAnimator = SlideInUpAnimator()
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
    }


    /**
     * Returning early when the panel is already visible stops repeated taps from restarting the
     * slide animation.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // A view that has just gone from GONE to VISIBLE has not been laid out yet. Without this
        // measure, measuredHeight could be 0 and the panel would appear without sliding.
        measureView(view)
        // The panel starts one full height above its place and animates to 0. A 300 px panel, for
        // example, slides from -300 to 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        // The soft keyboard is dismissed on every close path: mask tap, apply, or opening the
        // panel again.
        KeyboardUtils.hideInputMethod(this)
        val filter = findViewById<View>(R.id.tab_filter) as TextView
        filter.isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<SearchFilterLayout>(R.id.layout_status_selector).visibility = View.GONE
    }

    /**
     * The view is measured only while it has no laid-out height, with AT_MOST limits of its own
     * width and the window's height. Once the view has a height, the measuredHeight from the last
     * layout is used.
     */
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val decor = window.decorView
            val h = View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }
}
