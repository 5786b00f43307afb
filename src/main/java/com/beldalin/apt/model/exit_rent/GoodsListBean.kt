/*
 * One goods row with issued and returned counts and an amount, all as strings.
 */
package com.beldalin.apt.model.exit_rent

import java.io.Serializable

class GoodsListBean : Serializable {

    var goodsName: String? = null
    var goodsValue: String? = null
    var goodsNum: String? = null
    var returnNum: String? = null
    var amount: String? = null
}
