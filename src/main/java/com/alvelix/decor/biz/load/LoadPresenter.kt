/*
 * Runs a paged list screen. It sends list requests through a Request object, fills or extends a
 * BindingAdapter from each CommonListResult, and reports progress to an ILoad listener and a
 * LoadView. load, refresh and onRefresh reset to page 1 and send INIT_REQUEST_CODE, while
 * onLoadMore moves to the next page and sends MORE_REQUEST_CODE. The presenter is the default
 * Request callback, so onDataSuccess and onDataError sort results by code into parseAll or
 * parseMore. Most requests first pass a login check in requestDataPost, and setMd5ParaName and
 * load must run before the other entry points, since md5Paraname and request are lateinit.
 */
package com.alvelix.decor.biz.load

import com.alvelix.delivery.biz.load.IEvent
import com.alvelix.delivery.biz.load.ILoad
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult
import com.alvelix.delivery.bridge.network.request.IRequestCallback
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.capabilities.network.request.Request
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.loadview.IRefresh
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * loadImpl gets the load lifecycle callbacks and enventImpl gets item click and delete events.
 * requestClazz and api name the list request, which is sent again for every page.
 */
class LoadPresenter<T : BaseRequest, M : ViewModel>(private val loadImpl: ILoad<M>?, private val enventImpl: IEvent<M>?, private val requestClazz: Class<*>?, private val api: String?): IRequestCallback, XRecyclerView.LoadingListener {

    /**
     * The page size actually sent is DEFAULT_PAGE_COUNT - 1, so 8 rows per page, which is the same
     * as the literal "8" used in refresh.
     */
    private val DEFAULT_PAGE_COUNT = 9

    /**
     * These request codes tell the callbacks apart. onDataSuccess and onDataError only act on INIT
     * and MORE. The delete request uses its own callback object.
     */
    private val INIT_REQUEST_CODE = 101//初始化请求
    private val MORE_REQUEST_CODE = 102//上拉加载请求
    private val COPY_REQUEST_CODE = 103//复制请求
    private val DELETE_REQUEST_CODE = 104//删除请求
    private val COLLECT_REQUEST_CODE = 105//收藏部分请求

    /**
     * page is 1-based and is sent as "currentPage"; showCount is sent as "showCount".
     */
    private var page = 1
    private var showCount = 1

    /**
     * total is the row count the server reported in parseAll. onLoadMore compares the adapter's
     * item count with it to decide when to stop paging, and deleteItem lowers it by one.
     */
    private var total = 0

    private var recyclerView: XRecyclerView? = null//负责收到对应事件调用相应的接口，加载更多
    private var loadView: LoadView? = null//负责收到对应事件调用相应的接口
    private var adapter: BindingAdapter<M>? = null//负责收到父类界面回调后刷新列表

    private lateinit var requester: Request//请求类

    /**
     * request is the same map object the caller passed to load or refresh, not a copy. The paging
     * keys are written into it, and onLoadMore, onRefresh, the LoadView refresh and deleteItem all
     * send it again.
     */
    private lateinit var request: HashMap<String?, String?>//请求参数

    /**
     * md5Paraname is sent as the md5String of every list request. Because it is lateinit, reading
     * it before setMd5ParaName throws UninitializedPropertyAccessException.
     */
    private lateinit var md5Paraname: String//需要md5的参数名

    /**
     * deleteApi is only read inside the delete dialog, so setDeleteApi must be called before a
     * delete is confirmed.
     */
    private lateinit var deleteApi: String//删除接口地址
    private var copyApi: String?=null//复制接口地址
    private var collectApi: String?=null//收藏接口地址
    private var unCollectApi: String?=null//取消收藏接口地址

    private var response: CommonListResult<M>?=null//返回数据

    /**
     * When isPageEnable is false, no paging keys are added and load more is never switched on by
     * this class.
     */
    var isPageEnable: Boolean = false//外部控制


