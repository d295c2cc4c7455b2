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

class FinanceTabFragment : CustomFragment(), XRecyclerView.LoadingListener {

    /**
     * Tag used by the item binder's debug log.
     */
    val TAG = FinanceTabFragment::class.simpleName

    /**
     * Of these three, only horizontalElementView1 is assigned (in createView) and read (in
     * refreshView).
     */
    private lateinit var horizontalElementView1: HorizontalElementView<TextImageBean>
    private lateinit var horizontalElementView2: HorizontalElementView<TextImageBean>
    private lateinit var horizontalElementView3: HorizontalElementView<TextImageBean>

    /**
     * Builds a fresh list on every call, so tiles whose flag has since turned off disappear. Tile
     * order follows the order of these checks: if query(188) gives MENU_ADD=1 and MENU_LIST=0, and
     * query(189) gives 1 for both, the row is statement, receipt, receipt query. Any flag value
     * other than 1 drops its tile, and if every check fails, setData receives an empty list.
     */
    private fun refreshView() {
        val list1 = ArrayList<TextImageBean>()

        if (AuthorityManager.getInstance().query(188).MENU_ADD == 1) {
            list1.add(TextImageBean(R.drawable.ic_center_account_statement, "对账单", true, "decor://main/create_account_statement"))
        }

        if (AuthorityManager.getInstance().query(188).MENU_LIST == 1) {
            list1.add(TextImageBean(R.drawable.ic_center_account_statement_query, "对账单查询", true, "decor://main/account_statement_list"))
        }
        if (AuthorityManager.getInstance().query(189).MENU_ADD == 1) {
            list1.add(TextImageBean(R.drawable.ic_center_receipt, "收款单", true, "decor://main/create_receipt"))
        }

        if (AuthorityManager.getInstance().query(189).MENU_LIST == 1) {
            list1.add(TextImageBean(R.drawable.ic_center_receipt_query, "收款查询", true, "decor://main/receipt_list"))
        }

        if (AuthorityManager.getInstance().query(206).MENU_LIST == 1) {
            list1.add(TextImageBean(R.drawable.ic_center_payment_list, "缴款列表", true, "decor://main/payment_list"))
        }

        // Binder and click listener are reinstalled on each refresh, before setData, so the new
        // items are bound with them.
        horizontalElementView1.setAdapter(object : HorizontalElementView.ItemBinder<TextImageBean> {
            override fun bindItem(view: View?, textImageBean: TextImageBean?, i: Int) {
                // Each item layout must contain item_image and item_title for these casts to
                // succeed.
                val img = view?.findViewById<View>(R.id.item_image) as ImageView
                val title = view?.findViewById<View>(R.id.item_title) as TextView
                textImageBean?.let {
                    title.text = textImageBean.text
                    img.setImageResource(textImageBean.drawable)
                    // INVISIBLE hides the icon but keeps its space, so titles stay aligned. Every
                    // tile built above passes true.
                    if (textImageBean.data) {
                        img.visibility = View.VISIBLE
                    } else {
                        img.visibility = View.INVISIBLE
                    }
                    LogUtil.logD(TAG, "mo21002a text " + textImageBean.text)
                }
            }
        })

        horizontalElementView1.setOnItemClickListener(object : HorizontalElementView.ItemClickListener<Any> {
            override fun onItemClick(view: View, list: List<Any>, o: Any?, i: Int) {
                // The cast holds because setData only ever receives TextImageBean items; route is
                // handed to Nav.
                val sample = o as TextImageBean
                Nav.from(activity).toUri(sample.route.toString())
            }
        })

        horizontalElementView1.setData(list1)
    }

    /**
     * The view is inflated first, then the fragment is registered for Login events, and only then
     * is the row built.
     */
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_tab_finance, container, false)
        EventBus.getDefault().register(this)
        view?.let {
            // Assigned only when inflation produced a view.
            horizontalElementView1 = it.findViewById(R.id.delivery_manager)
        }
        refreshView()
        return view
    }


    /**
     * Navigates only when the account's roleId is exactly "1". A null, empty or any other value,
     * such as "2", shows a toast instead.
     */
    private fun checkAuth(uri: String) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as com.alvelix.delivery.common.componentlib.service.api.AccountService
        val info = accountService.accountInfo
        val roleId = info.roleId
        if (TextUtils.isEmpty(roleId) || "1" != roleId) {
            ToastUtil.shortShow("无权限操作")
        } else {
            Nav.from(activity).toUri(uri)
        }
    }

    override fun initData() {
    }

    /**
     * Returns true for every key code.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onLoadMore() {
    }

    override fun onUserTab() {
    }

    /**
     * Tab header: tab_home layout with the finance icon and label.
     */
    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        (view.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_finance)
        (view.findViewById<View>(R.id.id_txt) as TextView).text = "财务"
        return view
    }

    override fun onRefresh() {
    }

    override fun onReturn() {
    }

    /**
     * Any Login event rebuilds the row so it matches the permissions now held.
     */
    @Subscribe
    fun loginEvent(login: Login?) {
        refreshView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in createView.
        EventBus.getDefault().unregister(this)
    }


}
