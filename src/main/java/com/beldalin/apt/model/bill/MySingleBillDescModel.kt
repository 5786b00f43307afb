/*
 * Bill detail response whose data and payDetailData start non-null, holding an amount, a section
 * and title/amount rows.
 */
package com.beldalin.apt.model.bill

/**
 * 单笔账单详情
 */
class MySingleBillDescModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var billAmount: String? = null
        var section: String? = null
        var payDetailData: ArrayList<PayDetailDataBean> = ArrayList()

        class PayDetailDataBean {
            var title: String? = null
            var amount: String? = null
        }
    }
}
