/*
 * Response envelope whose nullable data describes a rented unit: project, address, building, unit
 * and apartment numbers, area, price, lease dates, certificate type and id, and wtStatus.
 */
package com.beldalin.apt.model.accumulate

/**
 * 公积金租房: 租住房源信息
 */
class AccumulationFundModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var projectName: String? = null
        var address: String? = null
        var buildingNo: String? = null
        var unitNo: String? = null
        var aptNo: String? = null
        var space: String? = null
        var price: String? = null
        var rentStartDate: String? = null
        var rentEndDate: String? = null
        var certificateType: String? = null
        var certificateId: String? = null
        var wtStatus: String? = null
    }
}
