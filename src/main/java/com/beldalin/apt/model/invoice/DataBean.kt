/*
 * Pairs a bill type with its bill lists; billsList may stay null.
 */
package com.beldalin.apt.model.invoice

import java.io.Serializable

class DataBean : Serializable {
    var billType: String? = null
    var billsList: ArrayList<BillsListBean>? = null
}
