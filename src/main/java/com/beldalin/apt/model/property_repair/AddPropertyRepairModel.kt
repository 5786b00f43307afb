/*
 * Holds a description, a hoped-for time and a nullable image list with no default.
 */
package com.beldalin.apt.model.property_repair

/**
 * Description ：添加报修单
 */
class AddPropertyRepairModel {
    var propDesc: String? = null
    var hopeTime: String? = null
    var imageList: MutableList<ImageListBean>? = null
}
