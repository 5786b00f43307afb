/*
 * One damage line: a description, an image url and an amount, all nullable strings.
 */
package com.beldalin.apt.model.exit_rent

/**
 * 验房: 设施损坏
 */
class FacilitiesTableListBean {
    var desc: String? = null
    var url: String? = null
    var amount: String? = null
}
