/*
 * Lets a user draw a signature for a transport record and upload it. parseUri reads the transport
 * id and an optional existing signature URL from the launch Uri. onCustomCreate wires the back,
 * clear and confirm buttons and preloads that signature into sign_panel. submit asks for
 * confirmation, writes the panel bitmap to a cache file on a new thread, then on the main thread
 * sends the image as URL-encoded text with account credentials to updateTransport4Qs. Success
 * closes the screen and posts SignSuccessEvent; any failure shows a toast.
 */
package com.alvelix.delivery.ui.finance

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.base.SignSuccessEvent
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.config.DecorConfig
import com.alvelix.delivery.common.utils.LogUtil
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.base.BaseDialog
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.dialog.DeleteDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_sign.*
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.HashMap

class SignActivity : CustomActivity() {

    /**
     * Both fields are set only in parseUri; submit reads mTransportId, so parseUri must have run
     * before the user confirms.
     */
    lateinit var mTransportId: String
    lateinit  var mSignUrl: String

    override fun getContentViewId(): Int {
        return R.layout.activity_sign
    }

    override fun parseUri(uri: Uri?) {
        // mSignUrl is logged here and otherwise used only in onCustomCreate to preload an existing
        // signature.
        mTransportId = uri?.getQueryParameter("__transport_id__").toString()
        mSignUrl = uri?.getQueryParameter("__sign_url__").toString()
        LogUtil.logD("SIGNSIGN", "this.mSignUrl = " + mSignUrl)
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {

        back.setOnClickListener {
            finish()
        }

        clear_sign.setOnClickListener {
            sign_panel.clear()
        }

        sign_ok.setOnClickListener {
            submit()
        }
        // isInitialized keeps reading the lateinit field from throwing if parseUri has not run; an
        // empty URL skips the preload.
        if (this::mSignUrl.isInitialized) {
            if (!TextUtils.isEmpty(mSignUrl)) {
                sign_panel.setCachebBitmap(mSignUrl)
            }
        }
    }

    private fun submit() {
        // The dialog is built on the current activity, so if there is none, up is null and every
        // up?. call, show included, does nothing.
        val up = DecorConfig.getCurrentActivity()?.let { DeleteDialog(it) }
        up?.setTitle("确定提交吗？")
        up?.setPositiveText("确定")

        // The sign folder is created before saving so that saveBitmap has a directory to write
        // into.
        val temp_path = DecorConfig.getContext()!!.externalCacheDir?.absolutePath + File.separator + "sign"
        if (!File(temp_path).exists()) {
            File(temp_path).mkdirs()
        }
        val temp_file_path = DecorConfig.getContext()!!.externalCacheDir?.absolutePath + File.separator + "sign" + File.separator + "sign_temp.jpg"
        up?.setOnPositiveListener(object : BaseDialog.OnPositiveListener {
            override fun onClick(any: Any?) {
                // Saving runs on a new thread and the path is emitted to the main thread, where
                // the upload starts; errors thrown while saving or while building the request
                // reach the second handler.
                Observable.create(ObservableOnSubscribe<String> {

                    SimpleUtil.saveBitmap(sign_panel.getBitmap(), temp_file_path)
                    it.onNext(temp_file_path)

                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({

                            up.dismiss()
                            mHelper.showProgressDialog("签名提交中……")
                            val mAccountService = ServiceFactory.findServiceByInterface(AccountService::class.java.name) as AccountService
                            val account = mAccountService.accountInfo

                            val params = HashMap<String, Any>()
                            params.put("USERNAME", account.account)
                            params.put("TOKEN", account.token)
                            val suffix = SimpleUtil.getSuffix("jpg")
                            // The upload encodes the panel bitmap again rather than reading the
                            // saved file; the emitted path is not used by this handler.
                            val data = SimpleUtil.getImgStr(sign_panel.getBitmap())
                            val urlEncoderString = SimpleUtil.getURLEncoderString(data)

                            params.put("TRANSPORT_ID", mTransportId)
                            params.put("IMGSTR", urlEncoderString)
                            params.put("HZM000", suffix)
                            // Request code 11 is passed back into both callbacks, and each one
                            // dismisses the progress dialog shown just before.
                            requestDataPost(11, IMain::class.java, "updateTransport4Qs", "TOKEN", params, object : RequestCallbackAdapter() {
                                override fun onDataError(requestCode: Int, any: Any?) {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast("签名提交失败", 0)
                                }

                                override fun onDataSuccess(requestCode: Int, any: Any?) {
                                    mHelper.dismissProgressDialog()
                                    mHelper.toast("签名提交成功", 0)
                                    // The event is posted after finish is requested, so listeners
                                    // receive it as this screen closes.
                                    this@SignActivity.finish()
                                    EventBus.getDefault().post(SignSuccessEvent())
                                }
                            })


                        }, {
                            // Shared failure path for the save step; the progress dialog is
                            // dismissed in case it was already shown.
                            LogUtil.logE("SIGNSIGN", "it " + it.message)
                            mHelper.dismissProgressDialog()
                            mHelper.toast("签名提交失败", 0)
                        })
            }
        })
        up?.show()
    }
}
