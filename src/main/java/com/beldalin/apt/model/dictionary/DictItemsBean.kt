/*
 * One dictionary entry whose text form is its name, printing "null" when unset.
 */
package com.beldalin.apt.model.dictionary

import java.io.Serializable

class DictItemsBean : Serializable {

    override fun toString(): String {
        return dictName.toString()
    }

    var id: String? = null
    var dictKey: String? = null
    var dictValue: String? = null
    var dictName: String? = null
}
