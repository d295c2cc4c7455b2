/*
 * Shows a refreshable list of inventory records, loaded through the base class's loader from the
 * "getInventoryList" API on IMain. Every request carries the account token under "TOKEN". initData
 * registers the delete API and loads the first page with the token alone. The filter panel's apply
 * callback stores the search criteria in the activity's fields and calls refresh(), which sends
 * them back with the token. A NewInventoryEvent from EventBus reloads with fixed status and paging
 * values; the activity subscribes in onCustomCreate and unsubscribes in onDestroy.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewInventoryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.InventoryEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.InventoryAdapter
import com.alvelix.delivery.ui.widget.FilterInventoryLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InventoryActivity : CustomLoadActivity<BaseRequest, InventoryEntity>() {

    private lateinit var mAdapter: InventoryAdapter
    /**
     * Filter criteria: null leaves the criterion out of refresh requests. The apply callback sets
     * all four together, and they persist until the next apply.
     */
    var mSearchRestaurantName: String? = null
    var mSearchAgentId: String? = null
    var mStartDate: String? = null
    var mEndDate: String? = null

    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    override fun getApi(): String = "getInventoryList"

    /**
     * Matches the key under which loadData, refresh and newInventoryEvent put the account token.
     */
    override fun getMd5ParaName(): String = "TOKEN"

    override fun getContentViewId(): Int = R.layout.activity_inventory

    override fun getRecyclerView(): XRecyclerView? = findViewById<XRecyclerView>(R.id.recyclerView)

    /**
     * mAdapter is lateinit and assigned only in initRecyclerView, so calling this before
     * onCustomCreate has run throws UninitializedPropertyAccessException.
     */
    override fun getAdapter(): BindingAdapter<InventoryEntity>? = mAdapter

    override fun getRequestClazz(): Class<*> = IMain::class.java

    override fun initData() {
        super.initData()
        // The local copy lets the nullable loader smart-cast. The delete API is set before the
        // first load is issued.
        val loader = loader
        if (loader != null) {
            loader.setDeleteApi("delInventoryInfo")
        }
        loadData()
    }

    /**
     * Sends only the token, so this first load ignores any stored filter fields.
     */
    fun loadData() {
        // If the lookup yields null, the non-null cast throws instead of skipping the load.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token

        val params = HashMap<String, String>()
        params.put("TOKEN", token)

        val loader = loader
        loader?.load(params)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The tab stays marked selected while the panel is open; hideAll clears that mark.
        findViewById<LinearLayout>(R.id.tab_search).setOnClickListener {
            val searchView = findViewById<FilterInventoryLayout>(R.id.layout_inventory_filter)
            show(searchView)
            findViewById<LinearLayout>(R.id.tab_search).isSelected = true
        }
        findViewById<FilterInventoryLayout>(R.id.layout_inventory_filter).setOnApplyListener(object : FilterInventoryLayout.OnApplyListener {
            // All four fields are overwritten, so a null agentId drops JBR000 from the next
            // request. hideAll closes the panel and keyboard before the reload starts.
            override fun onApply(name: String, agentId: String?, tvStartDate: String, tvEndDate: String) {
                mSearchRestaurantName = name
                mSearchAgentId = agentId
                mStartDate = tvStartDate
                mEndDate = tvEndDate
                hideAll()
                refresh()
            }
        })
        findViewById<TextView>(R.id.back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.add_new).setOnClickListener {
            Nav.from(this@InventoryActivity).toUri("decor://main/create_inventory")
        }
        initRecyclerView()
        val loadView = findViewById<LoadView>(R.id.loadView)
        setLoadView(loadView)
    }

    /**
     * The token is always sent, and each filter is added only when its field is non-null, so an
     * empty string is still sent. Example: name "A", a start date, no end date and no agent gives
     * TOKEN, CTMC01 and PDRQMIN.
     */
    fun refresh() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token

        val params = HashMap<String, String>()
        params.put("TOKEN", token)

        if (mSearchRestaurantName != null) {
            params.put("CTMC01", mSearchRestaurantName!!)
        }
        if (mStartDate != null) {
            params.put("PDRQMIN", mStartDate!!)
        }
        if (mEndDate != null) {
            params.put("PDRQMAX", mEndDate!!)
        }
        if (mSearchAgentId != null) {
            params.put("JBR000", mSearchAgentId!!)
        }

        val loader = loader
        loader?.refresh(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecyclerView() {
        // The adapter starts with null data; the loader fills it once responses arrive.
        mAdapter = InventoryAdapter(null, R.layout.recycler_item_inventory)
        getRecyclerView()!!.setAdapter(mAdapter)
        getRecyclerView()!!.setLayoutManager(LinearLayoutManager(this))
        getRecyclerView()!!.setRefreshProgressStyle(22)
        getRecyclerView()!!.getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        getRecyclerView()!!.setLoadingMoreProgressStyle(22)
        val rHeader = getRecyclerView()!!.getDefaultRefreshHeaderView()
        rHeader.solidColor
    }

    @Subscribe
    fun newInventoryEvent(newInventoryEvent: NewInventoryEvent) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token

        val params = HashMap<String, String>()

        params.put("TOKEN", token)
        params.put("PSZT00", "2")

        params.put("currentPage", "1")
        params.put("showCount", "9")

        val loader = loader
        loader?.refresh(params)
    }

    private fun show(view: View) {
        // Guards against restarting the slide-in animation while the panel is already visible.
        if (view.getVisibility() == View.VISIBLE) {
            //已经展示
            return
        }

        //首先隐藏所有的筛选布局
        hideAll()

        //展示该布局及其遮罩
        val maskLayout = findViewById<FrameLayout>(R.id.filter_mask_container)
        maskLayout.setVisibility(View.VISIBLE)

        view.setVisibility(View.VISIBLE)

        //测量高度
        measureView(view)

        //向上偏移该布局的高度，然后向下滑动回到原位
        view.setTranslationY(-view.getMeasuredHeight().toFloat())
        view.animate().translationY(0f).start()
    }

    /**
     * Shared by show and the apply callback. It resets the keyboard, tab selection, mask and panel
     * together, so none of them is left out of step.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<LinearLayout>(R.id.tab_search).isSelected = false
        val maskLayout = findViewById<FrameLayout>(R.id.filter_mask_container)
        maskLayout.setVisibility(View.GONE)

        val searchView = findViewById<FilterInventoryLayout>(R.id.layout_inventory_filter)
        searchView.visibility = View.GONE
    }

    private fun measureView(view: View) {
        // Measures only when the view has no laid-out height yet, for instance right after it was
        // GONE. Otherwise the measured height from the last layout is reused. The height is capped
        // at the decor view's height.
        if (view.getHeight() <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }
}
