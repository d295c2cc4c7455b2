/*
 * Shows a paged list of transport entries and lets the user narrow it by delivery status, by a
 * preset date range or by a filter panel. CustomLoadActivity does the loading, and this class
 * supplies the request interface, call name, token key, recycler view and adapter. The status
 * selector, the date selector and the filter panel each build a new request map holding TOKEN,
 * currentPage "1", showCount "9" and only their own condition, then call loader.refresh. Because
 * of this, picking a date does not keep a status chosen earlier. The three drop-down panels share
 * one mask: show and hideAll keep at most one panel open and keep the tab selection state in step
 * with it.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.ui.adapter.TransportAdapter
import com.alvelix.delivery.ui.widget.FilterLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

/**
 * 配送查询
 */
class CheckActivity : CustomLoadActivity<BaseRequest, TransportEntity>() {
    /**
     * Together with getApi, this gives the base loader the interface class and the call name
     * ("getTransportList") it requests the list with.
     */
    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * This is assigned only in initRecyclerView, which onCustomCreate runs, so getAdapter throws
     * if it is reached before that.
     */
    private lateinit var mAdapter: TransportAdapter

    override fun getContentViewId() = R.layout.activity_order_list

    /**
     * This is the same key under which every request built in this class stores the account token.
     */
    override fun getMd5ParaName() = "TOKEN"

    internal override fun getApi(): String {
        return "getTransportList"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<TransportEntity>? {
        return mAdapter
    }

    override fun initData() {
        super.initData()
        // The first page is requested right after the base setup. loadData uses loader.load, while
        // the selectors use loader.refresh.
        loadData()
    }

    fun loadData() {
        // The cast assumes an AccountService is registered under its interface name. If none is,
        // this line throws before any request is built.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountEntity: AccountInfo = accountService.accountInfo

        val request = HashMap<String, String>()
        val token = accountEntity.token
        request["TOKEN"] = token
        // The first load asks for status 2, which is the "待配送" entry in the status selector, and
        // that selector is initialised showing "待配送".
        request["PSZT00"] = "2"
        // Paging starts at page 1 with 9 rows per page. Every request in this class uses the same
        // two values.
        request["currentPage"] = "1"
        request["showCount"] = "9"
        // The loader is nullable, so if it is absent no request is sent and nothing else happens.
        loader?.load(request)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // The selectors and the filter are wired before the list is set up. Their listeners only
        // fire later, on user taps.
        initStatusSelect()
        initDateSelect()
        initFilter()
        // Each tab opens its own panel through show and then marks itself selected. show first
        // calls hideAll, which clears all three tabs, so only the tapped tab stays selected.
        findViewById<LinearLayout>(R.id.tab_filter).setOnClickListener {
            show(findViewById<FilterLayout>(R.id.layout_filter))
            findViewById<LinearLayout>(R.id.tab_filter).isSelected = true
        }
        findViewById<LinearLayout>(R.id.tab_date).setOnClickListener {
            show(findViewById<SingleSelectColorLayout>(R.id.layout_date_selector))
            findViewById<LinearLayout>(R.id.tab_date).isSelected = true
        }
        findViewById<LinearLayout>(R.id.tab_status).setOnClickListener {
            show(findViewById<SingleSelectColorLayout>(R.id.layout_status_selector))
            findViewById<LinearLayout>(R.id.tab_status).isSelected = true
        }
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener {
            finish()
        }
        // A tap on the mask outside the open panel closes it without sending any request.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener() {
            hideAll()
        }
        // This tab only changes its own look, shows the indicator and closes any open panel. It
        // sends no request.
        findViewById<LinearLayout>(R.id.today_delivery).setOnClickListener() {
            findViewById<LinearLayout>(R.id.today_delivery).isSelected = true
            findViewById<View>(R.id.indicator).visibility = View.VISIBLE
            hideAll()
        }
        initRecyclerView()
        setLoadView(findViewById<LoadView>(R.id.loadView))
    }

