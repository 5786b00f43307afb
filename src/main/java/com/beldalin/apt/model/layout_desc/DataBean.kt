/*
 * Describes one layout as a title and space text plus two lists, layout meanings and images, both
 * starting empty rather than null.
 */
package com.beldalin.apt.model.layout_desc

import com.beldalin.apt.model.brand.LayoutMeanListBean
import java.io.Serializable

class DataBean : Serializable {
    var title: String? = null
    var space: String? = null
    var layoutMeanList: ArrayList<LayoutMeanListBean>? = ArrayList()
    var images: ArrayList<ImagesBean>? = ArrayList()
}
