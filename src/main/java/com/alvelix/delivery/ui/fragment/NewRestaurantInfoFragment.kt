/*
 * Builds the form for a new restaurant: text fields, route and responsible-person pickers loaded
 * from the server, a fixed settlement-method list with an optional date, and a three-level region
 * picker. initData requests the region dictionary, and parseCity turns the response into three
 * parallel lists that feed the picker; the region field ignores taps until that finishes.
 * Selections are kept in the m-prefixed fields, and a LatlngEvent from the EventBus fills the
 * name, address and location. Other code reads the form through the getters, which turn empty text
 * into null. saveInventory posts a separate request from mRestaurantEntity and mAppUserEntity.
 */
package com.alvelix.delivery.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.CityIdEntity
import com.alvelix.delivery.bean.SettlementEntity
import com.alvelix.delivery.bean.even.LatlngEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.CityEntity
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Every view reference below stays null until createView runs, so each getter called before then
 * returns null.
 */
class NewRestaurantInfoFragment : CustomFragment() {
    private var route: TextView? = null
    private var settlement: TextView? = null
    private var driver: TextView? = null

    /**
     * Built only in parseCity, so it is null until the region response has been parsed.
     */
    private var optionsPickerView: OptionsPickerView<CityIdEntity>? = null
    /**
     * Root of the region picker's custom layout, captured by the setLayoutRes callback while the
     * picker is being built.
     */
    private var currentCityPickerView: View? = null
    private var startDatePickerView: View? = null
    private var startDatePicker: TimePickerView? = null
    /**
     * Holds the last date chosen in the settlement date picker; the form value itself is read back
     * from the settlementDate text.
     */
    private var startDate: Date? = null
    private var mRestaurantEntity: RestaurantEntity? = null
    private var mAppUserEntity: AppUserEntity? = null

    private var restaurant_name: EditText? = null
    private var contact: EditText? = null
    private var phone: EditText? = null
    private var address: EditText? = null
    private var mark: EditText? = null
    private var settlementDate: TextView? = null
    private var settlementDateLayout: View? = null
    private var deposit: EditText? = null
    private var select_day: TextView? = null

    /**
     * The three ids are set together by the region picker's select listener; mDistrictId goes back
     * to null whenever the chosen city has no district at the picked position.
     */
    private var mCityId: String? = null
    private var mDistrictId: String? = null
    private var mProvinceId: String? = null
    private var mCityName: String? = null

    /**
     * Chosen settlement option; id 3 is the custom-date option that reveals settlementDateLayout.
     */
    private var mSettlementEntity: SettlementEntity? = null
    private var mRouteId: String? = null
    private var mDriverId: String? = null
    /**
     * Set only by onEvent, so it stays null until a LatlngEvent has been received.
     */
    private var mLatlng: LatLng? = null

    /**
     * Starts the region request at once so the picker can be ready by the time the user taps the
     * region field.
     */
    override fun initData() {
        getCity()
    }

    /**
     * Returns null both before the view exists and when the field is empty, so callers never
     * receive an empty string; "" gives null, "A" gives "A".
     */
    val name: String?
        get() {
            val name = restaurant_name?.text?.toString() ?: return null

            return if (TextUtils.isEmpty(name)) {
                null
            } else name
        }

    val routeId: String?
        get() = mRouteId

    val driverId: String?
        get() = mDriverId

    val provinceId: String?
        get() = mProvinceId

    val cityId: String?
        get() = mCityId

    val districtId: String?
        get() = mDistrictId

