/*
 * Serializable form holder for an accumulation fund request: token and password, bank account and
 * card details, phone, and the depositor's marriage and spouse fields, all as nullable strings.
 */
package com.beldalin.apt.model.accumulate

import java.io.Serializable

class AccumulationFoundBean : Serializable {
    var token: String? = null
    var password: String? = null

    // 银行开户信息
    var bankType: String? = null
    var bankNo: String? = null

    var bankCardName: String? = null
    var imageid: String? = null

    // 认证银行卡、手机号
    var bankCardData: String? = null
    var phone: String? = null

    // 缴存人婚姻状况信息
    var marriageStatus: String? = null
    var spouseCertId: String? = null
    var spouseCertType: String? = null
    var spouseIsWt: String? = null

    // 配偶信息
    var marriageData: String? = null
    var spouseName: String? = null
}
