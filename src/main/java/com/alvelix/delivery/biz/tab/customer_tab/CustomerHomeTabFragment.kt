/*
 * Shows the customer home tab: a header bound to a DriverEntity built from the logged-in account,
 * a row of four shortcut entries that open app URIs, and a transport list filled through the base
 * class with the account token. createView must run before initData, because loadData uses the
 * header image, binding and list views that createView finds. loadData then creates mDriverEntity,
 * which the loader callbacks, the company info request and the shortcut clicks all read or write.
 * Loader outcomes set the entity's order count, and the first outcome of any kind sends a local
 * broadcast. EventBus events for login, signing, deleting and finishing deliveries reload or
 * refresh the list.
 */
package com.alvelix.delivery.biz.tab.customer_tab

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.DeleteDeliveryEvent
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.bean.even.SignDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.databinding.FragmentCustomerTabHomeBinding
import com.alvelix.delivery.ui.adapter.customer.CustomerTransportAdapter
import com.alvelix.delivery.ui.widget.HorizontalElementView
import com.alvelix.delivery.ui.widget.TextImageBean
import com.facebook.drawee.view.SimpleDraweeView
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 首页模块tab
 */
class CustomerHomeTabFragment : CustomLoadFragment<BaseRequest, TransportEntity>(), XRecyclerView.LoadingListener {

    /**
     * True until the first loader outcome reaches updateUI, so the load-finished broadcast goes
     * out at most once per fragment instance; nothing sets it back to true.
     */
    var mFirstUpdate: Boolean = true

    val TAG: String? = CustomerHomeTabFragment::class.simpleName

    private lateinit var mAdapter: CustomerTransportAdapter
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mHeadIcon: SimpleDraweeView
    /**
     * Created anew by loadData and bound to mBinding there; reading it before loadData has run,
     * from a loader callback or a shortcut click, throws because it is lateinit.
     */
    lateinit var mDriverEntity: DriverEntity

    lateinit var load_view: LoadView
    lateinit var mBinding: FragmentCustomerTabHomeBinding
    lateinit var delivery_item: View

