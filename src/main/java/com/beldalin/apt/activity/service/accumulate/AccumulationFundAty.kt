/*
 * Shows a tenant's apartment details for a housing-fund rent withdrawal and lets the tenant start
 * an application. initParams prepares the title bar and the empty-state text, then
 * queryAccumulation posts the stored token and either fills the detail view through setLayoutValue
 * or shows the empty layout. setLayoutValue also keeps wtStatus and the certificate type and id in
 * fields, and uses wtStatus to show either the submit button or a tip. Tapping submit needs a
 * stored face-recognition status before it opens the apply screen. An event from that screen makes
 * this page post its own event and close.
 */
package com.beldalin.apt.activity.service.accumulate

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
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.accumulate.AccumulationFundModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/***********************************
 * 公积金租房提取
 *
 */
class AccumulationFundAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.villageName_Tv)
    lateinit var villageNameTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.houseNumber_Tv)
    lateinit var houseNumberTv: TextView

    @BindView(R.id.area_Tv)
    lateinit var areaTv: TextView

    @BindView(R.id.MonthlyRent_Tv)
    lateinit var MonthlyRentTv: TextView //月租金提取额

    @BindView(R.id.rentStartTime_Tv)
    lateinit var rentStartTimeTv: TextView //租期开始时间

    @BindView(R.id.rentEndTime_Tv)
    lateinit var rentEndTimeTv: TextView //租期结束时间

    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    @BindView(R.id.tip_Tv)
    lateinit var tipTv: TextView

    @BindView(R.id.applyStatus_Tv)
    lateinit var applyStatusTv: TextView

    /**
     * certificateType and certificateId are written only by setLayoutValue, and only when the
     * reply has non-empty values, so they stay null until a successful query fills them.
     */
    var certificateType: String? = null //证件类别
    var certificateId: String? = null //证件号码
    var wtStatus: String? = null //用户委托状态(0-未申请 1-审核通过 2-审核中)

    override fun getLayoutId(): Int {
        return R.layout.activity_accumulation_fund
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val mImmersionBar = immersionBar
        ToolsUtils.setStatusBar(this, mImmersionBar, statusNavBar)
        titleTv.text = "公积金租房提取"
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "此功能仅对租住太易居平台内人才公寓的租户开放"

        // The query runs last, after the empty-state image and text are set, so either layout the
        // reply selects is already complete.
        queryAccumulation()
    }

    //查询公积金信息
    private fun queryAccumulation() {
        // The request body holds only the token, turned into JSON text by JSONObject, for example
        // {"token":"..."}.
        val map = HashMap<String, String?>()
        map["token"] = PreferenceUtils.getTokenId(this@AccumulationFundAty)
        val jsonObject = JSONObject(map)

        // The loading dialog opens before the request, and onSuccess and onError each close it as
        // their first step.
        showLoadDialog()
        ApiTools.queryAccumulationHouse(this, jsonObject.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val data = HttpCodeUtils.analysis(response.body())
                // A reply that is not JSON only shows its message, and neither layout's visibility
                // changes.
                if (!data.isJson) {
                    showToast(data.msg)
                    return
                }
                if (data.code.equals("00000000")) {
                    try {
                        // The whole body is parsed a second time into the model. Any exception
                        // while parsing or filling the views swaps to the empty layout and shows a
                        // parse-error toast.
                        val bean: AccumulationFundModel = mGson!!.fromJson(
                                response.body(), AccumulationFundModel::class.java)
                        if (bean.data != null) {
                            contentNSV.visibility = View.VISIBLE
                            emptyLLT.visibility = View.GONE
                            setLayoutValue(bean.data!!)
                        } else {
                            contentNSV.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        contentNSV.visibility = View.GONE
                        emptyLLT.visibility = View.VISIBLE
                        showToast("数据解析异常")
                    }
                } else {
                    // Code 99999999 is treated like missing data and shows the empty layout with
                    // no toast. Every other code goes to showErrorCode.
                    if ("99999999" == data.code) {
                        contentNSV.visibility = View.GONE
                        emptyLLT.visibility = View.VISIBLE
                    } else {
                        showErrorCode(data.code, data.msg)
                    }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })

    }


    /**
     * Each text view is set only when its value is non-empty, so missing values keep whatever the
     * layout shows.
     */
    private fun setLayoutValue(dataBean: AccumulationFundModel.DataBean) {
        if (!StringTools.isEmpty(dataBean.projectName))
            villageNameTv.text = dataBean.projectName //小区名称

        if (!StringTools.isEmpty(dataBean.address))
            addressTv.text = dataBean.address //小区地址

        // The house number is built from the parts that are present, in order. Building 3, unit 2
        // and room 101 give 3栋2单元101, and only room 101 gives 101. The view is always set, to an
        // empty string when all three parts are empty.
        var houseName = ""
        if (!StringTools.isEmpty(dataBean.buildingNo))
            houseName = dataBean.buildingNo + "栋" //楼号
        if (!StringTools.isEmpty(dataBean.unitNo)) {
            houseName = houseName + dataBean.unitNo + "单元" //单元号
        }
        if (!StringTools.isEmpty(dataBean.aptNo))
            houseName += dataBean.aptNo //户室号
        houseNumberTv.text = houseName //公寓门牌号

        if (!StringTools.isEmpty(dataBean.space))
            areaTv.text = dataBean.space + "m²" //房间面积

        if (!StringTools.isEmpty(dataBean.price))
            MonthlyRentTv.text = dataBean.price + "元" //月租金

        if (!StringTools.isEmpty(dataBean.rentStartDate)) //租期开始时间
            rentStartTimeTv.text = dataBean.rentStartDate

        if (!StringTools.isEmpty(dataBean.rentEndDate)) //租期结束时间
            rentEndTimeTv.text = dataBean.rentEndDate

        // Status 0 shows the submit button and hides the tip. Statuses 1 and 2 hide the button and
        // show a tip against repeat applications. An empty status, or any value outside 0, 1 and
        // 2, leaves the button and tip visibility as the layout sets them.
        if (!StringTools.isEmpty(dataBean.wtStatus)) {
            wtStatus = dataBean.wtStatus //用户委托状态(0-未申请 1-审核通过 2-审核中)
            when (wtStatus) {
                "0" -> {
                    tipTv.visibility = View.GONE
                    submitSTV.visibility = View.VISIBLE
                    applyStatusTv.text = "未申请"
                    submitSTV.text = "申请公积金提取"
                }
                "1" -> { //审核通过
                    submitSTV.visibility = View.GONE
                    applyStatusTv.text = "审核通过"

                    tipTv.visibility = View.VISIBLE
                    tipTv.text = "此房屋已申请公积金租房提取并通过审核，公积金中心将每月以转账方式提取其住房公积金账户内的余额，并直接划转到指定的个人银行账户内。\n请勿重复申请，如需续约，请下载苏州公积金APP。"
                }
                "2" -> { //审核中
                    submitSTV.visibility = View.GONE
                    applyStatusTv.text = "审核中"

                    tipTv.visibility = View.VISIBLE
                    tipTv.text = "此房屋已申请公积金租房提取，等待公积金中心审核，请勿重复申请"
                }
            }
        }

        if (!StringTools.isEmpty(dataBean.certificateType))
            certificateType = dataBean.certificateType //证件类别

        if (!StringTools.isEmpty(dataBean.certificateId))
            certificateId = dataBean.certificateId //证件号码
    }

    /**
     * Both the back area and the submit button are sent to this single handler, which picks the
     * action by view id.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL ->  //返回
                finish()
            R.id.submit_STV ->  //申请公积金提取
                submitDesc()
        }
    }

    private fun submitDesc() {
        //判断是否完成人脸识别认证
        if (StringTools.isEmpty(PreferenceUtils.getUserRealFaceStatus(this@AccumulationFundAty))) {
            val utils = AlertDialogUtils(this@AccumulationFundAty).builder()
            utils.setTitle("温馨提示")
            utils.setMsg("请先完成人脸识别认证!")
            utils.setPositiveButton("立即认证", View.OnClickListener { startToAty(FaceDetectAty::class.java) })
            utils.show()
            return
        }

        val intent = Intent()
        // isWho tells the apply screen which page opened it, and imageId is passed as its own name
        // as a literal value.
        intent.putExtra("isWho", "AccumulationFundAty") //从哪个页面跳转的
        intent.putExtra("imageId", "imageId")
        startToAty(AccumulationFundApplyAty::class.java, intent)
    }

    /**
     * This runs on the main thread because of ThreadMode.MAIN, so it can call finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        val who = msgEvent?.who!!
        // Only an event marked as coming from AccumulationFundApplyAty does anything. The page
        // then posts an event marked with its own name before finishing, and all other events are
        // ignored.
        if (who == "AccumulationFundApplyAty") { //通知后关闭当前页面
            val mTools = MsgEventTools()
            mTools.who = "AccumulationFundAty"
            EventBus.getDefault().post(mTools)

            finish()
        }
    }

}
