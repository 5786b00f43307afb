/*
 * One named cost with intoIndication and leaveIndication readings and an amount, all strings.
 */
package com.beldalin.apt.model.exit_rent

import java.io.Serializable

class LifePaymentListBean : Serializable {

    var costName: String? = null
    var intoIndication: String? = null
    var leaveIndication: String? = null
    var amount: String? = null
}
