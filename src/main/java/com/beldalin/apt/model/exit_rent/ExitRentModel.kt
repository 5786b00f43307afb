/*
 * Move-out response whose nullable data describes the rented unit: id and retId, project, address,
 * room, space, price, contract and effect dates, and retreatRentStatus.
 */
package com.beldalin.apt.model.exit_rent

/**
 * 退租: 租住房源信息
 */
class ExitRentModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var id: String? = null
        var retId: String? = null
        var projectName: String? = null
        var address: String? = null
        var roomNumber: String? = null
        var space: String? = null
        var price: String? = null
        var contractDate: String? = null
        var effectDate: String? = null
        var retreatRentStatus: String? = null
    }
}
