/*
 * Lets the user search for places by keyword within one city, see them on a Baidu map and in a
 * list, and send one back as the chosen address. The city comes from the launching Uri in
 * parseUri. The search button starts a POI city search; the results arrive in onGetPoiResult,
 * which draws them as a map overlay and fills AddressAdapter with AddressEntity rows. Tapping a
 * row sets mAddressEntity and moves a single marker to it, and confirm posts that entity as a
 * LatlngEvent over EventBus and closes. The MapView lifecycle calls and the PoiSearch release
 * happen in onResume, onPause and onDestroy.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.overlayutil.PoiOverlay
import com.baidu.mapapi.search.core.SearchResult.ERRORNO
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.LatlngEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.base.CustomActivity
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

/**
 * description：地址搜索页面
 *
 * @package com.alvelix.delivery.ui
 */
class MapAddressActivity : CustomActivity(), OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private val TAG = "MapAddressActivity"
    /**
     * Must be set by parseUri before the search button is used, because reading an unset lateinit
     * property throws.
     */
    private lateinit var mCityName: String
    private var mPoiSearch: PoiSearch? = null
    private var mBaiduMap: BaiduMap? = null
    private var sugAdapter: ArrayAdapter<String>? = null
    private var keyWorldsView: AutoCompleteTextView? = null
    private var latlng: LatLng? = null
    private var load_Index: Int = 0
    lateinit var mAdapter: AddressAdapter
    /**
     * The row currently chosen in the list. It is null until a row is tapped, and confirm refuses
     * to finish while it is null.
     */
    var mAddressEntity: AddressEntity? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_map_address
    }

    override fun parseUri(uri: Uri?) {
        // When the Uri or the parameter is missing, calling toString on null gives the literal
        // text "null", and that becomes the city searched in.
        mCityName = uri?.getQueryParameter("__city__").toString()
    }

    override fun onCustomCreate(bundle: Bundle?) {

        // The map may be null if the view is not found, which is why every later map call is
        // safe-called.
        mBaiduMap = findViewById<MapView>(R.id.map_view)?.map
        //卫星地图
        mBaiduMap?.setMapType(BaiduMap.MAP_TYPE_SATELLITE)


        // Drop-down entries for the input box. They are refilled only by onGetSuggestionResult.
        sugAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line)
        findViewById<AutoCompleteTextView>(R.id.search_input)?.setAdapter(sugAdapter)


        //普通地图
        mBaiduMap?.setMapType(BaiduMap.MAP_TYPE_NORMAL)

        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance()
        // Registers this activity so that city-search and detail-search answers reach
        // onGetPoiResult and the onGetPoiDetailResult overloads.
        mPoiSearch?.setOnGetPoiSearchResultListener(this)


        findViewById<ImageView>(R.id.do_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val input = findViewById<AutoCompleteTextView>(R.id.search_input).text
                // Blank input shows a toast instead of searching, so no progress dialog is left
                // open.
                if (!TextUtils.isEmpty(input)) {
                    // This dialog is dismissed when onGetPoiResult runs.
                    mHelper.showProgressDialog("搜索中……")
                    // Only the first page of results is requested.
                    mPoiSearch?.searchInCity(
                        PoiCitySearchOption()
                            .city(mCityName)
                            .keyword(input.toString())
                            .pageNum(0)
                    )
                } else {
                    mHelper.toast("请输入关键字", 0)
                }
            }
        })


        // The result list stays hidden until a search returns at least one place.
        findViewById<FrameLayout>(R.id.address_list_layout).visibility = View.GONE

        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var event: LatlngEvent = LatlngEvent();
                // Only a selection made from the list counts here; tapping a map marker moves the
                // view but does not set mAddressEntity.
                if (null != mAddressEntity) {
                    event.name = mAddressEntity?.restaurantName!!
                    event.address = mAddressEntity?.restaurantAddress!!
                    event.location = mAddressEntity?.location!!
                    // The event goes to any EventBus subscribers before the screen closes.
                    EventBus.getDefault().post(event)
                    finish()
                } else {
                    mHelper.toast("请搜索地址", 0)
                }

            }
        })


        initRecycler()
    }


    /**
     * 初始化地址RecyclerView
     */
    fun initRecycler() {
        // The adapter starts with no data; onGetPoiResult supplies the rows later.
        mAdapter = AddressAdapter(null, R.layout.recycler_item_address)
        findViewById<RecyclerView>(R.id.address_list)?.adapter = mAdapter
        findViewById<RecyclerView>(R.id.address_list)?.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnClickEventListener(object : BindingAdapter.OnClickEventListener<Any> {
            override fun onClick(
                index: Int,
                code: Int,
                tag: String?,
                params: HashMap<String, String>?,
                item: Any?
            ) {
                // Clears the flag on the previous row so that only one row is marked selected at a
                // time.
                if (null != mAddressEntity) {
                    mAddressEntity?.selected = false
                }
                LogUtil.logD(TAG, "setOnClickEventListener")
                // If the tapped item is null, the entity becomes null and no marker is drawn.
                mAddressEntity = item as AddressEntity?;

                mAddressEntity?.selected = true;

                if (null != mAddressEntity) {
                    // Clearing removes the search overlay too, leaving only the chosen place's
                    // marker. The zoom here is 12, while a marker tap zooms to 18.
                    mBaiduMap?.clear()
                    var bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location_pos)
                    val option: OverlayOptions = MarkerOptions()
                        .position(mAddressEntity?.location)
                        .icon(bitmap)
                    //在地图上添加Marker，并显示
                    mBaiduMap?.addOverlay(option)
                    //定义地图状态
                    var mMapStatus = MapStatus.Builder()
                        .target(mAddressEntity?.location)
                        .zoom(12f)
                        .build();
                    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    var mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    //改变地图状态
                    mBaiduMap?.setMapStatus(mMapStatusUpdate);
                }

            }
        })
    }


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
        //释放poi检索实例
        mPoiSearch?.destroy()
        findViewById<MapView>(R.id.map_view)?.onDestroy()
    }

    /**
     * 获取sug检索结果
     * @param res SuggestionResult
     */
    override fun onGetSuggestionResult(res: SuggestionResult?) {
        // A null answer leaves the current drop-down entries untouched.
        if (res == null || res.getAllSuggestions() == null) {
            return
        }
        sugAdapter?.clear()
        for (info in res.getAllSuggestions()) {
            // Suggestions with a null key are skipped, so the list can be shorter than the answer.
            if (info.key != null) sugAdapter?.add(info.key)
        }
        sugAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取POI搜索结果
     * @param result PoiResult
     */
    override fun onGetPoiResult(result: PoiResult?) {
        LogUtil.logD(TAG, "onGetPoiResult")
        mHelper?.dismissProgressDialog()

        // A null or not-found result clears the list and shows the no-data image, but it does not
        // hide the list container.
        if (result == null || result.error == ERRORNO.RESULT_NOT_FOUND) {
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
            mHelper.toast("未搜索到地址", 0)
            mAdapter.clear()
            return
        }

        LogUtil.logD(TAG, "p0.error " + result.error)

        if (result.error == ERRORNO.NO_ERROR) {
            mBaiduMap?.clear()
            // The overlay is built only when the map exists; otherwise the calls that follow are
            // skipped.
            val overlay = mBaiduMap?.let { MyPoiOverlay(it) }


            // Setting the overlay as the marker-click listener routes marker taps to
            // MyPoiOverlay.onPoiClick.
            mBaiduMap?.setOnMarkerClickListener(overlay)
            overlay?.setData(result)
            overlay?.addToMap()
            overlay?.zoomToSpan()

            var list = ArrayList<AddressEntity>()
            // Each POI becomes one AddressEntity with its name, address and location, kept in the
            // order of the search answer.
            for (i in 0 until result.getAllPoi().size) {
                var data = AddressEntity()
                var poi = result.getAllPoi().get(i)
                data.restaurantName = poi.name
                data.restaurantAddress = poi.address
                data.location = poi.location;
                list.add(data)
            }
            // Replaces the list contents with this search's rows.
            mAdapter.setData(list)

            // For example, an answer with three POIs shows the list and hides the no-data image.
            // An answer with zero POIs shows the image and a toast and leaves the list container
            // as it was.
            if (list.size > 0) {
                findViewById<FrameLayout>(R.id.address_list_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.no_data).visibility = View.GONE

            } else {
                findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
                mHelper.toast("未搜索到地址", 0)
            }

            return
        } else if (result.error == ERRORNO.AMBIGUOUS_KEYWORD) {
            // An ambiguous keyword, like any other error code, returns without changing the list;
            // the progress dialog has already been dismissed above.
            return
        }
    }

    /**
     * 地点Poi详情查询
     * @param result PoiDetailResult
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
        LogUtil.logD(TAG, "onGetPoiDetailResult")
        // A null result makes result?.error null, which is not NO_ERROR, so the not-found toast is
        // shown.
        if (result?.error != ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(this, "成功，查看详情页面", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * This detail callback only logs.
     */
    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        LogUtil.logD(TAG, "onGetPoiDetailResult")
    }

    /**
     * Indoor results are ignored.
     */
    override fun onGetPoiIndoorResult(res: PoiIndoorResult?) {

    }

    /**
     * 定义PoiOverlay的子类
     */
    private inner class MyPoiOverlay(baiduMap: BaiduMap) : PoiOverlay(baiduMap) {

        /**
         * 覆盖物被点击回调
         * @param index Int 覆盖物索引
         * @return Boolean 是否处理了该点击事件
         */
        override fun onPoiClick(index: Int): Boolean {
            // The parent handling runs first, before this method clears the map and draws its own
            // marker.
            super.onPoiClick(index)
            LogUtil.logD(TAG, "onPoiClick")
            // Clearing removes the overlay's markers, but getPoiResult still holds the data, so
            // the index below stays valid.
            mBaiduMap?.clear()
            // The index is the marker's position in the result's POI list.
            var data = getPoiResult().getAllPoi().get(index)

            // 转换位图描述
            var bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_pos)
            //在地图上添加Marker，并显示
            val option: OverlayOptions = MarkerOptions()
                .position(data.location)
                .icon(bitmap)
            mBaiduMap?.addOverlay(option)

            //定义地图状态
            var mMapStatus = MapStatus.Builder()
                .target(data.location)
                .zoom(18f)
                .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            var mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap?.setMapStatus(mMapStatusUpdate);

            // A detail search is started only for POIs with catering details; its answer comes
            // back through the detail callbacks as a toast.
            if (data.hasCaterDetails) {
                mPoiSearch?.searchPoiDetail(
                    PoiDetailSearchOption()
                        .poiUid(data.uid)
                )
            }
            // Returning true marks the marker tap as handled.
            return true
        }
    }

    /**
     * One list row. Its three lateinit fields throw if read before they are set; onGetPoiResult
     * sets all three. The selected flag comes from ViewModel.
     */
    class AddressEntity : ViewModel() {
        lateinit var restaurantName: String
        lateinit var restaurantAddress: String
        lateinit var location: LatLng
    }

    /**
     * Binds AddressEntity rows to the given item layout through BindingAdapter.
     */
    class AddressAdapter(paramList: ArrayList<AddressEntity>?, layoutId: Int) :
        BindingAdapter<AddressEntity>(paramList, layoutId)


}
