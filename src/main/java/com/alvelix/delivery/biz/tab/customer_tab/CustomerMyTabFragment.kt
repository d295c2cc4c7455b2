/*
 * Builds the customer "my" tab: a tab-bar indicator plus a page showing the account avatar, name
 * and mobile number, with entries for settings, about, help, feedback and upgrade. createView
 * inflates the page, caches the profile and login views, wires the click handlers, fills the
 * profile at once if a session exists, and registers with the default EventBus. A later Login
 * event calls updateUI, which reads the account from the AccountService found through
 * ServiceFactory. The EventBus registration in createView is paired with the unregister in
 * onDestroyView.
 */
package com.alvelix.delivery.biz.tab.customer_tab

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.AppUtils
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SettingJumpHelper
import com.alvelix.delivery.ui.AboutActivity
import com.alvelix.delivery.ui.FeedbackActivity
import com.alvelix.delivery.ui.HelpActivity
import com.alvelix.delivery.ui.UpgradeActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.facebook.drawee.view.SimpleDraweeView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomerMyTabFragment : CustomFragment() {
    /**
     * Until updateUI runs, a tap on this view opens the login route; updateUI then removes its
     * listener.
     */
    var mLoginView: View? = null
    private var mHeadIcon: SimpleDraweeView? = null
    private var mUserName: TextView? = null
    private var mSubInfo: TextView? = null
    override fun getIndicator(parent: ViewGroup?): View {
        // Inflated with attachToRoot false, so the caller is responsible for adding the indicator
        // to parent.
        val view: View = LayoutInflater.from(context).inflate(R.layout.customer_tab_home, parent, false)
        (view.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_customer_my)
        (view.findViewById<View>(R.id.id_txt) as TextView).text = "我的"
        return view
    }

    override fun createView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // If layoutInflater is null, view is null, every lookup below is skipped and null is
        // returned, yet the fragment still registers with EventBus.
        val view = layoutInflater?.inflate(R.layout.fragment_customer_my, viewGroup, false)
        mLoginView = view?.findViewById(R.id.login)
        mLoginView?.setOnClickListener { view -> Nav.from(activity).toUri("decor://main/login")}
        mHeadIcon = view?.findViewById(R.id.head_icon)
        mUserName = view?.findViewById(R.id.tv_mypage_name)
        mSubInfo = view?.findViewById(R.id.tv_mypage_dealer_name)
        view?.findViewById<View>(R.id.iv_mypage_setting)?.setOnClickListener(View.OnClickListener {
            // 检查用户是否登录
            if (!AppUtils.hasLogin()) {
                Nav.from(activity).toUri("decor://main/login")
            } else {
                Nav.from(activity).toUri("decor://main/my_info")
            }
        })
        view?.findViewById<View>(R.id.id_layout_about)?.setOnClickListener { view -> about() }
        view?.findViewById<View>(R.id.id_layout_help)?.setOnClickListener { view -> help() }
        view?.findViewById<View>(R.id.id_layout_feedback)?.setOnClickListener { view -> feedback() }
        view?.findViewById<View>(R.id.id_layout_upgrade)?.setOnClickListener { view -> upgrade() }
        LogUtil.logD("SLOWSLOW", "MyTabFragment onCreateView")
        // The profile is filled here because a plain, non-sticky Login event posted before the
        // registration below is never delivered to this fragment.
        if (AppUtils.hasLogin()) {
            updateUI()
        }
        // EventBus throws if the same subscriber registers twice, so each createView needs a
        // matching onDestroyView before it runs again.
        EventBus.getDefault().register(this)
        return view
    }

    protected fun upgrade() {
        SettingJumpHelper.startActivity(activity as Context, null, UpgradeActivity::class.java)
    }

    protected fun about() {
        SettingJumpHelper.startActivity(activity as Context, null, AboutActivity::class.java)
    }

    protected fun feedback() {
        // Without a session the user is sent to a login URI rather than to FeedbackActivity.
        if (!AppUtils.hasLogin()) {
            Nav.from(activity).toUri("mybank://login/account")
        } else {
            SettingJumpHelper.startActivity(activity as Context, null, FeedbackActivity::class.java)
        }
    }

    protected fun help() {
        SettingJumpHelper.startActivity(activity as Context, null, HelpActivity::class.java)
    }

    /**
     * 更新头像和姓名
     */
    @Subscribe
    fun loginEvent(login: Login?) {
        // The Login payload is ignored; the current account data is read again from the service.
        updateUI()
    }

    fun updateUI() {
        // The cast assumes an AccountService is registered under its interface's class name. The
        // lookup repeats on every call.
        val accountService: AccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val accountInfo = accountService.getAccountInfo()
        mHeadIcon?.setImageURI(accountInfo.headicon)
        mUserName?.text = accountInfo.realname
        // Clearing the listener stops a logged-in user's tap on the login view from reopening
        // login.
        mLoginView?.setOnClickListener(null)
        mSubInfo?.text = accountInfo.mobile
    }

    override fun onRefresh() {}
    override fun onReturn() {}
    override fun initData() {}
    override fun onUserTab() {}

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key code reports as handled.
        return true
    }
}
