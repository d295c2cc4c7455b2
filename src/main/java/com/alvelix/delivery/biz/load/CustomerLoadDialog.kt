/*
 * Abstract full-screen dialog base for list content. initData creates a LoadPresenter and gives it
 * the recycler view, adapter, load view and parameter name taken from the subclass. Unlike the
 * activity and fragment bases, this class declares getLoadView itself. The ILoad and IEvent
 * callbacks have empty bodies, so a subclass overrides only the ones it needs.
 */
package com.alvelix.delivery.biz.load

import android.content.Context
import androidx.annotation.CallSuper
import com.alvelix.decor.biz.load.LoadPresenter
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.base.BaseFullDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

abstract class CustomerLoadDialog<T : BaseRequest, M : ViewModel > : BaseFullDialog, ILoad<M>, IEvent<M> {

    /**
     * The JVM getter and setter are named loader to avoid a clash with the explicit getLoader
     * function.
     */
    @get:JvmName("loader") @set:JvmName("loader")
    var loader: LoadPresenter<T, M>? = null

    fun getLoader() = loader

    /**
     * Both constructors pass straight through to BaseFullDialog, one with the default theme and
     * one with a given theme resource.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Overrides must call super, or loader is never created. The subclass getters are read only
     * once, here, so the recycler view, load view and adapter must exist when it runs.
     */
    @CallSuper
    override fun initData() {
        loader = LoadPresenter(this, this, getRequestClazz(), getApi())
        loader?.setRecyclerView(getRecyclerView())
        loader?.setAdapter(getAdapter())
        loader?.setLoadView(getLoadView())
        loader?.setMd5ParaName(getMd5ParaName())
    }

    abstract fun getRecyclerView(): XRecyclerView?

    abstract fun getLoadView(): LoadView?

    internal abstract fun getRequestClazz(): Class<*>

    internal abstract fun getApi(): String

    abstract fun getAdapter(): BindingAdapter<M>?

    abstract fun getMd5ParaName(): String

    /**
     * Called with the loaded result; the empty body leaves it to the subclass to fill its views.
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
