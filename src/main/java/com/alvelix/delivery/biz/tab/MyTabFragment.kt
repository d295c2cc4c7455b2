/*
 * Shows the "my" tab: the user's avatar, name, mobile number and expiry time, plus rows that open
 * about, help, feedback, Bluetooth and upgrade screens. createView wires every click handler,
 * fills the header from AccountService only when AppUtils.hasLogin() is true, and then registers
 * on EventBus. A Login event calls updateUI, which refreshes the header and removes the login
 * row's click handler. View fields are nullable, so updateUI's safe calls skip any view that has
 * not been found yet.
 */
package com.alvelix.delivery.biz.tab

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
import com.alvelix.delivery.ui.BluetoothSettingActivity
import com.alvelix.delivery.ui.FeedbackActivity
import com.alvelix.delivery.ui.HelpActivity
import com.alvelix.delivery.ui.UpgradeActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.facebook.drawee.view.SimpleDraweeView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 个人信息 Tab
 */
class MyTabFragment : CustomFragment() {


    /**
     * These views stay null until createView finds them.
     */
    private var mHeadIcon:SimpleDraweeView ?= null
    private var mUserName: TextView? = null
    private var mSubInfo: TextView? = null
    private var mExpiredTime: TextView? = null
    /**
     * Tapping it opens the login route until updateUI clears its listener.
     */
    private var mLoginView:View?= null

    override fun getIndicator(paramViewGroup: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_home, paramViewGroup, false)
        (view.findViewById<View>(R.id.id_img) as ImageView).setImageResource(R.drawable.ic_tab_my)
        (view.findViewById<View>(R.id.id_txt) as TextView).text = "我的"
        return view
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_my, container, false)
        mLoginView = view?.findViewById(R.id.login)
        mLoginView?.setOnClickListener{
            Nav.from(activity).toUri("decor://main/login")
        }
        mHeadIcon = view?.findViewById(R.id.head_icon)
        mUserName = view?.findViewById(R.id.tv_mypage_name)
        mSubInfo = view?.findViewById(R.id.tv_mypage_dealer_name)
        mExpiredTime = view?.findViewById(R.id.expired_time)
        // Settings icon: a user who is not logged in goes to the login route, otherwise to
        // my_info.
        view?.findViewById<View>(R.id.iv_mypage_setting)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!AppUtils.hasLogin()) {
                    Nav.from(activity).toUri("decor://main/login")
                    return
                }
                Nav.from(activity).toUri("decor://main/my_info")

                return
            }
        })

        view?.findViewById<View>(R.id.id_layout_about)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                about()
            }
        })
        view?.findViewById<View>(R.id.id_layout_help)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                help()
            }
        })
        view?.findViewById<View>(R.id.id_layout_feedback)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                feedback()
            }
        })
        view?.findViewById<View>(R.id.id_layout_bluetooth)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                bluetooth()
            }
        })

        // Upgrade, about and help open without a login check; feedback and Bluetooth check it.
        view?.findViewById<View>(R.id.id_layout_upgrade)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                upgrade()
            }
        })
        LogUtil.logD("SLOWSLOW", "MyTabFragment onCreateView")
        // The header is filled only for a logged-in user; otherwise the layout's own contents
        // stay.
        if (AppUtils.hasLogin()) {
            updateUI()
        }
        // Registration comes after the views are found, so a Login event delivered afterwards can
        // reach them through updateUI.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in createView.
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {

    }

    /**
     * Returns true for every key code.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onRefresh() {
    }

    override fun onUserTab() {
    }

    override fun onReturn() {
    }

    /**
     * Each screen opener casts the host activity to Context and starts its activity class through
     * SettingJumpHelper.
     */
    protected fun upgrade() {
        SettingJumpHelper.startActivity(activity as Context, null, UpgradeActivity::class.java)
    }

    protected fun about() {
        SettingJumpHelper.startActivity(activity as Context, null, AboutActivity::class.java)
    }

    protected fun feedback() {
        if (!AppUtils.hasLogin()) {
            Nav.from(activity).toUri("mybank://login/account")
            return
        }
        SettingJumpHelper.startActivity(activity as Context, null, FeedbackActivity::class.java)
    }

    /**
     * Same login check as feedback; a logged-in user reaches BluetoothSettingActivity.
     */
    protected fun bluetooth() {
        if (!AppUtils.hasLogin()) {
            Nav.from(activity).toUri("mybank://login/account")
            return
        }
        SettingJumpHelper.startActivity(activity as Context, null, BluetoothSettingActivity::class.java)
    }

    protected fun help() {
        SettingJumpHelper.startActivity(activity as Context, null, HelpActivity::class.java)
    }

    @Subscribe
    fun loginEvent(login: Login?) {
        updateUI()
    }

    /**
     * Looks up AccountService by its interface name and reads accountInfo. It sets the avatar from
     * headicon, the name from realname and the sub-info line from mobile, then formats expiredtime
     * into expired_time_str. Setting the login view's listener to null leaves that view with no
     * tap action once account data is shown.
     */
    fun  updateUI(){
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.getName()) as com.alvelix.delivery.common.componentlib.service.api.AccountService
        val info = accountService.accountInfo
        mHeadIcon?.setImageURI(info.headicon)
        mUserName?.text = info.realname
        mLoginView?.setOnClickListener(null)
        mSubInfo?.text = info.mobile
        // expiredtime is the single argument passed to the expired_time_str format.
        mExpiredTime?.setText(String.format(getString(R.string.expired_time_str), info.expiredtime))
    }
}
