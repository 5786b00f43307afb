/*
 * Holds marker lists and on-screen coordinates, and reduces a map zoom to one of two levels.
 */
package com.beldalin.apt.activity.home.map

import com.baidu.mapapi.model.LatLng
import com.beldalin.apt.model.map.DataBean

class MapBeanTools {

    var  mZoom=1

    var mMakerList:ArrayList<DataBean> = ArrayList()
    var showMakerList:HashMap<String,DataBean> = HashMap()
    var mScreenLatLng:ArrayList<LatLng> = ArrayList()


    /**
     * Strictly above 14 gives 2. For example, 14.0 gives 1 and 14.5 gives 2.
     */
    fun zoomType(zoom:Float):Int{
          return if (zoom>14){
              2
          }else
              1
    }
}
