/*
 * Consultation list response. data, each entry's imgList and answerContent start non-null, which
 * leaves title, content and time nullable.
 */
package com.beldalin.apt.model.consult

/**
 * 我的咨询列表
 */
class MyConsultListMode {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean {
        var questionTitle: String? = null
        var questionContent: String? = null
        var answerContent: String = ""
        var createTime: String? = null
        var imgList: ArrayList<ImgListBean> = ArrayList()

        class ImgListBean {
            var previewUrl: String? = null
        }
    }
}
