/*
 * Holds one move-into application as a flat set of nullable strings, serializable as a whole. Most
 * choice values appear twice, as display text and as a matching Code field, and ids such as
 * projId, layoutId and areaId sit beside their names. Nothing in the class keeps either side of a
 * pair in step, so whoever sets one has to set the other.
 */
package com.beldalin.apt.model.move_into

import java.io.Serializable

class UserApplyMoveInto : Serializable {
    var enterpriseAddress: String? = null
    var layoutId: String? = null
    var creatorName: String? = null
    var enterpriseTypeCode: String? = null
    var gender: String? = null
    var projId: String? = null
    var layoutName: String? = null
    var education: String? = null
    var major: String? = null
    var enterpriseContactsPhone: String? = null
    var employmentStatusCode: String? = null
    var educationCode: String? = null
    var taicangFlagCode: String? = null
    var creator: String? = null
    var genderCode: String? = null
    var projName: String? = null
    var collageName: String? = null
    var enterpriseContacts: String? = null
    /**
     * Supporting documents are kept as URL strings: degree certificate, labour contract and
     * academic certificate here, with otherCertUrl further down.
     */
    var degreeCertUrl: String? = null
    var laborContractUrl: String? = null
    var academicCertUrl: String? = null
    var areaId: String? = null
    var areaName: String? = null
    var birthday: String? = null
    var degreeCode: String? = null
    var degree: String? = null
    var enterpriseCode: String? = null
    var taicangFlag: String? = null
    var maritalStatus: String? = null
    var enterpriseType: String? = null
    var certType: String? = null
    var certTypeCode: String? = null
    var enterpriseLegalName: String? = null
    var enterpriseName: String? = null
    var name: String? = null
    var enterpriseAreaId: String? = null
    var certId: String? = null
    var telephone: String? = null
    var otherCertUrl: String? = null
    var employmentStatus: String? = null
    var enterpriseAreaName: String? = null
    var maritalStatusCode: String? = null
    /**
     * Starts as an empty list rather than null, so callers can add relations without a null check.
     */
    var relations: ArrayList<RelationBean> = ArrayList()
}
