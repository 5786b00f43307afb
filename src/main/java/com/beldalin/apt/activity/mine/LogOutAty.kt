/*
 * Requests an SMS code for a phone number, then submits the number and code to checkCurrencySMS. A
 * reply code of "00000000" clears the stored login and exits the app. initParams prefills the
 * phone box from preferences and attaches a watcher, which enables the submit button only while
 * that box has text. Tapping the timer view validates the number and calls getCode. A successful
 * getCode starts a 60-second countdown that keeps the timer view disabled. Both requests open a
 * loading dialog, which every callback dismisses first; onDestroy cancels the countdown.
 */
package com.beldalin.apt.activity.mine

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.uitls.AppSystemTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

/**
 * 注销账号
 * */
class LogOutAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.phone_CET)
    lateinit var phoneCET: EditText

    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView

    @BindView(R.id.code_CET)
    lateinit var codeCET: EditText

    @BindView(R.id.login_STV)
    lateinit var loginSTV: SuperTextView

    /**
     * Assigned in initParams before it is attached to phoneCET, and the !! there relies on that
     * order.
     */
    var myTextWatcher:MyTextWatcher?=null

    /**
     * Created in initParams with a 60000 ms total and 1000 ms ticks. It is started only by a
     * successful getCode reply and is cancelled and cleared in onDestroy.
     */
    var timerUtils: TimerUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_log_out_aty
    }

    override fun initParams() {
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        titleTv.text = "注销账号"
        timerUtils = TimerUtils(timeTv, 60000, 1000)
        myTextWatcher=MyTextWatcher()
        phoneCET.addTextChangedListener(myTextWatcher!!)
        // The button starts disabled. Filling the box with the stored number below fires
        // MyTextWatcher, which enables the button again when that number is non-empty.
        setButtonColor(false)
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            phoneCET.setText(PreferenceUtils.getMobile(this))
            phoneCET.setSelection(PreferenceUtils.getMobile(this).length)
        }
    }

    @OnClick(R.id.back_RL, R.id.login_STV, R.id.time_Tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.login_STV -> {
                loginOut()
            }
            R.id.time_Tv -> {//点击获取验证码
                // This trim predicate strips every character up to and including space, so leading
                // or trailing control characters are removed too.
                val mobile: String = phoneCET.text.toString().trim { it <= ' ' }
                if (StringTools.isEmpty(mobile)) {
                    showToast("请输入手机号码!")
                    return
                }
                if (!StringTools.isPhone(mobile)) {
                    showToast("请输入正确的手机号")
                    return
                }
                getCode() //获取验证码
            }
            else -> {

            }
        }
    }

    /**
     * Checks, in order, that the number is present, that it is valid, and that a code is present;
     * each failure shows its own toast and stops. The request body is JSON with telephone, code
     * and source "APP". Any reply code other than "00000000" goes to showErrorCode.
     */
    private fun loginOut() {
        val mobile: String = phoneCET.text.toString().trim { it <= ' ' }
        val codeString: String = codeCET.text.toString().trim()
        if (StringTools.isEmpty(mobile)) {
            showToast("请输入手机号码!")
            return
        }
        if (!StringTools.isPhone(mobile)) {
            showToast("请输入正确的手机号")
            return
        }
        if (StringTools.isEmpty(codeString)) {
            showToast("请输入短信验证码!")
            return
        }
        val map = HashMap<String, String>()
        map["telephone"] = mobile
        map["code"] = codeString
        map["source"] = "APP"
        val s = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.checkCurrencySMS(this, s, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val body = response.body()
                    val bean: AnalysisBean = HttpCodeUtils.analysis(body)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    // On success the stored login is cleared before exitApp is called.
                    if (bean.code.equals("00000000")) {
                        AppSystemTools.clearLoginMsg(this@LogOutAty)
                        AppSystemTools.exitApp()
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        val mobile: String = phoneCET.text.toString().trim { it <= ' ' }
        if (StringTools.isEmpty(mobile)) {
            showToast("未获取到手机号码!")
            return
        }
        // Clears the code box so a code left from an earlier request isn't submitted with the new
        // one.
        codeCET.setText("")
        showLoadDialog()
        ApiTools.getCurrencySMS(this, mobile, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val body = response.body()
                    val bean: AnalysisBean = HttpCodeUtils.analysis(body)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    if (bean.code.equals("00000000")) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the timer view clickable.
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // Autofill happens only when ToolsUtils.autoInput() is true and the reply
                        // has a non-empty "data" field. That value goes into the code box with the
                        // cursor placed at its end. The body is parsed again by each
                        // JSONObject(body) call.
                        if (ToolsUtils.autoInput() && JSONObject(body).has("data") && !StringTools.isEmpty(JSONObject(body).getString("data"))) {
                            codeCET.setText(JSONObject(body).getString("data"))
                            codeCET.setSelection(JSONObject(body).getString("data").length)
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Cancelling stops later onTick/onFinish calls from changing the view of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }

    inner class TimerUtils(
        /**
         * 验证码按钮
         */
        private val mTextView: TextView,
        millisInFuture: Long,//总计时时间
        countDownInterval: Long//间隔时间
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Disables the view on every tick, so it can't start a second request while the countdown
         * runs.
         */
        override fun onTick(millisUntilFinished: Long) {
            //计时中
            mTextView.isEnabled = false
            // Shows the remaining whole seconds, truncated: 59,400 ms left shows "59s".
            mTextView.text = (millisUntilFinished / 1000).toString() + "s"
        }

        /**
         * Re-enables the view and restores its label so another code can be requested.
         */
        override fun onFinish() {
            //计时结束
            mTextView.isEnabled = true
            mTextView.text = "获取验证码"
        }

    }


    inner class MyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Only emptiness is checked here: any text enables submit. Number format is checked only
         * when submit is tapped.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (StringTools.isEmpty(phoneCET.text.toString())) {
                setButtonColor(false)
            } else {
                setButtonColor(true)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

/*
* 设置按钮颜色
 */
    fun setButtonColor(flag: Boolean) {
        if (!flag) {
            loginSTV.isEnabled = false
            loginSTV.setSolid(ToolsUtils.getColor(this, R.color.color_FFE9E9E9))
            loginSTV.setTextColor(ToolsUtils.getColor(this, R.color.color_FF999999))
        } else {
            loginSTV.isEnabled = true
            loginSTV.setSolid(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            loginSTV.setTextColor(ToolsUtils.getColor(this, R.color.white))
        }
    }


}
