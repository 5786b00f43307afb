/*
 * Serializable layout entry with name, space, price, syNumber, waitDayNumber and vrUrl.
 * layoutBannerList starts as an empty list, though its type still allows null.
 */
package com.beldalin.apt.model.brand

import com.beldalin.apt.model.property_repair.ImageListBean
import java.io.Serializable

class LayoutListBean : Serializable {
    var id: String? = null
    var name: String? = null
    var space: String? = null
    var price: String? = null
    var syNumber: String? = null
    var waitDayNumber: String? = null
    var vrUrl: String? = null
    var layoutBannerList: ArrayList<ImageListBean>? = ArrayList()
}
