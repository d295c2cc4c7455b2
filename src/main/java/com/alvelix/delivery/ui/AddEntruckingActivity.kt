/*
 * Lets a user build and submit a new loading order: a route, a car, a driver, and a list of
 * products with box quantities, sent through saveLoadingInfo. initData loads the account's default
 * route and preloads products. For accounts whose roleId is neither "1" nor "1.2", it also runs
 * pending-order checks, and any non-empty result ends the screen through a warning dialog.
 * onCustomCreate builds the product list, adds the route/car/driver pickers only for roleId "1" or
 * "1.2", sets the current account as the default driver, and wires the submit button. The chosen
 * route, car and driver sit in lateinit fields and the product rows in mAdapter; saveLoading
 * validates them in that order and turns them into one request. mAdapter is created in
 * initRecyclerView, so that must have run before any product callback reaches mAdapter.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingInfo
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.ui.adapter.LoadingProductAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.WarningDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The product rows are shown through mAdapter, not through the base class's list: getRecyclerView
 * and getAdapter both return null.
 */
class AddEntruckingActivity : CustomLoadActivity<BaseRequest, LoadingProductEntity>() {

    /**
     * Created in initRecyclerView. Holds the LoadingProductEntity rows that are added from
     * getProductList or the product dialog, removed by the delete click, and read by saveLoading
     * and the total listener.
     */
    private lateinit var mAdapter: LoadingProductAdapter

    /**
     * Set either from a non-null getRouteInfo result in initData or by the route picker.
     * saveLoading refuses to submit while it is uninitialized.
     */
    private lateinit var mRouteEntity: RouteEntity
    /**
     * Only the car picker and the route picker set this. When it is never set, saveLoading falls
     * back to a car field on mRouteEntity.
     */
    private lateinit var mCarEntity: CarEntity
    /**
     * onCustomCreate always initializes this to the current account, so saveLoading's driver check
     * passes once onCustomCreate has run. The route and driver pickers can replace it.
     */
    private lateinit var mDriverEntity: DriverEntity

    private var mLoadingId: String? = null

