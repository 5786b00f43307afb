/*
 * Parses and formats dates with caller-supplied SimpleDateFormat objects and measures the gap
 * between two dates in whole units.
 */
package com.beldalin.apt.uitls.rx_tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * 时间工具类
 */
class RxTimeTools {
    companion object {

        /**
         * 字符串转Date, 为空或格式不符返回null
         */
        fun string2Date(time: String?, format: SimpleDateFormat): Date? {
            if (time == null) return null
            return try {
                format.parse(time)
            } catch (e: ParseException) {
                null
            }
        }

        /**
         * Date转字符串
         */
        fun date2String(date: Date, format: SimpleDateFormat): String {
            return format.format(date)
        }

        /**
         * 两个时间的间隔(绝对值), 以unit为单位
         */
        fun getIntervalTime(date0: Date?, date1: Date?, unit: RxConstTool.TimeUnit): Long {
            // Both dates must be non-null or !! throws; integer division truncates, so 36 hours
            // measured in DAY gives 1.
            return abs(date0!!.time - date1!!.time) / unit.millis
        }
    }
}
