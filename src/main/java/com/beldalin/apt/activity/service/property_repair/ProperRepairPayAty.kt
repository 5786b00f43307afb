/*
 * Lets the user enter an amount and pay for a repair record whose id comes from the launching
 * intent. initParams styles the header and stores id only when the caller tag is
 * "PropertyRepairDescAty". Tapping pay checks that the amount is not empty, then builds a JSON
 * body from id and amount. It shows a loading dialog and sends the body through
 * ApiTools.repairApplyPay. On code "00000000" it posts a MsgEventTools event tagged
 * "ProperRepairPayAty" through EventBus and closes. Any other outcome shows a message and keeps
 * the screen open.
 */
package com.beldalin.apt.activity.service.property_repair

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.InputPriceET

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ProperRepairPayAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.inputPrice_ET)
    lateinit var inputPriceET: InputPriceET

    var isWho: String? = null
    var getIntent: Intent? = null

    /**
     * Stays null unless the screen was launched with the matching caller tag, yet pay still puts
     * it into the request map.
     */
    var id: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_proper_repair_pay_aty
    }

    override fun initParams() {

        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val immersionBar = immersionBar
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        titleTv.text = "支付维修费"

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")

            if ("PropertyRepairDescAty" == isWho){
                id = getIntent!!.getStringExtra("id")
            }
        }
    }

    @OnClick(R.id.back_RL,
            R.id.pay_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.pay_STV -> pay()
            else -> {
            }
        }
    }

    private fun pay() {
        // Only emptiness is checked here; the text is sent unchanged as the amount string.
        if (StringTools.isEmpty(inputPriceET.text.toString())){
            showToast("请输入支付金额")
            return
        }

        val map = HashMap<String, String?>()
        map["id"] = id
        map["amount"] = inputPriceET.text.toString()
        // For example, id "12" and input "30.5" give {"id":"12","amount":"30.5"}, though key order
        // is not guaranteed.
        val jsonObject = JSONObject(map)

        // Both onSuccess and onError dismiss this dialog first, so every completed request hides
        // it.
        showLoadDialog()
        ApiTools.repairApplyPay(this, jsonObject.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val body = response.body()
                    val model = HttpCodeUtils.analysis(body)
                    // When analysis reports a non-JSON body, only its msg is shown and the screen
                    // stays open for a retry.
                    if (model.isJson) {
                        val code = model.code
                        // Only this exact code counts as success; every other code goes to
                        // showErrorCode with the server message.
                        if (code == "00000000") {
                            val msgEventTools = MsgEventTools()
                            msgEventTools.who = "ProperRepairPayAty"
                            // The event is posted before finish, so subscribers can recognise this
                            // screen by who and react to the completed payment.
                            EventBus.getDefault().post(msgEventTools)
                            finish()
                        } else {
                            showErrorCode(code, model.msg)
                        }
                    } else {
                        showToast(model.msg)
                    }
                } catch (e: Exception) {
                    // Exceptions while handling the body are only logged; the dialog has already
                    // been dismissed.
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                // Network or HTTP failures appear as a toast of the response message, and the
                // screen stays open.
                showToast(response.message())
            }
        })
    }
}
