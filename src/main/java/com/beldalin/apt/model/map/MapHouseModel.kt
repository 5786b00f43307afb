/*
 * Response holder for the map search: code, message and a list of DataBean items that starts
 * empty, never null.
 */
package com.beldalin.apt.model.map

/**
 * 地图找房
 */
class MapHouseModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()
}
