/*
 * Launch screen that gates entry on consent to the user agreement and privacy policy. initParams
 * builds the consent dialog and, 500 ms later, checks the stored agreement flag: with no flag the
 * dialog is shown, otherwise MainActivity starts at once. Agreeing stores the flag, initialises
 * the map SDK and PushHelper, and then starts MainActivity. Refusing first switches the dialog to
 * a second panel, and refusing again closes the screen. onDestroy clears the handler's pending
 * posts, so the delayed check cannot run after the activity ends.
 */
package com.beldalin.apt.activity.welcome

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.beldalin.apt.R
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.push.PushHelper
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

class SplashAty : BaseAty() {
    /**
     * Preferences file used here only for the first-launch flag; the agreement flag goes through
     * PreferenceUtils under "easyLiveFile".
     */
    private val SP_NAME = "sp_config"

    /**
     * The title and both panels are kept as fields because the refuse listener swaps them after
     * initApplyDialog has returned.
     */
    var titleTv: TextView? = null
    var firstLLT: LinearLayout? = null
    var secLLT: LinearLayout? = null
    var applyDialog: Dialog? = null
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity.
     */
    private val mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 如果当前Activity不是任务栈的根Activity，且是通过启动器入口（MAIN + LAUNCHER）启动的，
         * 此时结束本Activity的运行，避免重复启动首页面。
         */
        if (!isTaskRoot) {
            // Only launcher starts are finished; other non-root starts, such as those from an
            // explicit intent, keep running.
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_aty
    }

    override fun initParams() {
        // Must run before the delayed check, because openAgreeAty only calls applyDialog?.show(),
        // which would do nothing while the dialog is still null.
        initApplyDialog()
        //0.5秒后检查用户是否已同意协议
        mHandler.postDelayed({ openAgreeAty() }, 500)
    }

    private fun initApplyDialog() {
        val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_user_agree, null)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutLLT = rootView.findViewById<LinearLayout>(R.id.layout_LLT)
        titleTv = rootView.findViewById(R.id.title_Tv)
        firstLLT = rootView.findViewById(R.id.first_LLT)
        val firstMsg = rootView.findViewById<TextView>(R.id.firstMsg_Tv)
        secLLT = rootView.findViewById(R.id.sec_LLT)
        val secondMsg = rootView.findViewById<TextView>(R.id.secMsg_Tv)

        // Not cancelable by touching outside or by the back key, so the user can leave only
        // through one of its buttons.
        applyDialog = Dialog(this, R.style.AlertDialogStyle)
        // 设置触摸dialog以外的地方时是否会消失，属性默认为true
        applyDialog?.setCanceledOnTouchOutside(false)
        // 设置返回键是否响应, 属性默认为true
        applyDialog?.setCancelable(false)
        applyDialog?.setContentView(rootView)
        val display = wm.defaultDisplay // 获取屏幕宽、高用
        // Dialog width is 70% of screen width, e.g. 1080 px gives 756 px, while the height wraps
        // its content.
        val width = (display.width * 0.7).toInt()
        layoutLLT.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The href values agreement and privacy are passed as they stand to
        // ToolsUtils.getClickableHtml, which builds the clickable text.
        firstMsg.text = ToolsUtils.getClickableHtml(this, "<font>" + "\t\t欢迎使用示例应用！我们将通过<a href= agreement>《用户协议》</a> 和<a href=privacy>《隐私政策》</a> ，" +
                "帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，" +
                "采取各种安全措施来保护您的个人信息。" + "点击“同意”按钮，表示您已知情并同意以上协议和以下约定。<br/>" +
                "1.为了保障软件的安全运行和账户信息安全，我们会申请收集您的设备信息、IP地址、MAC地址。<br/>" +
                "2.上传或拍摄图片、视频，需要使用您的存储、相机、麦克风权限。<br/>" +
                "3.我们可能会申请位置信息权限，用于百度地图SDK的使用，为您推荐最近的房源信息。<br/>" +
                "4.为你帮助您更好的联系我们的客服人员，我们会申请通讯录权限。<br/>" +
                "5.我们尊重您的选择权，您可以访问、修改您的个人信息并管理您的授权，我们也为您提供了注销账户渠道。" + "</font>")
        firstMsg.highlightColor = 0 //设置点击后的颜色为透明
        firstMsg.movementMethod = LinkMovementMethod.getInstance()//开始响应点击事件

