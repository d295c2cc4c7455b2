/*
 * Loads the restaurant list with a POST request under code 105, groups the rows by their SZM000
 * value into sorted sections, and shows them in a pinned-header list with a side letter index. A
 * filter panel slides down over a mask, and applying it stores a name and route that refresh()
 * adds to the next request. EventBus events for a warning update or a new restaurant send further
 * requests, and every list reply under code 105 ends in onDataSuccess, which rebuilds the groups,
 * the letter bar and the adapter. The activity registers with EventBus in onCustomCreate and
 * unregisters in onDestroy.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.RestaurantGroupEntity
import com.alvelix.delivery.bean.even.NewRestaurantEvent
import com.alvelix.delivery.bean.even.SetWarningEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.adapter.RestaurantGroupAdapter
import com.alvelix.delivery.ui.widget.FilterRestuarantLayout
import com.alvelix.delivery.ui.widget.LetterIndexBar
import com.alvelix.delivery.ui.widget.LetterIndexFloat
import com.alvelix.delivery.common.ui.widget.observerscrollview.ScrollState
import com.alvelix.delivery.common.ui.widget.observerscrollview.ScrollViewCallbacks
import com.alvelix.delivery.ui.widget.pinnedheaderlistview.PinnedHeaderListView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * getAdapter and getRecyclerView both return null, so the list is drawn by this class's own
 * PinnedHeaderListView and adapter rather than by the base loader's list.
 */
class RestaurantSearchableActivity : CustomLoadActivity<BaseRequest, RestaurantEntity>() {

    /**
     * Set in parseUri from the "__loading_id__" query parameter; when the uri or the parameter is
     * null, Kotlin's toString turns it into the text "null". It must be set before onCustomCreate
     * builds the adapter, because reading an unset lateinit throws.
     */
    private lateinit var mLoadingId: String
    private var mAdapter: RestaurantGroupAdapter? = null
    private var mLetterIndexBar: LetterIndexBar? = null
    private var mLetterIndexFloat: LetterIndexFloat? = null
    private var mPinnedHeaderListView: PinnedHeaderListView? = null
    private lateinit var mCustomLoadView: LoadView

    /**
     * Filter values from the panel's last apply; refresh() sends each one only while it is
     * non-null, so an empty string is still sent.
     */
    private var mSearchResturantName: String? = null
    private var mRountId: String? = null

    override fun getRequestClazz(): Class<out Any> {
        return IMain::class.java
    }

