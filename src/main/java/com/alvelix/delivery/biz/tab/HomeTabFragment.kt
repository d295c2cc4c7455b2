/*
 * Shows a delivery driver's home tab: a list of transports fetched through the base class's
 * `loader`, and a header bound to a `DriverEntity` that a separate company-info request fills in.
 * `createView` builds the views, wires the recycler and the category strip, and registers with
 * EventBus. `initData` then creates `mDriverEntity` and starts the first load. Login and
 * finished-delivery events re-run the list request with the same three parameters. The loader's
 * result callbacks funnel into `updateUI`, which sends one local broadcast the first time any
 * result, empty result or error arrives.
 */
package com.alvelix.delivery.biz.tab

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CompanyEntity
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.databinding.FragmentTabHomeBinding
import com.alvelix.delivery.ui.adapter.TransportAdapter
import com.alvelix.delivery.ui.widget.HorizontalElementView
import com.alvelix.delivery.ui.widget.TextImageBean
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeTabFragment : CustomLoadFragment<BaseRequest, TransportEntity>(), XRecyclerView.LoadingListener {
    lateinit var mBinding: FragmentTabHomeBinding
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mAdapter: TransportAdapter
    lateinit var mDriverEntity: DriverEntity
    val TAG = HomeTabFragment::class.simpleName
    lateinit var load_view: LoadView
    lateinit var mMallList: ScrollView
    lateinit var delivery_item: View
    /**
     * Cleared by the first `updateUI` call and never set back, so the broadcast fires once per
     * fragment instance.
     */
    var mFirstUpdate = true

    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getApi(): String? {
        return "getTransportList"
    }

    /**
     * Matches the `TOKEN` key that every parameter map built in this class carries.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun isLoadViewEnable(): Boolean {
        return false
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<TransportEntity>? {
        return mAdapter
    }

    /**
     * Pull-to-refresh does nothing; the list is only reloaded by `onUserTab` and the two EventBus
     * handlers.
     */
    override fun onRefresh() {}

    /**
     * Builds the same parameters as `loadData` but calls `refresh` instead of `load`. If `loader`
     * is null, no list request is made, yet the company info is still fetched.
     */
    override fun onUserTab() {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        map["PSZT00"] = "2"
        map["SHZT00"] = "1"
        loader?.refresh(map)
        getCompanyInfo()
    }

    override fun onReturn() {}

    /**
     * `loadMore` is empty, so scrolling to the end never requests another page.
     */
    override fun onLoadMore() {
        loadMore()
    }

    override fun onNoData() {
        mDriverEntity.orderNum = 0
        updateUI()
    }

    override fun onError() {
        updateUI()
    }

    /**
     * The order count is the size of the returned list, for example 3 for a three-item list, or 0
     * when the result or its list is null.
     */
    override fun onHasData(data: CommonListResult<TransportEntity>?) {
        updateUI()
        mDriverEntity.orderNum = data?.list?.size ?: 0
    }

    override fun getLoadView(): LoadView {
        return load_view
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Creates a new `DriverEntity` on every call and binds it to the layout, replacing any earlier
     * one. This must run before `getCompanyInfo`'s callback or `loginEvent`, since both write to
     * `mDriverEntity`. The filter values PSZT00 = 2 and SHZT00 = 1 are sent as strings.
     */
    fun loadData() {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        val token = accountInfo.token
        mDriverEntity = DriverEntity()
        mDriverEntity.driverName = accountInfo.realname
        mBinding.setDriverEntity(mDriverEntity)
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        map["PSZT00"] = "2"
        map["SHZT00"] = "1"
        loader?.load(map)
        getCompanyInfo()
    }

    /**
     * 加载布局的入口
     *
     * @param inflater
     * @param container
     * @return
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_tab_home, container, false) as FragmentTabHomeBinding
        var rootView = mBinding.root
        LogUtil.logD("SLOWSLOW", "createView 1")
        // The !! throws if the layout has no recycler_view, which fails early instead of leaving
        // the lateinit unset.
        mRecyclerView = rootView?.findViewById<XRecyclerView>(R.id.recycler_view)!!
        mBinding.waitDelivery.setOnClickListener {
            Nav.from(activity).toUri("decor://main/order_list")
        }
        // Needs `mRecyclerView` to be assigned first, since `initRecyclerView` configures it.
        initRecyclerView()

        load_view = rootView.findViewById(R.id.load_view)

        LogUtil.logD("SLOWSLOW", "createView 2")
        // Paired with `unregister` in `onDestroyView`, so the subscriptions last only while the
        // view exists.
        EventBus.getDefault().register(this)
        mMallList = rootView.findViewById(R.id.mall_list)
        // Every use of `delivery_shop` below is guarded, so a layout without this view simply
        // shows no categories.
        val delivery_shop = rootView?.findViewById<HorizontalElementView<TextImageBean>>(R.id.delivery_shop)
        // The order of items in this list is the order of the positions handled in the click
        // listener below. Reordering one without the other sends a tap to the wrong product list.
        val drawables = ArrayList<TextImageBean>()
        val textImageBean1 = TextImageBean(R.drawable.ic_home_1, "洗碗设备")
        drawables.add(textImageBean1)

        val textImageBean9 = TextImageBean(R.drawable.ic_home_2, "耗材设备")
        drawables.add(textImageBean9)

        val textImageBean10 = TextImageBean(R.drawable.ic_home_3, "生物质颗粒")
        drawables.add(textImageBean10)

        val textImageBean11 = TextImageBean(R.drawable.ic_home_4, "包装机")
        drawables.add(textImageBean11)

        val textImageBean12 = TextImageBean(R.drawable.ic_home_5, "包装膜")
        drawables.add(textImageBean12)

        val textImageBean13 = TextImageBean(R.drawable.ic_home_6, "餐具")
        drawables.add(textImageBean13)

        val textImageBean14 = TextImageBean(R.drawable.ic_home_7, "浸泡粉（液）")
        drawables.add(textImageBean14)

        val textImageBean15 = TextImageBean(R.drawable.ic_home_8, "锅蒸汽设备")
        drawables.add(textImageBean15)

        if (delivery_shop != null) {
            delivery_shop.setAdapter(object : HorizontalElementView.ItemBinder<TextImageBean> {
                override fun bindItem(view: View?, textImageBean: TextImageBean?, position: Int) {
                    val image = view?.findViewById<View>(R.id.item_image) as ImageView
                    val title = view?.findViewById<View>(R.id.item_title) as TextView
                    // A null bean leaves the item's title and image unchanged.
                    if (textImageBean != null) {
                        title.text = textImageBean.text
                        image.setImageResource(textImageBean.drawable)
                        LogUtil.logD(TAG, "mo21002a text " + textImageBean.text)
                    }
                }
            })
        }
        if (delivery_shop != null) {
            delivery_shop.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any> {
                override fun onItemClick(view: View?, list: List<Any>, o: Any, position: Int) {
                    // Positions 0 to 7 each open the product list for one mall id. Any other
                    // position is ignored.
                    when (position) {
                        0 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=c3403486b68c4972ab28ae0fee1b5341") //洗碗设备
                        1 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=65c3eec21acb4615a61e57d25ae2f231") //耗材设备
                        2 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=961edde4cb4a49efa58b739f90abc65b") //生物质颗粒
                        3 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=ce337228122248469e0e9e1c46515b6b") //包装机
                        4 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=ae888c0f23d647e6a201c3ea076389cb") //包装膜
                        5 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=b6e4ea75d2b448a1beacd077da395482") //餐具
                        6 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=201edf466ae34fa2804eddc691c40898") //浸泡粉（液）
                        7 -> Nav.from(activity).toUri("decor://main/product_list?__mall_id__=dcee410df8c242c4a686d1353df87ca7") //锅蒸汽设备
                        else -> {
                        }
                    }
                }
            })
        }
        if (delivery_shop != null) {
            delivery_shop.setData(drawables)
        }
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        // Only `adenable == 1` shows the category strip and hides `load_view`. Any other value
        // does the reverse. `getCompanyInfo` repeats the same switch.
        if (accountInfo.adenable == 1) {
            load_view.visibility = View.GONE
            mMallList.visibility = View.VISIBLE
        } else {
            load_view.visibility = View.VISIBLE
            mMallList.visibility = View.GONE
        }
        return rootView
    }

    private fun initRecyclerView() {
        mAdapter = TransportAdapter(null, R.layout.recycler_item_delivery_to_restaurant)
        mRecyclerView.setAdapter(mAdapter)
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        // The same style code is passed for both the refresh and the load-more indicator.
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.itemAnimator = SlideInUpAnimator()
    }

    private fun loadMore() {}
    private fun getCompanyInfo() {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        // Posted with request code 101. The result arrives later in `onDataSuccess`, while the
        // visibility switch below runs right away, without waiting for the response.
        requestDataPost(101, IMain::class.java, "getCompanyInfo", "NULL", map, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                // If the result or its `info` is null, the company name, address and logo URL of
                // the current `mDriverEntity` are set to null.
                val result = data as CommonInfoResult<CompanyEntity>?
                mDriverEntity.companyName = result?.info?.NAME00
                mDriverEntity.address = result?.info?.DZ0000
                // The logo value from the response is turned into a full URL by `NetworkManager`,
                // not used directly.
                mDriverEntity.url = NetworkManager.getInstance().getUrl(result?.info?.LOGO00)
                val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService

                // Also stores the company name in the account service, so other code reading the
                // account can see it.
                account.setCompanyName(result?.info?.NAME00)
            }
        })
        if (accountInfo.adenable == 1) {
            load_view.visibility = View.GONE
            mMallList.visibility = View.VISIBLE
            LogUtil.logD(TAG, "is manager ")
        } else {
            load_view.visibility = View.VISIBLE
            mMallList.visibility = View.GONE
            LogUtil.logD(TAG, "is not manager")
        }
    }

    /**
     * Builds the view used as this fragment's tab label, made of an icon and a text.
     */
    public override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        val imageView = view.findViewById<View>(R.id.id_img) as ImageView
        imageView.setImageResource(R.drawable.ic_tab_home)
        val textView = view.findViewById<View>(R.id.id_txt) as TextView
        textView.text = "首页"

        return view
    }

    /**
     * Returns true for every key code. What that means for the host is decided by the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun loginEvent(login: Login?) {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        mDriverEntity.driverName = accountInfo.realname
        LogUtil.logD(TAG, "loginEvent " + accountInfo.realname)
        getCompanyInfo()
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        map["PSZT00"] = "2"
        map["SHZT00"] = "1"
        loader?.refresh(map)
    }

    @Subscribe
    fun finishDeliveryEvent(finishDeliveryEvent: FinishDeliveryEvent) {
        val account = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = account.accountInfo
        val token = accountInfo.token
        val map = HashMap<String, String>()
        map["TOKEN"] = token
        map["PSZT00"] = "2"
        map["SHZT00"] = "1"
        loader?.refresh(map)
    }

    /**
     * Called from `onNoData`, `onError` and `onHasData`, so the first result of any kind triggers
     * the broadcast. If `context` is null on that first call, nothing is sent, but the flag is
     * still cleared, so that broadcast is never sent later.
     */
    fun updateUI() {
        if (mFirstUpdate) {
            val broadcastUpdate = Intent("com.mybank.android.phone.customer.home.ACTION_HOME_LOAD_FINISHED")
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(broadcastUpdate) }
        }
        mFirstUpdate = false
    }
}
