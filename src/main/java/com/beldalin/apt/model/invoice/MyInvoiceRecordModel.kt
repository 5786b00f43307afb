/*
 * Invoice-record response: a code, a message and a nullable list of the nested DataBean, each
 * holding one invoice's date, type, format, amount and status as strings.
 */
package com.beldalin.apt.model.invoice

import java.io.Serializable

class MyInvoiceRecordModel : Serializable {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean>? = null

    class DataBean : Serializable {
        var invoiceDate: String? = null
        var billType: String? = null
        var invoiceFormat: String? = null
        var amount: String? = null
        var invoiceStatus: String? = null
    }
}
