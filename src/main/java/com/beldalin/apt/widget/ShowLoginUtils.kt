/*
 * Shows a re-login prompt as soon as it is constructed, picking its text and buttons from the tip
 * code. DialogMaker builds the alert and calls back here, where any button press clears stored
 * login data and exits the app.
 */
package com.beldalin.apt.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent

import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.uitls.AppSystemTools
import com.beldalin.apt.widget.dialog.DialogMaker

/**
 * 登录 弹框
 */
class ShowLoginUtils(context: Context, tip: Int) : Dialog(context), DialogMaker.DialogCallBack {

    protected var dialog: Dialog? = null
    protected var mContext: Context? = context

    init {
        showIsLogin(tip)
    }

    /**
     * 按提示类型显示重新登录弹框
     * @param loginTip 0：密码已修改，1：登录信息已失效
     */
    fun showIsLogin(loginTip: Int) {
        val btns = arrayOf("登录", "取消")
        // Tip 0 gives one confirm button, tip 1 gives login and cancel, and any other value shows
        // nothing.
        if (loginTip == 0) {
            showAlertDialog("温馨提示", "您的密码已修改，请重新登录！", arrayOf("确认"), false, true, "")
        } else if (loginTip == 1) {
            showAlertDialog("温馨提示", "您的登录信息已失效,是否重新登录", btns, false, true, "")
        }
    }

    override fun onCancelDialog(dialog: Dialog?, tag: Any?) {

    }

    override fun onButtonClicked(dialog: Dialog?, position: Int, tag: Any?) {
        // Every button clears login data and exits first; only position 1 also starts LoginAty.
        AppSystemTools.clearLoginMsg(mContext)
        AppSystemTools.exitApp()
        if (position == 1) {
            mContext!!.startActivity(Intent(mContext, LoginAty::class.java))
        }
    }

    private fun showAlertDialog(title: String, msg: String, btns: Array<String>,
                                isCancelLabel: Boolean, isDismissAfterClickBtn: Boolean,
                                tag: Any): Dialog? {
        // Returns the dialog that is still showing, so a second call opens no new prompt.
        if (dialog != null && dialog!!.isShowing()) {
            return dialog;
        }
        dialog = DialogMaker().showCommonAlertDialog(mContext!!, title, msg,
                btns, this, isCancelLabel, isDismissAfterClickBtn, tag);
        return dialog;
    }


}
