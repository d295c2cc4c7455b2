/*
 * Shows a pull-to-refresh list of LoadingEntity rows loaded by the base CustomLoadActivity's
 * loader from the getLoadingList endpoint of IMain. Each row can also post a status change to the
 * server. The base class takes its endpoint, interface, MD5 parameter name, recycler view and
 * adapter from the overrides here. onCustomCreate must build the adapter before getAdapter is
 * read. An EventBus subscription, registered in onCustomCreate and removed in onDestroy, reloads
 * the list whenever a FinishDeliveryEvent is posted.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.FinishDeliveryEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.adapter.LoadingActionAdapter
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_delivery_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The generic arguments fix the base loader's row type as LoadingEntity, the same type the adapter
 * from getAdapter binds.
 */
class DeliveryListActivity : CustomLoadActivity<BaseRequest,LoadingEntity>() {

    /**
     * Assigned only in initRecyclerView, so getAdapter or a status callback that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mActionAdapter: LoadingActionAdapter

    override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return findViewById<XRecyclerView>(R.id.recyclerView)
    }

    override fun getAdapter(): BindingAdapter<LoadingEntity>? {
        return mActionAdapter
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    /**
     * Builds the list query from the current account's token plus ZT0000 set to "1".
     * finishDeliveryEvent builds the same two entries, so the first load and later refreshes fetch
     * the same list. If loader is null, nothing is requested.
     */
    fun loadData(){
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = accountService.getAccountInfo()
        val token = info.getToken()
        var param = HashMap<String, String>()
        param.put("ZT0000","1")
        param.put("TOKEN", token)
        loader?.load(param,true)
    }


    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; without that pair the bus would keep delivering
        // FinishDeliveryEvent to a destroyed activity and hold a reference to it.
        EventBus.getDefault ().register (this)
        id_title_bar.setOnBackListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish();
            }
        })
        id_title_bar.setOnActionListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TablewareChooseDialog(this@DeliveryListActivity).show()
            }
        })

        initRecyclerView()
        val loadView = findViewById<LoadView>(R.id.loadView)
        // Handed to the base class after the recycler view is configured, so both exist before any
        // load result is shown.
        setLoadView(loadView)
    }

    private fun initRecyclerView() {
        mActionAdapter = LoadingActionAdapter(null,R.layout.recycler_item_delivery_status, true);
        recyclerView.setAdapter(mActionAdapter);
        recyclerView.setLayoutManager(LinearLayoutManager(this));
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //设置加载更多样式
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setItemAnimator( SlideInUpAnimator())

        val defaultRefreshHeaderView = recyclerView.getDefaultRefreshHeaderView()
        defaultRefreshHeaderView.solidColor

        // Status 0 and status 1 each post one request; any other value sends nothing.
        mActionAdapter.setOnStatusChangeListener(object : LoadingActionAdapter.OnStatusChangeListener{
            override fun onStatusChange(
                status: Int,
                entity: LoadingEntity,
                pos: Int

            ) {
                when(status){
                    0-> {
                        val param = HashMap<String,String>()
                        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                        val info = accountService.getAccountInfo()
                        param.put("TOKEN",info.getToken())
                        param.put("ZCDID0",entity.LOADING_ID)
                        // Both branches use request code 102. On success the entity is patched
                        // locally and set back at pos, so only that row redraws and the list is
                        // not reloaded. For example, status 0 on a row with LOADING_ID "A7" posts
                        // TOKEN and ZCDID0="A7", and on success that row's PSZT00 becomes "1".
                        requestDataPost(102, IMain::class.java,
                            "saveRecoveryInfo4Auto",
                            "TOKEN",
                            param,object :RequestCallbackAdapter(){
                                override fun onDataSuccess(requestCode: Int, data: Any?) {
                                entity.PSZT00 = "1"
                                mActionAdapter.setItem(pos, entity)
                                }

                                override fun onDataError(requestCode: Int, data: Any?) {

                                }
                            })

                    }
                    1->{
                        //配送完成
                        //直接改状态
                        val param = HashMap<String, String>()
                        // This branch sends no token, and the key named in the call below is
                        // LOADING_ID rather than TOKEN.
                        param.put("LOADING_ID",entity.LOADING_ID)
                        param.put("PSZT00","3")
                        requestDataPost(102,IMain::class.java,"updateLoadingPszt",
                            "LOADING_ID",param,object:RequestCallbackAdapter(){
                                override fun onDataSuccess(requestCode: Int, data: Any?) {
                                    entity.PSZT00 = "3"
                                    mActionAdapter.setItem(pos,entity)
                                }

                                override fun onDataError(requestCode: Int, data: Any?) {

                                }
                            })
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault ().unregister (this);

    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event, so the
     * refresh starts on that thread.
     */
    @Subscribe
    fun finishDeliveryEvent(finishDeliveryEvent:FinishDeliveryEvent){
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = accountService.getAccountInfo()
        val token = info.getToken()
        var param = HashMap<String, String>()
        param.put("ZT0000","1")
        param.put("TOKEN", token)
        // Uses refresh rather than load, so the existing list is reloaded with the same query
        // loadData sends.
        loader?.refresh(param)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_delivery_list
    }

    /**
     * Together with getRequestClazz and getMd5ParaName, this gives the base loader the endpoint
     * name and the parameter key it reads from the maps built here.
     */
    override fun getApi(): String {
        return "getLoadingList"
    }

    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

}
