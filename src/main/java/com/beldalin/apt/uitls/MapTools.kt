/*
 * Turns a map into a query string of key=value pairs joined by "&", with each value URL-encoded as
 * UTF-8 and keys kept in the map's iteration order. For example, {a=1, b="x y"} gives "a=1&b=x+y",
 * and an empty map gives "".
 */
package com.beldalin.apt.uitls

import java.net.URLEncoder

object MapTools {

    /**
     * 将参数map为链接样式
     * @return 创建一个宣传随意得参数效果为如下：param1=AAA&param2=BBB&param3=xxx
     */
    fun buildParam(map: Map<String, Any?>):String {
        val sbParam = StringBuilder()

        val list = ArrayList(map.keys)
        // Every key except the last is followed by "&"; for an empty map the range is 0 until -1,
        // which is empty.
        for (i in 0 until list.size - 1) {
            val key = list[i]
            sbParam.append(buildKeyValue(key, map[key], true))
            sbParam.append("&")
        }

        if (list.isNotEmpty()) {
            sbParam.append(buildKeyValue(list[list.size - 1], map[list[list.size - 1]], true))
        }

        return sbParam.toString()
    }

    private fun buildKeyValue(key: String, value: Any?, isEncode: Boolean): String {
        val sbParam = StringBuilder()
        // Keys are appended as they are, without encoding.
        sbParam.append(key).append("=")

        if (isEncode) {
            try {
                // URLEncoder.encode throws on a null string, so a null value falls into the catch
                // and is appended as "null".
                sbParam.append(URLEncoder.encode(value?.toString(), "UTF-8"))
            } catch (ex: Exception) {
                sbParam.append(value)
            }

        } else {
            sbParam.append(value)
        }
        return sbParam.toString()
    }
}
