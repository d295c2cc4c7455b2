package com.alvelix.delivery.biz.tab.customer_tab

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.widget.HorizontalElementView
import com.alvelix.delivery.ui.widget.TextImageBean
import com.jcodecraeer.xrecyclerview.XRecyclerView

class CustomerWelfareTabFragment : CustomFragment(), XRecyclerView.LoadingListener{

    /**
     * Log tag for this class; simpleName is nullable, so the tag can be null.
     */
    val TAG = CustomerWelfareTabFragment::class.simpleName
    override fun createView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without attaching to viewGroup; if layoutInflater is null, view is null and
        // every later ?. call is skipped.
        val view = layoutInflater?.inflate(R.layout.fragment_tab_delivery, viewGroup, false)
        // Unchecked cast to a nullable type, so a missing view gives null and the group is not set
        // up.
        val deliveryManager = view?.findViewById(R.id.delivery_manager) as HorizontalElementView<TextImageBean>?
        val shopManager = view?.findViewById(R.id.shop_manager) as HorizontalElementView<TextImageBean>?

        val data = ArrayList<TextImageBean>()
        // List index is the click position: entry 0 here is handled by branch 0 in the click
        // listener, so reordering entries requires reordering routes.
        data.add(TextImageBean(R.drawable.ic_center_delivery_order, "配送订单"))
        data.add(TextImageBean(R.drawable.ic_center_loading_order, "装车单"))
        data.add(TextImageBean(R.drawable.ic_center_delivery, "配送"))
        data.add(TextImageBean(R.drawable.ic_center_recycl, "清点回收"))
        data.add(TextImageBean(R.drawable.ic_center_verify, "单据审核"))
        data.add(TextImageBean(R.drawable.ic_center_query, "查询"))

        // Binds one item: the item layout must contain item_image and item_title, because the
        // non-null casts throw otherwise.
        deliveryManager?.setAdapter { view, t, pos ->
            val image = view?.findViewById<View>(R.id.item_image) as ImageView
            val title = view?.findViewById<View>(R.id.item_title) as TextView
            t?.apply {
                title.text = text
                image.setImageResource(drawable)
                LogUtil.logD(TAG, "mo21002a text $text")
            }
            // Makes the lambda's result Unit rather than the value of t?.apply.
            Unit
        }
        deliveryManager?.setOnItemClickListener { view, list, t, i ->
            when(i) {
                0 -> Nav.from(activity).toUri("decor://main/order_list")
                1 -> Nav.from(activity).toUri("decor://main/add_entrucking")
                2 -> Nav.from(activity).toUri("decor://main/delivery_list")
                3 -> Nav.from(activity).toUri("decor://main/recovery")
                4 -> Nav.from(activity).toUri("decor://main/verify")
                5 -> Nav.from(activity).toUri("decor://main/search")
                else -> {

                }
            }
        }
        // Data is supplied after the binder and click listener are installed.
        deliveryManager?.setData(data)

        // Second group of four entries; positions 0..3 map to the branches in the shop click
        // listener.
        val data2 = ArrayList<TextImageBean>()
        data2.add(TextImageBean(R.drawable.ic_center_maintann, "店铺维护"))
        data2.add(TextImageBean(R.drawable.ic_center_shop_query, "店存查询"))
        data2.add(TextImageBean(R.drawable.ic_center_warning, "预警"))
        data2.add(TextImageBean(R.drawable.ic_center_inventory, "盘点"))

        shopManager?.setAdapter { view, t, pos ->
            val image = view?.findViewById<View>(R.id.item_image) as ImageView
            val title = view?.findViewById<View>(R.id.item_title) as TextView
            t?.apply {
                title.text = text
                image.setImageResource(drawable)
                LogUtil.logD(TAG, "mo21002a text $text")
            }
            Unit
        }

        shopManager?.setOnItemClickListener { view, list, t, i ->
            LogUtil.logD(TAG, "i $i")
            when(i) {
                0 -> Nav.from(activity).toUri("decor://main/restaurant")
                1 -> Nav.from(activity).toUri("decor://main/store_remainder_status")
                2 -> Nav.from(activity).toUri("decor://main/warning")
                3 -> Nav.from(activity).toUri("decor://main/inventory")
                else -> {

                }
            }
        }

        shopManager?.setData(data2)
        // Logs under a fixed tag, not TAG.
        LogUtil.logD("SLOWSLOW","DeliveryTabFragment onCreateView")
        return view
    }

    override fun initData() {

    }

    /**
     * Returns true whatever keyCode is, reporting every key event as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        return true
    }

    /**
     * Builds the tab-strip view for this page, inflated without attaching to parent, with its icon
     * and label set.
     */
    override fun getIndicator(parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context).inflate(R.layout.customer_tab_home, parent, false)
        (inflater.findViewById(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_customer_welfare)
        (inflater.findViewById(R.id.id_txt) as TextView).text = "福利"
        return inflater
    }

    override fun onUserTab() {
    }

    override fun onReturn() {
    }

    /**
     * XRecyclerView.LoadingListener callbacks, both empty.
     */
    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }
}
