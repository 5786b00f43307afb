/*
 * Question request body with a title, content, phone and a nullable list of url/preview-url image
 * pairs.
 */
package com.beldalin.apt.model

/**
 * 我要咨询: 提交的问题
 */
class SaveMyAppQuestion {
    var title: String? = null
    var content: String? = null
    var telephone: String? = null
    var imageList: ArrayList<ImageListDTO>? = null

    class ImageListDTO {
        var url: String? = null
        var previewUrl: String? = null
    }
}
