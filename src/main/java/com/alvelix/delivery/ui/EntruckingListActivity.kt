/*
 * Shows the product rows of one loading record and lets the user create it, edit it or pass it
 * through verification. parseUri reads a loading id and a mode from the launch uri. Without an id
 * the screen is in create mode: nothing is fetched, and route, car, driver and products are chosen
 * through ListLoadDialog pickers. With an id, the base loader fetches getLoadingInfo, and
 * onHasData fills the header and copies the rows into tempList as a baseline. Rows are deleted
 * locally and added through the title-bar action. doEdit or doVerify then compare tempList with
 * the adapter to flag each row kept, deleted or added, post the result, and on success finish and
 * post FinishVerifyEvent.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishVerifyEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.storage.AuthorityManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingInfo
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.adapter.LoadingProductAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus

class EntruckingListActivity : CustomLoadActivity<BaseRequest, LoadingProductEntity>() {
    /**
     * Set only in parseUri. When the uri has no id it holds the text "null", not an empty string.
     * It is sent as LOADING_ID by the loader, doEdit and doVerify, and embedded in the uri built
     * by checkInfo.
     */
    private lateinit var mLoadingId: String
    /**
     * "verify" is the only value this class compares against; any other value, including the text
     * "null", takes the non-verify branches in onCustomCreate.
     */
    private lateinit var mMode: String

    /**
     * These three hold only the ids that doVerify sends. onHasData fills them from the loaded
     * record, and a picker's onSelectItem replaces them. In create mode they stay uninitialized
     * until a picker sets them, which is why doVerify checks isInitialized.
     */
    private lateinit var mRouteEntity: RouteEntity
    private lateinit var mCarEntity: CarEntity
    private lateinit var mDriverEntity: DriverEntity

    /**
     * Snapshot of the rows the server returned, refilled on each onHasData. doEdit and doVerify
     * compare it with the adapter and then mutate it in place, changing flags and appending rows,
     * so it also keeps what the last save attempt built.
     */
    private val tempList = arrayListOf<LoadingProductEntity>()

    /**
     * The same "NULL" value is put into every picker's ApiWrapper below.
     */
    override fun getMd5ParaName(): String {
        return "NULL"
    }

    /**
     * Endpoint the base loader calls with the LOADING_ID parameter that initData puts together.
     */
    override fun getApi(): String {
        return "getLoadingInfo"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_entrucking_list
    }

    override fun getRecyclerView(): XRecyclerView? {
        // In create mode there is no saved record to list, so no list view, adapter or load view
        // is handed to the base class; the create-mode setup in onCustomCreate manages these views
        // itself.
        return if (isCreateMode()) null else find<XRecyclerView>(R.id.product_list)
    }

    override fun getAdapter(): BindingAdapter<LoadingProductEntity>? {
        // mAdapter is lateinit and is set only by initRecyclerView, so this must not be reached
        // outside create mode before onCustomCreate has run.
        return if (isCreateMode()) null else mAdapter
    }

    override fun getLoadView(): LoadView? {
        return if (isCreateMode()) null else find<LoadView>(R.id.load_view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        super.initData()
        // The loader is nullable, so when the base provides none, neither the delete endpoint nor
        // the load below takes effect.
        loader?.setDeleteApi("delLoadingMx")
        LogUtil.logD("EntruckingListActivity", "initData")

        if (!isCreateMode()) {
            val para = hashMapOf<String, String>()
            para["LOADING_ID"] = mLoadingId
            LogUtil.logD("EntruckingListActivity", "initData 2")
            // Fetches the existing record; its answer arrives in onHasData, which fills the header
            // and tempList.
            loader?.load(para)
        }

        // Only click type 1 is handled, by asking for confirmation and then removing the row. The
        // removal is local only. The server learns of it at save time, because a tempList row with
        // no matching adapter row is sent with flag -1.
        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            @Suppress("CAST_NEVER_SUCCEEDS")
            override fun onClick(type: Int, position: Int, viewId: String?, para: HashMap<String, String>?, data: Any?) {
                if (type == 1) {
                    // The dialog is built on whatever activity DecorConfig reports as current; if
                    // that is null, every call below is skipped and nothing is deleted.
                    val dialog = DecorConfig.getCurrentActivity()?.let { DeleteDialog(it) }
                    dialog?.setTitle("确定删除？")
                    dialog?.setPositiveText("确定")
                    dialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                        override fun onClick(value: Any?) {
                            dialog.dismiss()
                            mAdapter.deleteItem(data as LoadingProductEntity)
                        }
                    })
                    dialog?.show()

                }
            }
        })
    }

    // No loading id in the uri means a new loading record is being created
    fun isCreateMode() : Boolean {
        // parseUri turns a missing query parameter into the text "null" through toString, so both
        // the empty and the "null" case mean create mode.
        return TextUtils.isEmpty(mLoadingId) || mLoadingId.equals("null")
    }

    /**
     * Header fields come from the info part of the result and the total from its count map.
     * mRouteEntity, mCarEntity and mDriverEntity are rebuilt with only their ids, so doVerify
     * resends the loaded route, car and driver unless a picker replaces them.
     */
    override fun onHasData(data: CommonListResult<LoadingProductEntity>?) {
        data as CommonListInfoResult<LoadingProductEntity, LoadingInfo>
        // The total shown is the "BZSL00" entry of the result's count map, formatted by
        // SimpleUtil.floatFormat.
        find<TextView>(R.id.total_delivery).text = SimpleUtil.floatFormat(data?.count?.get("BZSL00"))
        // Cleared before refilling so a repeated load does not duplicate baseline rows; the
        // adapter's own list is filled separately by the base class.
        tempList.clear()
        data?.subList?.let { tempList.addAll(it) }
        find<TextView>(R.id.route).text = data.info.ROUTE1
        find<TextView>(R.id.car).text = data.info.CPH000
        find<TextView>(R.id.driver).text = data.info.SJMC00
        mRouteEntity = RouteEntity()
        mRouteEntity.ROUTE_ID = data.info.ROUTE0
        mCarEntity = CarEntity()
        mCarEntity.CAR_ID = data.info.CAR000
        mDriverEntity = DriverEntity()
        mDriverEntity.USER_ID = data.info.SJ0000
        LogUtil.logD("EntruckingListActivity", "onHasData driver " + data.info.SJMC00)
    }

    override fun parseUri(uri: Uri?) {
        // getQueryParameter returns null for an absent key, and toString on that null gives the
        // text "null"; a null uri gives the same. Both lateinit fields are set here, so parseUri
        // must run before anything reads them.
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
        mMode = uri?.getQueryParameter("__mode__").toString()
    }

    /**
     * Wires the title bar and buttons according to mode, role and create mode. initRecyclerView
     * runs near the start so that mAdapter exists before any listener or the base class uses it.
     */
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        find<TitleBarView>(R.id.id_title_bar).setOnBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        LogUtil.logD("EntruckingListActivity", "mLoadingId ${mLoadingId}")
        initRecyclerView()

        // The account service is looked up by interface name and cast; its role id decides which
        // button actions and pickers are offered below.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val roleId = accountInfo.getRoleId()

        // delivery_layout starts hidden and is shown only in verify mode.
        find<FrameLayout>(R.id.verify_layout).visibility = View.VISIBLE
        find<LinearLayout>(R.id.delivery_layout).visibility = View.GONE

        if ("verify".equals(mMode)) {
            find<LinearLayout>(R.id.delivery_layout).visibility = View.VISIBLE
        }

        // Roles "1" and "1.2" may finish verification. In verify mode with any other role, the
        // button keeps its layout text and gets no listener here. Outside verify mode it always
        // opens the delivery detail.
        if ("verify".equals(mMode) && ("1".equals(roleId) || "1.2".equals(roleId))) {
            find<Button>(R.id.do_verify).text = "完成审核"
            find<Button>(R.id.do_verify).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    doVerify()
                }
            })
        } else if (!"verify".equals(mMode)) {
            find<Button>(R.id.do_verify).text = "查看配送明细"
            find<Button>(R.id.do_verify).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    checkInfo()
                }
            })
        }

        // Create mode starts with an empty list: the load view shows no data, and pull-to-refresh
        // and load-more are off because there is nothing to fetch. Tapping route, car or driver
        // opens a single-choice picker, and the title-bar action opens a multi-choice product
        // picker.
        if (isCreateMode()) {
            find<LoadView>(R.id.load_view).status = LoadView.Status.NO_DATA
            find<XRecyclerView>(R.id.product_list).setLoadingMoreEnabled(false)
            find<XRecyclerView>(R.id.product_list).setPullRefreshEnabled(false)
            find<TextView>(R.id.route).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Each picker gets its own ApiWrapper naming the IMain endpoint it lists from,
                    // here the route list.
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getRouteList"

                    val dialog = ListLoadDialog<RouteEntity>(this@EntruckingListActivity, R.layout.recycler_item_route, apiWrapper)
                    dialog.setTitle("选择线路")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)

                    dialog.show()

                    // A chosen route updates both the label and mRouteEntity. A null entity sets
                    // the label to null, which shows empty text, but keeps the previous
                    // mRouteEntity, so the id doVerify sends can differ from what is shown.
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                        override fun onSelectItem(entity: RouteEntity?) {
                            find<TextView>(R.id.route).text = entity?.NAME00
                            entity?.let { mRouteEntity = entity }
                        }

                        override fun onSelectList(data: java.util.ArrayList<RouteEntity>?) {
                        }

                    })
                }
            })

            find<TextView>(R.id.car).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getCarList"

                    val dialog = ListLoadDialog<CarEntity>(this@EntruckingListActivity, R.layout.recycler_item_car, apiWrapper)
                    dialog.setTitle("选择车辆")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)

                    dialog.show()

                    // Same pattern as the route picker: the label shows CPH000, and mCarEntity is
                    // replaced only by a non-null choice.
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<CarEntity> {
                        override fun onSelectItem(entity: CarEntity?) {
                            find<TextView>(R.id.car).text = entity?.CPH000
                            entity?.let { mCarEntity = entity }
                        }

                        override fun onSelectList(data: java.util.ArrayList<CarEntity>?) {
                        }

                    })
                }
            })

            find<TextView>(R.id.driver).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getAppUserForSjList"

                    val dialog = ListLoadDialog<DriverEntity>(this@EntruckingListActivity, R.layout.recycler_item_driver, apiWrapper)
                    dialog.setTitle("选择司机")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)

                    dialog.show()

                    // Same pattern again for drivers: the label shows NAME, and mDriverEntity is
                    // replaced only by a non-null choice.
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<DriverEntity> {
                        override fun onSelectItem(entity: DriverEntity?) {
                            find<TextView>(R.id.driver).text = entity?.NAME
                            entity?.let { mDriverEntity = entity }
                        }

                        override fun onSelectList(data: java.util.ArrayList<DriverEntity>?) {
                        }

                    })
                }
            })

            find<TitleBarView>(R.id.id_title_bar).setOnActionListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getProductList"

                    val dialog = ListLoadDialog<ProductEntity>(this@EntruckingListActivity, R.layout.recycler_item_product, apiWrapper)
                    dialog.setTitle("选择产品")
                    dialog.setPositiveText("确认添加")
                    // Products are picked several at once, so the result comes through
                    // onSelectList; onSelectItem is left empty.
                    dialog.setSupportMultiSelect(true)

                    dialog.show()

                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<ProductEntity> {
                        override fun onSelectItem(entity: ProductEntity?) {

                        }

                        override fun onSelectList(data: java.util.ArrayList<ProductEntity>?) {
                            val temp = arrayListOf<LoadingProductEntity>()
                            // Each chosen product becomes a new row unless a row with the same
                            // product id is already in the adapter. For example, with rows for A
                            // and B shown and a selection of A and C, only C is added. Only the
                            // adapter is searched, not temp, so a product appearing twice in one
                            // selection yields two rows.
                            for (index in data?.indices!!) {
                                var existed = false
                                for (index2 in mAdapter.getData().indices) {
                                    val productID = mAdapter.getData().get(index2).HPID00
                                    // An adapter row with an empty HPID00 never counts as a match.
                                    if (!TextUtils.isEmpty(productID) && productID.equals(data?.get(index)?.PRODUCT_ID)) {
                                        existed = true
                                        break
                                    }
                                }
                                if (!existed) {
                                    val entity = LoadingProductEntity()
                                    entity.CPMC00 = data?.get(index)?.NAME00
                                    entity.HPID00 = data?.get(index)?.PRODUCT_ID
                                    // Flag 1 marks the row as added since the load; doEdit and
                                    // doVerify append every adapter row still flagged 1 to what
                                    // they send.
                                    entity.operateCode = 1
                                    temp.add(entity)
                                }
                            }
                            mAdapter.addData(temp)
                            // addData leaves the refresh to its caller: show the added rows at the end.
                            mAdapter.notifyDataSetChanged()
                            // The load view switches to HAS_DATA only when at least one row was
                            // added; a selection made only of already listed products leaves it
                            // unchanged.
                            if (temp.size > 0) {
                                find<LoadView>(R.id.load_view).status = LoadView.Status.HAS_DATA
                            }
                        }
                    })
                }
            })
        } else {
            // Only role "1" in verify mode may change route, car, driver and products on an
            // existing record. Role "1.2" may verify, per the button setup above, but gets no
            // pickers. The handlers in this branch repeat the create-mode ones, including the
            // empty-list start state.
            if ("verify".equals(mMode) && "1".equals(roleId)) {
                find<LoadView>(R.id.load_view).status = LoadView.Status.NO_DATA
                find<XRecyclerView>(R.id.product_list).setLoadingMoreEnabled(false)
                find<XRecyclerView>(R.id.product_list).setPullRefreshEnabled(false)
                find<TextView>(R.id.route).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val apiWrapper = ApiWrapper()
                        apiWrapper.md5ParaName = "NULL"
                        apiWrapper.requestInterface = IMain::class.java
                        apiWrapper.apiName = "getRouteList"

                        val dialog = ListLoadDialog<RouteEntity>(this@EntruckingListActivity, R.layout.recycler_item_route, apiWrapper)
                        dialog.setTitle("选择线路")
                        dialog.setPositiveText("确认选择")
                        dialog.setSupportMultiSelect(false)

                        dialog.show()

                        dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                            override fun onSelectItem(entity: RouteEntity?) {
                                find<TextView>(R.id.route).text = entity?.NAME00
                                entity?.let { mRouteEntity = entity }
                            }

                            override fun onSelectList(data: java.util.ArrayList<RouteEntity>?) {
                            }

                        })
                    }
                })

                find<TextView>(R.id.car).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val apiWrapper = ApiWrapper()
                        apiWrapper.md5ParaName = "NULL"
                        apiWrapper.requestInterface = IMain::class.java
                        apiWrapper.apiName = "getCarList"

                        val dialog = ListLoadDialog<CarEntity>(this@EntruckingListActivity, R.layout.recycler_item_car, apiWrapper)
                        dialog.setTitle("选择车辆")
                        dialog.setPositiveText("确认选择")
                        dialog.setSupportMultiSelect(false)

                        dialog.show()

                        dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<CarEntity> {
                            override fun onSelectItem(entity: CarEntity?) {
                                find<TextView>(R.id.car).text = entity?.CPH000
                                entity?.let { mCarEntity = entity }
                            }

                            override fun onSelectList(data: java.util.ArrayList<CarEntity>?) {
                            }

                        })
                    }
                })

                find<TextView>(R.id.driver).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val apiWrapper = ApiWrapper()
                        apiWrapper.md5ParaName = "NULL"
                        apiWrapper.requestInterface = IMain::class.java
                        apiWrapper.apiName = "getAppUserForSjList"

                        val dialog = ListLoadDialog<DriverEntity>(this@EntruckingListActivity, R.layout.recycler_item_driver, apiWrapper)
                        dialog.setTitle("选择司机")
                        dialog.setPositiveText("确认选择")
                        dialog.setSupportMultiSelect(false)

                        dialog.show()

                        dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<DriverEntity> {
                            override fun onSelectItem(entity: DriverEntity?) {
                                find<TextView>(R.id.driver).text = entity?.NAME
                                entity?.let { mDriverEntity = entity }
                            }

                            override fun onSelectList(data: java.util.ArrayList<DriverEntity>?) {
                            }

                        })
                    }
                })

                find<TitleBarView>(R.id.id_title_bar).setOnActionListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val apiWrapper = ApiWrapper()
                        apiWrapper.md5ParaName = "NULL"
                        apiWrapper.requestInterface = IMain::class.java
                        apiWrapper.apiName = "getProductList"

                        val dialog = ListLoadDialog<ProductEntity>(this@EntruckingListActivity, R.layout.recycler_item_product, apiWrapper)
                        dialog.setTitle("选择产品")
                        dialog.setPositiveText("确认添加")
                        dialog.setSupportMultiSelect(true)

                        dialog.show()

                        dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<ProductEntity> {
                            override fun onSelectItem(entity: ProductEntity?) {

                            }

                            override fun onSelectList(data: java.util.ArrayList<ProductEntity>?) {
                                val temp = arrayListOf<LoadingProductEntity>()
                                // Same de-duplication and flag-1 marking as in the create-mode
                                // product picker.
                                for (index in data?.indices!!) {
                                    var existed = false
                                    for (index2 in mAdapter.getData().indices) {
                                        val productID = mAdapter.getData().get(index2).HPID00
                                        if (!TextUtils.isEmpty(productID) && productID.equals(data?.get(index)?.PRODUCT_ID)) {
                                            existed = true
                                            break
                                        }
                                    }
                                    if (!existed) {
                                        val entity = LoadingProductEntity()
                                        entity.CPMC00 = data?.get(index)?.NAME00
                                        entity.HPID00 = data?.get(index)?.PRODUCT_ID
                                        entity.operateCode = 1
                                        temp.add(entity)
                                    }
                                }
                                mAdapter.addData(temp)
                                mAdapter.notifyDataSetChanged()
                                if (temp.size > 0) {
                                    find<LoadView>(R.id.load_view).status = LoadView.Status.HAS_DATA
                                }
                            }
                        })
                    }
                })
            } else {
                // In the read-only branch the three fields lose their compound drawables and get
                // no click listener, so they cannot be changed.
                find<TextView>(R.id.route).setCompoundDrawablesWithIntrinsicBounds(0,0,0 ,0)
                find<TextView>(R.id.car).setCompoundDrawablesWithIntrinsicBounds(0,0,0 ,0)
                find<TextView>(R.id.driver).setCompoundDrawablesWithIntrinsicBounds(0,0,0 ,0)
                find<TitleBarView>(R.id.id_title_bar).setSubTitleEnable(false)
                // Saving is offered only when this authority entry allows editing; otherwise the
                // title bar has no action at all.
                val authorityItem = AuthorityManager.getInstance().query(183)
                if (authorityItem.MENU_EDIT == 1) {
                    find<TitleBarView>(R.id.id_title_bar).setSubTitleEnable(true)
                    find<TitleBarView>(R.id.id_title_bar).setSubTitle("保存")
                    find<TitleBarView>(R.id.id_title_bar).setOnActionListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            doEdit()
                        }
                    })
                }
            }
        }
    }

    /**
     * Opens the delivery detail screen for the same loading id through the app's own uri scheme.
     */
    fun checkInfo() {
        Nav.from(this).toUri("decor://main/query_recovery_detail?__loading_id__=${mLoadingId}")
    }

    /**
     * Saves the edited record through updateLoadingInfo. It shares its flagging and joining steps
     * with doVerify but sends no route, car or driver ids.
     */
    fun doEdit() {
        // An empty product list is refused before any request is built.
        if (mAdapter.getData().size <= 0) {
            getMHelper().toast("无产品", Toast.LENGTH_SHORT)
            return
        }

        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()

        // TOKEN is also the parameter name handed to requestDataPost below.
        val map = hashMapOf<String, String>()
        map.put("TOKEN", token)
        map.put("LOADING_ID", mLoadingId)

        // Loaded items still in the list are marked 0, removed ones stay -1
        for (index in tempList.indices) {
            // Example: baseline rows P1 and P2, and the adapter holds P1 with quantity 5 and a new
            // P3. P1 ends with flag 0 and quantity 5, P2 stays -1, and P3 is appended below with
            // flag 1. If P2 was deleted and then picked again, the new P2 row matches the baseline
            // and is re-marked 0, so it is sent as kept and not as added.
            tempList.get(index).operateCode = -1

            for (index2 in mAdapter.getData().indices) {
                if (!TextUtils.isEmpty(tempList.get(index).HPID00) && !TextUtils.isEmpty(mAdapter.getData().get(index2).HPID00) && tempList.get(index).HPID00.equals(mAdapter.getData().get(index2).HPID00)) {
                    mAdapter.getData().get(index2).operateCode = 0
                    tempList.get(index).operateCode = 0
                    // Quantities are taken from the adapter row, where the list item edits them;
                    // the baseline row is what gets sent.
                    tempList.get(index).BZSL00 = mAdapter.getData().get(index2).BZSL00
                    break
                }
            }
        }

        // Newly added items (operateCode 1) are sent as well
        for (index2 in mAdapter.getData().indices) {
            // Only rows still flagged 1 after the matching above are appended, so a re-added
            // baseline product, now 0, is not sent twice.
            if (mAdapter.getData().get(index2).operateCode == 1) {
                tempList.add(mAdapter.getData().get(index2))
            }
        }

        // The lists are sent comma-joined and aligned by position. For example, ids "1,2,null"
        // pair with quantities "5,3,7" and flags "0,-1,1" (kept, deleted, added). A newly added
        // row has no `LOADINGMX_ID`, so its id is appended as the text "null".
        val idBuilder = StringBuilder()
        val numBuilder = StringBuilder()
        val opBuilder = StringBuilder()
        val pidBuilder = StringBuilder()

        for (index in tempList.indices) {
            LogUtil.logD("LASTLAST", "load id = " + tempList.get(index).LOADINGMX_ID)
            LogUtil.logD("LASTLAST", "p id = " + tempList.get(index).HPID00)
            LogUtil.logD("LASTLAST", "operateCode = " + tempList.get(index).operateCode)
            LogUtil.logD("LASTLAST", "BZSL00 = " + tempList.get(index).BZSL00)

            idBuilder.append(tempList.get(index).LOADINGMX_ID)
            pidBuilder.append(tempList.get(index).HPID00)
            opBuilder.append(tempList.get(index).operateCode.toString())
            numBuilder.append(tempList.get(index).BZSL00)

            // Separators go only between entries, so n rows give n values and n - 1 commas in each
            // of the four strings, keeping them aligned by position.
            if (index < tempList.size - 1) {
                idBuilder.append(",")
                numBuilder.append(",")
                pidBuilder.append(",")
                opBuilder.append(",")
            }
        }

        map.put("LOADINGMX_ID", idBuilder.toString())
        map.put("FLAG00", opBuilder.toString())
        map.put("HPID00", pidBuilder.toString())
        map.put("SL0000", numBuilder.toString())

        getMHelper().showProgressDialog("保存中……")
        // Request code 101 and the IMain interface go to the base request helper. The progress
        // dialog shown just before is dismissed in both callbacks.
        requestDataPost(101, IMain::class.java, "updateLoadingInfo" ,"TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                getMHelper().dismissProgressDialog()
                getMHelper().toast("保存成功", Toast.LENGTH_SHORT)
                // On success the screen closes and FinishVerifyEvent is posted for any subscriber
                // on the default EventBus.
                finish()
                EventBus.getDefault().post(FinishVerifyEvent())
            }

            // On failure the screen stays open with the adapter unchanged, but tempList keeps the
            // flags and appended rows built by this attempt.
            override fun onDataError(requestCode: Int, data: Any?) {
                getMHelper().dismissProgressDialog()
                getMHelper().toast("保存失败", Toast.LENGTH_SHORT)
            }

        })
    }

    /**
     * Passes the record through verification with updateLoadingInfoWithPass. It builds the same
     * row lists as doEdit, plus route, car and driver ids when known.
     */
    fun doVerify() {
        if (mAdapter.getData().size <= 0) {
            getMHelper().toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }
        // Drops rows that an earlier attempt appended with flag 1, so a retry after a failed
        // request starts again from the loaded rows and re-appends the added ones only once.
        tempList.removeAll { it.operateCode == 1 }

        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()

        val map = hashMapOf<String, String>()
        map.put("TOKEN", token)
        map.put("LOADING_ID", mLoadingId)

        // Loaded items still in the list are marked 0, removed ones stay -1
        for (index in tempList.indices) {
            tempList.get(index).operateCode = -1

            for (index2 in mAdapter.getData().indices) {
                if (!TextUtils.isEmpty(tempList.get(index).HPID00) && !TextUtils.isEmpty(mAdapter.getData().get(index2).HPID00) && tempList.get(index).HPID00.equals(mAdapter.getData().get(index2).HPID00)) {
                    // Same matching as in doEdit: the first adapter row with the same non-empty
                    // product id marks both rows kept and supplies the quantity.
                    mAdapter.getData().get(index2).operateCode = 0
                    tempList.get(index).operateCode = 0
                    tempList.get(index).BZSL00 = mAdapter.getData().get(index2).BZSL00
                    break
                }
            }
        }

        // Newly added items (operateCode 1) are sent as well
        for (index2 in mAdapter.getData().indices) {
            if (mAdapter.getData().get(index2).operateCode == 1) {
                tempList.add(mAdapter.getData().get(index2))
            }
        }

        // Route, car and driver ids are sent only when known. A new record with no picker used
        // sends none of them. In create mode these lateinit fields are never set unless a picker
        // has chosen a value, so each is checked for initialization first.
        if (::mRouteEntity.isInitialized && mRouteEntity.ROUTE_ID != null) {
            // The null check does not smart-cast a property of another class, hence the !! after
            // it.
            map.put("ROUTE0", mRouteEntity.ROUTE_ID!!)
        }
        if (::mCarEntity.isInitialized && mCarEntity.CAR_ID != null) {
            map.put("CAR000", mCarEntity.CAR_ID!!)
        }
        if (::mDriverEntity.isInitialized && mDriverEntity.USER_ID != null) {
            map.put("SJ0000", mDriverEntity.USER_ID!!)
        }

        val idBuilder = StringBuilder()
        val numBuilder = StringBuilder()
        val opBuilder = StringBuilder()
        val pidBuilder = StringBuilder()

        for (index in tempList.indices) {
            LogUtil.logD("LASTLAST", "load id = " + tempList.get(index).LOADINGMX_ID)
            LogUtil.logD("LASTLAST", "p id = " + tempList.get(index).HPID00)
            LogUtil.logD("LASTLAST", "operateCode = " + tempList.get(index).operateCode)
            LogUtil.logD("LASTLAST", "BZSL00 = " + tempList.get(index).BZSL00)

            idBuilder.append(tempList.get(index).LOADINGMX_ID)
            pidBuilder.append(tempList.get(index).HPID00)
            opBuilder.append(tempList.get(index).operateCode.toString())
            numBuilder.append(tempList.get(index).BZSL00)

            if (index < tempList.size - 1) {
                idBuilder.append(",")
                numBuilder.append(",")
                pidBuilder.append(",")
                opBuilder.append(",")
            }
        }

        map.put("LOADINGMX_ID", idBuilder.toString())
        map.put("FLAG00", opBuilder.toString())
        map.put("HPID00", pidBuilder.toString())
        map.put("SL0000", numBuilder.toString())

        getMHelper().showProgressDialog("审核中……")
        // Success and failure are handled as in doEdit, with verification messages instead of save
        // messages.
        requestDataPost(101, IMain::class.java, "updateLoadingInfoWithPass" ,"TOKEN", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                getMHelper().dismissProgressDialog()
                getMHelper().toast("审核通过", Toast.LENGTH_SHORT)
                finish()
                EventBus.getDefault().post(FinishVerifyEvent())
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                getMHelper().dismissProgressDialog()
                getMHelper().toast("审核失败", Toast.LENGTH_SHORT)
            }

        })
    }

    /**
     * Assigned only in initRecyclerView. Every use in initData, the click handlers, doEdit and
     * doVerify relies on onCustomCreate having run first.
     */
    private lateinit var mAdapter: LoadingProductAdapter
    private fun initRecyclerView() {
        // The adapter starts with no data. Rows come from the base loader for an existing record,
        // or from the product picker in create mode.
        mAdapter = LoadingProductAdapter(null, R.layout.recycler_item_entrucking, true)
        find<XRecyclerView>(R.id.product_list).adapter = mAdapter
        find<XRecyclerView>(R.id.product_list).layoutManager = LinearLayoutManager(this)
        find<XRecyclerView>(R.id.product_list).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        find<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        find<XRecyclerView>(R.id.product_list).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        find<XRecyclerView>(R.id.product_list).defaultRefreshHeaderView.solidColor
    }

    /**
     * IMain is the request interface for the base loader, and the same interface is named in every
     * ApiWrapper and requestDataPost call here.
     */
    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }
}
