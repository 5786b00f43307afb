/*
 * Response envelope for invoiceable bills; data is null by default.
 */
package com.beldalin.apt.model.invoice

/**
 * 可开票账单
 */
class MyInvoiceModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null
}
