/*
 * Plain mutable holders with no logic of their own: an outer object carries a code, a message and
 * a data payload, and that payload nests one rule-check record, one rule-type record and a list of
 * relation records. Every class implements Serializable, so the whole tree can be written and read
 * back with Java serialization. Callers fill or read the properties directly, in any order.
 */
package com.beldalin.apt.model.subsidy_apply

import java.io.Serializable

/**
 * With no serialVersionUID declared, the serialization runtime derives one from the class shape,
 * so adding or removing properties here makes earlier serialized copies unreadable.
 */
class SubsidyApply : Serializable {
    var code: String? = null
    var message: String? = null
    /**
     * Stays null until assigned, so readers of code, message and data must handle the null case.
     */
    var data: DataBean? = null

    /**
     * A Kotlin nested class holds no reference to the outer instance, so a DataBean can be created
     * and serialized on its own.
     */
    class DataBean : Serializable {
        var subsidyType: String? = null
        var subsidyTypeCode: String? = null
        var telephone: String? = null
        var gender: String? = null
        var genderCode: String? = null
        var educationCode: String? = null
        var socialInsuranceNo: String? = null
        var name: String? = null
        var certType: String? = null
        var politicalOutlook: String? = null
        var certId: String? = null
        var enterpriseContactsPosition: String? = null
        var enterpriseContactsPhone: String? = null
        var enterpriseContacts: String? = null
        var enterpriseTypeCode: String? = null
        var employmentStatus: String? = null
        var enterpriseSocialInsuranceNo: String? = null
        var enterpriseCode: String? = null
        var enterpriseAddress: String? = null
        var degree: String? = null
        var inductionTime: String? = null
        var maritalStatus: String? = null
        var birthday: String? = null
        var arriveSTime: String? = null
        var talentCategory: String? = null
        var enterpriseName: String? = null
        var enterpriseAccName: String? = null
        var certTypeCode: String? = null
        var politicalOutlookCode: String? = null
        var degreeCode: String? = null
        var employmentStatusCode: String? = null
        var taicangFlagCode: String? = null
        var taicangFlag: String? = null
        var maritalStatusCode: String? = null
        var enterpriseAreaName: String? = null
        /**
         * List properties are non-null and start as empty ArrayList instances, so Kotlin callers
         * can iterate them without a null check. ArrayList itself is Serializable.
         */
        var degreeCertUrls: ArrayList<String> = ArrayList()
        var collageName: String? = null
        var liveAreaName: String? = null
        var landlordName: String? = null
        var enterpriseAccBank: String? = null
        var enterpriseAreaId: String? = null
        var major: String? = null
        var liveAdress: String? = null
        var rentStartTime: String? = null
        var rentEndTime: String? = null
        var landlordTelephone: String? = null
        var landlordCertificateId: String? = null
        var enterpriseAccNo: String? = null
        var enterpriseType: String? = null
        var rentPayUrls : ArrayList<String> = ArrayList()
        var certificateUrls: ArrayList<String> = ArrayList()
        var enterpriseAccBankCode: String? = null
        var rentContractUrl: String? = null
        var laborContractUrl: String? = null
        var otherUrls: ArrayList<String> = ArrayList()
        var academicCertUrl: String? = null
        var education: String? = null
        /**
         * Serializing a DataBean also writes these nested objects, which is why their classes
         * implement Serializable. Without that, writing throws NotSerializableException.
         */
        var checkRuleBaseReq: CheckRuleBaseReqBean? = null
        var ruleTypeMap: RuleTypeMapBean? = null
        var baseUrl: String? = null
        /**
         * Each RelationsBean element is serialized with the list, so RelationsBean must stay
         * Serializable too.
         */
        var relations: ArrayList<RelationsBean> = ArrayList()

        class CheckRuleBaseReqBean : Serializable  {
            var userId: String? = null
            var certificateId: String? = null
            var employmentStatus: String? = null
            var userName: String? = null
            var educationCode: String? = null
            var areaId: String? = null
            // The only non-String property in these records; it starts as false rather than null.
            var tcSocialInsuranceUrlFlag = false
            var censusRegister: String? = null
            var templateCode: String? = null
        }

        class RuleTypeMapBean : Serializable  {
            var socialInsuranceMonth: String? = null
            var specialPremise: String? = null
            var censusRegister: String? = null
            var selfHouseProperty: String? = null
            var employmentStatus: String? = null
            var familyHouseProperty: String? = null
            var education: String? = null
        }

        class RelationsBean : Serializable  {
            var relationship: String? = null
            var certId: String? = null
            var certType: String? = null
            var name: String? = null
        }
    }
}