        val firstAgree = rootView.findViewById<com.coorchice.library.SuperTextView>(R.id.firstAgree_STV)
        firstAgree.setOnClickListener {
            userAgreeApply()
        }
        val firstRefuse = rootView.findViewById<com.coorchice.library.SuperTextView>(R.id.firstRefuse_STV)
        // The first refusal does not close anything; it retitles the dialog and shows the second
        // panel instead.
        firstRefuse.setOnClickListener {
            titleTv?.text = "温馨提示"
            firstLLT?.visibility = View.GONE
            secLLT?.visibility = View.VISIBLE
        }

        secondMsg.text = ToolsUtils.getClickableHtml(this,
                "<font>" + "\t\t如果您不同意<a href= agreement>《用户协议》</a> 和<a href=privacy>《隐私政策》</a> ，很遗憾我们将无法为您提供服务。" +
                "您需要同意以上协议后，才能使用示例应用。<br/><br/>" + "我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。" + "<br/><br/></font>")
        secondMsg.highlightColor = 0 //设置点击后的颜色为透明
        secondMsg.movementMethod = LinkMovementMethod.getInstance()//开始响应点击事件


        val secOk = rootView.findViewById<com.coorchice.library.SuperTextView>(R.id.secOk_STV)
        secOk.setOnClickListener {
            userAgreeApply()
        }
        val secRefuse = rootView.findViewById<com.coorchice.library.SuperTextView>(R.id.secRefuse_STV)
        // No flag is written on this path, so the next launch shows the dialog again.
        secRefuse.setOnClickListener {
            applyDialog?.dismiss()
            finish()
        }
    }

    /**
     * 用户同意协议后的操作
     */
    private fun userAgreeApply() {
        applyDialog?.dismiss()
        // The flag is written before SDK setup, so consent is kept even if map SDK initialisation
        // throws and is caught; PushHelper.init is outside the try, so its exceptions are not
        // caught here.
        PreferenceUtils.write(this@SplashAty, "easyLiveFile", "IS_AGREE", "true")
        try {
            SDKInitializer.initialize(applicationContext)
            SDKInitializer.setCoordType(CoordType.BD09LL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PushHelper.init(this@SplashAty)
        startAty()
    }

    private fun openAgreeAty() {
        //判断用户是否同意隐私协议，否则弹框
        val result = PreferenceUtils.getIsAgree(this@SplashAty)
        // Only emptiness is tested, so any stored non-empty value counts as agreement, not just
        // "true".
        if (StringTools.isEmpty(result)) {
            applyDialog?.show()
        } else {
            startAty()
        }
    }

    /**
     * Both branches start MainActivity; the only difference is that the first call stores first_in
     * as false through an asynchronous apply.
     */
    private fun startAty() {
        val preferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val first_in = preferences.getBoolean("first_in", true)
        //判断是否初次打开
        if (first_in) {
            val editor = preferences.edit()
            editor.putBoolean("first_in", false)
            editor.apply()
            startToAty(MainActivity::class.java)
        } else {
            startToAty(MainActivity::class.java)
        }
        finish()
        // Called after finish to replace the default exit animation with a fade.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending post, including openAgreeAty when the screen
            // closes within 500 ms.
            mHandler.removeCallbacksAndMessages(null)
        }
        // Dismissing here keeps the dialog's window from staying attached to a destroyed activity.
        applyDialog?.dismiss()
        super.onDestroy()
    }
}
