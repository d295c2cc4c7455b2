/*
 * Shows a list of payment records through a loader inherited from CustomLoadActivity, which this
 * activity configures with an API name, a request interface, a token parameter name, an adapter
 * and a recycler view. The first load runs from initData with the account token and a fixed status
 * value. Applying the slide-down filter panel stores customer, payee and date bounds in fields,
 * and refresh rebuilds the request from them. A FinishPaymentEvent received over EventBus also
 * triggers a refresh; registration happens in onCustomCreate and unregistration in onDestroy.
 */
package com.alvelix.delivery.ui.finance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishPaymentEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.finance.PaymentAdapter
import com.alvelix.delivery.ui.widget.FilterPaymentSearchLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description:    收款列表
 */
class PaymentListActivity : CustomLoadActivity<BaseRequest, PaymentEntity>() {
    /**
     * Assigned only in initRecyclerView, which onCustomCreate calls; reading it through getAdapter
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: PaymentAdapter

    // 客户名称
    var mCustomerName: String? = null
    // 经办人ID
    var mPayeeId: String? = null
    // 筛选开始时间
    var mStartDate: String? = null
    // 筛选结束时间
    var mEndDate: String? = null
    // 时间筛选条件
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition
    // 审核状态筛选条件
    var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition? = null
    /**
     * Hands the base loader the lateinit adapter, so it is valid only after onCustomCreate has run
     * initRecyclerView.
     */
    override fun getAdapter(): BindingAdapter<PaymentEntity>?{
        return mAdapter
    }

    internal override fun getApi(): String {
        return "getReceiptStatList"
    }

