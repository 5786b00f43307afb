/*
 * Lets the user reset a password using a phone number, an SMS code and a new password entered
 * twice. initParams attaches a text watcher to each of the four fields, so every edit re-runs
 * setButtonStatus, which enables the submit button only while all four fields are non-empty. The
 * send-code click checks the phone number and requests an SMS; an accepted reply starts the shared
 * TimerUtils countdown, which locks the send label. The submit click checks every field again
 * before posting a JSON body; a success reply clears login data and exits the app, and onDestroy
 * cancels the countdown.
 */
package com.beldalin.apt.activity.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.uitls.AppSystemTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

class ResetPwdAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.acc_ET)
    lateinit var accET: EditText
    @BindView(R.id.sms_ET)
    lateinit var smsET: EditText
    @BindView(R.id.newPwd_ET)
    lateinit var newPwdET: EditText
    @BindView(R.id.againPwd_ET)
    lateinit var againPwdET: EditText
    @BindView(R.id.pwdRules_Tv)
    lateinit var pwdRulesTv: TextView
    @BindView(R.id.sendSMS_Tv)
    lateinit var sendSMSTv: TextView
    @BindView(R.id.updatePwd_STV)
    lateinit var updatePwdSTV: SuperTextView

    /**
     * Created in initParams, started after an accepted SMS reply, and cancelled and set to null in
     * onDestroy.
     */
    var timerUtils: TimerUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_pwd
    }

    override fun initParams() {
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        // A total of 60000 ms with 1000 ms ticks gives about sixty onTick updates before onFinish
        // re-enables the label.
        timerUtils = TimerUtils(sendSMSTv, 60000, 1000)
        setEditTextListener(accET)
        setEditTextListener(smsET)
        setEditTextListener(newPwdET)
        setEditTextListener(againPwdET)
        // When a mobile number is stored in preferences, it fills the account field, the cursor
        // moves to its end and the field is locked, so a reset can only target that number.
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            accET.setText(PreferenceUtils.getMobile(this))
            accET.setSelection(PreferenceUtils.getMobile(this).length)
            accET.isEnabled = false
        }
        // This text is for display only; the check actually applied in updatePwd is
        // StringTools.isPwd.
        pwdRulesTv.text = "密码规则：\n" +
                "  1.长度8-16位\n" +
                "  2.必须包含字母和数字\n" +
                "  3.必须包含#%&*@_中至少一种特殊字符\n"
    }

    /**
     * Only onTextChanged reacts, so the button state follows each keystroke in any of the four
     * watched fields.
     */
    private fun setEditTextListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Only checks that the fields are non-empty; format checks happen in updatePwd. Each branch
     * sets enabled, clickable and fill colour together, so the button's look matches its
     * behaviour. Example: clearing the repeat-password field takes the else branch and greys out
     * the button.
     */
    private fun setButtonStatus() {
        if (!StringTools.isEmpty(accET.text.toString())
            && !StringTools.isEmpty(smsET.text.toString())
            && !StringTools.isEmpty(newPwdET.text.toString())
            && !StringTools.isEmpty(againPwdET.text.toString())) {
            updatePwdSTV.isEnabled = true
            updatePwdSTV.isClickable = true
            updatePwdSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            updatePwdSTV.isEnabled = false
            updatePwdSTV.isClickable = false
            updatePwdSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF9FD4FD))
        }
    }

    /**
     * Handles three views and dispatches on the view id; any other id matches no branch and does
     * nothing.
     */
    @OnClick(R.id.back_RL, R.id.sendSMS_Tv, R.id.updatePwd_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL ->
                finish()
            R.id.sendSMS_Tv ->
                sendSMS()
            R.id.updatePwd_STV ->
                updatePwd()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone
     * present, phone format, code present, new password present and valid, repeat present and
     * valid, then the two passwords equal. The request is sent only after all of these pass.
     */
    private fun updatePwd() {
        val acc = accET.text.toString()
        if (StringTools.isEmpty(acc)) {
            showToast("请输入手机号")
            return
        }
        if (!StringTools.isPhone(acc)) {
            showToast("请输入正确的手机号")
            return
        }
        val sms = smsET.text.toString()
        if (StringTools.isEmpty(sms)) {
            showToast("请输入手机验证码")
            return
        }
        val newPwd = newPwdET.text.toString()
        if (StringTools.isEmpty(newPwd)) {
            showToast("请输入新密码")
            return
        }
        if (!StringTools.isPwd(newPwd)) {
            showToast("密码不符合要求")
            return
        }
        val againPwd = againPwdET.text.toString()
        if (StringTools.isEmpty(againPwd)) {
            showToast("请再次输入新密码")
            return
        }
        if (!StringTools.isPwd(againPwd)) {
            showToast("密码不符合要求")
            return
        }
        if (newPwd != againPwd) {
            showToast("两次密码不一致!")
            return
        }
        // Building a JSONObject from the map turns the phone number, new password and SMS code
        // into one JSON string body.
        val hashMap = HashMap<String, String>()
        hashMap["telephone"] = acc
        hashMap["password"] = newPwd
        hashMap["code"] = sms
        val json = JSONObject(hashMap).toString()
        // Both onSuccess and onError dismiss the loading dialog, so a finished request closes it
        // either way.
        showLoadDialog()
        ApiTools.resetUserPwd(this, json, object : StringCallback() {
            override fun onSuccess(result: Response<String>) {
                dismissLoadDialog()
                val json = result.body()
                val analysisBean = HttpCodeUtils.analysis(json)
                // If the body does not parse as JSON, only the analysis message is shown and no
                // code is checked.
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                // Only this code takes the success path here; any other code goes to showErrorCode
                // along with the server message.
                if (analysisBean.code == "00000000") {
                    try {
                        showToast("修改密码成功，需重新登录")
                        showAlertLogin()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                }
            }

            override fun onError(result: Response<String>) {
                super.onError(result)
                dismissLoadDialog()
                showToast(result.message())
            }
        })
    }

    /**
     * Clears stored login data, then exits the app and finishes this screen, so the next launch
     * needs a new login.
     */
    private fun showAlertLogin() {
        AppSystemTools.clearLoginMsg(this)
        AppSystemTools.exitApp()
        finish()
    }

    /**
     * Uses the same phone checks as updatePwd, so a code can be requested before the other fields
     * are filled in.
     */
    private fun sendSMS() {
        val acc = accET.text.toString()
        if (StringTools.isEmpty(acc)) {
            showToast("请输入手机号")
            return
        }
        if (!StringTools.isPhone(acc)) {
            showToast("请输入正确的手机号")
            return
        }
        showLoadDialog()
        ApiTools.sendSMS(this, acc, object : StringCallback() {
            override fun onSuccess(result: Response<String>) {
                dismissLoadDialog()
                val json = result.body()
                val analysisBean = HttpCodeUtils.analysis(json)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                // Catches exceptions thrown while re-parsing the body as a JSONObject or reading
                // its "data" field.
                try {
                    // Unlike updatePwd, two codes count as accepted here, and either one starts
                    // the countdown.
                    if (analysisBean.code == "1" || analysisBean.code == "00000000") {
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // Fill in the code returned by the server when auto input is on
                        if (ToolsUtils.autoInput() && JSONObject(json).has("data") &&
                            !StringTools.isEmpty(JSONObject(json).getString("data"))) {
                            smsET.setText(JSONObject(json).getString("data"))
                            smsET.setSelection(JSONObject(json).getString("data").length)
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(result: Response<String>) {
                super.onError(result)
                dismissLoadDialog()
                showToast(result.message())
            }
        })
    }

    /**
     * Drives one TextView: each tick disables it and shows the whole seconds left, and onFinish
     * restores the label and enables it again.
     */
    inner class TimerUtils : CountDownTimer {

        private var mTextView: TextView? = null

        constructor(textView: TextView, millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {
            this.mTextView = textView
        }

        override fun onTick(millisUntilFinished: Long) {
            mTextView!!.isEnabled = false
            // Integer division drops the fraction, so 59500 ms remaining shows as 59s.
            mTextView!!.text = "重新发送(" + millisUntilFinished / 1000 + "s)"
        }

        override fun onFinish() {
            mTextView!!.isEnabled = true
            mTextView!!.text = "发送验证码"
        }
    }

    /**
     * Cancelling stops further ticks from writing to this screen's view, and nulling drops the
     * timer reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }
}
