/*
 * Builds a two-tab screen for adding a restaurant, with a pager holding an info fragment and an
 * account-setting fragment. The title bar's action button opens a confirmation dialog. On confirm,
 * it reads the signed-in account's token, collects the info fragment's fields into a string map
 * and posts them with request code 109 to saveRestaurantInfo. On success it closes the screen,
 * opens the product price list for the returned ID and posts a NewRestaurantEvent; on failure it
 * shows a toast. The adapter may repoint mNewRestaurantInfoFragment at a restored instance, and
 * the save handler reads its fields from that reference.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.NewRestaurantEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.widget.MyViewPager
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.dialog.DeleteDialog
import com.alvelix.delivery.ui.fragment.NewRestaurantAccountSettingFragment
import com.alvelix.delivery.ui.fragment.NewRestaurantInfoFragment
import com.alvelix.delivery.ui.widget.TitleBarView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.greenrobot.eventbus.EventBus

/**
 * @Description:新增店铺二级页面
 */
class CreateRestaurantActivity : CustomActivity(){
    // 店铺信息
    private lateinit var mNewRestaurantInfoFragment: NewRestaurantInfoFragment
    // 账户设置
    private lateinit var mNewRestaurantAccountSettingFragment: NewRestaurantAccountSettingFragment
    /**
     * Pages in tab order; getItem and instantiateItem index into this list, so the info fragment
     * must stay at index 0.
     */
    private val fragmentList: ArrayList<CustomFragment> = ArrayList()
    override fun getContentViewId(): Int {
        return R.layout.activity_create_restaurant
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // Back only closes the screen; nothing typed so far is saved.
        findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<TitleBarView>(R.id.id_title_bar).subTitle = "完成"
        findViewById<TitleBarView>(R.id.id_title_bar).setOnActionListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The dialog is built on whatever activity DecorConfig reports as current; if that
                // is null, deleteDialog is null and every safe call below is skipped, so the tap
                // does nothing.
                val deleteDialog = DecorConfig.getCurrentActivity()?.let { DeleteDialog(it) }
                deleteDialog?.setTitle("确定保存？")
                deleteDialog?.setPositiveText("确定")
                deleteDialog?.setOnPositiveListener(object : BaseDialog.OnPositiveListener{
                    override fun onClick(bean: Any?) {
                        // The confirmation dialog is closed before the progress dialog appears, so
                        // the two never show together.
                        deleteDialog?.dismiss()
                        mHelper.showProgressDialog("提交中……")
                        // The token is read on each confirm, so the request uses the account
                        // signed in at the moment of saving.
                        val iAccountService = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
                        val mAccountInfo = (iAccountService as AccountService).accountInfo
                        val mUserTokenId = mAccountInfo.token
                        val params: HashMap<String,String> = HashMap();
                        params.put("TOKEN",mUserTokenId);
                        // Name is the only required field; the progress dialog opened just above
                        // is dismissed before returning so it does not stay on screen.
                        if(TextUtils.isEmpty(mNewRestaurantInfoFragment.name)){
                            mHelper.dismissProgressDialog()
                            mHelper.toast("请输入酒店名称", 0)
                            return
                        }
                        // Each optional field is added only when its getter returns non-null, so
                        // null fields are left out of the request instead of being sent.
                        mNewRestaurantInfoFragment.name?.let { params.put("NAME00", it) }
                        mNewRestaurantInfoFragment.driverId?.let { params.put("FZR000", it) }
                        mNewRestaurantInfoFragment.routeId?.let { params.put("ROUTE0", it) }
                        mNewRestaurantInfoFragment.getContact()?.let { params.put("LXR000", it) }
                        mNewRestaurantInfoFragment.getPhone()?.let { params.put("LXDH00", it) }
                        mNewRestaurantInfoFragment.provinceId?.let { params.put("SZQYSF", it) }
                        mNewRestaurantInfoFragment.cityId?.let { params.put("SZQYDS", it) }
                        mNewRestaurantInfoFragment.districtId?.let { params.put("SZQYQX", it) }
                        mNewRestaurantInfoFragment.getDeposit()?.let { params.put("YJ0000", it) }
                        mNewRestaurantInfoFragment.getAddress()?.let { params.put("SHDZ00", it) }
                        mNewRestaurantInfoFragment.getMark()?.let { params.put("BZ0000", it) }
                        // The single latlng value becomes two keys, longitude then latitude, each
                        // written with Double.toString, e.g. 116.4 gives "116.4".
                        mNewRestaurantInfoFragment.latlng?.let { params.put("BDJD00", it.longitude.toString()) }
                        mNewRestaurantInfoFragment.latlng?.let { params.put("BDWD00", it.latitude.toString()) }
                        mNewRestaurantInfoFragment.getMark()?.let { params.put("BZ0000", it) }
                        mNewRestaurantInfoFragment.getSettlement()?.let { params.put("JSFS00", it) }
                        mNewRestaurantInfoFragment.getSettlementDate()?.let { params.put("JSRQ00", it) }
                        // Exactly one of the two callbacks below runs, and each one dismisses the
                        // progress dialog.
                        requestDataPost(109, IMain::class.java,"saveRestaurantInfo","TOKEN",params,object: RequestCallbackAdapter(){
                            override fun onDataSuccess(requestCode: Int, data: Any?) {
                                // The cast assumes the response is a FeedbackResult; any other
                                // type throws ClassCastException here.
                                val result = data as FeedbackResult
                                // A response can arrive yet report failure; the server's msg is
                                // then shown and the screen stays open so the user can edit and
                                // retry.
                                if (!result.isSuccsssful) {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast(result.msg, 0);
                                } else {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast("新增店铺成功", 0)
                                    // The screen finishes first, then navigates from it with the
                                    // returned ID, e.g. ID 42 gives ...?__restaurant_id__=42; the
                                    // event lets other subscribers react to the new restaurant.
                                    finish()
                                    Nav.from(this@CreateRestaurantActivity).toUri("decor://main/product_price_list?__restaurant_id__=${result.ID}")
                                    EventBus.getDefault().post(NewRestaurantEvent())
                                }
                            }

                            // A request-level error shows a generic failure toast and leaves the
                            // form open with its input intact.
                            override fun onDataError(requestCode: Int, error: Any?) {
                                mHelper.dismissProgressDialog()
                                mHelper.toast("新增店铺失败", 0)
                            }
                        })
                    }
                })
                deleteDialog?.show()
            }
        })
        // New fragments are created on every onCustomCreate; after recreation the pager can hand
        // back restored instances instead, which instantiateItem handles.
        mNewRestaurantInfoFragment = NewRestaurantInfoFragment()
        mNewRestaurantAccountSettingFragment = NewRestaurantAccountSettingFragment()
        fragmentList.add(mNewRestaurantInfoFragment)
        fragmentList.add(mNewRestaurantAccountSettingFragment)
        // Keeps both pages alive, so the info fragment's fields can still be read when save is
        // tapped from the second tab.
        findViewById<MyViewPager>(R.id.vp_fragments).offscreenPageLimit = 2
        findViewById<MyViewPager>(R.id.vp_fragments).adapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(i: Int): Fragment {
                return fragmentList[i]
            }

            // FragmentPagerAdapter reuses a fragment already held by the fragment manager for this
            // position. Repointing mNewRestaurantInfoFragment at that instance makes the save
            // handler read the fields the user actually sees, not the fresh unattached copy.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = super.instantiateItem(container, position)
                if (position == 0 && item is NewRestaurantInfoFragment) {
                    mNewRestaurantInfoFragment = item
                }
                return item
            }

            override fun getPageTitle(position: Int): CharSequence {
                return if (position == 0) "店铺信息" else "账户设置"
            }
            // Fixed at 2 to match fragmentList and the two titles in getPageTitle.
            override fun getCount(): Int {
                return 2
            }
        }
        // The tab strip is bound after the adapter is set, so it builds its tabs from
        // getPageTitle.
        findViewById<SmartTabLayout>(R.id.stl_tab).setViewPager(findViewById<MyViewPager>(R.id.vp_fragments))
    }
}
