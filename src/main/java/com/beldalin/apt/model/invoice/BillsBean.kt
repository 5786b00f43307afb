/*
 * Serializable invoiceable bill: id, name, customer, amount and pay time, all strings.
 */
package com.beldalin.apt.model.invoice

import java.io.Serializable

class BillsBean : Serializable {
    var id: String? = null
    var billName: String? = null
    var customerName: String? = null
    var amount: String? = null
    var payTime: String? = null
}