    /**
     * Matches the key under which loadData, refresh and onEvent store the account token, so the
     * loader can find that parameter by this name.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getContentViewId(): Int {
       return R.layout.activity_payment_list
    }

    /**
     * Looks the view up by id on each call; it is the same XRecyclerView that initRecyclerView
     * configures.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Sends only the token and the fixed status, never the filter fields, and calls load rather
     * than refresh; if getLoader returns null, no request is made.
     */
    fun loadData() {
        // The looked-up service is cast to AccountService, so a service of another type would
        // throw ClassCastException here.
        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as AccountService).accountInfo
        val token = accountInfo.token
        val paras = HashMap<String, String>()
        paras.put("TOKEN", token)
        paras.put("ZT0000", "已付款")
        getLoader()?.load(paras)
    }

    /**
     * The lint suppression covers the format-argument check on the rmb_unit resource used below.
     */
    @SuppressLint("StringFormatMatches")
    override fun onHasData(data: CommonListResult<PaymentEntity>?) {
        val textView = findViewById<TextView>(R.id.total_payment)
        // The safe calls yield null when data or its count map is null or lacks the "BCSK00" key,
        // and that null is what goes to floatTwoFormat.
        textView.text = String.format(getString(R.string.rmb_unit), SimpleUtil.floatTwoFormat(data?.count?.get("BCSK00")))
    }

    /**
     * Registers with EventBus before anything else, and creates the adapter in initRecyclerView
     * before the load view is set.
     */
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initStatusSelect()
        findViewById<TextView>(R.id.back).setOnClickListener(View.OnClickListener { finish() })
        findViewById<TextView>(R.id.tab_search).setOnClickListener(View.OnClickListener {
            // Shows the panel and marks the tab selected; hideAll is the only place that clears
            // this selection.
            show(findViewById<FilterPaymentSearchLayout>(R.id.layout_status_selector))
            findViewById<TextView>(R.id.tab_search).isSelected = true
        })
        findViewById<FilterPaymentSearchLayout>(R.id.layout_status_selector).setOnApplyListener(object : FilterPaymentSearchLayout.OnApplyListener {
            // Any of the four values may be null. They are stored before refresh runs so the
            // rebuilt map includes them.
            override fun onApply(payeeId: String?, customerName: String?, tvStartDate: String?, tvEndDate: String?) {
                mCustomerName = customerName
                mPayeeId = payeeId
                mStartDate = tvStartDate
                mEndDate = tvEndDate
                hideAll()
                refresh()
            }
        })
        // Tapping the mask closes the panel without applying, so the stored filter fields stay
        // unchanged.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener(View.OnClickListener { hideAll() })
        initRecyclerView()
        val loadView = findViewById<LoadView>(R.id.loadView)
        setLoadView(loadView)
    }

    /**
     * Each filter key is added only when its field is non-null; an empty string is still sent. For
     * example, customer "A" with the other fields null yields TOKEN, KHMC00 and ZT0000.
     */
    fun refresh() {
        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as AccountService).accountInfo
        val token = accountInfo.token
        val paras = HashMap<String, String>()
        paras.put("TOKEN", token)
        if (mCustomerName != null) {
            paras.put("KHMC00", mCustomerName!!)
        }
        if (mPayeeId != null) {
            paras.put("JBR000", mPayeeId!!)
        }
        if (mStartDate != null) {
            paras.put("SKRQMIN", mStartDate!!)
        }
        if (mEndDate != null) {
            paras.put("SKRQMAX", mEndDate!!)
        }
        paras.put("ZT0000", "已付款")
        getLoader()?.refresh(paras)
    }

    /**
     * Unregisters from EventBus to pair with the register call in onCustomCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initStatusSelect() {
        val conditions = ArrayList<SingleSelectColorLayout.SelectCondition>()
        var condition: SingleSelectColorLayout.SelectCondition = SingleSelectColorLayout.SelectCondition()
        condition.name = "全部"
        condition.id = 0
        conditions.add(condition)
        condition = SingleSelectColorLayout.SelectCondition()
        condition.name = "待审核"
        condition.id = 2
        conditions.add(condition)
        condition = SingleSelectColorLayout.SelectCondition()
        condition.name = "已审核"
        condition.id = 1
        conditions.add(condition)
        condition = SingleSelectColorLayout.SelectCondition()
        condition.name = "待提交"
        condition.id = -1
        conditions.add(condition)
        // The default status selection takes id 0 with the same name as the first option built
        // above.
        mStatusSelectCondition = SingleSelectColorLayout.SelectCondition()
        mStatusSelectCondition?.name = "全部"
        mStatusSelectCondition?.id = 0
    }

    /**
     * Refreshes with only the token and the fixed status, so filters applied through the panel are
     * not part of this request.
     */
    @Subscribe
    fun onEvent(recoveryFinishVerifyEvent: FinishPaymentEvent) {
        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as AccountService).accountInfo
        val token = accountInfo.token
        val paras = HashMap<String, String>()
        paras.put("TOKEN", token)
        paras.put("ZT0000", "已付款")
        getLoader()?.refresh(paras)
    }

    /**
     * Sets up the recycler view: adapter, linear layout manager,
     * refresh and loading-more progress styles and item animator.
     */
    private fun initRecyclerView() {
        // Starts with no data; items arrive through the base loader.
        mAdapter = PaymentAdapter(null, R.layout.recycler_item_payment)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XRecyclerView>(R.id.recyclerView).itemAnimator = SlideInUpAnimator()
        (findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView as ArrowRefreshHeader).solidColor
    }

    /**
     * Returns early when the view is already visible, so a second tap neither restarts the
     * animation nor hides the panel.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        // Resets the tab, mask and panel first, then re-shows the mask and this view.
        hideAll()
        val maskContainer = findViewById<FrameLayout>(R.id.filter_mask_container)
        maskContainer.visibility = View.VISIBLE

        view.visibility = View.VISIBLE
        // A view switched from GONE has no laid-out height yet, so it is measured to get a height
        // for the start offset.
        measureView(view)
        val h = view.measuredHeight

        // Places the view one full height above its slot and animates it back to zero, so it
        // slides down. With h = 300, it starts at -300f.
        view.translationY = (-h).toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, clears the tab selection, and sets the mask and panel to GONE so they
     * take no space in the layout.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)


        val tabSearch = findViewById<TextView>(R.id.tab_search)
        tabSearch.isSelected = false

        val maskContainer = findViewById<FrameLayout>(R.id.filter_mask_container)
        maskContainer.visibility = View.GONE

        val layout = findViewById<FilterPaymentSearchLayout>(R.id.layout_status_selector)
        layout.visibility = View.GONE
    }

    // Measures a view that has not been laid out yet, bounded by its width and the window height
    private fun measureView(view: View) {
        // A positive height means the view has already been laid out, so measuring is skipped and
        // show reads the existing measured height. With a width of 0, the AT_MOST spec caps the
        // measured width at 0.
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(this.window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }

    private fun backToDelivery() {

    }

}
