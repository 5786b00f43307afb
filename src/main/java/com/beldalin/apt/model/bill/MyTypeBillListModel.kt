package com.beldalin.apt.model.bill

import java.io.Serializable

class MyTypeBillListModel : Serializable {
    var code: String? = null
    var message: String? = null
    /**
     * Defaults to empty, so callers can iterate without a null check.
     */
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {
        var billType: String? = null
        var billStatus: String? = null
        var aptName: String? = null
        var billAmount: String? = null
    }
}
