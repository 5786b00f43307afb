/*
 * Checks strings for emptiness and phone or password rules, reads login state from the saved token
 * and the app version code, and masks phone and card numbers.
 */
package com.beldalin.apt.uitls.rx_tools

import android.content.Context
import com.beldalin.apt.uitls.PreferenceUtils

/**
 * 字符串工具类
 */
class StringTools {
    companion object {

        /**
         * 是否为空(null、""或只有空白)
         */
        fun isEmpty(str: CharSequence?): Boolean {
            // Whitespace-only text and the literal text null both count as empty.
            return str == null || str.toString().trim().isEmpty() || "null" == str.toString()
        }

        /**
         * 是否为手机号
         */
        fun isPhone(phone: String?): Boolean {
            // Eleven digits: the first is 1 and the second is 3 to 9.
            return phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)
        }

        /**
         * 密码规则: 长度8-16位, 必须包含字母和数字, 必须包含#%&*@_中至少一种特殊字符
         */
        fun isPwd(pwd: String?): Boolean {
            // isLetter accepts non-ASCII letters too; any character other than a letter, a digit
            // or one of #%&*@_ fails the check.
            return pwd != null && pwd.length in 8..16 && pwd.any { it.isLetter() } && pwd.any { it.isDigit() } &&
                    pwd.any { it in "#%&*@_" } && pwd.all { it.isLetterOrDigit() || it in "#%&*@_" }
        }

        /**
         * 是否已登录(已保存token)
         */
        fun isTokenId(mContext: Context?): Boolean {
            return mContext != null && !isEmpty(PreferenceUtils.getTokenId(mContext))
        }

        /**
         * 获取版本号
         */
        fun getVersionCode(mContext: Context): Int? {
            return try {
                // Reads versionCode of the installed package; any failure gives null.
                mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 手机号隐藏中间4位
         */
        fun hideMobilePhone4(phone: String?): String {
            // Null gives an empty string and other lengths come back unchanged; 13800001234
            // becomes 138****1234.
            if (phone == null || phone.length != 11) return phone ?: ""
            return phone.substring(0, 3) + "****" + phone.substring(7)
        }

        /**
         * 银行卡号只显示后4位
         */
        fun hideCardNo(cardNo: String?): String {
            if (cardNo == null || cardNo.length <= 4) return cardNo ?: ""
            // Always shows three masked groups whatever the length: 6222021234567890123 becomes
            // **** **** **** 0123.
            return "**** **** **** " + cardNo.substring(cardNo.length - 4)
        }
    }
}
