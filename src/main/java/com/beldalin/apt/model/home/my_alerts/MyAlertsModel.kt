/*
 * Message response whose data starts as an empty list of records.
 */
package com.beldalin.apt.model.home.my_alerts

/**
 * 我的消息
 */
class MyAlertsModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()
}
