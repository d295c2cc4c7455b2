/*
 * Shows recovery records in a pull-to-refresh list, filtered by driver id and a date range. The
 * filters start from the hosting SearchActivity in createView and go, with the account token, into
 * a parameter map that loadData hands to the loader. SearchEvent posts from EventBus replace the
 * filters and trigger a refresh. The base CustomLoadFragment gets the API name, request interface,
 * list view, adapter and load view through the overrides. Tapping an item's return action asks for
 * confirmation and posts a cancel request; on success it removes the item and navigates to the
 * delivery list.
 */
package com.alvelix.delivery.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvelix.decor.biz.load.CustomLoadFragment
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.DriverEntity
import com.alvelix.delivery.bean.even.SearchEvent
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
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.SearchActivity
import com.alvelix.delivery.ui.adapter.RecoveryAdapter
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QueryRecoveryFragment : CustomLoadFragment<BaseRequest, RecoveryEntity>() {
    val TAG: String? = QueryRecoveryFragment::class.simpleName


    private lateinit var mActionAdapter: RecoveryAdapter
    private lateinit var mRecyclerView: XRecyclerView
    private lateinit var mCustomerLoadView: LoadView
    /**
     * The current filter values. A null field leaves its key out of the request map. createView
     * sets them from SearchActivity and onEvent overwrites them, but search does not change them.
     */
    var mDriverId : String? = null
    lateinit var mDriverEntity : DriverEntity
    var mStartDate: String? = null
    var mEndDate: String? = null



    override fun getRequestClazz(): Class<*>? {
        return IMain::class.java
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): BindingAdapter<RecoveryEntity>? {
        return mActionAdapter
    }

    override fun getLoadView(): LoadView {
        return mCustomerLoadView;
    }

    override fun onUserTab() {

    }

    override fun onReturn() {

    }

    /**
     * Always returns true, so every key code is reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        loadData();
    }

    /**
     * Example: with mDriverId "D1" and only mStartDate set, the map holds TOKEN, SJID00=D1 and
     * HSRQMIN, and omits HSRQMAX. Unlike search and onEvent, this passes the map to load with true
     * rather than to refresh.
     */
    fun loadData() {
        // Looks up the service by the interface's class name and casts it. The token goes under
        // TOKEN, the same key getMd5ParaName returns.
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                as AccountService).getAccountInfo().getToken()
        val params = HashMap<String,String>();
        with(params) {
            put("TOKEN", token)
            if (mDriverId != null) {
                put("SJID00", mDriverId!!)
            }
            if (mStartDate != null) {
                put("HSRQMIN", mStartDate!!)
            }
            if (mEndDate != null) {
                put("HSRQMAX", mEndDate!!)
            }
            // Inside with, this is the params map, so the map is what the loader receives. If
            // loader is null, no request is made.
            loader?.load(this, true)
        }
    }

    /**
     * Builds the same map from its arguments instead of the fields, then refreshes. The fields
     * stay as they were, so a later loadData goes back to the stored filters.
     */
    fun search(driverId:String?, fromDate:String?, toDate:String?){
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                as AccountService).getAccountInfo().getToken()
        val params = HashMap<String,String>();
        with(params) {
            put("TOKEN", token)
            if (driverId != null) {
                put("SJID00", driverId)
            }
            if (fromDate != null) {
                put("HSRQMIN", fromDate)
            }
            if (toDate != null) {
                put("HSRQMAX", toDate)
            }
            loader?.refresh(this)
        }

    }


    /**
     * EventBus calls this only while the fragment is registered, which is between createView and
     * onDestroyView. It stores the filters so later loadData calls reuse them, then refreshes with
     * the new map.
     */
    @Subscribe
    fun onEvent(searchEvent: SearchEvent){
        val token = (ServiceFactory.findServiceByInterface(AccountService::class.java.name)
                as AccountService).getAccountInfo().getToken()
        val params = HashMap<String,String>();
        with(params) {
            put("TOKEN", token)
            searchEvent.driverId?.let { put("SJID00", it) }
            searchEvent.startDate?.let { put("HSRQMIN", it) }
            searchEvent.endDate?.let { put("HSRQMAX", it) }
            mDriverId = searchEvent.driverId
            mStartDate = searchEvent.startDate
            mEndDate = searchEvent.endDate
            LogUtil.logD("FilterSearchLayout","QueryDeliveryFragment onApply")
            loader?.refresh(this)
        }
    }



    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so registration must stay in step with view creation.
        EventBus.getDefault().register(this)
        // The host must be a SearchActivity, otherwise this cast throws a ClassCastException.
        val sa = activity as SearchActivity
        mDriverId= sa.getDriverId()
        mStartDate=sa.getStartDate()
        mEndDate=sa.getEndDate()
        val rootView = layoutInflater.inflate(R.layout.fragment_query_recovery, container, false)
        // The lateinit views must be assigned here, before initRecyclerView uses mRecyclerView.
        mRecyclerView = rootView?.findViewById<XRecyclerView>(R.id.recyclerView)!!
        mCustomerLoadView = rootView.findViewById<LoadView>(R.id.load_view)
        initRecyclerView()
        return rootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initRecyclerView() {
        mActionAdapter = RecoveryAdapter(null,R.layout.recycler_item_recovery)
        mActionAdapter.setOnCustomClickEventListener(object : RecoveryAdapter.OnCustomClickEventListener<Any> {
            // Only the return-to-delivery code is handled, and other request codes do nothing.
            // md5ParaName and map come from the adapter and are sent unchanged.
            override fun onClick(requestCode: Int, extra: Int, md5ParaName: String, map: HashMap<String, String>, entity: Any?) {
                if (requestCode == RecoveryAdapter.CUSTOM_CLICK_RETURN_DELIVERY) {

                    val activity = DecorConfig.getCurrentActivity()
                    // With no current activity, no dialog is built and every ?. call below is
                    // skipped, so the click has no effect.
                    val dialog: DeleteDialog? = if (null != activity) DeleteDialog(activity) else null
                    dialog?.setTitle("确定返回配送吗？")
                    dialog?.setPositiveText("确定")
                    dialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                        override fun onClick(value: Any?) {
                            // The confirmation closes first, and the progress dialog then stays up
                            // until one of the callbacks dismisses it.
                            dialog.dismiss()
                            mHelper.showProgressDialog("返回配送中……")
                            // 108 is passed back as requestCode to the callback.
                            // cancelRecoveryInfo is called through the IMain interface.
                            requestDataPost(108, IMain::class.java, "cancelRecoveryInfo", md5ParaName, map,
                                    object : RequestCallbackAdapter() {
                                        override fun onDataSuccess(requestCode: Int, data: Any?) {
                                            mHelper.dismissProgressDialog()
                                            mHelper.toast("返回配送成功", Toast.LENGTH_SHORT)
                                            // entity is the clicked item as the adapter supplies
                                            // it. The cast throws if it is not a RecoveryEntity.
                                            loader?.deleteItem(entity as RecoveryEntity)
                                            // Finishes the current activity, then looks up the
                                            // current activity again to open the delivery list
                                            // route through Nav.
                                            DecorConfig.getCurrentActivity().finish()
                                            Nav.from(DecorConfig.getCurrentActivity())
                                                    .toUri("decor://main/delivery_list")
                                        }

                                        override fun onDataError(requestCode: Int, data: Any?) {
                                            // On failure, the item stays in the list and only a
                                            // toast is shown.
                                            mHelper.dismissProgressDialog()
                                            mHelper.toast("返回配送失败", Toast.LENGTH_SHORT)
                                        }
                                    })

                        }
                    })

                    dialog?.show()
                }
            }
        })
        // The adapter was created with null data in initRecyclerView, so rows appear only once the
        // loader supplies them.
        mRecyclerView!!.setAdapter(mActionAdapter);
        mRecyclerView!!.setLayoutManager(LinearLayoutManager(activity));
        mRecyclerView!!.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView!!.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView!!.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView!!.setItemAnimator(
                SlideInUpAnimator()
        );
    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {
    }

    override fun onHasData(data: CommonListResult<RecoveryEntity>?) {
    }

    /**
     * Builds a tab indicator from tab_home with the home icon and a fixed label. Its content does
     * not depend on the recovery data.
     */
    override fun getIndicator(container: ViewGroup?): View {
        val v = LayoutInflater.from(context)
                .inflate(R.layout.tab_home, container, false);
        val img = v.findViewById<View>(R.id.id_img) as ImageView;
        img.setImageResource(R.drawable.ic_tab_home);

        val txt = v.findViewById<View>(R.id.id_txt) as TextView;
        txt.setText("首页")
        return v
    }


    /**
     * The API name for list requests, paired with the IMain interface from getRequestClazz.
     */
    override fun getApi(): String? {
        return "getRecoveryList"
    }

    /**
     * Names TOKEN as the md5 parameter. Every request map built in this fragment contains that
     * key.
     */
    override fun getMd5ParaName(): String {
        return "TOKEN"
    }

    /**
     * Reports the load view as disabled to the base class, even though getLoadView still returns
     * mCustomerLoadView.
     */
    override fun isLoadViewEnable(): Boolean {
        return false
    }




}
