/*
 * Community query response whose data list starts empty rather than null; each item's toString
 * returns projName, or the text "null" when projName is unset.
 */
package com.beldalin.apt.model.move_into

import java.io.Serializable

class QueryCommunityModel : Serializable {
    var code: String? = null
    var message: String? = null
    var data: List<DataBean> = ArrayList()

    class DataBean : Serializable {
        var projId: String? = null
        var projName: String? = null
        var personnelFlag: String? = null

        override fun toString(): String {
            return projName.toString()
        }
    }
}
