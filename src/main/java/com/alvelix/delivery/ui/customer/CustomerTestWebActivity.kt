/*
 * Shows a single fixed web page in an X5WebView inside the app's title-bar layout. parseBundle
 * sets the URL, and onCustomCreate then wires up the title bar, the page client and the progress
 * client before loading it. The chrome client drives a progress bar. The page client replaces a
 * failed load with a local asset page. The back key walks back through the web history until the
 * start URL is reached, and only then closes the activity.
 */
package com.alvelix.delivery.ui.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.alvelix.delivery.R
import com.alvelix.delivery.capabilities.tbs.X5WebView
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.widget.TitleBarView
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class CustomerTestWebActivity : CustomActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_customer_test_web
    }

    var mUrl: String? = null
    var mTitle: String? = null
    var mTitleHide: String? = null
    var webViewUrl: String? = null

    override fun parseBundle(bundle: Bundle) {
        // The incoming bundle is not read, so every launch opens the same address.
        mUrl = "https://m.aliexpress.com/store/v3/home.html?shopId=2402009&sellerId=229430802&spm=a2g0n.detail-amp.store-link&pagePath=index.htm"
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        // The title bar is hidden only when mTitleHide equals exactly "true". Null, an empty value
        // or any other text leaves it shown.
        if (!TextUtils.isEmpty(mTitleHide) && mTitleHide.equals("true")) {
            findViewById<TitleBarView>(R.id.title_bar).visibility = View.GONE
        }

        findViewById<TitleBarView>(R.id.title_bar).title = mTitle
        findViewById<TitleBarView>(R.id.title_bar).setOnBackListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@CustomerTestWebActivity.finish()
            }
        })

        // webViewClient is a property initialised when the activity is constructed, so it already
        // exists here even though it is declared further down.
        findViewById<X5WebView>(R.id.webview).setWebViewClient(webViewClient)
        findViewById<X5WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: com.tencent.smtt.sdk.WebView?, i: Int) {
                // At 100 the bar becomes INVISIBLE, which keeps its space in the layout. Any other
                // value shows the bar and sets its progress.
                if (i == 100) {
                    findViewById<ProgressBar>(R.id.progressBar1).visibility = View.INVISIBLE
                } else {
                    findViewById<ProgressBar>(R.id.progressBar1).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar1).progress = i
                }
            }
        })



        findViewById<X5WebView>(R.id.webview).loadUrl(mUrl)
    }


    private val NO_NETWORK = "file:///android_asset/no_network.html"
    private val webViewClient = object : WebViewClient() {
        // Returning false lets the web view load the link itself instead of passing it to another
        // handler.
        override fun shouldOverrideUrlLoading(webView: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
            return false
        }

        // The request-based overload defers to the SDK's default behaviour.
        override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)

        }

        override fun onPageFinished(webView: com.tencent.smtt.sdk.WebView?, s: String?) {
            super.onPageFinished(webView, s)
            if (webView!!.canGoBack()) {
            } else {
            }
            if (webView.canGoForward()) {
            } else {
            }
        }

        override fun onReceivedError(webView: com.tencent.smtt.sdk.WebView?, i: Int, s: String?, s1: String?) {
            super.onReceivedError(webView, i, s, s1)
            // On a load error the view switches to the bundled no_network page, replacing the
            // failed page.
            findViewById<X5WebView>(R.id.webview).loadUrl(NO_NETWORK)
        }


    }


    //webView  返回键监听
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //keyCode==4是返回键的keyCode
        if (keyCode == 4 && findViewById<X5WebView>(R.id.webview).canGoBack() && !mUrl.equals(findViewById<X5WebView>(R.id.webview).getUrl())) {
            // The view goes back only when it has history and is not on the start URL, and
            // returning true consumes the key. Example: start page A, then tap through to B. Back
            // on B returns to A, and back on A finishes the activity.
            findViewById<X5WebView>(R.id.webview).goBack()
            return true
        } else if (keyCode == 4) {
            // After finish, the back event still falls through to super.onKeyDown.
            finish()
        }


        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event)
    }


    private fun closeActivity() {
        if (findViewById<X5WebView>(R.id.webview) != null) {
            val parent = findViewById<X5WebView>(R.id.webview).getParent() as ViewGroup
            if (parent != null) {
                parent.removeView(findViewById<X5WebView>(R.id.webview))
            }
            findViewById<X5WebView>(R.id.webview).destroy()
        }
        this@CustomerTestWebActivity.finish()
    }
}
