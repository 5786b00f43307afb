/*
 * Area list response; data starts empty and is typed as a read-only List.
 */
package com.beldalin.apt.model.move_into

class QueryAreaModel {
    var code: String? = null
    var message: String? = null
    var data: List<DataBean> = ArrayList()

    class DataBean {
        var id: String? = null
        var areaName: String? = null

        // 选择器上显示区域名
        override fun toString(): String {
            // A null areaName yields the text "null".
            return areaName.toString()
        }
    }
}
