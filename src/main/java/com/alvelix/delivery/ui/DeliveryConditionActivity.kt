/*
 * Shows delivery status for one route and loading as three tabs: two SortByNameFragment pages with
 * flags 1 and 0, and one SortByOrderFragment page, all built from IDs parsed out of the launch
 * URI. Tab titles start with zero counts and are later rewritten in place. The third tab is
 * updated from the rownum of a getTransportList request (code 108) sent in initData, and any tab
 * can be updated from WaitDeliveryNumEvent posts. The activity registers with EventBus in
 * onCustomCreate and unregisters in onDestroy, so events update titles only while it exists. The
 * title bar action opens restaurant search for the same loading ID.
 */
package com.alvelix.delivery.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.WaitDeliveryNumEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.MyViewPager
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.fragment.SortByNameFragment
import com.alvelix.delivery.ui.fragment.SortByOrderFragment
import com.alvelix.delivery.ui.widget.TitleBarView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description:配送工况页面
 */
class DeliveryConditionActivity : CustomActivity() {
    /**
     * Set in parseUri, which must run before onCustomCreate because the fragments are built from
     * these values.
     */
    private lateinit var mRouteId :String
    private lateinit var mLoadingId: String
    override fun parseUri(uri: Uri?) {
        // toString on a nullable result turns a missing uri or parameter into the text "null"
        // rather than an exception, so both lateinit fields are always initialised.
        mRouteId = uri?.getQueryParameter("__route_id__").toString()
        mLoadingId = uri?.getQueryParameter("__loading_id__").toString()
    }

    private val fragmentList: ArrayList<CustomFragment> = ArrayList()
    override fun getContentViewId(): Int {
        return R.layout.activity_delivery_condition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCustomCreate, so the EventBus no longer holds this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        //注册事件
      EventBus.getDefault().register(this);
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<TitleBarView>(R.id.id_title_bar).setOnActionListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                Nav.from(this@DeliveryConditionActivity).toUri("decor://main/restaurant_searchable?__loading_id__=${mLoadingId}")
            }
        });
        // Tab 0 (not delivered) uses flag 1 and tab 1 (delivered) uses flag 0; onEvent applies the
        // same crossed mapping.
        fragmentList.add(SortByNameFragment.newInstance(mRouteId,mLoadingId,1))
        fragmentList.add(SortByNameFragment.newInstance(mRouteId,mLoadingId,0))
        fragmentList.add(SortByOrderFragment.newInstance(mRouteId,mLoadingId))
        // Keeps all three pages alive once they are created.
        findViewById<MyViewPager>(R.id.vp_fragments).offscreenPageLimit = 3
        findViewById<MyViewPager>(R.id.vp_fragments).adapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
            // These "(0)" placeholders are never regenerated by the adapter; the counts are later
            // written straight into each tab's text view.
            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> "未配送(0)"
                    1 -> "已配送(0)"
                    2 -> "按配送订单(0)"
                    else -> ""
                }
            }
            override fun getCount(): Int {
                return 3
            }
        }
        findViewById<SmartTabLayout>(R.id.stl_tab).setViewPager(findViewById<MyViewPager>(R.id.vp_fragments))
    }

    override fun initData() {
        super.initData()
        getDeliveryCount()
    }

    /**
     * 获取配送状态数量
     */
    private fun getDeliveryCount(){
        val params: HashMap<String, String> = HashMap();
        val mAccountInfo = (ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService).accountInfo
        // Fixed filter values are sent exactly as given, together with the current token.
        params["SHZT00"] = "1"
        params["PSZT00"] = "2"
        params["TOKEN"] = mAccountInfo.token
        requestDataPost(108,IMain::class.java,"getTransportList","TOKEN",params,object :
            RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result: CommonListResult<*> = data as  CommonListResult<*>
                // Only rownum is used, e.g. rownum 5 gives "按配送订单(5)"; this requires the tab
                // layout to use a custom tab view containing custom_tab_text, or the lookup
                // returns null.
                findViewById<SmartTabLayout>(R.id.stl_tab).getTabAt(2).findViewById<TextView>(R.id.custom_tab_text).text = "按配送订单(${result.rownum})"
            }
        })
    }
    /**
     * 订单数量订阅
     */
    @Subscribe
    fun onEvent(event: WaitDeliveryNumEvent) {
        // The event id selects a tab by fragment flag: id 1 sets tab 0, id 0 sets tab 1, id 2 sets
        // tab 2, and other ids are ignored. Tab 2 is also set by the request above, so whichever
        // arrives last wins. With no thread mode given, this runs on the posting thread, so events
        // must be posted from the main thread to touch views.
        when(event.id){
            0 -> findViewById<SmartTabLayout>(R.id.stl_tab).getTabAt(1).findViewById<TextView>(R.id.custom_tab_text).text = "已配送(${event.number})"
            1 -> findViewById<SmartTabLayout>(R.id.stl_tab).getTabAt(0).findViewById<TextView>(R.id.custom_tab_text).text = "未配送(${event.number})"
            2 -> findViewById<SmartTabLayout>(R.id.stl_tab).getTabAt(2).findViewById<TextView>(R.id.custom_tab_text).text = "按配送订单(${event.number})"
        }
    }
}
