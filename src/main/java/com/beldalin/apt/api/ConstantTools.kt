/*
 * Holds the network addresses the app calls: a gateway base, a file/image base, an H5 page base
 * and a life-service base, plus endpoint URLs built by appending fixed paths to the gateway base.
 * When the JVM system property apt.server is set, every base is derived from that one server.
 * Otherwise getServiceURL and getFileServiceURL pick environment 3, and fixed hosts are used for
 * the H5 and life-service bases. All values live in the companion object and are computed once, in
 * declaration order, when it is first touched. getImgUrl turns a relative file path into a full
 * address on the file base.
 */
package com.beldalin.apt.api

/**
 * The class itself declares no instance members; callers use the companion's properties and
 * functions directly.
 */
class ConstantTools {

    /**
     * Property initializers here run top to bottom on first access, so server must be read before
     * the bases and baseURL must be set before any endpoint that embeds it.
     */
    companion object {

        //请求地址基本定义
        // The setting apt.server (e.g. http://127.0.0.1:8080) points every base URL at that server.
        private val server: String? = System.getProperty("apt.server")
        var baseURL = server?.let { "$it/gateway" } ?: getServiceURL(3)
        /**
         * Every branch, including the apt.server one, ends the file base with a slash, which lets
         * getImgUrl join it with a relative path without adding a separator.
         */
        var imgURL = server?.let { "$it/oss/" } ?: getFileServiceURL(3)

        /**
         * The H5 base also ends with a slash, either as the server plus /h5/ or as the fixed host
         * when no server is given.
         */
        var basePROTOCOL = server?.let { "$it/h5/" } ?: "https://h5.rental-app.example/";

        //生活服务的接口
        var lifeServiceURL = server?.let { "$it/life/" } ?: "http://203.0.113.10:18001/";

        //登录获取token
        var SIGN_TOKEN = baseURL + "/auth/oauth/token"

        //短信接口
        var SEND_SMS = "$baseURL/msgCode"

        //生成验证码
        var IMG_CODE_URL = "$baseURL/code?randomStr="


        /**
         * Each endpoint string is joined from baseURL exactly once, during initialization.
         * Assigning a new baseURL later does not change these values; any endpoint that must
         * follow a new base has to be reassigned itself.
         */
        var GET_NOTICE_ANNOUNCE = "$baseURL/app/other/noticeAndPublicity/list"

        var GET_WORK_STATUS = "$baseURL/app/other/workstatus/list"

        var GET_POLICY_GUIDE = "$baseURL/app/other/policyAndGuide/list"

        var GET_MY_ALERTS = "$baseURL/app/other/notify/list"

        var GET_SEARCH_MAP = "$baseURL/app/apt/search/list"

        /*楼盘查询接口 */
        var QUERY_HOUSE = "$baseURL/app/apt/proj/query"

        /**
         * Uses the same /app/apt prefix as the search and project query endpoints around it.
         */
        var FILTER_OPTIONS = "$baseURL/app/apt/filter/options"

        /*楼盘列表详情接口 */
        var BRAND_DETAIL = "$baseURL/app/apt/proj/detail"

        /*楼盘收藏接口 */
        var ADD_FAVOURITE = "$baseURL/app/apt/favourite/add"
        /**
         * Shares its path prefix with ADD_FAVOURITE and differs only in the final segment.
         */
        var DEL_FAVOURITE = "$baseURL/app/apt/favourite/delete"

        /**
         * This path is appended directly after /gateway, without the /app segment that most other
         * endpoints use.
         */
        var QUERY_BANNER_HOME = "$baseURL/other/portal/rotation/query";//轮播

        /*户型详情接口 */
        var LAYOUT_DETAILS = "$baseURL/app/apt/layout/detail"

        //资格自助测试
        var QUALIFICATION_SELF_TEST = "$baseURL/app/user/test/query"

        //资格自助测试提交
        var QUALIFICATION_SELF_TEST_SUBMIT = "$baseURL/app/user/test/submit"

        //修改密码
        var RESET_PWD = "$baseURL/app/user/resetPwd"

        //楼盘预约接口
        var APPOINTMENT_HOUSE = "$baseURL/app/apt/appointment/add"
        /**
         * The list and edit endpoints use the same appointment prefix as APPOINTMENT_HOUSE.
         */
        var APPOINTMENT_LIST = "$baseURL/app/apt/appointment/list"
        var APPOINTMENT_EDIT = "$baseURL/app/apt/appointment/edit"
        //文件上传
        var FILE_UPLOAD = "$baseURL/app/other/common/file/upload/batch"
        // 入住申请接口
        var MOVE_IN_APPLY = "$baseURL/app/rent/occupy/addById"
        //入住申请描述
        var MOVE_IN_APPLY_DESC = "$baseURL/app/rent/occupy/editById"
        //查询咨询列表
        var MY_CONSULT_LIST = "$baseURL/app/other/question/list"
        //查询我的咨询
        var MY_CONSULT = "$baseURL/app/other/question/findMyAppQuestion"
        //增加我的咨询
        var ADD_CONSULT = "$baseURL/app/other/question/saveMyAppQuestion"

        /**
         * Lives under the same question path as the consult list and my-consult endpoints above.
         */
        var APP_COMMON_QUESTION = "$baseURL/app/other/question/appCommonQuestion";


        //获取我的合同列表
        var GET_CONTRACT_LIST = "$baseURL/app/rent/contract/getRentContract"

        /*实名认证 */
        var APPLY_REAL_NAME = "$baseURL/app/user/apply"

        /*实名认证-刷脸 */
        var APPLY_FACE_REAL = "$baseURL/app/user/faceApply"

        /* 用户获取基本信息 */
        var GET_USER_INFO = "$baseURL/app/user/getUserInfo"

        /* 用户修改基本信息 */
        var EDIT_USER_INFO = "$baseURL/app/user/editUser"

        /*判断合同是否已生效  */
        var JUDGE_CONTRACT_EFFECT = "$baseURL/app/rent/aptFollow/judgeYSXContract"

        /*添加关注人员 */
        var ADD_FOLLOW_INFO = "$baseURL/app/rent/aptFollow/addAptFollowInfo"

        /*获取对应楼盘的关注人员 */
        var GET_RENT_CONTACT_LIST = "$baseURL/app/rent/aptFollow/getAptFollowInfo"

        /*删除关注人员  */
        var DEL_FOLLOW_USER = "$baseURL/app/rent/aptFollow/deleteAptFollowInfo"

        /*获取字典  */
        var QUERY_DICT_ITEM = "$baseURL/api/upms/common/dict/queryDictItem"

        /* 获取区域列表 */
        var QUERY_INTEREST_AREA = "$baseURL/app/other/area/list"
        /**
         * Ends with a slash, so the caller appends an identifier directly as the last path
         * segment.
         */
        var QUERY_INTEREST_COMMUNITY = "$baseURL/app/apt/proj/query/"
        /**
         * Like QUERY_INTEREST_COMMUNITY, ends with a slash and expects the caller to append the
         * identifier.
         */
        var QUERY_INTEREST_LAYOUT = "$baseURL/app/apt/proj/layout/query/"


        /* 申租信息提交 */
        var USER_APPLY_MOVE_INTO = "$baseURL/app/flow/apt/user/apply"
        /* 查询当前用户是否有在申请的房源 */
        var USER_APPLY_MOVE_INTO_PROGRESS = "$baseURL/app/rent/portal/apt/apply/processing"
        /* 查询最新申请情况 */
        var USER_APPLY_LATEST = "$baseURL/app/rent/apt/apply/latest"
        /* 查询申租信息清单 */
        var USER_APPLY_MOVE_INTO_LIST = "$baseURL/app/rent/user/apply/history/list"
        /* 查询租赁申请详情 */
        var USER_APPLY_MOVE_INTO_DESC = "$baseURL/app/rent/apply/detail/"
        /* 查询租赁候选数 */
        var QUERY_WAITING_NUM = "$baseURL/rent/portal/apply/queryWaitingQueueNum?applyType=RENT&applySubType=PERSON&applicantType=USER&layoutId="
        /* 查询租赁最新结果 */
        var MOVE_WAITING_MUN_PROGRESS = "$baseURL/app/rent/apt/apply/result/"
        /* 查询申请处理流程节点信息 */
        var USER_APPLY_MOVE_INTO_PROGRESS_QUERY = "$baseURL/app/rent/apply/process/"

        /* 提交申请租赁补贴信息提交 */
        var USER_SUBSIDY_APPLY = "$baseURL/app/flow/apt/allow/apply"
        /* 补贴信息申请进度查询 */
        var USER_APPLY_SUBSIDY_PROCESSING = "$baseURL/app/rent/portal/subsidy/apply/processing"
        /* 公积金信息展示 */
        var USER_ACCUMULATION_INDEX = "$baseURL/app/rent/fund/queryHouseInfo"
        /* 公积金信息 校验 余额信息 和 缴纳月数 */
        var USER_ACCUMULATION_SENIORITY = "$baseURL/app/rent/fund/checkQualification"
        /* 公积金信息 提交 */
        var USER_ACCUMULATION_SUBMIT = "$baseURL/app/rent/fund/submit"


        /* APP端获取入住登记购物车的物品 */
        var GET_USER_GOODS = "$baseURL/app/rent/getGoods"

        /* APP端入住登记租金缴纳 */
        var MOVE_INTO_RENT_PAY = "$baseURL/app/rent/occupy/rentPay"

        /* APP端入住登记告知承诺书签字 */
        var RENT_REPORTING_MSG = "$baseURL/app/rent/occupy/reporting"

        /* APP端续租清单描述页面查询 */
        var RENEWAL_HOUSE_DESC = "$baseURL/app/rent/relet/aptQuery"

        /* APP端续租申请 */
        var RENEWAL_HOUSE_APPLY = "$baseURL/app/flow/apt/relet/apply"

        /* 续租缴纳 */
        var RENEWAL_HOUSE_PAY = "$baseURL/app/rent/relet/pay"

        /* 获取入住合同地址 */
        var GET_CHECK_IN_CONTRACT = "$baseURL/app/rent/occupy/queryContractUrl"

        /*文件下载  */
        var FILE_DOWNLOAD = "$baseURL/app/other/common/file/download"

        /* 退租查询房源信息 */
        var EXIT_RENT_HOUSE_INFO = "$baseURL/app/rent/retreatRentList/retreatRentInfoApp"

        /* 计算违约金 */
        var EXIT_RENT_CAL_BREACH_MONEY = "$baseURL/app/rent/launchRetreatRent/calBreachMoney";

        /* 发起退租申请 */
        var EXIT_RENT_APPLY = "$baseURL/app/rent/launchRetreatRent/add";

        /* 根据ID查询退租申请信息 */
        var EXIT_RENT_APPLY_INFO = "$baseURL/app/rent/retreatRentList/queryRetreatById"

        /* 退租银行信息录入 */
        var EXIT_RENT_APPLY_INPUT_BANK_INFO = "$baseURL/app/rent/retreatRentList/inputBankInfo"

        /* 根据ID退租缴纳申请 */
        var EXIT_RENT_APPLY_PAY = "$baseURL/app/rent/occupy/retreatPay"

        /* 换租详情查询 */
        var CHANGE_RENT_INFO = "$baseURL/app/rent/change/aptQuery"
        /* 查询全部户型 */
        var CHANGE_RENT_LAYOUT = "$baseURL/app/apt/layout/listAll"
        /* 发起换房 */
        var CHANGE_RENT_APPLY = "$baseURL/app/flow/apt/change/apply"

        /*物业报修添加申请  */
        var ADD_REPAIR_APPLY = "$baseURL/app/rent/propWork/propWorkApply"

        //查询报修申请记录
        var REPAIR_APPLY_RECORD = "$baseURL/app/rent/propWork/getPropWorkApplyRecord"

        //查询报修申请记录详情
        var REPAIR_APPLY_DESC = "$baseURL/app/rent/propWork/propWorkApplyDetailRecord"

        //物业报修提交评价
        var REPAIR_APPLY_EVALUATE = "$baseURL/app/rent/propWork/submitEvaluate"

        //物业报修缴纳费用
        var REPAIR_APPLY_PAY = "$baseURL/app/rent/propWork/propWorkPay"

        //查询我的账单列表
        var MY_BILL_LIST = "$baseURL/app/rent/me/bill"

        //查询我的单笔账单，子账单详情清单信息
        var My_SINGLE_BILL_LIST = "$baseURL/app/rent/me/bill/details"

        //租金缴纳及查询
        var PAY_BILL_LISE = "$baseURL/app/rent/me/pay"

        //租金缴纳及查询-查询当前缴纳详情
        var My_SINGLE_BILL_LIST_DESC = "$baseURL/app/rent/me/pay/detail"

        //查询个人关注人信息及绑定的房源信息
        var MY_MOVE_INTO_INFO = "$baseURL/app/rent/aptFollow/findAptFollowInfoAptAddress"

        //获取发票类型和最后一次开票信息列表
        var GET_BILL_INVOICE_TYPE_LIST = "$baseURL/app/rent/invoice/findBillsInvoiceVo"

        //申请开票
        var SAVE_INVOICE = "$baseURL/app/rent/invoice/saveInvoiceVo"

        //查看我的开票记录
        var MY_INVOICE_LIST = "$baseURL/app/rent/invoice/findHistoryInvoice"

        //申请租赁排队时间和排队号
        var QUERY_APPLY_lINE_UP = "$baseURL/app/apt/query/line/up"

        //撤销排队
        var WITHDRAW_APPLY_lINE_UP = "$baseURL/app/rent/withdraw"

        //刷新补贴申请列表记录
        var GET_SUBSIDY_APPLICATION_LIST = "$baseURL/app/rent/subsidy/list"

        //补充补贴申请资料
        var ADD_SUBSIDY_MSG = "$baseURL/app/rent/subsidy/saveClaimInfoForAllow"

        //补贴申请记录查询
        var GET_SUBSIDY_RECORD = "$baseURL/app/rent/subsidyRecord/list"

        //修改补贴银行申请记录
        var UPDATE_SUBSIDY_BANK = "$baseURL/app/rent/subsidy/accUpdate"

        //获取个人中心云钱包编号 云钱包绑定记录
        var GET_WALLET_NO = "$baseURL/app/user/walletList"

        //获取云钱包验证码接口
        var GET_CURRENCY_SMS = "$baseURL/msgCode"

        //验证云钱包验证码
        var CHECK_CURRENCY_SMS = "$baseURL/other/common/sms/code/validate"


        //保存设备token
        var SAVE_DEVICE_TOKEN = "$baseURL/app/user/signUmeng"

        //证件OCR识别
        var DISCERN_ID_CARD = "$baseURL/app/other/common/IDCard/Recognition"

        //人像识别
        var DISCERN_FACE = "$baseURL/app/other/common/user/recognition"

        /**
         * Built from baseURL like every other endpoint, so it also points at the apt.server
         * gateway when that property is set.
         */
        var QUERY_VERSION = "$baseURL/app/other/queryVersion"


        /**
         * Concatenates the file base with the given path. For example, "a.png" gives the file base
         * followed by a.png.
         */
        fun getImgUrl(imgUrl: String?): String {
            // A null argument is rendered by the string template as the text null.
            return "$imgURL$imgUrl"
        }

        /**
         * 按环境类型选择网关地址
         */
        private fun getServiceURL(type: Int?): String {
            // A null type skips the when entirely. Because the when has no else branch, a type
            // outside 1 to 4 assigns nothing, and the current value of baseURL is returned.
            type?.let {
                when (it) {
                    // Each branch writes the property itself instead of returning a value. The
                    // initializer that called this function then stores the returned value into
                    // baseURL again.
                    1 -> baseURL = "http://203.0.113.20:10088/gateway"

                    2 -> baseURL = "http://203.0.113.30:18181/gateway"

                    3 -> baseURL = "https://app.rental-app.example/gateway"

                    4 -> baseURL = "http://dev.devteam.example:10088/gateway"

                }
            }

            // During initialization this is the value just written by the matching branch, so for
            // type 3 it is the https gateway address.
            return baseURL
        }


        /**
         * 文件服务
         */
        private fun getFileServiceURL(type: Int?): String {
            // Mirrors getServiceURL with the same type numbers. Each number selects a file server
            // on the same host as the gateway chosen for that number, so passing the same type to
            // both keeps them in one environment.
            type?.let {
                when (it) {
                    // Each branch assigns imgURL directly, and every value ends with a slash.
                    1 -> imgURL = "http://203.0.113.20:13080/"

                    2 -> imgURL = "http://203.0.113.30:18183/"

                    3 -> imgURL = "https://app.rental-app.example/oss/"

                    4 -> imgURL = "http://dev.devteam.example:13080/"
                }
            }
            // The caller at the imgURL initializer stores this result, so for type 3 it becomes
            // the https file address.
            return imgURL
        }
    }


}
