/*
 * Icon entry pairing a type and name with a drawable resource id.
 */
package com.beldalin.apt.model

/**
 * 服务页图标
 */
class ServiceIconModel {
    var type: String? = null
    var drawableId: Int? = null
    var name: String? = null
}
