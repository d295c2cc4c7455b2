/*
 * Builds the delivery tab as three rows of menu tiles. Each tile appears only when the permission
 * entry that AuthorityManager returns for a numeric id has the checked flag equal to 1. createView
 * registers with the default EventBus, binds the three HorizontalElementView rows and fills them
 * through refreshView. Each Login event runs refreshView again, so the tiles follow the current
 * account's rights, and onDestroyView unregisters. Tapping a tile passes its route string to Nav,
 * while getIndicator supplies the tab's icon and title.
 */
package com.alvelix.delivery.biz.tab

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.storage.AuthorityManager
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.widget.HorizontalElementView
import com.alvelix.delivery.ui.widget.TextImageBean
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The LoadingListener hooks onRefresh and onLoadMore are empty, so the tiles come only from the
 * permission checks in refreshView.
 */
class DeliveryTabFragment : CustomFragment(), XRecyclerView.LoadingListener {
    val TAG = DeliveryTabFragment::class.simpleName
    /**
     * The rows are assigned in createView from the inflated layout. Being lateinit, reading one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var horizontalElementView1 : HorizontalElementView<TextImageBean>
    private lateinit var horizontalElementView2 : HorizontalElementView<TextImageBean>
    private lateinit var horizontalElementView3 : HorizontalElementView<TextImageBean>


    override fun onReturn() {
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens on every view creation and is paired with unregister in
        // onDestroyView, so a rebuilt view registers again without being registered twice, which
        // EventBus rejects.
        EventBus.getDefault().register(this);
        val parent = inflater?.inflate(R.layout.fragment_tab_delivery, container, false)
        // Binding is skipped when no inflater is given, and the null parent is then what
        // createView returns.
        if (parent != null) {
            horizontalElementView1 = parent!!.findViewById(R.id.delivery_manager)
            horizontalElementView2 = parent!!.findViewById(R.id.shop_manager)
            horizontalElementView3 = parent!!.findViewById(R.id.report_forms)
        }
        // Filling the rows right after binding means the first draw already reflects the
        // permissions.
        refreshView()
        return parent;
    }

    /**
     * Rebuilds all three rows from scratch, giving each a fresh list, binder, click listener and
     * data. Tiles appear in the order of the checks, and a failed check drops its tile without
     * leaving a gap. Example: if entry 184 has MENU_LIST 1 and entry 183 has MENU_ADD 0 and
     * MENU_LIST 0, row one holds only the order_list and search tiles.
     */
    private fun refreshView() {
        var list = ArrayList<TextImageBean>()
        // Only a flag value of exactly 1 shows the tile; any other value hides it.
        if (AuthorityManager.getInstance().query(184).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_delivery_order, "配送订单", true, "decor://main/order_list"))
        // Entry 183 is read for MENU_ADD here and for MENU_LIST in the next checks. So the
        // loading-order tile follows the add right, while the delivery and verify tiles follow the
        // list right.
        if (AuthorityManager.getInstance().query(183).MENU_ADD == 1)
            list.add(TextImageBean(R.drawable.ic_center_loading_order, "装车单", true, "decor://main/add_entrucking"))
        if (AuthorityManager.getInstance().query(183).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_delivery, "配送", true, "decor://main/delivery_list"))
        if (AuthorityManager.getInstance().query(185).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_recycl, "清点回收", true, "decor://main/recovery"))
        if (AuthorityManager.getInstance().query(183).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_verify, "单据审核", true, "decor://main/verify"))
        if (AuthorityManager.getInstance().query(184).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_verify, "查询", true, "decor://main/search"))
        // Each as-cast throws if the item layout lacks an item_image ImageView or an item_title
        // TextView. This first binder sets only title and icon and never changes the icon's
        // visibility.
        horizontalElementView1.setAdapter(object :HorizontalElementView.ItemBinder<TextImageBean>{
            override fun bindItem(itemView: View?, data: TextImageBean?, position: Int) {
                val imageView = itemView?.findViewById<View>(R.id.item_image) as ImageView
                val textView = itemView?.findViewById<View>(R.id.item_title) as TextView
                if (data != null) {
                    textView.text = data.text;
                    imageView.setImageResource(data.drawable)
                    LogUtil.logD(TAG, "mo21002a text " + data.text)
                }
            }
        });
        // The listener is typed on Any, so the item is cast back to TextImageBean; any other item
        // type throws ClassCastException. The tile's route is then opened as a URI through Nav.
        horizontalElementView1.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any> {
            override fun onItemClick(view: View?, data: MutableList<Any>?, item: Any?, position: Int) {
                item as TextImageBean
                Nav.from(activity).toUri(item!!.route.toString())
            }
        })
        horizontalElementView1.setData(list)

        // Reassigning list, rather than clearing it, leaves the list already handed to the first
        // row untouched.
        list = ArrayList<TextImageBean>()
        if (AuthorityManager.getInstance().query(178).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_maintann, "店铺维护", true, "decor://main/restaurant"))
        if (AuthorityManager.getInstance().query(192).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_shop_query, "店存查询", true, "decor://main/store_remainder_status"))
        if (AuthorityManager.getInstance().query(194).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_warning, "预警", true, "decor://main/warning"))
        if (AuthorityManager.getInstance().query(186).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_inventory, "盘点", true, "decor://main/inventory"))
        horizontalElementView2.setAdapter(object :HorizontalElementView.ItemBinder<TextImageBean>{
            override fun bindItem(itemView: View?, data: TextImageBean?, position: Int) {
                val imageView = itemView?.findViewById<View>(R.id.item_image) as ImageView
                val textView = itemView?.findViewById<View>(R.id.item_title) as TextView
                if (data != null) {
                    textView.text = data.text;
                    imageView.setImageResource(data.drawable)
                    // The third constructor argument, read here as data, chooses between VISIBLE
                    // and INVISIBLE. INVISIBLE keeps the icon's space, so titles stay aligned.
                    // Every tile built in this method passes true, so all icons show.
                    if (data.data)
                        imageView.visibility = View.VISIBLE
                    else
                        imageView.visibility = View.INVISIBLE
                    LogUtil.logD(TAG, "mo21002a text " + data.text)
                }
            }
        });
        horizontalElementView2.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any> {
            override fun onItemClick(view: View?, data: MutableList<Any>?, item: Any?, position: Int) {
                LogUtil.logD(TAG, "i " + position)
                item as TextImageBean
                Nav.from(activity).toUri(item!!.route.toString())
            }
        })
        horizontalElementView2.setData(list)

        // The three statistics tiles gated by entry 201 open the same restaurant_report screen and
        // differ only in the __type__ query value. Their list order, not that value, decides where
        // each appears: type 2, then the driver tile with type 1, then 4, then 3.
        list = ArrayList<TextImageBean>()
        if (AuthorityManager.getInstance().query(201).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_restaurant_report, "餐厅配送统计", true, "decor://main/restaurant_report?__type__=2"))
        if (AuthorityManager.getInstance().query(209).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_driver_report, "司机配送统计", true, "decor://main/restaurant_report?__type__=1"))
        if (AuthorityManager.getInstance().query(201).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_goods_report, "货品配送统计", true, "decor://main/restaurant_report?__type__=4"))
        if (AuthorityManager.getInstance().query(201).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_route_report, "线路配送统计", true, "decor://main/restaurant_report?__type__=3"))
        if (AuthorityManager.getInstance().query(202).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_income_report, "应收汇总", true, "decor://main/income_report"))
        if (AuthorityManager.getInstance().query(203).MENU_LIST == 1)
            list.add(TextImageBean(R.drawable.ic_center_quarter_report, "当季汇总", true, "decor://main/quarter_report"))
        horizontalElementView3.setAdapter(object :HorizontalElementView.ItemBinder<TextImageBean>{
            override fun bindItem(itemView: View?, data: TextImageBean?, position: Int) {
                val imageView = itemView?.findViewById<View>(R.id.item_image) as ImageView
                val textView = itemView?.findViewById<View>(R.id.item_title) as TextView
                if (data != null) {
                    textView.text = data.text;
                    imageView.setImageResource(data.drawable)
                    if (data.data)
                        imageView.visibility = View.VISIBLE
                    else
                        imageView.visibility = View.INVISIBLE
                    LogUtil.logD(TAG, "mo21002a text " + data.text)
                }
            }
        });
        horizontalElementView3.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any> {
            override fun onItemClick(view: View?, data: MutableList<Any>?, item: Any?, position: Int) {
                LogUtil.logD(TAG, "i " + position)
                item as TextImageBean
                Nav.from(activity).toUri(item!!.route.toString())
            }
        })
        horizontalElementView3.setData(list)
        LogUtil.logD("SLOWSLOW", "DeliveryTabFragment onCreateView")
    }

    /**
     * Navigates to uri only when the account from AccountService has roleId exactly "1". A null,
     * empty or other roleId shows a toast and returns without navigating.
     */
    private fun checkAuth(uri: String) {
        // The service is looked up by the interface's class name, and the cast throws if the
        // result is not an AccountService.
        val userInfoService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val userInfo: AccountInfo = userInfoService.accountInfo
        if (TextUtils.isEmpty(userInfo.roleId) || "1" != userInfo.roleId) {
            ToastUtil.shortShow("无权限操作")
            return
        }
        Nav.from(activity).toUri(uri)
    }

    /**
     * Inflates a fresh tab-bar view from tab_home on each call and sets the delivery icon and
     * title on it.
     */
    override fun getIndicator(container: ViewGroup?): View {
        val indicator = LayoutInflater.from(context).inflate(R.layout.tab_home, container, false)
        val iconView = indicator.findViewById<View>(R.id.id_img) as ImageView
        iconView.setImageResource(R.drawable.ic_tab_delivery)
        val titleView = indicator.findViewById<View>(R.id.id_txt) as TextView
        titleView.setText("配送中心")
        return indicator
    }

    /**
     * The Login payload is ignored; the event only triggers refreshView so the rows match the new
     * account's permissions. Events arrive only between the register call in createView and the
     * unregister call in onDestroyView.
     */
    @Subscribe
    fun loginEvent(login: Login?) {
        refreshView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops loginEvent from rebuilding rows that belong to a destroyed view.
        EventBus.getDefault().unregister(this)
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
     * Returning true reports every key as consumed by this fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = true
}
