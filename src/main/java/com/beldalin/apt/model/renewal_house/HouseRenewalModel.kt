/*
 * Response holder whose data is one DataBean of project, apartment, rent and take-period fields.
 * Dates and amounts stay unparsed nullable strings.
 */
package com.beldalin.apt.model.renewal_house

/**
 * 续租: 租住房源与续租申请
 */
class HouseRenewalModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var id: String? = null
        var projectName: String? = null
        var address: String? = null
        var aptNo: String? = null
        var space: String? = null
        var price: String? = null
        var amount: String? = null
        var rentStartDate: String? = null
        var rentEndDate: String? = null
        var takeStartDate: String? = null
        var takeEndDate: String? = null
        var url: String? = null
        /**
         * Kept as a raw string; no value range is enforced here.
         */
        var reletApply: String? = null
    }
}
