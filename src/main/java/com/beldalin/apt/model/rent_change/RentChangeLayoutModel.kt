/*
 * Serializable response with a code, a message and a nullable list of layouts.
 */
package com.beldalin.apt.model.rent_change

import java.io.Serializable

class RentChangeLayoutModel:Serializable {

    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean>? = null

    class DataBean: Serializable {

        var layoutId: String? = null
        var layoutName: String? = null

        /**
         * Returns the layout name, or the text "null" when it is unset, so a list of layouts shows
         * by name.
         */
        override fun toString(): String {
            return layoutName.toString()
        }
    }
}
