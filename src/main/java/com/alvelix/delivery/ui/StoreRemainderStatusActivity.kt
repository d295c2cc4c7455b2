/*
 * Shows a list of store remainder entries fetched through the base class's loader with the
 * "getRestaurantList4Dc" API, and puts a total from the response in a header text view. The first
 * load, from initData, sends only the account token. The filter panel slides down over a mask.
 * Applying it stores a restaurant name and route id, hides the panel and calls refresh, which adds
 * those values to the token. Tapping the mask or applying the filter hides the panel through
 * hideAll.
 */
package com.alvelix.delivery.ui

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
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.StoreRemainderStatusAdapter
import com.alvelix.delivery.ui.widget.SearchFilterLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class StoreRemainderStatusActivity : CustomLoadActivity<BaseRequest, StoreRemainderEntity>() {

    /**
     * Set only by the filter panel's apply callback and kept afterwards, so later refreshes reuse
     * them. While null, the matching parameter is left out of the request.
     */
    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById<View>(R.id.recyclerView) as XRecyclerView?
    }

    override fun getAdapter(): BindingAdapter<StoreRemainderEntity>? {
        return mAdapter
    }



    /**
     * The total is read from the response's count map under the key DCSL00. If data, count or that
     * key is missing, totalSum is null and goes to SimpleUtil.floatNoneFormat unchanged.
     */
    override fun onHasData(data: CommonListResult<StoreRemainderEntity>?) {
        var totalSum: Float? = data?.count?.get("DCSL00");
        findViewById<TextView>(R.id.total_remainder).text = SimpleUtil.floatNoneFormat(totalSum).toString()
    }

    override fun getApi(): String {
        return "getRestaurantList4Dc"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_store_remainder_status
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun initData() {
        super.initData()
        loadData();
    }

    /**
     * Unlike refresh, this request carries only TOKEN, so any stored name or route filter is not
     * sent.
     */
    public fun loadData() {
        // The cast throws if the lookup returns null or an object that is not an AccountService.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val account = accountService.accountInfo
        val token = account.token
        val params: HashMap<String, String> = HashMap()
        params["TOKEN"] = token
        loader?.load(params)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tab_filter).setOnClickListener {
            val searchFilterLayout = findViewById<SearchFilterLayout>(R.id.layout_status_selector)
            show(searchFilterLayout)
            // This must come after show, because show calls hideAll, which clears the tab's
            // selected state.
            findViewById<TextView>(R.id.tab_filter).isSelected = true
        }

        // 返回
        findViewById<TextView>(R.id.back).setOnClickListener{
            finish()
        }

        //设置点击遮盖层的时候，隐藏弹出
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener { hideAll() }
        initRecyclerView()
        setLoadView(findViewById<LoadView>(R.id.loadView))

        // Applying keeps the chosen values, closes the panel and mask, then reloads so the new
        // filters go out with the token.
        findViewById<SearchFilterLayout>(R.id.layout_status_selector).setOnApplyListener(object : SearchFilterLayout.OnApplyListener {
            override fun onApply(name: String?, routeId: String?) {
                mSearchRestaurantName = name
                mSearchRouteId = routeId
                hideAll()
                refresh()
            }
        })
    }

    /**
     * Builds the same token map as loadData and adds filters only when they are non-null. For
     * example, a name of "A" with a null route sends TOKEN and NAME00 but no ROUTE0.
     */
    fun refresh() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val account = accountService.accountInfo
        val token = account.token
        val params: HashMap<String, String> = HashMap()

        params["TOKEN"] = token
        if (mSearchRestaurantName != null) {
            params["NAME00"] = mSearchRestaurantName as String
        }

        if (mSearchRouteId != null) {
            params["ROUTE0"] = mSearchRouteId as String
        }

        loader?.refresh(params)

    }

    private fun initRecyclerView() {
        // 初始化
        mAdapter = StoreRemainderStatusAdapter(null, R.layout.recycler_item_store_remainder_staus, false)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter;
        //设置布局管理器
        findViewById<XRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
        //设置xRecyclerView刷新时的样式
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView().getSolidColor()
    }

    private fun show(view: View) {
        // Returning early while the panel is open keeps repeated taps from restarting the slide
        // animation.
        if (view.visibility == View.VISIBLE) {
            return
        }
        //将所有弹出层都隐藏
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        //测量View需要展开的高度
        measureToDecorHeight(view)
        // The panel starts shifted up by its own measured height and animates to zero. For
        // example, a 400 px panel goes from -400 down to 0, so it slides in from above.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {
        //收起软键盘
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<SearchFilterLayout>(R.id.layout_status_selector).visibility = View.GONE

    }

    /**
     * The view is measured only when it has no laid-out height yet, for example when it is shown
     * for the first time. In that case the width is at most its current width and the height at
     * most the decor view's height. Once the view has a height, its measuredHeight from the last
     * layout pass is used unchanged.
     */
    private  fun measureToDecorHeight(v: View) {
        if (v.height <= 0) {
            //测量View需要展开的高度
            val spec = View.MeasureSpec.makeMeasureSpec(v.width,
                    View.MeasureSpec.AT_MOST)
            val decorHeight = window.decorView.height
            val measureMode = View.MeasureSpec.makeMeasureSpec(decorHeight,
                    View.MeasureSpec.AT_MOST)
            v.measure(spec, measureMode)
        }
    }

    private lateinit var mAdapter: StoreRemainderStatusAdapter
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

}
