/*
 * Shows a pull-to-refresh list of TransportEntity items, loaded by the CustomLoadActivity base
 * through the IMain interface and the "getTransportList" name supplied by the overrides below.
 * Three tabs (filter, date and status) each slide a panel down over a tappable mask, and only one
 * panel is open at a time. Each choice in a panel builds a new condition map that holds the
 * current account token plus only that panel's criteria, then asks the loader to refresh. The
 * first load in initData sends a fixed status and SHZT00 value instead.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.TransportAdapter
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout.SelectCondition
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : CustomLoadActivity<BaseRequest, TransportEntity>() {

    // Assigned only in initRecyclerView, so getAdapter must not be called before that runs, or the
    // lateinit access throws.
    private lateinit var mAdapter: TransportAdapter

    // These overrides give the base class the request interface, the list view, the adapter and
    // the API name it works with.
    override fun getRequestClazz(): Class<*> = IMain::class.java

    override fun getRecyclerView() = recyclerView

    override fun getAdapter(): BindingAdapter<TransportEntity>? = mAdapter

    override fun getApi() = "getTransportList"

    override fun initData() {
        super.initData()

        loadData()
    }

    fun loadData() {
        // The token is looked up again for every request, so each one carries the account's
        // current token; the cast throws if the found service is not an AccountService.
        val accountInfo: AccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo()
        val token = accountInfo.token

        val condition = HashMap<String, String>()
        condition.put("TOKEN", token)
        // This initial load asks for status code 2, the same id as the second status option, which
        // is also the status selector's preset.
        condition.put("PSZT00", "2")
        // Only this initial load sends SHZT00; none of the panel-driven refreshes below include
        // it.
        condition.put("SHZT00", "1")

        // The safe call means nothing is requested when the base class has no loader yet.
        getLoader()?.load(condition)
    }

    override fun getContentViewId() = R.layout.activity_order_list

    override fun onCustomCreate(savedInstanceState: Bundle?) {

        initStatusSelect()
        initDateSelect()
        initFilter()

        // The tab is marked selected after show because show calls hideAll, which clears every
        // tab's selected state; doing it in the other order would leave no tab highlighted.
        tab_filter.setOnClickListener {
            show(layout_filter)
            tab_filter.isSelected = true
        }

        tab_date.setOnClickListener {
            show(layout_date_selector)
            tab_date.isSelected = true
        }

        tab_status.setOnClickListener {
            show(layout_status_selector)
            tab_status.isSelected = true
        }

        id_title_bar.setOnBackListener {
            finish()
        }

        // Tapping the dimmed area outside a panel closes whichever panel is open.
        filter_mask_container.setOnClickListener {
            hideAll()
        }

        // This only marks itself selected, shows the indicator and closes panels; it issues no
        // request.
        today_delivery.setOnClickListener {
            today_delivery.isSelected = true
            indicator.visibility = View.VISIBLE

            hideAll()
        }

        initRecyclerView()
        setLoadView(loadView)
    }

    private fun initFilter() {
        // A blank company or date is left out of the request, because TextUtils.isEmpty is true
        // for both null and "". The status and date-tab choices are not carried into this request.
        layout_filter.setOnApplyListener { company, dateFrom, dateTo ->

            val accountInfo: AccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo()
            val token = accountInfo.token

            val condition = HashMap<String, String>()
            condition.put("TOKEN", token)
            if(!TextUtils.isEmpty(company)){
                condition.put("CTMC00", company)
            }

            if(!TextUtils.isEmpty(dateFrom)){
                condition.put("PSRQMIN", dateFrom)

            }
            if(!TextUtils.isEmpty(dateTo)){
                condition.put("PSRQMAX", dateTo)
            }
            getLoader()?.refresh(condition)

            hideAll()
        }
    }

    private fun initRecyclerView() {
        // The adapter starts with no data, and the loader fills it later.
        mAdapter = TransportAdapter(null, R.layout.recycler_item_delivery_to_restaurant_shadow)

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.itemAnimator = SlideInUpAnimator()
    }

    // Holds the preset passed to the status selector and is assigned in initStatusSelect.
    lateinit var mStatusSelectCondition : SelectCondition
    fun initStatusSelect() {

        // The list order sets the option order, but ids are not in that order: "待配送" is id 2 and
        // "已配送" is id 1. The id is what goes out as PSZT00.
        val datas = ArrayList<SelectCondition>()
        val condition0: SelectCondition = SelectCondition()
        condition0.name = "全部"
        condition0.id = 0
        datas.add(condition0)
        val condition1: SelectCondition = SelectCondition()
        condition1.name = "待配送"
        condition1.id = 2
        datas.add(condition1)
        val condition2: SelectCondition = SelectCondition()
        condition2.name = "已配送"
        condition2.id = 1
        datas.add(condition2)
        val condition3: SelectCondition = SelectCondition()
        condition3.name = "已签收"
        condition3.id = 3
        datas.add(condition3)
        // The preset selection is a separate object with id 2 and is not one of the entries in
        // datas.
        mStatusSelectCondition = SelectCondition()
        mStatusSelectCondition.name = condition1.name
        mStatusSelectCondition.id = condition1.id
        layout_status_selector.setData(mStatusSelectCondition,datas)

        layout_status_selector.setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SelectCondition?) {

                val accountInfo: AccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo()
                val token = accountInfo.token

                val condition = HashMap<String, String>()
                condition.put("TOKEN", token)

                LogUtil.logD("POPUP", "selectCondition?.id ${selectCondition?.id}")
                // For example, choosing "全部" (id 0) sends no PSZT00 at all, so the list is not
                // limited by status, while "已签收" sends PSZT00 = "3".
                if (selectCondition == null || selectCondition.id != 0) {
                    condition.put("PSZT00", selectCondition?.id.toString())
                }
                getLoader()?.refresh(condition)
            }

            override fun onCleared() {
            }
        })
    }

    fun initDateSelect() {

        val datas = ArrayList<SelectCondition>()
        val condition0: SelectCondition = SelectCondition()
        condition0.name = "全部"
        condition0.id = 0
        datas.add(condition0)
        val condition1: SelectCondition = SelectCondition()
        condition1.name = "今日"
        condition1.id = 1
        datas.add(condition1)
        val condition2: SelectCondition = SelectCondition()
        condition2.name = "明日"
        condition2.id = 2
        datas.add(condition2)
        val condition3: SelectCondition = SelectCondition()
        condition3.name = "未来三天"
        condition3.id = 3
        datas.add(condition3)
        // The date selector's preset is id 0, so it starts with no date bounds, which matches the
        // initial load.
        mDateSelectCondition = SelectCondition()
        mDateSelectCondition.name = "全部"
        mDateSelectCondition.id = 0
        layout_date_selector.setData(mDateSelectCondition,datas)

        layout_date_selector.setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SelectCondition?) {
                val accountInfo: AccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).getAccountInfo()
                val token = accountInfo.token

                val condition = HashMap<String, String>()
                condition.put("TOKEN", token)

                LogUtil.logD("POPUP", "selectCondition?.id ${selectCondition?.id}")
                // id 1 sends today's date as both bounds, and id 2 sends getAppointYearDate(1) as
                // both. id 3 spans from getAppointYearDate(1) to getAppointYearDate(3). id 0 sends
                // only the token.
                if (selectCondition == null || selectCondition.id != 0) {
                    if (selectCondition != null && selectCondition.id == 1) {
                        condition.put("PSRQMIN", DateTimeUtil.getCurrentYearDate())
                        condition.put("PSRQMAX", DateTimeUtil.getCurrentYearDate())
                    } else if (selectCondition != null && selectCondition.id == 2) {
                        condition.put("PSRQMIN", DateTimeUtil.getAppointYearDate(1))
                        condition.put("PSRQMAX", DateTimeUtil.getAppointYearDate(1))
                    } else if (selectCondition != null && selectCondition.id == 3) {
                        condition.put("PSRQMIN", DateTimeUtil.getAppointYearDate(1))
                        condition.put("PSRQMAX", DateTimeUtil.getAppointYearDate(3))
                    }
                }
                getLoader()?.refresh(condition)
            }

            override fun onCleared() {
            }
        })
    }

    lateinit var mDateSelectCondition : SelectCondition


    private fun show(view: View) {
        // Tapping the tab of a panel that is already open does nothing, so the panel does not
        // replay its animation.
        if (view.visibility == View.VISIBLE) {
            return
        }

        // Closing every panel first keeps at most one panel and one mask visible.
        hideAll()
        filter_mask_container.visibility = View.VISIBLE
        view.visibility = View.VISIBLE

        measureIfNeeded(view)

        // The panel starts shifted up by its own height and slides to its normal position; for
        // example, a 300 px panel starts at -300 and moves to 0. It is measured first so that the
        // height is not zero on its first showing.
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    private fun hideAll() {

        // The soft keyboard is hidden along with the panels, so closing by mask tap, by Apply or
        // by switching tabs always dismisses it.
        KeyboardUtils.hideInputMethod(this@OrderListActivity)

        tab_date.isSelected = false
        tab_filter.isSelected = false
        tab_status.isSelected = false

        filter_mask_container.visibility = View.GONE
        layout_status_selector.visibility = View.GONE
        layout_filter.visibility = View.GONE
        layout_date_selector.visibility = View.GONE
    }

    // Measures a not yet laid out view so its height is known before the slide-in animation
    private fun measureIfNeeded(view: View) {
        // A height of zero or less means the view has not been laid out yet. It is then measured
        // at most its current width and at most the window's decor height, which sets
        // measuredHeight for show.
        if (view.height <= 0) {
            val wSpec = View.MeasureSpec.makeMeasureSpec(
                view
                    .width, View.MeasureSpec.AT_MOST
            )
            val hSpec = View.MeasureSpec.makeMeasureSpec(
                window.decorView.height, View.MeasureSpec.AT_MOST
            )
            view.measure(wSpec, hSpec)
        }
    }

    // Returns the key under which every condition map in this activity stores the account token.
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }
}
