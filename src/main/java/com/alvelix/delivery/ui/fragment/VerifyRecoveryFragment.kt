/*
 * Shows a list of recovery records fetched through the "getRecoveryList" call of IMain, using the
 * loader that CustomLoadFragment provides. createView inflates the layout, registers with EventBus
 * and builds the adapter, and initData then makes the first load with the account token and ZT0000
 * set to "2". A RecoveryFinishVerifyEvent reloads the list with the same parameters through
 * refresh. The return-to-delivery action on a row asks for confirmation, posts
 * "cancelRecoveryInfo", and on success removes the row, finishes the activity and opens the
 * delivery list.
 */
package com.alvelix.delivery.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.RecoveryFinishVerifyEvent
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.adapter.RecoveryAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VerifyRecoveryFragment : CustomLoadFragment<BaseRequest, RecoveryEntity>() {
    val TAG: String? = VerifyRecoveryFragment::class.simpleName
    /**
     * These fields are assigned in createView and initRecyclerView, so reading them through the
     * getters before createView has run throws an uninitialized-property exception.
     */
    private lateinit var mActionAdapter: RecoveryAdapter
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mCustomerLoadView: LoadView
    lateinit var mDriverEntity: DriverEntity

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<RecoveryEntity>? {
        return mActionAdapter
    }

    override fun getLoadView(): LoadView {
        return mCustomerLoadView
    }

    /**
     * The base initialization runs before loadData, so whatever it prepares is in place before
     * getLoader is called.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    internal override fun getApi(): String? {
        return "getRecoveryList"
    }

    override fun isLoadViewEnable(): Boolean {
        return false
    }

    internal override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }


    /**
     * This name matches the key under which loadData and onEvent put the token in the request map.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * The body is empty, so nothing beyond the base handling happens when a result arrives.
     */
    override fun onHasData(data: CommonListResult<RecoveryEntity>?) {}

    /**
     * Builds the request map from the current account token plus ZT0000 = "2"; if getLoader
     * returns null the load is skipped without notice. The cast throws if the service lookup
     * returns null or another type.
     */
    fun loadData() {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        var token = accountInfo.getToken()
        val map = HashMap<String, String>()
        map.put("TOKEN", token)
        map.put("ZT0000", "2")
        val loader = getLoader()
        if (loader != null) {
            loader.load(map)
        }
    }

    /**
     * Uses the same map as loadData but calls refresh instead of load. With EventBus's default
     * thread mode it runs on the thread that posted the event.
     */
    @Subscribe
   fun onEvent(recoveryFinishVerifyEvent: RecoveryFinishVerifyEvent) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        var token = accountInfo.getToken()
        //刷新回收列表
        val map = HashMap<String, String>()
        map.put("TOKEN", token)
        map.put("ZT0000", "2")
        val loader = getLoader()
        if (loader != null) {
            loader.refresh(map)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Paired with the unregister in onDestroyView; registering again while still registered
        // would make EventBus throw, so each new view is only safe after the previous one was
        // destroyed.
        EventBus.getDefault().register(this)
        val view =  layoutInflater.inflate(R.layout.fragment_query_recovery, viewGroup, false)
        // The non-null assertion throws if the layout has no view with this id.
        mRecyclerView = view?.findViewById<XRecyclerView>(R.id.recyclerView)!!
        mCustomerLoadView = view.findViewById<LoadView>(R.id.load_view)
        initRecyclerView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecyclerView() {
        mActionAdapter = RecoveryAdapter(null, R.layout.recycler_item_recovery)
        mRecyclerView.setAdapter(mActionAdapter)
        mRecyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        mRecyclerView.setItemAnimator(SlideInUpAnimator())
        //设置自定义事件
        val listener = object : RecoveryAdapter.OnCustomClickEventListener<Any?> {
            override fun onClick(code: Int, index: Int, md5ParaName: String, map: HashMap<String, String>, data: Any?) {
                // 101：返回配送
                if (code == RecoveryAdapter.CUSTOM_CLICK_RETURN_DELIVERY) {
                    val activity = DecorConfig.getCurrentActivity()
                    // When there is no current activity the dialog stays null, so every dialog
                    // call is skipped and no request is sent.
                    var dialog: DeleteDialog?=null
                    if (activity != null) {
                        dialog = DeleteDialog(activity)
                    }
                    dialog?.setTitle("确定返回配送吗？")
                    dialog?.setPositiveText("确定")
                    dialog?.setOnPositiveListener(object: BaseDialog.OnPositiveListener{
                        override fun onClick(arg: Any?) {
                            dialog?.dismiss()
                            mHelper.showProgressDialog("返回配送中……")
                            // The map and md5ParaName come from the adapter for the tapped row, so
                            // the request carries that row's parameters.
                            requestDataPost(108,IMain::class.java, "cancelRecoveryInfo",md5ParaName, map , object : RequestCallbackAdapter(){
                                override fun onDataSuccess(requestCode: Int, response: Any?) {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast("返回配送成功",0)
                                    val loader = getLoader()
                                    if(loader!=null){
                                        // The row is removed before the activity finishes. The
                                        // cast throws if the adapter passes data that is not a
                                        // RecoveryEntity.
                                        loader.deleteItem(data as RecoveryEntity)
                                    }
                                    getActivity()?.finish()
                                    Nav.from(getActivity() as Context?).toUri("decor://main/delivery_list")
                                }
                                // On failure only the progress dialog and a toast change; the list
                                // and the activity stay as they were.
                                override fun onDataError(requestCode: Int, data: Any?) {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast("返回配送失败",0)
                                }
                            })

                        }
                    })
                    dialog?.show()
                }
            }
        }
        mActionAdapter.setOnCustomClickEventListener(listener)
    }
    /**
     * Both overrides have no body and no super call, so refreshes come only from loadData and
     * onEvent.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {}

    /**
     * Builds a tab view with the home icon and the label "首页".
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        var tab = LayoutInflater.from(getContext()).inflate(R.layout.tab_home, paramViewGroup, false)
        (tab.findViewById(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_home)
        (tab.findViewById(R.id.id_txt) as TextView).setText("首页")
        return tab
    }

    override fun onReturn() {}

    override fun onUserTab() {}

    /**
     * Returns true for every key, reporting all key events as handled.
     */
    override fun onKeyDown(paramInt: Int, paramKeyEvent: KeyEvent?): Boolean {
        return true
    }
}
