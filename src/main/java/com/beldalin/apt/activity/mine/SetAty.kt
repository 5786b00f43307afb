/*
 * Builds the settings screen. It shows the cache size, shows the two account rows only when a
 * token is stored, and asks the server for version info as soon as it opens. initParams builds the
 * update dialog once, and that step starts the version query. The query's callback fills the
 * dialog and sets isNewVersion, which decides whether tapping the version row opens the dialog.
 * Confirming in the dialog requests storage permission, downloads the APK with OkGo while driving
 * the progress bar, and hands the file to the installer, with apkPath, appInstallPath and the
 * dialog views shared across these steps.
 */
package com.beldalin.apt.activity.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.app_update.AppUpdateParent
import com.beldalin.apt.uitls.AppSystemTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.AppDataCleanManager
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.NumberProgressBar
import com.beldalin.apt.widget.dialog.AlertDialogUtils
import java.io.File

class SetAty : BaseAty() {


    /**
     * Written only by isNewVersionUpdate and false until the version query finishes, so tapping
     * the version row before the response arrives does nothing.
     */
    var isNewVersion = false
    /**
     * Built once in initUpdateDialog and reused for every show, so its child views keep their
     * visibility and progress between shows.
     */
    var updateDialog: Dialog? = null
    var updateInflater: LinearLayout? = null
    var updateContentTv: TextView? = null
    var updateNPB: NumberProgressBar? = null
    var versionSTV: SuperTextView? = null
    var uploadLLT: LinearLayout? = null
    var sureSTV: SuperTextView? = null
    var cancelSTV: SuperTextView? = null
    /**
     * Relative download path from the server, appended to ConstantTools.imgURL when downloading.
     */
    var apkPath = ""
    /**
     * Holds the APK directory before a download and the saved file's path after one; the next
     * confirm click resets it to the directory.
     */
    var appInstallPath = ""
    var mFileName = ""
    var lineView: View? = null

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.clear_Tv)
    lateinit var clearTv: TextView

    @BindView(R.id.new_STV)
    lateinit var newSTV: SuperTextView

    @BindView(R.id.version_Tv)
    lateinit var versionTv: TextView

    @BindView(R.id.exitLogin_LLT)
    lateinit var exitLoginLLT: LinearLayout

    @BindView(R.id.logout_LLT)
    lateinit var logoutLLT: LinearLayout
    override fun getLayoutId(): Int {
        return R.layout.activity_set

    }

    /**
     * The update dialog is built last because building it starts the network query.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "设置"
        clearTv.text = AppDataCleanManager.getTotalCacheSize(this)
        // A non-empty stored token shows both account rows; an empty one hides both.
        if (!StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            exitLoginLLT.visibility = View.VISIBLE
            logoutLLT.visibility = View.VISIBLE
        } else {
            exitLoginLLT.visibility = View.GONE
            logoutLLT.visibility = View.GONE
        }
        initUpdateDialog()
    }

    /**
     * Every view the version callback writes to is looked up here, before getUpdateApp runs, so
     * the callback never sees null fields.
     */
    private fun initUpdateDialog() {
        updateDialog = Dialog(this, R.style.UpdateAppDialog)
        updateDialog!!.setOwnerActivity(this)
        updateDialog!!.setCanceledOnTouchOutside(false)
        updateDialog!!.setCancelable(false)
        updateInflater = LayoutInflater.from(this).inflate(R.layout.upload_app_dialog, null) as LinearLayout
        updateDialog!!.setContentView(updateInflater!!)
        updateContentTv = updateInflater!!.findViewById(R.id.update_info_Tv)
        updateNPB = updateInflater!!.findViewById(R.id.npb)
        versionSTV = updateInflater!!.findViewById(R.id.version_STV)
        uploadLLT = updateInflater!!.findViewById(R.id.upload_LLT)
        sureSTV = updateInflater!!.findViewById(R.id.sure_STV)
        cancelSTV = updateInflater!!.findViewById(R.id.cancel_STV)
        lineView = updateInflater!!.findViewById(R.id.line_View)
        val dialogWindow = updateDialog!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        val d = resources.displayMetrics
        // The dialog takes 70% of screen height, e.g. a 2000 px tall display gives 1400 px.
        lp.height = (d.heightPixels * 0.7f).toInt()
        dialogWindow.attributes = lp
        // Swallow all key events so the update dialog cannot be dismissed with the back key
        updateDialog!!.setOnKeyListener { _, _, _ -> true }
        // The query starts only after the dialog views exist.
        getUpdateApp()
    }

    @OnClick(R.id.back_RL, R.id.clear_RL, R.id.version_RL, R.id.logout_LLT, R.id.exitLogin_LLT, R.id.private_RL, R.id.agree_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.clear_RL -> {
                showClear()
            }
            // With no newer version known, a tap on this row is ignored silently.
            R.id.version_RL -> if (isNewVersion) {
                showUpdateDialog()
            }
            R.id.logout_LLT -> {
                startToAty(LogOutAty::class.java)

            }
            R.id.exitLogin_LLT -> {
                showAlertLogin()
            }
            R.id.private_RL -> {
                skip("USER_POLICY")
            }
            R.id.agree_RL -> {
                skip("USER_AGREE")
            }
        }
    }

    /**
     * Passes the type to WebFactoryAty under the isWho extra.
     */
    private fun skip(type: String) {
        val intent = Intent()
        intent.putExtra("isWho", type)
        startToAty(WebFactoryAty::class.java, intent)
    }

    /**
     * 清除缓存
     */
    private fun showClear() {
        val singleBtnDialog = AlertDialogUtils(this)
                .builder()
        singleBtnDialog.setTitle("温馨提示")
        singleBtnDialog.setMsg("您确定要清除缓存吗？")
        singleBtnDialog.setPositiveButton("确认清除") {
            // The label is set to a fixed zero value after clearing rather than recomputed.
            AppDataCleanManager.clearAllCache(this)
            clearTv.text = "0KB"
        }
        singleBtnDialog.setNegativeButton("取消") {}
        singleBtnDialog.show()
    }

    /**
     * 退出登录
     */
    private fun showAlertLogin() {
        val singleBtnDialog = AlertDialogUtils(this)
                .builder()
        singleBtnDialog.setTitle("退出登录")
        singleBtnDialog.setMsg("您确定要退出登录？")
        singleBtnDialog.setPositiveButton("确定") {
            // Login data is cleared before the app exits, so the next launch starts without a
            // token.
            AppSystemTools.clearLoginMsg(this)
            AppSystemTools.exitApp()
        }
        singleBtnDialog.setNegativeButton("取消") {}
        singleBtnDialog.show()
    }

    /**
     * 获取APP升级信息
     */
    private fun getUpdateApp() {
        // Both the success and the error callbacks dismiss this loading dialog.
        showLoadDialog()
        ApiTools.queryVersion(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val string = response.body()
                    val bean = HttpCodeUtils.analysis(string)
                    // A body that does not parse as JSON counts as no update.
                    if (!bean.isJson()) {
                        isNewVersionUpdate("1")
                        return
                    }
                    // Only this exact code string leads on; any other code falls through to no
                    // update.
                    if (bean.getCode().equals("00000000")) {
                        val parent = mGson!!.fromJson(string, AppUpdateParent::class.java)
                        if (parent.getData() != null) {
                            if (!StringTools.isEmpty(parent.getData()!!.getVersionCode())) {
                                val code = StringTools.getVersionCode(this@SetAty)
                                // A non-numeric server value makes toInt throw, and the catch
                                // below turns that into no update.
                                val versionCode = parent.getData()!!.getVersionCode()!!.toInt()
                                if (code != null) {
                                    // The check is strictly lower, e.g. installed 5 and server 6
                                    // announces an update, while 6 and 6 does not.
                                    if (code < versionCode) {
                                        versionSTV!!.text = "v" + parent.getData()!!.getVersion()!!
                                        if (!StringTools.isEmpty(parent.getData()!!.getDesc())) {
                                            updateContentTv!!.text = parent.getData()!!.getDesc()
                                        } else {
                                            updateContentTv!!.text = "1.页面优化，更快捷更方便\r\n2.修复了旧版本已存在BUG\r\n3.优化了一部分不合理的功能"
                                        }
                                        // Only the value Y forces the update by hiding the cancel
                                        // button and its divider. An empty or any other value
                                        // keeps both visible.
                                        if (StringTools.isEmpty(parent.getData()!!.getForceUpdate())) {
                                            cancelSTV!!.visibility = View.VISIBLE
                                            lineView!!.visibility = View.VISIBLE
                                        } else {
                                            if ("Y" == parent.getData()!!.getForceUpdate()) {
                                                cancelSTV!!.visibility = View.GONE
                                                lineView!!.visibility = View.GONE
                                            } else {
                                                cancelSTV!!.visibility = View.VISIBLE
                                                lineView!!.visibility = View.VISIBLE
                                            }
                                        }
                                        // The dialog text is already filled at this point, but the
                                        // update is announced only when a download URL is present.
                                        if (!StringTools.isEmpty(parent.getData()!!.getDownloadUrl())) {
                                            apkPath = parent.getData()!!.getDownloadUrl().toString()
                                            isNewVersionUpdate("2")
                                        } else {
                                            isNewVersionUpdate("1")
                                        }
                                    } else {
                                        isNewVersionUpdate("1")
                                    }
                                } else {
                                    isNewVersionUpdate("1")
                                }
                            } else {
                                isNewVersionUpdate("1")
                            }
                        } else {
                            isNewVersionUpdate("1")
                        }
                    } else {
                        isNewVersionUpdate("1")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isNewVersionUpdate("1")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                isNewVersionUpdate("1")
            }
        })
    }

    /**
     * 是否有新版本更新   1:没有  2：有
     */
    fun isNewVersionUpdate(type: String) {
        // Only "1" means no update. Any other value shows newSTV, empties versionTv and sets
        // isNewVersion.
        if ("1" == type) {
            isNewVersion = false
            newSTV.visibility = View.GONE
            versionTv.text = "v" + ToolsUtils.getAppVersionName(this)
        } else {
            newSTV.visibility = View.VISIBLE
            versionTv.text = ""
            isNewVersion = true
        }
    }

    /**
     * 版本升级
     */
    private fun showUpdateDialog() {
        // Click listeners are attached again on every show, replacing the previous ones.
        updateDialog!!.show()
        sureSTV!!.setOnClickListener { clickPermission() }
        cancelSTV!!.setOnClickListener { updateDialog!!.dismiss() }
    }

    private fun clickPermission() {
        // The callback gets a single result, true only when both storage permissions are granted.
        RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
            if (granted) {
                appInstallPath = FileTools.createFileDirPath(this, "APK")!!
                // The bar keeps 100 after a finished download, so a later confirm installs the
                // file already saved under the app name instead of downloading again.
                if (updateNPB!!.getProgress() == 100) {
                    updateDialog!!.dismiss()
                    // The download was already saved as <app_name>.apk inside the APK directory
                    installApk(File(appInstallPath, resources.getString(R.string.app_name) + ".apk"))
                } else {
                    // While downloading, the button row is swapped out for the progress bar.
                    updateNPB!!.visibility = View.VISIBLE
                    uploadLLT!!.visibility = View.GONE
                    downloadAppApk()
                }
            } else {
                updateDialog!!.dismiss()
                showToast(resources.getString(R.string.string_storage_permission))

            }
        }
    }

    private fun downloadAppApk() {
        val appName = resources.getString(R.string.app_name) + ".apk"
        // The request is tagged with this activity and sends the same headers as the API calls.
        // FileCallback saves the body into appInstallPath under the app name.
        OkGo.get<File>(ConstantTools.imgURL + apkPath)
                .tag(this)
                .headers(ApiTools.getHeaders(this))
                .execute(object : FileCallback(appInstallPath, appName) {
                    // On success the button row comes back and the bar is hidden, though the bar
                    // keeps its value for the shortcut in clickPermission.
                    override fun onSuccess(response: Response<File>) {
                        updateDialog!!.dismiss()
                        uploadLLT!!.visibility = View.VISIBLE
                        updateNPB!!.visibility = View.GONE
                        val file = response.body()
                        appInstallPath = file!!.path
                        installApk(file)
                    }

                    // On failure the dialog closes, the buttons return and the error message is
                    // shown as a toast. The bar keeps whatever progress it reached.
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
                        // The fraction runs from 0 to 1 and is truncated to a whole percent, e.g.
                        // 0.437 becomes 43.
                        val p = (progress.fraction.toDouble() * 100).toInt()
                        updateNPB!!.progress = p
                    }
                })
    }

    /**
     * Installation is handed to ToolsUtils.installApk with this activity as context.
     */
    fun installApk(file: File) {
        ToolsUtils.installApk(this, file)
    }

}
