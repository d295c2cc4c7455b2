/*
 * Gives fragments the same gate: a POST request goes through requestDataPostInternal only after
 * checkLogin accepts the stored TOKEN and TOKEN2. A token error clears the stored account and
 * opens the login page, unless AccountLoginActivity is current. Other failures come back under the
 * caller's request code. Overloads with a checkLogin flag route to the checking path or to a plain
 * send.
 */
package com.alvelix.delivery.ui.base

import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult
import com.alvelix.delivery.bridge.network.request.IRequestCallback
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.ui.base.BaseFragment
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil

abstract class CheckLoginFragment : BaseFragment() {
    /**
     * True defers to the token check in requestDataPost. False sends at once with the caller's
     * callback.
     */
    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, iRequestCallback: IRequestCallback, checkLogin: Boolean) {
        if (checkLogin) {
            requestDataPost(n, clazz, s, md5Paraname, map, iRequestCallback)
        } else {
            requestDataPostInternal(n, clazz, s, md5Paraname, map, iRequestCallback)
        }
    }

    /**
     * Both branches of this overload without a callback end in requestDataPostInternal: true goes
     * through the five-argument requestDataPost, false calls it directly.
     */
    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, checkLogin: Boolean) {
        if (checkLogin) {
            requestDataPost(n, clazz, s, md5Paraname, map)
        } else {
            requestDataPostInternal(n, clazz, s, md5Paraname, map)
        }
    }


    /**
     * Reads the account's tokens afresh on each call from the AccountService that ServiceFactory
     * returns.
     */
    fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, iRequestCallback: IRequestCallback) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val mAccountInfo = accountService.accountInfo
        val token = mAccountInfo.token
        val token2 = mAccountInfo.getToken2()
        val headerParamMap = HashMap<String, String>()
        headerParamMap["TOKEN"] = token
        headerParamMap["TOKEN2"] = token2
        // The caller's request is held back until the checkLogin reply is success. A check that
        // fails other than on a token reaches iRequestCallback's onDataError.
        requestDataPostInternal(1048, IMain::class.java, "checkLogin", "TOKEN", headerParamMap, object : RequestCallbackAdapter() {
            override fun onDataError(requestCode: Int, data: Any?) {
                // A failed check request is reported under the caller's n, not 1048, so the
                // caller's handler sees its own code.
                iRequestCallback.onDataError(n, data)
            }

            override fun onDataSuccess(requestCode: Int, data: Any?) {
                val result = data as CommonResult

                if (result.isSuccsssful) {
                    requestDataPostInternal(n, clazz, s, md5Paraname, map, iRequestCallback)
                } else if (result.isTokenOverdue || result.isTokenIllegal || result.isTokenInvalid) {

                    //当前不在登录页时，清除账号并跳转main/login页进行登录
                    if (DecorConfig.getCurrentActivity() == null || DecorConfig.getCurrentActivity()?.javaClass!!.getSimpleName() != "AccountLoginActivity") {

                        LogUtil.logD("AccountLoginActivity", "DecorConfig.getCurrentActivity()::class.java.simpleName " + DecorConfig.getCurrentActivity()?.javaClass?.getSimpleName())

                        val mAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                        val account = mAccountService.accountInfo
                        mAccountService.removeAccountInfo()

                        if (result.isTokenInvalid) {
                            // Only an invalid token shows this toast. Overdue and illegal tokens
                            // go to the login page with no message.
                            ToastUtil.shortShow("您的账号在其他设备登录，请重新登录")
                        }

                        // Navigation starts from DecorConfig's context, not from the fragment.
                        Nav.from(DecorConfig.getContext()).toUri("decor://main/login?_no_back_=true")
                    }
                } else {
                    iRequestCallback.onDataError(n, data)
                }
            }
        })
    }

    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>) {
        // Sends with no token check and no callback.
        super.requestDataPostInternal(n, clazz, s, md5Paraname, map)
    }
}
