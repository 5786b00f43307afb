/*
 * Response envelope whose nullable data gives an address, a project name and a house number.
 */
package com.beldalin.apt.model

class MoveIntoInfoModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var address: String? = null
        var projectName: String? = null
        var houseNumber: String? = null
    }
}
