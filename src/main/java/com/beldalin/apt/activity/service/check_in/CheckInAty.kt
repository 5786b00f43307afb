/*
 * Shows the current user's check-in (入住办理) record and offers the one action its rental status
 * allows. initParams asks the server for the record, and a successful reply fills the detail views
 * and stores rentStatus, id, address and a file-name prefix for later use. Both the empty data
 * case and codes 99999999 or 10000002 switch to the empty layout instead. The submit button either
 * downloads the lease contract when the status is YLR or opens CheckInDescAty for payment when it
 * is DZF. The contract download runs as a chain: storage permission, then the contract URL
 * request, then a file download into saveFilePath. An event whose who is "CheckInDescAty" reloads
 * the record.
 */
package com.beldalin.apt.activity.service.check_in

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.service.check_in.CheckInModel
import com.beldalin.apt.model.service.check_in.DataBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils

import io.reactivex.functions.Consumer

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * des:入住办理
 */
class CheckInAty : BaseAty() {

    /**
     * These views are injected through the BindView annotations; being lateinit, any access before
     * binding throws.
     */
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView
    @BindView(R.id.villageName_Tv)
    lateinit var villageNameTv: TextView
    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView
    @BindView(R.id.houseNumber_Tv)
    lateinit var houseNumberTv: TextView
    @BindView(R.id.leaseDate_Tv)
    lateinit var leaseDateTv: TextView
    @BindView(R.id.checkIn_Tv)
    lateinit var checkInTv: TextView
    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    //出租状态 : YLR-已录入 DCL-待处理 DZF-待支付 YZF-已支付 YWC-已完成 YTH-已退回 YTZ-已退租  YQX-已取消
    var rentStatus = ""
    //出租地址
    var address: String? = ""
    //出租id
    var id: String? = ""

    //出租合同地址
    var contractUrl = ""
    //出租合同名称
    var mFileName = ""
    //文件下载保存地址
    var saveFilePath = ""

    override fun getLayoutId() = R.layout.activity_check_in

