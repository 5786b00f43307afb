/*
 * Runs the app's four-tab main screen and an in-app update check. initParams ties a ViewPager to a
 * sliding tab strip through the inner FragmentAdapter, which creates one fragment per tab on first
 * request and caches it in the activity's fields. It then builds the update dialog, which at once
 * queries the server version. If the server's versionCode is higher than the installed one and a
 * download path is given, the dialog is shown. Confirming asks for storage permissions, downloads
 * the APK with OkGo while driving a progress bar, and passes the file to ToolsUtils for
 * installation; logout events and a double back press are also handled here.
 */
package com.beldalin.apt.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.coorchice.library.SuperTextView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.luck.picture.lib.permissions.RxPermissions
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseApp
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.fragment.HomeFrg
import com.beldalin.apt.fragment.HouseListFrg
import com.beldalin.apt.fragment.MineFrg
import com.beldalin.apt.fragment.ServiceFrg
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.app_update.AppUpdateParent
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.NumberProgressBar
import com.beldalin.apt.widget.tab.AdvanceViewPager
import com.beldalin.apt.widget.tab.AdvancedSlidingTab

import io.reactivex.functions.Consumer

import java.io.File

import kotlin.system.exitProcess

class MainActivity: BaseAty(), ViewPager.OnPageChangeListener {
    /**
     * These positions serve both as ViewPager indices and as the keys the adapter's when branches
     * match on, so changing one moves that fragment, title and icon together.
     */
    private var VIEW_FIRST = 0//页面位置
    private val VIEW_SECOND = 1//页面位置
    private val VIEW_THREE = 2//页面位置
    private val VIEW_FOUR = 3//页面位置

    /**
     * Used as both the adapter count and the offscreen page limit, so once a page has been created
     * it is kept for the lifetime of the pager.
     */
    private var pageSIZE = 4//页面数量

    /**
     * Each cached fragment is created on the adapter's first getItem call for its position, and
     * the same instance is returned afterwards.
     */
    private var homeFrg: HomeFrg? = null//首页
    private var houseListFrg: HouseListFrg? = null//房源
    private var serviceFrg: ServiceFrg? = null//服务
    private var mineFrg: MineFrg? = null//我的


    @BindView(R.id.advance_VP)
    lateinit var advanceVP: AdvanceViewPager//viewpager
    @BindView(R.id.advanced_ST)
    lateinit var advancedST: AdvancedSlidingTab//tab

    /**
     * When true, the next onResume jumps to the first tab and clears the flag, so each setting
     * causes exactly one switch.
     */
    var isHomeChecked = false//是否切换到首页

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onResume() {
        super.onResume()
        if (isHomeChecked) {
            advanceVP.currentItem = 0
            isHomeChecked = false
        }
    }


    /**
     * 初始化参数
     */
    override fun initParams(){
        // Stores this instance as BaseApp.mainAty before the pager and the update check are set
        // up.
        BaseApp.mainAty = this
        advanceVP.setOffscreenPageLimit(pageSIZE)
        val adapter = FragmentAdapter(supportFragmentManager)
        advanceVP.adapter = adapter
        adapter.notifyDataSetChanged()
        advancedST.setViewPager(advanceVP)
        // The page-change callbacks this activity receives are all empty.
        advancedST.setOnPageChangeListener(this)
        advanceVP.currentItem = VIEW_FIRST
        advanceVP.setNoScroll(false)
        advanceVP.setNoFocus(true)

        // Tab clicks switch pages without the smooth-scroll animation, so tapping the fourth tab
        // from the first does not slide through the middle pages.
        advancedST.setOnTabClickListener(object : AdvancedSlidingTab.OnTabClickListener {
            override fun onClick(position: Int) {
                advanceVP.setCurrentItem(position, false)
            }
        })
        // Building the dialog also starts the version query, so the update check runs whenever
        // initParams runs.
        initUpdateDialog()
    }


