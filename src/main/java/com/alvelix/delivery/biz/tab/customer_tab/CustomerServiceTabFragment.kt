/*
 * Shows a service tab with four shortcuts, a list of restaurant transfers and a driver card
 * holding the signed-in account's name, company, address and logo. createView inflates the
 * data-binding layout, registers with EventBus and wires the list and the shortcut row. initData
 * then calls loadData, which builds a DriverEntity from AccountService, binds it, starts the list
 * load through the base loader and runs getCompanyInfo alongside it. The loader outcome callbacks
 * write orderNum into the same DriverEntity and call updateUI. A Login event on EventBus rebuilds
 * everything, and loadData needs mBinding, so createView must have run first.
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
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CompanyEntity
import com.alvelix.delivery.bridge.network.bean.response.TransferRestaurantEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SharePreferenceUtils
import com.alvelix.delivery.databinding.FragmentCustomerTabServiceBinding
import com.alvelix.delivery.ui.adapter.customer.CustomerTransferRestaurantAdapter
import com.alvelix.delivery.ui.customer.CustomerWebActivity
import com.alvelix.delivery.ui.widget.HorizontalElementView
import com.alvelix.delivery.ui.widget.TextImageBean
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomerServiceTabFragment:CustomLoadFragment<BaseRequest, TransferRestaurantEntity>(), XRecyclerView.LoadingListener {

    /**
     * Replaced on every loadData call. onNoData, onHasData, the company callback and loginEvent
     * all write to it, so each of them throws if it runs before loadData has assigned it.
     */
    lateinit var mDriverEntity : DriverEntity
    lateinit var mBinding: FragmentCustomerTabServiceBinding
    lateinit var delivery_item: View


    val TAG: String? = CustomerHomeTabFragment::class.simpleName

    private lateinit var mRecyclerView: XRecyclerView
    lateinit var  load_view: LoadView
    private lateinit var mAdapter: CustomerTransferRestaurantAdapter

    /**
     * The base CustomLoadFragment reads these three values: the API interface, the list method
     * name, and the query key that getMd5ParaName returns, which is the same key loadData stores
     * the token under.
     */
    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getApi() : String? {
        return "getTransferList"
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<TransferRestaurantEntity>? {
        return mAdapter
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        loadMore()
    }

    /**
     * Resets the count to 0 so the bound card does not keep a count from an earlier load.
     */
    override fun onNoData() {
        mDriverEntity.orderNum = 0
        updateUI()
    }

    /**
     * Leaves orderNum unchanged and only passes the load-finished signal on.
     */
    override fun onError() {
        updateUI()
    }

    /**
     * Cleared by the first updateUI call, whether it came from data, no data or an error, so the
     * broadcast goes out at most once per fragment instance.
     */
    public var mFirstUpdate = true
    // Notifies the home screen once, after the first load has finished
    fun updateUI(){
        if(mFirstUpdate){
            // LocalBroadcastManager delivers this only inside the app process, to receivers
            // registered for this exact action string.
            val localIntent = Intent("com.mybank.android.phone.customer.home.ACTION_HOME_LOAD_FINISHED")
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(localIntent) }
        }
        // Cleared even when context is null, so a first load that finishes while detached sends no
        // broadcast at all.
        mFirstUpdate = false
    }
    /**
     * Counts only the entries in this result. For example, a list of 3 gives orderNum 3, and a
     * null result or null list gives 0.
     */
    override fun onHasData(data: CommonListResult<TransferRestaurantEntity>?) {
        updateUI()
        val size = data?.list?.size
        if (size != null) {
            mDriverEntity.orderNum = size
        }else{
            mDriverEntity.orderNum = 0
        }
    }

    override fun getLoadView(): LoadView {
        return load_view
    }

    override fun isLoadViewEnable(): Boolean {
        return false
    }

    override fun onReturn() {
    }

    override fun onUserTab() {
    }

    /**
     * Returns true for every key code, including when event is null.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    /**
     * The base setup runs before the request so that the loader and view state are ready when
     * loadData uses them.
     */
    override fun initData() {
        super.initData()
        loadData()
    }


    fun loadData(){
        // The cast throws if the service lookup returns null or an object of another type.
        var accService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val mUserInfoEntity= accService.getAccountInfo()
        val token = mUserInfoEntity.token
        // A new entity is bound each time, so the card shows only the name until getCompanyInfo
        // fills in company, address and logo.
        mDriverEntity = DriverEntity()
        mDriverEntity.driverName =mUserInfoEntity.realname

        mBinding.setDriverEntity(mDriverEntity)

        var queryMap = HashMap<String, String>()
        // The query carries the key "ZT0000" with value "1" and the token that getMd5ParaName names.
        queryMap["ZT0000"]="1"
        queryMap["TOKEN"]=token
        // Copied into a local and called with a safe call, so no list request is made while the
        // base loader is null.
        var loader = loader
        loader?.load(queryMap)
        // Sent right after the list load starts, without waiting for it, so the two responses can
        // arrive in either order.
        getCompanyInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the register call in createView, so this fragment stops receiving Login
        // events once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the binding exists; a Login event that arrives during creation still
        // needs mDriverEntity, which only loadData sets.
        EventBus.getDefault().register(this)

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_tab_service, container, false)
        val view = mBinding.root

        LogUtil.logD("SLOWSLOW","createView 1")

        // The root comes from the inflate call just above, so the recycler lookup cannot miss on a
        // null view. A missing R.id.recycler_view in the layout would throw here.
        mRecyclerView = view?.findViewById<XRecyclerView>(R.id.recycler_view)!!

        initRecyclerView()
        // Goes to the same route as shortcut position 0.
        mBinding.more.setOnClickListener {
            Nav.from(activity)
                .toUri("decor://main/transfer_restaurant")
        }
        load_view = view.findViewById(R.id.load_view)

        // Nullable lookup, so if the layout has no home_main_function the shortcut row is skipped
        // without an error.
        var element = view?.findViewById<HorizontalElementView<TextImageBean?>?>(R.id.home_main_function)
        var mHomeInfo = mutableListOf<TextImageBean>()
        // The order of these four entries fixes the positions 0 to 3 that the click handler
        // switches on.
        mHomeInfo.add(TextImageBean(drawable = R.drawable.ic_service_transfer, text = "店铺转让"))
        mHomeInfo.add(TextImageBean(drawable = R.drawable.ic_service_make_money, text = "赚钱吧"))
        mHomeInfo.add(TextImageBean(drawable = R.drawable.ic_service_decor, text = "装修设计"))
        mHomeInfo.add(TextImageBean(drawable = R.drawable.ic_service_administration, text = "餐政服务"))
        element?.setAdapter(object :
            HorizontalElementView.ItemBinder<TextImageBean?> {
            override fun bindItem(parent: View?, data: TextImageBean?, position: Int) {
                // The casts throw if the item layout lacks either view, while null item data just
                // leaves the item unbound.
                val mItemImage = parent?.findViewById<View>(R.id.item_image) as ImageView
                val mItemTitle = parent?.findViewById<View>(R.id.item_title) as TextView

                data?.let {
                    mItemTitle.text = it.text
                    mItemImage.setImageResource(it.drawable)
                }
            };
        });

        element?.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any?>{
            override fun onItemClick(
                parent: View,
                view: MutableList<Any?>,
                data: Any?,
                position: Int
            ) {
                // Position 0 uses a native route. Positions 1 to 3 open CustomerWebActivity with a
                // title under __title__ and a URL under __url__. Any other position does nothing.
                when(position) {
                    0 -> Nav.from(activity)
                        .toUri("decor://main/transfer_restaurant")
                    1 -> {
                        // Read from the customer_url preferences on each tap, falling back to the
                        // built-in default when no value is stored.
                        val url = SharePreferenceUtils.getDataFromSharePreference("customer_url", "make_money_url",
                            "https://www.h5-pages.example/h5/publish/H5E6oheNUSNW")
                        // Nothing happens if the fragment has no activity at tap time; the intent
                        // is started through Nav instead of startActivity.
                        activity?.let{
                            val intent = Intent()
                            intent.setClass(it, CustomerWebActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(
                                "__title__",
                                "赚钱吧"
                            )
                            bundle.putString("__url__", url)
                            intent.putExtras(bundle)
                            Nav.from(activity)
                                .toIntent(intent)
                        }
                    }
                    2 -> {
                        val url = SharePreferenceUtils.getDataFromSharePreference("customer_url", "decor_url",
                            "https://www.h5-pages.example/h5/publish/H5mttBM7oMas")
                        activity?.let{
                            val intent = Intent()
                            intent.setClass(it, CustomerWebActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(
                                "__title__",
                                "装修设计"
                            )
                            bundle.putString("__url__", url)
                            intent.putExtras(bundle)
                            Nav.from(activity)
                                .toIntent(intent)
                        }
                    }
                    3 -> {
                        val url = SharePreferenceUtils.getDataFromSharePreference("customer_url", "service_url",
                            "https://www.h5-pages.example/h5/publish/H508n32kHXti")
                        activity?.let {
                            val intent = Intent()
                            intent.setClass(it, CustomerWebActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(
                                "__title__",
                                "餐政服务"
                            )
                            bundle.putString("__url__", url)
                            intent.putExtras(bundle)
                            Nav.from(activity)
                                .toIntent(intent)
                        }
                    }
                }}
        })

        // Called after the binder and click listener are set, so items are bound and clickable as
        // soon as they appear.
        element?.setData(mHomeInfo)

        return view
    }

    private fun initRecyclerView() {
        // Starts with no data; the list request made from loadData fills it, and getAdapter
        // returns this same instance to the base.
        mAdapter = CustomerTransferRestaurantAdapter(null,R.layout.recycler_customer_item_restaurant_transfer)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22)
        //显示刷新时间
        mRecyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        //设置到底部加载样式
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.itemAnimator = SlideInUpAnimator()
    }

    /**
     * Posts getCompanyInfo with request code 101 and only the token. On success it copies NAME00,
     * DZ0000 and LOGO00 into the driver card, and each becomes null if info is missing.
     * mDriverEntity is read when the response arrives, so the values go to whichever entity
     * loadData created last.
     */
    private fun getCompanyInfo() {
        var accService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val mUserInfoEntity= accService.getAccountInfo()
        val token = mUserInfoEntity.token
        val queryMap = HashMap<String, String?>()
        queryMap["TOKEN"] = token
        requestDataPost(101,
            IMain::class.java,
            "getCompanyInfo",
            "NULL",
            queryMap,
            object : RequestCallbackAdapter() {

                override fun onDataSuccess(requestCode: Int, data: Any?) {
                    data as CommonInfoResult<CompanyEntity>?
                    mDriverEntity.companyName = data?.info?.NAME00
                    mDriverEntity.address = data?.info?.DZ0000
                    // Turns the logo value into a full URL through NetworkManager.
                    mDriverEntity.url = NetworkManager.getInstance().getUrl(data?.info?.LOGO00)
                }
            })
    }

    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        // Inflates a new indicator view with the service icon and label on every call, attached to
        // nothing.
        val localView = LayoutInflater.from(context).inflate(R.layout.customer_tab_home, paramViewGroup, false)
        val itemView = localView.findViewById<View>(R.id.id_img) as ImageView
        itemView.setImageResource(R.drawable.ic_tab_customer_service)


        val newsView = localView.findViewById<View>(R.id.id_txt) as TextView
        newsView.text = "服务"
        return localView
    }


    /**
     * Updates the name on the current entity, then calls getCompanyInfo and loadData. loadData
     * replaces the entity and sends its own company request, and each response writes into
     * whichever entity is current when it arrives.
     */
    @Subscribe
    fun loginEvent(login: Login?) {
        val accService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val userInfoEntity= accService.getAccountInfo()
        mDriverEntity.driverName = userInfoEntity.realname
        LogUtil.logD(TAG,"loginEvent ${userInfoEntity.realname}")
        getCompanyInfo()
        loadData()
    }

    private fun loadMore() {
    }

}
