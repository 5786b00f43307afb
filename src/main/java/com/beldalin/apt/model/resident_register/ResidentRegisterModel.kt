/*
 * Response holder with a non-null list of serializable DataBean entries that starts empty.
 */
package com.beldalin.apt.model.resident_register

import java.io.Serializable

class ResidentRegisterModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {
        // Defaults to an empty string instead of null, unlike the other fields.
        var id: String = ""
        var followName: String? = null
        var certificateType: String? = null
        var certificateId: String? = null
        var relationship: String? = null
    }
}
