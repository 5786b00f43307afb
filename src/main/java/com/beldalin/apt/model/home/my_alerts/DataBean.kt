/*
 * Serializable record that the notice, headline and policy lists reuse through type aliases.
 */
package com.beldalin.apt.model.home.my_alerts

import java.io.Serializable

/**
 * 消息/公告/政策: 标题, 日期, 内容
 */
class DataBean : Serializable {
    var title: String? = null
    var date: String? = null
    var content: String? = null
}
