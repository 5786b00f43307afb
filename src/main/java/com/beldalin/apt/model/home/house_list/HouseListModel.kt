/*
 * House list response; data and its entry list are both null by default.
 */
package com.beldalin.apt.model.home.house_list

/**
 * 房源列表
 */
class HouseListModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var dataList: ArrayList<DataListBean>? = null
    }
}
