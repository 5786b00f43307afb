/*
 * Response holder whose single DataBean describes a rented unit: project id and name, address,
 * apartment, space, price and rent dates.
 */
package com.beldalin.apt.model.rent_change

import java.io.Serializable

/**
 * 换租: 租住房源与换租申请
 */
class RentChangeModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    /**
     * Only this nested class is Serializable; the outer RentChangeModel is not.
     */
    class DataBean : Serializable {
        var id: String? = null
        var projectId: String? = null
        var projectName: String? = null
        var address: String? = null
        var aptNo: String? = null
        var space: String? = null
        var price: String? = null
        var rentStartDate: String? = null
        var rentEndDate: String? = null
        var reletApply: String? = null
    }
}
