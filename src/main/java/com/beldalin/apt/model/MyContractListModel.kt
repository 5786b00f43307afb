/*
 * Contract list response whose records carry a document url, sign date, project, house, times and
 * status.
 */
package com.beldalin.apt.model

import java.io.Serializable

class MyContractListModel {
    var code: String? = null
    var message: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {
        var url: String? = null
        var signDate: String? = null
        var projectName: String? = null
        var houseNumber: String? = null
        var times: String? = null
        var contractStatus: String? = null
    }
}
