/*
 * Layout detail response whose data starts as an empty list.
 */
package com.beldalin.apt.model.layout_desc

/**
 * 户型详情
 */
class LayoutDescModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()
}
