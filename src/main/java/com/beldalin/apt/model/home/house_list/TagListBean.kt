/*
 * Serializable tag holding a single nullable tagName.
 */
package com.beldalin.apt.model.home.house_list

import java.io.Serializable

class TagListBean : Serializable {
    var tagName: String? = null
}
