/*
 * Groups app-wide session actions. exitLogin wipes the stored user profile through clearLoginMsg
 * and then shows a login prompt through ShowLoginUtils with the given flag. exitApp calls clearAty
 * on the BaseAtyStack instance. clearLoginMsg overwrites each user field in the "easyLiveFile"
 * preferences with an empty string, then posts a sticky MsgEventTools event that subscribers can
 * react to.
 */
package com.beldalin.apt.uitls

import android.content.Context
import com.beldalin.apt.base.BaseAtyStack
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.widget.ShowLoginUtils
import org.greenrobot.eventbus.EventBus

object AppSystemTools {

    /**
     * 退出登录
     */
    fun exitLogin(context: Context?, flag: Int) {
        // The stored data is cleared before the prompt appears, and context must not be null,
        // because clearLoginMsg force-unwraps it first.
        clearLoginMsg(context)
        ShowLoginUtils(context!!, flag).showIsLogin(flag)
    }

    /**
     * 退出应用程序
     */
    fun exitApp() {
        try {
            val baseAty = BaseAtyStack.instance
            baseAty.clearAty()
        } catch (e: NullPointerException) {
            // Only a NullPointerException is rethrown, with a message; any other exception passes
            // through unchanged.
            throw NullPointerException("Activity stack is Null,your Activity must extend KJActivity")
        }
    }

    fun clearLoginMsg(context: Context?) {
        // Entries are set to "" rather than removed, so PreferenceUtils.readString returns "" for
        // them either way; the "mobile" and "IS_AGREE" entries are not touched here and survive
        // logout.
        PreferenceUtils.write(context!!, "easyLiveFile", "tokenID", "")
        PreferenceUtils.write(context, "easyLiveFile", "userId", "")
        PreferenceUtils.write(context, "easyLiveFile", "userName", "")
        PreferenceUtils.write(context, "easyLiveFile", "idCardType", "")
        PreferenceUtils.write(context, "easyLiveFile", "idCard", "")
        PreferenceUtils.write(context, "easyLiveFile", "realNameStatus", "")
        PreferenceUtils.write(context, "easyLiveFile", "faceStatus", "")
        PreferenceUtils.write(context, "easyLiveFile", "nickName", "")
        PreferenceUtils.write(context, "easyLiveFile", "headImgUrl", "")
        PreferenceUtils.write(context, "easyLiveFile", "gender", "")
        PreferenceUtils.write(context, "easyLiveFile", "birthDay", "")
        PreferenceUtils.write(context, "easyLiveFile", "unitMSG", "")
        PreferenceUtils.write(context, "easyLiveFile", "deviceToken", "")

        // Subscribers recognise this event by who "exitLoginAty" together with type
        // "LoginSuccess".
        val tools = MsgEventTools()
        tools.who = "exitLoginAty"
        tools.type = "LoginSuccess"
        // postSticky delivers to subscribers registered now, and the sticky copy also reaches
        // subscribers registered later.
        EventBus.getDefault().postSticky(tools)
    }
}
