/*
 * Serializable appointment record with project, address, date, time and status. layoutIds is a
 * single string, while layoutNames is a list.
 */
package com.beldalin.apt.model.appointment

import java.io.Serializable

class DataListBean : Serializable {
    var id: String? = null
    var projectId: String? = null
    var projectName: String? = null
    var address: String? = null
    var appointmentDate: String? = null
    var appointmentTime: String? = null
    var status: String? = null
    var layoutIds: String? = null
    var layoutNames: ArrayList<String>? = null
}
