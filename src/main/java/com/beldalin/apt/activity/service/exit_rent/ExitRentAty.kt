/*
 * Loads the current user's rental and move-out status from the server and shows it, or shows an
 * empty state when there is nothing to show. initParams sets the static text and starts the first
 * fetch. A successful response is parsed into ExitRentModel, and setLayoutValue copies it into the
 * views and into the fields rentId, retId, contractDate and retreatRentStatus. The action button
 * reads those fields later to pick which screen to open. Events posted by those screens trigger a
 * new fetch, so this screen refreshes after them.
 */
package com.beldalin.apt.activity.service.exit_rent

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.service.exit_rent.not_applied.ExitRentApplyInfoAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.exit_rent.ExitRentModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * @ClassName ExitRentAty
 * @Description 退租申请
 */
class ExitRentAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView

    @BindView(R.id.villageName_Tv)
    lateinit var villageNameTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.roomNum_Tv)
    lateinit var roomNumTv: TextView

    @BindView(R.id.area_Tv)
    lateinit var areaTv: TextView

    @BindView(R.id.rentPrice_Tv)
    lateinit var rentPriceTv: TextView

    @BindView(R.id.rentStartTime_Tv)
    lateinit var rentStartTimeTv: TextView

    @BindView(R.id.rentEndTime_Tv)
    lateinit var rentEndTimeTv: TextView

    @BindView(R.id.exitRentStatus_Tv)
    lateinit var exitRentStatusTv: TextView

    @BindView(R.id.status_STV)
    lateinit var statusSTV: SuperTextView
    //retreatRentStatus 退租租赁状态（未申请，待收费，待验房，待退费）
    var rentId: String? = null
    /**
     * Copied from the response only when non-blank, and passed to the application screen together
     * with rentId when the status is not applied.
     */
    var contractDate: String? = null
    /**
     * Identifies the move-out record and is passed to ExitRentApplyingAty for the pending-charge
     * and pending-refund statuses.
     */
    var retId: String? = null
    /**
     * Holds the raw server status string, not the text shown on screen, because statusSTV()
     * matches against these raw values.
     */
    var retreatRentStatus: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_aty
    }

    /**
     * Sets the default empty-view text before the fetch, so the empty state still has a message
     * when the server sends none.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)

        titleTv.text = "退租申请"
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        getExitRentHouseInfo()
    }

    /**
     * 获取退租房屋信息
     */
    private fun getExitRentHouseInfo() {
        // The request body is a JSON object with a single "id" key holding the stored user id, for
        // example {"id":"42"} for user id "42".
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = PreferenceUtils.getUserId(this)
        val json: String = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.exitRentHouseInfo(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The loading dialog is dismissed in both onSuccess and onError, so every request
                // that completes closes it.
                dismissLoadDialog()
                val result = response.body()
                val bean = HttpCodeUtils.analysis(result)
                // A body that is not JSON shows only a toast and leaves both the content and the
                // empty view as they were.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // Only an exact match on this code parses the full model; every other code takes
                // one of the branches below.
                if (bean.code.equals("00000000", ignoreCase = false)) {
                    try {
                        val model: ExitRentModel =
                            mGson!!.fromJson(result, ExitRentModel::class.java)
                        // A success response with null data shows the empty view, using the server
                        // message when there is one and otherwise keeping the default text.
                        if (model.data != null) {
                            contentNSV.visibility = View.VISIBLE
                            emptyLLT.visibility = View.GONE
                            setLayoutValue(model.data)
                        } else {
                            if (!StringTools.isEmpty(bean.msg)) {
                                emptyTv.text = bean.msg
                            }
                            contentNSV.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // A parse failure is only printed, so the views keep whatever visibility
                        // they had before.
                        e.printStackTrace()
                    }
                } else if (("99999999" == bean.code) ||
                    (!StringTools.isEmpty(bean.msg) && bean.msg!!.contains("未查询"))
                ) {
                    // This branch is chosen either by the code "99999999" or by a message
                    // containing "未查询", and it replaces any server message with fixed empty-state
                    // text.
                    emptyTv.text = "未查询到您的入住信息"
                    contentNSV.visibility = View.GONE
                    emptyLLT.visibility = View.VISIBLE
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    private fun setLayoutValue(data: ExitRentModel.DataBean?) {
        // The caller passes non-null data only. Each value is written only when non-blank, so on a
        // refresh a blank field keeps the earlier text or id instead of clearing it.
        if (!StringTools.isEmpty(data!!.id)) {
            rentId = data.id
        }
        if (!StringTools.isEmpty(data.retId)) {
            retId = data.retId
        }
        if (!StringTools.isEmpty(data.projectName)) {
            villageNameTv.text = data.projectName
        }
        if (!StringTools.isEmpty(data.address)) {
            addressTv.text = data.address
        }
        if (!StringTools.isEmpty(data.roomNumber)) {
            roomNumTv.text = data.roomNumber
        }
        if (!StringTools.isEmpty(data.space)) {
            areaTv.text = data.space + "m" + ((0xb2).toChar())
        }
        if (!StringTools.isEmpty(data.price)) {
            rentPriceTv.text = data.price + "元"
        }
        if (!StringTools.isEmpty(data.effectDate)) {
            rentStartTimeTv.text = data.effectDate
        }
        if (!StringTools.isEmpty(data.contractDate)) {
            contractDate = data.contractDate
            rentEndTimeTv.text = data.contractDate
        }
        if (!StringTools.isEmpty(data.retreatRentStatus)) {
            retreatRentStatus = data.retreatRentStatus
            exitRentStatusTv.text = retreatRentStatus

            // The status decides the button label, whether the button is visible, and the status
            // text colour. Statuses not listed here hide the button.
            when (retreatRentStatus) {
                "待验房" -> {
                    statusSTV.visibility = View.GONE
                    exitRentStatusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                }
                "待退费" -> {
                    statusSTV.text = "去退费"
                    statusSTV.visibility = View.VISIBLE
                    exitRentStatusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                }
                "待收费" -> {
                    // Only the displayed label changes here. retreatRentStatus still holds "待收费",
                    // which keeps the "待收费" branch in statusSTV() working.
                    exitRentStatusTv.text = "待缴费"
                    statusSTV.text = "去缴费"
                    statusSTV.visibility = View.VISIBLE
                    exitRentStatusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                }
                "未申请" -> {
                    statusSTV.text = "申请退租"
                    statusSTV.visibility = View.VISIBLE
                    exitRentStatusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF4E5969))
                }
                else -> {
                    statusSTV.visibility = View.GONE
                    exitRentStatusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                }
            }
        } else {
            // With no status in the response the button is hidden. retreatRentStatus is not
            // overwritten, so it keeps any earlier value.
            statusSTV.visibility = View.GONE
        }
    }

    @OnClick(R.id.back_RL, R.id.status_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.status_STV -> {
                statusSTV()
            }
        }
    }

    /**
     * The screen opened depends on retreatRentStatus. "未申请" opens ExitRentApplyInfoAty with rentId
     * and contractDate. "待收费" and "待退费" open ExitRentApplyingAty with retId and the status. Any
     * other status does nothing. The "isWho" extra tells the opened screen which screen started
     * it.
     */
    private fun statusSTV() {
        if (!StringTools.isEmpty(retreatRentStatus)) {
            when (retreatRentStatus) {
                "未申请" -> {
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentAty")
                    intent.putExtra("rentId", rentId)
                    intent.putExtra("contractDate", contractDate)
                    startToAty(ExitRentApplyInfoAty::class.java, intent)
                }
                "待收费" -> {
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentAty")
                    intent.putExtra("retId", retId)
                    intent.putExtra("status", retreatRentStatus)
                    startToAty(ExitRentApplyingAty::class.java, intent)
                }
                "待退费" -> {
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentAty")
                    intent.putExtra("retId", retId)
                    intent.putExtra("status", retreatRentStatus)
                    startToAty(ExitRentApplyingAty::class.java, intent)
                }
            }
        } else {
            // This toast is reached only when no non-blank status has been loaded since the
            // activity started.
            showToast("未获取到退租状态!")
        }
    }

    /**
     * The subscriber runs on the main thread, so the re-fetch and the view updates it triggers
     * start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            // Only events whose sender is one of the two move-out screens reload the data. Events
            // from any other sender are ignored.
            if (msgEvent.who == "ExitRentApplyInfoAty" || msgEvent.who == "ExitRentApplyingAty") {
                getExitRentHouseInfo()
            }
        }
    }
}
