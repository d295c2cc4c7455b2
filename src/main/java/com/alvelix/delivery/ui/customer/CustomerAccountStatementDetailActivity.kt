/*
 * Shows one customer account statement and can print it on a Bluetooth printer. The statement id
 * comes from the launch Uri and is sent with the account token through the inherited loader;
 * onHasData then keeps the combined result in mData and fills the header views. The list rows are
 * bound through mAdapter. The print button turns mData into a StatementPrintBean grouped by
 * product and hands it to BtService. Before that, a device scan dialog opens if no default printer
 * address is saved.
 */
package com.alvelix.delivery.ui.customer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.bluetooth.BtService
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil
import com.alvelix.delivery.biz.bluetooth.print.bean.StatementPrintBean
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementInfo
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.util.BackendUtil
import com.alvelix.delivery.common.utils.ConvertUtil
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.customer.CustomerAccountStatementDetailAdapter
import com.alvelix.delivery.ui.dialog.DeviceScanDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * getAdapter returns the lateinit mAdapter, so it throws if any caller reaches it before
 * onCustomCreate has run initRecyclerView.
 */
class CustomerAccountStatementDetailActivity : CustomLoadActivity<BaseRequest, StatementDetailEntity>() {
    private lateinit var mAdapter: CustomerAccountStatementDetailAdapter
    private lateinit var mStatementId: String
    var mStatus: Int = 0
    /**
     * Stays null until onHasData runs; makePrintBean reads it, so printing before the statement
     * loads sends a bean with no fields filled.
     */
    var mData: CommonListInfoResult<StatementDetailEntity, StatementInfo>? = null
    /**
     * Filled lazily by init on each onStart, and stays null on devices without Bluetooth; the
     * print handler checks for null before using it.
     */
    var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Request code passed to requestPermissions in onCustomCreate.
     */
    internal var PERMISSION_REQUEST_COARSE_LOCATION = 2

    override fun parseUri(uri: Uri?) {
        // Only the statement id is read from the Uri, and surrounding whitespace is trimmed.
        mStatementId = uri?.getQueryParameter("__statement_id__").toString().trim()
    }

    /**
     * Names the same key that initData uses for the statement id in the request parameters.
     */
    override fun getMd5ParaName(): String = "STATEMENT_ID"

    override fun getLoadView(): LoadView? {
        return findViewById(R.id.loadView)
    }

    internal override fun getRequestClazz(): Class<out Any> {
        return IMain::class.java
    }

    internal override fun getApi(): String {
        return "getStatementInfo"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_account_statement_detail
    }

