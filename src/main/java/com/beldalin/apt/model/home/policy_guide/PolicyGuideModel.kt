/*
 * Policy response; data and dataList start non-null, and entries use the shared message record.
 */
package com.beldalin.apt.model.home.policy_guide

/**
 * 政策指引
 */
class PolicyGuideModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var dataList: ArrayList<DataListBean> = ArrayList()
    }
}
