/*
 * Shows a payment page in an embedded WebView inside a BaseAty screen. initParams takes the
 * "payParams" string extra as the URL, and only when that extra is present does it configure the
 * WebView and load it. MyWebViewClient keeps link navigation inside the same WebView and steps
 * back on load errors, while MyWebChromeClient drives the progress bar. On destroy the WebView is
 * torn down and a MsgEventTools event tagged "PayBillWebAty" is posted on the default EventBus, so
 * subscribers learn that the screen has closed.
 */
package com.beldalin.apt.activity.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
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
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.ToolsUtils

import org.greenrobot.eventbus.EventBus

class PayBillWebAty : BaseAty() {

    override fun getLayoutId() = R.layout.activity_pay_bill_web_aty
    var httpURL = ""
    var getIntent: Intent? = null
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.pay_Wv)
    lateinit var payWV: WebView
    @BindView(R.id.loading_PB)
    lateinit var progressBar: ProgressBar

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back);
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "支付"
        getIntent = intent
        // Without the extra the WebView is never configured or loaded, so the screen stays blank.
        if (getIntent!!.hasExtra("payParams")) {
            httpURL = getIntent!!.getStringExtra("payParams")!!
            initWebView()
        }
    }

    private fun initWebView() {
        payWV.setWebViewClient(MyWebViewClient())
        payWV.setWebChromeClient(MyWebChromeClient())
        val settings = payWV.settings
        // Wide viewport with overview mode fits the page to the screen width, and the zoom
        // settings let the user pinch-zoom it.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        payWV.loadUrl(httpURL)
    }


    /**
     * The teardown order stops loading and detaches children and the client before destroy();
     * super.onDestroy sits in finally so the lifecycle completes even if teardown throws.
     */
    @Synchronized
    override fun onDestroy() {
        try {
            val webView: WebView? = payWV
            if (webView != null) {
                webView.stopLoading()
                webView.removeAllViewsInLayout()
                webView.removeAllViews()
                webView.setWebViewClient(null as WebViewClient?)
                CookieSyncManager.getInstance().stopSync()
                webView.destroy()
                payWV = null!!
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
        // The event is posted after the try block, so it goes out whether or not teardown threw.
        val tools = MsgEventTools()
        tools.setWho("PayBillWebAty");
        EventBus.getDefault().post(tools)
    }


    inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL here keeps every navigation inside this WebView
         * instead of passing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view!!.loadUrl(url)
            return true
        }

        /**
         * cancel() refuses the page on any certificate error, so it is not loaded at all.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler!!.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //页面加载完毕
            if (url!!.contains("")) {
            }
        }

        /**
         * On a load error the WebView returns to the previous history entry.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            view!!.goBack()
        }

    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * At 100 the bar is hidden; any lower value shows it again if hidden and sets its level,
         * so a value of 40 makes it visible at 40 when a new page starts.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                progressBar.visibility = View.GONE;
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.progress = newProgress;
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Only back_RL is bound, so the single branch closes the activity.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
               finish()
            }
        }
    }
}
