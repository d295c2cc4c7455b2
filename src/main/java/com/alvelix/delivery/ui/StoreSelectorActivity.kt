/*
 * Shows a pickable list of restaurants that is filled through the loader and returns the picked
 * one to the caller. initData calls loadData, which reads the token from AccountService and passes
 * it under "TOKEN" to loader.load. The filter panel's apply callback stores a name and a route,
 * closes the panel and calls refresh, which sends the token plus any set filters to
 * loader.refresh. onHasData writes the result's "DCSL00" count into total_remainder. A row click
 * puts that restaurant's name, id and DCSL00 into an Intent, sets RESULT_OK and finishes. show and
 * hideAll keep the filter panel, its dimming mask and the tab's selected state in step.
 */
package com.alvelix.delivery.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.StoreSelectorAdapter
import com.alvelix.delivery.ui.widget.SearchFilterLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import kotlinx.android.synthetic.main.activity_store_selector.*

class StoreSelectorActivity : CustomLoadActivity<BaseRequest, RestaurantEntity>() {

    // Returns the same key that loadData and refresh put the account token under.
    override fun getMd5ParaName() = "TOKEN"

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? = findViewById(R.id.recyclerView)

    override fun getAdapter(): BindingAdapter<RestaurantEntity>? = mAdapter

    // Only the result's count map is read here, at key "DCSL00". A null result or map gives null
    // through the safe calls, and that null is passed to floatNoneFormat unchanged before the text
    // is set.
    override fun onHasData(data: CommonListResult<RestaurantEntity>?) {
        val balance = data?.count?.get("DCSL00")
        val balanceStr = SimpleUtil.floatNoneFormat(balance)
        total_remainder.text = balanceStr.toString()
    }

    // Set in initRecyclerView, which onCustomCreate calls; reading it through getAdapter before
    // then throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: StoreSelectorAdapter

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun getContentViewId(): Int = R.layout.activity_store_selector

    override fun getApi(): String {
        return "getRestaurantList"
    }

    // Sends only the token, so the first load is unfiltered even if filter fields are already set;
    // nothing is sent while loader is null.
    fun loadData() {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token= accountInfo.token
        val params=HashMap<String,String>()
        params["TOKEN"] = token
        loader?.load(params)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        tab_filter.setOnClickListener {
            show(layout_status_selector)
            tab_filter.isSelected = true
        }

        back.setOnClickListener {
            finish()
        }

        filter_mask_container.setOnClickListener { hideAll() }
        initRecyclerView()
        setLoadView(loadView)

        // Both values replace the stored filters, so a null name or route clears that filter on
        // the next refresh.
        layout_status_selector.setOnApplyListener(object : SearchFilterLayout.OnApplyListener {
            override fun onApply(name: String?, routeId: String?) {
                mSearchRestaurantName = name
                mSearchRouteId = routeId
                hideAll()
                refresh()
            }
        })
    }

    // Kept between refreshes, so each later refresh reuses the last applied filters.
    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null

    // Builds the parameters fresh on each call; for example, name "A" with a null route sends
    // TOKEN and NAME00="A", with no ROUTE0 entry.
    fun refresh() {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token= accountInfo.token


        val params=HashMap<String,String>()
        params["TOKEN"] = token
        mSearchRestaurantName?.let { params["NAME00"] = it }
        mSearchRouteId?.let { params["ROUTE0"] = it }
        loader?.refresh(params)
    }

    private fun initRecyclerView() {
        // The adapter starts with no list, and the loader fills it; rows are pickable.
        mAdapter = StoreSelectorAdapter(null, R.layout.recycler_item_store_selector, true)
        //监听自定义item内的点击事件
        mAdapter.setOnCustomClickEventListener(object : StoreSelectorAdapter.OnCustomClickEventListener {
            // The event type is not checked, so any click event from a row returns that row; a
            // null row puts null extras in the result.
            override fun onClick(customEventType: Int, d: RestaurantEntity?) {
                val intent = Intent()
                intent.putExtra("__store_name__", d?.NAME00)
                intent.putExtra("__store_id__", d?.RESTAURANT_ID)
                intent.putExtra("__store_balance__",d?.DCSL00)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)//设置刷新样式
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)//通过这个属性可以显示最后刷新的日期
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        recyclerView.itemAnimator = SlideInUpAnimator()
        recyclerView.defaultRefreshHeaderView.solidColor


    }

    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition

    // The early return stops a second tap from restarting the animation. Otherwise the panel is
    // measured and placed one full height above its spot, so a 300 px tall panel starts at -300
    // and slides down to 0.
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) return
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    // Also clears the tab's selected state and hides the keyboard, so it serves show, the mask tap
    // and the apply callback alike.
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        tab_filter.isSelected = false
        filter_mask_container.visibility = View.GONE
        layout_status_selector.visibility = View.GONE
    }

    // A view that has never been laid out reports height 0, so it is measured here with at most
    // its current width and the window height; a positive height keeps the earlier measurement.
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }
}
