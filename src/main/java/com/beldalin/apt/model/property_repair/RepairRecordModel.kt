/*
 * Repair record list response; data is nullable, and each Serializable entry holds an id, time,
 * description and status.
 */
package com.beldalin.apt.model.property_repair

import java.io.Serializable

/**
 * Description ：报修记录
 */
class RepairRecordModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean>? = null

    class DataBean : Serializable {
        var id: String? = null
        var createTime: String? = null
        var propDesc: String? = null
        var propStatus: String? = null
    }
}
