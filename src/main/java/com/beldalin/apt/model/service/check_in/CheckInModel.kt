/*
 * Response holder whose data points to this package's DataBean.
 */
package com.beldalin.apt.model.service.check_in

/**
 * 入住办理: 待入住房源
 */
class CheckInModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null
}