    private fun initFilter() {
        findViewById<FilterLayout>(R.id.layout_filter).setOnApplyListener(object : FilterLayout.OnApplyListener {
            // These values come from the filter panel. Its status is sent as CTMC00, whereas the
            // status selector sends PSZT00.
            override fun onApply(status: String?, minDate: String?, maxDate: String?) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountEntity: AccountInfo = accountService.accountInfo

                val request = HashMap<String, String>()
                val token = accountEntity.token
                request["TOKEN"] = token
                // TextUtils.isEmpty is true for both null and "", so blank fields are left out of
                // the request and the !! below cannot throw.
                if (!TextUtils.isEmpty(status)) {
                    request["CTMC00"] = status!!
                }
                if (!TextUtils.isEmpty(minDate)) {
                    request["PSRQMIN"] = minDate!!
                }
                if (!TextUtils.isEmpty(maxDate)) {
                    request["PSRQMAX"] = maxDate!!
                }
                request["currentPage"] = "1"
                request["showCount"] = "9"
                loader?.refresh(request)
                // The panel is closed only after the refresh has been requested.
                hideAll()
            }
        })
    }

    private fun initRecyclerView() {
        // The adapter starts with null data. Rows arrive later through the base loader.
        mAdapter = TransportAdapter(null, R.layout.recycler_item_delivery_to_restaurant_shadow)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).itemAnimator = SlideInUpAnimator()
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
    }

    /**
     * This is the condition first shown as selected in the status selector. It is set before
     * setData is called.
     */
    lateinit var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition

    fun initStatusSelect() {
        // The ids are not in display order: 全部 is 0, 待配送 is 2, 已配送 is 1 and 已签收 is 3. The chosen
        // id is sent as PSZT00.
        val conditions = ArrayList<SingleSelectColorLayout.SelectCondition>()
        var condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "全部";
        condition.id = 0;
        conditions.add(condition);
        condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "待配送";
        condition.id = 2;
        conditions.add(condition);
        condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "已配送";
        condition.id = 1;
        conditions.add(condition);
        condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "已签收";
        condition.id = 3;
        conditions.add(condition);

        mStatusSelectCondition = SingleSelectColorLayout.SelectCondition()
        mStatusSelectCondition.name = "待配送"
        mStatusSelectCondition.id = 2

        // The initial condition is a separate object with the same name and id as the "待配送" entry.
        findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).setData(mStatusSelectCondition, conditions)
        findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SingleSelectColorLayout.SelectCondition?) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountEntity: AccountInfo = accountService.accountInfo
                val request = HashMap<String, String>()
                val token = accountEntity.token
                request["TOKEN"] = token
                LogUtil.logD("POPUP", "selectCondition?.id " + selectCondition?.id)
                // Id 0 (全部) leaves PSZT00 out so the list is not filtered by status. Any other id
                // is sent as text; for example 已签收 sends PSZT00 = "3".
                if (selectCondition == null || selectCondition?.id != 0) {
                    request["PSZT00"] = selectCondition?.id.toString()
                }
                request["currentPage"] = "1"
                request["showCount"] = "9"
                loader?.refresh(request)
            }

            // Clearing the selection sends no request, so the list keeps its last result.
            override fun onCleared() {
            }
        })
    }

    /**
     * This is the condition first shown as selected in the date selector. It matches the 全部 entry,
     * id 0.
     */
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    fun initDateSelect() {
        // Each id maps to a PSRQMIN/PSRQMAX pair in the listener below. Id 0 sends neither bound.
        val conditions = ArrayList<SingleSelectColorLayout.SelectCondition>()
        var condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "全部";
        condition.id = 0;
        conditions.add(condition);
        condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "今日";
        condition.id = 1;
        conditions.add(condition);
        condition = SingleSelectColorLayout.SelectCondition();
        condition.name = "明日";
        condition.id = 2;
        conditions.add(condition);
        var condition1 = SingleSelectColorLayout.SelectCondition();
        condition1.name = "未来三天";
        condition1.id = 3;
        conditions.add(condition1);

        mDateSelectCondition = SingleSelectColorLayout.SelectCondition()
        mDateSelectCondition.name = "全部"
        mDateSelectCondition.id = 0

        findViewById<SingleSelectColorLayout>(R.id.layout_date_selector).setData(mDateSelectCondition, conditions)
        findViewById<SingleSelectColorLayout>(R.id.layout_date_selector).setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SingleSelectColorLayout.SelectCondition?) {
                val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountEntity: AccountInfo = accountService.accountInfo
                val request = HashMap<String, String>()
                val token = accountEntity.token
                request["TOKEN"] = token
                LogUtil.logD("POPUP", "selectCondition?.id " + selectCondition?.id)
                // Id 1 uses the current date for both bounds. Id 2 uses getAppointYearDate(1) for
                // both. Id 3 runs from getAppointYearDate(1) to getAppointYearDate(3). Id 0 adds
                // no date keys.
                if (selectCondition == null || selectCondition?.id != 0) {
                    if (selectCondition?.id == 1) {
                        request["PSRQMIN"] = DateTimeUtil.getCurrentYearDate()
                        request["PSRQMAX"] = DateTimeUtil.getCurrentYearDate()
                    } else if (selectCondition?.id == 2) {
                        request["PSRQMIN"] = DateTimeUtil.getAppointYearDate(1)
                        request["PSRQMAX"] = DateTimeUtil.getAppointYearDate(1)
                    } else if (selectCondition?.id == 3) {
                        request["PSRQMIN"] = DateTimeUtil.getAppointYearDate(1)
                        request["PSRQMAX"] = DateTimeUtil.getAppointYearDate(3)
                    }
                }
                request["currentPage"] = "1"
                request["showCount"] = "9"
                loader?.refresh(request)
            }

            // As with the status selector, clearing sends no request.
            override fun onCleared() {
            }
        })
    }

    /**
     * An already open panel is left as it is, so tapping its tab again does not close it. Only the
     * mask or an action does.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) return

        // Other panels are hidden first so that at most one panel is visible above the shared
        // mask.
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE

        // A panel that was GONE may never have been laid out, so measuredHeight could be 0 and the
        // slide-in would have no distance to travel.
        ensureMeasured(view)
        // The panel starts a full height above its place and animates down. For example, a
        // measured height of 300 px starts at translationY -300 and ends at 0.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * The keyboard is closed as well, because the filter panel may have had a focused input.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<LinearLayout>(R.id.tab_date).isSelected = false
        findViewById<LinearLayout>(R.id.tab_filter).isSelected = false
        findViewById<LinearLayout>(R.id.tab_status).isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).visibility = View.GONE
        findViewById<FilterLayout>(R.id.layout_filter).visibility = View.GONE
        findViewById<SingleSelectColorLayout>(R.id.layout_date_selector).visibility = View.GONE
    }

    /**
     * The panel is measured by hand only when it has no height yet. Its height is capped at the
     * window's decor view height and its width at its current width.
     */
    private fun ensureMeasured(view: View) {
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }

}
