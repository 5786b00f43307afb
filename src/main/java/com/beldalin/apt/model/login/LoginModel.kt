/*
 * Holds an access token and a nested user record with phone and id, all nullable.
 */
package com.beldalin.apt.model.login

/**
 * 登录结果 (无 code/message 外层)
 */
class LoginModel {
    var access_token: String? = null
    var user_info: UserInfoBean? = null

    class UserInfoBean {
        var phone: String? = null
        var id: String? = null
    }
}
