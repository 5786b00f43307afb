/*
 * Shows the tenant's current rental details and rent-change status, and lets a tenant with no
 * application yet start one. Reading the dataList property sends a request, and its callback
 * either passes the parsed RentChangeModel data to setLayoutValue or shows the empty panel.
 * setLayoutValue fills the views and stores dataBean and reletApply, which the button handler
 * reads later, so a tap leads anywhere only after a successful load with status WSQ. An EventBus
 * message whose getWho() is RentChangDescAty runs the same request again to refresh the page.
 */
package com.beldalin.apt.activity.service.rent_change

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.rent_change.RentChangeModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 场    景 ：换租申请
 */
class RentChangeAty : BaseAty() {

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

    @BindView(R.id.content_RL)
    lateinit var contentRL: RelativeLayout

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.status_STV)
    lateinit var statusSTV: SuperTextView


    @BindView(R.id.con_LLT)
    lateinit var conLLT: LinearLayout

    @BindView(R.id.tip_Tv)
    lateinit var tipTv: TextView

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


    /**
     * The last loaded record. Only setLayoutValue sets it, and it is passed whole as an Intent
     * extra when RentChangDescAty is opened.
     */
    var dataBean: RentChangeModel.DataBean? = null

    //是否申请
    // WSQ---未申请
