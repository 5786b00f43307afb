/*
 * Holds app-wide third-party SDK settings in a companion object, so each value acts as a static
 * global that any caller can read or overwrite at runtime, including a mini-program entry path
 * whose query carries a percent-encoded parameter.
 */
package com.beldalin.apt.api

class ThirdSDKConstants {
    companion object {

        //微信开放平台appid
        var APP_ID = "YOUR_WX_APP_ID"
        //人脸识别 licence
        var FACE_LICENCE = "YOUR_FACE_LICENCE"
        //支付的入口
        @JvmField var whichPagePay = ""
        fun setWhichPagePay(page: String) { whichPagePay = page }
        /**
         * 掌上网点的原始ID
         */
        var wxUserName = "YOUR_WX_USER_NAME"

        /**
         * 微信公众号原始id
         */
        var YOUTH_POST_ID = "YOUR_YOUTH_POST_ID"
        /**
         * 掌上网点所需入口路径
         */
        var PALM_BRANCH_PATH =  "pages/transferAgent/transferAgent?App_Params=%7B%22target%22%3A%2202%22%2C%22chnlTp%22%3A%22APP_TCRCGY%22%7D"
        /**
         * 掌上网点所需入口ID
         */
        var PALM_BRANCH_ID = "YOUR_PALM_BRANCH_ID"

        /**
         * 易贷款小程序ID
         */
        var LOAN_APPLY_ID = "YOUR_LOAN_APPLY_ID"
    }
}
