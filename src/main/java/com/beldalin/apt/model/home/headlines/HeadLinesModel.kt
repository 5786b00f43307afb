/*
 * Headlines response; data and its list are nullable, and entries use the shared message type.
 */
package com.beldalin.apt.model.home.headlines

/**
 * 首页头条
 */
class HeadLinesModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var dataList: ArrayList<DataListBean>? = null
    }
}
