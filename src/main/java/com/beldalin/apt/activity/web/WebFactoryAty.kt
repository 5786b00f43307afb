/*
 * Shows one of several screens chosen by the "isWho" intent extra: either a native content layout
 * or a WebView page built from one of two base URLs plus a hash route. initWebView configures the
 * WebView, installs a client that keeps http/https navigation inside it, and installs a chrome
 * client that drives the top progress bar. The submit button checks the stored token and real-name
 * status, then asks the server for the user's move-in application status. That reply routes the
 * user to login, a real-name dialog, the apply flow or the application detail screen. An EventBus
 * message from the move-in flow closes the screen, and onDestroy tears the WebView down before
 * calling super.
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

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebFactoryAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    //返回
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    //标题
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView


    //网页布局
    @BindView(R.id.web_LLT)
    lateinit var webLLT: LinearLayout

    //内容布局
    @BindView(R.id.content_LLT)
    lateinit var contentLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    //内容
    @BindView(R.id.content_WV)
    lateinit var contentWV: WebView

    /**
     * Holds the launching intent, assigned at the start of the extra handling in initParams and
     * dereferenced with !! right after.
     */
    var getIntent: Intent? = null

    //从哪个界面跳转过来
    var isWho: String = ""
    /**
     * Keeps its initial value unless one of the web branches below assigns it.
     */
    var httpURL: String = ""

    override fun initParams() {
        //返回
        backIv.setBackgroundResource(R.drawable.ic_black_back)

        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        getIntent = intent
        // Without the extra, or with a value matching no branch, neither layout's visibility is
        // changed and no page loads.
        if (getIntent!!.hasExtra("isWho")) {
            // getStringExtra returns null if the extra exists but is not a String, and the !!
            // would then throw.
            isWho = getIntent!!.getStringExtra("isWho")!!
            when (isWho) {
                "TALENT_MSG" -> {//人才公寓
                    // Only this branch shows the native content layout and sets no URL. Every
                    // other branch shows the web layout instead.
                    contentLLT.visibility = View.VISIBLE
                    titleTv.text = "人才公寓"
                }

                "YOUTH_MSG" -> {//青年驿站
                    titleTv.text = "青年驿站"
                    webLLT.visibility = View.VISIBLE
                    // The page URL is the base plus a hash route, so each branch differs only in
                    // the route after "#/".
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/qnyz/index"
                    initWebView(contentWV, httpURL)
                }
                "OPENING_GUIDE" -> {//开通指引
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "钱包开通指引"
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/wallet/index"
                    initWebView(contentWV, httpURL)
                }

                "APPLY_GUIDE" -> {//申请指南
                    titleTv.text = "申请指南"
                    webLLT.visibility = View.VISIBLE
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/guide/index"
                    initWebView(contentWV, httpURL)
                }

                "CNY_GUIDE" -> {//数字人民币申请指南
                    titleTv.text = "数字人民币申请指南"
                    webLLT.visibility = View.VISIBLE
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/digital/index"
                    initWebView(contentWV, httpURL)
                }


                "MANAGEMENT_PROTOCOL" -> {//《太仓市人才公寓建设管理规约》
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "太仓市人才公寓建设管理规约"
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/about/protocol"
                    initWebView(contentWV, httpURL)
                }

                "USER_AGREE" -> {//用户协议
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "用户协议"
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/about/agreement"
                    initWebView(contentWV, httpURL)
                }

                "USER_POLICY" -> {//隐私协议
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "隐私协议"
                    httpURL = "${ConstantTools.basePROTOCOL}#/pages/about/policy"
                    initWebView(contentWV, httpURL)
                }

                "dksq" -> {//贷款申请
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "贷款申请"
                    // The financial pages share one route and differ only in the query value t,
                    // which equals the isWho key. For example, "jydk" loads lifeServiceURL
                    // followed by "#/pages/financial/detail?t=jydk".
                    httpURL = "${ConstantTools.lifeServiceURL}#/pages/financial/detail?t=dksq"
                    initWebView(contentWV, httpURL)
                }

                "jydk" -> {//经营贷款
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "经营贷款"
                    httpURL = "${ConstantTools.lifeServiceURL}#/pages/financial/detail?t=jydk"
                    initWebView(contentWV, httpURL)
                }

                "lxfw" -> {//礼享服务
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "礼享服务"
                    httpURL = "${ConstantTools.lifeServiceURL}#/pages/financial/detail?t=lxfw"
                    initWebView(contentWV, httpURL)
                }

                "shjf" -> {//生活缴费
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "生活缴费"
                    httpURL = "${ConstantTools.lifeServiceURL}#/pages/financial/detail?t=shjf"
                    initWebView(contentWV, httpURL)
                }

                "zsyh" -> {//掌上银行
                    webLLT.visibility = View.VISIBLE
                    titleTv.text = "掌上银行"
                    httpURL = "${ConstantTools.lifeServiceURL}#/pages/financial/detail?t=zsyh"
                    initWebView(contentWV, httpURL)
                }
            }
        }
    }


    /**
     * Every caller passes contentWV, so reading the settings from contentWV below touches the same
     * view as webView.
     */
    private fun initWebView(webView: WebView, kUrl: String) {
        //复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示
        webView.webViewClient = MyWebViewClient()
        // An inner class is used so the chrome client can reach this activity's progressBar.
        webView.webChromeClient = MyWebChromeClient()
        val webSetting = contentWV.settings
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.javaScriptEnabled = true

        //设置自适应屏幕，两者合用
        //设置可以支持缩放
        webSetting.setSupportZoom(true)
        //隐藏缩放工具
        webSetting.builtInZoomControls = false
        //扩大比例的缩放
        webSetting.useWideViewPort = true
        //自适应屏幕
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Together with useWideViewPort, this zooms out so the page's wide viewport fits the
        // screen width.
        webSetting.loadWithOverviewMode = true

        //开启数据库存储
        webSetting.databaseEnabled = true
        //开启 DOM storage API 功能
        webSetting.domStorageEnabled = true
        //允许文件访问
        webSetting.allowFileAccess = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.loadsImagesAutomatically = true
        // Loading starts only after the client and settings are in place, so the first navigation
        // already uses them.
        webView.loadUrl(kUrl)
    }


    /**
     * Steps run in order: stop loading, detach child views, drop the client so callbacks stop
     * arriving, stop cookie sync, then destroy. Any Throwable is printed and swallowed, so
     * super.onDestroy still runs.
     */
    @Synchronized
    override fun onDestroy() {
        //释放WebView相关资源
        try {
            if (contentWV != null) {
                contentWV!!.stopLoading()
                contentWV!!.removeAllViewsInLayout()
                contentWV!!.removeAllViews()
                contentWV!!.webViewClient = null
                CookieSyncManager.getInstance().stopSync()
                contentWV!!.destroy()
                val webSetting = contentWV!!.settings
                webSetting.builtInZoomControls = true
                contentWV!!.visibility = View.GONE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    @OnClick(
        R.id.back_RL,
        R.id.submit_STV
    )
    /**
     * Dispatches on the clicked view's id. Back finishes the screen, and submit starts the
     * application checks.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.submit_STV -> applyApartment()
        }
    }

    private fun applyApartment() {
        // Checks run in a fixed order. An empty token goes to login, and an empty real-name status
        // shows the dialog. Only when both are present does the network query start.
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            startToAty(LoginAty::class.java)
            return
        }
        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(this))) {
            AlertDialogTools.showRealNameDialog(this)
            return
        }
        judge()
    }

    /**
     * Shows a loading dialog that both onSuccess and onError dismiss before doing anything else.
     */
    private fun judge() {
        showLoadDialog()
        ApiTools.applyUserMoveIntoStatus(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val jsonString = response!!.body()
                // analysis decides whether the body is JSON. A non-JSON reply only shows the
                // message analysis produced and stops.
                val result: AnalysisBean = HttpCodeUtils.analysis(jsonString)
                if (!result.isJson) {
                    showToast(result.msg)
                    return
                }
                try {
                    // When the code matches this value, the whole body is parsed into
                    // UserApplyParent. Any other code is handed to showErrorCode with its message.
                    if (result.code.equals("00000000")) {
                        val parent: UserApplyParent = mGson!!.fromJson<UserApplyParent>(jsonString, UserApplyParent::class.java)
                        if (parent.data != null) {
                            // The three status checks are separate ifs, but a status can match at
                            // most one of "init", "processing" and "rejected". Any other status
                            // does nothing. "init" starts the apply flow with an empty applyId.
                            if (!StringTools.isEmpty(parent.data!!.status) && "init" == parent.data!!.status) {
                                //初始化
                                ToolsUtils.moveUserApply(this@WebFactoryAty, "")
                            }
                            if (!StringTools.isEmpty(parent.data!!.status) && "processing" == parent.data!!.status) {
                                //进行中（待审核、审核中、审核未通过）
                                if (!StringTools.isEmpty(parent.data!!.applyId) && parent.data!!.applyId != "null") {
                                    val intent = Intent()
                                    intent.putExtra("isWho", "HomeFrg")
                                    intent.putExtra("applyId", parent.data!!.applyId)
                                    // The detail screen receives "HomeFrg" as isWho together with
                                    // the application id.
                                    startToAty(ApplyMoveIntoDescAty::class.java, intent)
                                } else {
                                    showToast("获取到的applyId=" + parent.data!!.applyId)
                                }
                            }
                            // A rejected application restarts the apply flow, carrying the
                            // existing applyId.
                            if (!StringTools.isEmpty(parent.data!!.status) && "rejected" == parent.data!!.status) {
                                //已拒绝
                                ToolsUtils.moveUserApply(this@WebFactoryAty, parent.data!!.applyId)
                            }
                        }
                    } else {
                        showErrorCode(result.code, result.msg)
                    }
                } catch (e: Exception) {
                    // Parsing or navigation failures are printed and swallowed. The loading dialog
                    // is already dismissed at this point.
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                // The response is dereferenced with !!, and its message text is shown as a toast.
                showToast(response!!.message())
            }
        })
    }

    /**
     * EventBus delivers on the main thread, so finish() is called on the UI thread. Only an event
     * whose who equals "MoveIntoFirstAty" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        //收到入住流程页面的事件时关闭当前页面
        if (msgEvent!!.who.equals("MoveIntoFirstAty")) {
            finish()
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the activity.
     */
    class MyWebViewClient : WebViewClient() {
        //所有跳转的链接都在这里，非http/https链接不在WebView中加载
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Returning true for every URL means the WebView never navigates on its own. http and
            // https links are reloaded into the same view, and any other scheme is ignored.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                webView.loadUrl(url)
            }
            return true
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        //设置顶部加载进度
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar hides. Any lower value re-shows it if hidden, so each new page load
            // brings the bar back and updates its progress.
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun getLayoutId(): Int {
        // The layout inflated for this screen, which holds all views bound above.
        return R.layout.activity_web_factory
    }

}
