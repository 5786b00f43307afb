/*
 * Response holder with a non-null list of DataBean rows that starts empty; each row holds month,
 * amount, status, description and subsidy type strings.
 */
package com.beldalin.apt.model.subsidy_collar

/**
 * 补贴申领记录
 */
class SubsidyCollarRecordModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean {
        var month: String? = null
        var amount: String? = null
        var status: String? = null
        var desc: String? = null
        var subsidyType: String? = null
    }
}
