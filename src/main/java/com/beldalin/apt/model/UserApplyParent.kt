/*
 * Serializable response with code and message, plus a nested DataBean carrying the apply id and
 * status.
 */
package com.beldalin.apt.model

import java.io.Serializable

class UserApplyParent : Serializable {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null
    class DataBean : Serializable {
        var applyId: String? = null
        var status: String? = null
    }
}
