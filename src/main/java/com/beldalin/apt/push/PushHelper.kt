package com.beldalin.apt.push

import android.content.Context

import com.umeng.commonsdk.UMConfigure

/**
 * 友盟初始化(只有友盟基础组件, 推送组件不在本构建中, 不会得到deviceToken)
 */
object PushHelper {

    /**
     * 预初始化(同意隐私协议后, Application中调用)
     */
    fun preInit(context: Context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL)
    }

    /**
     * 正式初始化
     */
    fun init(context: Context) {
        UMConfigure.init(
            context, PushConstants.APP_KEY, PushConstants.CHANNEL,
            UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET
        )
    }
}