    /**
     * The presenter registers itself as the requester's callback here.
     */
    init {
        requester = Request()
        requester.setCallback(this)
    }

    /**
     * This overload also stores the paging flag. Example with paging on: page becomes 1, and
     * "showCount"="8" and "currentPage"="1" are written into the caller's own map.
     */
    fun load(map: HashMap<out String?, out String?>, isPageEnable:Boolean) {
        loadImpl?.onLoad()
        loadView?.setStatus(LoadView.Status.ON_LOADING)

        // The cast gives back the caller's map as a mutable HashMap, so the paging keys change the
        // caller's object as well.
        this.request = map as HashMap<String?, String?>
        this.isPageEnable = isPageEnable
        if (this.isPageEnable) {
            page = 1
            showCount = DEFAULT_PAGE_COUNT - 1
            request.put("showCount", showCount.toString())
            request.put("currentPage", page.toString())

            recyclerView?.setLoadingMoreEnabled(true)
        }

        // map and request are the same object here, so the paging keys written above are part of
        // what gets sent.
        requestDataPost(INIT_REQUEST_CODE, requestClazz, api, md5Paraname, map)
    }

    /**
     * This overload works like the one above but keeps whatever isPageEnable is already set to.
     */
    fun load(map: HashMap<out String?, out String?>) {
        loadImpl?.onLoad()
        loadView?.setStatus(LoadView.Status.ON_LOADING)

        this.request = map as HashMap<String?, String?>
        if (isPageEnable) {
            page = 1
            showCount = DEFAULT_PAGE_COUNT - 1
            request.put("showCount", showCount.toString())
            request.put("currentPage", page.toString())

            recyclerView?.setLoadingMoreEnabled(true)
        }

        requestDataPost(INIT_REQUEST_CODE, requestClazz, api, md5Paraname, map)
    }

    //XRecyclerView上拉加载回调
    override fun onLoadMore() {
        // Example: total 20, the adapter holds 16 rows and page is 2, so page becomes 3 and
        // currentPage "3" is sent. With 24 rows (24 >= 20), load more is switched off and nothing
        // is sent. If there is no adapter, page does not change and the same page is asked for
        // again.
        loadImpl?.onLoadMore()
        // currPage keeps the page number from before the increment, used only for the log line.
        val currPage = page
        if (isPageEnable) {
            if (adapter != null) {
                if (adapter!!.getItemCount() >= total) {
                    //没有更多了
                    recyclerView?.setLoadingMoreEnabled(false)
                    return
                }

                showCount = DEFAULT_PAGE_COUNT - 1
                page++
            }

            request.put("showCount", showCount.toString())
            request.put("currentPage", "" + page)
        }

        LogUtil.logD("LoadPresenter", "onLoadMore currPage = " + currPage + ",page " + page + ",total = " + total)

        requestDataPost(MORE_REQUEST_CODE, requestClazz, api, md5Paraname, request)
    }

    //XRecyclerView刷新回调
    override fun onRefresh() {
        // Pull-to-refresh: page goes back to 1 and the stored request is sent again as an INIT
        // request, so parseAll replaces the list.
        loadImpl?.onRefresh()
        if (isPageEnable) {
            page = 1
            showCount = DEFAULT_PAGE_COUNT - 1
            request.put("showCount", showCount.toString())
            request.put("currentPage", page.toString())

            recyclerView?.setLoadingMoreEnabled(true)
        }

        requestDataPost(INIT_REQUEST_CODE, requestClazz, api, md5Paraname, request)
    }

    override fun onRequestBegin(requestCode: Int) {

    }

    override fun onRequestEnd(requestCode: Int) {

    }

