/*
 * Shows the user's current lease and the state of its renewal request, and lets the user apply for
 * renewal, pay, or download the contract. initParams fetches the lease through
 * ApiTools.houseRenewalDesc. setLayoutValue then fills the views and stores applyId, contractURL,
 * reletApply and mFileName, which the later click handlers read. Applying goes through an SMS
 * dialog: submitSTV shows it and requests a code, the confirm button calls checkCurrencySms, and
 * only a success there calls userApply. Applying and paying both post the applyId and, on the
 * success code, open GeneralResultAty and finish this screen.
 */
package com.beldalin.apt.activity.service.renewal_house

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.beldalin.apt.activity.GeneralResultAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.renewal_house.HouseRenewalModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout
import com.beldalin.apt.widget.dialog.AlertDialogUtils

import java.io.File
import java.util.HashMap

import org.json.JSONObject

/**
 * 续租申请
 */
class HouseRenewalAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.content_RL)
    lateinit var contentRL: RelativeLayout

    @BindView(R.id.villageName_Tv)
    lateinit var villageNameTv: TextView

    @BindView(R.id.rentPrice_Tv)
    lateinit var rentPriceTv: TextView

    @BindView(R.id.rentStartTime_Tv)
    lateinit var rentStartTimeTv: TextView

    @BindView(R.id.rentEndTime_Tv)
    lateinit var rentEndTimeTv: TextView

    @BindView(R.id.effective_Tv)
    lateinit var effectiveTv: TextView

    @BindView(R.id.effectiveEnd_Tv)
    lateinit var effectiveEndTv: TextView

    @BindView(R.id.payPrice_Tv)
    lateinit var payPriceTv: TextView

    @BindView(R.id.payDesc_Tv)
    lateinit var payDescTv: TextView

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.rentTime_LLT)
    lateinit var rentTimeLLT: LinearLayout

    @BindView(R.id.downLoad_LLT)
    lateinit var downLoadLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.area_Tv)
    lateinit var areaTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.roomNum_Tv)
    lateinit var roomNumTv: TextView


    @BindView(R.id.pay_SLT)
    lateinit var paySLT: ShadowLayout


    @BindView(R.id.tip_Tv)
    lateinit var tipTv: TextView


    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView


    override fun getLayoutId(): Int {
        return R.layout.activity_house_renewal_aty
    }

    /**
     * SMS dialog and its child views are created once in initSmsDialog and reused for every send;
     * the !! uses elsewhere rely on initParams having run first.
     */
    var smsDialog: Dialog? = null
    var popPhoneTv: TextView? = null
    var getCodeSTV: SuperTextView? = null
    var popCodeET: EditText? = null
    var popSureSTV: SuperTextView? = null
    /**
     * Mobile number read from preferences in initSmsDialog; an empty value blocks getCurrencySms
     * with a toast, so no code can be requested.
     */
    var popPhone = ""
    /**
     * Countdown for the resend button, created in initSmsDialog and started only after the server
     * accepts a send request.
     */
    var timerUtils: TimerUtils? = null

    /**
     * Renewal status code from the server; setLayoutValue picks the visible views from it, and
     * submitSTV acts only when it equals WSQ.
     */
    var reletApply = ""

    //合同地址
    var contractURL: String = ""
    /**
     * Starts as the name returned by ToolsUtils.getFileName; downloadFile later appends the last
     * segment of the contract URL to it.
     */
    var mFileName: String = ""
    /**
     * Directory from FileTools.createFileDirPath, set only after storage permission is granted, so
     * downloadFile must not run before that.
     */
    var saveFilePath: String = ""

    //当前租房信息ID 申请续租时候使用
    var applyId = ""


    /**
     * getHouseInfo only starts an async request, so initSmsDialog finishes before any response
     * reaches setLayoutValue.
     */
    @SuppressLint("SetTextI18n")
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "续租申请"
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        getHouseInfo()
        initSmsDialog()
    }


    /**
     * 我的租房信息
     */
    private fun getHouseInfo() {
        showLoadDialog()
        ApiTools.houseRenewalDesc(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                var result = response?.body()
                var analysisBean = HttpCodeUtils.analysis(result)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (TextUtils.equals("00000000", analysisBean.code)) {
                        val dataBean: HouseRenewalModel.DataBean? =
                            mGson!!.fromJson(result, HouseRenewalModel::class.java).data
                        if (dataBean != null) {
                            contentRL.visibility = View.VISIBLE
                            emptyLLT.visibility = View.GONE
                            setLayoutValue(dataBean)
                        } else {
                            // Replaces the default empty text only when the server sent a message,
                            // so a blank msg leaves the initial empty text.
                            if (!StringTools.isEmpty(analysisBean.msg)) {
                                emptyTv.text = analysisBean.msg
                            }
                            emptyLLT.visibility = View.VISIBLE
                            contentRL.visibility = View.GONE
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response?.message())
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setLayoutValue(data: HouseRenewalModel.DataBean) {
        if (!StringTools.isEmpty(data.id)) {
            applyId = data.id.toString()
        }

        if (!StringTools.isEmpty(data.projectName)) {
            villageNameTv.text = data.projectName
            // Builds the base file name from the project name; if projectName is empty, mFileName
            // stays empty and downloadFile uses only the URL segment.
            mFileName = ToolsUtils.getFileName(this, data.projectName!!, "续租合同")
        }

        if (!StringTools.isEmpty(data.address)) {
            addressTv.text = data.address
        }

        if (!StringTools.isEmpty(data.aptNo)) {
            roomNumTv.text = data.aptNo
        }

        if (!StringTools.isEmpty(data.space)) {
            // Unit is appended as text, e.g. space "35" shows 35m².
            areaTv.text = data.space + "m²"
        }

        if (!StringTools.isEmpty(data.price)) {
            rentPriceTv.text = data.price + "元"
        }

        if (!StringTools.isEmpty(data.rentStartDate)) {
            rentStartTimeTv.text = data.rentStartDate
        }

        if (!StringTools.isEmpty(data.rentEndDate)) {
            rentEndTimeTv.text = data.rentEndDate
        }

        if (!StringTools.isEmpty(data.takeStartDate)) {
            effectiveTv.text = data.takeStartDate
            effectiveTv.setTextColor(
                ToolsUtils.getColor(
                    this@HouseRenewalAty,
                    R.color.color_FF3491FA
                )
            )
        }

        if (!StringTools.isEmpty(data.takeEndDate)) {
            effectiveEndTv.text = data.takeEndDate
            effectiveEndTv.setTextColor(
                ToolsUtils.getColor(
                    this@HouseRenewalAty,
                    R.color.color_FF3491FA
                )
            )
        }

        if (!StringTools.isEmpty(data.amount)) {
            // The label is shown even without an amount, so the row never keeps stale text from
            // the layout.
            payPriceTv.text = "应付:" + data.amount + "元"
        } else {
            payPriceTv.text = "应付:"
        }

        if (!StringTools.isEmpty(data.url)) {
            contractURL = data.url.toString()
        }

        if (!StringTools.isEmpty(data.reletApply)) {
            reletApply = data.reletApply.toString()
            // Each branch sets the visibility of the download row, the tip text, the rent-period
            // row and the submit button. Only DZF shows the download row and the pay block, and
            // only WSQ shows the submit button. REJECTED and APPROVED show their own tip text. The
            // branches set paySLT only for DZF, REJECTED, APPROVED, YZF and unknown codes.
            when (reletApply) {
                "DCL" -> {
                    downLoadLLT.visibility = View.GONE
                    tipTv.visibility = View.GONE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "待处理"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "DZF" -> {
                    downLoadLLT.visibility = View.VISIBLE
                    paySLT.visibility = View.VISIBLE
                    tipTv.visibility = View.GONE
                    rentTimeLLT.visibility = View.VISIBLE
                    statusTv.text = "待支付"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "SPZ" -> {
                    downLoadLLT.visibility = View.GONE
                    tipTv.visibility = View.GONE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "审核中"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "REJECTED" -> {
                    downLoadLLT.visibility = View.GONE
                    paySLT.visibility = View.GONE
                    tipTv.text = "您的续租申请审核不通过，请在合同到期前申请退租"
                    tipTv.visibility = View.VISIBLE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "审核不通过"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "APPROVED" -> {
                    downLoadLLT.visibility = View.GONE
                    paySLT.visibility = View.GONE
                    tipTv.text = "请在合同到期之前与出租方完成续租办理"
                    tipTv.visibility = View.VISIBLE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "审核通过"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "YZF" -> {
                    downLoadLLT.visibility = View.GONE
                    paySLT.visibility = View.GONE
                    tipTv.visibility = View.GONE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "已支付"
                    submitSTV.visibility = View.GONE
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF3491FA
                        )
                    )
                }
                "WSQ" -> {
                    downLoadLLT.visibility = View.GONE
                    tipTv.visibility = View.GONE
                    rentTimeLLT.visibility = View.GONE
                    statusTv.text = "未申请"
                    submitSTV.visibility = View.VISIBLE
                    submitSTV.text = "申请续租"
                    statusTv.setTextColor(
                        ToolsUtils.getColor(
                            this@HouseRenewalAty,
                            R.color.color_FF4E5969
                        )
                    )
                }
                else -> {
                    downLoadLLT.visibility = View.GONE
                    tipTv.visibility = View.GONE
                    paySLT.visibility = View.GONE
                    rentTimeLLT.visibility = View.GONE
                    submitSTV.visibility = View.GONE
                }
            }
        } else {
            // With no status from the server, all actions are hidden; paySLT is not set here.
            downLoadLLT.visibility = View.GONE
            tipTv.visibility = View.GONE
            rentTimeLLT.visibility = View.GONE
            submitSTV.visibility = View.GONE
        }
    }

    /**
     * payDesc_Tv only shows a placeholder toast, and submit_STV dispatches on the stored
     * reletApply rather than on the button text.
     */
    @OnClick(R.id.back_RL, R.id.downLoad_LLT, R.id.pay_STV, R.id.payDesc_Tv, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.downLoad_LLT -> downloadFilePDF()
            R.id.payDesc_Tv -> {
                showToast("暂无提供明细原型!")
            }
            R.id.pay_STV -> userApplyPay()
            R.id.submit_STV -> submitSTV()
        }
    }

    /**
     * 下载合同
     */
    private fun downloadFilePDF() {
        // Without a contract URL there is nothing to fetch, so the permission request is skipped
        // entirely.
        if (StringTools.isEmpty(contractURL)) {
            showToast("未获取到合同地址")
            return
        }
        // Storage permissions are requested before creating the target directory; the error and
        // completion handlers are empty, so a failed request does nothing.
        RxPermissions(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(
                {
                    if (it) {
                        saveFilePath =
                            FileTools.createFileDirPath(this@HouseRenewalAty, "续租办理合同")!!
                        downloadFile()
                    } else {
                        showToast(resources.getString(R.string.string_storage_permission))
                    }
                },
                { },
                { })
    }

    /**
     * 下载合同
     */
    private fun downloadFile() {
        // Appends the URL's last segment to the name. For example, with mFileName "A" and URL
        // ".../files/c.pdf", lastIndexOf gives the index after the final slash, so the segment is
        // "c.pdf" and the name becomes "Ac.pdf". A second tap sees the name already ends with
        // "c.pdf" and leaves it unchanged. A URL with no slash leaves the name as is.
        if (contractURL.contains("/")) {
            val lastIndexOf = contractURL.lastIndexOf("/") + 1
            val urlFileName = contractURL.substring(lastIndexOf, contractURL.length)
            //重复下载时不再追加文件名
            if (!mFileName.endsWith(urlFileName)) {
                mFileName = mFileName + urlFileName
            }
        }
        val file = File(saveFilePath + "/" + mFileName)
        // Uses the same directory and name that FileCallback writes to, so a file saved earlier is
        // found here and not fetched again.
        if (file.exists()) {
            //文件已存在则提示保存路径，否则下载文件
            openFile(file.path)
            return
        }
        showLoadDialog()
        val params = HttpParams()
        params.put("url", contractURL)
        params.put("filename", mFileName)
        params.put("preview", true)//是否预览，false为否
        // OkGo tags the request with this activity and sends ApiTools headers; FileCallback writes
        // the body to saveFilePath/mFileName, and the query carries the same name.
        OkGo.get<File>(ConstantTools.FILE_DOWNLOAD).params(params)
            .tag(this)
            .headers(ApiTools.getHeaders(this))
            .execute(object : FileCallback(saveFilePath, mFileName) {
                override fun onSuccess(response: Response<File>) {
                    dismissLoadDialog()
                    val file = response.body()
                    // Reports the saved location through ToolsUtils.getFilePathTools instead of
                    // opening the file.
                    showToast("已保存:" + ToolsUtils.getFilePathTools(file.path!!))
                }

                override fun onError(response: Response<File>) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response.exception.message)

                }

                override fun downloadProgress(progress: Progress) {
                    super.downloadProgress(progress)
                }
            })
    }

    /**
     * Despite the name, this only shows a dialog with the saved path of an existing file and
     * returns silently if the file is gone.
     */
    private fun openFile(localPath: String?) {
        val file1 = File(localPath)
        if (!file1.exists()) {
            return
        } else {
            val utils = AlertDialogUtils(this).builder()
            utils.setTitle("提示")
            utils.setMsg("已保存:" + ToolsUtils.getFilePathTools(localPath!!))
            utils.setPositiveButton("确定") {

            }
            utils.show()

        }
    }

    /**
     * 提交续租申请,发送短信验证码
     */
    private fun submitSTV() {
        if (!StringTools.isEmpty(reletApply)) {
            when (reletApply) {
                "WSQ" -> {
                    smsDialog!!.show()
                    getCurrencySms()
                }
            }
        }
    }

    /**
     * 提交申请
     */
    private fun userApply() {
        val map = HashMap<String, String>()
        map["applyId"] = applyId
        val jsonObject = JSONObject(map)
        val map1 = jsonObject.toString()
        showLoadDialog()
        ApiTools.houseRenewalApply(this, map1, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                var result = response?.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (TextUtils.equals("00000000", analysisBean.code)) {
                        //续租申请成功
                        val intent = Intent()
                        intent.putExtra("isWho", "HouseRenewalAty")
                        intent.putExtra("type", "ApplySuccess")
                        startToAty(GeneralResultAty::class.java, intent)
                        finish()

                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response?.message())
            }
        })
    }

    /**
     * 支付申请
     */
    private fun userApplyPay() {
        val map = HashMap<String, String>()
        map["applyId"] = applyId
        val jsonObject = JSONObject(map)
        val map1 = jsonObject.toString()
        showLoadDialog()
        ApiTools.houseRenewalPay(this, map1, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                var result = response?.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (TextUtils.equals("00000000", analysisBean.code)) {
                        //续租支付成功
                        val intent = Intent()
                        intent.putExtra("isWho", "HouseRenewalAty")
                        intent.putExtra("type", "PaySuccess")
                        startToAty(GeneralResultAty::class.java, intent)
                        finish()

                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response?.message())
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initSmsDialog() {
        popPhone = PreferenceUtils.getMobile(this@HouseRenewalAty)
        smsDialog = Dialog(this@HouseRenewalAty, R.style.UpdateAppDialog)
        smsDialog!!.setOwnerActivity(this@HouseRenewalAty)
        smsDialog!!.setCanceledOnTouchOutside(false)
        smsDialog!!.setCancelable(false)
        val contentView =
            LayoutInflater.from(this@HouseRenewalAty).inflate(R.layout.pop_sms_code_check, null)
        smsDialog!!.setContentView(contentView)
        popPhoneTv = contentView.findViewById<TextView>(R.id.popPhone_Tv)
        getCodeSTV = contentView.findViewById<SuperTextView>(R.id.getCode_STV)
        popCodeET = contentView.findViewById(R.id.code_ET)
        popSureSTV = contentView.findViewById(R.id.sure_STV)
        // 60 000 ms with 1 000 ms ticks gives a one-minute resend lock updated once per second.
        timerUtils = TimerUtils(getCodeSTV!!, 60 * 1000L, 1000L)
        if (!StringTools.isEmpty(popPhone)) {
            popPhoneTv!!.text = "已向" + StringTools.hideMobilePhone4(popPhone) + "发送验证码"
        }
        val cancel_RL: RelativeLayout = contentView.findViewById<RelativeLayout>(R.id.cancel_RL)
        //关闭
        cancel_RL.setOnClickListener { smsDialog!!.dismiss() }
        //根据输入内容切换确定按钮状态
        popCodeInput()
        popCodeET!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                popCodeInput()
            }
        })

        //确定提交验证码
        popSureSTV!!.setOnClickListener {
            // isClickable is already false when the field is empty, so this toast is a second
            // guard.
            if (StringTools.isEmpty(popCodeET!!.text.toString())) {
                showToast("请输入短信验证码")
                return@setOnClickListener
            }
            // The dialog closes before verification, so a failed check leaves it closed; another
            // try goes through submitSTV again, which requests a new code.
            smsDialog!!.dismiss()
            //短信验证
            checkCurrencySms()
        }

        //重新发送验证码
        getCodeSTV!!.setOnClickListener {
            // The countdown disables this button while it runs, so a resend can only start after
            // onFinish re-enables it.
            getCurrencySms()
        }

    }

    /**
     * Called on every text change: non-empty input enables the confirm button with the blue fill,
     * and empty input disables it with the grey fill.
     */
    private fun popCodeInput() {
        if (!StringTools.isEmpty(popCodeET!!.text.toString())) {
            popSureSTV!!.isClickable = true
            popSureSTV!!.solid = ToolsUtils.getToolsColor(this@HouseRenewalAty, R.color.color_FF3491FA)
        } else {
            popSureSTV!!.isClickable = false
            popSureSTV!!.solid = ToolsUtils.getToolsColor(this@HouseRenewalAty, R.color.color_FFC2C2C2)
        }
    }

    private fun getCurrencySms() {
        if (StringTools.isEmpty(popPhone)) {
            showToast("未获取到手机号码!")
            return
        }
        // Clearing the field fires the watcher, which disables the confirm button until a new code
        // is entered.
        popCodeET!!.setText("")
        showLoadDialog()
        ApiTools.getCurrencySMS(this, popPhone, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    var body = response?.body()
                    val analysisBean = HttpCodeUtils.analysis(body)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    if (TextUtils.equals("00000000", analysisBean.code)) {
                            // The timer starts only on the success code, so a rejected send leaves
                            // the button enabled for an immediate retry.
                            timerUtils!!.start()
                            showToast("短信验证码已发送，请注意查收短信!")
                        // When ToolsUtils.autoInput() is true and the response carries a non-empty
                        // data string, it is written into the field with the cursor at its end;
                        // setText fires the watcher, which enables the confirm button.
                        if (ToolsUtils.autoInput() && JSONObject(body).has("data") && !StringTools.isEmpty(JSONObject(body).getString("data"))) {
                            popCodeET!!.setText(JSONObject(body).getString("data"))
                            popCodeET!!.setSelection(JSONObject(body).getString("data").length)
                        }

                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response?.message())
            }
        })
    }

    /**
     * 短信验证
     */
    private fun checkCurrencySms() {
        val map = HashMap<String, String>()
        map["telephone"] = popPhone
        map["code"] = popCodeET!!.text.toString()
        //来源APP
        map["source"] = "APP"
        val mapJson = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.checkCurrencySMS(this, mapJson, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val json = response?.body()
                    val analysisBean = HttpCodeUtils.analysis(json)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }

                    if (TextUtils.equals("00000000", analysisBean.code)) {
                        userApply()
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response?.message())
            }
        })
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy avoids leaking the dialog window attached to this
        // activity.
        smsDialog?.dismiss()
        super.onDestroy()
        // Cancelling stops further onTick calls from writing to views of a destroyed activity.
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }


    /**
     * Inner so it can read the activity's resources for colours. Each tick disables the button and
     * shows the remaining whole seconds; for example, 45 300 ms divides to 45. onFinish restores
     * the enabled state, the send label and the blue colour.
     */
    inner class TimerUtils(
        var mSmsCode: SuperTextView,
        millisInFuture: Long, countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            mSmsCode.isEnabled = true
            mSmsCode.text = "发送验证码"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FF3491FA))
        }

        override fun onTick(millisUntilFinished: Long) {
            mSmsCode.isEnabled = false
            mSmsCode.text = "重发(" + (millisUntilFinished / 1000) + "s)"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FFC2C2C2))
        }
    }
}
