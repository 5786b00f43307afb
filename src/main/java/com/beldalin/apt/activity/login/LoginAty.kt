/*
 * Signs a user in either with a phone number and SMS code or with an account, password and image
 * captcha, then stores the session and closes the screen. `loginMode` decides which panel
 * `selectTab` shows, which fields the text watchers check, and which request `login` sends. A
 * successful login response goes through `saveLoginMsg(Response)`, which saves the token and calls
 * `getUserInfo`. That request reads the saved token back, and on success
 * `saveLoginMsg(UserInfoModel)` saves phone and user id, starts push and calls `finishLoginAty`.
 * The phone, user id and captcha timestamp are kept in fields so they survive across these
 * asynchronous callbacks.
 */
package com.beldalin.apt.activity.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.login.LoginModel
import com.beldalin.apt.model.login.UserInfoModel
import com.beldalin.apt.push.PushHelper
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 登录页面
 */
class LoginAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.smsTab_Iv)
    lateinit var smsTabIv: ImageView

    @BindView(R.id.smsTab_Tv)
    lateinit var smsTabTv: TextView

    @BindView(R.id.pwdTab_Iv)
    lateinit var pwdTabIv: ImageView

    @BindView(R.id.pwdTab_Tv)
    lateinit var pwdTabTv: TextView

    @BindView(R.id.tip_Tv)
    lateinit var tipTv: TextView

    @BindView(R.id.select_CB)
    lateinit var selectCB: CheckBox

    @BindView(R.id.agree_Tv)
    lateinit var agreeTv: TextView

    @BindView(R.id.phone_ET)
    lateinit var phoneET: EditText

    @BindView(R.id.sendSMS_Tv)
    lateinit var sendSMSTv: TextView

    @BindView(R.id.smsCode_ET)
    lateinit var smsCodeET: EditText

    @BindView(R.id.sms_LLT)
    lateinit var smsLLT: LinearLayout

    @BindView(R.id.account_ET)
    lateinit var accountET: EditText

    @BindView(R.id.pwd_ET)
    lateinit var pwdET: EditText

    @BindView(R.id.imgCode_ET)
    lateinit var imgCodeET: EditText

    @BindView(R.id.imgCode_Iv)
    lateinit var imgCodeIv: ImageView

    @BindView(R.id.pwd_LLT)
    lateinit var pwdLLT: LinearLayout

    @BindView(R.id.login_STV)
    lateinit var loginSTV: SuperTextView
    /**
     * Countdown for the send-code button, built in initParams and cancelled and cleared in
     * onDestroy.
     */
    var timerUtils: TimerUtils? = null
    /**
     * Holds either "SMS" or "PWD"; every branch in this class compares against those two exact
     * strings.
     */
    var loginMode = "SMS"
    var getIntent: Intent? = null
    /**
     * Filled from the "isWho" extra in initParams and otherwise keeps the empty default.
     */
    var isWho: String = ""
    var type: String = ""
    /**
     * Timestamp of the captcha image currently shown; the same value is sent with pwdLogin so the
     * typed code goes with that image.
     */
    var pwdTemp = ""
    /**
     * Only overwritten when a login response carries a non-empty access_token.
     */
    var loginToken: String? = null

    /**
     * 登录用户的手机号
     */
    var loginPhone: String? = null

    /**
     * 登录用户的ID
     */
    var loginUserId: String? = null
    protected override fun getLayoutId(): Int
        = R.layout.activity_login

    /**
     * Runs in order: the timer exists before any code can be sent, selectTab uses the default
     * "SMS" mode to attach watchers and show that panel, and the agreement box starts unchecked,
     * so the user has to tick it on every visit.
     */
    protected override fun initParams() {
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        // 60 000 ms in total with a tick every 1 000 ms, so onTick shows the remaining whole
        // seconds for about a minute.
        timerUtils = TimerUtils(sendSMSTv, 60 * 1000.toLong(), 1000.toLong())
        selectTab()
        setShowTip()
        selectCB.isChecked = false
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // Neither listed value has any action, so isWho only records the extra.
            when (isWho) {
                "ApartmentDescAty", "MineFrg" -> {}
            }
        }
        // Prefills the last saved mobile number and puts the cursor after its last character.
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            phoneET.setText(PreferenceUtils.getMobile(this))
            phoneET.setSelection(PreferenceUtils.getMobile(this).length)
        }
    }

    /**
     * 按登录方式设置录入监听
     */
    private fun setEditListener() {
        // Only the watchers for the mode being shown are added, so the other panel's fields do not
        // change the button state.
        if (loginMode == "SMS") {
            smsInputListener(phoneET)
            smsInputListener(smsCodeET)
        }
        if (loginMode == "PWD") {
            pwdInputListener(accountET)
            pwdInputListener(pwdET)
            pwdInputListener(imgCodeET)
        }
    }

    /**
     * 登录框录入监听
     */
    private fun smsInputListener(et: EditText) {
        // Re-evaluates the login button on every character change, not only when focus leaves the
        // field.
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                smsInputStatus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 录入密码监听
     */
    private fun pwdInputListener(et: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwdInputStatus()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 判断录入条件是否达成
     */
    private fun pwdInputStatus() {
        // The button is enabled and dark blue only when account, password and captcha are all
        // non-empty; otherwise it is disabled and pale blue. This is a presence check only, and
        // login() still validates formats.
        if (!StringTools.isEmpty(accountET.text.toString())
            && !StringTools.isEmpty(pwdET.text.toString())
            && !StringTools.isEmpty(imgCodeET.text.toString())
        ) {
            loginSTV.setEnabled(true)
            loginSTV.setClickable(true)
            loginSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            loginSTV.setEnabled(false)
            loginSTV.setClickable(false)
            loginSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF9FD4FD))
        }
    }

    /**
     * 判断录入条件是否达成
     */
    private fun smsInputStatus() {
        // The SMS version of the same rule needs only the phone and code fields to be non-empty.
        if (!StringTools.isEmpty(phoneET.text.toString())
            && !StringTools.isEmpty(smsCodeET.text.toString())
        ) {
            loginSTV.setEnabled(true)
            loginSTV.setClickable(true)
            loginSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            loginSTV.setEnabled(false)
            loginSTV.setClickable(false)
            loginSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF9FD4FD))
        }
    }

    /**
     * 设置提示
     */
    private fun setShowTip() {
        // The span offsets below depend on these exact pieces: "登录即同意" is 5 characters, so
        // "《用户协议》" covers 5 until 11; "和" is at 11, and "《隐私政策》" covers 12 until 18. If any text
        // changes, the offsets must change too.
        val builder = SpannableStringBuilder()
        builder.append("登录即同意")
        builder.append("《用户协议》")
        builder.append("和")
        builder.append("《隐私政策》")
        builder.append("，并使用本机号码登录，未注册用户将为您自动注册。")
        val clickableSpan1 = object : ClickableSpan() {
            // Opens the shared web screen and tells it which document to show through the "isWho"
            // extra.
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("isWho", "USER_AGREE")
                startToAty(WebFactoryAty::class.java, intent)
            }

            // Draws the link in the brand blue without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ToolsUtils.getToolsColor(this@LoginAty, R.color.color_FF3491FA)
                ds.isUnderlineText = false
            }
        }
        // End offsets are exclusive, so the bold style and the click area both include the
        // book-title brackets.
        builder.setSpan(StyleSpan(Typeface.BOLD), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan1, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent1 = Intent()
                intent1.putExtra("isWho", "USER_POLICY")
                startToAty(WebFactoryAty::class.java, intent1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ToolsUtils.getToolsColor(this@LoginAty, R.color.color_FF3491FA)
                ds.isUnderlineText = false
            }
        }
        builder.setSpan(StyleSpan(Typeface.BOLD), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeTv.text = builder
        // A transparent highlight avoids a colored box when the link is pressed, and
        // LinkMovementMethod is what passes taps on to the ClickableSpans.
        agreeTv.highlightColor = Color.TRANSPARENT
        agreeTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 切换登录方式显示
     */
    private fun selectTab() {
        if ("SMS" == loginMode) { //短信登录
            setEditListener()
            smsLLT.visibility = View.VISIBLE
            pwdLLT.visibility = View.GONE
            smsTabTv.setTextColor(ToolsUtils.getColor(this@LoginAty, R.color.color_FF272E3B))
            smsTabIv.visibility = View.VISIBLE
            pwdTabTv.setTextColor(ToolsUtils.getColor(this@LoginAty, R.color.color_FF86909C))
            pwdTabIv.visibility = View.INVISIBLE
        } else { //密码登录
            setEditListener()
            smsLLT.visibility = View.GONE
            pwdLLT.visibility = View.VISIBLE
            smsTabTv.setTextColor(ToolsUtils.getColor(this@LoginAty, R.color.color_FF86909C))
            smsTabIv.visibility = View.INVISIBLE
            pwdTabTv.setTextColor(ToolsUtils.getColor(this@LoginAty, R.color.color_FF272E3B))
            pwdTabIv.visibility = View.VISIBLE
            // A fresh captcha is fetched each time the password panel is opened.
            loadImgCode()
        }
    }

    /**
     * 加载验证码
     */
    private fun loadImgCode() {
        // The same drawable is used while loading and when the load fails.
        val options = RequestOptions() //占位图
            .placeholder(R.drawable.ic_load_failed_home_banner_pic) //错误图
            .error(R.drawable.ic_load_failed_home_banner_pic)
        // A new timestamp gives each load a different URL, so Glide fetches a new image instead of
        // reusing a cached one. It also replaces the value that pwdLogin will send.
        pwdTemp = System.currentTimeMillis().toString()
        Glide.with(this)
            .load(ConstantTools.IMG_CODE_URL + pwdTemp)
            .apply(options)
            .into(imgCodeIv)
    }

    @OnClick(
        R.id.back_RL,
        R.id.forget_Tv,
        R.id.smsTab_LLT,
        R.id.pwdTab_LLT,
        R.id.login_STV,
        R.id.sendSMS_Tv,
        R.id.imgCode_Iv
    )
    /**
     * Single handler for every bound click target; tapping the captcha image reloads it.
     */
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.back_RL -> finish()
            R.id.smsTab_LLT -> {
                loginMode = "SMS"
                selectTab()
            }
            R.id.pwdTab_LLT -> {
                loginMode = "PWD"
                selectTab()
            }
            R.id.sendSMS_Tv -> sendSMS()
            R.id.login_STV -> login()
            R.id.forget_Tv -> startToAty(ForgotPwdAty::class.java)
            R.id.imgCode_Iv -> loadImgCode()
        }
    }

    /**
     * 发送验证码
     */
    private fun sendSMS() {
        // Checks for an empty number first and then its format, and returns with a toast at the
        // first failure.
        val phone = phoneET.text.toString()
        if (StringTools.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }
        if (!StringTools.isPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        showLoadDialog()
        ApiTools.sendSMS(this@LoginAty, phone, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val result = response.body()
                val bean = HttpCodeUtils.analysis(result)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // Both "1" and "00000000" count as success; the countdown starts here and
                    // keeps the button disabled until it finishes.
                    if (bean.code == "1" || bean.code == "00000000") {
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // When ToolsUtils.autoInput() is true and the response has a non-empty
                        // "data" string, that string is put into the code field with the cursor at
                        // its end.
                        if (ToolsUtils.autoInput()) {
                            if (JSONObject(result).has("data")
                                && !StringTools.isEmpty(JSONObject(result).getString("data"))
                            ) {
                                smsCodeET.setText(JSONObject(result).getString("data"))
                                smsCodeET.setSelection(
                                    JSONObject(result).getString("data").length
                                )
                            }
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    // A body that fails JSON parsing here is only printed, so the user sees no
                    // message.
                    e.printStackTrace()
                }
            }

            // Network or HTTP failures close the loading dialog and show the library's error
            // message.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * 发送验证码倒计时
     */
    inner class TimerUtils(
        private val mTextView: TextView,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Keeps the view disabled during the countdown. The seconds use integer division, for
         * example 42 500 ms left shows as "重新发送(42s)".
         */
        override fun onTick(millisUntilFinished: Long) {
            mTextView.isEnabled = false
            mTextView.text = "重新发送(" + millisUntilFinished / 1000 + "s)"
        }

        /**
         * Turns the button back on and restores its label once the minute has passed.
         */
        override fun onFinish() {
            mTextView.isEnabled = true
            mTextView.text = "发送验证码"
        }
    }

    /**
     * 手机号、密码登录
     */
    private fun login() {
        // Field problems are reported before the agreement check, and the first failing check
        // stops the login.
        if ("SMS" == loginMode) { //手机号登录
            val phone = phoneET.text.toString()
            if (StringTools.isEmpty(phone)) {
                showToast("请输入手机号")
                return
            }
            if (!StringTools.isPhone(phone)) {
                showToast("请输入正确的手机号")
                return
            }
            val code = smsCodeET.text.toString()
            if (StringTools.isEmpty(code)) {
                showToast("请输入短信验证码")
                return
            }
            if (!selectCB.isChecked) {
                showToast("请先同意用户协议和隐私协议")
                return
            }
            // Clears any earlier tip text before a new attempt.
            tipTv.text = ""
            showLoadDialog()
            // The business result code is not checked here; saveLoginMsg decides from the body
            // whether login succeeded.
            ApiTools.smsLogin(this@LoginAty, phone, code, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    dismissLoadDialog()
                    saveLoginMsg(response)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response.message())
                }
            })
        } else { //密码登录
            val account = accountET.text.toString()
            if (StringTools.isEmpty(account)) {
                showToast("请输入账号或手机号")
                return
            }
            val pwd = pwdET.text.toString()
            if (StringTools.isEmpty(pwd)) {
                showToast("请输入密码")
                return
            }
            // Only password mode applies a format check beyond non-emptiness.
            if (!StringTools.isPwd(pwd)) {
                showToast("密码格式不正确")
                return
            }
            val imgCode = imgCodeET.text.toString()
            if (StringTools.isEmpty(imgCode)) {
                showToast("请输入验证码")
                return
            }
            if (!selectCB.isChecked) {
                showToast("请先同意用户协议和隐私协议")
                return
            }
            tipTv.text = ""
            showLoadDialog()
            // pwdTemp ties the typed captcha to the image last loaded by loadImgCode.
            ApiTools.pwdLogin(
                this@LoginAty,
                account,
                pwd,
                imgCode,
                pwdTemp,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        dismissLoadDialog()
                        saveLoginMsg(response)
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response.message())
                    }
                })
        }
    }

    /**
     * 登录成功 保存
     */
    private fun saveLoginMsg(response: Response<String>?) {
        // The business code and the token are checked separately. For example, a body with code
        // "x" and msg "bad" shows the toast "bad", has no access_token, and leaves the screen
        // open. A body with code "00000000" and an access_token goes on to save the token.
        val result = response!!.body()
        try {
            if (JSONObject(result).has("code")) {
                if (JSONObject(result).getString("code") != "00000000") {
                    if (JSONObject(result).has("message")) {
                        showToast("" + JSONObject(result).getString("message"))
                    }
                    // When both keys exist, both messages are shown one after the other.
                    if (JSONObject(result).has("msg")) {
                        showToast("" + JSONObject(result).getString("msg"))
                    }
                }
            }
            if (JSONObject(result).has("access_token")) {
                // mGson comes from BaseAty and maps the whole body onto LoginModel.
                val model: LoginModel = mGson!!.fromJson(result, LoginModel::class.java) //数据封装
                if (!StringTools.isEmpty(model.access_token)) {
                    loginToken = model.access_token
                }
                if (!StringTools.isEmpty(loginToken)) {
                    // Saves the token under "tokenID" in the "easyLiveFile" preferences before
                    // getUserInfo reads the stored token.
                    PreferenceUtils.write(
                        this, "easyLiveFile", "tokenID", loginToken
                    )
                }
                // Without user_info the token stays saved, but no profile is fetched and the
                // screen stays open.
                if (model.user_info != null) {
                    if (!StringTools.isEmpty(model.user_info!!.phone)) {
                        loginPhone = model.user_info!!.phone
                    }
                    if (!StringTools.isEmpty(model.user_info!!.id)) {
                        loginUserId = model.user_info!!.id
                    }
                    getUserInfo()
                }
            }
        } catch (e: Exception) {
            // Any parse or mapping failure, including a body that is not JSON, shows a generic
            // retry message.
            e.printStackTrace()
            showToast("登录失败，请重试")
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // With no stored token there is nothing to fetch, so the success event is still posted and
        // the screen closes.
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            finishLoginAty()
            return
        }
        // The request body is a JSON object whose single key "token" holds the stored token.
        val params: MutableMap<String, String> = HashMap()
        params["token"] = PreferenceUtils.getTokenId(this)
        val jsonObject = JSONObject(params)
        val Params = jsonObject.toString()
        showLoadDialog()
        ApiTools.getUserInfo(this@LoginAty, Params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                val bean = HttpCodeUtils.analysis(json)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // Only "00000000" counts as success here. A success without data closes the screen
                // without saving phone or user id.
                if (bean.code == "00000000") {
                    val model: UserInfoModel = mGson!!.fromJson(json, UserInfoModel::class.java)
                    if (model.data != null) {
                        saveLoginMsg(model)
                    } else {
                        finishLoginAty()
                    }
                } else {
                    showErrorCode(bean.code, bean.msg)
                    // On a failed profile request the stored token is overwritten with an empty
                    // string, so the token from this attempt is not kept.
                    PreferenceUtils.write(
                        this@LoginAty, "easyLiveFile", "tokenID", ""
                    )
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
     * 登录成功 保存
     */
    private fun saveLoginMsg(parent: UserInfoModel) {
        // Phone and user id are saved only if the login response supplied them.
        if (!StringTools.isEmpty(loginPhone)) {
            PreferenceUtils.write(
                this, "easyLiveFile", "mobile", loginPhone
            )
        }
        if (!StringTools.isEmpty(loginUserId)) {
            PreferenceUtils.write(this, "easyLiveFile", "userId", loginUserId)
        }
        PushHelper.init(this)
        // data!! holds because getUserInfo calls this only after checking model.data is not null.
        ToolsUtils.getUserInfoModel(this@LoginAty, parent.data!!)
        finishLoginAty()
    }

    /**
     * 登录成功， 关闭页面
     */
    private fun finishLoginAty() {
        // Subscribers recognise the login through who "LoginAty" and type "LoginSuccess".
        val tools = MsgEventTools()
        tools.who = "LoginAty"
        tools.type = "LoginSuccess"
        // postSticky keeps the event for subscribers that register later and also delivers it to
        // current ones.
        EventBus.getDefault().postSticky(tools)
        // Closes the screen right after posting, on both the full and the shortened success paths.
        finish()
    }

    /**
     * Stops the countdown so no tick updates the send button after the activity is destroyed.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }
}
