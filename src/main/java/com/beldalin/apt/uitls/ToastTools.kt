/*
 * Shows Android toasts through one Toast kept in a singleton field. The three-argument overload
 * always builds a new Toast and stores it; the four-argument overload reuses the stored one and
 * only swaps its text. Because both share that field, a four-argument call shows whichever
 * instance was stored last. Before showing, the four-argument overload checks the message and, for
 * the token-expiry text, marks the home screen and calls AppSystemTools.exitLogin.
 */
package com.beldalin.apt.uitls

import android.content.Context
import android.widget.Toast

import com.beldalin.apt.base.BaseApp

object ToastTools {
    /**
     * Null until the first showToast call.
     */
    private var toast: Toast? = null

    fun showToast(context: Context?, text: CharSequence?, duration: Int) {
        toast = Toast.makeText(context, text, duration)
        toast!!.setText(text)
        toast!!.show()
    }

    fun showToast(context: Context?, errorCode: CharSequence?, text: CharSequence?, duration: Int) {
        // Any exception is printed and no toast is shown. This includes a null text when errorCode
        // is set, or a null BaseApp.appContext.
        try {
            if (errorCode != null) {
                // An expired token logs the user out; known error codes leave the message as it is
                when {
                    // The trim drops leading and trailing characters at or below a space, so "
                    // token expire\n" also matches.
                    text!!.trim { it <= ' ' } == "token expire" -> {
                        BaseApp.appContext!!.getHomeAty().apply {
                            isHomeChecked = true
                        }
                        AppSystemTools.exitLogin(context, 1)
                    }
                    errorCode.toString().trim { it <= ' ' } == "90000000" -> {
                        text == "系统异常"
                    }
                    errorCode.toString().trim { it <= ' ' } == "99999999" -> {
                        text == "失败"
                    }
                    errorCode.toString().trim { it <= ' ' } == "10000001" -> {
                        text == "参数无效，检查请求参数，修改后重新发起请求"
                    }
                    errorCode.toString().trim { it <= ' ' } == "10000002" -> {
                        text == "空数据"
                    }
                    errorCode.toString().trim { it <= ' ' } == "EUR90000" -> {
                        text == "用户不存在"
                    }
                    errorCode.toString().trim { it <= ' ' } == "EUR90001" -> {
                        text == "用户已存在"
                    }
                    errorCode.toString().trim { it <= ' ' } == "EUR90002" -> {
                        text == "用户已锁定，无法登录"
                    }
                    errorCode.toString().trim { it <= ' ' } == "EUR99999" -> {
                        text == "用户模块响应异常"
                    }
                }
            }
            if (toast == null) {
                toast = Toast.makeText(context, text, duration)
            } else {
                toast!!.setText(text)
            }
            toast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