    /**
     * Same rule as name: missing view or empty text gives null.
     */
    fun getDeposit(): String? {
        val deposit = this.deposit?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(deposit)) {
            null
        } else deposit
    }

    fun getContact(): String? {
        val contact = this.contact?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(contact)) {
            null
        } else contact
    }

    fun getPhone(): String? {
        val phone = this.phone?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(phone)) {
            null
        } else phone
    }

    fun getAddress(): String? {
        val address = this.address?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(address)) {
            null
        } else address
    }

    fun getMark(): String? {
        val mark = this.mark?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(mark)) {
            null
        } else mark
    }

    /**
     * Returns the option's label rather than its id, and null until an option has been picked.
     */
    fun getSettlement(): String? {
        return mSettlementEntity?.name
    }

    /**
     * Returns the formatted date text set by the date picker, or null if none has been chosen.
     */
    fun getSettlementDate(): String? {
        val settlementDate = this.settlementDate?.text?.toString() ?: return null

        return if (TextUtils.isEmpty(settlementDate)) {
            null
        } else settlementDate
    }

    /**
     * Location from the latest LatlngEvent, or null if none has arrived.
     */
    val latlng: LatLng?
        get() = mLatlng

    /**
     * Registration lives in onCreate/onDestroy rather than view callbacks, so events that arrive
     * while no view exists still update mLatlng.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each event overwrites the name, address and location; a null event also sets mLatlng to
     * null.
     */
    @Subscribe
    fun onEvent(latlngEvent: LatlngEvent?) {
        restaurant_name?.setText(latlngEvent?.name)
        mLatlng = latlngEvent?.location
        address?.setText(latlngEvent?.address)
    }

    override fun createView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment returns the view for its container to attach.
        val view = layoutInflater?.inflate(R.layout.fragment_new_restaurant_info, viewGroup, false)
        restaurant_name = view?.findViewById(R.id.restaurant_name)
        contact = view?.findViewById(R.id.contact)
        phone = view?.findViewById(R.id.phone)
        address = view?.findViewById(R.id.address)
        mark = view?.findViewById(R.id.mark)


        route = view?.findViewById(R.id.route)

        // A new wrapper and dialog are made on each tap; the dialog loads its rows from the named
        // IMain API using the wrapper's settings.
        route?.setOnClickListener {
            val wrapper = ApiWrapper()
            wrapper.md5ParaName = "NULL"
            wrapper.requestInterface = IMain::class.java
            wrapper.apiName = "getRouteList"
            // With no context the dialog is null and every following call is skipped.
            val dialog: ListLoadDialog<RouteEntity>? = context?.let {
                ListLoadDialog<RouteEntity>(it, R.layout.recycler_item_route, wrapper)
            }

            dialog?.setTitle("选择线路")
            dialog?.setPositiveText("确认选择")
            dialog?.setSupportMultiSelect(false)
            dialog?.show()

            // Only onSelectItem matters here because multi-select is off; it stores the route's
            // ROUTE_ID for routeId and shows its name.
            dialog?.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                override fun onSelectList(list: java.util.ArrayList<RouteEntity>?) {

                }

                override fun onSelectItem(entity: RouteEntity?) {
                    route?.setText(entity?.NAME00)
                    mRouteId = entity?.ROUTE_ID
                }
            })

        }

        settlement = view?.findViewById(R.id.settlement)

        // The four options are rebuilt on each tap with ids 0 to 3; picking id 3 shows the date
        // row, and any other id hides it.
        settlement?.setOnClickListener {
            val list = ArrayList<SettlementEntity>()
            list.add(SettlementEntity(0, "日结"))
            list.add(SettlementEntity(1, "周结"))
            list.add(SettlementEntity(2, "月结"))
            list.add(SettlementEntity(3, "自定义日期"))

            val dialog = ListDialog(activity!!, R.layout.recycler_item_settlement, list)

            dialog.setTitle("选择结算方式")
            dialog.setPositiveText("确定")

            dialog.setOnSelectListener(object : ListDialog.OnSelectListener<SettlementEntity> {
                override fun onSelectList(list: java.util.ArrayList<SettlementEntity>?) {

                }

                override fun onSelectItem(entity: SettlementEntity?) {
                    mSettlementEntity = entity
                    entity?.let {
                        settlement?.text = it.name

                        if (it.id == 3) {
                            settlementDateLayout?.visibility = View.VISIBLE
                        } else {
                            settlementDateLayout?.visibility = View.GONE
                        }
                    }
                }
            })
            dialog.show()
        }

        settlementDateLayout = view?.findViewById(R.id.settlement_date_layout)
        settlementDate = view?.findViewById(R.id.settlement_date)

        // setLayoutRes runs its callback during build(), which is why startDatePickerView is
        // already set when the next lines dereference it.
        startDatePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            startDate = date
            // The chosen date is written as text via DateTimeUtil, and getSettlementDate later
            // reads that text back.
            settlementDate!!.text = DateTimeUtil.getYearDate(date)
            LogUtil.logD("POPUP", "date $date")
        }).setLayoutRes(R.layout.view_date_select) { view -> startDatePickerView = view }.build()
        (startDatePickerView!!.findViewById(R.id.cb_lunar) as TextView).setText("选择结算日期")
        // The picker itself serves as the click listener for the finish button of its custom
        // layout.
        startDatePickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(startDatePicker)
        settlementDate?.setOnClickListener { startDatePicker?.show() }

        deposit = view?.findViewById(R.id.deposit)

        driver = view?.findViewById(R.id.driver)
        // Same flow as the route dialog, but loads users and stores USER_ID for driverId.
        driver?.setOnClickListener(View.OnClickListener {
            val wrapper = ApiWrapper()
            wrapper.md5ParaName = "TOKEN"
            wrapper.requestInterface = IMain::class.java
            wrapper.apiName = "getAppUserList"
            val dialog: ListLoadDialog<AppUserEntity>? = context?.let {
                ListLoadDialog<AppUserEntity>(it, R.layout.recycler_item_appuser, wrapper)
            }

            dialog?.setTitle("选择负责人")
            dialog?.setPositiveText("确认选择")
            dialog?.setSupportMultiSelect(false)
            dialog?.show()
            dialog?.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                override fun onSelectList(list: java.util.ArrayList<AppUserEntity>?) {

                }

                override fun onSelectItem(entity: AppUserEntity?) {
                    driver?.setText(entity?.NAME)
                    mDriverId = entity?.USER_ID
                }
            })

        })

        initAddressSelector()
        select_day = view?.findViewById(R.id.select_day)
        // Taps before parseCity has completed do nothing, because the picker does not exist yet.
        select_day?.setOnClickListener {
            if (isCityParsed) {
                optionsPickerView?.show()
            }
        }
        return view
    }

    /**
     * Posts DICTIONARIES_ID = "1" under request code 107; the response is taken as a
     * CommonListResult of CityEntity.
     */
    fun getCity() {
        val map = HashMap<String, String>()
        map["DICTIONARIES_ID"] = "1"

        this@NewRestaurantInfoFragment.requestDataPost(107, IMain::class.java, "getDictList4Xzqy", "DICTIONARIES_ID", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val respone = data as CommonListResult<CityEntity>
                // Emits the single response through an Observable bound to the fragment lifecycle
                // and observed on the main thread, so parseCity builds its picker views on the UI
                // thread.
                Observable.create(ObservableOnSubscribe<CommonListResult<CityEntity>> { e -> e.onNext(respone) }).compose(this@NewRestaurantInfoFragment.bindToLifecycle<CommonListResult<CityEntity>>()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<CommonListResult<CityEntity>> {
                    @Throws(Exception::class)
                    override fun accept(result: CommonListResult<CityEntity>) {
                        this@NewRestaurantInfoFragment.parseCity(result)
                    }
                })//end observable
            }
        })
    }

    /**
     * Becomes true only at the end of parseCity, after the picker has been built and given its
     * data.
     */
    private var isCityParsed = false

    /**
     * Builds three parallel lists: options2Items[i] holds the cities of province i and
     * options3Items[i][j] the districts of city j. For two provinces where the first has 3 cities,
     * options1Items has size 2, options2Items[0] size 3 and options3Items[0] size 3. A null list
     * or subDict at any level throws through !!.
     */
    internal fun parseCity(respone: CommonListResult<CityEntity>) {
        val options1Items = ArrayList<CityIdEntity>()
        val options2Items = ArrayList<ArrayList<CityIdEntity>>()
        val options3Items = ArrayList<ArrayList<ArrayList<CityIdEntity>>>()
        var i = 0
        val iSize = respone.list!!.size
        while (i < iSize) {
            val entity = respone.list!![i]
            options1Items.add(CityIdEntity(entity.dictionaries_ID, entity.name))
            val options2Entity = ArrayList<CityIdEntity>()
            val options3Entity = ArrayList<ArrayList<CityIdEntity>>()
            var j = 0
            val jSize = entity.subDict!!.size
            while (j < jSize) {
                val subDict = entity.subDict!![j]
                options2Entity.add(CityIdEntity(subDict.dictionaries_ID, subDict.name))
                val required = ArrayList<CityIdEntity>()
                var k = 0
                val kSize = subDict.subDict!!.size
                while (k < kSize) {
                    val subsubDict = subDict.subDict!![k]
                    required.add(CityIdEntity(subsubDict.dictionaries_ID, subsubDict.name))
                    k++
                }
                options3Entity.add(required)
                j++
            }
            options2Items.add(options2Entity)
            options3Items.add(options3Entity)
            i++
        }
        LogUtil.logD("CITY", "options1Items " + options1Items.size + ",options2Items " + options2Items.size + ",options3Items " + options3Items.size)
        // options1 indexes the province directly; getOrNull lets a province with no cities give an
        // empty name and a null city id. The district lookup checks each bound, so for indices (0,
        // 1, 5) on a city with 3 districts, mDistrictId stays null and the label is
        // "Province/City".
        optionsPickerView =
                OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, options2, options3, v ->
                    //返回的分别是三个级别的选中位置

                    val opt1 = options1Items[options1].name
                    mProvinceId = options1Items[options1].id
                    mCityName = options2Items[options1].getOrNull(options2)?.name ?: ""
                    mCityId = options2Items[options1].getOrNull(options2)?.id

                    var opt3: String? = null
                    mDistrictId = null
                    if (options3Items.size > options1) {
                        val options3Entity = options3Items[options1]
                        if (options3Entity.size > options2) {
                            val options3List = options3Entity[options2]
                            if (options3List.size > options3) {
                                opt3 = options3List[options3].name
                                mDistrictId = options3List[options3].id
                            }
                        }
                    }

                    if (TextUtils.isEmpty(opt3)) {
                        select_day?.setText("$opt1/$mCityName")
                    } else {
                        select_day?.setText("$opt1/$mCityName/$opt3")
                    }
                })
                        .setLayoutRes(R.layout.view_city_select) { view -> currentCityPickerView = view }.build<CityIdEntity>()
        (currentCityPickerView!!.findViewById(R.id.cb_lunar) as TextView).setText("选择地区")
        // As with the date picker, the options picker handles the custom finish button.
        currentCityPickerView!!.findViewById<View>(R.id.tv_finish).setOnClickListener(optionsPickerView)
        // The data must be set before isCityParsed is flipped, or a tap could show an empty
        // picker.
        optionsPickerView!!.setPicker(options1Items, options2Items, options3Items)
        isCityParsed = true
    }

    override fun getIndicator(parentView: ViewGroup?): View? {
        return null
    }

    fun initAddressSelector() {
    }

    override fun onRefresh() {

    }

    override fun onUserTab() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onReturn() {

    }

    /**
     * Stops with a toast unless both the restaurant and the user entities are present; otherwise
     * it builds the request map and posts it under request code 105.
     */
    fun saveInventory() {
        mRestaurantEntity ?: run {
            getMHelper().toast("请选择商户", 0)
            return
        }

        mAppUserEntity ?: run {
            getMHelper().toast("请选择经办人", 0)
            return
        }

        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        // The token comes from the account service; a null accountInfo throws here.
        val token = accountInfo!!.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token

        mRestaurantEntity?.RESTAURANT_ID?.let {
            map["CTID00"] = it
        }

        mAppUserEntity?.USER_ID?.let {
            map["JBR000"] = it
        }

        //客户进货
        map["HSSL00"] = "10"

        //配送数量
        map["PDSL00"] = "10"

        //订单数量
        mRestaurantEntity?.DCSL00?.let {
            map["YCSL00"] = it
        }

        // HSSL00, PDSL00 and YKSL00 are sent as the fixed value "10"; YCSL00 is added only when
        // the restaurant has a DCSL00 value.
        map["YKSL00"] = "10"

        this@NewRestaurantInfoFragment.requestDataPost(105, IMain::class.java, "saveInventoryInfo", "TOKEN", map)
        // The progress dialog opens right after the request is issued.
        getMHelper().showProgressDialog("提交中……")
    }

}
