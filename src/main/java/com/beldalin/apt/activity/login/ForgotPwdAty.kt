/*
 * Lets a user reset a password with a phone number, an SMS code and a new password entered twice.
 * Each of the four inputs calls setButtonStatus on every text change, so the submit button is
 * enabled and tinted only while none of them is empty. Tapping the send label checks the phone
 * number, requests a code through ApiTools.sendSMS, and on an accepted reply starts a 60-second
 * countdown on that label. Submitting validates the fields in a fixed order, posts a JSON body
 * through ApiTools.resetUserPwd and closes the screen on the success code. The loading dialog is
 * shown before each request and dismissed in both callbacks.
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
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.util.HashMap

import org.json.JSONObject

class ForgotPwdAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.acc_ET)
    lateinit var accET: EditText

    @BindView(R.id.sms_ET)
    lateinit var smsET: EditText

    @BindView(R.id.sendSMS_Tv)
    lateinit var sendSMSTv: TextView

    @BindView(R.id.newPwd_ET)
    lateinit var newPwdET: EditText

    @BindView(R.id.againPwd_ET)
    lateinit var againPwdET: EditText

    @BindView(R.id.pwdRules_Tv)
    lateinit var pwdRulesTv: TextView

    @BindView(R.id.updatePwd_STV)
    lateinit var updatePwdSTV: SuperTextView

    /**
     * Built in initParams and cancelled and cleared in onDestroy, so a countdown cannot keep
     * writing to the label after the screen is destroyed.
     */
    var timerUtils: TimerUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_forgot_pwd
    }

    override fun initParams() {
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        // A 60,000 ms total with 1,000 ms ticks gives about 60 label updates before the label is
        // re-enabled.
        timerUtils = TimerUtils(sendSMSTv, (60 * 1000).toLong(), 1000)
        setEditTextListener(accET)
        setEditTextListener(smsET)
        setEditTextListener(newPwdET)
        setEditTextListener(againPwdET)
        // This displayed text is the only description of the rules; the actual check is
        // StringTools.isPwd in updatePwd.
        pwdRulesTv.setText("密码规则：\n  1.长度8-16位\n  2.必须包含字母和数字\n  3.必须包含#%&*@_中至少一种特殊字符\n")
    }

    /**
     * The same watcher logic is attached to all four inputs, so an edit to any of them
     * re-evaluates the button state.
     */
    private fun setEditTextListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on each keystroke, paste or programmatic setText, including the SMS autofill in
            // sendSMS.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Enabled only when all four inputs hold text; a non-empty value can still fail the stricter
     * format checks in updatePwd.
     */
    private fun setButtonStatus() {
        if (StringTools.isEmpty(accET.text.toString())
                || StringTools.isEmpty(smsET.text.toString())
                || StringTools.isEmpty(newPwdET.text.toString())
                || StringTools.isEmpty(againPwdET.text.toString())) {
            updatePwdSTV.setEnabled(false)
            updatePwdSTV.setClickable(false)
            updatePwdSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF9FD4FD))
        } else {
            updatePwdSTV.setEnabled(true)
            updatePwdSTV.setClickable(true)
            updatePwdSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        }
    }

    /**
     * Butter Knife routes the three bound views here, and the view id picks the action.
     */
    @OnClick(R.id.back_RL, R.id.sendSMS_Tv, R.id.updatePwd_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.sendSMS_Tv -> sendSMS()
            R.id.updatePwd_STV -> updatePwd()
        }
    }

    /**
     * Each check stops at its first failure with its own toast: phone, then SMS code, then new
     * password, then confirmation, then equality.
     */
    private fun updatePwd() {
        val accString = accET.text.toString()
        if (StringTools.isEmpty(accString)) {
            showToast("请输入手机号")
            return
        } else if (!StringTools.isPhone(accString)) {
            showToast("请输入正确的手机号")
            return
        }
        val smsString = smsET.text.toString()
        if (StringTools.isEmpty(smsString)) {
            showToast("请输入手机验证码")
            return
        }
        val newPwdString = newPwdET.text.toString()
        if (StringTools.isEmpty(newPwdString)) {
            showToast("请输入新密码")
            return
        } else if (!StringTools.isPwd(newPwdString)) {
            showToast("密码不符合要求")
            return
        }

        val againPwdString = againPwdET.text.toString()
        if (StringTools.isEmpty(againPwdString)) {
            showToast("请再次输入新密码")
            return
        } else if (!StringTools.isPwd(againPwdString)) {
            showToast("密码不符合要求")
            return
        }

        // Both values have already passed isPwd, so only an exact string mismatch is reported
        // here.
        if (newPwdString != againPwdString) {
            showToast("两次密码不一致")
            return
        }

        // The map becomes a JSON object whose keys are the request fields; for example telephone,
        // password and code map to the three input values.
        val hashMap = HashMap<String, String>()
        hashMap["telephone"] = accString
        hashMap["password"] = newPwdString
        hashMap["code"] = smsString
        val jsonObject = JSONObject(hashMap)

        // Every path out of the callback calls dismissLoadDialog, so the dialog does not stay on
        // screen after a reply or an error.
        showLoadDialog()
        ApiTools.resetUserPwd(this, jsonObject.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val result = response.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (analysisBean.isJson) {
                    // Only this exact code closes the screen; any other code in a JSON reply goes
                    // to showErrorCode, and a non-JSON reply shows the parsed message.
                    if (analysisBean.code.equals("00000000")) {
                        try {
                            showToast("修改密码成功!")
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } else {
                    showToast(analysisBean.msg)
                }
            }

            // Transport failures reach here rather than onSuccess, and the response message is
            // shown as the toast.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }

        })
    }

    /**
     * Only the phone number is validated before a code is requested; the other fields may still be
     * empty.
     */
    private fun sendSMS() {
        val accString = accET.text.toString()
        if (StringTools.isEmpty(accString)) {
            showToast("请输入手机号")
            return
        }
        if (!StringTools.isPhone(accString)) {
            showToast("请输入正确的手机号")
            return
        }

        showLoadDialog()
        ApiTools.sendSMS(this, accString, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()

                val result = response.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (analysisBean.isJson) {
                    try {
                        // Two codes are accepted here, unlike updatePwd, which accepts only one;
                        // either starts the countdown.
                        if (analysisBean.code.equals("1") || analysisBean.code == "00000000") {
                            timerUtils!!.start()
                            showToast("短信验证码已发送，请注意查收短信!")
                            // Fill in the code returned by the server when auto input is enabled
                            if (ToolsUtils.autoInput()) {
                                // The raw body is parsed again because the analysis result carries
                                // only the code and message; a blank data value leaves the field
                                // unchanged.
                                if (JSONObject(result).has("data")) {
                                    val string = JSONObject(result).getString("data")
                                    if (!StringTools.isEmpty(string)) {
                                        smsET.setText(string)
                                        smsET.setSelection(string.length)
                                    }
                                }
                            }
                        } else {
                            showErrorCode(analysisBean.code, analysisBean.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showToast(analysisBean.msg)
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
     * Cancelling stops further onTick and onFinish calls that would touch a view of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }

    /**
     * An inner class so it belongs to this activity; it only ever drives the text and enabled
     * state of the label it was given.
     */
    inner class TimerUtils(private val mTextView: TextView, millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Integer division drops the remainder, so 59,400 ms left shows as 59s; the label stays
         * disabled so the send action cannot fire during the countdown.
         */
        override fun onTick(millisUntilFinished: Long) {
            mTextView.isEnabled = false
            mTextView.text = "重新发送(" + millisUntilFinished / 1000 + "s)"
        }

        /**
         * Restores the label text and enabled state so another code can be requested.
         */
        override fun onFinish() {
            mTextView.isEnabled = true
            mTextView.text = "发送验证码"
        }
    }

}