    /**
     * Runs the base setup first, then asks for the unfiltered list.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    override fun parseUri(uri: Uri?) {
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    /**
     * Reads the token from the account service and sends it with ALLFLAG "1". Request code 105
     * sends the reply to onDataSuccess or onDataError below.
     */
    fun loadData() {
        val para = HashMap<String, String>()
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val account = service.getAccountInfo()
        para.put("TOKEN", account.getToken())
        para.put("ALLFLAG", "1")
        requestDataPost(
            105,
            IMain::class.java,
            "getRestaurantList",
            "TOKEN",
            para
        )
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // Opens the filter panel and marks the tab selected; hideAll() is the only place that
        // clears that state.
        findViewById<TextView>(R.id.tab_filter).setOnClickListener {
            val showView = findViewById<FilterRestuarantLayout>(R.id.layout_status_selector)
            show(showView)
            val textView = findViewById<TextView>(R.id.tab_filter)
            textView.isSelected = true
        }
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener {
            hideAll()
        }
        // Of the panel's values, only the name and route are kept; the driver id and the two dates
        // are ignored. The new request is sent before the panel is hidden.
        findViewById<FilterRestuarantLayout>(R.id.layout_status_selector).setOnApplyListener(object :
            FilterRestuarantLayout.OnApplyListener {
            override fun onApply(
                driverId: String?,
                rountId: String?,
                restaurantName: String?,
                tvStartDate: String?,
                tvEndDate: String?
            ) {
                LogUtil.logD("FilterSearchLayout", "searchsearchsearch onApply")
                mSearchResturantName = restaurantName
                mRountId = rountId
                refresh()
                hideAll()
            }
        })

        findViewById<TextView>(R.id.back).setOnClickListener {
            finish()
        }

        mCustomLoadView = findViewById(R.id.load_view)
        
        val newRestaurant = findViewById<Button>(R.id.new_restaurant)
        newRestaurant.setOnClickListener {
            Nav.from(this).toUri("decor://main/create_restaurant")
        }

        mLetterIndexBar = findViewById(R.id.letter_index_bar)
        // "#" jumps to the top of the list. Any other letter is turned into its character code,
        // for example "B" gives 66, which is then mapped to a group and to that group's flat
        // position. The list scrolls to one past that position, and only when the group exists
        // (position != -1).
        mLetterIndexBar!!.setOnTouchingLetterChangedListener(object : LetterIndexBar.OnLetterChangedListener{
            override fun onTouchingLetterChanged(s: String) {
                if ("#".equals(s, ignoreCase = true)) {
                    mPinnedHeaderListView!!.setSelection(0)
                    mLetterIndexBar!!.alpha = 0.5f
                } else {
                    val position: Int = mAdapter!!.getGroupPositionForChar(s[0].toInt())
                    val index = mAdapter!!.getFlatPosition(position)
                    if (position != -1) {
                        mPinnedHeaderListView!!.setSelection(index + 1)
                    }
                }
            }
        })
        // The bar starts half-transparent, and touching "#" sets the same value again.
        mLetterIndexBar!!.alpha = 0.5f
        mLetterIndexFloat = findViewById<View>(R.id.letter_index_float) as LetterIndexFloat
        mPinnedHeaderListView = findViewById(R.id.lv_restaurant_list)
        // Built with mLoadingId, which parseUri must already have set.
        mAdapter = RestaurantGroupAdapter(this, true, mLoadingId)
        mPinnedHeaderListView!!.setAdapter(mAdapter)
        // Only taps on items inside a section are handled: the adapter gets the section index and
        // the position within it. Taps on section headers and the header view do nothing.
        mPinnedHeaderListView!!.setOnItemClickListener(object : PinnedHeaderListView.OnSectionItemClickListener(){
            override fun onSectionItemClick(adapterView: AdapterView<*>, view: View, section: Int, position: Int, flatPosition: Int, id: Long) {
                mAdapter!!.handleSectionItemClick(section, position)
            }

            override fun onHeaderViewClick(adapterView: AdapterView<*>, view: View, section: Int, id: Long) {}
            override fun onSectionHeaderClick(adapterView: AdapterView<*>, view: View, section: Int, position: Int, id: Long) {}
        })
        mPinnedHeaderListView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })
        mPinnedHeaderListView!!.setScrollViewCallbacks(object : ScrollViewCallbacks {
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}
            override fun onDownMotionEvent() {}
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {}
        })

    }

    /**
     * Same request as loadData, plus the stored name and route when they are set. The reply is
     * handled by onDataSuccess like any other code 105 reply.
     */
    private fun refresh() {
        val para = HashMap<String, String>()
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val account = service.getAccountInfo()
        para.put("TOKEN", account.getToken())
        if (mSearchResturantName != null) {
            para.put("NAME00", mSearchResturantName!!)
        }
        if (mRountId != null) {
            para.put("ROUTE0", mRountId!!)
        }
        para.put("ALLFLAG", "1")
        requestDataPost(
            105,
            IMain::class.java,
            "getRestaurantList",
            "TOKEN",
            para
        )
    }

    /**
     * Returns early when the panel is already shown, so a second tap does not restart the
     * animation. Otherwise it closes everything, shows the mask, and slides the panel in from
     * above. For example, a measured height of 300 px starts it at translationY -300 and animates
     * it to 0.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }

        hideAll()
        findViewById<FrameLayout>(R.id.filter_mask_container).setVisibility(View.VISIBLE)
        view.setVisibility(View.VISIBLE)
        measureView(view)
        view.translationY = -view.measuredHeight.toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Closes instantly with no animation. It also hides the keyboard, which the panel's name field
     * may have opened.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).setSelected(false)
        findViewById<FrameLayout>(R.id.filter_mask_container).setVisibility(View.GONE)
        findViewById<FilterRestuarantLayout>(R.id.layout_status_selector).setVisibility(View.GONE)
    }

    /**
     * A panel that has not been laid out yet (height 0, for example while it was GONE) has no
     * measured height, so it is measured here. The width is capped at its current width and the
     * height at the window decor view's height.
     */
    private fun measureView(view: View) {
        if (view.height <= 0) {
            val windowManager = window
            val display = windowManager.decorView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.AT_MOST
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                display.height,
                View.MeasureSpec.AT_MOST
            )
            view.measure(widthSpec, heightSpec)
        }
    }

    /**
     * Unregistering keeps EventBus from delivering events to the finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null list sets NO_DATA and leaves the adapter's earlier data in place. Otherwise each
     * restaurant is put into a group by a linear search of the letters collected so far. For
     * example, SZM000 values "B","A","B" give letters [B,A] and groups B = {1st, 3rd}, A = {2nd}.
     */
    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        if (requestCode == 105) {
            val result = paramObject as CommonListResult<RestaurantEntity>
            if (result.list == null) {
                mCustomLoadView.setStatus(LoadView.Status.NO_DATA)
                return
            }
            val restaurantGroupList = ArrayList<RestaurantGroupEntity>()
            val lettersList = ArrayList<String>()
            for (i in 0 until result.list.size) {
                var isContain = false
                var id = 0
                for (j in 0 until lettersList.size) {
                    // A letter already in the list, or an empty entry when this restaurant's
                    // letter is empty too, sends this
                    // restaurant into the group at index j; since groups and letters are appended
                    // together, j matches in both lists.
                    if ((TextUtils.isEmpty(lettersList.get(j)) && TextUtils.isEmpty(result.list[i].SZM000)) || (lettersList.get(j) == result.list[i].SZM000)) {
                        isContain = true
                        id = j
                        break
                    }
                }
                if (!isContain) {
                    lettersList.add(result.list[i].SZM000)
                    val restaurantGroupEntity = RestaurantGroupEntity()
                    restaurantGroupEntity.groupName = result.list[i].SZM000
                    restaurantGroupEntity.list = ArrayList()
                    restaurantGroupEntity.list.add(result.list[i])
                    restaurantGroupList.add(restaurantGroupEntity)
                } else {
                    restaurantGroupList[id].list.add(result.list[i])
                }
            }
            // Both lists are sorted by the same string order, so after sorting, letter k still
            // names group k. With the example above, both become A, B.
            Collections.sort(restaurantGroupList, Comparator<RestaurantGroupEntity> { o1, o2 -> o1.groupName.compareTo(o2.groupName) })
            Collections.sort(lettersList, Comparator<String> { o1, o2 -> o1.compareTo(o2) })
            // An empty reply still goes on to set an empty letter bar and empty adapter data after
            // showing NO_DATA.
            if (restaurantGroupList.size > 0) {
                mCustomLoadView.setStatus(LoadView.Status.HAS_DATA)
            } else {
                mCustomLoadView.setStatus(LoadView.Status.NO_DATA)
            }
            mLetterIndexBar!!.setLetters(lettersList, true)
            mLetterIndexBar!!.setLetterIndexFloat(mLetterIndexFloat)
            mAdapter!!.setData(restaurantGroupList)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Failures of other request codes do not change the load view.
     */
    override fun onDataError(requestCode: Int, paramObject: Any) {
        if (requestCode == 105) {
            mCustomLoadView.setStatus(LoadView.Status.ERROR)
        }
    }

    /**
     * Only non-null fields of the event are added to the request. The reply goes to the callback
     * object passed in, which closes the progress dialog on both success and failure. On success
     * it reloads the list with a request that sends only the token, with no ALLFLAG and no filter,
     * using the same call form as loadData, so the new rows arrive at onDataSuccess.
     */
    @Subscribe
    public fun onEvent(even : SetWarningEvent?) {
        val service = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
        val account = (service as AccountService).getAccountInfo()
        val token = account.getToken()
        mHelper.showProgressDialog("更新预警中……")
        val map = HashMap<String, String>()
        map.put("TOKEN", token)
        even?.restaurantId?.let { map.put("RESTAURANT_ID", it) }
        even?.warningEntity?.warningMin?.let { map.put("ZXDCBJ", it) }
        even?.warningEntity?.warningMax?.let { map.put("ZDDCBJ", it) }
        even?.warningEntity?.warningDays?.let { map.put("WPSTS0", it) }
        requestDataPost(
            105,
            IMain::class.java,
            "updateRestaurantYjInfo",
            "TOKEN",
            map,
            object : RequestCallbackAdapter() {
                override fun onDataSuccess(requestCode: Int, data: Any?) {
                    mHelper.dismissProgressDialog()
                    showCustomToast("更新预警成功")
                    val service = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
                    val account = (service as AccountService).getAccountInfo()
                    val token = account.getToken()
                    val map = HashMap<String, String>()
                    map.put("TOKEN", token)
                    requestDataPost(
                        105,
                        IMain::class.java,
                        "getRestaurantList",
                        "TOKEN",
                        map
                    )
                }

                override fun onDataError(requestCode: Int, data: Any?) {
                    mHelper.dismissProgressDialog()
                    showCustomToast("更新预警失败")
                }
            })
    }

    /**
     * A newly created restaurant reloads the grouped list, which is drawn from request 105's reply
     * (the loader has no adapter here).
     */
    @Subscribe
    public fun onEvent(newRestaurantEvent: NewRestaurantEvent) {
        // Sends the same parameters as loadData, so any stored name or route filter is left out of
        // this reload.
        val service = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
        val account = (service as AccountService).getAccountInfo()
        val token = account.getToken()
        val map = HashMap<String, String>()
        map.put("TOKEN", token)
        map.put("ALLFLAG", "1")
        requestDataPost(105, IMain::class.java, "getRestaurantList", "TOKEN", map)
    }

    override fun getAdapter(): BindingAdapter<RestaurantEntity>? {
        return null
    }

    /**
     * Matches the API name and signing parameter name that every explicit list request in this
     * class passes to requestDataPost.
     */
    override fun getApi(): String {
        return "getRestaurantList"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_restaurant_searchable_list
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return null
    }
}
