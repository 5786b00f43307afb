/*
 * Groups dictionary entries under each dictKey inside a response envelope; lists start empty, so
 * unfilled responses yield no groups.
 */
package com.beldalin.apt.model.dictionary

import java.io.Serializable
import java.util.ArrayList

class DictionaryModel : Serializable {

    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {

        var dictKey: String? = null
        var dictItems: ArrayList<DictItemsBean> = ArrayList()
    }
}
