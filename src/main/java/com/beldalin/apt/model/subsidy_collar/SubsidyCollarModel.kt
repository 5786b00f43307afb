/*
 * Response holder whose data list starts empty and holds serializable DataBean entries with dates,
 * a claim type, an account, a bank code and a wallet number.
 */
package com.beldalin.apt.model.subsidy_collar

import java.io.Serializable

/**
 * 补贴申领列表
 */
class SubsidyCollarModel {
    var code: String? = null
    var message: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean : Serializable {
        var id: String? = null
        var type: String? = null
        var status: String? = null
        var applyDate: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var name: String? = null
        var claimType: String? = null
        var accNo: String? = null
        var bankCode: String? = null
        var digitalWalletNo: String? = null
        // Nullable, unlike the outer data list; each entry carries only a claimType string.
        var supportClaimTypeList: ArrayList<SupportClaimTypeListBean>? = null

        class SupportClaimTypeListBean : Serializable {
            var claimType: String? = null
        }
    }
}
