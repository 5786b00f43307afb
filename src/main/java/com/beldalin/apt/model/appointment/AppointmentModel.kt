/*
 * Response envelope whose nullable data wraps a nullable list of appointment entries.
 */
package com.beldalin.apt.model.appointment

/**
 * 我的预约
 */
class AppointmentModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var dataList: ArrayList<DataListBean>? = null
    }
}
