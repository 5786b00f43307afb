/*
 * Serializable check-in details, made of an outer model wrapping one DataBean. DataBean keeps
 * every detail as a nullable string, including the dates, deposit, meter readings and price, so
 * callers must parse any numbers or dates themselves.
 */
package com.beldalin.apt.model.service.check_in

import java.io.Serializable

class CheckInDescModel : Serializable {

    /**
     * Starts as an empty DataBean, so its fields can be read or set without first creating one.
     */
    var data: DataBean = DataBean()

    class DataBean : Serializable {

        var projectName: String? = null
        var layoutName: String? = null
        var shareRoomNumber: String? = null
        var desc: String? = null
        var userName: String? = null
        var telPhone: String? = null
        var sex: String? = null
        var card: String? = null
        var cardNumber: String? = null
        var entUserName: String? = null
        var entTelPhone: String? = null
        var enterpriseName: String? = null
        var rentType: String? = null
        var contractCycle: String? = null
        var rentDate: String? = null
        var signingDate: String? = null
        var deposit: String? = null
        var payFeesCycle: String? = null
        var roomNumber: String? = null
        var waterMeter: String? = null
        var naturalGas: String? = null
        var ammeter: String? = null
        var price: String? = null
        // meansList, goodsList and expenseList are each one nullable string, not a collection.
        var meansList: String? = null
        var goodsList: String? = null
        var expenseList: String? = null
        var contractStartDate: String? = null
        var contractEndDate: String? = null
        var facilityImg: String? = null
        var recordExpenseDate: String? = null
    }
}
