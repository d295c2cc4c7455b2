/*
 * Runs the account login screen: it checks the typed username and password, posts a hashed login
 * request, then stores the account and loads user rights before opening the main tab.
 * validateInputsAndLogin gates doLogin. The response comes back through onDataSuccess under
 * request code 11 and goes to handleLoginResult. On success, handleLoginSuccessResult saves
 * AccountInfo and calls getUserRight, whose success and error paths both end in loginSucc. The
 * _no_back_ URI parameter, read by parseUri, decides whether back navigation is disabled.
 */
package com.alvelix.delivery.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.bean.sp.AccountInfo
import com.alvelix.delivery.biz.storage.AuthorityManager
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.AuthorityEntity
import com.alvelix.delivery.bridge.network.bean.response.LoginResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.DateTimeUtil
import com.alvelix.delivery.common.utils.EncryptUtils
import com.alvelix.delivery.common.utils.KeyboardUtils
import com.alvelix.delivery.common.utils.statusBar.StatusBarUtil
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.widget.MYAccountAutoCompleteTextView
import com.alvelix.delivery.ui.widget.MYTextView
import com.alvelix.delivery.ui.widget.TitleBarView

import java.util.HashMap

import org.apache.shiro.crypto.hash.SimpleHash
import org.greenrobot.eventbus.EventBus

class AccountLoginActivity : CustomActivity() {

    private val TAG = AccountLoginActivity::class.simpleName

    /**
     * Overwritten from the _no_back_ query parameter. A missing parameter gives null, which
     * enables back navigation just like any value other than "true".
     */
    var allowBack: String? = "false"

