/*
 * Serializable item holding a meanName and meanIcon, both nullable strings.
 */
package com.beldalin.apt.model.brand

import java.io.Serializable

class LayoutMeanListBean : Serializable {
    var meanName: String? = null
    var meanIcon: String? = null
}
