/*
 * Response envelope for a project detail; data is null by default.
 */
package com.beldalin.apt.model.brand

/**
 * 项目详情
 */
class ApartmentModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null
}