    override fun parseUri(uri: Uri?) {
        allowBack = uri?.getQueryParameter("_no_back_")
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentImageHeader(this, 0, findViewById<TitleBarView>(R.id.id_title_bar))
        findViewById<Button>(R.id.tv_login).setOnClickListener {
            validateInputsAndLogin()
        }

        // With "true", the title bar back button is disabled and onBackPressed swallows the system
        // back key, so the screen cannot be left without logging in.
        if (!TextUtils.isEmpty(allowBack) && allowBack == "true") {
            findViewById<TitleBarView>(R.id.id_title_bar).setBackEnable(false)
        } else {
            findViewById<TitleBarView>(R.id.id_title_bar).setOnBackListener {
                this.finish()
            }
        }

        findViewById<MYTextView>(R.id.tv_password_forget).setOnClickListener {
            Nav.from(this).toUri("decor://main/forget_psw")
        }

        findViewById<LinearLayout>(R.id.id_others).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000000"))
            startActivity(intent)
        }
    }
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(allowBack) && allowBack == "true") {

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks run in order and stop at the first failure, focusing the field at fault. doLogin is
     * called only when all checks pass, and it reads both fields again.
     */
    fun validateInputsAndLogin() {
        val username = findViewById<MYAccountAutoCompleteTextView>(R.id.et_username).text.toString()
        val password = findViewById<MYAccountAutoCompleteTextView>(R.id.et_password).text.toString()

        if (TextUtils.isEmpty(username)) {
            mHelper.toast("请输入用户名", 0)
            findViewById<MYAccountAutoCompleteTextView>(R.id.et_username).requestFocus()
            KeyboardUtils.popInputMethod(findViewById<MYAccountAutoCompleteTextView>(R.id.et_username))
            return
        }
        // Only lengths 11 or 18 pass; a 10-character entry, for example, is rejected here. The
        // emptiness test always holds, because the check above has already returned on empty
        // input.
        if (!TextUtils.isEmpty(username) && (username!!.length != 11 && username!!.length != 18)) {
            mHelper.toast("用户名是手机号", 0)
            findViewById<MYAccountAutoCompleteTextView>(R.id.et_username).requestFocus()
            KeyboardUtils.popInputMethod(findViewById<MYAccountAutoCompleteTextView>(R.id.et_username))
            return
        }
        if (TextUtils.isEmpty(password)) {
            mHelper.toast("请输入密码", 0)
            findViewById<MYAccountAutoCompleteTextView>(R.id.et_password).requestFocus()
            return
        }

        doLogin()
    }

    fun doLogin() {
        mHelper.showProgressDialog("登录中……")
        val username = findViewById<MYAccountAutoCompleteTextView>(R.id.et_username).text.toString()
        val password = findViewById<MYAccountAutoCompleteTextView>(R.id.et_password).text.toString()

        // SHA-1 salted with the username, then MD5 with the current date
        val sha1Password = SimpleHash("SHA-1", username, password).toString()
        // The date string is part of the hashed input, so the same password yields a different
        // PASSWORD value on each calendar day.
        val md5Pasword = EncryptUtils.md5(sha1Password + DateTimeUtil.getCurrentYearDate("yyyyMMdd") + ",car,")

        //构建请求参数
        val params = HashMap<String, String>()
        params["USERNAME"] = username
        params["PASSWORD"] = md5Pasword
        params["USERTYPE"] = "1"

        // Request code 11 is what onDataSuccess matches to send the response to handleLoginResult.
        requestDataPost(11, IMain::class.java, "login", "USERNAME", params, false)
    }

    override fun onDataSuccess(requestCode: Int, obj: Any) {
        if (requestCode == 11) {
            this.handleLoginResult(obj as LoginResult)
        }
    }

    /**
     * Always dismisses the progress dialog from doLogin first. A null or unsuccessful result shows
     * the server message when one is present, and otherwise a generic failure toast.
     */
    protected fun handleLoginResult(`object`: LoginResult?) {
        mHelper.dismissProgressDialog()
        if (`object` == null || !`object`.isSuccsssful()) {
            if (!TextUtils.isEmpty(`object`?.msg))
                `object`?.msg?.let {
                    mHelper.toast(it, 0)
                }
            else{
                mHelper.toast("登录失败", 0)
            }
        } else {
            handleLoginSuccessResult(`object`)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_account_login
    }

    override fun openChangeSkin(): Boolean {
        return true
    }

    override fun spiritEnable(): Boolean {
        return false
    }

    /**
     * Uses request code 107 with its own callback, so onDataSuccess of the activity is not
     * involved. On success, the stored authorities are cleared and refilled from the returned
     * list. On error, they are left as they were. Both paths reach loginSucc, so a failed rights
     * request does not block login.
     */
    protected fun getUserRight(`object`: LoginResult) {
        val params = HashMap<String, String>()
        params["USER_ID"] = `object`.USER.USER_ID
        requestDataPost(107, IMain::class.java,
                "getUserRight", "NULL", params, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, obj: Any?) {
                val result = obj as CommonListResult<AuthorityEntity>
                AuthorityManager.getInstance().clear()
                for (item in result.list) {
                    AuthorityManager.getInstance().insert(item)
                }

                loginSucc()
            }

            override fun onDataError(requestCode: Int, obj: Any?) {
                loginSucc()
            }
        })
    }

    /**
     * Posts a Login event with event 0 on the default EventBus, then finishes this screen and
     * opens the main tab.
     */
    private fun loginSucc() {
        val event = Login()
        event.event = 0
        EventBus.getDefault().post(event)

        this@AccountLoginActivity.finish()

        Nav.from(this@AccountLoginActivity).toUri("decor://main/tab")

    }

    /**
     * USERNAME fills both the account and the mobile fields. The photo path becomes a full URL
     * through NetworkManager. The account is saved before getUserRight, so it is already stored
     * when loginSucc runs.
     */
    private fun handleLoginSuccessResult(`object`: LoginResult) {
        val service = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val info = AccountInfo()
        info.setAccount(`object`.USER.USERNAME)
        info.setUserid(`object`.USER.USER_ID)
        info.setToken(`object`.TOKEN)
        info.setToken2(`object`.TOKEN2)
        info.setRealname(`object`.USER.NICK00)
        info.setMobile(`object`.USER.USERNAME)
        info.setRoleId(`object`.USER.ROLE)
        info.setExpiredtime(`object`.USER.DQRQ00)
        info.setAdenable(`object`.USER.SFFWSC)
        info.setHeadicon(NetworkManager.getInstance().getUrl(`object`.USER.PHOTO3))

        service.setAccountInfo(info)

        getUserRight(`object`)
    }
}
