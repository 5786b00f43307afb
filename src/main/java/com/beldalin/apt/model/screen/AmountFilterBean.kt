/*
 * Serializable price range whose minimum and maximum are nullable strings.
 */
package com.beldalin.apt.model.screen

import java.io.Serializable

/**
 * ClassName: AmountFilterBean
 */
class AmountFilterBean : Serializable {
    var minPrice: String? = null
    var maxPrice: String? = null
}
