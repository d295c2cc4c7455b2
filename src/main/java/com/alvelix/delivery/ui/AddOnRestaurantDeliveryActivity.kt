/*
 * Builds a delivery record for one restaurant: it lists products, lets the user set counts in the
 * list rows, and posts every row in one save request. parseUri reads the restaurant id, restaurant
 * name and loading id from the launch URI, and every request depends on them. initData loads the
 * product rows and the restaurant balance. onCustomCreate wires up the list, the role-dependent
 * correction picker and the submit button. Rows from the product request and from the loading
 * picker are merged into mAdapter, and duplicates are dropped by product id. mPrintBean collects
 * the balance, rows and total for printing, and print-service messages arrive over EventBus as
 * toasts.
 */
package com.alvelix.delivery.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.biz.bluetooth.print.PrintMsgEvent
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil
import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.common.utils.StringUtil
import com.alvelix.delivery.ui.adapter.OnTransportAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

import kotlinx.android.synthetic.main.activity_on_delivery.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class is typed on TransportDetailEntity, but this activity fetches and lists its rows
 * through its own calls, so getAdapter and getRecyclerView return null.
 */
class AddOnRestaurantDeliveryActivity : CustomLoadActivity<BaseRequest, TransportDetailEntity>() {
    /**
     * These three lateinit fields are assigned only in parseUri, so any request built before
     * parseUri runs fails with an uninitialized-property exception.
     */
    private lateinit var mRestaurantId: String
    private lateinit var mRestaurantName: String
    private lateinit var mLoadingId: String

    /**
     * Holds the correction choice; its id is sent as JCD000, and only for role "1" accounts.
     */
    private var mVerifyEntity: VerifyEntity? = null

    private var mCarEntity: CarEntity? = null
    private var mDriverEntity: DriverEntity? = null
    private var mRouteEntity: RouteEntity? = null

    /**
     * Cached by init, which looks up the default adapter only while this is still null.
     */
    var mBluetoothAdapter: BluetoothAdapter? = null
    internal var PERMISSION_REQUEST_COARSE_LOCATION = 2

    override fun getLoadView(): LoadView? {
        return load_view
    }

    override fun getAdapter(): BindingAdapter<TransportDetailEntity>? {
        return null
    }

    private lateinit var mAdapter: OnTransportAdapter
    /**
     * One instance is shared: getBalance writes balance into it, and makePrintBean fills the
     * remaining fields and returns this same object.
     */
    private var mPrintBean = PrintBean()