    /**
     * 接收登录消息事件 登出切换到首页
     */
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        super.onMessageEvent(msgEvent)
        // Only the event whose who is "exitLoginAty" returns to the first tab; other events go
        // only to the base handler, and a null event throws at the !!.
        if (msgEvent!!.who.equals("exitLoginAty")) {
            advanceVP.currentItem = 0
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at zero makes the first press
     * always show the toast.
     */
    var mPressedTime: Long = 0

    /**
     * 再按一次退出程序
     */
    override fun onBackPressed() {
        val mNowTime = System.currentTimeMillis()
        // Example: a press at 10000 ms stores that time; a second press at 11500 ms is 1500 ms
        // later, within 2000, so the activity finishes and the process ends; a press at 12500 ms
        // would instead show the toast again and restart the window.
        if (mNowTime - mPressedTime <= 2000) {
            finish()
            exitProcess(0)
        } else {
            showToast("再按一次退出程序")
            mPressedTime = mNowTime
        }
    }


    /**
     * 页面滑动时adapter
     */
    inner class FragmentAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), AdvancedSlidingTab.IconTabProvider {

        /**
         * Uses the state pager adapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
         * visible tab's fragment is resumed while the others stay created.
         */
        override fun getItem(position: Int): Fragment {
            if (position in 0..4) {
                when (position) {
                    VIEW_FIRST -> {
                        if (homeFrg == null)
                            homeFrg = HomeFrg()
                        return homeFrg!!
                    }
                    VIEW_SECOND -> {
                        if (houseListFrg == null)
                            houseListFrg = HouseListFrg()
                        return houseListFrg!!
                    }
                    VIEW_THREE -> {
                        if (serviceFrg == null)
                            serviceFrg = ServiceFrg()
                        return serviceFrg!!
                    }
                    VIEW_FOUR -> {
                        if (mineFrg == null)
                            mineFrg = MineFrg()
                        return mineFrg!!
                    }
                }
            }
            return null!!
        }

        override fun getCount(): Int {
            return pageSIZE
        }

        /**
         * Titles follow the same position constants; any position other than the four gets null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            if (position in 0..3) {
                when (position) {
                    VIEW_FIRST -> return "首页"
                    VIEW_SECOND -> return "房源"
                    VIEW_THREE -> return "服务"
                    VIEW_FOUR -> return "我的"

                }
            }

            return null
        }

        /**
         * Returns the first drawable set for the tab strip, while getPageSelectIcon supplies the
         * second set for the same positions; unknown positions get 0 rather than null.
         */
        override fun getPageIcon(position: Int): Int? {
            if (position in 0..3) {
                when (position) {
                    VIEW_FIRST -> return R.drawable.ic_tab_home_selecte
                    VIEW_SECOND -> return R.drawable.ic_tab_house_list_select
                    VIEW_THREE -> return R.drawable.ic_tab_service_selecte
                    VIEW_FOUR -> return R.drawable.ic_tab_mine_selecte
                }
            }

            return 0
        }

        override fun getPageSelectIcon(position: Int): Int? {
            if (position in 0..3) {
                when (position) {
                    VIEW_FIRST -> return R.drawable.ic_tab_home_selected
                    VIEW_SECOND -> return R.drawable.ic_tab_house_list_selected
                    VIEW_THREE -> return R.drawable.ic_tab_service_selected
                    VIEW_FOUR -> return R.drawable.ic_tab_mine_selected
                }
            }

            return 0
        }

        override fun getPageIconBounds(position: Int): Rect? {
            return null
        }
    }

    /**
     * Page changes need no extra handling here, since tab clicks already drive the pager directly.
     */
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    override fun onPageSelected(i: Int) {}

    override fun onPageScrollStateChanged(i: Int) {}


    /**
     * app更新相关参数
     */
    var updateInflater: LinearLayout? = null//appupdate
    /**
     * These views are filled by initUpdateDialog and then used by the query, permission and
     * download callbacks; they stay null until initParams runs.
     */
    var updateDialog: Dialog? = null//appupdate
    var updateContentTv: TextView? = null//更新的文字 后续可修改
    var updateNPB: NumberProgressBar? = null//更新的进度条
    var versionSTV: SuperTextView? = null//更新的版本号
    var uploadLLT: LinearLayout? = null//更新的文字进度及按钮一层
    var sureSTV: SuperTextView? = null//确定按钮
    var cancelSTV: SuperTextView? = null//取消按钮
    var lineView: View? = null//line

