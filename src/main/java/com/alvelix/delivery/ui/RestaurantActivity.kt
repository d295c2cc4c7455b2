/*
 * Shows the account's restaurants in groups keyed by each entity's SZM000 value, with a letter
 * index bar that jumps to a group and a slide-down filter that narrows the list by restaurant
 * name. onCustomCreate wires the views and registers with EventBus, initData then calls loadData,
 * and every list reply under request code 105 reaches onDataSuccess, which groups and sorts the
 * entities and hands them to both the adapter and the index bar. The filter stores a name in
 * mSearchResturantName that only refresh sends. Warning-update and new-restaurant events post
 * their own requests and then reload the list with the token alone.
 */
package com.alvelix.delivery.ui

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
import com.alvelix.delivery.biz.storage.AuthorityManager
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
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.adapter.RestaurantGroupAdapter
import com.alvelix.delivery.ui.widget.FilterRestuarantNameLayout
import com.alvelix.delivery.ui.widget.LetterIndexBar
import com.alvelix.delivery.ui.widget.LetterIndexFloat
import com.alvelix.delivery.common.ui.widget.observerscrollview.ScrollViewCallbacks
import com.alvelix.delivery.common.ui.widget.observerscrollview.ScrollState
import com.alvelix.delivery.ui.widget.pinnedheaderlistview.PinnedHeaderListView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RestaurantActivity : CustomLoadActivity<BaseRequest, RestaurantEntity>() {
    private var mPinnedHeaderListView: PinnedHeaderListView? = null
    private var mAdapter: RestaurantGroupAdapter? = null
    private var mLetterIndexBar: LetterIndexBar? = null
    private lateinit var mCustomLoadView: LoadView
    private var mLetterIndexFloat: LetterIndexFloat? = null
    /**
     * Null until the filter is applied; after that it keeps the last applied name, which refresh
     * sends on every later call, while loadData and the event-driven reloads never send it.
     */
    private var mSearchResturantName: String? = null

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    /**
     * Returns null because the list on screen is a PinnedHeaderListView that onDataSuccess fills
     * directly.
     */
    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    override fun getAdapter(): BindingAdapter<RestaurantEntity>? {
        return null
    }

    /**
     * Same API name that loadData, refresh and the event handlers pass explicitly to
     * requestDataPost.
     */
    override fun getApi(): String {
        return "getRestaurantList"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_restaurant_list
    }

    /**
     * Same key that every request here uses to carry the account token.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun initData() {
        super.initData()

        loadData()
    }

    /**
     * Reads the token from the AccountService found through ServiceFactory and posts it under
     * request code 105, so the reply is handled by the 105 branch of onDataSuccess.
     */
    fun loadData() {
        val map = HashMap<String, String>()


        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo

        val token = accountInfo.token

        map["TOKEN"] = token
        requestDataPost(105, IMain::class.java, "getRestaurantList", "TOKEN", map)
    }

    /**
     * Builds the same request as loadData, adding NAME00 only once a name has been applied, and
     * always adding ALLFLAG "1"; for an applied name "abc" the body is TOKEN, NAME00=abc and
     * ALLFLAG=1.
     */
    private fun refresh() {
        val map = HashMap<String, String>()


        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo

        val token = accountInfo.token

        map["TOKEN"] = token
        mSearchResturantName?.let { map["NAME00"] = it }

        map["ALLFLAG"] = "1"

        requestDataPost(105, IMain::class.java, "getRestaurantList", "TOKEN", map)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // Opens the name selector and marks the tab selected; hideAll clears that selection again.
        findViewById<TextView>(R.id.tab_filter).setOnClickListener {
            show(findViewById<FilterRestuarantNameLayout>(R.id.layout_status_selector))
            findViewById<TextView>(R.id.tab_filter).isSelected = true
        }

        // Tapping the dimmed mask outside the selector closes it without applying anything.
        findViewById<FrameLayout>(R.id.filter_mask_container).setOnClickListener {
            hideAll()
        }

        // Only the restaurant name is used; the driver and date arguments are ignored. The name is
        // stored before refresh so the new request includes it, and the panel is closed
        // afterwards.
        findViewById<FilterRestuarantNameLayout>(R.id.layout_status_selector).setOnApplyListener { driverCode, driverName, resturantName, startDate, endDate ->
            LogUtil.logD("FilterSearchLayout", "searchsearchsearch onApply")
            mSearchResturantName = resturantName
            refresh()
            hideAll()
        }


        findViewById<TextView>(R.id.back).setOnClickListener { finish() }

        mCustomLoadView = findViewById<View>(R.id.load_view) as LoadView

        // Opening the create screen is allowed when the role id is "1" or when authority entry 178
        // has MENU_ADD equal to 1; otherwise only a toast is shown.
        findViewById<Button>(R.id.new_restaurant).setOnClickListener {
            val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
            val accountInfo = account.accountInfo

            val roleId = accountInfo.getRoleId()

            if ((!TextUtils.isEmpty(roleId) && "1" == roleId) || AuthorityManager.getInstance().query(178).MENU_ADD == 1) {
                Nav.from(this).toUri("decor://main/create_restaurant")
            } else {
                ToastUtil.shortShow("无权限操作")
            }
        }

        mLetterIndexBar = findViewById<LetterIndexBar>(R.id.letter_index_bar)
        mLetterIndexBar!!.setOnTouchingLetterChangedListener(object : LetterIndexBar.OnLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // "#" always jumps to the first row and resets the bar to the same
                // half-transparent alpha set at startup.
                if ("#".equals(s, ignoreCase = true)) {
                    mPinnedHeaderListView!!.setSelection(0)
                    mLetterIndexBar!!.alpha = 0.5f
                    return
                }

                // getGroupPositionForChar returns -1 for a letter that has no group, and the selection
                // is left unchanged then; i is computed before that check, so getFlatPosition is
                // also called with -1.
                val position = mAdapter!!.getGroupPositionForChar(s[0].toInt())
                // One is added to the group's flat position before it is selected; a group whose
                // flat position is 7 is selected at row 8.
                val i = mAdapter!!.getFlatPosition(position) + 1

                if (position != -1) {
                    mPinnedHeaderListView!!.setSelection(i)
                }
            }
        })
        mLetterIndexBar!!.alpha = 0.5f
        mLetterIndexFloat = findViewById<View>(R.id.letter_index_float) as LetterIndexFloat

        mPinnedHeaderListView = findViewById<PinnedHeaderListView>(R.id.lv_restaurant_list)
        // The adapter is created here and receives its groups only in onDataSuccess, so the list
        // starts out empty.
        mAdapter = RestaurantGroupAdapter(this, false, true)
        mPinnedHeaderListView!!.setAdapter(mAdapter)

        mPinnedHeaderListView!!.setOnItemClickListener(object : PinnedHeaderListView.OnSectionItemClickListener() {
            override fun onSectionItemClick(adapterView: AdapterView<*>, view: View,
                                            section: Int, position: Int, data: Int,
                                            id: Long) {
                // Row taps are passed to the adapter with their section and row; header taps do
                // nothing.
                mAdapter!!.handleSectionItemClick(section, position)
            }

            override fun onSectionHeaderClick(adapterView: AdapterView<*>, view: View, section: Int, position: Int, id: Long) {}

            override fun onHeaderViewClick(adapterView: AdapterView<*>, view: View, headerPosition: Int, id: Long) {}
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
     * Returns early when the panel is already open, so a second tap does not restart the slide
     * animation.
     */
    private fun show(view: View) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        // 显示下拉列表前, 将其他已经展开的隐藏
        hideAll()
        // 将遮罩层显示出来
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.VISIBLE
        // 显示下拉列表
        view.visibility = View.VISIBLE
        // Measuring first gives measuredHeight a value before the panel has been laid out; without
        // this, the start offset would be zero and the panel would not slide.
        measureView(view)
        // The panel starts one full height above its place and slides down to 0; a panel 300 px
        // tall starts at -300.
        view.translationY = (-view.measuredHeight).toFloat()
        view.animate().translationY(0f).start()
    }

    /**
     * Hides the keyboard, clears the tab selection and hides both the mask and the selector; show
     * calls it first, so no earlier state remains open.
     */
    private fun hideAll() {
        KeyboardUtils.hideInputMethod(this)
        findViewById<TextView>(R.id.tab_filter).isSelected = false
        findViewById<FrameLayout>(R.id.filter_mask_container).visibility = View.GONE
        findViewById<FilterRestuarantNameLayout>(R.id.layout_status_selector).visibility = View.GONE
    }

    // Measures a view that has not been laid out yet, so its height is known before animating
    private fun measureView(view: View) {
        // Measures only when the view has no height yet; otherwise the values from its last layout
        // are kept. The bounds are the view's current width and the window's decor height.
        if (view.height <= 0) {
            val w = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val h = View.MeasureSpec.makeMeasureSpec(
                    window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(w, h)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCustomCreate, so the event handlers stop being called
        // once the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDataSuccess(requestCode: Int, paramObject: Any) {
        when (requestCode) {
            105 -> {
                val result = paramObject as CommonListResult<RestaurantEntity>
                val entities = result.list
                // With a null list, only the status changes: the adapter and the index bar keep
                // whatever they showed before. An empty list instead goes through the loop and
                // ends in NO_DATA further down.
                if (entities == null) {
                    // 显示无数据
                    mCustomLoadView.setStatus(LoadView.Status.NO_DATA)
                    return
                }

                // Groups in a single pass by scanning the letters seen so far. letters and
                // groupEntities are always appended together, so letters[j] and groupEntities[j]
                // refer to the same key.
                val groupEntities = ArrayList<RestaurantGroupEntity>()
                val letters = ArrayList<String>()
                var hasAdd = false

                var i = 0
                val size = entities.size
                while (i < size) {
                    hasAdd = false

                    var j = 0
                    val size1 = letters.size
                    while (j < size1) {
                        // The letter equal to this entity's SZM000 sets hasAdd, so the entity
                        // joins the group at index j, which is the group holding that key.
                        if (letters[j] == entities[i].SZM000) {
                            hasAdd = true
                            break
                        }
                        j++
                    }

                    // A new key adds its letter and a new group at the same index; for keys B, A,
                    // B this gives letters [B, A], group B holding the first and third entities,
                    // and group A holding the second.
                    if (!hasAdd) {
                        letters.add(entities[i].SZM000)
                        val groupEntity = RestaurantGroupEntity()
                        groupEntity.groupName = entities[i].SZM000
                        groupEntity.list = ArrayList()
                        groupEntity.list!!.add(entities[i])
                        groupEntities.add(groupEntity)
                    } else {
                        // j is the index where the scan stopped, which is valid only because of
                        // the alignment kept by the branch above.
                        val entity = groupEntities[j]
                        entity.list!!.add(entities[i])
                    }
                    i++
                }

                //排序
                Collections.sort(groupEntities) { o1, o2 -> o1.groupName.compareTo(o2.groupName) }


                // Letters are sorted with the same comparison; because each groupName equals its
                // letter, both lists end up in the same order.
                Collections.sort(letters) { o1, o2 -> o1.compareTo(o2) }

                if (groupEntities.size > 0) {
                    mCustomLoadView.setStatus(LoadView.Status.HAS_DATA)
                } else {
                    mCustomLoadView.setStatus(LoadView.Status.NO_DATA)
                }

                // The bar receives only the keys that occur in the data, so it can only offer
                // letters that have a group.
                mLetterIndexBar!!.setLetters(letters, true)
                mLetterIndexBar!!.setLetterIndexFloat(mLetterIndexFloat)

                mAdapter!!.setData(groupEntities)
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onDataError(requestCode: Int, paramObject: Any) {
        when (requestCode) {
            // Only request 105 is handled; the list and the index bar keep their earlier content
            // and only the load view shows the error.
            105 -> mCustomLoadView.setStatus(LoadView.Status.ERROR)
        }
    }

    /**
     * Each warning field goes into the body only when the event, its warningEntity and that field
     * are all non-null; TOKEN is always sent. The progress dialog opened below is closed in both
     * callbacks.
     */
    @Subscribe
    fun onEvent(event: SetWarningEvent?) {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo

        val token = accountInfo.token
        mHelper.showProgressDialog("更新预警中……")

        val body = HashMap<String, String>()
        if (event != null && event.restaurantId != null) {
            body["RESTAURANT_ID"] = event.restaurantId
        }
        if (event != null && event.warningEntity != null && event.warningEntity.warningMin != null) {
            body["ZXDCBJ"] = event.warningEntity.warningMin
        }
        if (event != null && event.warningEntity != null && event.warningEntity.warningMax != null) {
            body["ZDDCBJ"] = event.warningEntity.warningMax
        }
        if (event != null && event.warningEntity != null && event.warningEntity.warningDays != null) {
            body["WPSTS0"] = event.warningEntity.warningDays
        }

        body["TOKEN"] = token

        // Uses its own callback object, so success and failure are reported here and not through
        // onDataError.
        requestDataPost(105, IMain::class.java, "updateRestaurantYjInfo", "TOKEN", body, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                showCustomToast("更新预警成功")


                val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                val accountInfo = account.accountInfo
                val token = accountInfo.token

                val map = HashMap<String, String>()
                map["TOKEN"] = token

                // The reload after a successful update sends only the token, without the applied
                // name or ALLFLAG.
                requestDataPost(105, IMain::class.java, "getRestaurantList", "TOKEN", map)
            }

            override fun onDataError(requestCode: Int, data: Any?) {
                mHelper.dismissProgressDialog()
                showCustomToast("更新预警失败")
            }
        })
    }

    /**
     * Reloads the list with the token alone whenever a NewRestaurantEvent is posted while the
     * activity is registered.
     */
    @Subscribe
    fun onEvent(event: NewRestaurantEvent) {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        // The grouped list is drawn from request 105's reply (the loader has no adapter here).
        requestDataPost(105, IMain::class.java, "getRestaurantList", "TOKEN", map)
    }
}
