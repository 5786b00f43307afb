/*
 * Lets the user change their nickname and send it to the server. A text watcher on the nickname
 * field turns the submit button on and off, and changes its colour, as the field goes empty or
 * non-empty. Submitting builds a JSON body from the stored user id and the typed nickname, then
 * calls ApiTools.editUser. On success the nickname is saved to preferences, a MsgEventTools event
 * is posted on EventBus and the screen closes. Failures are shown through a toast or
 * showErrorCode.
 */
package com.beldalin.apt.activity.mine.personal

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
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.HashMap

class PersonalEditAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.nickName_ET)
    lateinit var nickNameET: EditText
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_edit
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "修改昵称"
        // Each text change re-checks the button, so it always matches the current field contents.
        nickNameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setButtonStatus()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    /**
     * Both ButterKnife-bound ids come here: the back area closes the screen and the submit button
     * starts the request.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.submit_STV -> {
                editUserInfo()
            }
        }
    }

    /**
     * A non-empty field enables the button and sets it clickable with the first colour resource.
     * An empty field disables it and sets the second.
     */
    private fun setButtonStatus() {
        if (!StringTools.isEmpty(nickNameET.text.toString())) {
            submitSTV.isEnabled = true
            submitSTV.isClickable = true
            submitSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            submitSTV.isEnabled = false
            submitSTV.isClickable = false
            submitSTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF9FD4FD))
        }
    }

    /**
     * For example, a stored id and the nickname "Amy" become a JSON object with keys "id" and
     * "nickName". The loading dialog is dismissed in both callbacks.
     */
    private fun editUserInfo() {
        showLoadDialog()
        val map = HashMap<String, Any>()
        map["id"] = PreferenceUtils.getUserId(this)
        map["nickName"] = nickNameET.text.toString()
        val json = JSONObject(map).toString()
        ApiTools.editUser(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val json = response!!.body()
                val bean = HttpCodeUtils.analysis(json)
                // If HttpCodeUtils cannot read the body as JSON, only its message is toasted and
                // nothing is saved.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // "00000000" is the server's success code
                if (bean.code == "00000000") {
                    // The nickname is written to preferences before the event is posted, and the
                    // screen closes only after posting. An exception here is printed and leaves
                    // the screen open.
                    try {
                        PreferenceUtils.write(this@PersonalEditAty, "easyLiveFile", "nickName", nickNameET.text.toString())
                        val msgEventTools = MsgEventTools()
                        msgEventTools.who = "RealNameAty"
                        msgEventTools.type = "success"
                        EventBus.getDefault().post(msgEventTools)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Any other code goes to showErrorCode with the server's message.
                    showErrorCode(bean.code, bean.msg)
                }
            }

            // On a request failure the dialog is dismissed and the response message is toasted.
            // The screen stays open so the user can retry.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }
}
