package com.beldalin.apt.uitls.map_utils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.search.route.WalkingRouteLine

/**
 * Draws one walking route on the map as a line through its points.
 */
class WalkingRouteOverlay(private val baiduMap: BaiduMap?) {
    private var routeLine: WalkingRouteLine? = null
    private var overlay: Overlay? = null

    fun setData(line: WalkingRouteLine) {
        routeLine = line
    }

    fun addToMap() {
        overlay = baiduMap!!.addOverlay(PolylineOptions().points(routeLine!!.points))
    }

    fun removeFromMap() {
        overlay?.remove()
        overlay = null
    }
}
