/*
 * Response envelope of code and message around a nullable status/result pair.
 */
package com.beldalin.apt.model

class ApplyProgressWaiting {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var status: String? = null
        var result: String? = null
    }
}
