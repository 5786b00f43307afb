/*
 * Models a paged response: a code and message envelope wraps page counters and a list of question
 * entries.
 */
package com.beldalin.apt.model.consult

import java.io.Serializable
import java.util.ArrayList

class MyCommonProModel : Serializable {

    var code: String? = null
    /**
     * Starts as an empty DataBean, so callers can read data without a null check.
     */
    var data: DataBean = DataBean()
    var message: String? = null

    class DataBean : Serializable {

        var currentPage: String? = null
        var currentSize: String? = null
        var totalCount: String? = null
        var totalPage: String? = null
        var dataList: ArrayList<DataListBean> = ArrayList()

        class DataListBean : Serializable {

            var answerContent: String? = null
            var questionTitle: String? = null
            var contentList: ArrayList<String> = ArrayList()

        }
    }
}