    override fun getAdapter(): BindingAdapter<StatementDetailEntity>? {
        return mAdapter
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.product_list)
    }

    override fun initData() {
        super.initData()
        // The current account's token goes with the statement id so the request is made as the
        // logged-in user.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token

        val paras = HashMap<String, String>()
        paras["TOKEN"] = token
        paras["STATEMENT_ID"] = mStatementId
        loader?.load(paras)
    }

    /**
     * Builds the print payload from mData: one Product per detail row, grouped into a ProductTotal
     * per CPID00, plus per-group and whole-statement totals.
     */
    private fun makePrintBean(): StatementPrintBean {
        val printBean = StatementPrintBean()
        if (mData != null) {
            // Start and end dates are joined into one range string.
            printBean.dateRange = mData!!.info.KSRQ00 + "至" + mData!!.info.JSRQ00
            printBean.restaurantName = mData!!.info.CTMC00
            printBean.id = mData!!.info.DH0000
            printBean.productTotalList = HashMap()
            LogUtil.logE("BtService", "this.subList size = " + mData!!.subList.size)
            for (detailEntity in mData!!.subList) {
                val productTotal: StatementPrintBean.ProductTotal?
                if (!printBean.productTotalList.containsKey(detailEntity.CPID00)) {
                    productTotal = StatementPrintBean.ProductTotal()
                    productTotal.productList = ArrayList()
                    printBean.productTotalList[detailEntity.CPID00] = productTotal
                } else {
                    productTotal = printBean.productTotalList[detailEntity.CPID00]
                }
                // Name and unit price are overwritten on every row, so the group keeps the last
                // row's values.
                productTotal?.productName =detailEntity.CPMC00
                productTotal?.unitPrice = detailEntity.DJ0000

                LogUtil.logE("BtService", "statementPrintBean.productTotalList size = " + printBean.productTotalList.size)

                val product = StatementPrintBean.Product()
                product.deliveryNum = detailEntity.PSSL00
                product.recycleNum = detailEntity.HSSL00
                product.productName =detailEntity.CPMC00
                product.dateTime = detailEntity.PSRQ00
                product.unitPrice =detailEntity.DJ0000
                // The row amount JE0000 is only formatted for the row; the group totals below are
                // recomputed from quantity, spec and unit price instead.
                product.totalPrice = SimpleUtil.floatTwoFormat(ConvertUtil.stringToFloat(detailEntity.JE0000))
                product.spec =  detailEntity.BZGG00
                productTotal?.productList?.add(product)
            }

            // Sums the unformatted group totals, so the statement total is formatted once at the
            // end rather than adding already formatted values.
            var total = 0f
            for (value in printBean.productTotalList.values) {
                var deliverN = 0
                var spec = 0
                var price = 0f
                // spec and unit price are taken from the last product of the group
                for (product in value.productList) {
                    deliverN += ConvertUtil.stringToInt(product.deliveryNum)
                    spec = ConvertUtil.stringToInt(product.spec)
                    price = ConvertUtil.stringToFloat(product.unitPrice)
                }
                value.boxNum =deliverN.toString()
                value.setNum=(deliverN * spec).toString()
                // Example: two rows with delivery 3 and 2, spec 12 and unit price 1.5 give boxNum
                // "5", setNum "60", and a group total of 5 × 12 × 1.5 = 90 before formatting.
                val perProductTotalPrice = deliverN * spec * price
                value.totalPrice = SimpleUtil.floatTwoFormat(perProductTotalPrice)
                total += perProductTotalPrice
            }
            printBean.totalPrice = SimpleUtil.floatTwoFormat(total)
        }
        return printBean
    }

    override fun onHasData(response: CommonListResult<StatementDetailEntity>?) {
        // Stored before the views are filled so a later print uses the same data that is shown.
        mData = response as CommonListInfoResult<StatementDetailEntity, StatementInfo>
        if (mData == null) {
            return
        }
        val statementId = findViewById<TextView>(R.id.statement_id)
        statementId.setText(mData!!.info.DH0000)
        val restaurantName = findViewById<TextView>(R.id.restaurant_name)
        restaurantName.setText(mData!!.info.CTMC00)

        val statementStart = findViewById<TextView>(R.id.statement_start)
        statementStart.setText(mData!!.info.KSRQ00)

        val statementStop = findViewById<TextView>(R.id.statement_stop)
        statementStop.setText(mData!!.info.JSRQ00)

        val statementTotal = findViewById<TextView>(R.id.statement_total)
        // All four money fields use the money_unit format string with the raw value from the info
        // block.
        statementTotal.text = String.format(getString(R.string.money_unit), mData!!.info.ZJE000)

        val statementDiscount = findViewById<TextView>(R.id.statement_discount)
        statementDiscount.text = String.format(getString(R.string.money_unit), mData!!.info.YHJE00)

        val statementReceivable = findViewById<TextView>(R.id.statement_receivable)
        statementReceivable.text = String.format(getString(R.string.money_unit), mData!!.info.YSJE00)

        val statementAccepted = findViewById<TextView>(R.id.statement_accepted)
        statementAccepted.text = String.format(getString(R.string.money_unit), mData!!.info.YSJE01)

        val statementStatus = findViewById<TextView>(R.id.statement_status)
        // The numeric status code is mapped to display text by BackendUtil.
        statementStatus.text = BackendUtil.getAccountStatementStatus(mData!!.info.ZT0000)
    }

    /**
     * Runs init every time the screen becomes visible, so the adapter check and power-on repeat
     * after returning from other screens.
     */
    override fun onStart() {
        super.onStart()
        Log.e("BLUBLU", "onStart onStart")
        init()
    }

    /**
     * Gets the default Bluetooth adapter and, when it is fully off, asks it to turn on; a missing
     * adapter or one in a transitional state leaves things as they are.
     */
    fun init() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
        if (mBluetoothAdapter == null) {
            return
        }

        if (!mBluetoothAdapter!!.isEnabled) {
            if (mBluetoothAdapter == null ||
                    mBluetoothAdapter!!.state != BluetoothAdapter.STATE_OFF) {
                return
            }
            mBluetoothAdapter!!.enable()
        }
        // An empty saved address means no printer has been chosen yet, so there is nothing further
        // to prepare.
        val mac = PrintUtil.getDefaultBluethoothDeviceAddress(DecorConfig.getContext())
        if (TextUtils.isEmpty(mac)) {
            return
        } else {
            PrintUtil.getDefaultBluetoothDeviceName(DecorConfig.getContext())
        }
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        val back = findViewById(R.id.back) as TextView
        back.setOnClickListener {
            finish()
        }

        // Runtime permission requests exist from API 23; coarse location is requested here because
        // Bluetooth device scanning on those versions requires it.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_COARSE_LOCATION)
        }

        val print = findViewById(R.id.print) as TextView
        print.setOnClickListener {
            // The saved default printer address decides the path: none opens device selection,
            // otherwise the statement is printed.
            val mac = PrintUtil.getDefaultBluethoothDeviceAddress(this@CustomerAccountStatementDetailActivity)
            if (TextUtils.isEmpty(mac)) {
                // The dialog starts with an empty device list.
                val dialog = DeviceScanDialog(this@CustomerAccountStatementDetailActivity, R.layout.recycler_item_bluetooth, ArrayList<BluetoothBean>())
                dialog.show()
            } else {
                // If Bluetooth is off, it is switched on and the user is told to retry; no print
                // job is started on this tap.
                if (mBluetoothAdapter != null &&
                        mBluetoothAdapter!!.state == BluetoothAdapter.STATE_OFF) {
                    mBluetoothAdapter!!.enable()
                    showCustomToast("蓝牙被关闭请打开...")
                } else {
                    showCustomToast("打印中...")
                    // The print job runs in BtService, selected by this action string, with the
                    // bean serialized under the "printbean" key.
                    val intent = Intent(applicationContext, BtService::class.java)
                    intent.action = "action_print_statement"
                    val bundle = Bundle()
                    bundle.putSerializable("printbean", makePrintBean())
                    intent.putExtras(bundle)
                    LogUtil.logD("BtService", "startService ACTION_PRINT_TEST")
                    startService(intent)
                }
            }
        }
        initRecyclerView()

        // The apply button from the shared layout is hidden on this screen.
        val apply = findViewById(R.id.apply) as Button
        apply.visibility = View.GONE
    }
    /**
     * Sets up mAdapter and the product list; it must run before anything calls getAdapter because
     * mAdapter is lateinit.
     */
    private fun initRecyclerView() {
        // Starts with no items; rows arrive later through the inherited loading flow.
        mAdapter = CustomerAccountStatementDetailAdapter(null, R.layout.recycler_customer_item_account_statement_detail)
        findViewById<XRecyclerView>(R.id.product_list).adapter = mAdapter
        findViewById<XRecyclerView>(R.id.product_list).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.product_list).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.product_list).setLoadingMoreProgressStyle(22)
        val refreshView = findViewById<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView
        refreshView.solidColor
    }
}
