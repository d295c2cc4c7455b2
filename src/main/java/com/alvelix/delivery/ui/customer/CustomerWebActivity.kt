/*
 * Shows one web page in a com.tencent.smtt WebView, taking its URL, title and title-bar visibility
 * from the launching extras. onCustomCreate uses the fields that parseBundle fills: it sets up the
 * title bar, attaches the shared webViewClient and a progress listener, then loads mUrl. Back
 * presses step through the WebView history until the starting URL is shown, and after that they
 * close the activity. A load error replaces the page with a bundled offline page.
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.alvelix.delivery.R
import com.alvelix.delivery.ui.base.CustomActivity
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_customer_web.*

/**
 * description:活动页面
 */

class CustomerWebActivity : CustomActivity() {

    var mTitle: String? = null
    var mUrl: String? = null
    // Only the exact string "true" hides the title bar. Null or any other value leaves it shown.
    var mTitleHide: String? = null

    // This asset page is loaded by onReceivedError in place of a page that failed to load.
    private val NO_NETWORK = "file:///android_asset/no_network.html"
    var webViewUrl: String? = null

    override fun parseBundle(extras: Bundle) {
        mUrl = extras.getString("__url__")
        mTitle = extras.getString("__title__")
        mTitleHide = extras.getString("__title_hide__")
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_web
    }

    override fun onCustomCreate(bundle: Bundle?) {
        if (!TextUtils.isEmpty(mTitleHide) && mTitleHide.equals("true")) {
            title_bar.visibility = View.GONE
        }
        title_bar.setTitle(mTitle)
        title_bar.setOnBackListener {
            finish()
        }
        webview.setWebViewClient(webViewClient)
        webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden. Any other value, for example 40, shows the bar and
                // sets it to that value.
                if (newProgress == 100) {
                    progressBar1.visibility = View.INVISIBLE
                } else {
                    progressBar1.visibility = View.VISIBLE
                    progressBar1.progress = newProgress
                }
            }
        })
        webview.loadUrl(mUrl)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            // When the WebView already shows the starting URL, back does not step into earlier
            // history. It falls through to finish instead.
            if (!mUrl.equals(webview.url)) {
                webview.goBack() //goBack()表示返回WebView的上一页面
                return true
            }
        }
        // A back press that did not step within the WebView ends the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()//结束退出程序
        }
        // The super call still runs after finish, and its result is returned.
        return super.onKeyDown(keyCode, event)
    }

    private fun closeActivity() {
        if (webview != null) {
            (webview.parent as ViewGroup).removeView(webview)
            webview.destroy()
        }
        finish()
    }

    /**
     * WebViewClient的作用通过shouldOverrideUrlLoading()方法处理各种通知请求事件
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Returning false lets the WebView load every URL itself.
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            return false
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            if (webView!!.canGoBack()) {//判断WebView是否能后退
            }

            if (webView.canGoForward()) {//判断WebView是否能前进
            }
        }

        override fun onReceivedError(webView: WebView?, i: Int, s: String?, s1: String?) {
            super.onReceivedError(webView, i, s, s1)
            // The offline page is loaded into the activity's webview field, not into the webView
            // parameter.
            webview.loadUrl(NO_NETWORK)
        }


    }
}
