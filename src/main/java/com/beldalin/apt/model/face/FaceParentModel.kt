/*
 * Recognition response whose data starts as an empty list of entries with type, name, idn and
 * validperiod.
 */
package com.beldalin.apt.model.face

/**
 * 身份证识别结果
 */
class FaceParentModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean {
        var type: String? = null
        var name: String? = null
        var idn: String? = null
        var validperiod: String? = null
    }
}
