/*
 * Serializable response with a code, a message and a list of application rows, each holding ids,
 * names, a date, and a status and subsidy type given both as text and as a code.
 */
package com.beldalin.apt.model.my_apply

import java.io.Serializable

/**
 * Description ：我的迁入申请列表model
 */
class MyMoveIntoApplyListModel : Serializable {

    var code: String? = null
    var message: String? = null
    /**
     * Starts as an empty list rather than null, so reading it needs no null check unless something
     * assigns null.
     */
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {
        var applyDate: String? = null
        var applyId: String? = null
        var layoutName: String? = null
        var projName: String? = null
        var status: String? = null
        var statusCode: String? = null
        var subsidyType: String? = null
        var subsidyTypeCode: String? = null
    }
}
