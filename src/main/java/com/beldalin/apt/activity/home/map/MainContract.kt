/*
 * Callback that receives the coordinates and zoom to use for loading map markers.
 */
package com.beldalin.apt.activity.home.map

interface MainContract {
    fun getMarkerDataSuccess(longitude: Double, latitude: Double, zoom: Float?)
}