    /**
     * Each request posts a freshly built map that carries TOKEN. The results arrive in callbacks,
     * so nothing here waits for them, and their dialogs may appear in any order.
     */
    override fun initData() {
        super.initData()
        // The account service is looked up again inside callbacks and in saveLoading rather than
        // cached in a field. Each lookup reads accountInfo at that moment.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        //获取当前账户信息
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        //加载默认运输信息
        var map: HashMap<String, String> = HashMap()
        map.put("TOKEN", token)
        requestDataPost(105, IMain::class.java, "getRouteInfo", "TOKEN",
                map, object : RequestCallbackAdapter() {
            public override fun onDataSuccess(requestCode: Int, data: Any?) {
                var result: CommonInfoResult<RouteEntity> = data as CommonInfoResult<RouteEntity>
                // No default route came back. For every roleId except "1" (so "1.2" included), a
                // warning that cannot be dismissed is shown, and both of its buttons finish the
                // activity. Role "1" just continues with empty labels.
                if (result.info == null) {
                    val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
                    //获取当前账户信息
                    val accountInfo = accountService.accountInfo
                    if (!"1".equals(accountInfo.roleId)) {
                        val dialog = WarningDialog(this@AddEntruckingActivity)
                        dialog.setTitle("温馨提醒")
                        dialog.setContent("该账号没有设置默认线路和车辆信息，请先添加")
                        dialog.canExit(false)
                        dialog.setPositiveText("确定")
                        dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(data: Any?) {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                            override fun onClick() {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.show()
                    }
                }
                (findViewById(R.id.route) as TextView).setText(if (result.info != null) result.info.NAME00 else null)
                if (result.info != null) {
                    this@AddEntruckingActivity.mRouteEntity = result.info
                }
                (findViewById(R.id.car) as TextView).setText(if (result != null && result.info != null) result.info.CPH001 else null)
            }
        })
        // Only accounts whose roleId is neither "1" nor "1.2" get the three blocking checks below.
        // Each check passes when its list comes back null or empty; otherwise it shows a warning
        // whose two buttons both finish the activity.
        if (!"1".equals(accountInfo.roleId) && !"1.2".equals(accountInfo.roleId)) {
            map = HashMap()
            map.put("TOKEN", token)
            // The first check asks getLoadingList for orders whose PSZTIN is "2,3". The warning
            // text says orders still undelivered or being delivered must be finished first.
            map.put("PSZTIN", "2,3")
            requestDataPost(107, IMain::class.java, "getLoadingList", "TOKEN",
                    map, object : RequestCallbackAdapter() {
                public override fun onDataSuccess(requestCode: Int, data: Any?) {
                    val result = data as CommonListResult<LoadingEntity>
                    if (result.list != null && result.list.size > 0) {
                        val dialog = WarningDialog(this@AddEntruckingActivity)
                        dialog.setTitle("温馨提醒")
                        dialog.setContent("存在未配送或配送中的装车单，完成配送后才能新建装车单")
                        dialog.canExit(false)
                        dialog.setPositiveText("确定")
                        dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(data: Any?) {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                            override fun onClick() {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.show()
                    }
                }
            })
            map = HashMap()
            map.put("TOKEN", token)
            // The second check uses ZT0000 "2". The warning says unreviewed loading orders must be
            // reviewed first. The submit button repeats this same query.
            map.put("ZT0000", "2")
            requestDataPost(107, IMain::class.java, "getLoadingList", "TOKEN",
                    map, object : RequestCallbackAdapter() {
                public override fun onDataSuccess(requestCode: Int, data: Any?) {
                    val result = data as CommonListResult<LoadingEntity>
                    if (result.list != null && result.list.size > 0) {
                        val dialog = WarningDialog(this@AddEntruckingActivity)
                        dialog.setTitle("温馨提醒")
                        dialog.setContent("存在未审核的装车单，完成审核后才能新建装车单")
                        dialog.canExit(false)
                        dialog.setPositiveText("确定")
                        dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(data: Any?) {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                            override fun onClick() {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.show()
                    }
                }
            })
            map = HashMap()
            map.put("TOKEN", token)
            // The third check queries getRecoveryList with ZTIN00 "-1,2". Any row found blocks new
            // orders until those recovery lists are reviewed.
            map.put("ZTIN00", "-1,2")
            requestDataPost(106, IMain::class.java, "getRecoveryList", "TOKEN",
                    map, object : RequestCallbackAdapter() {
                public override fun onDataSuccess(requestCode: Int, data: Any?) {
                    val result = data as CommonListResult<RecoveryEntity>
                    if (result.list != null && result.list.size > 0) {
                        val dialog = WarningDialog(this@AddEntruckingActivity)
                        dialog.setTitle("温馨提醒")
                        dialog.setContent("存在未提交或审核的回收清单，完成审核后才能新建装车单")
                        dialog.canExit(false)
                        dialog.setPositiveText("确定")
                        dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(data: Any?) {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                            override fun onClick() {
                                dialog.dismiss()
                                this@AddEntruckingActivity.finish()
                            }
                        })
                        dialog.show()
                    }
                }
            })
        }
        map = HashMap()
        map.put("TOKEN", token)
        // The product preload filters with SJMR00 set to the same token value, and its result goes
        // into the same list that the product dialog fills.
        map.put("SJMR00", token)
        requestDataPost(106, IMain::class.java, "getProductList", "TOKEN",
                map, object : RequestCallbackAdapter() {
            public override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result = data as CommonListResult<ProductEntity>
                if (result.list != null && result.list.size > 0) {
                    // Each ProductEntity becomes a LoadingProductEntity: NAME00 goes to CPMC00,
                    // PRODUCT_ID goes to LOADING_ID, and the quantity starts at "0" with the unit
                    // "箱". saveLoading later sends LOADING_ID as the product id.
                    val array = ArrayList<LoadingProductEntity>()
                    for (i in result.list!!.indices) {
                        val newData = LoadingProductEntity()
                        newData.CPMC00 = result.list[i].NAME00
                        newData.LOADING_ID = result.list[i].PRODUCT_ID
                        newData.BZSL00 = "0"
                        newData.BZDW00 = "箱"
                        // A product is skipped if a row with the same LOADING_ID is already in
                        // mAdapter. The check looks only at rows already in the adapter, so an id
                        // that appears twice within this one response is added both times.
                        var hasData: Boolean? = false
                        //如果adapter中已经存在此产品需去除
                        if (mAdapter.data.size > 0) {
                            for (j in mAdapter.data.indices) {
                                if (mAdapter.getData().get(j).LOADING_ID != null
                                        && mAdapter.getData().get(j).LOADING_ID.equals(result.list[i].PRODUCT_ID)) {
                                    hasData = true
                                    break
                                }
                            }
                        }
                        if (!hasData!!) {
                            array.add(newData)
                        }
                    }
                    // All new rows are appended in one call, and the list is then redrawn as a
                    // whole.
                    mAdapter.addData(array)
                    mAdapter.notifyDataSetChanged()
                    // The load view switches to HAS_DATA only when at least one row was actually
                    // added. If every product was already present, the current status stays.
                    if (array.size > 0) {
                        (findViewById(R.id.load_view) as LoadView).setStatus(LoadView.Status.HAS_DATA)
                    }
                }
            }
        })
    }

    /**
     * The cast expects a CommonListInfoResult whose info is a LoadingInfo; any other type throws
     * ClassCastException. Only the three labels change. mRouteEntity, mCarEntity and mDriverEntity
     * stay as they were, so saveLoading does not send these values.
     */
    override fun onHasData(data: CommonListResult<LoadingProductEntity>?) {
        var result = data as CommonListInfoResult<LoadingProductEntity, LoadingInfo>
        //上装车单其他数据赋值
        (findViewById(R.id.route) as TextView).setText((result.info as LoadingInfo).ROUTE1)
        (findViewById(R.id.car) as TextView).setText((result.info as LoadingInfo).CPH000)
        (findViewById(R.id.driver) as TextView).setText((result.info as LoadingInfo).SJMC00)
    }

    /**
     * Order matters here: initRecyclerView creates mAdapter before any listener below can use it.
     * The driver default is set before the submit button is wired, so a tap always finds
     * mDriverEntity initialized.
     */
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        (findViewById(R.id.id_title_bar) as TitleBarView).setOnBackListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@AddEntruckingActivity.finish()
            }
        })
        (findViewById(R.id.id_title_bar) as TitleBarView).setOnActionListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The ApiWrapper tells ListLoadDialog which IMain call fills its list. md5ParaName
                // uses the same "NULL" value that getMd5ParaName returns.
                val apiWrapper = ApiWrapper()
                apiWrapper.md5ParaName = "NULL"
                apiWrapper.requestInterface = IMain::class.java
                apiWrapper.apiName = "getProductList"
                val dialog = ListLoadDialog<ProductEntity>(this@AddEntruckingActivity, R.layout.recycler_item_product, apiWrapper)
                dialog.setTitle("选择产品")
                dialog.setPositiveText("确认添加")
                // Multi-select is on, so results arrive through onSelectList. onSelectItem is left
                // empty for this dialog.
                dialog.setSupportMultiSelect(true)
                dialog.show()
                dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<ProductEntity> {
                    public override fun onSelectList(selectArray: ArrayList<ProductEntity>?) {
                        val array = ArrayList<LoadingProductEntity>()
                        // selectArray is force-unwrapped, so a null selection throws. Rows are
                        // built and deduplicated by LOADING_ID in the same way as the
                        // getProductList preload in initData.
                        for (i in selectArray!!.indices) {
                            val newData = LoadingProductEntity()
                            newData.CPMC00 = selectArray[i].NAME00
                            newData.LOADING_ID = selectArray[i].PRODUCT_ID
                            newData.BZSL00 = "0"
                            newData.BZDW00 = "箱"
                            var hasData: Boolean? = false
                            //如果adapter中已经存在此产品需去除
                            if (mAdapter.data.size > 0) {
                                for (j in mAdapter.data.indices) {
                                    if (mAdapter.getData().get(j).LOADING_ID != null
                                            && mAdapter.getData().get(j).LOADING_ID.equals(selectArray[i].PRODUCT_ID)) {
                                        hasData = true
                                        break
                                    }
                                }
                            }
                            if (!hasData!!) {
                                array.add(newData)
                            }
                        }
                        mAdapter.addData(array)
                        // addData leaves the refresh to its caller: show the added rows at the end.
                        mAdapter.notifyDataSetChanged()
                        if (array.size > 0) {
                            (findViewById(R.id.load_view) as LoadView).setStatus(LoadView.Status.HAS_DATA)
                        }
                    }

                    public override fun onSelectItem(data: ProductEntity?) {

                    }
                })
            }
        })

        // The list starts in the NO_DATA state. Refresh and load-more are turned off because rows
        // come only from the dialog, the preload and deletes, never from paging.
        this.initRecyclerView()
        (findViewById(R.id.load_view) as LoadView).setStatus(LoadView.Status.NO_DATA)
        (findViewById(R.id.product_list) as XRecyclerView).setLoadingMoreEnabled(false)
        (findViewById(R.id.product_list) as XRecyclerView).setPullRefreshEnabled(false)
        (findViewById(R.id.route_layout) as LinearLayout).setClickable(true)
        // roleId is read once here and captured by the click listeners below. A later change to
        // the account does not change which path a tap takes.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        //获取当前账户信息
        val accountInfo = accountService.accountInfo
        val roleId = accountInfo.roleId
        // The route and car pickers are attached only for roleId "1" or "1.2". For other roles
        // route_layout is clickable but has no listener, so the default route from initData stays.
        if ("1".equals(roleId) || "1.2".equals(roleId)) {
            //点击弹框选择线路
            (findViewById(R.id.route_layout) as LinearLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getRouteList"
                    // Single-select dialog: the choice arrives in onSelectItem, and onSelectList
                    // is left empty.
                    val dialog = ListLoadDialog<RouteEntity>(this@AddEntruckingActivity, R.layout.recycler_item_route, apiWrapper)
                    dialog.setTitle("选择线路")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)
                    dialog.show()
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                        public override fun onSelectList(infoArray: ArrayList<RouteEntity>?) {}

                        // Picking a route also replaces the car and the driver with entities built
                        // from that route. For example, a route with CPH000 "C1", CPH001 "A123",
                        // SJMC00 "U9" and SJMC01 "Li" gives car CAR_ID "C1" shown as "A123" and
                        // driver USER_ID "U9" shown as "Li". A later car or driver pick overrides
                        // them.
                        public override fun onSelectItem(info: RouteEntity?) {
                            (findViewById(R.id.route) as TextView).setText(if (info != null) info.NAME00 else null)
                            if (info != null) {
                                mRouteEntity = info
                                //同步车辆信息和司机信息
                                mCarEntity = CarEntity()
                                mCarEntity.CAR_ID = info.CPH000
                                mCarEntity.CPH000 = info.CPH001
                                mDriverEntity = DriverEntity()
                                mDriverEntity.USER_ID = info.SJMC00
                                mDriverEntity.NAME = info.SJMC01
                                (findViewById(R.id.car) as TextView).setText(if (mCarEntity != null) mCarEntity.CPH000 else null)
                                (findViewById(R.id.driver) as TextView).setText(if (mDriverEntity != null) mDriverEntity.NAME else null)
                            }
                        }
                    })
                }
            })
            //点击弹框选择车辆
            (findViewById(R.id.car_layout) as LinearLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getCarList"
                    // The chosen CarEntity replaces mCarEntity as a whole. saveLoading then sends
                    // its CAR_ID, while the label shows its CPH000.
                    val dialog = ListLoadDialog<CarEntity>(this@AddEntruckingActivity, R.layout.recycler_item_car, apiWrapper)
                    dialog.setTitle("选择车辆")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)
                    dialog.show()
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<CarEntity> {
                        public override fun onSelectList(infoArray: ArrayList<CarEntity>?) {}

                        public override fun onSelectItem(info: CarEntity?) {
                            (findViewById(R.id.car) as TextView).setText(if (info != null) info.CPH000 else null)
                            if (info != null) {
                                mCarEntity = info
                            }
                        }
                    })
                }
            })
        }
        val token = accountInfo.token
        //默认司机为当前账号
        mDriverEntity = DriverEntity()
        mDriverEntity.USER_ID = accountInfo.userid
        (findViewById(R.id.driver) as TextView).setText(accountInfo.realname)
        if ("1".equals(roleId) || "1.2".equals(roleId)) {
            //点击弹框选择司机
            (findViewById(R.id.driver_layout) as LinearLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val apiWrapper = ApiWrapper()
                    apiWrapper.md5ParaName = "NULL"
                    apiWrapper.requestInterface = IMain::class.java
                    apiWrapper.apiName = "getAppUserForSjList"
                    // The driver list comes from getAppUserForSjList. A null selection clears the
                    // label but keeps the previous mDriverEntity.
                    val dialog = ListLoadDialog<DriverEntity>(this@AddEntruckingActivity, R.layout.recycler_item_driver, apiWrapper)
                    dialog.setTitle("选择司机")
                    dialog.setPositiveText("确认选择")
                    dialog.setSupportMultiSelect(false)
                    dialog.show()
                    dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<DriverEntity> {
                        public override fun onSelectList(infoArray: ArrayList<DriverEntity>?) {}

                        public override fun onSelectItem(info: DriverEntity?) {
                            (findViewById(R.id.driver) as TextView).setText(if (info != null) info.NAME else null)
                            if (info != null) {
                                mDriverEntity = info
                            }
                        }
                    })
                }
            })
        }
        (findViewById(R.id.new_entrucking) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Roles "1" and "1.2" save at once. Other roles run two getLoadingList queries
                // with ZT0000 "2" and zip their first Boolean results with AND. saveLoading runs
                // on the main thread only when both results are true; for example, true and false
                // gives false, so nothing is saved.
                if (!"1".equals(roleId) && !"1.2".equals(roleId)) {
                    Observable.zip(Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                        val map = HashMap<String, String>()
                        map.put("TOKEN", token)
                        map.put("ZT0000", "2")
                        requestDataPost(107, IMain::class.java, "getLoadingList", "TOKEN",
                                map, object : RequestCallbackAdapter() {
                            public override fun onDataSuccess(requestCode: Int, data: Any?) {
                                val result = data as CommonListResult<LoadingEntity>
                                // A non-empty list blocks the save: a warning is shown that
                                // finishes the activity, and false is emitted. An empty or null
                                // list emits true.
                                if (result.list != null && result.list.size > 0) {
                                    val dialog = WarningDialog(this@AddEntruckingActivity)
                                    dialog.setTitle("温馨提醒")
                                    dialog.setContent("存在未审核的装车单，完成审核后才能新建装车单")
                                    dialog.canExit(false)
                                    dialog.setPositiveText("确定")
                                    dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                                        override fun onClick(data: Any?) {
                                            dialog.dismiss()
                                            this@AddEntruckingActivity.finish()
                                        }
                                    })
                                    dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                                        override fun onClick() {
                                            dialog.dismiss()
                                            this@AddEntruckingActivity.finish()
                                        }
                                    })
                                    dialog.show()
                                    emitter.onNext(false)
                                } else {
                                    emitter.onNext(true)
                                }
                            }

                            // A failed request emits true, so a network error does not block
                            // saving by this check.
                            public override fun onDataError(requestCode: Int, data: Any?) {
                                emitter.onNext(true)
                            }
                        })
                    }), Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                        val map = HashMap<String, String>()
                        map.put("TOKEN", token)
                        map.put("ZT0000", "2")
                        requestDataPost(107, IMain::class.java, "getLoadingList", "TOKEN",
                                map, object : RequestCallbackAdapter() {
                            public override fun onDataSuccess(requestCode: Int, data: Any?) {
                                val result = data as CommonListResult<LoadingEntity>
                                if (result.list != null && result.list.size > 0) {
                                    val dialog = WarningDialog(this@AddEntruckingActivity)
                                    dialog.setTitle("温馨提醒")
                                    dialog.setContent("存在未审核的装车单，完成审核后才能新建装车单")
                                    dialog.canExit(false)
                                    dialog.setPositiveText("确定")
                                    dialog.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                                        override fun onClick(data: Any?) {
                                            dialog.dismiss()
                                            this@AddEntruckingActivity.finish()
                                        }
                                    })
                                    dialog.setOnNegativeListener(object : BaseDialog.OnNegativeListener {
                                        override fun onClick() {
                                            dialog.dismiss()
                                            this@AddEntruckingActivity.finish()
                                        }
                                    })
                                    dialog.show()
                                    emitter.onNext(false)
                                } else {
                                    emitter.onNext(true)
                                }
                            }

                            public override fun onDataError(requestCode: Int, data: Any?) {
                                emitter.onNext(true)
                            }
                        })
                    }), BiFunction<Boolean, Boolean, Boolean> { t1, t2 ->
                        t1 && t2
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(Consumer<Boolean> { aBoolean -> if (aBoolean) this@AddEntruckingActivity.saveLoading() })
                } else {
                    this@AddEntruckingActivity.saveLoading()
                }
            }
        })
    }

    /**
     * This and getApi and getMd5ParaName give the base class its request: the IMain interface, the
     * "getLoadingInfo" call and "NULL" as the md5 parameter name.
     */
    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * Validates route, car, driver and products in that order and stops at the first failure with
     * a toast. It then disables the submit button until a response callback enables it again, and
     * posts saveLoadingInfo.
     */
    fun saveLoading() {
        if (!this::mRouteEntity.isInitialized) {
            this@AddEntruckingActivity.mHelper.toast("请选择线路", Toast.LENGTH_SHORT)
            return
        }
        // This car check tests mRouteEntity again, so it passes whenever the route check above has
        // passed.
        if (!this::mRouteEntity.isInitialized) {
            this@AddEntruckingActivity.mHelper.toast("请选择车辆", Toast.LENGTH_SHORT)
            return
        }
        if (!this::mDriverEntity.isInitialized) {
            this@AddEntruckingActivity.mHelper.toast("请选择司机", Toast.LENGTH_SHORT)
            return
        }
        val sellProductEntities = mAdapter.data
        // The adapter must have at least one product row. Rows whose quantity is still "0" count.
        if (sellProductEntities.size <= 0) {
            this@AddEntruckingActivity.mHelper.toast("请选择产品", Toast.LENGTH_SHORT)
            return
        }
        (findViewById(R.id.new_entrucking) as Button).setEnabled(false)
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        //获取当前账户信息
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        val map: HashMap<String, String> = HashMap()
        map.put("TOKEN", token)
        // ZCRQ00 is whatever DateTimeUtil.getCurrentYearDate returns at submit time.
        map.put("ZCRQ00", DateTimeUtil.getCurrentYearDate())
        // mRouteEntity is lateinit and was checked above, so `?.` only skips ROUTE_ID or the car
        // when they are null. The car sent is the car shown: the one picked (mCarEntity, which the
        // route picker also sets), else the route's CPH000 that getRouteInfo showed.
        mRouteEntity?.ROUTE_ID?.let { map.put("ROUTE0", it) }
        (if (this::mCarEntity.isInitialized) mCarEntity.CAR_ID else mRouteEntity.CPH000)?.let { map.put("CAR000", it) }
        // Because of the default set in onCustomCreate, mDriverEntity is initialized here. SJ0000
        // is still left out when its USER_ID is null.
        mDriverEntity?.USER_ID?.let { map.put("SJ0000", it) }
        // HPID00 and SL0000 are parallel comma-joined lists in adapter order. For example, rows
        // ("P1", "3") and ("P2", empty) give HPID00 "P1,P2" and SL0000 "3,0", because an empty
        // quantity is sent as "0".
        val idBuilder = StringBuilder()
        val slBuilder = StringBuilder()
        for (i in sellProductEntities.indices) {
            idBuilder.append(sellProductEntities.get(i).LOADING_ID)
            if (TextUtils.isEmpty(sellProductEntities.get(i).BZSL00)) {
                slBuilder.append("0")
            } else {
                slBuilder.append(sellProductEntities.get(i).BZSL00)
            }
            // A comma goes after each entry except the last, so both strings have exactly one
            // entry per row and no trailing separator.
            if (i < sellProductEntities.size - 1) {
                idBuilder.append(",")
                slBuilder.append(",")
            }
        }
        map.put("HPID00", idBuilder.toString())
        map.put("SL0000", slBuilder.toString())
        requestDataPost(105, IMain::class.java, "saveLoadingInfo", "TOKEN",
                map, object : RequestCallbackAdapter() {
            // On success the progress dialog is closed, a toast is shown and the activity
            // finishes. The button is enabled again after finish().
            public override fun onDataSuccess(requestCode: Int, data: Any?) {
                this@AddEntruckingActivity.mHelper.dismissProgressDialog()
                this@AddEntruckingActivity.mHelper.toast("创建装车单成功!", Toast.LENGTH_SHORT)
                this@AddEntruckingActivity.finish()
                (findViewById(R.id.new_entrucking) as Button).setEnabled(true)
            }

            // On failure the activity stays open with its current selections. The button is
            // enabled again so the user can retry.
            public override fun onDataError(requestCode: Int, data: Any?) {
                this@AddEntruckingActivity.mHelper.dismissProgressDialog()
                this@AddEntruckingActivity.mHelper.toast("创建装车单失败!", Toast.LENGTH_SHORT)
                (findViewById(R.id.new_entrucking) as Button).setEnabled(true)
            }
        })
        // The progress dialog opens only after the request has been posted. Both callbacks close
        // it.
        this@AddEntruckingActivity.mHelper.showProgressDialog("提交中……")
    }

    /**
     * Returns null; the product list is set up directly in initRecyclerView.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    override fun getAdapter(): BindingAdapter<LoadingProductEntity>? {
        return null
    }

    /**
     * Names the IMain call that the base class is configured with; onHasData reads its
     * LoadingInfo.
     */
    internal override fun getApi(): String {
        return "getLoadingInfo"
    }

    override fun getMd5ParaName(): String {
        return "NULL"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_add_entrucking
    }

    /**
     * Creates mAdapter with no initial rows and attaches it to product_list. It also registers the
     * two listeners that keep the total label and the load view state in step with the rows.
     */
    private fun initRecyclerView() {
        mAdapter = LoadingProductAdapter(null, R.layout.recycler_item_entrucking, true)
        mAdapter.setOnTotalChangeListener(object : LoadingProductAdapter.OnTotalChangeListener {
            // Sums BZSL00 over all rows and skips empty values. For example, "2", "", "5" gives 7.
            // A value that is not an integer makes Integer.parseInt throw NumberFormatException.
            public override fun OnTotalChange() {
                var count = 0
                for (i in mAdapter.data.indices) {

                    if (!TextUtils.isEmpty(mAdapter.getData().get(i).BZSL00)) {
                        count += Integer.parseInt(mAdapter.getData().get(i).BZSL00)
                    }
                }
                (findViewById(R.id.total_delivery) as TextView).setText(count.toString())
            }
        })
        (findViewById(R.id.product_list) as XRecyclerView).setAdapter(mAdapter)
        (findViewById(R.id.product_list) as XRecyclerView).setLayoutManager(LinearLayoutManager(this))
        (findViewById(R.id.product_list) as XRecyclerView).setRefreshProgressStyle(22)
        (findViewById(R.id.product_list) as XRecyclerView).getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        (findViewById(R.id.product_list) as XRecyclerView).setLoadingMoreProgressStyle(22)
        (findViewById(R.id.product_list) as XRecyclerView).getDefaultRefreshHeaderView().solidColor
        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            public override fun onClick(flag: Int, index: Int, identifier: String?, paramsArray: HashMap<String, String>?, data: Any?) {
                // Flag 1 is the delete event: the clicked row is removed. Once no rows are left,
                // the view returns to NO_DATA so that saveLoading's empty check matches what is
                // shown.
                if (flag == 1) {
                    //删除本地数据
                    mAdapter.deleteItem(data as LoadingProductEntity?)
                    if (mAdapter.data.size <= 0) {
                        (findViewById(R.id.load_view) as LoadView).setStatus(LoadView.Status.NO_DATA)
                    }
                }
            }
        })
    }
}