    /**
     * 初始appupdatedialog
     */
    @SuppressLint("SetTextI18n")
    private fun initUpdateDialog(){
        // Turning off cancel and outside-touch dismissal, together with the key listener below,
        // means only the dialog's own buttons or the download callbacks can close it.
        updateDialog = Dialog(this@MainActivity, R.style.UpdateAppDialog)
        updateDialog!!.setOwnerActivity(this@MainActivity)
        updateDialog!!.setCanceledOnTouchOutside(false)
        updateDialog!!.setCancelable(false)
        updateInflater = LayoutInflater.from(this@MainActivity).inflate(R.layout.upload_app_dialog, null) as LinearLayout
        updateDialog!!.setContentView(updateInflater!!)
        updateContentTv = updateInflater!!.findViewById(R.id.update_info_Tv) as TextView
        updateNPB = updateInflater!!.findViewById(R.id.npb) as NumberProgressBar
        versionSTV = updateInflater!!.findViewById(R.id.version_STV) as SuperTextView
        uploadLLT = updateInflater!!.findViewById(R.id.upload_LLT) as LinearLayout
        sureSTV = updateInflater!!.findViewById(R.id.sure_STV) as SuperTextView
        cancelSTV = updateInflater!!.findViewById(R.id.cancel_STV) as SuperTextView
        lineView = updateInflater!!.findViewById(R.id.line_View)

        val dialogWindow = updateDialog!!.getWindow()
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        // The dialog height is 70% of the screen height: on a 1920 px tall screen that is 1344 px.
        lp.height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
        dialogWindow.setAttributes(lp)
        // Returning true consumes every key event, including back, so keys can never close the
        // dialog.
        updateDialog!!.setOnKeyListener(object :DialogInterface.OnKeyListener{
            override fun onKey(dialog1: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return true
            }

        })
        getUpdateApp()
    }


