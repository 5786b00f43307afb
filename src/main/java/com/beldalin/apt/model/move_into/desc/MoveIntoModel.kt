/*
 * Application detail response. Its nullable data covers applicant identity and contact, education,
 * employment and enterprise details, the chosen area, project and layout, four certificate urls
 * and a list of relations. Every field is a nullable string except relations, which starts as an
 * empty list of name, certificate and relationship entries.
 */
package com.beldalin.apt.model.move_into.desc

/**
 * 公寓申请详情
 */
class MoveIntoModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var name: String? = null
        var gender: String? = null
        var birthday: String? = null
        var certType: String? = null
        var certId: String? = null
        var telephone: String? = null
        var maritalStatus: String? = null
        var education: String? = null
        var degree: String? = null
        var collageName: String? = null
        var major: String? = null
        var employmentStatus: String? = null
        var taicangFlag: String? = null
        var enterpriseName: String? = null
        var enterpriseCode: String? = null
        var enterpriseType: String? = null
        var enterpriseAddress: String? = null
        var enterpriseAreaName: String? = null
        var enterpriseContacts: String? = null
        var enterpriseContactsPhone: String? = null
        var enterpriseLegalName: String? = null
        var areaName: String? = null
        var projName: String? = null
        var layoutName: String? = null
        var degreeCertUrl: String? = null
        var academicCertUrl: String? = null
        var laborContractUrl: String? = null
        var otherCertUrl: String? = null
        var relations: ArrayList<RelationsBean> = ArrayList()

        /**
         * Has the same four fields as FamilyBean but is a separate type.
         */
        class RelationsBean {
            var name: String? = null
            var certType: String? = null
            var certId: String? = null
            var relationship: String? = null
        }
    }
}
