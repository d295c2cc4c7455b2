/*
 * Abstract activity base for list screens. initData builds a LoadPresenter from the request class,
 * API string, recycler view, adapter, load view and parameter name that the subclass supplies, and
 * onDestroy passes the destroy on to it. The ILoad and IEvent callbacks get empty bodies, so a
 * subclass overrides only the events it reacts to.
 */
package com.alvelix.decor.biz.load

import androidx.annotation.CallSuper
import com.alvelix.delivery.biz.load.IEvent
import com.alvelix.delivery.biz.load.ILoad
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.ui.base.CustomActivity
import com.jcodecraeer.xrecyclerview.XRecyclerView

open abstract class CustomLoadActivity<T : BaseRequest,M : ViewModel> : CustomActivity(), ILoad<M>, IEvent<M> {
    /**
     * The JVM getter and setter are renamed to loader because the default getLoader name would
     * clash with the explicit getLoader function below.
     */
    @get:JvmName("loader") @set:JvmName("loader")
    var loader: LoadPresenter<T, M>? = null

    fun getLoader() = loader

    override fun getContentViewId(): Int {
        return 0
    }

    /**
     * Overrides must call super, or loader stays null and the loader?. calls here and in onDestroy
     * do nothing. The abstract getters are read once, at this point, so the views and adapter must
     * already exist.
     */
    @CallSuper
    override fun initData() {
        loader = LoadPresenter(this, this, getRequestClazz(), getApi())
        loader?.setRecyclerView(getRecyclerView())
        loader?.setAdapter(getAdapter())
        loader?.setLoadView(getLoadView())
        loader?.setMd5ParaName(getMd5ParaName())
    }

    /**
     * The safe call covers an activity destroyed before initData ran, while loader is still null.
     */
    override fun onDestroy() {
        super.onDestroy()
        loader?.onDestroy()
    }

    abstract fun getRecyclerView(): XRecyclerView?

    internal abstract fun getRequestClazz(): Class<*>

    internal abstract fun getApi(): String

    abstract fun getAdapter(): BindingAdapter<M>?

    abstract fun getMd5ParaName(): String

    override fun onCollectError() {
    }

    override fun onUnCollectSuccess() {

    }

    override fun onUnCollectStart() {

    }

    override fun onUnCollectError() {

    }

    override fun onCollectStart() {

    }

    override fun onCollectSuccess() {

    }

    override fun onDeleteError() {

    }

    override fun onDeleteStart() {

    }

    override fun onDeleteSuccess() {

    }

    /**
     * Receives the loaded page of results; the empty body leaves its display to subclasses.
     */
    override fun onHasData(data: CommonListResult<M>?) {

    }

    override fun onNoData() {

    }

    override fun onError() {

    }

    override fun onLoad() {

    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }

    override fun onEditStart() {

    }

    override fun onEditError() {

    }

    override fun onEditSuccess() {

    }

    override fun onCopySuccess() {

    }

    override fun onCopyError() {

    }

    override fun onCopyStart() {

    }

    override fun onClick(entity: M) {

    }

}
