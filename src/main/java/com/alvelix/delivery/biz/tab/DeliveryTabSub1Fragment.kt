/*
 * A tab page that only inflates the restaurant delivery list layout and returns it. It supplies no
 * tab indicator and leaves every lifecycle, loading and key hook empty.
 */
package com.alvelix.delivery.biz.tab

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvelix.delivery.R
import com.alvelix.delivery.ui.base.CustomFragment
import com.jcodecraeer.xrecyclerview.XRecyclerView

class DeliveryTabSub1Fragment : CustomFragment(), XRecyclerView.LoadingListener {
    val TAG = DeliveryTabSub1Fragment::class.simpleName

    override fun onReturn() {
    }

    /**
     * Returning null gives this page no tab-bar view of its own.
     */
    override fun getIndicator(container: ViewGroup?): View? {
        return null
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null inflater the page has no view.
        return inflater?.inflate(R.layout.fragment_restaurant_delivery_list, container, false)
    }

    override fun initData() {
    }

    override fun onLoadMore() {
    }

    override fun onUserTab() {
    }

    override fun onRefresh() {
    }

    /**
     * Reports every key as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = true
}
