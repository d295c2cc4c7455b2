/*
 * Lets activities send a POST request only after the server's checkLogin call accepts the stored
 * TOKEN and TOKEN2, and gives them an Rx transformer that ends streams when the activity is
 * destroyed. The checking requestDataPost does one of three things with the reply: it sends the
 * caller's request through requestDataPostInternal, opens the login page, or reports the failure
 * under the caller's request code. Overloads with a checkLogin flag route either to
 * requestDataPost or straight to requestDataPostInternal.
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
import com.alvelix.delivery.common.ui.base.BaseActivity
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.ToastUtil
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

abstract class CheckLoginActivity : BaseActivity() {
    /**
     * With checkLogin true, the request waits for the token check below. With false, it is sent at
     * once with the same callback.
     */
    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, iRequestCallback: IRequestCallback, checkLogin: Boolean) {
        if (checkLogin) {
            requestDataPost(n, clazz, s, md5Paraname, map, iRequestCallback)
        } else {
            requestDataPostInternal(n, clazz, s, md5Paraname, map, iRequestCallback)
        }
    }

    /**
     * In this overload without a callback, true goes through the five-argument requestDataPost and
     * false calls requestDataPostInternal directly.
     */
    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, checkLogin: Boolean) {
        if (checkLogin) {
            requestDataPost(n, clazz, s, md5Paraname, map)
        } else {
            requestDataPostInternal(n, clazz, s, md5Paraname, map)
        }
    }

    /**
     * The anonymous callback captures the caller's arguments. Nothing of the caller's request is
     * sent until the checkLogin reply arrives.
     */
    fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>, iRequestCallback: IRequestCallback) {
        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
        val mAccountInfo = accountService.accountInfo
        val token = mAccountInfo.token
        val token2 = mAccountInfo.getToken2()
        val headerParamMap = HashMap<String, String>()
        headerParamMap["TOKEN"] = token
        headerParamMap["TOKEN2"] = token2
        // The check runs as request 1048 against IMain's checkLogin. Every callback below reports
        // under the caller's n instead of 1048.
        requestDataPostInternal(1048, IMain::class.java, "checkLogin", "TOKEN", headerParamMap, object : RequestCallbackAdapter() {
            override fun onDataError(requestCode: Int, data: Any?) {
                iRequestCallback.onDataError(n, data)
            }

            override fun onDataSuccess(requestCode: Int, data: Any?) {
                // The reply is cast to CommonResult without a type check, so a reply of any other
                // type throws here.
                val result = data as CommonResult

                // Only success forwards the caller's request. A token error leads to the login
                // page; any other failure reaches the caller's onDataError.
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
                            // Only an invalid token shows this toast. An overdue or illegal token
                            // goes to the login page with no message.
                            ToastUtil.shortShow("您的账号在其他设备登录，请重新登录")
                        }

                        Nav.from(this@CheckLoginActivity).toUri("decor://main/login?_no_back_=true")

                    }

                } else {
                    iRequestCallback.onDataError(n, data)
                }


            }
        })
    }

    /**
     * Sent through the parent's requestDataPostInternal with no token check and no callback.
     */
    protected fun requestDataPost(n: Int, clazz: Class<*>, s: String, md5Paraname: String, map: HashMap<*, *>) {
        super.requestDataPostInternal(n, clazz, s, md5Paraname, map)
    }

    /**
     * Because this is a PublishSubject, it reaches only streams subscribed before onDestroy. A
     * stream bound afterwards is never ended by it.
     */
    private val destroyed = PublishSubject.create<Boolean>()

    /** Ends an Observable once this activity is destroyed. */
    fun <T> bindToLifecycle(): ObservableTransformer<T, T> = ObservableTransformer { it.takeUntil(destroyed) }

    override fun onDestroy() {
        super.onDestroy()
        // Emitted after the parent's onDestroy has returned.
        destroyed.onNext(true)
    }
}
