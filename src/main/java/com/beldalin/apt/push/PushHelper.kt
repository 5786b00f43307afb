/*
 * Configures the push SDK in two calls, preInit and then init, which share the app key and
 * channel; init also registers the device. A non-empty token from registration is saved to
 * preferences and is sent to the server through ApiTools.signUMen only when a login token is
 * stored. Registration failures and upload responses are ignored.
 */
package com.beldalin.apt.push

import android.content.Context
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import org.json.JSONObject

/**
 * 推送初始化(友盟)
 */
object PushHelper {

    /**
     * 预初始化(同意隐私协议后, Application中调用)
     */
    fun preInit(context: Context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL)
    }

    /**
     * 正式初始化, 注册成功后保存设备号并上传
     */
    fun init(context: Context) {
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET)
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                // StringTools.isEmpty also rejects blank text and the literal "null", so the !!
                // below never sees a null token.
                if (StringTools.isEmpty(deviceToken)) return
                PreferenceUtils.write(context, "deviceTokenFile", "deviceToken", deviceToken)
                signUMen(context, deviceToken!!)
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    /**
     * 已登录时把设备号保存到后台
     */
    private fun signUMen(context: Context, deviceToken: String) {
        // Without a saved login token the upload is skipped, but the device token has already been
        // written to preferences.
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(context))) return
        val params: MutableMap<String, String> = HashMap()
        params["deviceToken"] = deviceToken
        ApiTools.signUMen(context, JSONObject(params).toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {}
        })
    }
}