    /**
     * Codes other than INIT and MORE are ignored. For INIT and MORE, the refresh indicator stops
     * and both the listener and the LoadView are shown an error.
     */
    override fun onDataError(requestCode: Int, data: Any?) {
        LogUtil.logD("LoadPresenter", "onDataError")
        if (requestCode == INIT_REQUEST_CODE) {
            recyclerView?.refreshComplete()
            loadImpl?.onError()
            loadView?.setStatus(LoadView.Status.ERROR)
        } else if (requestCode == MORE_REQUEST_CODE) {
            // Rolling back the page lets the next onLoadMore ask for the failed page again.
            // Example: the request for page 3 fails, page goes back to 2, and the next onLoadMore
            // moves it to 3 again.
            if (isPageEnable && adapter != null && page > 1) {
                page--
            }
            recyclerView?.refreshComplete()
            loadImpl?.onError()
            loadView?.setStatus(LoadView.Status.ERROR)
        }
    }

    override fun onDataArrival(requestCode: Int, data: Any?) {

    }

    @Suppress("UNCHECKED_CAST")
    override fun onDataSuccess(requestCode: Int, data: Any?) {
        LogUtil.logD("LoadPresenter", "onDataSuccess")
        // INIT results replace the adapter's data and MORE results are appended. Any other code is
        // ignored here.
        if (requestCode == INIT_REQUEST_CODE) {
            //设置数据,刷新数据
            recyclerView?.refreshComplete()
            parseAll(data)
        } else if (requestCode == MORE_REQUEST_CODE) {
            //设置数据,追加数据
            recyclerView?.refreshComplete()
            parseMore(data)
        }
    }

    /**
     * onHasData is called before the emptiness check, so it also fires for an empty result. list
     * takes priority over subList, and total is taken from the row count that matches the chosen
     * list.
     */
    private fun parseAll(data: Any?) {
        val response = data as CommonListResult<M>
        loadImpl?.onHasData(response)

        if ((response.list != null && response.list.size>0 )
                  || (response.subList != null && response.subList.size>0 )) {

            if (response.list != null && response.list.size>0) {
                adapter?.setData(response.list)
                total = response.rownum
            } else {
                adapter?.setData(response.subList)
                total = response.subRownum
            }

            LogUtil.logD("LoadPresenter", "parseAll onHasData")

            loadView?.setStatus(LoadView.Status.HAS_DATA)
        } else {
            loadImpl?.onNoData()
            loadView?.setStatus(LoadView.Status.NO_DATA)

            LogUtil.logD("LoadPresenter", "parseAll NO_DATA")
        }
    }

