/*
 * Serializable image entry with full and preview URLs and ids, a flag, and a sequence that
 * defaults to 0.
 */
package com.beldalin.apt.model.property_repair

import java.io.Serializable

class ImageListBean : Serializable {
    var url: String? = null
    var previewUrl: String? = null
    var imgId: String? = null
    var previewImgId: String? = null
    var bannerFlag: String? = null
    var sequence: Int = 0
}
