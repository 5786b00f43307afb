/*
 * Wraps a Baidu LocationClient in a lazily created singleton that passes each location fix to one
 * assignable callBack. The constructor builds and registers a client straight away. start() runs
 * the client only when the IS_AGREE preference is non-empty, and rebuilds the client if stop() has
 * released it. Each fix received is handed to callBack and the client is then stopped, so another
 * start() call is needed for further fixes.
 */
package com.beldalin.apt.uitls

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.beldalin.apt.base.BaseApp
import com.beldalin.apt.uitls.rx_tools.StringTools

class LocationHelper private constructor() {

    companion object {
        private var helper: LocationHelper? = null

        /**
         * Creates the instance on the first call and returns the same one on every later call; the
         * return type is nullable, but the value is never null after the check.
         */
        fun getInstance(): LocationHelper? {
            if (helper == null) {
                helper = LocationHelper()
            }

            return helper
        }
    }
    private var locationClient: LocationClient? = null
    private val locationListener =
        MyBDLocationListener()
    var callBack: LocationCallBack? = null
    fun start() {
        // With an empty IS_AGREE value nothing happens: the client is neither created nor started.
        val isAgree = PreferenceUtils.getIsAgree(BaseApp.context)
        if (StringTools.isEmpty(isAgree)) return
        if (locationClient == null) {
            locationClient = LocationClient(BaseApp.context, getLocOption())
            locationClient!!.registerLocationListener(locationListener)
        }
        if (locationClient != null) {
            locationClient!!.start()
        }
    }

    /**
     * After stop() the client is released. A later start() call on this instance builds it
     * again.
     */
    fun stop() {
        if (locationClient != null) {
            locationClient!!.unRegisterLocationListener(locationListener)
            locationClient!!.stop()
            locationClient = null
        }
    }

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so
        // locationListener, declared above, already exists when it is registered here.
        locationClient = LocationClient(BaseApp.context, getLocOption())
        locationClient!!.registerLocationListener(locationListener)
    }

    /**
     * An inner class, so it can read the outer instance's callBack and locationClient.
     */
    private inner class MyBDLocationListener :
        BDLocationListener {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            if (callBack != null) {
                callBack!!.callBack(bdLocation)
            }
            if (locationClient != null) {
                // Stopping after the first fix makes each start() a one-shot request; the client
                // stays registered, so a later start() reuses it.
                locationClient!!.stop()
            }
        }
    }

    interface LocationCallBack {
        fun callBack(bdLocation: BDLocation?)
    }

    private fun getLocOption(): LocationClientOption {
        val option = LocationClientOption()
        option.addrType = "all"
        option.locationMode =
            LocationClientOption.LocationMode.Hight_Accuracy // 可选，默认高精度，设置定位模式，高精度，低功耗，设备传感器
        option.setCoorType("gcj02") // 可选，默认gcj02，设置返回的定位结果坐标系
        option.isOpenGps = true // 可选，设置是否使用gps，高精度和仅用设备两种定位模式实用
        option.setLocationNotify(true) // 可选，设置是否当GPS有效时按照1S1帧的频率输出GPS结果
        return option
    }
}
