/*
 * Displays a title and a block of HTML handed over through the launching Intent in a WebView, or
 * an empty-state layout when that HTML is blank. initParams sets up the status bar and the WebView
 * settings, loads a placeholder page, and then reads the "isWho", "title" and "content" extras.
 * For the three recognised "isWho" values, non-empty content goes to setWebHtml, which rewrites
 * the img tags with Jsoup before loading the markup. MyWebChromeClient moves the progress bar as
 * pages load, and onDestroy tears the WebView down before the base class cleanup runs.
 */
package com.beldalin.apt.activity.web

import android.content.Intent
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.CustomWebView

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class RichTextWebViewAty : BaseAty() {

    /**
     * 标题对象
     */
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    /**
     * WEB对象
     */
    @BindView(R.id.webView)
    lateinit var webView: CustomWebView

    @BindView(R.id.loading_PB)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * 接口Intent
     */
    var getIntent: Intent? = null

    /**
     * Chooses the branch of the when in initParams; any other value leaves the placeholder page in
     * place.
     */
    var isWho = "" //获取传递类型
    private var title = "" //获取标题
    /**
     * Raw HTML from the "content" extra; a blank value switches the screen to the empty-state
     * layout instead of loading anything.
     */
    var htmlContent = "" //获取内容

    override fun getLayoutId(): Int =
        R.layout.activity_rich_text_web_view

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)

        //沉浸式状态栏与状态栏文字
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        //WebView标准页面
        initWebView(webView)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        getIntent = intent
        // Extras are read only when "isWho" is present, and then "title" and "content" must be
        // present too, since each getStringExtra result is asserted non-null.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")!!
            title = getIntent!!.getStringExtra("title")!!
            htmlContent = getIntent!!.getStringExtra("content")!!
            when (isWho) {
                "PolicyGuidelinesAty" -> {
                    if (!StringTools.isEmpty(htmlContent)) {
                        // The bar is shown before loading starts; MyWebChromeClient hides it again
                        // once progress reaches 100.
                        progressBar.visibility = View.VISIBLE
                        setWebHtml(htmlContent)
                    } else {
                        contentNSV.visibility = View.GONE
                        contentNSV.visibility = View.GONE
                        emptyLLT.visibility = View.VISIBLE
                    }
                }
                "HomeFrg" -> {
                    if (!StringTools.isEmpty(htmlContent)) {
                        progressBar.visibility = View.VISIBLE
                        setWebHtml(htmlContent)
                    } else {
                        progressBar.visibility = View.GONE
                        contentNSV.visibility = View.GONE
                        emptyLLT.visibility = View.VISIBLE
                    }
                }
                "AnnounceNoticeAty" -> {
                    if (!StringTools.isEmpty(htmlContent)) {
                        progressBar.visibility = View.VISIBLE
                        setWebHtml(htmlContent)
                    } else {
                        contentNSV.visibility = View.GONE
                        contentNSV.visibility = View.GONE
                        emptyLLT.visibility = View.VISIBLE
                    }
                }
            }
            // The title only replaces the TextView text when it is non-empty, so the layout's own
            // text stays otherwise.
            if (!StringTools.isEmpty(title)) {
                titleTv.text = title
            }
        }

    }

    /**
     * 设置WebView
     */
    private fun setWebHtml(html: String) {
        // The content is made visible and the empty layout hidden before loading, so the page
        // shows even if the empty state was visible earlier.
        contentNSV.visibility = View.VISIBLE
        emptyLLT.visibility = View.GONE
        //修改图片适应webview
        val document: Document = Jsoup.parse(html)
        // 获取所有img标签
        val elements: Elements = document.getElementsByTag("img")
        // Every img tag gets width="100%" and height="auto", so images scale to the WebView width
        // instead of overflowing it.
        if (elements.isNotEmpty()) {
            for (element in elements) {
                elements.attr("width", "100%").attr("height", "auto")
            }
        }

        // Serialises the whole parsed document, including the html, head and body wrapper that
        // Jsoup adds around a fragment.
        val data = document.toString()


        //设置
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
    }

    /**
     * 初始化WebView设置
     */
    private fun initWebView(webView: WebView) {
        // The clients are attached before the placeholder load below, so the progress events of
        // that first page also reach MyWebChromeClient.
        webView.webViewClient = MyWebViewClient()
        webView.webChromeClient = MyWebChromeClient()

        //webView参数设置
        val webSettings: WebSettings = webView.settings
        //开启JavaScript
        webSettings.javaScriptEnabled = true
        //支持缩放，默认为true
        webSettings.setSupportZoom(false)
        //是否显示缩放按钮，默认false
        webSettings.builtInZoomControls = true

        //设置此属性，可任意比例缩放，大视图模式
        webSettings.useWideViewPort = true
        //设置布局排序，适应webvide显示
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //让WEB能够自适应屏幕大小，缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true

        // getDimension returns device pixels, already scaled by density and font scale, so the
        // value is divided back to an unscaled size.
        webSettings.defaultFontSize = (resources.getDimension(R.dimen.sp_14) / resources.displayMetrics.scaledDensity).toInt()

        // The placeholder text stays on screen whenever initParams makes no later setWebHtml call.
        webView.loadDataWithBaseURL(null, "加载中...", "text/html", "UTF-8", null)
    }

    inner class MyWebViewClient : WebViewClient() {

        /**
         * Each link is loaded inside this same WebView, and returning true suppresses the default
         * handling, so navigation stays within the activity.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            webView.loadUrl(url)
            return true
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden. Any lower value re-shows the bar if it was hidden and sets
            // its level, so 40 shows the bar at 40.
            if (newProgress == 100) {
                //关闭等待框
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }


    /**
     * Teardown order is stop loading, drop child views, detach the client, stop cookie sync, then
     * destroy. Any throwable is only printed, and the finally block still calls super.onDestroy.
     */
    @Synchronized
    override fun onDestroy() {
        try {
            if (webView != null) {
                webView.stopLoading()
                webView.removeAllViewsInLayout()
                webView.removeAllViews()
                webView.webViewClient = null
                val cookieSyncManager: CookieSyncManager = CookieSyncManager.getInstance()
                cookieSyncManager.stopSync()
                webView.destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    @OnClick(
        R.id.back_Iv
    )
    /**
     * Tapping the back icon finishes the activity.
     */
    fun onClick() {
        finish()
    }
}