    /**
     * With getRequestClazz and getMd5ParaName, these overrides give the base class the call name,
     * interface and key name; the key matches the TOKEN entry that every load and refresh map
     * below carries.
     */
    override fun getApi(): String? {
        return "getTransportList"
    }

    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView;
    }

    override fun isLoadViewEnable(): Boolean {
        return false;
    }

    override fun getAdapter(): BindingAdapter<TransportEntity>? {
        return mAdapter
    }

    /**
     * Refreshes rather than loads, passing only the current token, and asks for company info again
     * so the header name and address are fetched anew.
     */
    override fun onUserTab() {
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken();

        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("TOKEN", token)
        getLoader()?.refresh(map)
        getCompanyInfo()
    }

    override fun onLoadMore() {
        // 加载更多数据
        loadMore()
    }

    override fun onRefresh() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onReturn() {
    }

    /**
     * An empty result sets the order count to 0 before the once-only broadcast check.
     */
    override fun onNoData() {
        mDriverEntity.orderNum = 0
        updateUI()
    }

    /**
     * Sends the load-finished action through LocalBroadcastManager only on the first call. The
     * flag is cleared even when context is null, so a first call made while detached uses up the
     * single broadcast without sending it.
     */
    fun updateUI() {
        if (mFirstUpdate) {
            val intent = Intent("com.mybank.android.phone.customer.home.ACTION_HOME_LOAD_FINISHED")
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
        }
        mFirstUpdate = false
    }

    /**
     * Order count is the size of the returned list; a list of 3 transports gives 3, and a null
     * result or null list gives 0.
     */
    override fun onHasData(data: CommonListResult<TransportEntity>?) {
        updateUI()

        var orderNum = data?.list?.size
        if (orderNum != null) {
            mDriverEntity.orderNum = orderNum
        } else {
            mDriverEntity.orderNum = 0
        }
    }

    override fun onError() {
        updateUI()
    }

    override fun getLoadView(): LoadView {
        return load_view
    }


    /**
     * super.initData runs first, then loadData starts the first list load and the company lookup.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Uses load rather than refresh for the first fetch. Each call swaps in a new DriverEntity, so
     * values set on the previous one, such as companyName, are absent until getCompanyInfo answers
     * again.
     */
    fun loadData() {
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()
        mDriverEntity = DriverEntity()
        mDriverEntity.driverName = accountInfo.realname
        mHeadIcon.setImageURI(accountInfo.headicon)
        LogUtil.logD("CustomerHomeTabFragment", "accountInfo.headicon " + accountInfo.headicon)
        mBinding.driverEntity = mDriverEntity
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("TOKEN", token)
        getLoader()?.load(map)
        getCompanyInfo()
    }

    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber is registered twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_customer_tab_home, viewGroup, false)
        val root: View = mBinding.root
        LogUtil.logD("SLOWSLOW", "createView 1")
        mRecyclerView = root.findViewById<XRecyclerView>(R.id.recycler_view)!!
        mHeadIcon = root.findViewById<SimpleDraweeView>(R.id.head_icon)!!
        // initRecyclerView needs mRecyclerView found just above, and the adapter it creates is the
        // one getAdapter returns.
        initRecyclerView()
        load_view = root.findViewById(R.id.load_view)

        // The order of mainList sets the click positions handled below: 0 new order, 1 delivery
        // list, 2 statement, 3 store query.
        val home_main_function: HorizontalElementView<TextImageBean>? = root.findViewById(R.id.home_main_function)
        val mainList = ArrayList<TextImageBean>()
        mainList.add(TextImageBean(R.drawable.ic_customer_order, "马上下单"))
        mainList.add(TextImageBean(R.drawable.ic_customer_delivery_list, "配送单"))
        mainList.add(TextImageBean(R.drawable.ic_customer_verify_list, "对账单"))
        mainList.add(TextImageBean(R.drawable.ic_customer_search_list, "店存查询"))

        home_main_function?.setAdapter(object : HorizontalElementView.ItemBinder<TextImageBean> {
            override fun bindItem(itemView: View?, item: TextImageBean?, position: Int) {
                // Both casts run before the null check on item; a null item leaves the icon and
                // title unchanged.
                val iconIv: ImageView = itemView?.findViewById<View>(R.id.item_image) as ImageView
                val titleTv: TextView = itemView?.findViewById<View>(R.id.item_title) as TextView
                if (item != null) {
                    titleTv.setText(item.text)
                    iconIv.setImageResource(item.drawable)
                }
            }
        })

        home_main_function?.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any?> {
            override fun onItemClick(view: View?, parent: MutableList<Any?>?, item: Any?, position: Int) {
                LogUtil.logD("CustomerHomeTabFragment", "setOnItemClickListener i " + position)
                // Any position outside 0 to 3 matches no branch and navigates nowhere.
                when (position) {
                    0 -> {
                        // companyName comes from the getRestaurantInfo response, so until that
                        // arrives the escaped value is whatever the current entity holds.
                        Nav.from(activity).toUri("decor://main/customer_add_on_delivery?__restaurant_name__=${SimpleUtil.escapeQueryValue(mDriverEntity.companyName)}")
                    }
                    1 -> {
                        LogUtil.logD("CustomerHomeTabFragment", "setOnItemClickListener i " + position)
                        Nav.from(activity).toUri("decor://main/customer_transport_list")
                    }
                    2 -> {
                        Nav.from(activity).toUri("decor://main/customer_account_statement_list")
                    }
                    3 -> {
                        Nav.from(activity).toUri("decor://main/customer_store_remainder_status")
                    }

                }
            }
        })

        home_main_function?.setData(mainList)

        // Opens the same target as shortcut position 0, with the same escaped company name.
        root.findViewById<ImageView>(R.id.add_new_one).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                Nav.from(activity).toUri("decor://main/customer_add_on_delivery?__restaurant_name__=${SimpleUtil.escapeQueryValue(mDriverEntity.companyName)}")
            }
        })


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(signDeliveryEvent: SignDeliveryEvent) {
        // justUpdateUi events only refresh the list. Other events first post updateTransportQszt
        // for the event's TRANSPORT_ID, and this code refreshes only in onDataSuccess, so a failed
        // update leaves the list unrefreshed.
        if (signDeliveryEvent.justUpdateUi) {
            var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
            val accountInfo = accountService.getAccountInfo()
            val token = accountInfo.getToken();
            val map: HashMap<String, String> = HashMap<String, String>()
            map.put("TOKEN", token)
            getLoader()?.refresh(map)
        } else {
            var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
            val accountInfo = accountService.getAccountInfo()
            val token = accountInfo.getToken();

            val map: HashMap<String, String> = HashMap<String, String>()
            map.put("TOKEN", token)
            map.put("TRANSPORT_ID", signDeliveryEvent.TRANSPORT_ID)

            requestDataPost(105, IMain::class.java, "updateTransportQszt", "NULL", map,
                    object : RequestCallbackAdapter() {
                        override fun onDataSuccess(requestCode: Int, data: Any?) {
                            // The token is read again when the response arrives rather than
                            // reusing the one sent with the request.
                            var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
                            val accountInfo = accountService.getAccountInfo()
                            val token = accountInfo.getToken();

                            val map: HashMap<String, String> = HashMap<String, String>()
                            map.put("TOKEN", token)
                            getLoader()?.refresh(map)
                        }
                    })
        }
    }

    private fun initRecyclerView() {
        // The adapter starts with null data; the list is then given a vertical layout, refresh and
        // load-more progress styles, a visible refresh time and a slide-in item animation.
        mAdapter = CustomerTransportAdapter(null, R.layout.recycler_customer_item_delivery)

        mRecyclerView.setAdapter(mAdapter)

        mRecyclerView.setLayoutManager(LinearLayoutManager(getActivity()))

        mRecyclerView.setRefreshProgressStyle(22)// 设置下拉刷新Progress的样式
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)// 设置上拉加载Progress的样式
        mRecyclerView.setItemAnimator(SlideInUpAnimator())
    }

    private fun loadMore() {
    }

    /**
     * The response writes into whichever mDriverEntity is current when it arrives, so loadData
     * must have run by then. A null result or null info sets both companyName and address to null.
     */
    private fun getCompanyInfo() {
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken()

        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("TOKEN", token)

        requestDataPost(101, IMain::class.java, "getRestaurantInfo", "NULL", map,
                object : RequestCallbackAdapter() {
                    override fun onDataSuccess(requestCode: Int, data: Any?) {
                        // The name and address come from the NAME00 and SHDZ00 fields of the
                        // returned info.
                        val result: CommonInfoResult<RestaurantEntity>? = data as CommonInfoResult<RestaurantEntity>?
                        mDriverEntity.companyName = result?.info?.NAME00
                        mDriverEntity.address = result?.info?.SHDZ00
                    }
                })
    }

    /**
     * Builds the tab's indicator view from the customer_tab_home layout, with the home icon and
     * the home title.
     */
    override fun getIndicator(container: ViewGroup?): View {
        val indicator = LayoutInflater.from(context)
                .inflate(R.layout.customer_tab_home, container, false)
        indicator.findViewById<ImageView>(R.id.id_img).setImageResource(R.drawable.ic_tab_customer_home)
        indicator.findViewById<TextView>(R.id.id_txt)
                .setText("首页")
        return indicator
    }

    @Subscribe
    fun loginEvent(login: Login?) {
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        mDriverEntity.driverName = accountInfo.realname
        mHeadIcon.setImageURI(accountInfo.headicon)
        LogUtil.logD(TAG, "loginEvent ${accountInfo.realname}")
        getCompanyInfo()
        loadData()
    }

    @Subscribe
    fun deleteDeliveryEvent(deleteDeliveryEvent: DeleteDeliveryEvent) {
        // Deleting a delivery only refreshes the list with the current token.
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken();

        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("TOKEN", token)
        getLoader()?.refresh(map)
    }

    @Subscribe
    fun finishDeliveryEvent(finishDeliveryEvent: FinishDeliveryEvent) {
        // Finishing a delivery also sets the account avatar again before refreshing the list.
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountInfo = accountService.getAccountInfo()
        val token = accountInfo.getToken();

        mHeadIcon.setImageURI(accountInfo.headicon)

        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("TOKEN", token)
        getLoader()?.refresh(map)
    }
}
