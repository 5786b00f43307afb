package com.beldalin.apt.model.brand

import com.beldalin.apt.model.property_repair.ImageListBean

/**
 * 项目轮播图: 与图片记录同一结构
 */
typealias BannerListBean = ImageListBean
