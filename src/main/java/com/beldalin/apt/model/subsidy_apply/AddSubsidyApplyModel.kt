/*
 * Collects the fields of one subsidy application in a single mutable object that implements
 * java.io.Serializable. Every scalar field starts as null, and every list starts empty, so callers
 * can append to a list without creating it first. Many values come in pairs: a readable text field
 * next to a matching ...Code field.
 */
package com.beldalin.apt.model.subsidy_apply

import com.beldalin.apt.model.move_into.RelationBean

import java.io.Serializable

/**
 * Java serialization writes every field, so writing this object throws NotSerializableException if
 * RelationBean or anything it holds is not Serializable.
 */
class AddSubsidyApplyModel:Serializable {
    /**
     * This list starts empty rather than null, so an application with no relations serializes as
     * an empty list.
     */
    var relations = ArrayList<RelationBean>()
    /**
     * 企业名称
     */
    var enterpriseName: String? = null
    /**
     * 企业统一社会信用代码
     */
    var enterpriseCode: String? = null
    /**
     * 联系人姓名
     */
    var enterpriseContacts: String? = null
    /**
     * 联系人手机号码
     */
    var enterpriseContactsPhone: String? = null
    /**
     * 联系人职务
     */
    var enterpriseContactsPosition: String? = null
    /**
     * 单位账号
     */
    var enterpriseAccNo: String? = null
    /**
     * 开户行
     */
    var enterpriseAccBank: String? = null
    /**
     * 开户行联行号
     */
    var enterpriseAccBankCode: String? = null
    /**
     * 开户户名
     */
    var enterpriseAccName: String? = null
    /**
     * 单位社保号
     */
    var enterpriseSocialInsuranceNo: String? = null
    /**
     * 业务单id
     */
    var businessId: String? = null
    /**
     * 办公地址Id
     */
    var enterpriseAreaId: String? = null
    /**
     * 办公地址名称
     */
    var enterpriseAreaName: String? = null
    /**
     * 就业状态
     */
    var employmentStatus: String? = null
    /**
     * Unlike the other ...Code fields, this one is a nullable Boolean, so null, true and false are
     * its only states and it cannot hold a string code.
     */
    var employmentStatusCode: Boolean? = null
    /**
     * 婚姻状况
     */
    var maritalStatus: String? = null
    /**
     * This holds the code that goes with the maritalStatus text.
     */
    var maritalStatusCode: String? = null
    /**
     * 房东姓名
     */
    var landlordName: String? = null
    /**
     * 房东身份证号码
     */
    var landlordCertificateId: String? = null
    /**
     * 房东电话
     */
    var landlordTelephone: String? = null
    /**
     * 房屋所在地id
     */
    var liveAreaId: String? = null
    /**
     * This holds the name that goes with liveAreaId, in the same way that enterpriseAreaName goes
     * with enterpriseAreaId.
     */
    var liveAreaName: String? = null
    /**
     * 房屋所在地地址
     */
    var liveAdress: String? = null
    /**
     * 租宅开始时间
     */
    var rentStartTime: String? = null
    /**
     * 租宅结束时间
     */
    var rentEndTime: String? = null
    /**
     * 租房合同地址
     */
    var rentContractUrl: String? = null
    /**
     * 劳动合同地址
     */
    var laborContractUrl: String? = null
    /**
     * 到达公司的时间
     */
    var arriveSTime: String? = null
    /**
     * 入职时间
     */
    var inductionTime: String? = null

    /**
     * 毕业证书地址
     */
    var degreeCertUrls = ArrayList<String>()

    /**
     * 房租发票地址
     */
    var rentPayUrls = ArrayList<String>()

    /**
     * Like degreeCertUrls and rentPayUrls, this list starts empty.
     */
    var otherUrls = ArrayList<String>()

    /**
     * 学历证书地址
     */
    var academicCertUrl: String? = null

    /**
     * From here on, several fields come as text/code pairs, such as gender and genderCode or
     * degree and degreeCode.
     */
    var enterpriseAddress: String? = null
    var politicalOutlookCode: String? = null
    var enterpriseType: String? = null
    var name: String? = null
    var genderCode: String? = null
    var enterpriseTypeCode: String? = null
    var birthday: String? = null
    var certId: String? = null
    var certType: String? = null
    var certTypeCode: String? = null
    var degree: String? = null
    var degreeCode: String? = null
    var collageName: String? = null
    var major: String? = null
    var education: String? = null
    var educationCode: String? = null
    var talentCategory: String? = null
    var talentCategoryCode: String? = null
    var gender: String? = null
    var politicalOutlook: String? = null
    var telephone: String? = null
    var taicangFlag: String? = null
    var taicangFlagCode: String? = null
    var source: String? = null
    var socialInsuranceNo: String? = null

    /**
     * The class has no primary constructor, so this no-argument constructor creates an object with
     * every field at its default.
     */
    constructor()
}
