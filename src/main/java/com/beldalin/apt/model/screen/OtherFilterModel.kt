/*
 * Response holder whose data list is nullable and starts as null.
 */
package com.beldalin.apt.model.screen

/**
 * 筛选条件
 */
class OtherFilterModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean>? = null
}
