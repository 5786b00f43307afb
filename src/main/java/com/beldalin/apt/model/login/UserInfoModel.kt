/*
 * User profile response whose nullable data holds identity, certificate, status and contact
 * strings. enterpriseVO starts non-null, so reading enterpriseName needs no null check on the
 * holder, though the name itself may be null.
 */
package com.beldalin.apt.model.login

/**
 * 用户信息
 */
class UserInfoModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var name: String? = null
        var certificateType: String? = null
        var certificateId: String? = null
        var status: String? = null
        var faceStatus: String? = null
        var nickName: String? = null
        var iconUrl: String? = null
        var gender: String? = null
        var birthday: String? = null
        var telephone: String? = null
        var enterpriseVO: EnterpriseVOBean = EnterpriseVOBean()

        class EnterpriseVOBean {
            var enterpriseName: String? = null
        }
    }
}
