/*
 * An activity for adding products to a transport. The user picks products in a multi-select dialog
 * that loads them through getProductList, and each choice becomes an editable
 * TransportDetailEntity row in mAdapter. saveLoading then sends those rows to saveTransportInfo4Ct
 * as comma-joined strings. load_view switches between NO_DATA and HAS_DATA as rows are added or
 * deleted. On success the screen closes and posts FinishDeliveryEvent.
 */
package com.alvelix.delivery.ui.customer

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.StringUtil
import com.alvelix.delivery.ui.adapter.customer.CustomerOnTransportAdapter
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_customer_on_delivery.*
import org.greenrobot.eventbus.EventBus

/**
 * 新增产品到运单
 */
class CustomerAddOnDeliveryActivity :
    CustomLoadActivity<BaseRequest, TransportDetailEntity>() {

    private var mRestaurantId: String? = null
    /**
     * Lateinit and assigned only in parseUri, so parseUri must run before onCustomCreate reads it
     * at the title setup, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var mRestaurantName: String
    private var mTransportId: String? = null
    private var mRouteEntity: RouteEntity? = null
    private var mLoadingId: String? = null
    private var mDriverEntity: DriverEntity? = null
    private var mCarEntity: CarEntity? = null
    /**
     * Created in initRecyclerView, which onCustomCreate calls before any dialog selection or save
     * click can reach it.
     */
    private lateinit var mAdapter: CustomerOnTransportAdapter

    /**
     * Returns null because the rows are managed through mAdapter, which this activity builds
     * itself.
     */
    override fun getAdapter(): BindingAdapter<TransportDetailEntity>? {
        return null
    }

    /**
     * Reads four query parameters from the launching Uri into the fields above.
     */
    override fun parseUri(uri: Uri?) {
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()
        mRestaurantName = uri?.getQueryParameter("__restaurant_name__").toString()
        mTransportId = uri?.getQueryParameter("__transport_id__").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_on_delivery
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener(View.OnClickListener { finish() })
        // Starts empty; only onSelectList and the delete handler change this status afterwards.
        load_view.status = LoadView.Status.NO_DATA
        id_title_bar.setOnActionListener(View.OnClickListener {
            //弹选择产品
            val apiWrapper = ApiWrapper()
            // Configures the request the dialog itself runs to fetch the product list; the token
            // is attached below.
            apiWrapper.md5ParaName = "NULL"
            apiWrapper.requestInterface = IMain::class.java
            apiWrapper.apiName = "getProductList"
            apiWrapper.map = HashMap()
            // The same account-service lookup is repeated in saveLoading to get the token.
            val accountService =
                ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                        as AccountService
            val accountEntity = accountService.accountInfo
            val token = accountEntity.token
            apiWrapper.map.put("TOKEN", token)

            val dialog = ListLoadDialog<ProductEntity>(
                this@CustomerAddOnDeliveryActivity,
                R.layout.recycler_item_product, apiWrapper
            )
            dialog.setTitle("选择产品")
            dialog.setPositiveText("确认添加")
            // With multi-select on, the confirmed choice arrives through onSelectList rather than
            // onSelectItem.
            dialog.setSupportMultiSelect(true)
            dialog.show()
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<ProductEntity> {
                // Single-item selection is ignored in this screen.
                override fun onSelectItem(`object`: ProductEntity?) {

                }

                // Builds a fresh list from this selection alone. For example, two chosen products
                // give two rows, each with TRANSPORTMX_ID set to the PRODUCT_ID, the name copied,
                // and both quantities blank for the user to fill in. A null list yields an empty
                // list.
                override fun onSelectList(list: ArrayList<ProductEntity>?) {
                    val detailList = ArrayList<TransportDetailEntity>()
                    if (list != null) {
                        for (i in list.indices) {
                            val entity = TransportDetailEntity()
                            entity.TRANSPORTMX_ID = list[i].PRODUCT_ID
                            entity.CPMC00 = list[i].NAME00
                            entity.PSSL00 = ""
                            entity.HSSL00 = ""
                            detailList.add(entity)
                        }
                    }
                    mAdapter.setData(detailList)
                    // An empty selection leaves the status unchanged rather than forcing NO_DATA.
                    if (detailList.size > 0) {
                        load_view.status = LoadView.Status.HAS_DATA
                    }
                }
            })
        })
        initRecyclerView()


        // Refresh and paging are turned off because the rows come only from the dialog, not from a
        // paged request.
        product_list.loadingMoreEnabled = false
        product_list.pullRefreshEnabled = false

        new_entrucking.setOnClickListener { saveLoading() }
        restaurant_name.text = mRestaurantName

    }


    private fun initRecyclerView() {
        mAdapter =
            CustomerOnTransportAdapter(null, R.layout.recycler_customer_item_on_delivery)
        // The adapter starts with null data and is filled by onSelectList.
        product_list.adapter = mAdapter
        product_list.layoutManager = LinearLayoutManager(this)
        product_list.setRefreshProgressStyle(22)
        product_list.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        product_list.setLoadingMoreProgressStyle(22)
        product_list.defaultRefreshHeaderView.solidColor

        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            override fun onClick(
                itemLayId: Int,
                position: Int,
                methodName: String,
                map: HashMap<String, String>,
                any: Any?
            ) {
                // Only item id 1 is handled; any other click id is ignored.
                when (itemLayId) {
                    1 -> {
                        //点击的是删除按钮
                        mAdapter.deleteItem(any as TransportDetailEntity)
                        // Once the last row is removed, the screen goes back to the empty state.
                        if (mAdapter.data.size <= 0) {
                            load_view.status = LoadView.Status.NO_DATA
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }


    /**
     * Collects every row into a single POST request. It shows a progress dialog that both
     * callbacks dismiss.
     */
    fun saveLoading() {
        val data = mAdapter.data
        // Empty guard: with no rows, only a toast is shown and no request is sent.
        if (data.size <= 0) {
            mHelper.toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }
        val accountService =
            ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                    as AccountService
        val accountEntity = accountService.accountInfo
        val token = accountEntity.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token

        // The three builders stay index-aligned, so the nth entry of each belongs to the nth row.
        // For example, rows with ids A and B produce CPID00 "A,B".
        val cpids = StringBuilder()
        val pssl00s = StringBuilder()
        val hssl00s = StringBuilder()
        for (i in 0 until data.size) {
            cpids.append(data[i]!!.TRANSPORTMX_ID)
            pssl00s.append(StringUtil.checkNullReturnZero(data[i]!!.PSSL00))
            hssl00s.append(StringUtil.checkNullReturnZero(data[i]!!.HSSL00))
            // A comma is written only between entries, so there is no trailing separator.
            if (i < data.size - 1) {
                cpids.append(",")
                pssl00s.append(",")
                hssl00s.append(",")
            }
        }

        map["CPID00"] = cpids.toString()
        map["PSSL00"] = pssl00s.toString()
        map["HSSL00"] = hssl00s.toString()
        //开启网络请求
        requestDataPost(105, IMain::class.java, "saveTransportInfo4Ct", "TOKEN", map,
            object : RequestCallbackAdapter() {
                override fun onDataSuccess(requestCode: Int, data: Any?) {

                    mHelper.dismissProgressDialog()
                    mHelper.toast("添加成功", Toast.LENGTH_SHORT)
                    // Finishes first and then posts the event, so other screens subscribed to
                    // FinishDeliveryEvent can react.
                    finish()
                    EventBus.getDefault().post(FinishDeliveryEvent())

                }

                override fun onDataError(requestCode: Int, data: Any?) {
                    mHelper.dismissProgressDialog()
                    mHelper.toast("添加失败", Toast.LENGTH_SHORT)
                }
            })
        // Shown after the request is started; onDataSuccess and onDataError both dismiss it.
        mHelper.showProgressDialog("提交中……")
    }

    /**
     * Supplies load_view so the base class can show states on the same view this activity toggles.
     */
    override fun getLoadView(): LoadView? {
        return load_view
    }

    /**
     * Returns null because the base class gets no recycler view; product_list is driven only by
     * mAdapter.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    /**
     * Base-class request settings for getTransportInfo on IMain, keyed by TRANSPORT_ID.
     */
    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    internal override fun getApi(): String {
        return "getTransportInfo"
    }

    override fun getMd5ParaName(): String {
        return "TRANSPORT_ID"
    }

}
