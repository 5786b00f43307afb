/*
 * Item held by CheckInModel.data: project, address, room, dates and rent status, all nullable
 * strings.
 */
package com.beldalin.apt.model.service.check_in

class DataBean {
    var id: String? = null
    var projectName: String? = null
    var address: String? = null
    var roomNumber: String? = null
    var rentDate: String? = null
    var lastDate: String? = null
    var rentStatus: String? = null
}
