/*
 * Shows a list of receipts for one payee, lets the user tick receipts while keeping a running sum
 * of their BCSK00 amounts, and submits the ticked ones in one request. The title set in
 * onCustomCreate uses mPayee, so parseUri must already have set it. mJbr, also set by parseUri,
 * filters every list request. onCustomCreate builds the adapter in initRecyclerView before it
 * attaches the item click listener. initData then asks the loader for the first page, using the
 * TOKEN from AccountService. A RecoveryFinishVerifyEvent refreshes the list with the status
 * filter, and a successful submit posts FinishPaymentEvent and closes the screen.
 */
package com.alvelix.delivery.ui.finance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishPaymentEvent
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.finance.PaymentDetailAdapter
import com.alvelix.delivery.ui.widget.FilterPaymentSearchLayout
import com.alvelix.delivery.ui.widget.SingleSelectColorLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PaymentDetailListActivity : CustomLoadActivity<BaseRequest, ReceiptEntity>() {

    /**
     * Payee text from the "__payee__" query parameter, used only in the title.
     */
    private var mPayee: String? = null
    /**
     * JBR000 filter from "__jbr000__"; when it is null, list and refresh requests carry no JBR000
     * key.
     */
    private var mJbr: String? = null

    /**
     * Status filter read by onEvent. Null sends ZT0000 "已付款", id 0 sends no ZT0000, and any other
     * id is sent as its number text.
     */
    var mStatusSelectCondition: SingleSelectColorLayout.SelectCondition? = null
    lateinit var mDateSelectCondition: SingleSelectColorLayout.SelectCondition

    override fun getContentViewId(): Int = R.layout.activity_payment_detail_list

    override fun getRecyclerView(): XRecyclerView? = findViewById(R.id.recyclerView)

    override fun getAdapter(): BindingAdapter<ReceiptEntity>? = mAdapter

    /**
     * This override, getRequestClazz and getMd5ParaName give the base class the list endpoint
     * name, the IMain request interface and the parameter name TOKEN.
     */
    internal override fun getApi(): String = "getReceiptList"

    override fun onHasData(data: CommonListResult<ReceiptEntity>?) {
    }

    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }


    /**
     * Assigned in initRecyclerView, which onCustomCreate calls. Reading it earlier (through
     * getAdapter, select-all or apply) throws, because it is lateinit.
     */
    private lateinit var mAdapter: PaymentDetailAdapter

    override fun initData() {
        super.initData()

        // getLoader() may return null, and then the safe call skips the request without error.
        loadData()
    }

    /**
     * Builds the first-page query: TOKEN from the logged-in account, JBR000 only when it is set,
     * and ZT0000 fixed to "已付款" whatever mStatusSelectCondition holds.
     */
    fun loadData() {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val token = accountService.accountInfo.token
        val paraMap = HashMap<String?, String?>()
        paraMap["TOKEN"] = token

        if (mJbr != null) {
            paraMap["JBR000"] = mJbr
        }

        paraMap.put("ZT0000", "已付款")



        getLoader()?.load(paraMap)
    }

    /**
     * Both values come from the launching Uri, and a null Uri leaves mJbr null.
     */
    override fun parseUri(uri: Uri?) {
        mPayee = uri?.getQueryParameter("__payee__").toString()
        mJbr = uri?.getQueryParameter("__jbr000__")
    }


    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent only receives events while
        // this screen exists.
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.back).setOnClickListener {
            finish()
        }

        // mPayee is inserted into the receipt_detail_title format string.
        findViewById<TextView>(R.id.top_title).text = java.lang.String.format(getString(R.string.receipt_detail_title), mPayee)

        // Toggles between selecting all entries and clearing the selection, updating the total
        findViewById<TextView>(R.id.select_all).setOnClickListener {
            var total = 0f
            val data = mAdapter.data
            // The button label holds the state. A label other than "全选" clears every item and
            // resets the total to 0. Otherwise every item is selected and their BCSK00 values are
            // summed, so 10 and 20.5 give 30.5.
            if (findViewById<TextView>(R.id.select_all).text.toString() != "全选") {
                for (receiptEntity in data) {
                    receiptEntity.selected = false
                    continue
                }
                findViewById<TextView>(R.id.select_all).text = "全选"
                findViewById<TextView>(R.id.total).text = String.format(getString(R.string.rmb_unit), 0)
            } else {
                for (receiptEntity in data) {
                    receiptEntity.selected = true
                    total += SimpleUtil.parseFloat(receiptEntity.BCSK00)
                }
                findViewById<TextView>(R.id.select_all).text = "反选"

                findViewById<TextView>(R.id.total).text = String.format(getString(R.string.rmb_unit), SimpleUtil.floatTwoFormat(total))
            }
        }
        // Must come before setOnCustomClickEventListener below, because that call uses mAdapter.
        initRecyclerView()

        val loadView: LoadView = findViewById(R.id.loadView)
        setLoadView(loadView)

        // Recomputes both the label and the total from the whole list on each item click, instead
        // of adjusting by the clicked item. Example: with three items where the two selected have
        // BCSK00 "10" and "20.5", the total is 30.5 and the label becomes "全选" because one item is
        // unselected. With every item selected, the label becomes "反选".
        mAdapter.setOnCustomClickEventListener(object : PaymentDetailAdapter.OnCustomClickEventListener {
            override fun onClick(position: Int, info: ReceiptEntity?) {
                val data = mAdapter.data
                var allSelected = true
                for (receiptEntity in data) {
                    if (!receiptEntity.selected) {
                        findViewById<TextView>(R.id.select_all).text = "全选"
                        allSelected = false
                        break
                    }
                }
                var total = 0f
                for (receiptEntity in data) {
                    if (receiptEntity.selected) {
                        total += SimpleUtil.parseFloat(receiptEntity.BCSK00)
                        continue
                    }

                    allSelected = false
                }

                if (allSelected) {
                    findViewById<TextView>(R.id.select_all).text = "反选"
                } else {
                    findViewById<TextView>(R.id.select_all).text = "全选"
                }
                findViewById<TextView>(R.id.total).text = String.format(getString(R.string.rmb_unit), SimpleUtil.floatTwoFormat(total))
            }
        })
        findViewById<LinearLayout>(R.id.apply_pay).setOnClickListener {
            apply()

        }
    }

    /**
     * Collects the selected receipts, and if there are none it shows a toast and sends nothing.
     * Otherwise it posts updateReceiptInfoStatus with request code 105 and ZT0000 "已缴款".
     * RECEIPT_ID holds the selected ids joined by commas in adapter order: ids 7 and 9 give "7,9",
     * and a single id gives no comma.
     */
    fun apply() {
        val data = mAdapter.data
        var paySelected = false
        val payList = ArrayList<ReceiptEntity> ()
        for (receiptEntity in data) {
            if (receiptEntity.selected) {
                SimpleUtil.parseFloat(receiptEntity.BCSK00)
                payList.add(receiptEntity)
                paySelected = true
                continue
            }
        }

        if (!paySelected) {
            mHelper?.toast("请选择缴费项目", Toast.LENGTH_SHORT)
            return
        }
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val token = accountService.accountInfo.token
        val paraMap = HashMap<String?, String?>()
        paraMap["TOKEN"] = token

        val selectedTotal = StringBuilder()
        for (i in payList.indices) {
            val finance = payList[i]
            selectedTotal.append(finance.RECEIPT_ID)
            if (i < payList.size - 1) {
                selectedTotal.append(",")
            }
        }
        paraMap["RECEIPT_ID"] = selectedTotal.toString()
        paraMap["ZT0000"] = "已缴款"



        requestDataPost(
                105,
                IMain::class.java,
                "updateReceiptInfoStatus", "TOKEN",
                paraMap,
                object : RequestCallbackAdapter() {
                    // On success the dialog is dismissed, other subscribers learn of it through
                    // FinishPaymentEvent, and the screen closes. On failure it only dismisses and
                    // toasts, leaving the selection in place so the user can submit again.
                    override fun onDataSuccess(requestCode: Int, data: Any?) {
                        mHelper?.dismissProgressDialog()
                        mHelper?.toast("缴款成功", Toast.LENGTH_SHORT)
                        EventBus.getDefault().post(FinishPaymentEvent())
                        finish()
                    }

                    override fun onDataError(requestCode: Int, data: Any?) {
                        mHelper?.dismissProgressDialog()
                        mHelper?.toast("缴款失败", Toast.LENGTH_SHORT)
                    }
                })
        // Shown after the request is handed off. Both callbacks dismiss it.
        mHelper?.showProgressDialog("提交中……")
    }

    private fun backToDelivery() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Builds four status options with ids 0, 2, 1 and -1 in that order. It then sets
     * mStatusSelectCondition to a fresh id 0 entry, which makes onEvent send no ZT0000 filter.
     */
    fun initStatusSelect() {
        val selectConditions = ArrayList<SingleSelectColorLayout.SelectCondition>()
        run {
            val select = SingleSelectColorLayout.SelectCondition()
            select.name = "全部"
            select.id = 0
            selectConditions.add(select)
        }

        run {
            val select = SingleSelectColorLayout.SelectCondition()
            select.name = "待审核"
            select.id = 2
            selectConditions.add(select)
        }

        run {
            val select = SingleSelectColorLayout.SelectCondition()
            select.name = "已审核"
            select.id = 1
            selectConditions.add(select)
        }

        run {
            val select = SingleSelectColorLayout.SelectCondition()
            select.name = "待提交"
            select.id = -1
            selectConditions.add(select)
        }

        mStatusSelectCondition = SingleSelectColorLayout.SelectCondition()
        mStatusSelectCondition?.name = "全部"
        mStatusSelectCondition?.id = 0
    }

    /**
     * Calls refresh rather than load. TOKEN and JBR000 follow the same rules as in loadData, but
     * ZT0000 is chosen from mStatusSelectCondition.
     */
    @Subscribe
    fun onEvent(recoveryFinishVerifyEvent: RecoveryFinishVerifyEvent) {
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val token = accountService.accountInfo.token
        val paraMap = HashMap<String?, String?>()
        paraMap["TOKEN"] = token
        if (mJbr != null) {
            paraMap["JBR000"] = mJbr
        }
        val statusId = mStatusSelectCondition?.id
        if (statusId == null) {
            paraMap["ZT0000"] = "已付款"
        } else if (statusId != 0) {
            paraMap.put("ZT0000", statusId.toString())
        }

        getLoader()?.refresh(paraMap)
    }





    /**
     * Pull-to-refresh is turned off, so pulling the list does not reload it. New items slide in
     * from below through SlideInUpAnimator.
     */
    private fun initRecyclerView() {
        mAdapter = PaymentDetailAdapter(null, R.layout.recycler_item_payment_detail)
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)

        findViewById<XRecyclerView>(R.id.recyclerView).itemAnimator = SlideInUpAnimator()
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor
        findViewById<XRecyclerView>(R.id.recyclerView).setPullRefreshEnabled(false)
    }

    /**
     * Opens a filter panel. It returns at once if the panel is already visible; otherwise it hides
     * every panel and the mask, then shows the mask and this panel. The panel starts shifted up by
     * its own measured height and animates to 0, so it slides down into place.
     */
    private fun show(view: View) {
        if (view!!.visibility == View.VISIBLE) return

        hideAll()

        val filterMaskContainer: FrameLayout = findViewById(R.id.filter_mask_container)
        filterMaskContainer!!.visibility = View.VISIBLE

        view!!.visibility = View.VISIBLE
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Closes the keyboard and hides the mask and the status selector. show calls this to reset the
     * screen before opening a panel.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        var layout: FrameLayout = findViewById(R.id.filter_mask_container)
        layout!!.visibility = View.GONE

        val filterStatusSearchLayout: FilterPaymentSearchLayout = findViewById(R.id.layout_status_selector)
        filterStatusSearchLayout!!.visibility = View.GONE

    }

    /**
     * Measures only a view that has no laid-out height yet, so show gets a usable measuredHeight.
     * Both limits are AT_MOST: the view's own width and the window's decor height.
     */
    private fun measureView(view: View) {
        if (view!!.height <= 0) {
            val width = View.MeasureSpec.makeMeasureSpec(view!!.width, View.MeasureSpec.AT_MOST)
            val height = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view!!.measure(width, height)
        }
    }
}
