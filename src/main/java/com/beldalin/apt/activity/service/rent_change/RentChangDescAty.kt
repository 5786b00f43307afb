/*
 * Runs a rent-change application screen: the user picks a new layout for the project passed in
 * through the intent, types an explanation, then confirms with an SMS code before the application
 * is sent. Control moves through a fixed chain of asynchronous calls. getCurrencySms requests a
 * code, the dialog's confirm button triggers checkCurrencySms, and only a successful check calls
 * submitMsg. Fields such as dataBean, layoutId, applyId and desc are shared state that earlier
 * steps write and later steps read. Both dialogs are built once in initParams before any data
 * arrives, and the countdown timer is released in onDestroy.
 */
package com.beldalin.apt.activity.service.rent_change

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.aigestudio.wheelpicker.WheelPicker
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.rent_change.RentChangeLayoutModel
import com.beldalin.apt.model.rent_change.RentChangeModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The lateinit view fields are assigned by ButterKnife binding, and reading one before that
 * binding has run throws UninitializedPropertyAccessException.
 */
class RentChangDescAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.desc_ET)
    lateinit var descET: EditText

    @BindView(R.id.layout_Tv)
    lateinit var layoutTv: TextView

    /**
     * Layout choices from the server. The wheel picker shows this same list, so a wheel position
     * is also an index into it.
     */
    var layoutList: ArrayList<RentChangeLayoutModel.DataBean> = ArrayList()
    var layoutDialog: BottomSheetDialog? = null
    var layoutView: View? = null
    var layoutWP: WheelPicker? = null
    /**
     * Id of the chosen layout. It stays null until the user confirms a choice while the list is
     * non-empty, and addMsgSTV requires it.
     */
    var layoutId: String? = null

    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Set only when the caller passes isWho equal to "RentChangeAty". Its projectId drives the
     * layout query and its id becomes applyId.
     */
    var dataBean: RentChangeModel.DataBean? = null

    /**
     * Copied from dataBean in addMsgSTV and read later by submitMsg, after both SMS round trips.
     */
    var applyId: String? = null

    /**
     * Captured at validation time, so edits made while the SMS dialog is open are not sent.
     */
    var desc: String? = null

    var smsDialog: Dialog? = null
    var popPhoneTv: TextView? = null
    var getCodeSTV: SuperTextView? = null
    var popCodeET: EditText? = null
    var popSureSTV: SuperTextView? = null

    /**
     * Mobile number read once in initSmsDialog. When it is empty, getCurrencySms refuses to
     * request a code.
     */
    var popPhone: String = ""

    //定时器工具类
    var timerUtils: TimerUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_rent_chang_desc_aty
    }

    /**
     * The dialogs are built first so that the layout callback, which writes into layoutWP, finds
     * the picker already created.
     */
    override fun initParams() {
        //设置沉浸式标题栏
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "换租申请"

        initBottomDialog()
        initSmsDialog()

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // Any other isWho value, or a missing extra, leaves dataBean null and skips the layout
            // request.
            if ("RentChangeAty" == isWho) {
                dataBean =
                    getIntent!!.getSerializableExtra("dataBean") as RentChangeModel.DataBean?

                getLayoutList()
            }
        }
    }

    /**
     * 查询换租户型列表
     */
    private fun getLayoutList() {
        // The request body is a JSON object with a single projId key, for example {"projId":"12"}
        // when projectId is "12".
        val objectParam: MutableMap<String, Any?> = HashMap()
        objectParam["projId"] = dataBean!!.projectId
        val jsonObject = JSONObject(objectParam)
        val strEntity = jsonObject.toString()

        // The loading dialog is closed in both onSuccess and onError.
        showLoadDialog()
        ApiTools.changeRentLayout(this, strEntity, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val body = response!!.body()
                val analysisBean =
                    HttpCodeUtils.analysis(body)
                // When HttpCodeUtils.analysis does not mark the body as JSON, its message is shown
                // and nothing else happens.
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                // "00000000" is the code every callback here treats as success. Any other code
                // goes to showErrorCode.
                if (analysisBean.code == "00000000") {
                    try {
                        val data =
                            mGson!!.fromJson(
                                body,
                                RentChangeLayoutModel::class.java
                            )

                        if (data.data != null && data.data!!.size > 0) {
                            // Entries are appended rather than replaced, which relies on this
                            // request running once per screen, as initParams arranges.
                            layoutList.addAll(data.data!!)
                            layoutWP!!.data = layoutList
                            layoutWP!!.visibility = View.VISIBLE
                        } else {
                            // With no layouts the wheel is hidden and layoutList stays empty, so
                            // the confirm button cannot set layoutId.
                            layoutWP!!.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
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
     * 初始化BottomDialog
     */
    private fun initBottomDialog() {
        // The sheet is created once and reused. Later calls only show or dismiss it.
        layoutDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        layoutView =
            LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        layoutDialog!!.setContentView(layoutView!!)
        // Because it is not cancelable, the sheet closes only through its cancel or confirm
        // buttons.
        layoutDialog!!.setCancelable(false)

        //滚轮
        layoutWP = layoutView!!.findViewById(R.id.document_WP)

        //取消
        layoutView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            layoutDialog!!.dismiss()
        }

        //确认
        layoutView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            layoutDialog!!.dismiss()

            // Guards the index lookup, so with an empty list confirming just closes the sheet.
            // Example: with three layouts and the wheel on position 2, both layoutId and the shown
            // name come from layoutList[2].
            if (layoutList.size > 0) {
                val selectionPos = layoutWP!!.currentItemPosition
                layoutId = layoutList[selectionPos].layoutId
                layoutTv.text = layoutList[selectionPos].layoutName
            }
        }

        // Styling is applied to the same picker whose data the layout request fills in later.
        setWheelPicker(layoutWP!!)
    }

    //设置滚轮样式
    private fun setWheelPicker(wheelPicker: WheelPicker) {
        //滚轮属性设置
        wheelPicker.isCyclic = false                            //是否循环
        wheelPicker.isCyclic
        wheelPicker.setIndicator(false)                         //设置顶部和底部的直线
        wheelPicker.setIndicator(true)                          //设置顶部和底部的直线
        wheelPicker.indicatorColor = Color.LTGRAY               //设置顶部和底部的直线颜色
        wheelPicker.setIndicatorSize(
            ToolsUtils.dip2pxInt(
                this,
                1f
            )
        )                     //设置顶部和底部的直线宽度
        wheelPicker.setCurtain(false)                           //关闭幕布
        wheelPicker.setAtmospheric(true)                        //设置半透明效果
        wheelPicker.isCurved = true                             //设置弯曲效果

        wheelPicker.setItemAlign(WheelPicker.ALIGN_CENTER)      //设置对齐方式
        wheelPicker.selectedItemTextColor = Color.DKGRAY        //设置选择文字颜色
        wheelPicker.itemTextColor = -0x656566                   //设置未选择文字颜色
        wheelPicker.setItemTextSize(
            ToolsUtils.sp2px(
                this,
                15f
            )
        )     //设置文字大小
    }

    /**
     * One handler serves three views and dispatches on the view id.
     */
    @OnClick(R.id.back_RL, R.id.add_STV, R.id.layout_Tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.layout_Tv -> {
                layoutDialog!!.show()
            }
            R.id.add_STV -> {
                addMsgSTV()
            }
        }
    }

    private fun addMsgSTV() {
        // Requires dataBean, which initParams sets only for the RentChangeAty caller.
        applyId = dataBean!!.id

        if (StringTools.isEmpty(applyId)) {
            showToast("未获取到申请id!")
            return
        }

        // Checks run in the order id, explanation, layout. The first failure shows a toast and
        // stops.
        desc = descET.text.toString()

        if (StringTools.isEmpty(desc)) {
            showToast("请输入换租说明")
            return
        }

        if (StringTools.isEmpty(layoutId)) {
            showToast("请选择户型")
            return
        }

        // The dialog is shown and a code requested at once, so each submit attempt sends a fresh
        // SMS.
        smsDialog!!.show()
        getCurrencySms()
    }

    /**
     * Called only from checkCurrencySms after the code passes, so the application is sent only
     * with a verified code.
     */
    private fun submitMsg() {
        val objectParam: MutableMap<String, Any?> = HashMap()
        objectParam["applyId"] = applyId
        objectParam["layoutId"] = layoutId
        objectParam["desc"] = desc

        val jsonObject = JSONObject(objectParam)
        val strEntity = jsonObject.toString()

        showLoadDialog()
        ApiTools.changeRentApply(this, strEntity, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val body = response!!.body()
                val analysisBean =
                    HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (analysisBean.code == "00000000") {

                        showToast("提交申请成功!")
                        // Subscribers on the default EventBus learn of the new application through
                        // this event's who tag.
                        val msg = MsgEventTools()
                        msg.who = "RentChangDescAty"
                        EventBus.getDefault().post(msg)

                        // The form closes only on success. On any failure the screen stays open,
                        // and the user can restart the chain from the submit button.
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
                showToast(response!!.message())
            }
        })
    }

    private fun initSmsDialog() {
        // Read once here. The hint text and every SMS request use this cached number.
        popPhone = PreferenceUtils.getMobile(this)

        smsDialog = Dialog(this, R.style.UpdateAppDialog)
        smsDialog!!.ownerActivity = this
        smsDialog!!.setCanceledOnTouchOutside(false)
        smsDialog!!.setCancelable(false)
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_sms_code_check, null)
        smsDialog!!.setContentView(contentView)

        popPhoneTv = contentView.findViewById(R.id.popPhone_Tv)
        getCodeSTV = contentView.findViewById(R.id.getCode_STV)
        popCodeET = contentView.findViewById(R.id.code_ET)
        popSureSTV = contentView.findViewById(R.id.sure_STV)

        // A total of 60000 ms with 1000 ms ticks gives a one-minute resend countdown on the
        // get-code button.
        timerUtils = TimerUtils(getCodeSTV!!, 60000, 1000)

        // Without a stored number, the hint keeps the text from its layout.
        if (!StringTools.isEmpty(popPhone)) {
            popPhoneTv!!.text =
                "已向" + StringTools.hideMobilePhone4(popPhone) + "的手机发送验证码"
        }

        contentView.findViewById<RelativeLayout>(R.id.cancel_RL).setOnClickListener {
            smsDialog!!.dismiss()
        }

        // Called once up front so the confirm button matches the empty field, then again after
        // every edit through the watcher.
        popCodeInput()
        popCodeET!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                popCodeInput()
            }
        })

        popSureSTV!!.setOnClickListener {
            // An empty code is rejected here before the dialog closes.
            if (StringTools.isEmpty(popCodeET!!.text.toString())) {
                showToast("请输入短信验证码")
                return@setOnClickListener
            }
            // The dialog closes before the check. If the check fails, the user reopens it through
            // the submit button, which also requests a new code.
            smsDialog!!.dismiss()

            //验证验证码
            checkCurrencySms()
        }

        // Resend button. The timer disables it while the countdown runs.
        getCodeSTV!!.setOnClickListener {
            getCurrencySms()
        }
    }

    /**
     * The confirm button is clickable and takes the color also used for the finished timer label
     * only while the code field has text. Otherwise it is greyed out.
     */
    private fun popCodeInput() {
        if (!StringTools.isEmpty(popCodeET!!.text.toString())) {
            popSureSTV!!.isClickable = true
            popSureSTV!!.solid =
                ToolsUtils.getToolsColor(
                    this,
                    R.color.color_FF3491FA
                )
        } else {
            popSureSTV!!.isClickable = false
            popSureSTV!!.solid =
                ToolsUtils.getToolsColor(
                    this,
                    R.color.color_FFC2C2C2
                )
        }
    }

    /**
     * Returns before any request is made when no phone number is stored.
     */
    private fun getCurrencySms() {
        if (StringTools.isEmpty(popPhone)) {
            showToast("未获取到手机号码!")
            return
        }

        // Clearing the field fires the text watcher, which greys out the confirm button until a
        // new code is typed.
        popCodeET!!.setText("")

        showLoadDialog()
        ApiTools.getCurrencySMS(this, popPhone, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val body = response!!.body()
                    val analysisBean =
                        HttpCodeUtils.analysis(body)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    if (analysisBean.code == "00000000") {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button usable.
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // When ToolsUtils.autoInput() is true and the body carries a non-empty
                        // "data" string, that string is written into the code field with the
                        // cursor placed at its end. The body is parsed again for each lookup.
                        if (ToolsUtils.autoInput() && JSONObject(body).has("data")
                            && !StringTools.isEmpty(
                                JSONObject(
                                    body
                                ).getString("data")
                            )
                        ) {
                            popCodeET!!.setText(
                                JSONObject(
                                    body
                                ).getString("data")
                            )
                            popCodeET!!.setSelection(
                                JSONObject(
                                    body
                                ).getString("data")
                                    .length
                            )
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
                showToast(response!!.message())
            }
        })
    }

    /**
     * The body holds the telephone number, the typed code and a fixed source value of "APP".
     */
    private fun checkCurrencySms() {
        val objectParam: MutableMap<String, Any> = HashMap()
        objectParam["telephone"] = popPhone
        objectParam["code"] = popCodeET!!.text.toString()
        objectParam["source"] = "APP"

        val jsonObject = JSONObject(objectParam)
        val strEntity = jsonObject.toString()

        showLoadDialog()
        ApiTools.checkCurrencySMS(this, strEntity, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val body = response!!.body()
                    val analysisBean =
                        HttpCodeUtils.analysis(body)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    // Success chains straight into submitMsg. Failure shows the error and sends
                    // nothing.
                    if (analysisBean.code == "00000000") {
                        submitMsg()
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
                showToast(response!!.message())
            }
        })
    }

    //定时器
    inner class TimerUtils(mSmsCode: SuperTextView, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Holds the button that the countdown rewrites. As an inner class, the timer can read the
         * activity's resources.
         */
        var mSmsCode: SuperTextView = mSmsCode
        override fun onTick(millisUntilFinished: Long) {
            mSmsCode.isEnabled = false
            // Seconds are truncated by integer division. For example, 42700 ms remaining shows 42.
            mSmsCode.text = "重发(" + millisUntilFinished / 1000 + "s)"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FFC2C2C2))
        }

        /**
         * When the countdown ends, the button is enabled again and its label and color are reset.
         */
        override fun onFinish() {
            mSmsCode.isEnabled = true
            mSmsCode.text = "发送验证码"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FF3491FA))
        }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        smsDialog?.dismiss()
        super.onDestroy()

        // Cancelling stops further ticks from writing to the button of a destroyed screen.
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }
}
