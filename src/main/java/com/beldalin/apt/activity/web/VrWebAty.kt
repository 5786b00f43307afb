/*
 * Shows a web page in an embedded WebView, with a back button, a title and a progress bar.
 * initParams reads the intent extras, and only when "isWho" equals "VR" does it take the "vrURL"
 * extra, configure the WebView and load it. The chrome client drives the progress bar from load
 * progress, and the view client keeps link navigation inside the same WebView. onDestroy tears the
 * WebView down and then always hands over to the base class.
 */
package com.beldalin.apt.activity.web

import android.content.Intent
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class VrWebAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.loading_PB)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.vr_Wv)
    lateinit var vrWv: WebView

    /**
     * Selects the mode: only "VR" leads to a page load, so any other value or a missing extra
     * leaves the WebView empty.
     */
    var isWho = ""
    var httpURL = ""
    var getIntent: Intent? = null

    /**
     * Touches the bound views first, so the views must already be bound or the lateinit fields
     * throw.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "VR看房"
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            // The !! makes a present but null "isWho" extra throw, and once the mode is "VR" the
            // "vrURL" extra must be present too.
            isWho = getIntent!!.getStringExtra("isWho")!!
            when (isWho) {
                "VR" -> {
                    httpURL = getIntent!!.getStringExtra("vrURL")!!
                    initWebView()
                }
            }
        }
    }

    /**
     * The clients are set before loadUrl, so the first navigation and its progress already pass
     * through them.
     */
    private fun initWebView() {
        vrWv.setWebViewClient(MyWebViewClient())
        vrWv.setWebChromeClient(MyWebChromeClient())
        val settings = vrWv.getSettings()
        settings.setJavaScriptEnabled(true) // 支持javascript
        settings.setAllowFileAccess(true)
        settings.setSupportZoom(true) // 支持缩放
        settings.setDatabaseEnabled(true)
        settings.setAllowFileAccess(true)
        settings.setDomStorageEnabled(true)
        vrWv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        vrWv.loadUrl(httpURL)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vr_web_aty
    }

    /**
     * Stops loading, detaches children and the client, stops cookie sync and then destroys the
     * view; any Throwable is printed, and super.onDestroy runs in finally either way.
     */
    @Synchronized
    override fun onDestroy() {
        try {
            if (null != vrWv) {
                vrWv.stopLoading()
                vrWv.removeAllViewsInLayout()
                vrWv.removeAllViews()
                vrWv.webViewClient = null
                CookieSyncManager.getInstance().stopSync()
                vrWv.destroy()
                vrWv = null!!
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                this@VrWebAty.finish()
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * At 100 the bar hides; any lower value shows it again if hidden and sets its progress,
         * e.g. 30 shows it at 30 and 100 hides it, so a later load shows the bar again.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Loading the url itself and returning true keeps every clicked link inside this WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
            webView.loadUrl(url)
            return true
        }
    }
}
