/*
 * Serializable map entry for a project, with its coordinates kept as strings.
 */
package com.beldalin.apt.model.map

import com.baidu.mapapi.model.LatLng
import java.io.Serializable

class DataBean : Serializable {
    var areaId: String? = null
    var areaName: String? = null
    var projectId: String? = null
    var projectName: String? = null
    var aptNumer: String? = null
    var latitude: String? = null
    var longitude: String? = null
    // 由经纬度算出, 不随 Bundle 序列化
    @Transient
    var mLatLng: LatLng? = null
}
