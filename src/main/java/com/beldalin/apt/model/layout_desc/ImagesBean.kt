package com.beldalin.apt.model.layout_desc

import com.beldalin.apt.model.property_repair.ImageListBean

/**
 * 户型图片: 与图片记录同一结构
 */
typealias ImagesBean = ImageListBean