    /**
     * An empty page changes nothing: the list, total and LoadView status all stay as they were.
     * total is not updated from more-results.
     */
    fun parseMore(data: Any?) {
        val response = data as CommonListResult<M>
        if ((response.list != null && response.list.size>0 )
                || (response.subList != null && response.subList.size>0 )) {

            if (response.list != null && response.list.size>0) {
                adapter?.addData(response.list)
            } else {
                adapter?.addData(response.subList)
            }
            // addData leaves the refresh to its caller: show the appended page.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * refresh resets the page like load does, but it does not set the LoadView to loading, does
     * not switch load more back on, and leaves the showCount field unchanged.
     */
    fun refresh(map: HashMap<out String?, out String?>) {
        loadImpl?.onLoad()

        this.request = map as HashMap<String?, String?>
        if (isPageEnable) {
            page = 1
            request.put("showCount", "8")
            request.put("currentPage", page.toString())
        }

        requestDataPost(INIT_REQUEST_CODE, requestClazz, api, md5Paraname, map)
    }

    fun onDestroy() {
    }

    fun setDeleteApi(api: String) {
        this.deleteApi = api
    }

    fun setCopyApi(api: String) {
        this.copyApi = api
    }

    fun setCollectApi(api: String) {
        this.collectApi = api
    }

    fun setUnCollectApi(api: String) {
        this.unCollectApi = api
    }

    /**
     * 设置列表控件，以绑定加载更多事件
     */
    fun setRecyclerView(recyclerView: XRecyclerView?) {
        this.recyclerView = recyclerView
        this.recyclerView?.setLoadingListener(this)
        this.recyclerView?.setLoadingMoreEnabled(false)//默认关闭，在外部开启加载更多
    }

    /**
     * 列表删除成功后对应fresh一下 重新请求一次
     */
    fun deleteItem(entity: M) {
        adapter?.deleteItem(entity)

        total--//减一

        //如果adapter里面没有数据了 请求下数据
        if (adapter?.getData()?.size!! <= 0) {
            refresh(request)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: BindingAdapter<M>?) {
        this.adapter = adapter
        this.adapter?.setOnClickEventListener(object: BindingAdapter.OnClickEventListener<M> {
            override fun onClick(index: Int, position: Int, md5Name: String?, hashMap: HashMap<String, String>?, entity: M?) {
                LogUtil.logD("LoadPresenter", "setOnClickEventListener $index")
                when (index) {
                    0 -> {
                        enventImpl?.onClick(entity as M)
                    }
                    1 -> {
                        val dialog = DecorConfig.getCurrentActivity()?.let { DeleteDialog(it) }
                        dialog?.setTitle("确定删除？")
                        dialog?.setPositiveText("确定")
                        dialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
                            override fun onClick(value: Any?) {
                                enventImpl?.onDeleteStart()
                                dialog?.dismiss()

                                // The delete request goes through the login check too, with the
                                // adapter's md5Name and hashMap. Its own callback means the
                                // presenter's onDataSuccess never sees DELETE_REQUEST_CODE. A
                                // failed check reaches this onDataError, which fires
                                // onDeleteError.
                                requestDataPost(DELETE_REQUEST_CODE, requestClazz, deleteApi, md5Name!!, hashMap!!, object : RequestCallbackAdapter() {
                                    override fun onDataSuccess(requestCode: Int, data: Any?) {
                                        enventImpl?.onDeleteSuccess()

                                        deleteItem(entity as M)
                                    }

                                    override fun onDataError(requestCode: Int, data: Any?) {
                                        enventImpl?.onDeleteError()
                                    }

                                })
                            }
                        })
                        dialog?.show()
                    }
                }
            }
        })
    }

    fun setMd5ParaName(name: String) {
        this.md5Paraname = name
    }

    /**
     * The LoadView's refresh calls load(request), which shows the loading state again. This needs
     * a previous load, because request is lateinit.
     */
    fun setLoadView(loadView: LoadView?) {
        this.loadView = loadView
        this.loadView?.setNestedScrollEnable(true)
        this.loadView?.setOnRefreshListener(object: IRefresh.OnRefreshListener {
            override fun onRefresh() {
                load(request)
            }

        })
    }

    //需要验证token
    protected fun requestDataPost(requestCode: Int, requestClazz: Class<*>, requestApi: String, md5String: String, requestDataMap: HashMap<*, *>, caller: IRequestCallback, checkLogin:Boolean) {
        if (checkLogin) {
            requestDataPost(requestCode, requestClazz, requestApi, md5String, requestDataMap, caller)
        } else {
            requestDataPostInternal(requestCode, requestClazz, requestApi, md5String, requestDataMap, caller)
        }
    }

    protected fun requestDataPost(requestCode: Int, requestClazz: Class<*>, requestApi: String, md5String: String, requestDataMap: HashMap<*, *>, checkLogin:Boolean) {
        if (checkLogin) {
            requestDataPost(requestCode, requestClazz, requestApi, md5String, requestDataMap)
        } else {
            requestDataPostInternal(requestCode, requestClazz, requestApi, md5String, requestDataMap)
        }
    }

    /**
     * If caller is null, errors are sent to this presenter. The code the check reports is ignored,
     * and every error is passed on under the original requestCode, so the MORE and INIT branches
     * still match.
     */
    protected fun requestDataPost(requestCode: Int, requestClazz: Class<*>?, requestApi: String?, md5String: String, requestDataMap: HashMap<*, *>, caller: IRequestCallback?) {
        //检查token有效性
        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        var accountInfo = accountService.getAccountInfo()
        val token = accountInfo.token
        val token2 = accountInfo.token2

        val requestDataMap2 = HashMap<String, String>()
        requestDataMap2.put("TOKEN", token)
        requestDataMap2.put("TOKEN2", token2)

        var callback2 = object : RequestCallbackAdapter() {
            override fun onDataError(requestCodeCallback: Int, data: Any?) {
                (caller ?: this@LoadPresenter).onDataError(requestCode, data)
            }

            override fun onDataSuccess(requestCodeCallback: Int, data: Any?) {
                //如果验证有效往下执行业务请求
                var result: CommonResult = data as CommonResult
                if (result.isSuccsssful()) {
                    requestDataPostInternal(requestCode, requestClazz, requestApi, md5String, requestDataMap, caller)
                } else {
                    // When the token is overdue, illegal or invalid, the stored account is removed
                    // and the app goes to the login route. In that case the original caller gets
                    // no callback at all. The activity-name test stops the redirect from happening
                    // again while the login screen is already showing.
                    if ((result.isTokenOverdue() || result.isTokenIllegal() || result.isTokenInvalid())
                            && (DecorConfig.getCurrentActivity() == null || DecorConfig.getCurrentActivity().javaClass.simpleName != "AccountLoginActivity")
                    ) {//如果验证无效则清除本地缓存，跳转登录
                        LogUtil.logD("AccountLoginActivity", "DecorConfig.getCurrentActivity()::class.java.simpleName ${DecorConfig.getCurrentActivity()?.javaClass?.simpleName}")
                        //清除本地信息
                        var accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                        accountService.getAccountInfo()
                        accountService.removeAccountInfo()

                        // Only the invalid-token case shows the "signed in on another device"
                        // toast; overdue and illegal tokens redirect without it.
                        if (result.isTokenInvalid()) {
                            ToastUtil.shortShow("您的账号在其他设备登录，请重新登录")
                        }
                        Nav.from(DecorConfig.getContext()).toUri("decor://main/login?_no_back_=true")
                    } else {
                        (caller ?: this@LoadPresenter).onDataError(requestCode, data)
                    }
                }
            }
        }
        // Every business request is first sent as a login check using the stored TOKEN and TOKEN2;
        // the real request is sent from this check's success callback, so the two calls always run
        // in that order. If the check fails for any reason other than a token redirect, the error
        // is delivered under the original requestCode to the chosen caller.
        requestDataPostInternal(1048, IMain::class.java, "checkLogin", "TOKEN", requestDataMap2, callback2)
    }

    /**
     * With no caller given, the error path falls back to this presenter.
     */
    protected fun requestDataPost(requestCode: Int, requestClazz: Class<*>?, requestApi: String?, md5String: String, requestDataMap: HashMap<*, *>) {
        requestDataPost(requestCode, requestClazz, requestApi, md5String, requestDataMap, null)
    }

    /**
     * These internal overloads hand the request straight to requester and skip the token check.
     */
    protected fun requestDataPostInternal(requestCode: Int, requestClazz: Class<*>?, requestApi: String?, md5String: String, requestDataMap: HashMap<*, *>?, caller: IRequestCallback?) {
        requester.requestDataPost(requestCode, requestClazz, requestApi, md5String, requestDataMap, caller)
    }

    protected fun requestDataPostInternal(requestCode: Int, requestClazz: Class<*>?, requestApi: String?, md5String: String, requestDataMap: HashMap<*, *>) {
        requester.requestDataPost(requestCode, requestClazz, requestApi, md5String, requestDataMap)
    }

    //获取当前页，根据实际获取到的条目数计算出的页码
    fun calculatePage(): Int {
        val count = adapter?.getItemCount()
        if (count != null) {
            LogUtil.logD("LoadPresenter", "calculatePage count = " + count + ",total = " + total)
            if (count < total) {
                page++
            }
        }
        return page
    }
}
