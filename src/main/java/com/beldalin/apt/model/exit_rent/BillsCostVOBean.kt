/*
 * One bill cost line; amount and type are kept as strings.
 */
package com.beldalin.apt.model.exit_rent

import java.io.Serializable

class BillsCostVOBean : Serializable {

    var amount: String? = null
    var costName: String? = null
    var costExplain: String? = null
    var costType: String? = null
}
