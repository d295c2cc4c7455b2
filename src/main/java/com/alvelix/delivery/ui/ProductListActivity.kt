/*
 * Shows a mall's product list, fetched through the inherited loader from the "getMallProductList"
 * call on IMain, with rows bound by MallProductAdapter. parseUri stores the mall and seller ids
 * from the opening URI. initData then runs loadData, which turns those ids and the account token
 * into request parameters. onCustomCreate builds the list, hooks up the title bar and registers
 * with EventBus, and onDestroy unregisters again. A FinishDeliveryEvent that arrives in between
 * reloads the list through the loader's refresh.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.ui.adapter.MallProductAdapter
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_product_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProductListActivity : CustomLoadActivity<BaseRequest, MallProductEntity>() {

    private var mMallId : String? = null
    private var mSellerId : String? = null
    /**
     * The adapter is a lateinit field, so reading it here throws until initRecyclerView has run
     * inside onCustomCreate.
     */
    override fun getAdapter(): BindingAdapter<MallProductEntity>? {
        return mActionAdapter
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    override fun parseUri(uri: Uri?) {
        // a missing parameter is stored as the text "null"
        mMallId = uri?.getQueryParameter("__mall_id__").toString()
        mSellerId = uri?.getQueryParameter("__seller_id__").toString()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById(R.id.recyclerView)
    }

    private lateinit var mActionAdapter: MallProductAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_product_list
    }

     fun loadData(){
        // The account service is looked up on every call, so each load uses the token that is
        // current at that moment.
        val iAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = iAccountService.accountInfo
        val token = info.token
        val params = hashMapOf<String, String>()
        // After parseUri the id is text even when the parameter was absent, so this comparison is
        // what leaves CPFL00 out; for a URI with __mall_id__=12 and no seller id, the request
        // holds CPFL00="12" and TOKEN.
        mMallId?.run {
            if (this != "null") {
                params["CPFL00"] = mMallId.toString()
            }
        }
        mSellerId?.run {
            if (this != "null") {
                params["GYSID0"] = mSellerId.toString()
            }
        }
        // TOKEN is also the name that getMd5ParaName returns for this screen.
        params["TOKEN"] = token
        loader?.load(params, true)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // This registration is paired with the unregister in onDestroy; without that pair, the bus
        // would keep calling finishDeliveryEvent on the finished activity.
        EventBus.getDefault().register(this)
        id_title_bar.setOnBackListener {
            finish()
        }
        id_title_bar.setOnActionListener {
            TablewareChooseDialog(this).show()
        }
        initRecyclerView()
        setLoadView(findViewById(R.id.loadView))
    }

    override fun getApi(): String {
        return "getMallProductList"
    }

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    private fun initRecyclerView() {
        mActionAdapter = MallProductAdapter(null, R.layout.recycler_item_mall_product)
        recyclerView.adapter = mActionAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setRefreshProgressStyle(22)
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        recyclerView.setLoadingMoreProgressStyle(22)
        recyclerView.itemAnimator = SlideInUpAnimator()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes with only ZT0000 "1" and the token, so the CPFL00 and GYSID0 values that loadData
     * sends are not part of this reload.
     */
    @Subscribe
    fun finishDeliveryEvent(finishDeliveryEvent: FinishDeliveryEvent) {
        val iAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = iAccountService.accountInfo
        val token = info.token
        val params = hashMapOf<String, String>()
        params["ZT0000"] = "1"
        params["TOKEN"] = token
        loader?.refresh(params)
    }
}