//    DSH---待审核
//    RZBLZ---入住办理中
//    DQR---待确认
//    TZQD---退租确认
//    TZBLZ---退租办理中
//    LHPZ---轮候配租
    var reletApply: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_rent_change_aty
    }

    override fun initParams() {
        // Sets the fixed header, status bar and default empty-state text; the server message may
        // later replace the empty text. The bare dataList reference at the end of this method
        // sends the first request.
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "换租申请"

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        //获取详情
        dataList
    }

    /**
     * 获取详情
     */
    private val dataList: Unit
        get() {

            // Reading the dataList property runs this getter, so each bare mention of dataList
            // sends a fresh request. The loading dialog opened here is closed in both onSuccess
            // and onError.
            showLoadDialog()
            ApiTools.changeRentInfo(this@RentChangeAty, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    dismissLoadDialog()
                    val data = response.body()
                    // The raw body is checked by HttpCodeUtils.analysis first. If it is not JSON,
                    // only its msg is toasted, and both panels keep their current visibility.
                    val jsonBean: AnalysisBean = HttpCodeUtils.analysis(data)
                    if (!jsonBean.isJson) {
                        showToast(jsonBean.msg)
                        return
                    }
                    // 请求成功执行的操作
                    if ("00000000" == jsonBean.code) {
                        try {
                            // The body is parsed a second time, into the full model. A parse
                            // failure is caught and only printed, which leaves the panels as they
                            // were.
                            val bean: RentChangeModel =
                                mGson!!.fromJson(data, RentChangeModel::class.java)
                            if (bean.data != null) {
                                contentRL.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                                setLayoutValue(
                                    bean.data!!
                                )
                            } else {
                                // A successful response with null data counts as no record. The
                                // empty panel is shown, and the server msg replaces the default
                                // text only when it is non-empty.
                                if (!StringTools.isEmpty(jsonBean.msg)) {
                                    emptyTv.text = jsonBean.msg
                                }
                                contentRL.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // 请求失败执行的操作
                        if ("99999999" == jsonBean.code && "token expire" == jsonBean.msg) {
                            // For this one code and message pair the content is hidden and the
                            // empty panel shown without calling showErrorCode. Every other failing
                            // code goes to showErrorCode.
                            contentRL.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                            return
                        }
                        showErrorCode(jsonBean.code, jsonBean.msg)
                    }
                }

                override fun onError(response: Response<String>) {
                    // Transport-level failures also close the dialog and toast the response
                    // message. The views are left unchanged.
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response.message())
                }
            })
        }

    /**
     * 设置数据
     *
     * @param data
     */
    private fun setLayoutValue(data: RentChangeModel.DataBean) {
        // The record is stored before the views are filled, so statusSTV can forward the same
        // object. Each field is written only when it is non-empty, so an empty value leaves
        // whatever text the view already had, for example from an earlier load.
        dataBean = data
        //小区名称
        if (!StringTools.isEmpty(data.projectName)) {
            villageNameTv.text = data.projectName
        }
        //地址
        if (!StringTools.isEmpty(data.address)) {
            addressTv.text = data.address
        }
        //房间
        if (!StringTools.isEmpty(data.aptNo)) {
            roomNumTv.text = data.aptNo
        }
        //面积
        if (!StringTools.isEmpty(data.space)) {
            // Units are appended to the raw strings. A space of 45 shows as 45m², and a price of
            // 1200 shows as 1200元.
            areaTv.text = data.space + "m\u00B2"
        }
        //租金
        if (!StringTools.isEmpty(data.price)) {
            rentPriceTv.text = data.price + "元"
        }
        //租金开始时间
        if (!StringTools.isEmpty(data.rentStartDate)) {
            rentStartTimeTv.text = data.rentStartDate
        }
        //租金结束时间
        if (!StringTools.isEmpty(data.rentEndDate)) {
            rentEndTimeTv.text = data.rentEndDate
        }
        //是否申请
        if (!StringTools.isEmpty(data.reletApply)) {
            // reletApply changes only when the server sends a non-empty status. The when below
            // chooses, for each code, the label, the colour and which of the button and tip are
            // visible.
            reletApply = data.reletApply
            when (data.reletApply) {
                "WSQ" -> {
                    // WSQ is the only branch that uses this text colour and shows the action
                    // button. Every other branch, including unknown codes, hides the button.
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF4E5969))
                    statusTv.text = "未申请"
                    statusSTV.text = "申请换租"
                    statusSTV.visibility = View.VISIBLE
                    tipTv.visibility = View.GONE
                }

                "DSH" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "待审核"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }

                "DQR" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "待确认"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }

                "RZBLZ" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "入住办理中"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }

                "TZQD" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "退租确认"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }

                "TZBLZ" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "退租办理中"
                    statusSTV.visibility = View.GONE
                    // TZBLZ is the only status that shows the tip line, and the tip text is fixed.
                    tipTv.visibility = View.VISIBLE
                    tipTv.text = "已为您锁定换租房源，请完成换房退租办理后在办理入住"
                }

                "LHPZ" -> {
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "轮候配租"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }

                else -> {
                    // Unrecognised codes get an unknown-status label instead of failing.
                    statusTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
                    statusTv.text = "未知状态"
                    statusSTV.visibility = View.GONE
                    tipTv.visibility = View.GONE
                }
            }
        } else {
            // With no status the button and tip are hidden, but statusTv and reletApply keep
            // whatever values they already had.
            statusSTV.visibility = View.GONE
            tipTv.visibility = View.GONE
        }
    }

    /**
     * ButterKnife routes taps on the back area and on the status button to this handler.
     */
    @OnClick(R.id.back_RL, R.id.status_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.status_STV -> statusSTV()
        }
    }

    /**
     * 跳转
     */
    private fun statusSTV() {
        //申请换租
        if ("WSQ" == reletApply) {
            // dataBean!! cannot be null here, because reletApply becomes WSQ only inside
            // setLayoutValue, which sets dataBean first. A missing projectId stops the navigation
            // with a toast.
            if (StringTools.isEmpty(dataBean!!.projectId)) {
                showToast("未获取到小区id！")
                return
            }
            // The isWho extra names this screen as the source. onMessageEvent reloads only for
            // events whose getWho() equals RentChangDescAty.
            val bundle = Intent()
            //来源：换租申请
            bundle.putExtra("isWho", "RentChangeAty")
            //申请换租
            bundle.putExtra("dataBean", dataBean)
            startToAty(RentChangDescAty::class.java, bundle)
        }
    }

    //EventBus 必须加的注解
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        //申请换租 ---获取数据
        if (!StringTools.isEmpty(msgEvent!!.getWho()) && "RentChangDescAty" == msgEvent.getWho()) {
            //获取详情
            dataList
        }
    }


}
