/*
 * Holds the unit enum used by RxTimeTools; DAY is 86,400,000 ms.
 */
package com.beldalin.apt.uitls.rx_tools

/**
 * 常量
 */
class RxConstTool {

    /**
     * 时间单位, millis为一个单位的毫秒数
     */
    enum class TimeUnit(val millis: Long) {
        DAY(24 * 60 * 60 * 1000L)
    }
}
