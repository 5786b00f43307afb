/*
 * Layout query response whose data list starts empty rather than null; each item's toString gives
 * layoutName, or the text "null" when unset.
 */
package com.beldalin.apt.model.move_into

import java.io.Serializable

class QueryLayoutModel : Serializable {
    var code: String? = null
    var message: String? = null
    var data: List<DataBean> = ArrayList()

    class DataBean : Serializable {
        var layoutId: String? = null
        var layoutName: String? = null

        override fun toString(): String {
            return layoutName.toString()
        }
    }
}
