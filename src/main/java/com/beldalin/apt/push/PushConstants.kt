/*
 * Holds compile-time string constants for push setup: an app key, a message secret, a channel
 * name, and id/key pairs for three device-vendor channels.
 */
package com.beldalin.apt.push

object PushConstants {
    //友盟 APP_KEY和秘钥
    const val APP_KEY = "YOUR_UMENG_APP_KEY"
    const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"

    //渠道名使用友盟
    const val CHANNEL = "Umeng"

    //小米
    const val MI_ID  =" "
    const val MI_KEY = " "

    //oppo
    const val OPPO_KEY = " "
    const val OPPO_SECRET = " "

    //魅族
    const val MEI_ZU_ID =" "
    const val MEI_ZU_KEY = " "
}
