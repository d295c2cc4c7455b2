/*
 * Shows a selectable list like ListDialog, but the items come from the CustomerLoadDialog base's
 * loader rather than from a list the caller passes in. The ApiWrapper given to the constructor
 * supplies the API name, request interface and md5 parameter name that the overrides return.
 * initData adds the account token to its parameter map and passes that map to the loader. As in
 * ListDialog, the positive button passes the adapter's selection to an optional listener and then
 * dismisses.
 */
package com.alvelix.delivery.ui.dialog.listdialog

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.load.CustomerLoadDialog
import com.alvelix.delivery.biz.mvvm.adapter.SelectProcessAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.ApiWrapper
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.jcodecraeer.xrecyclerview.XRecyclerView

class ListLoadDialog<M : ViewModel> : CustomerLoadDialog<BaseRequest, M> {

    /**
     * Only the three-argument constructor sets this. initData checks that it is set, but getApi,
     * getRequestClazz and getMd5ParaName read it directly, so they require it to be set.
     */
    private lateinit var apiWrapper: ApiWrapper

    private lateinit var data: ArrayList<M>

    private var layoutId: Int = 0

    /**
     * Read only in onCustomCreate, where it is handed to the adapter, so it must be set before the
     * dialog is created.
     */
    private var supportMultiSelect: Boolean = false

    private var mRecyclerView: XRecyclerView? = null

    private var mAdapter: SelectProcessAdapter<M>? = null

    private lateinit var onSelectListener: OnSelectListener<M>

    fun setOnSelectListener(listener: OnSelectListener<M>) { onSelectListener = listener }

    fun setSupportMultiSelect(supportMultiSelect: Boolean) {
        this.supportMultiSelect = supportMultiSelect
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, layoutId: Int, apiWrapper: ApiWrapper) : this(context) {
        this.layoutId = layoutId
        this.apiWrapper = apiWrapper
    }

    override fun getCustomLayout(): Int {
        return R.layout.include_recycler_view
    }

    /**
     * Returning null gives this dialog no load view of its own.
     */
    override fun getLoadView(): LoadView? {
        return null
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        mRecyclerView = findViewById(R.id.list_view)
        // The adapter is created empty, and nothing in this class calls setData on it.
        mAdapter = SelectProcessAdapter(null, layoutId)
        mRecyclerView!!.adapter = mAdapter
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        mAdapter?.setSupportMultiSelect(supportMultiSelect)
        mRecyclerView!!.refreshProgressStyle = 22
        mRecyclerView!!.setLoadingMoreEnabled(false)
        mRecyclerView!!.setPullRefreshEnabled(false)
        mRecyclerView!!.setLoadingMoreProgressStyle(22)
        positiveBtn.setOnClickListener {

            // Without a listener the button only dismisses. With one, the list callback runs
            // before the single-item callback.
            if (::onSelectListener.isInitialized) {
                onSelectListener.onSelectList(mAdapter?.selectedList)
                onSelectListener.onSelectItem(mAdapter?.selectedItem)
            }

            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // The token is looked up each time initData runs, from the service ServiceFactory finds
        // for the AccountService name. The cast fails if that service is not an AccountService.
        val accountInfo: AccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo
        val token = accountInfo.token
        if (::apiWrapper.isInitialized) {
            // When the wrapper has a map, TOKEN is written into the map it returns, replacing any
            // earlier TOKEN entry. Otherwise a new map holding only TOKEN is sent.
            if (apiWrapper.map != null) {
                apiWrapper.map.put("TOKEN", token)
                // The load call is skipped when loader is null.
                loader?.load(apiWrapper.map)
            } else {
                val map = HashMap<String, String>()
                map.put("TOKEN", token)
                loader?.load(map)
            }
        } else if (::data.isInitialized) {
        }
    }

    override fun getMd5ParaName(): String {
        return apiWrapper.md5ParaName
    }

    override fun getRequestClazz(): Class<*> {
        return apiWrapper.requestInterface
    }

    override fun getApi(): String {
        return apiWrapper.apiName
    }

    override fun getRecyclerView(): XRecyclerView? {
        return mRecyclerView
    }

    override fun getAdapter(): SelectProcessAdapter<M>? {
        return mAdapter
    }

    interface OnSelectListener<M> {
        fun onSelectList(list: ArrayList<M>?)

        fun onSelectItem(entity: M?)
    }
}
