/*
 * Parses a server JSON reply into an AnalysisBean, marking whether it is usable JSON that has a
 * code field and copying its code and message.
 */
package com.beldalin.apt.constant

import org.json.JSONException
import org.json.JSONObject

object HttpCodeUtils {
    /**
     * Json解析
     */
    fun analysis(json: String?): AnalysisBean {
        val bean =
            AnalysisBean()
        try {
            val jsonObject = JSONObject(json)
            // Valid JSON without a code field is reported the same way as unparsable text.
            if (!jsonObject.has("code")) {
                bean.isJson = false
                bean.msg = "Json数据格式不正确!"
            } else {
                bean.isJson = true
                // optString yields an empty string when message is absent.
                bean.msg = jsonObject.optString("message")
                bean.code = jsonObject.getString("code")
            }
        } catch (e: JSONException) {
            bean.isJson = false
            bean.msg = "Json数据格式不正确!"
            e.printStackTrace()
        }
        return bean
    }
}
