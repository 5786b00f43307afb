/*
 * Lets the user apply to end a rental. The launch intent supplies the rental record id and the
 * contract end date. A date picker, limited to today through that end date, sets the expected
 * move-out date and the move-out type, and may ask the server for a penalty estimate. Submitting
 * checks the inputs, opens an SMS verification dialog and requests a code, while a countdown locks
 * the resend button. Only a successful code check calls submitMsg, which posts the application,
 * broadcasts an EventBus event and closes the screen. The picker callback fills the fields that
 * submit later reads.
 */
package com.beldalin.apt.activity.service.exit_rent.not_applied

import android.app.Dialog
import android.content.Intent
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

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.RxConstTool
import com.beldalin.apt.uitls.rx_tools.RxTimeTools
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 退租申请
 */
class ExitRentApplyInfoAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.rentEndTime_Tv)
    lateinit var rentEndTimeTv: TextView

    @BindView(R.id.exitType_Tv)
    lateinit var exitTypeTv: TextView

    @BindView(R.id.selectTime_Tv)
    lateinit var selectTimeTv: TextView  //选择期望退租时间

    @BindView(R.id.reason_ET)
    lateinit var reasonET: EditText

    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    /**
     * Keeps the launch intent. It is read only in initParams.
     */
    var getIntent: Intent? = null

    /**
     * Caller tag. Only the value "ExitRentAty" makes initParams read the rental id and contract
     * date.
     */
    var isWho: String? = null

    var rentId: String? = null   //租用记录Id
    /**
     * Set only by the picker callback. Submit refuses to continue while it is empty.
     */
    var retreatRentType: String? = null  //退租类型（到期退租:DQTZ、提前退租:TQTZ）
    var estimateRetreatRentDate: String? = null //期望退租日期

    /**
     * Contract end date string in yyyy-MM-dd form. It is shown as is and parsed into endDate.
     */
    var contractDate: String? = null

    /**
     * Built only by initDate. It stays null without a contract date, so selectTime's safe call
     * then does nothing.
     */
    var datePV: TimePickerView? = null

    /**
     * Upper bound of the picker range and the reference date when the move-out type is decided.
     */
    private var endDate: Date? = null

    /**
     * Day count sent to the penalty calculation. It is forced to 0 when the rental ends at expiry.
     */
    var dayNum: Long? = null

    /**
     * The picked date, reparsed so it carries no time of day.
     */
    private var exitRentDate: Date? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_apply_info_aty
    }

    /**
     * Without the "ExitRentAty" tag or a contract date, rentId or the picker stays unset, and
     * submit later stops at its checks.
     */
    override fun initParams() {

        //状态栏高度
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        titleTv.text = "退租申请"
        priceTv.text = "预计违约金："

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExitRentAty" == isWho) {
                rentId = getIntent!!.getStringExtra("rentId")
                contractDate = getIntent!!.getStringExtra("contractDate")
                if (!StringTools.isEmpty(contractDate)) {
                    rentEndTimeTv.text = contractDate
                    // Parsed with the same yyyy-MM-dd pattern that getTime produces. initDate
                    // reads endDate with !!, so it is called only after this parse.
                    endDate = RxTimeTools.string2Date(contractDate, SimpleDateFormat("yyyy-MM-dd"))
                    initDate()
                }
            }
        }

        //短信
        initSmsDialog()

    }

    /**
     * Builds the move-out date picker. It first closes the screen if the contract end date is
     * already past.
     */
    private fun initDate() {

        val calendar = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        // Formatting today and parsing it back drops the time of day. At 15:30 the calendar holds
        // today at 00:00, so a contract ending today compares equal and is still accepted.
        calendar.time =
            RxTimeTools.string2Date(RxTimeTools.date2String(Date(), SimpleDateFormat("yyyy-MM-dd")), SimpleDateFormat("yyyy-MM-dd"))
        calendar2.time = endDate

        // A negative compareTo means endDate is before today. The user gets a toast, the activity
        // finishes and no picker is built.
        if (calendar2.compareTo(calendar) < 0) {
            showToast("合同已过期")
            finish()
            return
        }

        // Runs each time the picker returns a date. It sets the move-out type, the shown date and
        // the penalty display together.
        datePV = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                exitRentDate = RxTimeTools.string2Date(getTime(date!!), SimpleDateFormat("yyyy-MM-dd"))
                // The interval is measured from the contract end to the picked date, in days.
                val num = RxTimeTools.getIntervalTime(endDate!!, exitRentDate!!, RxConstTool.TimeUnit.DAY)
                // A positive interval takes the early move-out branch (TQTZ) and asks the server
                // for a penalty. Otherwise the at-expiry branch (DQTZ) sets the penalty text
                // locally.
                if (num > 0) {
                    retreatRentType = "TQTZ"
                    exitTypeTv.text = "提前退租"
                    estimateRetreatRentDate = getTime(date)
                    selectTimeTv.text = estimateRetreatRentDate
                    // Counts days from today (captured when the picker was built) to the picked
                    // date. For example, today plus 10 days gives 10 as the dayNum sent for the
                    // penalty.
                    dayNum =
                        RxTimeTools.getIntervalTime(
                            RxTimeTools.string2Date(getTime(calendar.time), SimpleDateFormat("yyyy-MM-dd")),
                            exitRentDate!!, RxConstTool.TimeUnit.DAY
                        )
                    exitRentCalMoney(dayNum!!)
                } else {
                    // At expiry no penalty is requested, so the text reads 0 元 straight away.
                    dayNum = 0L
                    estimateRetreatRentDate = getTime(date)
                    selectTimeTv.text = estimateRetreatRentDate
                    retreatRentType = "DQTZ"
                    exitTypeTv.text = "到期退租"
                    priceTv.text = "预计违约金：" + dayNum + "元"
                }
            }
        })
            .setDate(calendar)
            .setRangDate(calendar, calendar2)
            .setLayoutRes(R.layout.pop_select_picker_time) { v ->

                val submitTv = v.findViewById<TextView>(R.id.submit_Tv)
                val cancelTv = v.findViewById<TextView>(R.id.cancel_Tv)

                // returnData hands the wheel's current date to onTimeSelect, then the picker
                // closes. Cancel closes it without any callback.
                submitTv.setOnClickListener {
                    datePV!!.returnData()
                    datePV!!.dismiss()
                }

                cancelTv.setOnClickListener { datePV!!.dismiss() }

            }
            .setOutSideCancelable(false)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setContentTextSize(18)
            .setDividerColor(-0x2a2a2b)
            .setTextColorCenter(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            .setLineSpacingMultiplier(1.4f)
            .build()

    }

    /**
     * Formats a date as yyyy-MM-dd, the same form as the contract date and the value sent to the
     * server.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    @OnClick(
        R.id.back_RL,
        R.id.selectTime_Tv,
        R.id.submit_STV
    )
    /**
     * Routes the three bound views: back closes the screen, the date text opens the picker, and
     * the submit button starts validation.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.selectTime_Tv -> selectTime()
            R.id.submit_STV -> submit()

        }
    }

    /**
     * 退租计算违约金
     */
    private fun exitRentCalMoney(exitRentDay: Long) {
        // Sends rentId and the day count as a string. A data field that is missing or empty shows
        // 0 元.
        val params = HashMap<String, Any?>()
        params["rentId"] = rentId
        params["dayNum"] = exitRentDay.toString()
        val json = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.exitRentCalMoney(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val result = HttpCodeUtils.analysis(response!!.body())

                if (!result.isJson) {
                    showToast(result.msg)
                    return
                }
                // "00000000" is the success code checked by all four requests here. Other codes go
                // to showErrorCode.
                if (result.code.equals("00000000")) {
                    try {
                        // The body is parsed again for each check. A parse failure is only logged,
                        // and the earlier price text stays.
                        if (JSONObject(response!!.body()).has("data")) {
                            if (!StringTools.isEmpty(JSONObject(response!!.body()).getString("data"))) {
                                priceTv.text =
                                    ("预计违约金：" + JSONObject(response!!.body()).getString("data")) + "元"
                            } else {
                                priceTv.text = "预计违约金：0元"
                            }
                        } else {
                            priceTv.text = "预计违约金：0元"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(result.code, result.msg)
                }
            }

            // On a network error the loader closes and the response message is toasted. The price
            // text does not change.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * 选择期望退租时间
     */
    private fun selectTime() {
        datePV?.show()
    }


    /**
     * Checks the rental id, move-out type, date and reason in that order. The first missing one
     * gives a toast and stops. Nothing is sent until the SMS code is verified.
     */
    private fun submit() {

        if (StringTools.isEmpty(rentId)) {
            showToast("未获取到配租id")
            return
        }

        if (StringTools.isEmpty(retreatRentType)) {
            showToast("未获取到退租类型")
            return
        }

        if (StringTools.isEmpty(estimateRetreatRentDate)) {
            showToast("未获取到预计退租日期")
            return
        }

        val reason = reasonET.text.toString()
        if (StringTools.isEmpty(reason)) {
            showToast("请输入退租原因")
            return
        }

        //弹出短信弹窗
        smsDialog!!.show()
        // Requests a code as soon as the dialog opens. If no phone number is stored, the dialog
        // stays open with only a toast.
        getCurrencySms()
    }


    /**
     * Reached only from a successful checkCurrencySms. The reason is read again from the text
     * field at this moment.
     */
    private fun submitMsg() {
        val params = HashMap<String, Any?>()
        params["rentId"] = rentId  //配租Id
        params["retreatRentType"] = retreatRentType  //退租类型 到期【DQTZ】，提前【TQTZ】
        params["estimateRetreatRentDate"] = estimateRetreatRentDate //期望退租时间
        params["desck"] = reasonET.text.toString()    //原因
        val json = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.exitRentApply(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val result = HttpCodeUtils.analysis(response!!.body())

                if (!result.isJson) {
                    showToast(result.msg)
                    return
                }
                if (result.code.equals("00000000")) {
                    try {

                        // On success an event tagged with this class name is posted on the default
                        // EventBus before the screen closes.
                        val tools = MsgEventTools()
                        tools.who = "ExitRentApplyInfoAty"
                        EventBus.getDefault().post(tools)

                        finish()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(result.code, result.msg)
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
     * Built once in initSmsDialog from initParams. submit shows it with !! and relies on that
     * order.
     */
    var smsDialog: Dialog? = null
    /**
     * Mobile number read from preferences. An empty value blocks sending a code.
     */
    var popPhone: String = ""
    var popPhoneTv: TextView? = null
    var getCodeSTV: SuperTextView? = null
    var popCodeET: EditText? = null
    var popSureSTV: SuperTextView? = null
    /**
     * Countdown of 60 seconds in 1-second ticks. It is cancelled and cleared in onDestroy.
     */
    var timerUtils: TimerUtils? = null

    //初始化验证码弹窗
    private fun initSmsDialog() {

        // An empty number leaves the dialog's phone text untouched, and getCurrencySms later
        // refuses to send.
        popPhone = PreferenceUtils.getMobile(this)

        //短信验证界面
        smsDialog = Dialog(this, R.style.UpdateAppDialog)
        smsDialog!!.setOwnerActivity(this)
        smsDialog!!.setCanceledOnTouchOutside(false)
        // Back and outside touches cannot close the dialog. Only cancel_RL or a confirmed code
        // dismisses it.
        smsDialog!!.setCancelable(false)
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.pop_sms_code_check, null)
        smsDialog!!.setContentView(layout)

        popPhoneTv = layout.findViewById(R.id.popPhone_Tv)
        getCodeSTV = layout.findViewById(R.id.getCode_STV)
        popCodeET = layout.findViewById(R.id.code_ET)
        popSureSTV = layout.findViewById(R.id.sure_STV)

        // With 60000 ms and 1000 ms ticks, the button label counts down in whole seconds from
        // about 60.
        timerUtils = TimerUtils(getCodeSTV!!, 60000, 1000)

        if (!StringTools.isEmpty(popPhone)) {
            popPhoneTv!!.text = "已向" + StringTools.hideMobilePhone4(popPhone) + "发送验证码"
        }

        val cancelRL = layout.findViewById<RelativeLayout>(R.id.cancel_RL)
        cancelRL.setOnClickListener { smsDialog!!.dismiss() }

        //验证码确认
        popCodeInput()
        // The confirm button's state is worked out again after every edit. The call just above
        // sets its starting look.
        popCodeET!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                popCodeInput()
            }
        })

        //确认验证码
        popSureSTV!!.setOnClickListener {
            // Empty input gives a toast here too, because the clickable flag alone is not checked.
            if (StringTools.isEmpty(popCodeET!!.text.toString())) {
                showToast("请输入短信验证码")
                return@setOnClickListener
            }
            // The dialog closes before verification, so a failed check needs a new submit, which
            // sends a new code.
            smsDialog!!.dismiss()
            checkCurrencySms()
        }

        //发送验证码
        getCodeSTV!!.setOnClickListener {
            getCurrencySms()
        }

    }

    /**
     * Turns the confirm button on with the blue fill when the code field has text. Otherwise it
     * turns it off and greys it.
     */
    private fun popCodeInput() {

        if (!StringTools.isEmpty(popCodeET!!.text.toString())) {
            popSureSTV!!.setClickable(true)
            popSureSTV!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            popSureSTV!!.setClickable(false)
            popSureSTV!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FFC2C2C2))
        }

    }

    /**
     * 发送短信验证码
     */
    private fun getCurrencySms() {

        // Serves the first request from submit and resends from the dialog button. Both clear the
        // field and show the loader.
        if (StringTools.isEmpty(popPhone)) {
            showToast("未获取到手机号码!")
            return
        }

        // Clearing the old code also triggers the watcher, which greys the confirm button.
        popCodeET!!.setText("")

        showLoadDialog()
        ApiTools.getCurrencySMS(this, popPhone, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()

                try {
                    val result = HttpCodeUtils.analysis(response!!.body())

                    if (!result.isJson) {
                        showToast(result.msg)
                        return
                    }
                    if (result.code.equals("00000000")) {
                        // The countdown starts only after a success reply, so a failed send leaves
                        // the resend button usable.
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // When ToolsUtils.autoInput() is true, the code from data is filled in and
                        // the cursor moves to its end. The watcher then turns the confirm button
                        // on.
                        if (ToolsUtils.autoInput()) {
                            if (JSONObject(response!!.body()).has("data")) {
                                if (!StringTools.isEmpty(JSONObject(response!!.body()).getString("data"))) {
                                    popCodeET!!.setText(JSONObject(response!!.body()).getString("data"))
                                    popCodeET!!.setSelection(
                                        JSONObject(
                                            response!!.body()
                                        ).getString("data").length
                                    )
                                }
                            }
                        }
                    } else {
                        showErrorCode(result.code, result.msg)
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
     * 校验短信验证码
     */
    private fun checkCurrencySms() {
        // Sends the phone number, the typed code and source "APP". Only a success code goes on to
        // submitMsg.
        val params = HashMap<String, Any?>()
        params["telephone"] = popPhone  //手机号码
        params["code"] = popCodeET!!.text.toString()    //短信验证码
        params["source"] = "APP"
        val json = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.checkCurrencySMS(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val result = HttpCodeUtils.analysis(response!!.body())

                    if (!result.isJson) {
                        showToast(result.msg)
                        return
                    }
                    if (result.code.equals("00000000")) {
                        submitMsg()
                    } else {
                        showErrorCode(result.code, result.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failed network call ends the flow with a toast. The dialog is already closed at
            // this point.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * 发送验证码定时器
     */
    inner class TimerUtils(var mSmsCode: SuperTextView, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Disables the button and shows the remaining seconds by integer division, so 42999 ms
         * reads "重发(42s)".
         */
        override fun onTick(millisFinished: Long) {
            mSmsCode!!.setEnabled(false)
            mSmsCode!!.setText("重发(" + millisFinished / 1000 + "s)")
            mSmsCode!!.setTextColor(resources.getColor(R.color.color_FFC2C2C2))
        }

        /**
         * Turns the button back on, restores its text and sets it blue so a new code can be
         * requested.
         */
        override fun onFinish() {
            mSmsCode!!.setEnabled(true)
            mSmsCode!!.setText("发送验证码")
            mSmsCode!!.setTextColor(resources.getColor(R.color.color_FF3491FA))
        }

    }

    /**
     * Dismisses the dialog so no window stays attached, then cancels the countdown so no more
     * ticks reach the destroyed views.
     */
    override fun onDestroy() {
        smsDialog?.dismiss()
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }

}
