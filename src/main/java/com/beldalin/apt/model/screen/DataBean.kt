/*
 * Serializable group pairing a type string with its list of TypeListBean options.
 */
package com.beldalin.apt.model.screen

import java.io.Serializable

/**
 * ClassName: DataBean
 */
class DataBean : Serializable {
    var type: String? = null
    var typeList: ArrayList<TypeListBean> = ArrayList()
}
