/*
 * Serializable traffic entry: a name, a tag and a nullable map zoom level.
 */
package com.beldalin.apt.model

import java.io.Serializable

class TrafficModel : Serializable {
    var name: String? = null
    var nameTag: String? = null
    var mapZoom: Float? = null
}
