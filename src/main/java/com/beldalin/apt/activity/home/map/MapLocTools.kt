/*
 * Centres a Baidu map on a fixed default coordinate and forwards marker requests to a MainContract
 * callback.
 */
package com.beldalin.apt.activity.home.map

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng

class MapLocTools(mainContract: MainContract?) {
    private val mMainContract: MainContract? = mainContract
    //默认定位坐标
    var latLoc = LatLng(31.463778, 121.136909)
    var zoom = 0
    /**
     * Always uses latLoc, not a detected position.
     */
    fun startLocation(baiDuMap: BaiduMap) {

        //设置当前坐标
        initBaiMapLoc(baiDuMap, latLoc)


    }

    /**
     *初始化设置定位
     */
    private fun initBaiMapLoc(baiDuMap: BaiduMap, latLng: LatLng) {
        //设置当前的位置
        baiDuMap.setMyLocationData(
            MyLocationData.Builder().latitude(latLng.latitude).longitude(latLng.longitude).build()
        )
        //以该坐标为中心设置缩放级别并动画移动地图
        val builder = MapStatus.Builder()
        // 12.5 is not above 14, so MapBeanTools.zoomType would rate this starting zoom as level 1.
        builder.target(latLng).zoom(12.5f)

        baiDuMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(builder.build())
        )


    }

    fun getMarkerData(longitude: Double, latitude: Double, zoom: Float) {
          // Requires a non-null contract and passes the values through unchanged.
          mMainContract!!.getMarkerDataSuccess(longitude,latitude,zoom)
    }


}
