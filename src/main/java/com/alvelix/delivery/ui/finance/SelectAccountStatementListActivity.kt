/*
 * Loads a list of account statements through the getStatementList API, lets the user narrow it
 * with a filter panel that slides down from the top, and hands the tapped statement back to the
 * calling screen. CustomLoadActivity drives the loading: initData triggers the first load, and the
 * panel's apply listener replaces the query through loader.refresh. show and hideAll keep the
 * filter panel, its dimming mask and the filter tab's selected state in step. A tap on a row puts
 * the bean in the result Intent under "__account_bean__" with RESULT_OK and closes the screen.
 */
package com.alvelix.delivery.ui.finance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.ui.adapter.customer.CustomerAccountStatementAdapter
import com.alvelix.delivery.ui.widget.FilterSelectableAccountStatementLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.HashMap

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class SelectAccountStatementListActivity : CustomLoadActivity<BaseRequest, AccountStatementEntity>() {

    var mSearchRestaurantName: String? = null
    var mSearchRouteId: String? = null
    /**
     * Route id from the latest filter apply; it is added to the query only when non-null.
     */
    private var mRoutId: String? = null
    /**
     * Assigned in initRecyclerView and returned by getAdapter, so reading it before onCustomCreate
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CustomerAccountStatementAdapter
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    override fun getApi(): String {
        return "getStatementList"
    }

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * Matches the "TOKEN" key that loadData and onApply put into every query map.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_select_account_statement_list
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById<XRecyclerView>(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<AccountStatementEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()
        // super.initData runs first; because loadData uses loader?.load, nothing is requested
        // while the loader is null.
        loadData()
    }

    /**
     * Builds the unfiltered first query: the account token plus the same ZTIN00 value of "3,4"
     * that onApply also sends, so filtering never widens the status set.
     */
    fun loadData() {
        // The cast throws if the lookup returns null or a service that does not implement
        // AccountService.
        val accountInfo=(ServiceFactory.findServiceByInterface(AccountService::class.java.name)as AccountService).accountInfo
        val TOKEN=accountInfo.token
        val map=HashMap<String,String>()
        map.put("TOKEN",TOKEN)
        map.put("ZTIN00","3,4")
        loader?.load(map,true)
    }


    override fun onCustomCreate(savedInstanceState: Bundle?) {

        // Opens the filter panel and marks the tab selected; show returns early when the panel is
        // already visible, but the tab is still marked selected.
        findViewById<TextView>(R.id.tab_filter).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var llStatus=findViewById<FilterSelectableAccountStatementLayout>(R.id.layout_status_selector)
                show(llStatus)
                findViewById<TextView>(R.id.tab_filter).setSelected(true)
            }
        })

        findViewById<TextView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Tapping the dim area closes the panel without applying anything.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                hideAll()
            }
        })

        // The adapter must exist before the load view is attached and the base class asks for it.
        initRecyclerView()
        val loadView = findViewById(R.id.loadView) as LoadView
        setLoadView(loadView)

        findViewById<FilterSelectableAccountStatementLayout>(R.id.layout_status_selector).setOnApplyListener (object :FilterSelectableAccountStatementLayout.OnApplyListener{
            // Each apply builds a fresh map, so only the values passed in this call are sent. A
            // null customerName is left out, but an empty one is still sent. For example,
            // customerName "", routeId null and empty dates send only TOKEN, CTMC00 "" and ZTIN00.
            override fun onApply(customerName: String?, routeId: String?, tvStartDate: String, tvEndDate: String) {
                val accountInfo=(ServiceFactory.findServiceByInterface(AccountService::class.java.name)as AccountService).accountInfo
                val TOKEN=accountInfo.token
                val map=HashMap<String,String>()
                mRoutId=routeId
                map.put("TOKEN",TOKEN)
                if(customerName!=null)
                    map.put("CTMC00",customerName)
                if(TextUtils.isEmpty(tvStartDate)==false)
                    map.put("RQMIN",tvStartDate)
                if(TextUtils.isEmpty(tvEndDate)==false)
                    map.put("RQMAX",tvEndDate)
                map.put("ZTIN00","3,4")
                if(mRoutId!=null)
                    map.put("ROUTE0",mRoutId!!)
                // refresh swaps in the new query, and the panel then closes.
                loader?.refresh(map)
                hideAll()
            }

        })
    }

    private fun initRecyclerView() {
        // The adapter starts with no data; rows arrive through the loader.
        mAdapter = CustomerAccountStatementAdapter(null, R.layout.recycler_item_account_statement, true)
        mAdapter.setOnCustomClickEventListener(object : CustomerAccountStatementAdapter.OnCustomClickEventListener {
            // The event code is ignored, so any click on a row returns that row's bean, even when
            // it is null.
            override fun onClick(event: Int, bean: AccountStatementEntity?) {
                val callbackIntent = Intent()
                val tripbundle = Bundle()
                tripbundle.putSerializable("__account_bean__", bean)
                callbackIntent.putExtras(tripbundle)
                setResult(Activity.RESULT_OK, callbackIntent)
                finish()
            }

        })
        findViewById<XRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)

        findViewById<XRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))

        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView()
            .solidColor
    }

    private fun show(view: View) {
        // Returning early stops a visible panel from jumping back to its hidden offset and
        // animating in again.
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        val mask = findViewById<FrameLayout>(R.id.filter_mask_container)
        mask.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        measureView(view)
        // The panel starts one full height above its place and slides to 0. With a measured height
        // of 300 px, translationY goes from -300 to 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, clears the tab selection and hides both the mask and the panel; calling
     * it when everything is already hidden changes nothing.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this as Activity)
        val tabFilters = findViewById<TextView>(R.id.tab_filter)
        tabFilters.isSelected = false;
        val mask = findViewById<FrameLayout>(R.id.filter_mask_container)
        mask.visibility = View.GONE
        val llStatus = findViewById<FilterSelectableAccountStatementLayout>(R.id.layout_status_selector)
        llStatus.visibility = View.GONE
    }

    // Measures a view that has not been laid out yet so its height is known before animating it in
    private fun measureView(view: View) {
        // A view that already has a height is not measured again, and show uses the measuredHeight
        // from its last layout pass. Otherwise the height is capped by the window's decor view.
        if (view.getHeight() <= 0) {
            val width = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST)
            val height = View.MeasureSpec.makeMeasureSpec(
                window.decorView.height,
                View.MeasureSpec.AT_MOST
            )
            view.measure(width, height)
        }
    }
}
