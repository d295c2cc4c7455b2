/*
 * Shows a dialog that lists a caller-supplied list of ViewModel items in an XRecyclerView through
 * SelectProcessAdapter, with pull-refresh and load-more turned off. When the positive button is
 * pressed, it passes the adapter's selection to an optional listener and then dismisses. Settings
 * from the constructor and setters are read only when onCustomCreate builds the list, so set them
 * before that.
 */
package com.alvelix.delivery.ui.dialog.listdialog

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.SelectProcessAdapter
import com.alvelix.delivery.biz.mvvm.base.ViewModel
import com.alvelix.delivery.ui.base.BaseFullDialog
import com.jcodecraeer.xrecyclerview.XRecyclerView

class ListDialog<M : ViewModel> : BaseFullDialog {

    /**
     * Only the three-argument constructor assigns this, and onCustomCreate reads it, so the dialog
     * must be built with that constructor.
     */
    private lateinit var data: ArrayList<M>

    private var layoutId: Int = 0

    /**
     * Copied into the adapter only in onCustomCreate, so changing it after the list is built has
     * no effect on that adapter.
     */
    private var supportMultiSelect: Boolean = false

    private var mRecyclerView: XRecyclerView? = null

    private var mAdapter : SelectProcessAdapter<M>? = null

    private lateinit var onSelectListener: ListDialog.OnSelectListener<M>

    fun setOnSelectListener(listener: ListDialog.OnSelectListener<M>) { onSelectListener = listener }

    fun setSupportMultiSelect(supportMultiSelect: Boolean) {
        this.supportMultiSelect = supportMultiSelect
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, layoutId: Int, list: ArrayList<M>) : this(context) {
        this.layoutId = layoutId
        this.data = list
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        mRecyclerView = findViewById(R.id.list_view)
        // The adapter starts with no data and gets the list at the end of this method, after its
        // multi-select flag is set.
        mAdapter = SelectProcessAdapter(null, layoutId)
        mRecyclerView!!.adapter = mAdapter
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        mAdapter?.setSupportMultiSelect(supportMultiSelect)
        mRecyclerView!!.refreshProgressStyle = 22
        mRecyclerView!!.setLoadingMoreEnabled(false)
        mRecyclerView!!.setPullRefreshEnabled(false)
        mRecyclerView!!.setLoadingMoreProgressStyle(22)
        positiveBtn.setOnClickListener {
            // With no listener, the button only dismisses. With a listener, the list callback runs
            // before the single-item callback, and both get the adapter's values, which may be
            // null.
            if(::onSelectListener.isInitialized){
                onSelectListener.onSelectList(mAdapter?.selectedList)
                onSelectListener.onSelectItem(mAdapter?.selectedItem)
            }
            dismiss()
        }
        mAdapter?.setData(data)
    }

    override fun getCustomLayout(): Int {
        return R.layout.include_recycler_view
    }

    interface OnSelectListener<M> {
        fun onSelectList(list: ArrayList<M>?)

        fun onSelectItem(entity: M?)
    }
}
