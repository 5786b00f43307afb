/*
 * Serializable goods entry: a check value plus name, count and value, all nullable strings.
 */
package com.beldalin.apt.model.service.check_in

import java.io.Serializable

class GoodsListBean : Serializable{

    var check: String? = null
    var goodsName: String? = null
    var goodsNum: String? = null
    var goodsValue: String? = null
}
