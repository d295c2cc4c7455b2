/*
 * Shows one transport's loading list, fills it from the transport, lets drivers add or remove
 * products, and saves it. The launching URI supplies the restaurant, transport, loading and
 * dispatch ids, and the base load activity fetches the transport's product rows into mAdapter. A
 * second request fetches the restaurant's remaining balance. Drivers (role "1") can add products
 * through a multi-select dialog that skips rows already listed. Saving joins each row's fields
 * into parallel comma-separated strings, posts them, and on success asks whether to print before
 * going to the route screen or the delivery list.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.VerifyEntity
import com.alvelix.delivery.biz.bluetooth.print.PrintMsgEvent
import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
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

class AddOnDeliveryActivity : CustomLoadActivity<BaseRequest, TransportDetailEntity>() {
    /**
     * Created in initRecyclerView, which onCustomCreate calls. Because the field is lateinit,
     * getAdapter and initData throw UninitializedPropertyAccessException if they run before
     * onCustomCreate.
     */
    private lateinit var mAdapter: OnTransportAdapter
    private var mCarEntity: CarEntity? = null //添加车辆
    private var mDriverEntity: DriverEntity? = null //添加司机
    private var mRouteEntity: RouteEntity? = null //添加线路

    /**
     * These ids are lateinit and set only in parseUri, so parseUri must run before initData,
     * onCustomCreate or saveLoading read them.
     */
    private lateinit var mRestaurantName: String
    private lateinit var mRestaurantId: String
    private lateinit var mTransportId: String
    private lateinit var mDispId: String
    private lateinit var mLoadingId: String
    private var mVerifyEntity: VerifyEntity? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_on_delivery
    }

    override fun getApi(): String {
        return "getTransportInfo"
    }

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getMd5ParaName(): String {
        return "TRANSPORT_ID"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return product_list
    }

    override fun getAdapter(): BindingAdapter<TransportDetailEntity>? {
        return mAdapter
    }

    override fun getLoadView(): LoadView? {
        return load_view
    }

    /**
     * Wires row events, starts the product load for mTransportId, and requests the restaurant
     * balance. The two requests are independent of each other.
     */
    override fun initData() {
        super.initData()
        // Set after super.initData(), whose LoadPresenter.setAdapter sets a listener of its own.
        //处理item的事件
        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            override fun onClick(type: Int, position: Int, itemId: String?, params: HashMap<String, String>?, itemData: Any?) {
                when (type) {
                    // Event type 1 is the row's delete action, and no other type is handled.
                    // itemData is cast to TransportDetailEntity, so a different item type would
                    // throw ClassCastException here.
                    1 -> {
                        //删除
                        mAdapter.deleteItem(itemData as TransportDetailEntity)
                        // Deleting the last row switches the load view to its empty state. If rows
                        // remain, the status is left unchanged.
                        if (mAdapter.data.size <= 0) {
                            load_view.setStatus(LoadView.Status.NO_DATA)
                        }
                    }
                }
            }
        })
        //获取装车的商品
        val map = HashMap<String, String>()
        map["TRANSPORT_ID"] = mTransportId
        // The safe call skips the load when the base class returns no loader. In that case the
        // list stays empty until the driver adds rows.
        getLoader()?.load(map)
        getBalance()
    }

    /**
     * Posts TOKEN and NAME00 (restaurant name) as request 111. Only the first result entry is
     * used.
     */
    private fun getBalance() {
        val map = HashMap<String, String>()
        //餐厅余量 getBalance
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = service.accountInfo
        map["TOKEN"] = info.token
        map["NAME00"] = mRestaurantName
        requestDataPost(111, IMain::class.java!!, "getRestaurantList4Dc", "TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val restaurantEntity = data as CommonListResult<StoreRemainderEntity>
                // An empty or missing list leaves both the balance label and mPrintBean.balance
                // unchanged.
                if (restaurantEntity.list != null && restaurantEntity.list.size > 0) {
                    restaurant_balance.setText(String.format(getString(R.string.unit_box), restaurantEntity.list[0].DCSL00))
                    // The same formatted text goes to the print bean, so a later print shows the
                    // balance that was on screen.
                    mPrintBean.balance = String.format(getString(R.string.unit_box), restaurantEntity.list[0].DCSL00)
                }
            }
        })
    }

    /**
     * Kotlin's toString on a null receiver returns "null". A missing URI or a missing parameter
     * therefore stores the text "null" rather than leaving the lateinit field unset.
     */
    override fun parseUri(uri: Uri?) {
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()
        mRestaurantName = uri?.getQueryParameter("__restaurant_name__").toString()
        mTransportId = uri?.getQueryParameter("__transport_id__").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
        mDispId = uri?.getQueryParameter("__disp_id__").toString()
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister call in onDestroy. Without registration, PrintMsgEvent toasts
        // would not reach this screen.
        EventBus.getDefault().register(this)
        id_title_bar.setOnBackListener { finish() }
        //根据角色显示添加按钮
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as AccountService
        val info = service.getAccountInfo()
        // Only role "1" gets the add action. Every other role has the title bar's subtitle turned
        // off.
        if ("1" == info.getRoleId()) {
            //司机显示
            id_title_bar.setOnActionListener {
                //添加
                val apiWrapper = ApiWrapper()
                apiWrapper.md5ParaName = "NULL"
                apiWrapper.requestInterface = IMain::class.java
                // The picker calls the same getTransportInfo API with the same TRANSPORT_ID as the
                // main list, but passes "NULL" as its md5 parameter name.
                apiWrapper.apiName = "getTransportInfo"
                apiWrapper.map = HashMap()
                apiWrapper.map["TRANSPORT_ID"] = mTransportId

                val onAddCarDialog = ListLoadDialog<TransportDetailEntity>(this@AddOnDeliveryActivity, R.layout.recycler_item_on_add, apiWrapper)
                onAddCarDialog.setTitle("选择产品")
                onAddCarDialog.setPositiveText("确认添加")
                onAddCarDialog.setSupportMultiSelect(true)
                onAddCarDialog.show()
                onAddCarDialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<TransportDetailEntity> {
                    // Each picked row is copied into a new entity with only the name, detail id
                    // and price carried over, and both quantities start at "0". A null list throws
                    // at list!!.
                    override fun onSelectList(list: ArrayList<TransportDetailEntity>?) {
                        //判断是否已经存在，已存在不添加
                        val filterList = ArrayList<TransportDetailEntity>()
                        for (i in list!!.indices) {
                            val transportDetailEntity = TransportDetailEntity()
                            transportDetailEntity.CPMC00 = list.get(i).CPMC00
                            transportDetailEntity.TRANSPORTMX_ID = list.get(i).TRANSPORTMX_ID
                            transportDetailEntity.PSSL00 = "0"
                            transportDetailEntity.DJ0000 = list.get(i).DJ0000
                            transportDetailEntity.HSSL00 = "0"
                            var isExist = false
                            // The duplicate check compares TRANSPORTMX_ID against rows already in
                            // the adapter. For example, if A is listed and A and B are picked,
                            // only B is added.
                            if (mAdapter.data.size > 0) {
                                for (j in 0..(mAdapter.data.size - 1)) {
                                    if (mAdapter.data[j].TRANSPORTMX_ID != null && mAdapter.data[j].TRANSPORTMX_ID.equals(list.get(i).TRANSPORTMX_ID)) {
                                        isExist = true//存在 不添加
                                        break
                                    }
                                }
                            }
                            if (!isExist) {
                                filterList.add(transportDetailEntity)
                            }
                        }
                        mAdapter.addData(filterList)
                        // addData leaves the refresh to its caller: show the picked rows at once.
                        mAdapter.notifyDataSetChanged()
                        // The view switches to the data state only when at least one new row was
                        // added. If every pick was already listed, the current status stays.
                        if (filterList.size > 0) {
                            load_view.setStatus(LoadView.Status.HAS_DATA)
                        }
                    }

                    override fun onSelectItem(item: TransportDetailEntity?) {
                    }

                })
            }
        } else {
            id_title_bar.setSubTitleEnable(false)
        }
        initRecyclerView()
        // Paging and pull-to-refresh are off, so the list changes only through the initial load
        // and local adds or deletes.
        product_list.setLoadingMoreEnabled(false)
        product_list.setPullRefreshEnabled(false)

        //默认值 否
        mVerifyEntity = VerifyEntity("2", "否")
        error_correction?.let { it -> it.text = mVerifyEntity?.name }

        error_correction_layout.setClickable(true)
        error_correction_layout.setOnClickListener {
            LogUtil.logD("AAAA", "error_correction_layout")
            val verifyList = ArrayList<VerifyEntity>()
            verifyList.add(VerifyEntity("1", "是"))
            verifyList.add(VerifyEntity("2", "否"))

            val selectListDialog = ListDialog<VerifyEntity>(this@AddOnDeliveryActivity, R.layout.recycler_customer_item_verify, verifyList)
            selectListDialog.setTitle("选择状态")
            selectListDialog.setPositiveText("确定")
            selectListDialog.setOnSelectListener(object : ListDialog.OnSelectListener<VerifyEntity> {
                override fun onSelectList(list: ArrayList<VerifyEntity>?) {
                }

                override fun onSelectItem(item: VerifyEntity?) {
                    // A null selection is ignored, so mVerifyEntity keeps its previous value.
                    if (item != null) {
                        mVerifyEntity = item
                        error_correction?.let { it -> it.text = item.name }
                    }
                }
            })
            selectListDialog.show()
            LogUtil.logD("AAAA", "error_correction_layout show")
        }
        error_correction_layout.setVisibility(View.GONE)

        new_entrucking.setOnClickListener { saveLoading() }

        restaurant_name.setText(mRestaurantName)
    }

    /**
     * EventBus calls this on the main thread, so it can show a toast directly. Only TYPE_TOAST
     * events have an effect, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PrintMsgEvent) {
        LogUtil.logD("BtService", "onEventMainThread " + event.msg)
        when (event.type) {
            PrintMsgEvent.TYPE_TOAST -> {
                showCustomToast(event.msg)
            }

        }
    }

    private fun initRecyclerView() {
        // The adapter starts with no data. Rows come from the base loader or the add dialog.
        mAdapter = OnTransportAdapter(null, R.layout.recycler_item_on_delivery)
        product_list.setAdapter(mAdapter)
        product_list.setLayoutManager(LinearLayoutManager(this))
        product_list.setRefreshProgressStyle(22)
        product_list.getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        product_list.setLoadingMoreProgressStyle(22)
        product_list.getDefaultRefreshHeaderView().getSolidColor()
    }

    /**
     * Validates every row before sending. A blank PSSL00 or HSSL00 in any row shows a toast and
     * returns before any request, and the button stays enabled.
     */
    fun saveLoading() {
        val dataList = mAdapter.data
        if (dataList.size <= 0) {
            getMHelper().toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }
        val dataListBuilder = StringBuilder()
        val sendNumBuilder = StringBuilder()//自定义产品默认为0
        val backNumBuilder = StringBuilder()
        val numPackageBuilder = StringBuilder()
        val zsslBuilder = StringBuilder()
        // Builds five parallel lists in the same row order. For example, rows with ids A and B and
        // delivery quantities 3 and 5 give TRANSPORTMX_ID "A,B" and PSSL00 "3,5".
        for (i in 0..(dataList.size - 1)) {
            dataListBuilder.append(dataList[i].TRANSPORTMX_ID)
            if (TextUtils.isEmpty(dataList[i].PSSL00)) {
                showCustomToast("请输入配送和回收数量")
                return
            }
            if (TextUtils.isEmpty(dataList[i].HSSL00)) {
                showCustomToast("请输入配送和回收数量")
                return
            }
            sendNumBuilder.append(StringUtil.checkNullReturnZero(dataList[i].PSSL00))
            backNumBuilder.append(StringUtil.checkNullReturnZero(dataList[i].HSSL00))
            zsslBuilder.append(StringUtil.checkNullReturnZero(dataList[i].ZSSL00))
            numPackageBuilder.append(StringUtil.checkNullReturnZero(dataList[i].THSL00))
            // A comma is added only between rows, so no list has a trailing separator.
            if (i < dataList.size - 1) {
                dataListBuilder.append(",")
                sendNumBuilder.append(",")
                backNumBuilder.append(",")
                zsslBuilder.append(",")
                numPackageBuilder.append(",")
            }
        }

        val service = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val info = service.getAccountInfo()
        val token = info.getToken()
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        map["ZCDID0"] = mLoadingId
        map["TRANSPORT_ID"] = mTransportId
        map["TRANSPORTMX_ID"] = dataListBuilder.toString()
        map["PSSL00"] = sendNumBuilder.toString()
        map["HSSL00"] = backNumBuilder.toString()
        map["ZSSL00"] = zsslBuilder.toString()
        map["THSL00"] = numPackageBuilder.toString()
        // The button stays disabled while the request runs so that repeated taps cannot send the
        // same loading twice. It is turned back on whenever the save does not succeed.
        new_entrucking.setEnabled(false)
        // Request code 105. The progress dialog is shown only after this call returns, and both
        // callbacks dismiss it.
        requestDataPost(105, IMain::class.java!!, "updateTransportInfo", "TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                getMHelper().dismissProgressDialog()
                if (data is FeedbackResult) {
                    if (data.isSuccsssful) {
                        val currentActivity = DecorConfig.getCurrentActivity()
                        // The prompt is built on whatever DecorConfig reports as the current
                        // activity. If that is null, no prompt is shown, and the code below still
                        // posts the finish event and returns.
                        val dialog = if (currentActivity != null) DeleteDialog(currentActivity) else null
                        dialog?.setTitle("配送完成，需要打印吗？")
                        dialog?.setPositiveText("确定")
                        dialog?.negtiveBelow = true
                        dialog?.canExit(false)
                        dialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(item: Any?) {
                                dialog?.dismiss()
                                finish()
                                // Confirming opens the route screen with the ID returned by the
                                // server as the transport id, together with toList=true, the
                                // loading id and the restaurant id.
                                Nav.from(this@AddOnDeliveryActivity).toUri("decor://main/map_nav?__transport_id__=" + data.ID + "&toList=true&__loading_id__=" + mLoadingId + "&__restaurant_id__=" + mRestaurantId)
                            }
                        })
                        dialog?.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                            override fun onClick() {
                                dialog?.dismiss()
                                finish()
                                Nav.from(this@AddOnDeliveryActivity).toUri("decor://main/delivery_list")
                            }
                        })
                        dialog?.show()
                        // FinishDeliveryEvent is posted as soon as the prompt is shown, before the
                        // user picks either option.
                        EventBus.getDefault().post(FinishDeliveryEvent())
                        // Returning here skips the re-enable below, so the button stays disabled
                        // while the activity closes.
                        return
                    } else {
                        // A server-side rejection shows the server's message and then falls
                        // through to re-enable the button. A response that is not a FeedbackResult
                        // re-enables it too.
                        getMHelper().toast(data.msg, Toast.LENGTH_SHORT)
                    }
                }
                new_entrucking.setEnabled(true)
            }

            // A transport or parse error also re-enables the button, so the user can retry with
            // the same rows.
            override fun onDataError(requestCode: Int, errorData: Any?) {
                getMHelper().dismissProgressDialog()
                getMHelper().toast("配送失败", Toast.LENGTH_SHORT)
                new_entrucking.setEnabled(true)
            }
        })
        getMHelper().showProgressDialog("提交中……")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    internal var PERMISSION_REQUEST_COARSE_LOCATION = 2

    /**
     * Shared state: getBalance writes the balance here, and makePrintBean fills the remaining
     * fields of the same instance.
     */
    private var mPrintBean = PrintBean()

    /**
     * 组装打印提货单的数据
     */
    private fun makePrintBean(): PrintBean {
        // The company name and driver name both come from the account service's current account
        // info.
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        mPrintBean.comanyName = service.getAccountInfo().organizename
        mPrintBean.restaurantName = mRestaurantName//餐厅名称
        val dataList: List<TransportDetailEntity> = mAdapter.data
        // A new product list is created on every call, so building the bean again does not
        // duplicate products.
        mPrintBean.productList = ArrayList<PrintBean.Product>()//商品的集合
        var num = 0.0f
        for (i in dataList.indices) {
            val product = PrintBean.Product()
            // Blank fields are written back as "0" into the adapter's own row objects, not into
            // copies.
            if (TextUtils.isEmpty(dataList[i].PSSL00)) dataList[i].PSSL00 = "0"
            if (TextUtils.isEmpty(dataList[i].HSSL00)) dataList[i].HSSL00 = "0"
            if (TextUtils.isEmpty(dataList[i].DJ0000)) dataList[i].DJ0000 = "0"
            if (TextUtils.isEmpty(dataList[i].BZGG00)) dataList[i].BZGG00 = "0"
            product.deliveryNum = String.format(getString(R.string.unit_box), dataList[i].PSSL00)//商品的送货
            product.recycleNum = String.format(getString(R.string.unit_box), dataList[i].HSSL00)//商品的回收
            mPrintBean.productList.add(product)
            // Computes delivery quantity × unit price × pack size per row and sums the results.
            // For example, PSSL00 "3", DJ0000 "2.5" and BZGG00 "10" add 75.0. PSSL00 and BZGG00
            // must parse as whole numbers, otherwise toInt throws NumberFormatException.
            num += (dataList[i].PSSL00.toInt() * dataList[i].DJ0000.toFloat()) * (dataList[i].BZGG00.toInt())//送货量*单价*包装规格
        }

        mPrintBean.totalPrice = SimpleUtil.floatTwoFormat(num)//本次提货的金额
        mPrintBean.driver = service.getAccountInfo().realname//司机名称

        // The order id printed on the slip is the dispatch id taken from the URI.
        mPrintBean.orderId = mDispId

        return mPrintBean
    }
}
