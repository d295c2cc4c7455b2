/*
 * Fragment twin of the activity base for list screens. initData builds a LoadPresenter from the
 * subclass's request class, API string, recycler view, adapter, load view and parameter name, and
 * onDestroy forwards the destroy to it. The ILoad and IEvent callbacks default to empty bodies.
 */
package com.alvelix.decor.biz.load

import androidx.annotation.CallSuper
import com.alvelix.delivery.biz.load.IEvent
import com.alvelix.delivery.biz.load.ILoad
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.ui.base.CustomFragment
import com.jcodecraeer.xrecyclerview.XRecyclerView

abstract class CustomLoadFragment<T : BaseRequest,M : ViewModel> : CustomFragment(), ILoad<M>, IEvent<M> {
    /**
     * Renames the JVM accessors to loader so they do not clash with the explicit getLoader
     * function.
     */
    @get:JvmName("loader") @set:JvmName("loader")
    var loader: LoadPresenter<T, M>? = null

    fun getLoader() = loader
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

    /**
     * Subclasses must call super, since only this builds loader; their views and adapter must
     * exist when it runs, because each getter is read once here.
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
     * loader is null if the fragment is destroyed before initData, and the safe call then skips
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        loader?.onDestroy()
    }

    /**
     * Unlike the activity base, the request class and API string here are nullable, and initData
     * passes them to LoadPresenter unchanged.
     */
    abstract fun getRecyclerView(): XRecyclerView?

    internal abstract fun getRequestClazz(): Class<*>?

    internal abstract fun getApi(): String?

    abstract fun getAdapter(): BindingAdapter<M>?

    abstract fun getMd5ParaName(): String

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
