/*
 * Serializable brand project record: identity, price and address, coordinates kept as strings,
 * several flag strings, a VR link, and tag, layout and banner lists.
 */
package com.beldalin.apt.model.brand

import com.beldalin.apt.model.home.house_list.TagListBean
import java.io.Serializable

class DataBean : Serializable {
    var id: String? = null
    var projectName: String? = null
    var number: String? = null
    var price: String? = null
    var aptType: String? = null
    var address: String? = null
    var projectIntroduce: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var favourite: String? = null
    var appointmentFlag: String? = null
    var userAppFlag: String? = null
    var appointment: String? = null
    var previewBanner: String? = null
    var vrUrl: String? = null
    /**
     * These lists are nullable yet start empty, so a null appears only if something assigns it.
     */
    var tagList: ArrayList<TagListBean>? = ArrayList()
    var layoutList: ArrayList<LayoutListBean>? = ArrayList()
    var bannerList: ArrayList<BannerListBean>? = ArrayList()
}
