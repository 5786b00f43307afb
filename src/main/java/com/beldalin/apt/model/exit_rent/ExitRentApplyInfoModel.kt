/*
 * Carries the response for one retreat-rent application: code and message beside a data payload
 * with tenant, room, contract and settlement fields. Every field is a nullable String, including
 * dates, amounts and the table fields, so callers parse and null-check before use.
 */
package com.beldalin.apt.model.exit_rent

import java.io.Serializable

class ExitRentApplyInfoModel : Serializable {

    var code: String? = null
    /**
     * Starts null rather than as an empty DataBean, so readers must null-check it before reading
     * any field.
     */
    var data: DataBean? = null
    var message: String? = null

    class DataBean : Serializable {

        var actualRetreatRentDate: String? = null
        var approvalRemarks: String? = null
        var aptno: String? = null
        var bankAccountInfo: String? = null
        /**
         * Kept as a raw String; callers parse any structure it carries.
         */
        var billsCostVO: String? = null
        var buildingNo: String? = null
        var card: String? = null
        var cardNumber: String? = null
        var contractDate: String? = null
        /**
         * This and the other TableList fields are strings, not lists.
         */
        var costTableList: String? = null
        var costTotalVO: String? = null
        var createTime: String? = null
        var desck: String? = null
        var effectDate: String? = null
        var enterpriseName: String? = null
        var estimateRetreatRentDate: String? = null
        var facilitiesDamageTableList: String? = null
        var floor: String? = null
        var goodsTableList: String? = null
        var isInput: String? = null
        var launchUserName: String? = null
        var layoutName: String? = null
        var lifePaymentTableList: String? = null
        var nextStatus: String? = null
        var price: String? = null
        var projectName: String? = null
        var rentDate: String? = null
        var rentId: String? = null
        var rentStatus: String? = null
        var rentType: String? = null
        var retreatRentApplyId: String? = null
        var retreatRentStatus: String? = null
        var retreatRentType: String? = null
        var roomNumber: String? = null
        var sex: String? = null
        var telephone: String? = null
        /**
         * These amount fields are strings; convert them before summing.
         */
        var tqtzAmount: String? = null
        var unit: String? = null
        var userId: String? = null
        var userName: String? = null
        var wgAmount: String? = null
        var yjAmount: String? = null
        var yqAmount: String? = null
        var ytAmount: String? = null
    }
}
