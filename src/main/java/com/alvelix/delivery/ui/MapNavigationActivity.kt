/*
 * Shows one delivery order. The transport id comes from the opening URI, and the order's detail is
 * loaded from the server. Its products appear in a recycler view, and the restaurant's coordinates
 * are pinned on a Baidu MapView. The screen also offers map navigation, saving edited quantities,
 * signing and Bluetooth receipt printing. The base loader fetch starts in initData and hands its
 * result to onHasData, which fills the header views, stores coordinates, sign URL, totals and
 * balance in fields, and then wires the sign and print buttons. A SignSuccessEvent refreshes the
 * same request. A panel over the map expands and collapses by translating navigation_content.
 */
package com.alvelix.delivery.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.GpsEntity
import com.alvelix.delivery.bean.even.base.SignSuccessEvent
import com.alvelix.delivery.biz.baidu.GpsUtil
import com.alvelix.delivery.biz.bluetooth.BtService
import com.alvelix.delivery.biz.bluetooth.bt.BluetoothBean
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil
import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.storage.AuthorityManager
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingDetailEntity
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportInfo
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.config.screenAdapter.UiUtils
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.DisplayUtil
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.common.utils.StringUtil
import com.alvelix.delivery.ui.adapter.EntruckingShowAdapter
import com.alvelix.delivery.ui.dialog.DeviceScanDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MapNavigationActivity : CustomLoadActivity<BaseRequest, TransportDetailEntity>() {

    /**
     * Lateinit and read only by updateUI, so calling updateUI before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTransportEntity: TransportEntity
    private lateinit var mTransportId: String

    /**
     * Request code passed with the coarse-location permission request in onCustomCreate.
     */
    internal var PERMISSION_REQUEST_COARSE_LOCATION = 2

    /**
     * Holds the "toList" query value; toList() only navigates to the delivery list when this
     * equals "true" exactly.
     */
    private var mToList = ""


    private lateinit var mAdapter: EntruckingShowAdapter
    /**
     * startY is the raw Y of the last ACTION_DOWN on navigation_content, recorded by its touch
     * listener.
     */
    var isMoving = false
    var startY = 0f

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so every use below checks or
     * null-safes this field.
     */
    var mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * Start from 0.0 and keep their previous values when the server sends empty coordinate
     * strings; onHasData centres the map on them, and navigation uses them as the start point.
     */
    var mLatitude = 0.0
    var mLongitude = 0.0

    private lateinit var mLoadingId:String

    private lateinit var mRestaurantId:String

    /**
     * Full URL of an existing signature image, set in onHasData only when QSPZ00 is non-empty and
     * otherwise left unchanged; it is passed to the sign screen and the print bean.
     */
    private var mSignUrl: String? = null


    /**
     * A single PrintBean reused by every makePrintBean call, which overwrites its fields and
     * replaces its product list each time.
     */
    private var mPrintBean = PrintBean()

    /**
     * Strings filled by onHasData and read by makePrintBean, which turns empty balance or
     * totalMoney back into "0" before formatting them.
     */
    var balance = "0"
    var totalMoney = "0"
    var deliveryPerson = ""
    var dataTime = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_map_navigation
    }

    /**
     * Names the same TRANSPORT_ID key that initData and onEvent put into the load parameters.
     */
    override fun getMd5ParaName(): String {
        return "TRANSPORT_ID"
    }

    /**
     * Together with getRequestClazz this names the IMain method getTransportInfo as the request
     * the base loader performs.
     */
    override fun getApi(): String {
        return IMain::getTransportInfo.name
    }

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * On Kotlin's nullable call chain, a missing parameter or null uri becomes the literal text
     * "null" through toString(), not null, so the lateinit ids are always initialised once this
     * runs.
     */
    override fun parseUri(uri: Uri?) {
        mTransportId = uri?.getQueryParameter("__transport_id__").toString()
        mToList = uri?.getQueryParameter("toList").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
        mRestaurantId = uri?.getQueryParameter("__restaurant_id__").toString()
    }

    /**
     * Starts the first load keyed by TRANSPORT_ID; the result arrives in onHasData, and onEvent
     * later reuses the same key with refresh.
     */
    override fun initData() {
        super.initData()
        val params = hashMapOf<String, String>()
        params["TRANSPORT_ID"] = mTransportId
        LogUtil.logD("MapNavigationActivity", "to load……")
        getLoader()?.load(params)
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    /**
     * mAdapter is created in initRecyclerView during onCustomCreate, so this getter must not be
     * reached before that point.
     */
    override fun getAdapter(): BindingAdapter<TransportDetailEntity>? {
        return mAdapter
    }

    override fun getLoadView(): LoadView? {
        return findViewById(R.id.load_view)
    }

    /**
     * setOnScrollChangeListener on a View exists only from API 23, which is why the whole method
     * is limited to M and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without it onEvent would never receive
        // SignSuccessEvent.
        EventBus.getDefault().register(this);

        // Removes any signature image left in the external cache's sign folder so the sign screen
        // starts without an old file.
        SimpleUtil.deleteSingleFile(DecorConfig.getContext().externalCacheDir?.absolutePath + File.separator + "sign" + File.separator + "sign_temp.jpg")

        // The print button stays hidden until onHasData has loaded data and made it visible and
        // enabled.
        val btnPrintOrder = findViewById<TextView>(R.id.print_order)
        btnPrintOrder.visibility = View.GONE

        //Android6.0需要动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_REQUEST_COARSE_LOCATION
            );

        }


        // The indicator starts visible so the user can collapse the panel before ever pressing
        // "more".
        findViewById<View>(R.id.navigation_indicator).visibility = View.VISIBLE

        val more = findViewById<View>(R.id.navigation_more)
        // Expands the panel: it shows delivery_list, measures the pieces, jumps navigation_content
        // down, then animates it up. For example, with screen 1920, restaurant_info 400 and
        // delivery_list 1800, the sum 2200 exceeds 1920, so content starts at 1920 - 400 - more
        // height.
        more.setOnClickListener {
            findViewById<View>(R.id.navigation_more).visibility = View.GONE
            findViewById<View>(R.id.delivery_list).visibility = View.VISIBLE
            measureView(findViewById(R.id.navigation_more))
            measureView(findViewById(R.id.restaurant_info))
            measureView(findViewById(R.id.delivery_list))
            // Chooses the starting offset: if info plus list is taller than the screen, only the
            // info and the more bar fit; otherwise content starts a list height minus the more bar
            // lower.
            if (((findViewById<View>(R.id.restaurant_info).measuredHeight + findViewById<View>(R.id.delivery_list).measuredHeight).toFloat() > DisplayUtil.screenHeight)) {
                findViewById<View>(R.id.navigation_content).translationY =
                    (DisplayUtil.screenHeight - findViewById<View>(R.id.restaurant_info).measuredHeight - findViewById<View>(
                        R.id.navigation_more
                    ).measuredHeight).toFloat()
            } else {
                findViewById<View>(R.id.navigation_content).translationY =
                    (findViewById<View>(R.id.delivery_list).measuredHeight - findViewById<View>(
                        R.id.navigation_more
                    ).measuredHeight).toFloat()
            }
            LogUtil.logD(
                "MapNavigationActivity",
                "delivery_list.measuredHeight ${findViewById<View>(R.id.delivery_list).measuredHeight},navigation_content.height ${findViewById<View>(
                    R.id.navigation_content
                ).measuredHeight},DisplayUtil.screenHeight ${DisplayUtil.screenHeight}"
            )
            // The stop point is the status bar height plus 40 plus the title height. For example,
            // 60 + 40 + 120 = 220, so with 2200 > 1920 - 220 the panel settles 220 below the top
            // instead of at 0.
            measureView(findViewById(R.id.navigation_title))
            var statusbarHeight = UiUtils.getInstance().getStatusBarHeight(this) + 40f
            statusbarHeight += findViewById<View>(R.id.navigation_title).measuredHeight
            if (((findViewById<View>(R.id.restaurant_info).measuredHeight + findViewById<View>(R.id.delivery_list).measuredHeight).toFloat() > DisplayUtil.screenHeight - statusbarHeight)) {
                findViewById<LinearLayout>(R.id.navigation_content).animate().translationY(statusbarHeight)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            findViewById<View>(R.id.navigation_indicator).visibility = View.VISIBLE
                        }
                    })
                    .start()
            } else {
                findViewById<LinearLayout>(R.id.navigation_content).animate().translationY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            findViewById<View>(R.id.navigation_indicator).visibility = View.VISIBLE
                        }
                    }).start()
            }


            // The downward arrow marks the expanded state; the indicator click handler below
            // collapses it again.
            findViewById<View>(R.id.navigation_indicator).setBackgroundResource(R.drawable.ic_navagation_indicator_down)
        }

        val indicator = findViewById<View>(R.id.navigation_indicator)
        // Collapses the panel: it targets a full screen minus info and more bar when the content
        // fills the screen, otherwise one list height down, and hides the indicator when the
        // animation ends.
        indicator.setOnClickListener {
            measureView(findViewById(R.id.navigation_content))
            measureView(findViewById(R.id.restaurant_info))
            val height = if (findViewById<View>(R.id.navigation_content).measuredHeight >= DisplayUtil.screenHeight) {
                (DisplayUtil.screenHeight - findViewById<View>(R.id.restaurant_info).measuredHeight - findViewById<View>(
                    R.id.navigation_more
                ).measuredHeight).toFloat()
            } else {
                (findViewById<View>(R.id.delivery_list).measuredHeight).toFloat()
            }

            // navigation_more becomes visible again, and the content is first pushed down by its
            // height so the bar does not overlap the list during the slide.
            findViewById<View>(R.id.navigation_more).visibility = View.VISIBLE
            findViewById<View>(R.id.navigation_content).translationY =
                findViewById<View>(R.id.navigation_content).translationY + findViewById<View>(R.id.navigation_more).measuredHeight

            findViewById<LinearLayout>(R.id.navigation_content).animate().translationY(height)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        findViewById<View>(R.id.navigation_indicator).visibility = View.GONE
                    }
                }).start()
        }

        // Returning true consumes every touch on the panel; the only state it keeps is startY from
        // ACTION_DOWN.
        findViewById<LinearLayout>(R.id.navigation_content).setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val lifeTime = startY - event.rawY
                    if (lifeTime > 30) {
                    }
                    LogUtil.logD("MapNavigationActivity", "ACTION_MOVE")
                }
            }
            true
        }


        findViewById<LinearLayout>(R.id.navigation_content).setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, x: Int, y: Int, oldx: Int, oldy: Int) {
                LogUtil.logD("MapNavigationActivity", "x ${x},y ${y},oldx ${oldx},oldy ${oldy}")
            }

        })

        // toList runs before finish so the list screen is opened only when the URI asked for it.
        findViewById<ImageView>(R.id.back).setOnClickListener {
            toList()
            finish()
        }

        initRecyclerView()

        // The save button is shown only when the permission record returned for 184 has MENU_EDIT
        // equal to 1.
        if (AuthorityManager.getInstance().query(184).MENU_EDIT == 1) {
            findViewById<Button>(R.id.save_list).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.save_list).visibility = View.GONE
        }

        findViewById<Button>(R.id.save_list).setOnClickListener {
            saveLoading()
        }

        // Offers a dialog of three map entries with ids 0, 1 and 2; the chosen id and the stored
        // latitude and longitude are passed to GpsUtil.guide.
        findViewById<TextView>(R.id.to_nav).setOnClickListener {
            val gpsList = ArrayList<GpsEntity>()
            gpsList.add(GpsEntity(0, "百度地图"))
            gpsList.add(GpsEntity(1, "高德地图"))
            gpsList.add(GpsEntity(2, "腾讯地图"))
            val listDialog = ListDialog(this, R.layout.recycler_item_gps, gpsList)
            listDialog.setTitle("选择导航")
            listDialog.setPositiveText("确定")
            listDialog.setOnSelectListener(object : ListDialog.OnSelectListener<GpsEntity> {
                override fun onSelectList(values: java.util.ArrayList<GpsEntity>?) {

                }

                override fun onSelectItem(value: GpsEntity?) {
                    value?.let {
                        val startPoint = doubleArrayOf(mLatitude, mLongitude)
                        LogUtil.logD("MapNavigationActivity", " GpsUtil.guide")
                        GpsUtil.guide(this@MapNavigationActivity, it.id, startPoint)
                    }
                }

            })
            listDialog.show()
        }
    }


    /**
     * Posts the adapter's current quantities back to the server. Each field becomes one
     * comma-joined string in adapter order, so all lists stay parallel: items with ids "a" and "b"
     * give TRANSPORTMX_ID "a,b". An empty list stops with a toast, and no request is sent.
     */
    fun saveLoading() {
        val deliveryList = mAdapter.data
        if (deliveryList.size <= 0) {
            getMHelper().toast("配送清单为空", Toast.LENGTH_SHORT)
            return
        }

        // The cast assumes ServiceFactory has an AccountService registered; the token from it is
        // sent both as a parameter and under the TOKEN name given to requestDataPost.
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val token = accountService.accountInfo.token
        val param = hashMapOf<String, String>()
        param.put("TOKEN", token)
        param["ZCDID0"] = mLoadingId
        param["TRANSPORT_ID"] = mTransportId
        val transportMxIds = StringBuilder()
        val productCounts = StringBuilder()
        val productLoadCounts = StringBuilder()
        val productThCounts = StringBuilder()
        val productZsCounts = StringBuilder()
        // Every value goes through StringUtil.checkNullReturnZero. The comma is added only between
        // items, so there is no trailing separator.
        for (p in deliveryList.indices) {
            transportMxIds.append(deliveryList[p].TRANSPORTMX_ID)
            productCounts.append(StringUtil.checkNullReturnZero(deliveryList[p].PSSL00))
            productLoadCounts.append(StringUtil.checkNullReturnZero(deliveryList[p].HSSL00))
            productThCounts.append(StringUtil.checkNullReturnZero(deliveryList[p].ZSSL00))
            productZsCounts.append(StringUtil.checkNullReturnZero(deliveryList[p].THSL00))
            if (p < deliveryList.size - 1) {
                transportMxIds.append(",")
                productCounts.append(",")
                productLoadCounts.append(",")
                productThCounts.append(",")
                productZsCounts.append(",")
            }
        }
        // Each request key receives the values read from the entity field of the same name,
        // whatever the builder variables are called.
        param["TRANSPORTMX_ID"] = transportMxIds.toString()
        param["PSSL00"] = productCounts.toString()
        param["HSSL00"] = productLoadCounts.toString()
        param["ZSSL00"] = productThCounts.toString()
        param["THSL00"] = productZsCounts.toString()

        // Request code 105 with updateTransportInfo; both callbacks dismiss the progress dialog
        // shown just after the request is queued.
        requestDataPost(105, IMain::class.java, IMain::updateTransportInfo.name, "TOKEN", param
            , object : RequestCallbackAdapter() {
                override fun onDataSuccess(requestCode: Int, data: Any?) {

                    getMHelper().dismissProgressDialog()
                    getMHelper().toast("保存成功", Toast.LENGTH_SHORT)
                }

                override fun onDataError(requestCode: Int, data: Any?) {

                    getMHelper().dismissProgressDialog()
                    getMHelper().toast("保存失败", Toast.LENGTH_SHORT)
                }

            })
        getMHelper().showProgressDialog("提交中……")
    }

    /**
     * The Baidu MapView needs its own onResume, onPause and onDestroy forwarded from the activity
     * lifecycle.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        findViewById<MapView>(R.id.map_view)?.onDestroy()
    }

    /**
     * super.onBackPressed finishes the activity first, then toList may open the delivery list.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        toList()
    }

    /**
     * Fired after a successful signature. It reloads the order, shows a progress dialog, and
     * disables sign and print until onHasData dismisses the dialog and re-enables both buttons.
     */
    @Subscribe
    fun onEvent(event: SignSuccessEvent?) {
        val params = hashMapOf<String, String>()
        params["TRANSPORT_ID"] = mTransportId
        LogUtil.logD("MapNavigationActivity", "to load……")
        getLoader()?.refresh(params)
        getMHelper().showProgressDialog("")

        findViewById<TextView>(R.id.print_order).isEnabled = false

        findViewById<TextView>(R.id.sign).isEnabled = false
    }

    private fun toList() {
        if (mToList.equals("true")) {
            Nav.from(this).toUri("decor://main/delivery_list")
        }
    }

    /**
     * Refresh and load-more are both turned off, so the list only changes through the loader
     * results the base activity puts into mAdapter.
     */
    private fun initRecyclerView() {
        // 设置recyclerview
        mAdapter = EntruckingShowAdapter(null, R.layout.recycler_item_entrucking_show)
        findViewById<XRecyclerView>(R.id.recyclerView)
            .setAdapter(mAdapter)

        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.recyclerView).setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.solidColor

        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.recyclerView).setPullRefreshEnabled(false)
    }

    /**
     * Copies header fields from mTransportEntity into the same views that onHasData fills from the
     * loaded info.
     */
    fun updateUI() {
        findViewById<TextView>(R.id.order_id).text = mTransportEntity.ZCDH00
        findViewById<TextView>(R.id.restaurant_name).text = mTransportEntity.CTMC00
        findViewById<TextView>(R.id.address).text = mTransportEntity.CTSHDZ
        findViewById<TextView>(R.id.contact).text = mTransportEntity.CTLXR0
        findViewById<TextView>(R.id.phone).text = mTransportEntity.CTLXDH
        findViewById<TextView>(R.id.date).text = mTransportEntity.PSRQ00
    }


    /**
     * Receives the loader result and assumes it is a CommonListInfoResult whose info holds the
     * order header. A null info leaves every view unchanged and the sign and print buttons
     * unwired.
     */
    override fun onHasData(data: CommonListResult<TransportDetailEntity>?) {
        getMHelper().dismissProgressDialog()
        val transportEntity = data as CommonListInfoResult<TransportDetailEntity, TransportInfo>
        transportEntity.info?.let {
            val orderId = findViewById<TextView>(R.id.order_id)
            orderId.text = it.PSDH00
            totalMoney = it.ZJE000


            findViewById<TextView>(R.id.restaurant_name).text = it.CTMC00

            // The route is wrapped in parentheses only when present: ROUTE1 "R3" shows "(R3)", and
            // an empty ROUTE1 shows an empty text.
            val route = StringBuilder()
            if (!TextUtils.isEmpty(it.ROUTE1)) {
                route.append("(")
                route.append(it.ROUTE1)
                route.append(")")
            }

            // balance is taken from the first sub-list item's SCSL00, so with no sub-list it keeps
            // its prior value, "0" at start.
            if (transportEntity.subList != null && transportEntity.subList.size > 0) {
                balance = transportEntity?.subList!![0].SCSL00
            }
            findViewById<TextView>(R.id.route).text = route.toString()

            findViewById<TextView>(R.id.address).text = it.CTSHDZ

            findViewById<TextView>(R.id.contact).text = it.CTLXR0

            findViewById<TextView>(R.id.phone).text = it.CTLXDH

            // Dials the number currently shown in the phone view, and does nothing when it is
            // empty.
            findViewById<TextView>(R.id.phone).setOnClickListener {
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.phone).text)) {
                    SimpleUtil.callTel(findViewById<TextView>(R.id.phone).text.toString())
                }
            }

            findViewById<TextView>(R.id.date).text = it.PSRQ00

            deliveryPerson = it.SJMC00
            dataTime = it.PSRQ00

            val baiduMap = findViewById<MapView>(R.id.map_view).getMap()
            //定义Maker坐标点

            val bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_select)

            if (!TextUtils.isEmpty(it.BDWD00)) {
                mLatitude = it.BDWD00.toDouble()
            }

            if (!TextUtils.isEmpty(it.BDJD00)) {
                mLongitude = it.BDJD00.toDouble()
            }

            val point = LatLng(mLatitude, mLongitude)
            LogUtil.logD("MapNavigationActivity", "BDJD00 = ${it.BDJD00},BDWD00 = ${it.BDWD00}")

            it?.let { detail ->
                if (!TextUtils.isEmpty(detail.QSPZ00)) {
                    mSignUrl = NetworkManager.getInstance().getUrl(detail.QSPZ00)
                    LogUtil.logD("SIGNSIGN", "1 this.mSignUrl = " + this.mSignUrl)
                }
            }


            //构建MarkerOption，用于在地图上添加Marker
            val option = MarkerOptions()
                .position(point)
                .icon(bitmap)
                .draggable(true)
            //在地图上添加Marker
            baiduMap.addOverlay(option)

            // Centres the map on the marker at zoom level 18.
            val builder = MapStatus.Builder()
            builder.target(point).zoom(18f)
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

            // Data is now present, so print is both enabled and shown; it was hidden in
            // onCustomCreate and disabled by onEvent.
            findViewById<TextView>(R.id.print_order).isEnabled = true

            findViewById<TextView>(R.id.print_order).visibility = View.VISIBLE

            findViewById<TextView>(R.id.sign).isEnabled = true
            // Opens the sign screen with the transport id and, when a signature URL exists, passes
            // it as __sign_url__.
            findViewById<TextView>(R.id.sign).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mSignUrl != null && !TextUtils.isEmpty(mSignUrl)) {
                        Nav.from(this@MapNavigationActivity).toUri("decor://main/sign" + "?__transport_id__=" + mTransportId + "&__sign_url__=" + mSignUrl)
                    } else {
                        Nav.from(this@MapNavigationActivity).toUri("decor://main/sign" + "?__transport_id__=" + mTransportId)
                    }
                }

            })
            // With no saved printer address, this opens an empty device scan dialog. Otherwise it
            // prints unless the adapter exists and is off, so a null adapter still goes on to
            // print. When the adapter is off, it calls enable() and asks the user to turn
            // Bluetooth on.
            findViewById<TextView>(R.id.print_order).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val deviceAdress = PrintUtil.getDefaultBluethoothDeviceAddress(this@MapNavigationActivity)
                    if (TextUtils.isEmpty(deviceAdress)) {
                        val deviceList = ArrayList<BluetoothBean>()
                        DeviceScanDialog(this@MapNavigationActivity, R.layout.recycler_item_bluetooth, deviceList).show()
                    } else {
                        if (!(mBluetoothAdapter != null && mBluetoothAdapter?.getState() == BluetoothAdapter.STATE_OFF)) {
                            showCustomToast("打印中...")
                            val param = hashMapOf<String, String>()
                            param.put("CTID00", mRestaurantId)
                            // Fetches this restaurant's current-month statistics by CTID00; its
                            // PSSL00 count replaces the placeholder curMonthDeliveryNum before the
                            // bean is handed to BtService.
                            requestDataPost(
                                105, IMain::class.java, IMain::getTransportCurMonthStat.name, "TOKEN", param, object : RequestCallbackAdapter() {
                                    override fun onDataSuccess(requestCode: Int, data: Any?) {
                                        val data2 = data as CommonListResult<EntruckingDetailEntity>
                                        val intent = Intent(applicationContext, BtService::class.java)
                                        // BtService receives the action "action_print_test" and
                                        // the serialized bean under the "printbean" extra.
                                        intent.action = "action_print_test"
                                        val extras = Bundle()

                                        val printBean = makePrintBean()
                                        printBean.curMonthDeliveryNum =
                                            String.format(getString(R.string.unit_box), SimpleUtil.floatFormat(data2.count?.get("PSSL00")))
                                        extras.putSerializable("printbean", printBean)

                                        intent.putExtras(extras);
                                        LogUtil.logD("BtService", "startService ACTION_PRINT_TEST")
                                        this@MapNavigationActivity.startService(intent)
                                    }

                                    override fun onDataError(requestCode: Int, data: Any?) {
                                        showCustomToast("打印失败")
                                    }
                                })

                        } else {
                            if (mBluetoothAdapter != null) {
                                mBluetoothAdapter?.enable()
                            }
                            showCustomToast("蓝牙被关闭请打开...")
                        }
                    }
                }
            })
        }

    }


    /**
     * Measures only views that have no laid-out height yet, such as ones just made visible, using
     * AT_MOST with the window's decor size; laid-out views keep the measuredHeight of their last
     * layout pass.
     */
    fun measureView(view: View) {
        val vHeight = view.height
        val vWidth = view.width

        LogUtil.logD(
            "MapNavigationActivity",
            "measure height ${vHeight},width ${vWidth},deco height ${this@MapNavigationActivity.window.decorView.height}"
        )
        if (view.height <= 0) {
            val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(this@MapNavigationActivity.window.decorView.width, View.MeasureSpec.AT_MOST)
            val hMeasureSpecWrapContent = View.MeasureSpec.makeMeasureSpec(this@MapNavigationActivity.window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(wMeasureSpec, hMeasureSpecWrapContent)
        }
    }

    /**
     * Measures the view, places it one full height above its spot, and then slides it down to its
     * normal position.
     */
    private fun showMore(view: View) {
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Fills mPrintBean from the account, the header views and the adapter items. Empty quantity,
     * price and spec fields on the adapter items are overwritten with "0" in place, so the list
     * itself changes.
     */
    fun makePrintBean(): PrintBean {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        mPrintBean.comanyName = accountService.accountInfo.organizename
        mPrintBean.restaurantName = findViewById<TextView>(R.id.restaurant_name).text.toString()
        val dataSets: List<TransportDetailEntity> = mAdapter.data
        mPrintBean.productList = ArrayList()
        for (i in dataSets.indices) {
            val product: PrintBean.Product = PrintBean.Product()
            product.productName = dataSets[i].CPMC00
            if (TextUtils.isEmpty(dataSets[i].PSSL00)) {
                dataSets[i].PSSL00 = "0"
            }
            if (TextUtils.isEmpty(dataSets[i].HSSL00)) {
                dataSets[i].HSSL00 = "0"
            }
            if (TextUtils.isEmpty(dataSets[i].DJ0000)) {
                dataSets[i].DJ0000 = "0"
            }
            if (TextUtils.isEmpty(dataSets[i].BZGG00)) {
                dataSets[i].BZGG00 = "0"
            }
            if (TextUtils.isEmpty(dataSets[i].THSL00)) {
                dataSets[i].THSL00 = "0"
            }
            if (TextUtils.isEmpty(dataSets[i].ZSSL00)) {
                dataSets[i].ZSSL00 = "0"
            }
            // Each amount is the pack spec times a count: BZGG00 "12" and PSSL00 "5" give 60,
            // which is formatted with the count, the pack unit BZDW00 and the measure unit JLDW00.
            val spec = (SimpleUtil.parseInt(dataSets[i].BZGG00))
            val area: Int = spec * (SimpleUtil.parseInt(dataSets[i].PSSL00))

            product.deliveryNum = String.format(
                getString(R.string.delivery_spec_unit),
                dataSets[i].PSSL00,
                dataSets[i].BZDW00,
                area.toString(),
                dataSets[i].JLDW00
            )
            val recycleArea: Int = spec * (SimpleUtil.parseInt(dataSets[i].HSSL00))
            product.recycleNum = String.format(
                getString(R.string.delivery_spec_unit),
                dataSets[i].HSSL00,
                dataSets[i].BZDW00,
                recycleArea.toString(),
                dataSets[i].JLDW00
            )

            val thArea: Int = spec * (SimpleUtil.parseInt(dataSets[i].THSL00))
            product.backNum = String.format(
                getString(R.string.delivery_spec_unit),
                dataSets[i].THSL00,
                dataSets[i].BZDW00,
                thArea.toString(),
                dataSets[i].JLDW00
            )
            val zsArea: Int = spec * (SimpleUtil.parseInt(dataSets[i].ZSSL00))
            product.giveNum = String.format(
                getString(R.string.delivery_spec_unit),
                dataSets[i].ZSSL00,
                dataSets[i].BZDW00,
                zsArea.toString(),
                dataSets[i].JLDW00
            )
            mPrintBean.productList.add(product)
            val pricejl: Float = dataSets[i].DJ0000!!.toFloat()
        }
        if (TextUtils.isEmpty(totalMoney)) {
            totalMoney = "0"
        }
        if (TextUtils.isEmpty(balance)) {
            balance = "0"
        }
        // totalMoney.toFloat() needs numeric text; the empty case was turned into "0" just above.
        mPrintBean.totalPrice = (SimpleUtil.floatTwoFormat(totalMoney.toFloat()))

        mPrintBean.orderId = findViewById<TextView>(R.id.order_id).text.toString()

        // Only a non-null URL is copied, so an earlier value in the reused bean stays when there
        // is no signature.
        if(mSignUrl != null) {
            mPrintBean.signUrl = mSignUrl
        }

        mPrintBean.balance = (String.format(getString(R.string.unit_box), balance))

        mPrintBean.driver = deliveryPerson

        mPrintBean.dateTime = dataTime
        // A fixed placeholder that the print request's success callback overwrites with the real
        // monthly count.
        mPrintBean.curMonthDeliveryNum = "10"
        return mPrintBean
    }

    fun mapInit() {}

}