    /**
     * Requests this restaurant's product list, turns each product into an editable row with zero
     * counts, appends only unseen products, then fetches the balance.
     */
    override fun initData() {
        super.initData()
        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo
        val token = accountInfo!!.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        // Both CTID00 and CTMR00 carry the restaurant id.
        map["CTID00"] = mRestaurantId
        map["CTMR00"] = mRestaurantId
        requestDataPost(105, IMain::class.java, "getProductList", "NULL", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result = data as CommonListResult<ProductEntity>
                val list = ArrayList<TransportDetailEntity>()
                for (i in result.list!!.indices) {
                    val entity = TransportDetailEntity()
                    entity.CPMC00 = result.list[i].NAME00
                    entity.CPID00 = result.list[i].PRODUCT_ID
                    // Every count starts at "0", so a row that is saved untouched reports zero
                    // delivered and zero recycled.
                    entity.PSSL00 = "0"
                    entity.HSSL00 = "0"
                    entity.THSL00 = "0"
                    entity.ZSSL00 = "0"
                    entity.BZGG00 = result.list[i].BZGG00
                    entity.DJ0000 = result.list[i].CPDJ00
                    entity.JLDW00 = result.list[i].JLDW00
                    // Rows the loading picker already added win: if product X is already in
                    // mAdapter, the X from this response is skipped, and ids are compared by a
                    // linear scan of the current rows.
                    var bExistProduct = false

                    if (mAdapter.getData().size > 0) {
                        for (j in mAdapter.getData().indices) {
                            if (mAdapter.getData()[j].CPID00 != null && mAdapter.getData()[j].CPID00 == result.list[i].PRODUCT_ID) {
                                bExistProduct = true
                                break
                            }
                        }
                    }

                    if (bExistProduct == false) {
                        list.add(entity)
                    }
                }

                mAdapter.addData(list)
                mAdapter.notifyDataSetChanged()
                // The status becomes HAS_DATA only when at least one new row was added; an empty
                // or fully duplicate response leaves the NO_DATA set in onCustomCreate.
                if (list.size > 0) {
                    load_view.status = LoadView.Status.HAS_DATA
                }
            }
        })
        // The balance request is sent right after the product request without waiting for it, so
        // their responses may arrive in either order.
        getBalance()
    }

    /**
     * Looks the restaurant up by name and uses the first match's DCSL00, formatted with
     * R.string.unit_box for both the on-screen label and the print bean; if there is no match,
     * both keep their old values.
     */
    private fun getBalance() {
        val map = HashMap<String, String>()
        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo
        val token = accountInfo!!.token
        map["TOKEN"] = token
        map["NAME00"] = mRestaurantName
        requestDataPost(111, IMain::class.java, "getRestaurantList4Dc", "TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result = data as CommonListResult<StoreRemainderEntity>
                if (result.list != null && result.list.size > 0) {
                    restaurant_balance.text = String.format(getString(R.string.unit_box), result.list[0].DCSL00)
                    mPrintBean.balance = String.format(getString(R.string.unit_box), result.list[0].DCSL00)
                }
            }
        })
    }

    /**
     * Calling toString on a nullable result turns a missing parameter, or a null uri, into the
     * text "null" rather than a Kotlin null.
     */
    override fun parseUri(uri: Uri?) {
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()
        mRestaurantName = uri?.getQueryParameter("__restaurant_name__").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_on_delivery
    }

    /**
     * Sets up the screen: the back button, role-based controls, the product list, the default
     * correction value and the submit button.
     */
    override fun onCustomCreate(bundle: Bundle?) {
        // This registration lets onEventMainThread receive PrintMsgEvent; onDestroy undoes it.
        EventBus.getDefault().register(this)
        id_title_bar.setOnBackListener(View.OnClickListener {
            finish()
        })

        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo

        // Only role "1" gets the title action that adds products from the loading and the visible
        // correction picker; every other role gets neither.
        if ("1" != accountInfo!!.roleId) {
            id_title_bar.setSubTitleEnable(false)
            error_correction_layout.visibility = View.GONE
        } else {
            error_correction_layout.visibility = View.VISIBLE
            id_title_bar.setOnActionListener(View.OnClickListener {
                // The dialog loads its own rows by calling getLoadingInfo with this activity's
                // loading id as LOADING_ID.
                val wrapper = ApiWrapper()
                wrapper.md5ParaName = "NULL"
                wrapper.requestInterface = IMain::class.java
                wrapper.apiName = "getLoadingInfo"
                wrapper.map = HashMap()
                wrapper.map.put("LOADING_ID", mLoadingId)
                val dialog = ListLoadDialog<LoadingProductEntity>(this, R.layout.recycler_item_on_add_restaurant, wrapper)
                dialog.setTitle("选择产品")
                dialog.setPositiveText("确认添加")
                // With multi-select on, the picks arrive through onSelectList; onSelectItem is
                // left empty.
                dialog.setSupportMultiSelect(true)
                dialog.show()
                dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<LoadingProductEntity> {
                    override fun onSelectItem(entity: LoadingProductEntity?) {
                    }

                    override fun onSelectList(list: ArrayList<LoadingProductEntity>?) {
                        val tempList = ArrayList<TransportDetailEntity>()
                        for (i in list!!.indices) {
                            val entity = TransportDetailEntity()
                            entity.CPMC00 = list[i].CPMC00
                            // The picked item's HPID00 is stored as CPID00, so the duplicate check
                            // below compares the same field that initData fills.
                            entity.CPID00 = list[i].HPID00
                            entity.PSSL00 = "0"
                            entity.HSSL00 = "0"
                            // Unlike rows from initData, these rows leave ZSSL00, THSL00, BZGG00
                            // and JLDW00 unset; saveLoading and makePrintBean later handle empty
                            // values in some of them.
                            entity.DJ0000 = list[i].DJ0000

                            // 添加数据时判断是否重复,如果已经存在该产品，则不添加
                            var bExistProduct = false
                            if (mAdapter.getData().size > 0) {

                                for (j in mAdapter.getData().indices) {
                                    if (mAdapter.getData()[j].CPID00 != null && mAdapter.getData()[j].CPID00 == list[i].HPID00) {
                                        bExistProduct = true
                                        break
                                    }
                                }

                            }
                            if (bExistProduct == false) {
                                tempList.add(entity)
                            }
                        }
                        mAdapter.addData(tempList)
                        // addData leaves the refresh to its caller: show the picked rows at once.
                        mAdapter.notifyDataSetChanged()
                        if (tempList.size > 0) {
                            load_view.status = LoadView.Status.HAS_DATA
                        }

                    }


                })
            })
        }

        // This must run before any response callback touches mAdapter, because mAdapter is
        // lateinit and is created there.
        initRecyclerView()
        load_view.status = LoadView.Status.NO_DATA

        // The whole list arrives in one response, so pull-to-refresh and load-more are turned off.
        product_list.setLoadingMoreEnabled(false)
        product_list.setPullRefreshEnabled(false)

        // Option "2" is preselected and shown until the user picks another.
        mVerifyEntity = VerifyEntity("2", "否")
        error_correction?.setText(mVerifyEntity?.name)
        error_correction_layout.setClickable(true)
        // A single choice is taken through onSelectItem; a null selection is ignored, which keeps
        // the previous value.
        error_correction_layout.setOnClickListener(View.OnClickListener {
            run {
                LogUtil.logD("AAAA", "error_correction_layout")
                val list = ArrayList<VerifyEntity>()
                list.add(VerifyEntity("1", "是"))
                list.add(VerifyEntity("2", "否"))
                val listDialog = ListDialog<VerifyEntity>(this@AddOnRestaurantDeliveryActivity, R.layout.recycler_customer_item_verify, list)
                listDialog.setTitle("选择状态")
                listDialog.setPositiveText("确定")
                listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                    override fun onSelectItem(entity: VerifyEntity?) {
                        if (entity != null) {
                            mVerifyEntity = entity
                            error_correction?.setText(entity?.name)
                        }
                    }

                    override fun onSelectList(list: ArrayList<VerifyEntity>?) {
                    }

                })
                listDialog.show()
                LogUtil.logD("AAAA", "error_correction_layout show")
            }

        })

        new_entrucking.setOnClickListener(View.OnClickListener
        {
            saveLoading()
        })

        restaurant_name.text = mRestaurantName

    }


    /**
     * Makes sure Bluetooth is on before printing: it enables an adapter that is fully off, and
     * returns early if the adapter is turning on or off.
     */
    fun init() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter?.isEnabled == false) {
                // Only STATE_OFF triggers enable(); for example, STATE_TURNING_ON makes the method
                // return without reading the printer address.
                if (mBluetoothAdapter?.state == BluetoothAdapter.STATE_OFF) {
                    mBluetoothAdapter?.enable()
                } else {
                    return
                }
            }
            val address = PrintUtil.getDefaultBluethoothDeviceAddress(DecorConfig.getContext())
            if (!TextUtils.isEmpty(address)) {

            }
        }
    }


    // 接收打印服务的消息，提示类消息以 toast 显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PrintMsgEvent) {
        LogUtil.logD("BtService", "onEventMainThread " + event.msg)
        // Only toast-type messages are shown to the user; every message is logged.
        if (event.type == PrintMsgEvent.TYPE_TOAST) {
            val msg = event.msg
            showCustomToast(msg)

        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("BLUBLU", "onStart onStart")
        // Because this runs on every start, Bluetooth is checked again each time the user returns
        // to the screen.
        init()

    }

    private fun initRecyclerView() {

        // The adapter starts with no data; rows are added only through addData in the two response
        // paths.
        mAdapter = OnTransportAdapter(null, R.layout.recycler_item_on_restaurant_delivery)
        product_list.adapter = mAdapter
        product_list.layoutManager = LinearLayoutManager(this)
        product_list.setRefreshProgressStyle(22)
        product_list.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        product_list.setLoadingMoreProgressStyle(22)
        product_list.getDefaultRefreshHeaderView().getSolidColor()

        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            override fun onClick(type: Int, id: Int, method: String, params: HashMap<String, String>?, t: Any?) {
                // 删除添加的产品
                if (type == 1) {
                    mAdapter.deleteItem(t as TransportDetailEntity)
                    if (mAdapter.getData().size <= 0) {
                        load_view.status = LoadView.Status.NO_DATA
                    }
                }

            }
        })

    }

    /**
     * Joins the rows into comma-separated parallel fields, checks that each row has delivered and
     * recycled counts, and submits them; on success it asks whether to print and navigates on.
     */
    fun saveLoading() {
        val data = mAdapter.getData()
        if (data.size <= 0) {
            mHelper.toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }

        // Position k of each joined string refers to the same row, so the server can match ids to
        // counts by index.
        var strProductId: StringBuilder = StringBuilder()
        var strProductNumPS: StringBuilder = StringBuilder()
        var strProductNumHS: StringBuilder = StringBuilder()
        var strProductNumZS: StringBuilder = StringBuilder()
        var strProductNumTH: StringBuilder = StringBuilder()

        val accountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo
        val token = accountInfo!!.token
        var map = HashMap<String, String>()
        map?.put("TOKEN", token)
        map?.put("ZCDID0", mLoadingId)
        map?.put("CTID00", mRestaurantId)


        // Example: rows A(PSSL00 "3") and B(PSSL00 "5") give CPID00 "A,B" and PSSL00 "3,5".
        for (i in data.indices) {
            strProductId.append(data[i].CPID00)
            // An empty delivered or recycled count on any row stops the whole submission with a
            // toast; the request is never sent.
            if (TextUtils.isEmpty(data[i].PSSL00)) {
                showCustomToast("请输入配送和回收数量")
                new_entrucking.setEnabled(true)
                return
            }
            if (TextUtils.isEmpty(data[i].HSSL00)) {
                showCustomToast("请输入配送和回收数量")
                new_entrucking.setEnabled(true)
                return
            }
            strProductNumPS.append(StringUtil.checkNullReturnZero(data[i].PSSL00))
            strProductNumHS.append(StringUtil.checkNullReturnZero(data[i].HSSL00))
            strProductNumZS.append(StringUtil.checkNullReturnZero(data[i].ZSSL00))
            strProductNumTH.append(StringUtil.checkNullReturnZero(data[i].THSL00))

            // The comma goes only between entries, so two rows give "A,B", not "A,B,".
            if (i < data.size - 1) {
                strProductId.append(",")
                strProductNumPS.append(",")
                strProductNumHS.append(",")
                strProductNumZS.append(",")
                strProductNumTH.append(",")
            }
        }

        map?.put("CPID00", strProductId.toString())
        map?.put("PSSL00", strProductNumPS.toString())
        map?.put("HSSL00", strProductNumHS.toString())
        map?.put("ZSSL00", strProductNumZS.toString())
        map?.put("THSL00", strProductNumTH.toString())

        // Only role "1" accounts send the correction choice, matching the picker that is visible
        // only to them.
        if ("1" == accountInfo!!.roleId) {
            if (mVerifyEntity != null) {
                map?.put("JCD000", mVerifyEntity!!.id)
            }
        }

        requestDataPost(105, IMain::class.java, "saveTransportInfo", "TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                // A response that is not a FeedbackResult only dismisses the progress dialog.
                if (data is FeedbackResult) {
                    with(data) {
                        if (isSuccsssful()) {
                            // The prompt is attached to the activity DecorConfig reports as
                            // current; if there is none, no prompt appears, but
                            // FinishDeliveryEvent is still posted.
                            val act = DecorConfig.getCurrentActivity()
                            val loadingDialog = if (act != null) DeleteDialog(act as Context) else null
                            loadingDialog?.setTitle("配送完成，需要打印吗？")
                            loadingDialog?.setPositiveText("确定")
                            loadingDialog?.negtiveBelow = true
                            loadingDialog?.canExit(false)
                            loadingDialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener{
                                override fun onClick(`object`: Any?) {
                                    loadingDialog?.dismiss()
                                    this@AddOnRestaurantDeliveryActivity.finish()
                                    // Choosing print opens map navigation with the new transport
                                    // ID from the response plus the loading and restaurant ids.
                                    Nav.from(this@AddOnRestaurantDeliveryActivity).toUri("decor://main/map_nav?__transport_id__=" + ID + "&toList=true&__loading_id__=" + mLoadingId + "&__restaurant_id__=" + mRestaurantId)
                                }
                            })
                            loadingDialog?.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                                override fun onClick() {
                                    loadingDialog?.dismiss()
                                    this@AddOnRestaurantDeliveryActivity.finish()
                                    Nav.from(this@AddOnRestaurantDeliveryActivity).toUri("decor://main/delivery_list")
                                }
                            })
                            loadingDialog?.show()
                            // This is posted right after the prompt is shown, whatever the user
                            // then chooses.
                            EventBus.getDefault().post(FinishDeliveryEvent())
                        }else{
                            mHelper.toast(msg, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                mHelper.toast("配送失败", Toast.LENGTH_SHORT)
                // The submit button is re-enabled so the user can try again after a failed
                // request.
                new_entrucking.setEnabled(true)
            }
        })
        // The progress dialog opens after the request is issued; both the success and error
        // callbacks dismiss it.
        mHelper.showProgressDialog("提交中……")
    }


    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    /**
     * These hooks give the base class the same interface, API name and md5 parameter that initData
     * uses for getProductList.
     */
    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getApi(): String {
        return "getProductList"
    }

    override fun getMd5ParaName(): String {
        return "NULL"
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCustomCreate, so print messages stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Fills mPrintBean with the company, restaurant, driver, loading id, per-row counts and a
     * total computed from the current rows.
     */
    private fun makePrintBean(): PrintBean {
        val mAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        mPrintBean.comanyName = mAccountService.accountInfo!!.organizename
        mPrintBean.restaurantName = mRestaurantName

        val data = mAdapter.getData()
        mPrintBean.productList = ArrayList()
        var totalPrice = 0f
        for (i in data.indices) {

            val product = PrintBean.Product()
            product.productName = data.get(i).CPMC00
            // Empty fields are written back as "0" into the adapter's own rows, so the list data
            // changes, not just the print copy.
            if (TextUtils.isEmpty(data.get(i).PSSL00)) {
                data.get(i).PSSL00 = "0"
            }
            if (TextUtils.isEmpty(data.get(i).HSSL00)) {
                data.get(i).HSSL00 = "0"
            }
            if (TextUtils.isEmpty(data.get(i).DJ0000)) {
                data.get(i).DJ0000 = "0"
            }
            if (TextUtils.isEmpty(data.get(i).BZGG00)) {
                data.get(i).BZGG00 = "0"
            }
            product.deliveryNum = String.format(getString(R.string.unit_box), data.get(i).PSSL00)
            product.recycleNum = String.format(getString(R.string.unit_box), data.get(i).HSSL00)
            mPrintBean.productList.add(product)

            // Row total is delivered count times unit price times package spec; for example "3",
            // "2.5" and "4" add 30.0 to totalPrice.
            val psl = data.get(i).PSSL00!!.toInt()
            val bzgg = data.get(i).BZGG00!!.toInt()
            totalPrice = psl * data.get(i).DJ0000!!.toFloat() * bzgg + totalPrice
        }
        mPrintBean.totalPrice = SimpleUtil.floatTwoFormat(totalPrice)


        // The loading id serves as the printed order id, and the account's real name as the
        // driver.
        mPrintBean.driver = mAccountService.accountInfo?.realname
        mPrintBean.orderId = mLoadingId
        return mPrintBean
    }


}
