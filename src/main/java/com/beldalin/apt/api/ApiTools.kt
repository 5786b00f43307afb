/*
 * Builds and sends the app's HTTP calls to its backend through the OkGo client, with one
 * static-style method per endpoint. Almost every method follows one path: take a Context, optional
 * JSON or query values and a caller-owned callback, attach the bearer header from getHeaders, send
 * a GET or POST to a URL constant from ConstantTools, and hand back the same callback. The two
 * login calls instead use getLoginHeaders with a fixed Basic credential and send form fields both
 * in the body and spliced into the URL. Requests run asynchronously, so results arrive only
 * through the callback. Most requests are tagged with the Context so they can be cancelled by that
 * tag as a group.
 */
package com.beldalin.apt.api

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import java.io.File
import java.util.ArrayList
import okhttp3.FormBody

/**
 * 接口请求工具类
 */
class ApiTools {
    /**
     * Everything sits in the companion object, so callers use ApiTools.sendSMS(...) and similar
     * without an instance. There is no shared mutable state between calls, so methods can be
     * called in any order and from any caller; the only state read is the stored token, through
     * PreferenceUtils.
     */
    companion object {

        /***
         * 构建请求头
         */
        fun getHeaders(mContext: Context?): HttpHeaders {
            // Called by nearly every request method below, so a change here changes the auth
            // header for all of them except the two login calls.
            val headers = HttpHeaders()
            // mContext must be non-null, because the !! throws NullPointerException before any
            // header is built. The token is read twice: once for the emptiness check and once for
            // the value. When a token "abc" is stored the header is "Bearer abc"; when none is
            // stored it is "Bearer " with a trailing space and nothing after it, and the request
            // is still sent.
            headers.put("Authorization", "Bearer " + if (!StringTools.isEmpty(PreferenceUtils.getTokenId(mContext!!))) PreferenceUtils.getTokenId(mContext) else "")
            return headers
        }

        /**
         * 获取登录请求头
         * @param logType  "1"-密码登陆,"2"-短信登陆
         * @return HttpHeaders
         */
        private fun getLoginHeaders(mContext: Context?, logType: String): HttpHeaders? {
            // Only logType "1" selects the first Basic literal; every other value, including "2"
            // and an unexpected string, falls to the second. pwdLogin passes "1" and smsLogin
            // passes "2", so the two flows send different client credentials to the same
            // SIGN_TOKEN endpoint.
            val authStr: String = if ("1" == logType) "Basic d2ViOndlYg==" else "Basic YXBwOmFwcA=="
            val headers = HttpHeaders()
            headers.put("Authorization", authStr)
            // The declared content type matches the FormBody that both login methods pass to
            // upRequestBody, so the server can parse the body as URL-encoded form fields.
            headers.put("Content-Type", "application/x-www-form-urlencoded")
            return headers
        }

        /**
         * 短信验证登陆
         */
        fun smsLogin(mContext: Context?, phone: String?, sms: String?, callback: Callback<*>?): Callback<*>? {
            // Two copies of the same login fields are built. The FormBody becomes the request body
            // and the HttpParams go into the URL query through isSpliceUrl(true) below. A field
            // added to one and not the other reaches the server in only one place.
            val formBodyBuilder = FormBody.Builder()
            val httpParams = HttpParams()
            httpParams.put("grant_type", "app")
            httpParams.put("scope", "server")
            // randomStr is the current time in milliseconds, so each call sends a new value.
            // HttpParams keeps it as a Long, and the form copy below converts its own clock
            // reading to a String because FormBody only accepts strings.
            httpParams.put("randomStr", System.currentTimeMillis())
            httpParams.put("state", "USER")
            httpParams.put("source", "APP")
            httpParams.put("auto", "1")
            // type "2" and auto "1" are fixed for this flow; pwdLogin sends type "1" and auto "0"
            // instead, and these values, together with the header chosen by getLoginHeaders,
            // separate the SMS flow from the password flow.
            httpParams.put("type", "2")
            httpParams.put("username", phone)
            httpParams.put("code", sms)
            formBodyBuilder.add("grant_type", "app")
            formBodyBuilder.add("scope", "server")
            formBodyBuilder.add("randomStr", System.currentTimeMillis().toString())
            formBodyBuilder.add("state", "USER")
            formBodyBuilder.add("source", "APP")
            formBodyBuilder.add("auto", "1")
            formBodyBuilder.add("type", "2")
            formBodyBuilder.add("username", phone)
            formBodyBuilder.add("code", sms)
            // The cast to Callback<String>? is unchecked because of type erasure. If the caller
            // passes a callback built for another response type, the failure shows up only when
            // the response is delivered, not here. execute starts the request asynchronously and
            // returns at once.
            OkGo.post<String>(ConstantTools.SIGN_TOKEN)
                    .tag(mContext)
                    .headers(getLoginHeaders(mContext, "2"))
                    .upRequestBody(formBodyBuilder.build())
                    .params(httpParams)
                    .isSpliceUrl(true) //参数拼接到url中
                    .execute(callback as Callback<String>?)
            // The same callback object goes back to the caller, who can keep it; the login result
            // itself arrives only through that callback's methods.
            return callback
        }

        /***
         * 密码登陆
         * @param mContext
         * @param account 用户名(手机号)
         * @param password 密码
         * @param imgCode 图片验证码
         * @param pwdTemp 随机串(randomStr)
         * @param callback  回调
         * @return
         */
        fun pwdLogin(mContext: Context?, account: String?, password: String?, imgCode: String?, pwdTemp: String?, callback: Callback<*>?): Callback<*>? {
            // Sends the same field set as smsLogin but with type "1" and auto "0", and takes the
            // image code and randomStr from the caller instead of the clock.
            val formBodyBuilder = FormBody.Builder()
            val httpParams = HttpParams()
            httpParams.put("grant_type", "app")
            httpParams.put("scope", "server")
            // randomStr here is pwdTemp as supplied, not a timestamp, so the caller decides its
            // value. A null pwdTemp goes into both containers as given.
            httpParams.put("randomStr", pwdTemp)
            httpParams.put("state", "USER")
            httpParams.put("source", "APP")
            httpParams.put("auto", "0")
            httpParams.put("type", "1")
            httpParams.put("username", account)
            httpParams.put("code",imgCode)

            formBodyBuilder.add("grant_type", "app")
            formBodyBuilder.add("scope", "server")
            formBodyBuilder.add("randomStr", pwdTemp)
            formBodyBuilder.add("state", "USER")
            formBodyBuilder.add("auto", "0")
            formBodyBuilder.add("type", "1")
            formBodyBuilder.add("source", "APP")
            formBodyBuilder.add("username", account)
            // password is added only to the form body and not to httpParams, so it travels in the
            // request body and is not among the values spliced into the URL query, unlike username
            // and code.
            formBodyBuilder.add("password", password);
            formBodyBuilder.add("code",imgCode)

            // The request chain mirrors smsLogin: login headers, form body, and params spliced
            // into the URL. Only the header choice ("1") and the field values differ.
            OkGo.post<String>(ConstantTools.SIGN_TOKEN)
                    .tag(mContext)
                    .headers(getLoginHeaders(mContext, "1"))
                    .upRequestBody(formBodyBuilder.build())
                    .params(httpParams)
                    .isSpliceUrl(true)//参数拼接到url中
                    .execute(callback as Callback<String>?)
            return callback
        }

        /****
         * 发送短信验证码
         * @param mContext
         * @param mobile    手机
         * @param callback  回调
         * @return
         */
        fun sendSMS(mContext: Context?, mobile: String?, callback: Callback<*>?): Callback<*>? {
            // The phone number and the fixed source "APP" go as query parameters on a GET. No JSON
            // body is involved.
            val httpParams = HttpParams()
            httpParams.put("mobile", mobile)
            httpParams.put("source", "APP")
            // getHeaders is used even though the user may not be logged in yet. In that case the
            // Authorization value is "Bearer " with an empty token, and mContext must still be
            // non-null.
            OkGo.get<String>(ConstantTools.SEND_SMS)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .params(httpParams)
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 首页banner
         */
        fun getHomeBanner(mContext: Context?, json: String?, callback: Callback<*>?): Callback<*>? {
            // upJson sends the string as a JSON request body. json is nullable here, so a null
            // string is passed through to OkGo unchanged.
            OkGo.post<String>(ConstantTools.QUERY_BANNER_HOME)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 首页-头条新闻
         */
        fun getHeadlinesNews(mContext: Context?, json: String?, callback: Callback<*>?): Callback<*>? {
            // Posts the caller's JSON to the GET_WORK_STATUS constant. The URL comes only from
            // that constant, so changing which endpoint feeds this method means changing the
            // constant reference here.
            OkGo.post<String>(ConstantTools.GET_WORK_STATUS)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 首页 租赁信息公示
         */
        fun getAnnounceNotice(mContext: Context?, json: String?, callback: Callback<*>?): Callback<*>? {
            // Same POST-with-JSON pattern as getHomeBanner, aimed at GET_NOTICE_ANNOUNCE, with the
            // caller's JSON passed through unchanged.
            OkGo.post<String>(ConstantTools.GET_NOTICE_ANNOUNCE)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 政策指南列表
         */
        fun getPolicyGuideList(mContext: Context?, json: String?, callback: Callback<*>?): Callback<*>? {
            OkGo.post<String>(ConstantTools.GET_POLICY_GUIDE)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 获取我的消息预警
         */
        fun getMyAlerts(mContext: Context?, callback: Callback<*>?): Callback<*>? {
            // A POST with no body and no parameters. The server can identify the user only through
            // the bearer token that getHeaders adds.
            OkGo.post<String>(ConstantTools.GET_MY_ALERTS)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .execute(callback as Callback<String>?)
            return callback
        }

        /**
         * 地图搜索,获取最外层的数据
         */
        fun getMapList(mContext: Context?, json: String, callback: Callback<String>): Callback<String>? {
            // From here on most methods take a Callback<String> directly, so no unchecked cast is
            // needed and a wrongly typed callback is rejected at compile time.
            OkGo.post<String>(ConstantTools.GET_SEARCH_MAP)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 房源信息
         */
        fun queryHouseList(mContext: Context?, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.QUERY_HOUSE)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 过滤项
         */
        fun getFilterOptions(mContext: Context?, callback: Callback<String>): Callback<String>? {
            // GET with no query values. The filter options depend only on the endpoint and the
            // bearer token.
            OkGo.get<String>(ConstantTools.FILTER_OPTIONS)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .execute(callback)
            return callback
        }

        /**
         * 地图搜索,获取品牌信息
         */
        fun getBrandDetails(mContext: Context?, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.BRAND_DETAIL)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 添加或者取消关注
         */
        fun addOrDelFavourite(mContext: Context?, json: String, type: String, callback: Callback<String>): Callback<String>? {
            // Only the exact string "add" selects ADD_FAVOURITE. Any other value, such as "del",
            // "Add" or an empty string, posts to DEL_FAVOURITE, so a typo in type removes a
            // favourite instead of adding one.
            val url: String = if ("add" == type) ConstantTools.ADD_FAVOURITE else ConstantTools.DEL_FAVOURITE
            OkGo.post<String>(url)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 获取房源详情
         */
        fun getLayoutDetails(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            // OkGo's builder calls can come in any order before execute, so calling upJson before
            // headers here gives the same request as the reverse order used elsewhere.
            OkGo.post<String>(ConstantTools.LAYOUT_DETAILS)
                    .tag(mContext)
                    .upJson(jsonMap)
                    .headers(getHeaders(mContext))
                    .execute(callback)
            return callback
        }

        /**
         * 获取资质自测
         */
        fun getQualificationTest(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.QUALIFICATION_SELF_TEST)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /**
         * 提交资格测试
         */
        fun submitTest(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.QUALIFICATION_SELF_TEST_SUBMIT)
                    .tag(mContext)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /***
         * 重置密码
         * @param mContext 上下文
         * @param jsonMap  请求json
         * @param callback   回调
         */
        fun resetUserPwd(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            // This request has no tag call, so cancelling requests by the Context tag does not
            // stop it; it runs until it completes or fails on its own.
            OkGo.post<String>(ConstantTools.RESET_PWD)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /***
         * 预约
         * @param mContext 上下文
         * @param jsonMap  请求json
         * @param callback   回调
         */
        fun addAppointment(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            // Like resetUserPwd, the appointment calls here and below have no tag, so they are
            // outside any cancel-by-Context group.
            OkGo.post<String>(ConstantTools.APPOINTMENT_HOUSE)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /***
         * 获取我的预约
         * @param mContext 上下文
         * @param jsonMap  请求json
         * @param callback   回调
         */
        fun myAppointment(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            // Untagged POST with the caller's JSON body; the list comes back only through the
            // callback.
            OkGo.post<String>(ConstantTools.APPOINTMENT_LIST)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /***
         * 编辑预约
         * @param mContext 上下文
         * @param jsonMap  请求json
         * @param callback   回调
         */
        fun appointmentEdit(mContext: Context?, jsonMap: String?, callback: Callback<String>): Callback<String>? {
            // Untagged like the other appointment calls; the JSON describing the edit is passed
            // through unchanged.
            OkGo.post<String>(ConstantTools.APPOINTMENT_EDIT)
                    .headers(getHeaders(mContext))
                    .upJson(jsonMap)
                    .execute(callback)
            return callback
        }

        /**
         * 多文件上传
         */
        fun filesUpload(mContext: Context, files: List<File>, callback: Callback<String>): Callback<String>? {
            // withCompress is a plain form field sent next to the files in the same multipart
            // body, with the Boolean value true.
            val params = HttpParams()
            params.put("withCompress", true)//是否压缩
            // When the files list is empty, isMultipart(true) still makes OkGo send a
            // multipart/form-data body, which then holds only the withCompress field.
            OkGo.post<String>(ConstantTools.FILE_UPLOAD)
                    .headers(getHeaders(mContext))
                    .isMultipart(true)       // 强制使用multipart/form-data表单上传
                    .addFileParams("file", files)  // 这里支持一个key传多个文件
                    .params(params)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }


        /***
         * 迁入申请
         * @param mContext  上下文
         * @param json   请求json
         * @param callback  回调
         */
        fun moveInApply(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Context is non-null in this signature, so a Kotlin caller cannot pass null, and a
            // Java caller passing null gets an exception from Kotlin's parameter check before
            // getHeaders runs.
            OkGo.post<String>(ConstantTools.MOVE_IN_APPLY)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /***
         * 迁入申请列表描述
         * @param mContext  上下文
         * @param json   请求json
         * @param callback  回调
         */
        fun moveInApplyDesc(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Same tagged POST-with-JSON shape as moveInApply, aimed at MOVE_IN_APPLY_DESC.
            OkGo.post<String>(ConstantTools.MOVE_IN_APPLY_DESC)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 我的咨询
         */
        fun myConsultList(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // The consult methods from here share one shape: bearer header, JSON body, Context
            // tag. They differ only in the ConstantTools URL.
            OkGo.post<String>(ConstantTools.MY_CONSULT_LIST)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 我的咨询内容
         */
        fun myConsult(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.MY_CONSULT)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 添加(提交/回访)咨询
         */
        fun addConsult(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to ADD_CONSULT. The same call is used for both submitting and following up,
            // and the JSON content is what sets them apart.
            OkGo.post<String>(ConstantTools.ADD_CONSULT)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 常见问题
         */
        fun appCommonQuestion(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.APP_COMMON_QUESTION)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 我的合同
         */
        fun getContractList(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.GET_CONTRACT_LIST)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 账号实名认证
         */
        fun applyRealName(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Real-name data is sent only as the JSON body built by the caller; nothing is added
            // or checked here.
            OkGo.post<String>(ConstantTools.APPLY_REAL_NAME)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 获取用户信息
         */
        fun getUserInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Even a read of user info is a POST with a JSON body, so the caller must supply a
            // JSON string, possibly "{}", because json is non-null.
            OkGo.post<String>(ConstantTools.GET_USER_INFO)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 编辑用户资料
         */
        fun editUser(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.EDIT_USER_INFO)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 判断是否有承租生效协议
         */
        fun judgeContract(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to JUDGE_CONTRACT_EFFECT. The answer about an effective contract comes back
            // only through the callback; this method returns before it is known.
            OkGo.post<String>(ConstantTools.JUDGE_CONTRACT_EFFECT)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 添加跟进用户信息
         */
        fun addFollowInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.ADD_FOLLOW_INFO)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 获取租赁合同列表
         */
        fun getRentContractList(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to GET_RENT_CONTACT_LIST, a separate constant from GET_CONTRACT_LIST used by
            // getContractList.
            OkGo.post<String>(ConstantTools.GET_RENT_CONTACT_LIST)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 删除跟进用户
         */
        fun delFollowUser(mContext: Context, id: String?, callback: Callback<String>): Callback<String>? {
            // id is nullable and is put into the query as given. Nothing here guards against a
            // null or empty id.
            val params = HttpParams()
            params.put("id", id)
            OkGo.get<String>(ConstantTools.DEL_FOLLOW_USER)
                    .headers(getHeaders(mContext))
                    .params(params)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 查询字典项
         */
        fun queryDictionary(mContext: Context, list: ArrayList<String>, callback: Callback<String>): Callback<String>? {
            // addUrlParams with a list repeats the key once per element. For list ["a","b"] the
            // URL ends with ?dictKeys=a&dictKeys=b, and an empty list adds no dictKeys at all.
            OkGo.get<String>(ConstantTools.QUERY_DICT_ITEM)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .addUrlParams("dictKeys", list)
                    .execute(callback)
            return callback
        }

        /**
         * 查询意向区域 区县
         */
        fun queryInterestAreaList(mContext: Context, areaCode: String, areaId: String, callback: Callback<String>): Callback<String>? {
            val params = HttpParams()
            params.put("areaCode", areaCode)
            // areaId is optional: when it is empty it is left out entirely, so the query carries
            // only areaCode rather than an empty areaId value.
            if (!StringTools.isEmpty(areaId)) {
                params.put("areaId", areaId)
            }
            OkGo.get<String>(ConstantTools.QUERY_INTEREST_AREA)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /**
         * 查询意向小区
         */
        fun queryInterestCommunity(mContext: Context, id: String, callback: Callback<String>): Callback<String>? {
            // The id is appended straight to the end of the constant, with no separator added and
            // no URL encoding, so the constant must already end where the id belongs, for example
            // with a slash.
            OkGo.get<String>(ConstantTools.QUERY_INTEREST_COMMUNITY + id)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 查询意向户型
         */
        fun queryInterestLayout(mContext: Context, id: String, callback: Callback<String>): Callback<String>? {
            // Same path-append pattern as queryInterestCommunity; an id containing "/" or "?"
            // changes the URL's shape.
            OkGo.get<String>(ConstantTools.QUERY_INTEREST_LAYOUT + id)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 申请租赁
         */
        fun applyUserMoveInto(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.USER_APPLY_MOVE_INTO)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 当前是否有申请
         */
        fun applyUserMoveIntoStatus(mContext: Context, callback: Callback<String>): Callback<String>? {
            OkGo.get<String>(ConstantTools.USER_APPLY_MOVE_INTO_PROGRESS)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }


        /**
         * 查询最新一条申请
         */
        fun userApplyLatest(mContext: Context,applyType:String, callback: Callback<String>): Callback<String>? {
            var url:String
            // The query string is built by hand, and applyType is not encoded. For applyType
            // "ALLOW" the URL gets ?applyType=ALLOW&applicantType=USER; for any other value, such
            // as "X", it gets ?applyType=X&applySubType=PERSON&applicantType=USER. The comparison
            // is case-sensitive, so "allow" takes the second branch.
            url = if(applyType=="ALLOW") ConstantTools.USER_APPLY_LATEST+"?applyType="+applyType+"&applicantType=USER"
                else  ConstantTools.USER_APPLY_LATEST+"?applyType="+applyType+"&applySubType=PERSON&applicantType=USER"
            OkGo.get<String>(url)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }
        /**
         * 申请列表
         */
        fun applyUserMoveIntoList(mContext: Context, applyType: String, callback: Callback<String>): Callback<String>? {
            // Unlike userApplyLatest, applyType goes through HttpParams here, so OkGo builds the
            // query and no applySubType or applicantType is added.
            val params = HttpParams()
            params.put("applyType", applyType)
            OkGo.get<String>(ConstantTools.USER_APPLY_MOVE_INTO_LIST)
                    .headers(getHeaders(mContext))
                    .params(params)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 申请详情
         */
        fun applyUserMoveIntoDesc(mContext: Context, applyId: String, callback: Callback<String>): Callback<String>? {
            // applyId is appended directly to the constant as part of the path rather than sent as
            // a parameter.
            OkGo.get<String>(ConstantTools.USER_APPLY_MOVE_INTO_DESC + applyId)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 是否有排队
         */
        fun queryWaitingNum(mContext: Context, layoutId: String, callback: Callback<String>): Callback<String>? {
            // layoutId forms the tail of the path; an empty layoutId requests the bare constant
            // URL.
            OkGo.get<String>(ConstantTools.QUERY_WAITING_NUM + layoutId)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 用户查询当前申请进度
         */
        fun userApplyMoveIntoProgressQuery(mContext: Context, id: String, callback: Callback<String>): Callback<String>? {
            // The application id is appended to the path, following the same convention as
            // applyUserMoveIntoDesc but against a different constant.
            OkGo.get<String>(ConstantTools.USER_APPLY_MOVE_INTO_PROGRESS_QUERY + id)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 申请租金补贴
         */
        fun applyUserSubsidy(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.USER_SUBSIDY_APPLY)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 当前是否有申请补贴
         */
        fun appUserSubsidyStatus(mContext: Context, callback: Callback<String>): Callback<String>? {
            // A GET with no parameters. Whether a subsidy application is in progress is decided by
            // the server from the bearer token alone.
            OkGo.get<String>(ConstantTools.USER_APPLY_SUBSIDY_PROCESSING)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 累计用户-查询房屋是否有保障房或者自有住房
         */
        fun queryAccumulationHouse(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // The caller's JSON selects which house records are checked; this method only forwards
            // it to USER_ACCUMULATION_INDEX.
            OkGo.post<String>(ConstantTools.USER_ACCUMULATION_INDEX)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 累计用户-查询房屋住建保利房或安居房 -是否需要累计购低限5年
         */
        fun queryAccumulationSeniority(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.USER_ACCUMULATION_SENIORITY)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 提交累计用户信息
         */
        fun submitAccumulationMsg(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.USER_ACCUMULATION_SUBMIT)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 获取公摊物品
         */
        fun getUserGoods(mContext: Context, callback: Callback<String>): Callback<String>? {
            // POST with neither body nor parameters, like getMyAlerts, so the user is identified
            // only by the token.
            OkGo.post<String>(ConstantTools.GET_USER_GOODS)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 获取生效中的合同
         */
        fun getCheckInContract(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.GET_CHECK_IN_CONTRACT)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 交租
         */
        fun moveIntoRentPay(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Rent payment details go only in the caller's JSON body. Any payment response, such
            // as order data, is handled in the callback, not here.
            OkGo.post<String>(ConstantTools.MOVE_INTO_RENT_PAY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 数据填报
         */
        fun moveIntoReporting(mContext: Context,json:String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.RENT_REPORTING_MSG)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 申请人脸识别
         */
        fun faceRealApply(mContext: Context, callback: Callback<String>): Callback<String>? {
            // A bodyless POST to APPLY_FACE_REAL. The server identifies the applicant from the
            // bearer token alone.
            OkGo.post<String>(ConstantTools.APPLY_FACE_REAL)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 查询续租信息
         */
        fun houseRenewalDesc(mContext: Context, callback: Callback<String>): Callback<String>? {
            // Bodyless POST; the renewal details returned depend only on the token.
            OkGo.post<String>(ConstantTools.RENEWAL_HOUSE_DESC)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 续租申请
         */
        fun houseRenewalApply(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.RENEWAL_HOUSE_APPLY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 续租申请缴费
         */
        fun houseRenewalPay(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.RENEWAL_HOUSE_PAY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 退租用户信息(包含合同信息)
         */
        fun exitRentHouseInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.EXIT_RENT_HOUSE_INFO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 计算违约金
         */
        fun exitRentCalMoney(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts the caller's JSON to EXIT_RENT_CAL_BREACH_MONEY. No amount is computed on the
            // device; the server's result arrives through the callback.
            OkGo.post<String>(ConstantTools.EXIT_RENT_CAL_BREACH_MONEY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 提交退租申请
         */
        fun exitRentApply(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.EXIT_RENT_APPLY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 获取退租详情
         */
        fun exitRentApplyInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.EXIT_RENT_APPLY_INFO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * -- 填写银行卡信息
         */
        fun exitRentApplyInputBankInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Bank card data is forwarded as the caller's JSON without any local check.
            OkGo.post<String>(ConstantTools.EXIT_RENT_APPLY_INPUT_BANK_INFO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * -- 退租缴费
         */
        fun exitRentApplyPay(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.EXIT_RENT_APPLY_PAY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 变租
         */
        fun changeRentInfo(mContext: Context, callback: Callback<String>): Callback<String>? {
            // changeRentInfo sends no body, while changeRentLayout and changeRentApply below
            // require JSON. A caller with data to send must use one of those two.
            OkGo.post<String>(ConstantTools.CHANGE_RENT_INFO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 变租户型
         */
        fun changeRentLayout(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.CHANGE_RENT_LAYOUT)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 变租申请
         */
        fun changeRentApply(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.CHANGE_RENT_APPLY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 新增报修
         */
        fun addRepairApply(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.ADD_REPAIR_APPLY)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 维修报修记录
         */
        fun repairApplyRecord(mContext: Context, callback: Callback<String>): Callback<String>? {
            // Bodyless POST that returns the token holder's repair records.
            OkGo.post<String>(ConstantTools.REPAIR_APPLY_RECORD)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 查询报修详情
         */
        fun repairApplyDesc(mContext: Context, id: String, callback: Callback<String>): Callback<String>? {
            // The repair id goes as an id query parameter on a GET, not as a JSON body like
            // addRepairApply.
            val params = HttpParams()
            params.put("id", id)
            OkGo.get<String>(ConstantTools.REPAIR_APPLY_DESC)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /***
         * 报修申请评价
         * @param callback
         * @param id
         */
        fun repairApplyEvaluate(mContext: Context, id: String, evaluate: String, callback: Callback<String>): Callback<String>? {
            // Both id and the evaluation text go into the GET query string. OkGo encodes the
            // values, and the text still travels in the URL rather than a body.
            val params = HttpParams()
            params.put("id", id)
            params.put("evaluate", evaluate)
            OkGo.get<String>(ConstantTools.REPAIR_APPLY_EVALUATE)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /***
         * 维修缴费
         * @param  json
         */
        fun repairApplyPay(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Payment for a repair is a JSON POST, unlike the GET-based detail and evaluation
            // calls just above.
            OkGo.post<String>(ConstantTools.REPAIR_APPLY_PAY)
                    .headers(getHeaders(mContext))
                    .upJson(json)
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 我的账单列表
         */
        fun myBillList(mContext: Context, callback: Callback<String>): Callback<String>? {
            // Bodyless POST; the bill list is scoped only by the bearer token.
            OkGo.post<String>(ConstantTools.MY_BILL_LIST)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 我的单项账单列表
         */
        fun mySingleBillList(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to My_SINGLE_BILL_LIST; the caller's JSON decides which bill category is
            // listed.
            OkGo.post<String>(ConstantTools.My_SINGLE_BILL_LIST)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 我的单项账单列表-描述
         */
        fun mySingleBillListDesc(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.My_SINGLE_BILL_LIST_DESC)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 账单支付
         */
        fun payBillList(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to PAY_BILL_LISE with the caller's JSON, which carries the bills to be paid.
            OkGo.post<String>(ConstantTools.PAY_BILL_LISE)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 我迁入申请-最新一条申请
         */
        fun myMoveIntoInfo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.MY_MOVE_INTO_INFO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 获取开票种类
         */
        fun getBillInvoiceTypeList(mContext: Context, billType: String, callback: Callback<String>): Callback<String>? {
            // billType is sent as a query parameter, so each billType value gets its own list of
            // invoice kinds from the server.
            val params = HttpParams()
            params.put("billType", billType)
            OkGo.get<String>(ConstantTools.GET_BILL_INVOICE_TYPE_LIST)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /**
         * 提交申请
         */
        fun saveInvoice(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.SAVE_INVOICE)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 获取发票记录
         */
        fun myInvoiceList(mContext: Context, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.MY_INVOICE_LIST)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /**
         * 查询排队
         * @param mContext
         * @param applyType 排队类型
         * @param callback
         */
        fun queryApplyLineUp(mContext: Context, applyType: String, callback: Callback<String>): Callback<String>? {
            // Uses the same HttpParams query shape as withDrawApplyLineUp below; the two differ
            // only in the endpoint constant.
            val params = HttpParams()
            params.put("applyType", applyType)
            OkGo.get<String>(ConstantTools.QUERY_APPLY_lINE_UP)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback;
        }

        /**
         * 退出排队
         * @param mContext
         * @param applyType 排队类型
         * @param callback
         */
        fun withDrawApplyLineUp(mContext: Context, applyType: String, callback: Callback<String>): Callback<String>? {
            // This withdrawal is sent as a GET with applyType as its only parameter, so no body
            // carries extra confirmation data.
            val params = HttpParams()
            params.put("applyType", applyType)
            OkGo.get<String>(ConstantTools.WITHDRAW_APPLY_lINE_UP)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback;
        }

        /**
         * 获取补贴申请中的列表
         */
        fun getSubsidyApplicationList(mContext: Context, callback: Callback<String>): Callback<String>? {
            // GET with no parameters; the list returned depends only on the token.
            OkGo.get<String>(ConstantTools.GET_SUBSIDY_APPLICATION_LIST)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback

        }

        /**
         * 提交申请
         */
        fun addSubsidyMsg(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            OkGo.post<String>(ConstantTools.ADD_SUBSIDY_MSG)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 查询当前补贴申请进度
         */
        fun getSubsidyRecord(mContext: Context, subsidyId: String, callback: Callback<String>): Callback<String>? {
            // subsidyId goes as a query parameter, not into the path like the move-in progress
            // calls.
            val params = HttpParams()
            params.put("subsidyId", subsidyId)
            OkGo.get<String>(ConstantTools.GET_SUBSIDY_RECORD)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /**
         * 修改银行卡信息
         */
        fun updateSubsidyBank(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Bank changes for a subsidy are posted as the caller's JSON to UPDATE_SUBSIDY_BANK.
            OkGo.post<String>(ConstantTools.UPDATE_SUBSIDY_BANK)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 生成数字人民币转账码
         */
        fun getWalletNo(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts to GET_WALLET_NO. The transfer code is produced on the server and returned
            // only through the callback.
            OkGo.post<String>(ConstantTools.GET_WALLET_NO)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 获取数字人民币-短信验证
         */
        fun getCurrencySMS(mContext: Context, mobile: String, callback: Callback<String>): Callback<String>? {
            // Builds the same mobile and source "APP" parameters as sendSMS, but the GET goes to
            // GET_CURRENCY_SMS, so the code is requested from a different endpoint.
            val params = HttpParams()
            params.put("mobile", mobile)
            params.put("source", "APP")
            OkGo.get<String>(ConstantTools.GET_CURRENCY_SMS)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .params(params)
                    .execute(callback)
            return callback
        }

        /**
         * 验证短信
         */
        fun checkCurrencySMS(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // The code check is a JSON POST, so the caller packs the mobile number and code into
            // the JSON string; nothing here adds them.
            OkGo.post<String>(ConstantTools.CHECK_CURRENCY_SMS)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 把友盟的token上传保存到后台
         */
        fun signUMen(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Posts the caller's JSON, which holds the device token, to SAVE_DEVICE_TOKEN under
            // the current user's bearer token.
            OkGo.post<String>(ConstantTools.SAVE_DEVICE_TOKEN)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 身份证识别
         */
        fun discernIdCard(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Identity card data is sent only as the caller's JSON. How the image or text is
            // encoded is set by the caller, not here.
            OkGo.post<String>(ConstantTools.DISCERN_ID_CARD)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 人脸识别
         */
        fun discernFace(mContext: Context, json: String, callback: Callback<String>): Callback<String>? {
            // Same JSON POST shape as discernIdCard, aimed at DISCERN_FACE.
            OkGo.post<String>(ConstantTools.DISCERN_FACE)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .upJson(json)
                    .execute(callback)
            return callback
        }

        /**
         * 查看迁入进度
         */
        fun getMoveWaitingNumProgress(mContext: Context, applyId: String, callback: Callback<String>): Callback<String>? {
            // applyId is appended straight to MOVE_WAITING_MUN_PROGRESS as the last path segment.
            OkGo.get<String>(ConstantTools.MOVE_WAITING_MUN_PROGRESS + applyId)
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }

        /***
         * 查询app版本号
         * @param mContext
         * @param callback
         */
        fun queryVersion(mContext: Context, callback: Callback<String>): Callback<String>? {
            // The platform and category values are fixed literals appended to the constant, so
            // every call asks about the same platform "ANDRIOD" and category "C". The constant
            // must not already contain a "?".
            OkGo.get<String>(ConstantTools.QUERY_VERSION + "?platform=ANDRIOD&category=C")
                    .headers(getHeaders(mContext))
                    .tag(mContext)
                    .execute(callback)
            return callback
        }
    }
}
