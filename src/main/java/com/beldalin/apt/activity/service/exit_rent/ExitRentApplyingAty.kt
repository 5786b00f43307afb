/*
 * Shows one move-out request and lets the user act on it, based on what the server returns.
 * initParams reads retId and status from the launching Intent, then exitRentApplyInfo fetches the
 * request details. On success it stores dataBean and calls setLayoutValue, which fills the text
 * views and decides the bottom button's label and submitStatus from the costTotalVO JSON.
 * onViewClicked routes taps using dataBean and submitStatus, either calling exitRentApplyPay or
 * opening another screen with dataBean. An EventBus message from ExitRentRefundBankAty triggers
 * the fetch again so the button reflects the newly entered refund account.
 */
package com.beldalin.apt.activity.service.exit_rent

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.service.exit_rent.applying.InspectionHouseAty
import com.beldalin.apt.activity.service.exit_rent.collect_fees.ExitRentBillAty
import com.beldalin.apt.activity.service.exit_rent.refund.ExitRentRefundBankAty
import com.beldalin.apt.activity.service.exit_rent.refund.ExitRentRefundProgressAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.exit_rent.ExitRentApplyInfoModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * @describe:退租-申请中
 */

class ExitRentApplyingAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    @BindView(R.id.falsifyPrice_Tv)
    lateinit var falsifyPriceTv: TextView

    @BindView(R.id.rentEndTime_Tv) //合同到期时间
    lateinit var rentEndTimeTv: TextView

    @BindView(R.id.selectTime_Tv)  //选择退租日期
    lateinit var selectTimeTv: TextView

    @BindView(R.id.retreatRentType_Tv) //房产证配合人
    lateinit var retreatRentTypeTv: TextView

    @BindView(R.id.reason_Tv)  //退租原因
    lateinit var reasonTv: TextView

    @BindView(R.id.person_Tv)  //经租员
    lateinit var personTv: TextView

    @BindView(R.id.startTime_Tv)  //开始退租时间
    lateinit var startTimeTv: TextView

    @BindView(R.id.bottom_SLT)
    lateinit var bottomSLT: ShadowLayout

    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    @BindView(R.id.exitBill_LLT)
    lateinit var exitBillLLT: LinearLayout


    /**
     * Holds the Intent this activity was started with; initParams sets it and only reads extras
     * through it.
     */
    var getIntent: Intent? = null

    /**
     * Extras are read only when this equals "ExitRentAty"; any other value leaves retId null, so
     * nothing is fetched.
     */
    var isWho: String? = null

    /**
     * Request id sent as "id" to both the detail and pay calls; a fetch happens only when it is
     * non-empty.
     */
    var retId: String? = null

    /**
     * Compared only against the two literal values that reveal exitBillLLT; any other value leaves
     * that layout's visibility as it was.
     */
    var status: String? = null

    /**
     * Stays null until a detail fetch succeeds with non-null data; until then every action button
     * except back only shows a toast.
     */
    var dataBean: ExitRentApplyInfoModel.DataBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_appling_aty
    }

    /**
     * Runs the setup in order: style the title bar, read the Intent extras, then start the detail
     * request.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "退租详情"

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExitRentAty" == isWho) {
                retId = getIntent!!.getStringExtra("retId")
                status = getIntent!!.getStringExtra("status")
                // Both "待收费" and "待退费" reveal the same bill row, so either status gives the same
                // result here.
                if (!StringTools.isEmpty(status)) {
                    if ("待收费" == status) {
                        exitBillLLT.visibility = View.VISIBLE
                    }
                    if ("待退费" == status) {
                        exitBillLLT.visibility = View.VISIBLE
                    }
                }

                // Without a non-empty retId the screen keeps its layout defaults and dataBean
                // stays null.
                if (!StringTools.isEmpty(retId)) {
                    exitRentApplyInfo()
                }
            }
        }

    }


    /**
     * 退租-申请退租详情
     */
    private fun exitRentApplyInfo() {
        // Builds the request body as a JSON string with a single "id" key.
        val map = HashMap<String, Any?>()
        map["id"] = retId
        val paramJson = JSONObject(map).toString()
        // The loading dialog is dismissed in both onSuccess and onError, so each path ends with it
        // closed.
        showLoadDialog()
        ApiTools.exitRentApplyInfo(
            this,
            paramJson,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoadDialog()
                    val result: String? = response!!.body()
                    // A body that HttpCodeUtils cannot treat as JSON only shows the message it
                    // returns and skips parsing.
                    val bean: AnalysisBean = HttpCodeUtils.analysis(result)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    // Only the code "00000000" leads to Gson parsing; any other code goes to
                    // showErrorCode.
                    if (bean.code == "00000000") {
                        try {
                            val exitRentApplyInfoModel: ExitRentApplyInfoModel =
                                mGson!!.fromJson(result, ExitRentApplyInfoModel::class.java)
                            // dataBean must be assigned before setLayoutValue, because
                            // setLayoutValue reads costTotalVO and isInput from dataBean rather
                            // than from its parameter.
                            if (exitRentApplyInfoModel.data != null) {
                                dataBean = exitRentApplyInfoModel.data!!
                                setLayoutValue(exitRentApplyInfoModel.data!!)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                }

                // A failed request leaves dataBean and the views unchanged and shows the
                // response's message.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            }
        )
    }


    /**
     * Writes each server field into its view only when it is non-empty, so empty fields keep
     * whatever text the layout or an earlier fetch left.
     */
    private fun setLayoutValue(
        data: ExitRentApplyInfoModel.DataBean
    ) {

        //合同到期时间	string
        if (!StringTools.isEmpty(data.contractDate)) {
            // The same empty check repeats for every plain text field below.
            rentEndTimeTv.text = data.contractDate
        }
        //选择退租日期 estimateRetreatRentDate string
        if (!StringTools.isEmpty(data.estimateRetreatRentDate)) {
            selectTimeTv.text = data.estimateRetreatRentDate
        }
        //房产证配合人 retreatRentType string
        if (!StringTools.isEmpty(data.retreatRentType)) {
            retreatRentTypeTv.text = data.retreatRentType
        }

        // 退租原因 desck string
        if (!StringTools.isEmpty(data.desck)) {
            reasonTv.text = data.desck
        }

        ////报批人经租员 userName  string
        if (!StringTools.isEmpty(data.userName)) {
            personTv.text = data.userName
        }

        // 开始退租时间  createTime   string
        if (!StringTools.isEmpty(data.createTime)) {
            startTimeTv.text = data.createTime
        }


        // 填写退租证时金额 tqtzAmount string
        if (!StringTools.isEmpty(data.tqtzAmount)) {
            // The unit "元" is appended here, so tqtzAmount is expected to be the bare number.
            falsifyPriceTv.text = data.tqtzAmount + "元"
        }


        // 金额	costTotalVO
        if (!StringTools.isEmpty(dataBean!!.costTotalVO)) {
            // costTotalVO is a JSON string inside the model, parsed separately here; any parse or
            // conversion error is swallowed by the catch below.
            try {
                val costTotalVO: String? = dataBean!!.costTotalVO
                val jsonObject = JSONObject(costTotalVO)
                // With no costType key, or a value other than "charge" or "refund", the price
                // text, amount, button and submitStatus all stay unchanged.
                if (jsonObject.has("costType")) {
                    if ("charge" == jsonObject.getString("costType")) {
                        if (jsonObject.has("amount")) {
                            if (!StringTools.isEmpty(jsonObject.getString("amount"))) {
                                priceTv.text = "应付：" + jsonObject.getString("amount") + "元"
                                amount = jsonObject.getString("amount").toDouble()
                                submitStatus = "payBtn"
                                submitSTV.text = "确认支付"
                                bottomSLT.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Example: {"costType":"refund","amount":"120.5"} with isInput "Y" gives
                    // "应退：120.5元", amount 120.5, label "查看退费账号", submitStatus "refundProgress",
                    // and the bottom bar shown.
                    if ("refund" == jsonObject.getString("costType")) {
                        if (jsonObject.has("amount")) {
                            if (!StringTools.isEmpty(jsonObject.getString("amount"))) {
                                priceTv.text = "应退：" + jsonObject.getString("amount") + "元"
                                amount = jsonObject.getString("amount").toDouble()
                                // isInput values other than "N" or "Y" leave submitStatus null and
                                // the bottom bar's visibility unchanged, so a tap on the button
                                // does nothing.
                                if (dataBean!!.isInput == "N") {
                                    submitSTV.text = "录入退费账号"
                                    submitStatus = "refundBtn"
                                    bottomSLT.visibility = View.VISIBLE
                                }
                                if (dataBean!!.isInput == "Y") {
                                    submitSTV.text = "查看退费账号"
                                    submitStatus = "refundProgress"
                                    bottomSLT.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts at -1.0 and is replaced only when a charge or refund amount parses.
     */
    var amount: Double? = -1.0
    /**
     * Set by setLayoutValue to "payBtn", "refundBtn" or "refundProgress" and matched by the submit
     * button handler.
     */
    var submitStatus: String? = null

    @OnClick(R.id.back_RL, R.id.inspectionHouse_Tv, R.id.bill_Tv, R.id.submit_STV)
    fun onViewClicked(view: View) {
        // Every destination screen receives isWho "ExitRentApplyingAty" and the whole dataBean as
        // extras.
        when (view.id) {
            R.id.back_RL -> finish()
            //查勘表
            R.id.inspectionHouse_Tv -> {
                // This guard stops navigation before the detail fetch has succeeded.
                if (dataBean == null) {
                    showToast("未获取到数据信息")
                    return
                }
                val intent = Intent()
                intent.putExtra("isWho", "ExitRentApplyingAty")
                intent.putExtra("dataBean", dataBean)
                startToAty(InspectionHouseAty::class.java, intent)
            }
            //金额账单
            R.id.bill_Tv -> {
                if (dataBean == null) {
                    showToast("未获取到数据信息")
                    return
                }
                val intent = Intent()
                intent.putExtra("isWho", "ExitRentApplyingAty")
                intent.putExtra("dataBean", dataBean)
                startToAty(ExitRentBillAty::class.java, intent)
            }
            //按钮
            R.id.submit_STV -> {
                if (dataBean == null) {
                    showToast("未获取到数据信息")
                    return
                }
                //确认支付
                if ("payBtn" == submitStatus) {
                    // Pays directly with the stored retId; amount is not sent.
                    exitRentApplyPay()
                }
                // 录入退费账号
                if ("refundBtn" == submitStatus) {
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentApplyingAty")
                    intent.putExtra("dataBean", dataBean)
                    startToAty(ExitRentRefundBankAty::class.java, intent)
                }
                //查看退费账号
                if ("refundProgress" == submitStatus) {
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentApplyingAty")
                    intent.putExtra("dataBean", dataBean)
                    startToAty(ExitRentRefundProgressAty::class.java, intent)
                }
            }
        }
    }


    /**
     * 退租-支付
     */
    private fun exitRentApplyPay() {

        val map = HashMap<String, Any?>()
        // The pay body uses the same "id" key as the detail request, plus a fixed payType.
        map["id"] = retId
        //支付方式：微信
        map["payType"] = "wechat"
        val paramJson = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.exitRentApplyPay(
            this,
            paramJson,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoadDialog()
                    val result: String? = response!!.body()
                    val bean: AnalysisBean = HttpCodeUtils.analysis(result)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    if (bean.code == "00000000") {
                        try {
                            showToast("缴费成功!")
                            // After a successful payment, posts an event whose who is
                            // "ExitRentApplyingAty", then closes the screen; the post comes before
                            // finish.
                            val msgEventModel = MsgEventTools()
                            msgEventModel.who = "ExitRentApplyingAty"

                            //发送广播
                            EventBus.getDefault().post(msgEventModel)
                            finish()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                }

                // On failure the screen stays open and submitStatus is kept, so the user can tap
                // pay again.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            }
        )
    }


    /**
     * 接收广播消息
     * @param msgEvent MsgEventTools
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Runs on the main thread, as set by ThreadMode.MAIN, so the detail fetch below can update
        // views directly.
        val who = msgEvent?.who
        // Only events from ExitRentRefundBankAty cause a refetch, which can move submitStatus from
        // "refundBtn" to "refundProgress" once isInput turns "Y".
        if (who!! == "ExitRentRefundBankAty") {
            if (!StringTools.isEmpty(retId)) {
                exitRentApplyInfo()
            }
        }
    }

}