    /**
     * 获取最新版本信息
     */
    private fun getUpdateApp(){
        // The loading dialog shown here is dismissed in both onSuccess and onError.
        showLoadDialog()
        ApiTools.queryVersion(this@MainActivity, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val body = response!!.body()
                    // A body that analysis reports as non-JSON ends the callback silently, with no
                    // dialog.
                    val analysisBean = HttpCodeUtils.analysis(body)
                    if (!analysisBean.isJson) return
                    // The body is parsed into AppUpdateParent only when the analysed code equals
                    // this literal.
                    if (analysisBean.code.equals("00000000")) {
                        val parent = mGson!!.fromJson(body, AppUpdateParent::class.java)
                        if (parent.data != null){
                            if (!StringTools.isEmpty(parent.data!!.versionCode)){
                                val versionCode = StringTools.getVersionCode(this@MainActivity)
                                // A non-numeric server versionCode makes toInt throw
                                // NumberFormatException, which the catch below prints.
                                val downVersionCode = parent.data!!.versionCode!!.toInt()
                                // Example: if version 12 is installed and the server reports 13,
                                // the dialog is filled; at 13 or higher nothing happens, and a
                                // null local code also skips it.
                                if (versionCode != null && versionCode < downVersionCode){
                                    versionSTV!!.setText("V"+parent.data!!.version!!)
                                    if (!StringTools.isEmpty(parent.data!!.desc)){
                                        updateContentTv!!.setText(parent.data!!.desc)
                                    }else{
                                        updateContentTv!!.setText("1.页面优化，更快捷更方便\r\n2.修复了旧版本已存在BUG\r\n3.优化了一部分不合理的功能")
                                    }
                                    // Cancel and its divider stay visible unless forceUpdate is
                                    // exactly "Y"; when the update is forced, the sure button is
                                    // the only way forward.
                                    if (StringTools.isEmpty(parent.data!!.forceUpdate) || "Y" != parent.data!!.forceUpdate){
                                        cancelSTV!!.visibility = View.VISIBLE
                                        lineView!!.visibility = View.VISIBLE
                                    }else{
                                        cancelSTV!!.visibility = View.GONE
                                        lineView!!.visibility = View.GONE
                                    }
                                    // The dialog appears only when a download path is present, so
                                    // a newer version with no path shows nothing.
                                    if (!StringTools.isEmpty(parent.data!!.downloadUrl)) {
                                        apkPath = parent.data!!.downloadUrl.toString()
                                        showUpdateDialog()
                                    }
                                }
                            }
                        }
                    }
                }catch (e: Exception){
                    // Any exception while parsing or filling the dialog ends here, and the dialog
                    // is not shown.
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
            }
        })
    }

    /**
     * 显示更新dialog
     */
    private fun showUpdateDialog(){
        // The click listeners are set again each time the dialog is shown, replacing the earlier
        // ones.
        updateDialog!!.show()
        sureSTV!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                clickPermission()
            }
        })
        cancelSTV!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                updateDialog!!.dismiss()
            }
        })
    }

    private fun clickPermission(){
        // The granted Boolean is true only when both storage permissions are granted.
        RxPermissions(this@MainActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe (object : Consumer<Boolean>{
                    override fun accept(granted: Boolean) {
                        if (granted) {
                            // Resets appInstallPath to the APK directory, which is also the target
                            // directory the download writes into.
                            appInstallPath = FileTools.createFileDirPath(this@MainActivity, "APK")!!
                            // A bar at 100 means an earlier download finished, so the file with
                            // the app-name APK name in that directory is installed without
                            // downloading it again.
                            if (updateNPB!!.getProgress() == 100){
                                updateDialog!!.dismiss()
                                installApk(File(appInstallPath, resources.getString(R.string.app_name) + ".apk"))
                            }else {
                                // Swaps the button row for the progress bar while the download
                                // runs.
                                updateNPB!!.visibility = View.VISIBLE
                                uploadLLT!!.visibility = View.GONE
                                downloadAppApk()
                            }
                        } else {
                            // A refused permission closes the dialog, even for a forced update,
                            // and shows the storage-permission message.
                            updateDialog!!.dismiss()
                            showToast(getResources().getString(R.string.string_storage_permission))
                        }
                    }
                })
    }

    var mFileName: String = ""
    /**
     * apkPath is the path from the server, appended to ConstantTools.imgURL; appInstallPath is
     * first the target directory and later the downloaded file's path.
     */
    var apkPath: String = ""
    var appInstallPath: String = ""

    /**
     * 下载apk
     */
    private fun downloadAppApk(){
        // The file name comes from the app-name resource, the same name clickPermission uses for
        // the reinstall shortcut.
        val mFileName = resources.getString(R.string.app_name) + ".apk"
        // Tagging the request with this activity lets OkGo cancel it by tag.
        OkGo.get<File>(ConstantTools.imgURL + apkPath)// 请求方式和请求url
                .tag(this)
                .headers(ApiTools.getHeaders(this))
                .execute(object : FileCallback(appInstallPath, mFileName) {
                    override fun onSuccess(response: Response<File>) {
                        // Restores the button row but leaves the bar's value at 100, which is what
                        // lets a later sure click install without downloading.
                        updateDialog!!.dismiss()
                        uploadLLT!!.visibility = View.VISIBLE
                        updateNPB!!.visibility = View.GONE
                        val file = response.body()
                        // Overwrites the directory path with the full path of the downloaded file.
                        appInstallPath = file!!.path
                        installApk(file)
                    }

                    // A failed download restores the buttons, hides the bar and shows the response
                    // message.
                    override fun onError(response: Response<File>) {
                        super.onError(response)
                        updateDialog!!.dismiss()
                        uploadLLT!!.visibility = View.VISIBLE
                        updateNPB!!.visibility = View.GONE
                        showToast(response.message())
                    }


                    override fun downloadProgress(progress: Progress) {
                        super.downloadProgress(progress)
                        super.downloadProgress(progress)
                        // fraction runs from 0 to 1, so 0.537 becomes 53 after the multiply and
                        // truncation.
                        val percent = (progress.fraction * 100.0).toInt()
                        updateNPB!!.progress = percent
                    }
                })
    }

    /**
     * 安装更新apk
     * @param file
     */
    fun installApk(file: File) {
        // Installation is handed to ToolsUtils with this activity as the context.
        ToolsUtils.installApk(this@MainActivity, file)
    }

}
