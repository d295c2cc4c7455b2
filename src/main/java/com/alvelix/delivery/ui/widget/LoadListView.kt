/*
 * Puts an XRecyclerView inside a LoadView as its data view, laid out as a three-column grid, and
 * passes list work on to a BaseAdapter. Callers control both the status screen and the rows
 * through this one view. The constructor builds the view tree. setAdapter must run before setData,
 * addItem, deleteItem, notifyDataSetChanged, checkData, setTotal or loadMore, because adapter is
 * lateinit and reading it earlier throws UninitializedPropertyAccessException. A usual sequence is
 * to set the listeners and the adapter, feed data, then call checkData to switch the LoadView
 * between NO_DATA and HAS_DATA.
 */
package com.alvelix.delivery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alvelix.delivery.common.ui.widget.loadview.IRefresh
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.ui.adapter.base.BaseAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import java.util.ArrayList

/**
 * A null context fails with a NullPointerException right here, before init runs.
 */
class LoadListView<R> @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {

    private lateinit var loadView: LoadView

    private lateinit var recyclerView: XRecyclerView

    private lateinit var adapter: BaseAdapter<*, R>

    var page = 0

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        loadView = LoadView(context!!)
        recyclerView = XRecyclerView(context)
        // Only the LoadView is added to this layout; the list shows up through it as its data
        // view. -1 for both sizes is MATCH_PARENT.
        loadView.setDataView(recyclerView)
        addView(loadView, LayoutParams(-1, -1))
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.setRefreshProgressStyle(22)
        val header = recyclerView.defaultRefreshHeaderView
        header?.setRefreshTimeVisible(true)
        recyclerView.setLoadingMoreProgressStyle(6)
        recyclerView.itemAnimator = SlideInUpAnimator()
        // The decoration's column count of 3 matches the grid's span count, so change both
        // together.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(3, 78, true))
    }

    fun setStatus(status: LoadView.Status) {
        loadView.setStatus(status)
    }

    fun setLoadViewLoading() {
        loadView.setStatus(LoadView.Status.ON_LOADING)
    }

    fun setLoadViewNoData() {
        loadView.setStatus(LoadView.Status.NO_DATA)
    }

    fun setLoadViewError() {
        loadView.setStatus(LoadView.Status.ERROR)
    }

    fun setLoadViewNoNetwork() {
        loadView.setStatus(LoadView.Status.NO_NETWORK)
    }

    fun setLoadViewHasData() {
        loadView.setStatus(LoadView.Status.HAS_DATA)
    }

    fun setOnRefreshListener(onRefreshListener: IRefresh.OnRefreshListener) {
        loadView.setOnRefreshListener(onRefreshListener)
    }

    fun setAdapter(adapter: BaseAdapter<*, R>) {
        this.adapter = adapter
        recyclerView.adapter = adapter
        // The adapter is attached to the list first and then also handed the list itself.
        adapter.setRecyclerView(recyclerView)
    }

    fun setLoadingListener(loadingListener: XRecyclerView.LoadingListener) {
        recyclerView.setLoadingListener(loadingListener)
    }

    fun refreshComplete() {
        recyclerView.refreshComplete()
    }

    fun setData(data: ArrayList<R>) {
        adapter.setData(data)
    }

    fun addItem(entity: R?) {
        adapter.addItem(entity)
    }

    fun deleteItem(entity: R?) {
        adapter.deleteItem(entity)
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * An adapter list of size 0 shows NO_DATA. Any other size sets HAS_DATA and redraws the rows.
     */
    fun checkData() {
        if (adapter.getData().size <= 0) {
            setLoadViewNoData()
        } else {
            setLoadViewHasData()
            adapter.notifyDataSetChanged()
        }
    }

    fun setTotal(total: Int) {
        adapter.setTotal(total)
    }

    /**
     * Returns whatever the adapter computes; this method does not read or change page.
     */
    fun loadMore(): Int {
        return adapter.loadMore()
    }
}
