/*
 * Banner response; both data and its imageList of shared image records are null by default.
 */
package com.beldalin.apt.model.home

import com.beldalin.apt.model.property_repair.ImageListBean

/**
 * 首页轮播图
 */
class HomeBannerModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var imageList: ArrayList<ImageListBean>? = null
    }
}
