/*
 * Notice response; data and dataList start non-null, and entries use the shared message record
 * type.
 */
package com.beldalin.apt.model.home.announce_notice

/**
 * 公告公示
 */
class AnnounceNoticeModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var dataList: ArrayList<DataListBean> = ArrayList()
    }
}
