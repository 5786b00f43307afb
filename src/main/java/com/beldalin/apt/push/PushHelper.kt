package com.beldalin.apt.push

import android.content.Context

/**
 * 推送初始化. Stand-in: the push service (the vendor's push SDK and its servers) is not in this build, only its
 * common component is served, so no device token is ever saved and there is nothing to set up here.
 */
object PushHelper {

    /**
     * 预初始化(同意隐私协议后, Application中调用)
     */
    fun preInit(context: Context) {
    }

    /**
     * 正式初始化
     */
    fun init(context: Context) {
    }
}
