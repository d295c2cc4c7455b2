/*
 * Collects a shop-transfer form, saves it to the server, then uploads its photos one after another
 * against the record ID the server returns. The title bar's action button checks the text fields,
 * the region chosen in a three-level province/city/district picker, and that at least one photo is
 * selected, then posts the form with request code 105. A successful 105 response stores the record
 * ID and starts submitImage, and each successful code-12 photo response calls it again until every
 * photo is sent; the screen then closes and a NewRestaurantTransferEvent is posted. The region
 * picker is built only after the city dictionary requested in initData arrives, and the map
 * address screen opened from here sends its result back as an EventBus LatlngEvent.
 */
package com.alvelix.delivery.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.baidu.mapapi.model.LatLng
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.CityIdEntity
import com.alvelix.delivery.bean.even.LatlngEvent
import com.alvelix.delivery.bean.even.NewRestaurantTransferEvent
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoGridModel
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoItemModel
import com.alvelix.delivery.biz.feedback.feedbackpost.presenter.PhotoGridPresenter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity
import com.alvelix.delivery.bridge.network.bean.response.CityEntity
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.common.utils.ToastUtil2
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.listdialog.ListLoadDialog
import com.alvelix.delivery.ui.widget.TitleBarView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Picked IDs are kept in fields, while text inputs are read from the views on demand, so a check
 * always sees the current contents of each field.
 */
class CustomerNewTransferRestaurantActivity : CustomActivity() {
    /**
     * Set by the route list dialog and stays null until a route is chosen.
     */
    var mRouteId: String? = null
    /**
     * Set when an entry is picked in the list dialog opened from the driver view.
     */
    var mDriverId: String? = null
    /**
     * The picker's onOptionsSelect writes the province, city and district IDs and the city name
     * together; mDistrictId is null when the chosen city has no districts.
     */
    private var mProvinceId: String? = null
    private var mCityId: String? = null
    private var mCityName: String? = null
    private var mDistrictId: String? = null
    private var mRestaurantEntity: RestaurantEntity? = null
    private var mAppUserEntity: AppUserEntity? = null
    /**
     * Location delivered by a LatlngEvent from the map address screen.
     */
    private var mLatlng: LatLng? = null
    /**
     * Record ID returned by the save request; every photo upload sends it as TRANSFER_ID.
     */
    private var mId: String? = null

    /**
     * Not initialised until parseCity runs, which is why the select_location click checks
     * isCityParsed first.
     */
    private lateinit var optionsPickerView: OptionsPickerView<CityIdEntity>
    private lateinit var currentCityPickerView: View