    /**
     * Sets up the title bar and empty-state views first, so a later server message can replace the
     * default empty text, then starts loading the record.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "入住办理"
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        getMoveInStatus()
    }

    /**
     * 获取入住办理状态
     */
    private fun getMoveInStatus() {
        // Every branch of both callbacks below calls dismissLoadDialog before anything else, so
        // the dialog closes whatever the outcome.
        showLoadDialog()
        val map = HashMap<String, Any?>()
        // The request body is {"id": <stored user id>}; the rent id is not known yet at this
        // point.
        map["id"] = PreferenceUtils.getUserId(this)
        val json = JSONObject(map).toString()
        ApiTools.moveInApply(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val result = response!!.body()
                val model = HttpCodeUtils.analysis(result)
                // Replies that HttpCodeUtils reports as non-JSON only show a toast, and the
                // visibility of all views stays as it was.
                if (!model.isJson) {
                    showToast(model.msg)
                    return
                }
                // "00000000" counts as success; a success reply with null data shows the empty
                // layout rather than the details.
                if (model.code == "00000000") {
                    try {
                        val checkInModel: CheckInModel = mGson!!.fromJson(result, CheckInModel::class.java)
                        if (checkInModel.data != null) {
                            submitSTV.visibility = View.VISIBLE
                            contentNSV.visibility = View.VISIBLE
                            emptyLLT.visibility = View.GONE
                            setLayoutValue(checkInModel.data!!)
                        } else {
                            submitSTV.visibility = View.GONE
                            contentNSV.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // A parse failure is only printed, so the screen keeps whatever layout it
                        // had before.
                        e.printStackTrace()
                    }

                } else if ("99999999" == model.code || "10000002" == model.code) {
                    // For 10000002 with a non-empty msg the server text replaces "暂无数据"; for
                    // 99999999 the default empty text stays.
                    if ("10000002" == model.code && !StringTools.isEmpty(model.msg)) {
                        emptyTv.text = model.msg
                    }

                    submitSTV.visibility = View.GONE
                    contentNSV.visibility = View.GONE
                    emptyLLT.visibility = View.VISIBLE
                } else {
                    // Any other code is passed to showErrorCode without changing visibility.
                    showErrorCode(model.code, model.msg)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * Each field is written only when non-empty, so on a reload a blank field keeps the text from
     * the earlier load. id, by contrast, is always overwritten, even with null, and that value is
     * what getCheckInContract and the payment intent send.
     */
    private fun setLayoutValue(dataModel: DataBean) {
        //出租id
        id = dataModel.id
        //项目名称  projectName
        if (!StringTools.isEmpty(dataModel.projectName)) {
            // mFileName is rebuilt only here, so each load resets it to the prefix before
            // getCheckInContract appends the URL's file name.
            villageNameTv.text = dataModel.projectName
            //生成文件下载名称
            mFileName = ToolsUtils.getFileName(this, dataModel.projectName!!, "租赁合同")
        }
        //房间地址 address
        if (!StringTools.isEmpty(dataModel.address)) {
            address = dataModel.address
            addressTv.text = address
        }
        //房号 roomNumber
        if (!StringTools.isEmpty(dataModel.roomNumber)) {
            houseNumberTv.text = dataModel.roomNumber
        }
        //租期时间 rentDate
        if (!StringTools.isEmpty(dataModel.rentDate)) {
            leaseDateTv.text = dataModel.rentDate
        }
        //入住时间 lastDate
        if (!StringTools.isEmpty(dataModel.lastDate)) {
            checkInTv.text = dataModel.lastDate
        }
        //出租状态 : YLR-已录入 DCL-待处理 DZF-待支付 YZF-已支付 YWC-已完成 YTH-已退回 YTZ-已退租  YQX-已取消
        if (!StringTools.isEmpty(dataModel.rentStatus)) {
            // When rentStatus is empty this block is skipped, so the previous status stays in
            // effect and the submit button remains visible with its earlier text.
            rentStatus = dataModel.rentStatus!!
            // Only YLR and DZF show the button, and these are the only two statuses submitDesc
            // acts on. Every other value, including RZBL and unknown codes, hides it.
            when (rentStatus) {
                "YLR" -> {
                    statusTv.text = "已录入"
                    submitSTV.visibility = View.VISIBLE
                    submitSTV.text = "下载合同"
                }
                "DCL" -> {
                    statusTv.text = "待处理"
                    submitSTV.visibility = View.GONE
                }
                "DZF" -> {
                    statusTv.text = "待支付"
                    submitSTV.visibility = View.VISIBLE
                    submitSTV.text = "去支付"
                }
                "YZF" -> {
                    statusTv.text = "已支付"
                    submitSTV.visibility = View.GONE
                }
                "YWC" -> {
                    statusTv.text = "已完成"
                    submitSTV.visibility = View.GONE
                }
                "YTH" -> {
                    statusTv.text = "已退回"
                    submitSTV.visibility = View.GONE
                }
                "YTZ" -> {
                    statusTv.text = "已退租"
                    submitSTV.visibility = View.GONE
                }
                "YQX" -> {
                    statusTv.text = "已取消"
                    submitSTV.visibility = View.GONE
                }
                "RZBL" -> {
                    statusTv.text = "入住办理"
                    submitSTV.visibility = View.GONE
                }
                else -> {
                    statusTv.text = "未知状态"
                    submitSTV.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Both the back row and the submit button route through this one handler.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.submit_STV -> {
                submitDesc()
            }
        }
    }

    /**
     * Branches on the rentStatus stored by setLayoutValue; any status other than YLR or DZF does
     * nothing.
     */
    private fun submitDesc() {
        //出租状态 : YLR-已录入 DCL-待处理 DZF-待支付 YZF-已支付 YWC-已完成 YTH-已退回 YTZ-已退租  YQX-已取消
        if ("YLR" == rentStatus) {
            //下载合同文件
            downloadFilePDF()
        } else if ("DZF" == rentStatus) {
            //去支付
            val intent = Intent()
            // Passes the caller name, the DZF status, the rent id and the address as extras, so
            // the next screen can identify this record.
            intent.putExtra("isWho", "CheckInAty")
            intent.putExtra("rentStatus", "DZF")
            intent.putExtra("rentId", id)
            intent.putExtra("address", address)
            startToAty(CheckInDescAty::class.java, intent)
        }
    }

    /**
     * 下载文件PDF
     */
    private fun downloadFilePDF() {
        // RxPermissions emits a single Boolean, true only when both storage permissions are
        // granted.
        val rxPermission = RxPermissions(this)
        rxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(object : Consumer<Boolean> {
            override fun accept(aBoolean: Boolean) {
                if (aBoolean) {
                    // saveFilePath must be set before getCheckInContract runs, because both the
                    // existence check and the download target rely on it.
                    saveFilePath = FileTools.createFileDirPath(this@CheckInAty, "入住办理合同")!!
                    getCheckInContract()
                } else {
                    showToast(this@CheckInAty.resources.getString(R.string.string_storage_permission))
                }

            }
        })
    }

    /**
     * Asks for the contract URL of the record loaded last, using {"id": <rent id>} as the body.
     */
    private fun getCheckInContract() {
        val map = HashMap<String, Any?>()
        map["id"] = id
        val jsonObject = JSONObject(map).toString()

        showLoadDialog()
        ApiTools.getCheckInContract(this, jsonObject, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val json = response!!.body()
                val httpModel = HttpCodeUtils.analysis(json)
                if (!httpModel.isJson) {
                    showToast(httpModel.msg)
                    return
                }
                try {
                    if (httpModel.code == "00000000") {
                        // The server reply carries the contract URL as the string value of "data".
                        if (JSONObject(json).has("data")) {
                            contractUrl = JSONObject(json).getString("data")
                            if (!StringTools.isEmpty(contractUrl)) {
                                // A URL without "/" falls through with no toast and no download.
                                if (contractUrl.contains("/")) {
                                    val startIndex = contractUrl.lastIndexOf("/") + 1
                                    // The URL's last path segment is appended to the prefix built
                                    // in setLayoutValue. For example, "docs/contract/abc.pdf"
                                    // gives startIndex 14 and appends "abc.pdf", once.
                                    val urlFileName = contractUrl.substring(startIndex, contractUrl.length)
                                    if (!mFileName.endsWith(urlFileName)) mFileName += urlFileName
                                    //查找本地是否存在
                                    val file = File(saveFilePath + "/" + mFileName)
                                    // If a file with the composed name already sits in
                                    // saveFilePath, only the saved-path dialog is shown. This way
                                    // a second tap after a finished download does not fetch the
                                    // file again.
                                    if (file.exists()) {
                                        openFile(file.path)
                                    } else {
                                        //调用下载文件
                                        downloadFile(contractUrl)
                                    }
                                }
                            } else {
                                showToast("未获取文件路径!")
                            }
                        } else {
                            showToast("未获取文件路径!")
                        }
                    } else {
                        // A non-success code is handed to showErrorCode, and no download starts.
                        showErrorCode(httpModel.code, httpModel.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * Returns silently when the file is missing. Otherwise it shows a dialog whose message is the
     * path processed by ToolsUtils.getFilePathTools, with a positive button that runs an empty
     * action.
     */
    private fun openFile(path: String) {
        val fl = File(path)
        if (!fl.exists()) {
            return
        }
        val dialog = AlertDialogUtils(this).builder()
        dialog.setTitle("提示")
        dialog.setMsg("已保存: " + ToolsUtils.getFilePathTools(path))
        dialog.setPositiveButton("确定") {}
        dialog.show()
    }

    /**
     * 下载文件
     */
    private fun downloadFile(url: String) {
        // Sends a GET to FILE_DOWNLOAD with the contract URL, the target file name and
        // preview=true. FileCallback writes the body into saveFilePath under that same name, so
        // the exists check in getCheckInContract can find it next time.
        showLoadDialog()
        val params = HttpParams()
        params.put("url", url)
        // Reads mFileName once, so the request parameter and the saved file always use the same
        // name.
        val downloadFille = mFileName
        params.put("filename", downloadFille)
        params.put("preview", true)
        OkGo.get<File>(ConstantTools.FILE_DOWNLOAD).params(params)
                .tag(this)
                .headers(ApiTools.getHeaders(this))
                .execute(object : FileCallback(saveFilePath, downloadFille) {

                    override fun onSuccess(response: Response<File>) {
                        dismissLoadDialog()
                        val fl = response.body()
                        showToast("已保存:" + ToolsUtils.getFilePathTools(fl.path))
                    }

                    override fun onError(response: Response<File>) {
                        super.onError(response)
                        dismissLoadDialog()
                        // Shows the message of the exception OkGo attached to the failed response.
                        showToast(response.exception.message)
                    }

                    // Only forwards to super; no progress is shown to the user.
                    override fun downloadProgress(progress: Progress) {
                        super.downloadProgress(progress)
                    }
                })
    }

    /**
     * Runs on the main thread because the reload it triggers updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only events tagged "CheckInDescAty" reload the record, so the status and button reflect
        // any change made on that screen.
        if (!StringTools.isEmpty(msgEvent!!.who) && "CheckInDescAty" == msgEvent.who) {
            getMoveInStatus()
        }
    }
}
