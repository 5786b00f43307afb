/*
 * Consultation home response; data, its dataList and each entry's imgList start non-null. Unlike
 * the list response, answerContent here is nullable, and each entry carries an id.
 */
package com.beldalin.apt.model.consult

/**
 * 咨询首页: 我的咨询
 */
class MyConsultModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var dataList: ArrayList<DataListBean> = ArrayList()

        class DataListBean {
            var id: String? = null
            var questionTitle: String? = null
            var questionContent: String? = null
            var answerContent: String? = null
            var createTime: String? = null
            var imgList: ArrayList<ImgListBean> = ArrayList()

            class ImgListBean {
                var previewUrl: String? = null
            }
        }
    }
}