    /**
     * Set to true only at the end of parseCity, once the picker has its data.
     */
    private var isCityParsed = false

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_new_restaurant_transfer
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent can receive the LatlngEvent
        // while this screen exists.
        EventBus.getDefault().register(this)
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener {
            finish()
        }
        // Checks run in form order and stop at the first failure, with a toast: name, area,
        // contact, phone, region, address, then photos. The remark is optional and is added
        // whenever the view returns text.
        findViewById<TitleBarView>(R.id.id_title_bar).setOnActionListener {
            val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
            val accountInfo = accountService.accountInfo
            val token = accountInfo.token
            val map = HashMap<String, String>()
            map["TOKEN"] = token

            val name = getName()
            if (TextUtils.isEmpty(name)) {
                mHelper.toast("请输入餐厅名称", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                name?.let { map["NAME00"] = it }
            }

            val area = getArea()
            if (TextUtils.isEmpty(area)) {
                mHelper.toast("请输入餐厅面积", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                area?.let { map["DPDX00"] = it }
            }

            val mark = getMark()
            mark?.let { map["MDMS00"] = it }

            val contact = getContact()
            if (TextUtils.isEmpty(contact)) {
                mHelper.toast("请输入联系人", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                contact?.let { map["LXR000"] = it }
            }

            val phone = getPhone()
            if (TextUtils.isEmpty(phone)) {
                mHelper.toast("请输入联系电话", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                phone?.let { map["LXDH00"] = it }
            }

            // Whether a region is chosen is judged by the label text set in onOptionsSelect, not
            // by the IDs. Each ID is added only when it is non-null, so SZQX00 is left out when
            // the chosen city had no districts.
            val selectLocation = findViewById<TextView>(R.id.select_location)
            if (TextUtils.isEmpty(selectLocation.getText())) {
                mHelper.toast("请选择地区", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                val provinceId = getProvinceId()
                if (provinceId != null) {
                    map["SZSF00"] = provinceId
                }
                val cityId = getCityId()
                if (cityId != null) {
                    map["SZDS00"] = cityId
                }
                val districtId = getDistrictId()
                if (districtId != null) {
                    map["SZQX00"] = districtId
                }
            }

            val address = getAddress()
            if (TextUtils.isEmpty(address)) {
                mHelper.toast("请输入地址", Toast.LENGTH_SHORT)
                return@setOnActionListener
            } else {
                address?.let { map["XXDZ00"] = it }
            }
            if (!checkImg()) {
                return@setOnActionListener
            }
            // The progress dialog stays up through the whole save-and-upload chain. It is
            // dismissed only in onDataError, on a failed step in onDataSuccess, or when
            // submitImage finishes.
            mHelper.showProgressDialog("提交中……")
            requestDataPost(105, IMain::class.java, "saveTransferInfo", "TOKEN", map)
        }
        // The map address screen needs a city, so it opens only after the region picker has set
        // mCityId, and mCityName is passed in the URI. Its answer comes back through onEvent.
        findViewById<TextView>(R.id.address_select)?.setOnClickListener {
            if (TextUtils.isEmpty(mCityId)) {
                mHelper.toast("请选择店铺所在地区", Toast.LENGTH_SHORT)
            } else {
                Nav.from(this@CustomerNewTransferRestaurantActivity).toUri("decor://main/map_address?__city__=" + mCityName)
            }

        }
        // Opens a single-select list dialog that loads routes through getRouteList. The chosen
        // route's NAME00 becomes the label and its ROUTE_ID goes into mRouteId.
        findViewById<TextView>(R.id.route)?.setOnClickListener {
            val apiWrapper = ApiWrapper()
            apiWrapper.md5ParaName = "NULL"
            apiWrapper.requestInterface = IMain::class.java
            apiWrapper.apiName = "getRouteList"
            val dialog: ListLoadDialog<RouteEntity> = ListLoadDialog(this@CustomerNewTransferRestaurantActivity, R.layout.recycler_item_route, apiWrapper)
            dialog.setTitle("选择线路")
            dialog.setPositiveText("确认选择")
            dialog.setSupportMultiSelect(false)
            dialog.show()
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<RouteEntity> {
                override fun onSelectList(list: ArrayList<RouteEntity>?) {
                }

                override fun onSelectItem(routeEntity: RouteEntity?) {
                    findViewById<TextView>(R.id.route)?.setText(routeEntity?.NAME00)
                    mRouteId = routeEntity?.ROUTE_ID
                }

            })
        }
        // Opens a single-select list dialog that loads users through getAppUserList. The chosen
        // user's NAME becomes the label and its USER_ID goes into mDriverId.
        findViewById<TextView>(R.id.driver)?.setOnClickListener {
            val apiWrapper = ApiWrapper()
            apiWrapper.md5ParaName = "TOKEN"
            apiWrapper.requestInterface = IMain::class.java
            apiWrapper.apiName = "getAppUserList"
            val dialog: ListLoadDialog<AppUserEntity> = ListLoadDialog(this@CustomerNewTransferRestaurantActivity, R.layout.recycler_item_appuser, apiWrapper)
            dialog.setTitle("选择负责人")
            dialog.setPositiveText("确认选择")
            dialog.setSupportMultiSelect(false)
            dialog.show()
            dialog.setOnSelectListener(object : ListLoadDialog.OnSelectListener<AppUserEntity> {
                override fun onSelectList(list: ArrayList<AppUserEntity>?) {
                }

                override fun onSelectItem(appUserEntity: AppUserEntity?) {
                    findViewById<TextView>(R.id.driver)?.setText(appUserEntity?.NAME)
                    mDriverId = appUserEntity?.USER_ID
                }

            })
        }
        initAddressSelector()

        // A tap before the city dictionary is parsed does nothing, which keeps the lateinit picker
        // from being read before it is assigned.
        findViewById<TextView>(R.id.select_location)?.setOnClickListener {
            if (isCityParsed)
                optionsPickerView.show()
        }

        initPhotoGrid()
    }

    /**
     * Any failed request reported here ends the chain: the progress dialog closes and a failure
     * toast is shown.
     */
    override fun onDataError(requestCode: Int, data: Any) {
        super.onDataError(requestCode, data)
        mHelper.dismissProgressDialog()
        mHelper.toast("新增店铺转让失败", Toast.LENGTH_SHORT)
    }

    /**
     * Drives the upload chain. A successful 105 save with a non-empty ID resets mCurrentImg and
     * uploads the first photo, and each successful code-12 photo upload sends the next one. Any
     * other outcome falls through to the failure handling at the end.
     */
    override fun onDataSuccess(requestCode: Int, data: Any) {
        super.onDataSuccess(requestCode, data)
        if (requestCode == 105) {
            val result = data as FeedbackResult
            if (result.isSuccsssful) {
                mId = result.ID
                if (!TextUtils.isEmpty(mId)) {
                    mCurrentImg = 0
                    Log.e("SOSO", "onDataSuccess submitImage ")
                    submitImage()
                    return
                }
            }
        } else if (requestCode == 12) {
            val result = data as CommonResult
            if (result.isSuccsssful) {
                submitImage()
                return
            }
        }
        // Reached when the save failed or returned no ID, when a photo upload was not successful,
        // or when the request code is neither 105 nor 12.
        mHelper.dismissProgressDialog()
        ToastUtil2.showSingletonToast("新增店铺转让失败")
    }


    /**
     * Index of the next photo to upload. It is reset to 0 whenever a new record ID arrives, so
     * each saved record starts its upload chain from the first photo.
     */
    private var mCurrentImg = 0

    /**
     * Returns true only when the presenter exists and has at least one selected photo. Otherwise
     * it shows a toast and returns false, which stops the submission before anything is sent.
     */
    private fun checkImg(): Boolean {
        if (photoGridPresenter != null) {
            val imgs = photoGridPresenter!!.getSelectedPhotos()
            if (imgs != null && imgs.size > 0) {
                return true
            }
        }
        showCustomToast("请上传店铺照片")
        return false
    }

    // Uploads the selected photos one at a time; each successful upload triggers the next one
    private fun submitImage() {
        // With 3 selected photos, the first three calls upload indexes 0, 1 and 2 and leave
        // mCurrentImg at 3. The fourth call, made after the third upload succeeds, sees 3 equal to
        // the size and closes the screen.
        if (photoGridPresenter != null) {
            val imgs = photoGridPresenter!!.getSelectedPhotos()
            if (imgs != null && imgs.size > 0) {
                if (mCurrentImg < imgs.size) {
                    val path = imgs[mCurrentImg].url
                    // The file suffix goes under HZM000. The image string, after
                    // getURLEncoderString, goes under IMGSTR.
                    val suffix = SimpleUtil.getSuffix(path)
                    val imgBase64 = SimpleUtil.getImgStr(path)
                    val img64 = SimpleUtil.getURLEncoderString(imgBase64)

                    val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                    val accountInfo = accountService.accountInfo
                    val token = accountInfo.token
                    val map = HashMap<String, String>()
                    map["TOKEN"] = token
                    // onDataSuccess sets mId before the chain starts; this check only keeps a null
                    // out of the map.
                    if (mId != null) {
                        map["TRANSFER_ID"] = mId!!
                    }
                    map["IMGSTR"] = img64
                    map["HZM000"] = suffix
                    Log.e("MOMENT", "submit path $path,suffix $suffix,IMGSTR $img64")
                    requestDataPost(12, IMain::class.java, "saveTransferPhoto", "NULL", map)
                    // Advanced right after the request is sent, so the next successful response in
                    // onDataSuccess uploads the following photo.
                    mCurrentImg++
                    Log.e("SOSO", "submitImage $mCurrentImg")
                    return
                } else {
                    // Every photo has been sent: close the progress dialog, report success,
                    // finish, and post NewRestaurantTransferEvent for any subscribers.
                    mHelper.dismissProgressDialog()
                    ToastUtil2.showSingletonToast("新增店铺转让成功")
                    finish()
                    EventBus.getDefault().post(NewRestaurantTransferEvent())
                    return
                }
            }
            // Reached when no photos are selected. checkImg requires at least one before the save
            // is sent, and here the record is treated as complete.
            mHelper.dismissProgressDialog()
            ToastUtil2.showSingletonToast("新增店铺转让成功")
            finish()
            EventBus.getDefault().post(NewRestaurantTransferEvent())
        }
    }


    /**
     * Binds the presenter to the image layout with an empty model limited to five photos.
     */
    private fun initPhotoGrid() {
        photoGridPresenter = PhotoGridPresenter(findViewById(R.id.feedback_post_image_layout))
        photoGridPresenter?.bind(createPhotoGridModel())
    }

    private var photoGridPresenter: PhotoGridPresenter? = null

    private fun createPhotoGridModel(): PhotoGridModel {
        val photoGridModel = PhotoGridModel()
        photoGridModel.setPhotoItemModelList(ArrayList())
        photoGridModel.maxSelectCount = 5
        return photoGridModel
    }

    /**
     * Appends the paths returned in the image_selected extra to the photos already selected,
     * updates the count label as current/5, and rebinds the presenter with a new model that holds
     * the merged list. For example, 2 existing photos plus 1 new one show 3/5.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PhotoGridPresenter.REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {

            val photoGridModel = PhotoGridModel()
            val pathList = data.getStringArrayListExtra("image_selected")

            val selectedPhotos = ArrayList<PhotoItemModel>()
            if (photoGridPresenter != null) {
                val selectedItems = photoGridPresenter!!.getSelectedPhotos()
                if (selectedItems != null)
                    selectedPhotos.addAll(selectedItems)
            }

            for (pathName in pathList!!) {
                val photoItemModel = PhotoItemModel()
                photoItemModel.setUrl(pathName)
                selectedPhotos.add(photoItemModel)
                Log.e("SOSO", "onActivityResult path ${photoItemModel.url}")
            }

            val currentCount = selectedPhotos.size
            var max = 5
            findViewById<TextView>(R.id.feedback_post_image_count).text = "$currentCount/$max"
            photoGridModel.setPhotoItemModelList(selectedPhotos)
            photoGridPresenter?.bind(photoGridModel)
        }
    }

    /**
     * Loads the region dictionary when the screen's data is initialised; the picker becomes usable
     * only after the dictionary arrives.
     */
    override fun initData() {
        getCity()
    }

    /**
     * These getters read the views each time they are called, so the checks see what is typed at
     * the moment the action button is pressed.
     */
    fun getName(): String? {
        return findViewById<EditText>(R.id.restaurant_name)?.getText()?.toString()
    }

    fun getArea(): String? {
        return findViewById<EditText>(R.id.area)?.getText()?.toString()
    }

    fun getRouteId(): String? {
        return mRouteId
    }

    fun getDriverId(): String? {
        return mDriverId
    }

    fun getProvinceId(): String? {
        return mProvinceId
    }

    fun getCityId(): String? {
        return mCityId
    }

    fun getDistrictId(): String? {
        return mDistrictId
    }

    fun getContact(): String? {
        return findViewById<EditText>(R.id.contact)?.getText()?.toString()
    }

    fun getPhone(): String? {
        return findViewById<EditText>(R.id.phone)?.getText()?.toString()
    }

    fun getAddress(): String? {
        return findViewById<EditText>(R.id.address)?.getText()?.toString()
    }

    fun getMark(): String? {
        return findViewById<EditText>(R.id.mark)?.getText()?.toString()
    }

    fun getLatlng(): LatLng? {
        return mLatlng
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the map screen's result: stores the location and overwrites the address field with
     * the returned address text.
     */
    @Subscribe
    fun onEvent(latlngEvent: LatlngEvent?) {
        mLatlng = latlngEvent?.location
        findViewById<EditText>(R.id.address)?.setText(latlngEvent?.address)
    }

    override fun onRefresh() {

    }

    /**
     * Asks getDictList4Xzqy for the dictionary rooted at DICTIONARIES_ID 1, using request code 107
     * and its own callback. The result is re-emitted through an Observable that emits on a new
     * thread and hands it to parseCity on the main thread; bindToLifecycle ties the subscription
     * to this activity's lifecycle.
     */
    fun getCity() {
        val map = HashMap<String, String>()
        map["DICTIONARIES_ID"] = "1"
        requestDataPost(107, IMain::class.java, "getDictList4Xzqy", "DICTIONARIES_ID", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result = data as CommonListResult<CityEntity>
                Observable.create(ObservableOnSubscribe<CommonListResult<CityEntity>> {
                    it.onNext(result)
                }).compose(this@CustomerNewTransferRestaurantActivity.bindToLifecycle())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result ->
                            parseCity(result)
                        }

            }
        })
    }


    /**
     * Turns the three-level dictionary into the picker's parallel lists: options2Items[i] holds
     * the cities of province i, and options3Items[i][c] holds the districts of city c in that
     * province. For one province with two cities, where the first has three districts and the
     * second none, the sizes are 1, [2] and [[3, 0]].
     */
    internal fun parseCity(respone: CommonListResult<CityEntity>) {
        val options1Items = ArrayList<CityIdEntity>()
        val options2Items = ArrayList<ArrayList<CityIdEntity>>()
        val options3Items = ArrayList<ArrayList<ArrayList<CityIdEntity>>>()
        val provinceNum = respone.list.size
        for (i in 0 until provinceNum) {
            val provinceTitle = respone.list[i]
            options1Items.add(CityIdEntity(provinceTitle.dictionaries_ID, provinceTitle.name))
            val CityList = ArrayList<CityIdEntity>()
            val provinceAreaList = ArrayList<ArrayList<CityIdEntity>>()
            val citynumber = provinceTitle.subDict.size
            for (c in 0 until citynumber) {
                val cityName = provinceTitle.subDict[c]
                CityList.add(CityIdEntity(cityName.dictionaries_ID, cityName.name))
                val cityAreaList = ArrayList<CityIdEntity>()
                val areasize = cityName.subDict.size
                for (ara in 0 until areasize) {
                    val areaName = cityName.subDict[ara]
                    cityAreaList.add(CityIdEntity(areaName.dictionaries_ID, areaName.name))
                }
                provinceAreaList.add(cityAreaList)
            }
            options2Items.add(CityList)
            options3Items.add(provinceAreaList)
        }
        LogUtil.logD("CITY", "options1Items ${options1Items.size},options2Items ${options2Items.size},options3Items ${options3Items.size}")
        optionsPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                val tx = options1Items[options1].name
                mProvinceId = options1Items[options1].id
                // getOrNull covers provinces with no cities: the city name becomes an empty string
                // and mCityId becomes null.
                mCityName = options2Items[options1].getOrNull(option2)?.name ?: ""
                mCityId = options2Items[options1].getOrNull(option2)?.id
                var tx2: String? = null
                // Cleared before the bounds check, so a district from an earlier choice never
                // survives a new choice that has none.
                mDistrictId = null
                if (options3Items.size > options1 && options3Items[options1].size > option2 && options3Items[options1][option2].size > options3) {
                    tx2 = options3Items[options1][option2][options3].name
                    mDistrictId = options3Items[options1][option2][options3].id
                }
                // The label reads province/city, or province/city/district when a district was
                // found.
                if (TextUtils.isEmpty(tx2)) {
                    findViewById<TextView>(R.id.select_location)?.setText(tx + "/" + mCityName)
                } else {
                    val tx = options1Items[options1].name + "/" + options2Items[options1][option2].name + "/" + tx2
                    findViewById<TextView>(R.id.select_location)?.setText(tx)
                }
            }
        }).setLayoutRes(R.layout.view_city_select, object : CustomListener {
            override fun customLayout(v: View) {
                // Captured while build() inflates the custom layout; the lines after build()
                // depend on this having run.
                currentCityPickerView = v
            }
        }).build<CityIdEntity>()

        val cb_lunar = currentCityPickerView.findViewById<TextView>(R.id.cb_lunar)
        cb_lunar.setText("选择地区")

        val ok = currentCityPickerView.findViewById<View>(R.id.tv_finish)
        // The picker itself is set as the finish view's click listener.
        ok.setOnClickListener(optionsPickerView)
        optionsPickerView.setPicker(options1Items, options2Items, options3Items)
        // Set last, so the select_location click opens the picker only once it has its data.
        isCityParsed = true
    }


    fun saveInventory() {
        if (mRestaurantEntity == null) {
            mHelper.toast("请选择商户", Toast.LENGTH_SHORT)
            return
        }
        if (mAppUserEntity == null) {
            mHelper.toast("请选择经办人", Toast.LENGTH_SHORT)
            return
        }
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.accountInfo
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        if (mRestaurantEntity?.RESTAURANT_ID != null) {
            map["CTID00"] = mRestaurantEntity?.RESTAURANT_ID!!
        }
        if (mAppUserEntity?.USER_ID != null) {
            map["JBR000"] = mAppUserEntity?.USER_ID!!
        }
        map["HSSL00"] = "10"
        map["PDSL00"] = "10"
        if (mRestaurantEntity?.DCSL00 != null) {
            map["YCSL00"] = mRestaurantEntity?.DCSL00!!
        }
        map["YKSL00"] = "10"
        requestDataPost(105, IMain::class.java, "saveInventoryInfo", "TOKEN", map)
        mHelper.showProgressDialog("提交中……")
    }

    fun initAddressSelector() {
    }

}
