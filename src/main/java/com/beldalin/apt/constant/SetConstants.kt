/*
 * Holds string constants: SharedPreferences file names, keys for the user fields stored in them,
 * and a few status strings.
 */
package com.beldalin.apt.constant

class SetConstants {
    /**
     * Companion constants are read as SetConstants.NAME without creating an instance.
     */
    companion object {
        //---------------------------------------------------SharedPreferences-----------------------------------------------------
        /**
         * 保存User 个人信息 APP文件名字
         */
        const val SETTING_FILE = "easyLiveFile"

        /**
         * 保存 DeviceToken 的文件名字
         */
        const val DEVICE_TOKEN_FILE = "deviceTokenFile"

        /**
         * 设备唯一编号
         */
        const val DEVICE_TOKEN = "deviceToken"

        /**
         * 搜索历史
         */
        const val SEARCH_HISTORY = "search_history"

        /**
         * 接口请求唯一凭证
         */
        const val TOKEN_ID = "tokenID"

        /**
         * 用户唯一标识ID
         */
        const val USER_ID = "userId"

        /**
         * 用户名称
         */
        const val USER_NAME = "userName"

        /**
         * 用户手机号
         */
        const val MOBILE = "mobile"

        /**
         * 用户昵称
         */
        const val USER_NICK_NAME = "nickName"

        /**
         * 用户性别
         */
        const val USER_GENDER = "gender"

        /**
         * 用户头像url
         */
        const val USER_HEAD = "headImgUrl"

        /**
         * 用户生日
         */
        const val USER_BIRTH_DAY = "birthDay"

        /**
         * 用户身份证
         */
        const val USER_ID_CARD = "idCard"

        /**
         * 用户身份证 -- 类型
         */
        const val USER_ID_CARD_Type = "idCardType"

        /**
         * 用户单位
         */
        const val USER_UNIT = "unitMSG"

        /**
         * 用户实名状态认证
         */
        const val USER_REAL_NAME_STATUS = "realNameStatus"

        /**
         * 用户人脸认证状态
         */
        const val USER_REAL_FACE_STATUS = "faceStatus"

        /**
         * This is a String, like the code that HttpCodeUtils.analysis extracts, so its leading
         * zeros are part of the value and "0" does not equal it.
         */
        const val SUCCESS_CODE = "00000000"
        /**
         * Unlike the keys above, this is a phrase containing a space rather than a key name.
         */
        const val TOKEN_FAIL = "token expire"
        const val IS_AGREE = "IS_AGREE"
    }
}
