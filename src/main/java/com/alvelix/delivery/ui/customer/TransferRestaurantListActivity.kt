/*
 * Shows a paged list of transfer entries loaded through the loader of CustomLoadActivity, with
 * three drop-down panels for status, date and filter that each build a new request map and call
 * refresh. The base class asks this activity for the API interface, the endpoint name, the signing
 * parameter name, the list view and the adapter. onCustomCreate wires the views and the adapter,
 * and initData starts the first load. Every request map is built fresh and starts with the token
 * read from AccountService at that moment. The activity registers with EventBus in onCustomCreate
 * and unregisters in onDestroy, and a NewRestaurantTransferEvent triggers a refresh.
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewRestaurantTransferEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransferRestaurantEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.customer.CustomerTransferRestaurantAdapter
import com.alvelix.delivery.ui.widget.FilterLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The base class is typed on BaseRequest and TransferRestaurantEntity, so the adapter and loader
 * work with TransferRestaurantEntity rows.
 */
class TransferRestaurantListActivity :
    CustomLoadActivity<BaseRequest, TransferRestaurantEntity>() {

    /**
     * Holds the status entry shown as selected when the panel is first filled. It is assigned only
     * in initStatusSelect, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStatusSelectCondition : SingleSelectColorLayout.SelectCondition
    /**
     * Holds the date entry shown as selected at first. It is assigned only in initDateSelect.
     */
    lateinit var mDateSelectCondition : SingleSelectColorLayout.SelectCondition
    /**
     * Assigned in initRecyclerView, so getAdapter throws if the base class calls it before
     * onCustomCreate has run that method.
     */
    private lateinit var mAdapter:CustomerTransferRestaurantAdapter

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_transfer_restaurant_list
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<TransferRestaurantEntity>? {
        return mAdapter
    }

    /**
     * super.initData runs first so the base setup is done before loadData asks for the loader.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Builds the first request with the token and ZT0000 set to "1" and calls load rather than
     * refresh. If getLoader returns null, nothing is requested. The cast throws if the service
     * lookup returns null or another type.
     */
    fun loadData() {
        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        val parama = hashMapOf<String, String>()
        parama["TOKEN"] = token
        parama["ZT0000"] = "1"
        getLoader()?.load(parama)
    }

    /**
     * Each tab marks itself selected after calling show, because show calls hideAll, which clears
     * all three tabs. Reversing the two steps would leave no tab marked.
     */
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initStatusSelect()
        initDateSelect()
        initFilter()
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
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener { finish() }
        // Tapping the dim mask outside a panel closes every panel and clears all tab selection.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener { hideAll() }
        // This tab and its indicator are set here, but hideAll never resets them, so they stay
        // selected once tapped.
        findViewById<LinearLayout>(R.id.today_delivery).setOnClickListener {
            findViewById<LinearLayout>(R.id.today_delivery).isSelected = true
            findViewById<View>(R.id.indicator).visibility = View.VISIBLE
            hideAll()
        }
        initRecyclerView()
        // The load view is set after the list is configured, so the base class gets both the list
        // and the loader views from this layout.
        setLoadView(findViewById<LoadView>(R.id.loadView))
        findViewById<Button>(R.id.add_new_one).setOnClickListener {
            Nav.from(this).toUri("decor://main/customer_new_transfer_restaurant")
        }
    }

    /**
     * Pairs with the register call in onCustomCreate, so the activity gets no events once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the same map as loadData but through refresh. The status, date and filter choices are
     * dropped, so the list returns to the unfiltered view. EventBus calls this on the posting
     * thread because no threadMode is given.
     */
    @Subscribe
    fun onEvent(event: NewRestaurantTransferEvent){
        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        val parama = hashMapOf<String, String>()
        parama["TOKEN"] = token
        parama["ZT0000"] = "1"
        getLoader()?.refresh(parama)
    }

    /**
     * Only non-empty values are added. TextUtils.isEmpty is true for null, so the !! below can't
     * throw. For example, minPrice "10", an empty maxPrice and a null address give {TOKEN,
     * CTMC00="10"}. The map leaves out ZT0000, paging and the other panels' choices.
     */
    private fun initFilter() {
        findViewById<FilterLayout>(R.id.layout_filter).setOnApplyListener(object : FilterLayout.OnApplyListener {
            override fun onApply(
                minPrice: String?,
                maxPrice: String?,
                address: String?
            ) {
                val accountService =
                    ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = accountService.accountInfo
                val token = accountInfo.token
                val parama = hashMapOf<String, String>()
                parama["TOKEN"] = token
                if(!TextUtils.isEmpty(minPrice)) {
                    parama["CTMC00"] = minPrice!!
                }
                if(!TextUtils.isEmpty(maxPrice)) {
                    parama["PSRQMIN"] = maxPrice!!
                }
                if(!TextUtils.isEmpty(address)) {
                    parama["PSRQMAX"] = address!!
                }
                getLoader()?.refresh(parama)
                hideAll()
            }
        })
    }

    private fun initRecyclerView() {
        // The adapter starts with null data and is filled by the base loader. The second argument
        // is the row layout.
        mAdapter = CustomerTransferRestaurantAdapter(null, R.layout.recycler_customer_item_restaurant_transfer)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // The style values go to XRecyclerView unchanged, for both the refresh header and the
        // load-more footer.
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(
            true
        )
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).setItemAnimator(SlideInUpAnimator())
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
    }

    //筛选配送状态
    fun initStatusSelect() {
        // Entries are listed in the order 0, 2, 1, 3. The request carries the entry's id, not its
        // position, so picking the second entry sends PSZT00 "2".
        val conditions = arrayListOf<SingleSelectColorLayout.SelectCondition>()
        val con = SingleSelectColorLayout.SelectCondition()
        con.name = "全部"
        con.id = 0
        conditions.add(con)
        val con2 = SingleSelectColorLayout.SelectCondition()
        con2.name = "待配送"
        con2.id = 2
        conditions.add(con2)
        val con3 = SingleSelectColorLayout.SelectCondition()
        con3.name = "已配送"
        con3.id = 1
        conditions.add(con3)
        val con4 = SingleSelectColorLayout.SelectCondition()
        con4.name = "已签收"
        con4.id = 3
        conditions.add(con4)

        // A separate object with the same name and id as the first entry. It is not the same
        // instance as any entry in the list.
        mStatusSelectCondition =
            SingleSelectColorLayout.SelectCondition()
        mStatusSelectCondition.name = "全部"
        mStatusSelectCondition.id = 0

        findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).setData(mStatusSelectCondition, conditions)
        findViewById<SingleSelectColorLayout>(R.id.layout_status_selector).setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SingleSelectColorLayout.SelectCondition?) {
                val accountService =
                    ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = accountService.accountInfo
                val token = accountInfo.token
                val parama = hashMapOf<String, String>()
                parama["TOKEN"] = token
                LogUtil.logD("POPUP", "selectCondition?.id " + selectCondition?.id)
                // Id 0, the first entry, leaves out PSZT00 so the request isn't narrowed by
                // status. Any other id is sent as its decimal string.
                if ((selectCondition == null || selectCondition.id != 0) ) {
                    parama["PSZT00"] = if(selectCondition != null) {
                        selectCondition.id.toString()
                    }else{
                        selectCondition.toString()
                    }
                }
                // Each status change restarts at page 1 with 9 rows per page.
                parama["currentPage"] = "1"
                parama["showCount"] = "9"
                getLoader()?.refresh(parama)
            }

            override fun onCleared() {

            }
        })
    }

    //筛选配送日期
    fun initDateSelect() {
        // Date entries use ids 0 to 3 in list order, and the id picks which date bounds are sent.
        val conditions = arrayListOf<SingleSelectColorLayout.SelectCondition>()
        val con = SingleSelectColorLayout.SelectCondition()
        con.name = "全部"
        con.id = 0
        conditions.add(con)
        val con2 = SingleSelectColorLayout.SelectCondition()
        con2.name = "今日"
        con2.id = 1
        conditions.add(con2)
        val con3 = SingleSelectColorLayout.SelectCondition()
        con3.name = "明日"
        con3.id = 2
        conditions.add(con3)
        val con4 = SingleSelectColorLayout.SelectCondition()
        con4.name = "未来三天"
        con4.id = 3
        conditions.add(con4)

        mDateSelectCondition =
            SingleSelectColorLayout.SelectCondition()
        mDateSelectCondition.name = "全部"
        mDateSelectCondition.id = 0

        findViewById<SingleSelectColorLayout>(R.id.layout_date_selector).setData(mDateSelectCondition, conditions)
        findViewById<SingleSelectColorLayout>(R.id.layout_date_selector).setOnSelectListener(object : SingleSelectColorLayout.OnSelectListener {
            override fun onSelected(selectCondition: SingleSelectColorLayout.SelectCondition?) {
                val accountService =
                    ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = accountService.accountInfo
                val token = accountInfo.token
                val parama = hashMapOf<String, String>()
                parama["TOKEN"] = token
                LogUtil.logD("POPUP", "selectCondition?.id " + selectCondition?.id)
                // Id 0 sends no date keys. Id 1 sets both bounds to getCurrentYearDate, id 2 sets
                // both to getAppointYearDate(1), and id 3 spans getAppointYearDate(1) to
                // getAppointYearDate(3).
                if ((selectCondition == null || selectCondition.id != 0) ) {
                    if(selectCondition != null && selectCondition.id == 1) {
                        parama["PSRQMIN"] = DateTimeUtil.getCurrentYearDate()
                        parama["PSRQMAX"] = DateTimeUtil.getCurrentYearDate()
                    }else if(selectCondition != null && selectCondition.id == 2) {
                        parama["PSRQMIN"] = DateTimeUtil.getAppointYearDate(1)
                        parama["PSRQMAX"] = DateTimeUtil.getAppointYearDate(1)
                    }else if(selectCondition != null && selectCondition.id == 3) {
                        parama["PSRQMIN"] = DateTimeUtil.getAppointYearDate(1)
                        parama["PSRQMAX"] = DateTimeUtil.getAppointYearDate(3)
                    }
                }
                // As with status, a date change restarts paging at page 1 with 9 rows.
                parama["currentPage"] = "1"
                parama["showCount"] = "9"
                getLoader()?.refresh(parama)
            }

            override fun onCleared() {

            }
        })
    }


    /**
     * Returns at once if the panel is already open, so tapping its tab again doesn't replay the
     * animation. Otherwise it closes the others, shows the mask and the panel, and slides the
     * panel down from above its own height. For example, a panel measuring 400 px starts at
     * translationY -400 and animates to 0.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        //先测量一次获取高度
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the soft keyboard, clears all three tab selections and hides the mask and every panel.
     * show depends on this so that only one panel is open at a time.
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
     * Measures only when the view has no height yet. Once it has been laid out, the earlier
     * measuredHeight is reused. Both specs are AT_MOST, with the height capped by the window's
     * decor view.
     */
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }

    /**
     * The endpoint name the base loader requests for every load and refresh here.
     */
    override fun getApi(): String {
        return "getTransferList"
    }

    /**
     * Names the TOKEN key, which every request map in this activity sets, as the parameter the
     * base class uses for its MD5 step.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }
}
