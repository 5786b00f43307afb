/*
 * Shows the details of a move-in application and lets the user report an error or pay. initParams
 * reads the launching intent, requests the details keyed by the stored user id, and setLayoutValue
 * copies the returned DataBean into the labels. Only a caller tagged "CheckInAty" that passes a
 * non-empty address supplies address, rentStatus and rentId, and the bottom bar is shown only for
 * status "DZF". Its buttons send rentId to the reporting and payment endpoints. On a success code
 * both post a MsgEventTools tagged with this screen; reporting then closes the screen and payment
 * hides the bar. A bottom sheet records a pay-type choice in payType.
 */
package com.beldalin.apt.activity.service.check_in

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.service.check_in.CheckInDescModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CheckInDescAty : BaseAty() {

  /**
   * Built once by initBottom and reused; nothing here shows it, it only stores the chosen row in
   * payType.
   */
  var payDialog: BottomSheetDialog? = null
  var payView: View? = null
  /**
   * Price label inside the bottom sheet; looked up once in initBottom.
   */
  var popPriceTv: TextView? = null

  @BindView(R.id.btm_LLT)
  lateinit var btmLLT: LinearLayout

  @BindView(R.id.back_Iv)
  lateinit var backIv: ImageView

  @BindView(R.id.status_Nav_Bar)
  lateinit var statusNavBar: View

  @BindView(R.id.title_Tv)
  lateinit var titleTv: TextView

  @BindView(R.id.address_Tv)
  lateinit var addressTv: TextView

  @BindView(R.id.villageName_Tv)
  lateinit var villageNameTv: TextView

  @BindView(R.id.houseNumber_Tv)
  lateinit var houseNumberTv: TextView

  @BindView(R.id.effectiveDate_Tv)
  lateinit var effectiveDateTv: TextView

  @BindView(R.id.terminationDate_Tv)
  lateinit var terminationDateTv: TextView

  @BindView(R.id.monthlyRent_Tv)
  lateinit var monthlyRentTv: TextView

  @BindView(R.id.payment_Tv)
  lateinit var paymentTv: TextView

  @BindView(R.id.deposit_Tv)
  lateinit var depositTv: TextView

  @BindView(R.id.readRate_Tv)
  lateinit var readRateTv: TextView

  @BindView(R.id.waterMeter_Tv)
  lateinit var waterMeterTv: TextView

  @BindView(R.id.electricityMeter_Tv)
  lateinit var electricityMeterTv: TextView

  @BindView(R.id.assetView_Tv)
  lateinit var assetViewTv: TextView

  @BindView(R.id.collection_Tv)
  lateinit var collectionTv: TextView

  var getIntent: Intent? = null
  var isWho: String? = ""
  var address: String? = null
  var rentId: String? = null
  /**
   * Starts as an empty bean, so the asset and receipt screens receive a non-null bean even before
   * the details arrive; it is replaced only when a response carries non-null data.
   */
  var dataBean: CheckInDescModel.DataBean? = CheckInDescModel.DataBean()
  /**
   * Set to "dcep", "bacs" or "wechat" by the bottom sheet rows and read by goPay; it stays null
   * until a row is tapped.
   */
  var payType: String? = null
  var billAmount: String? = null
  var payParams: String? = null
  var billType: String? = null
  var rentStatus: String? = null

  override fun initParams() {
    backIv.setBackgroundResource(R.drawable.ic_black_back)
    ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
    titleTv.text = "查看详情"

    getIntent = intent
    // A missing or different tag, or an empty address, leaves address, rentId and rentStatus null,
    // so pay later stops at its empty-id check.
    if (getIntent!!.hasExtra("isWho")) {
      isWho = getIntent!!.getStringExtra("isWho")
      if ("CheckInAty" == isWho) {
        if (!StringTools.isEmpty(getIntent!!.getStringExtra("address"))) {
          address = getIntent!!.getStringExtra("address")
          addressTv.text = address
          rentStatus = getIntent!!.getStringExtra("rentStatus")
          rentId = getIntent!!.getStringExtra("rentId")
          if ("DZF" == rentStatus) {
            btmLLT.visibility = View.VISIBLE
          }
        }
      }
    }
    // The detail request runs whatever the caller tag was.
    getMoveInApplyDesc()
    initBottom()
  }

  private fun initBottom() {
    payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
    payView = LayoutInflater.from(this).inflate(R.layout.pop_select_pay_type, null)
    payDialog!!.setContentView(payView!!)
    payDialog!!.setCancelable(true)

    popPriceTv = payView!!.findViewById(R.id.popPrice_Tv)

    // Each row dismisses the sheet first and then records its pay type; no request is sent from
    // here.
    payView!!.findViewById<RelativeLayout>(R.id.payNumber_RL).setOnClickListener {
      payDialog!!.dismiss()
      payType = "dcep"
    }

    payView!!.findViewById<RelativeLayout>(R.id.payCCB_RL).setOnClickListener {
      payDialog!!.dismiss()
      payType = "bacs"
    }
    payView!!.findViewById<RelativeLayout>(R.id.payWX_RL).setOnClickListener {
      payDialog!!.dismiss()
      payType = "wechat"
    }
  }

  private fun goPay() {
    // Only "wechat" does anything, setting the shared whichPagePay to "moveIntoPay"; the other
    // types and null leave state untouched.
    when (payType) {
      "dcep" -> {
      }
      "bacs" -> {
      }
      "wechat" -> {
        ThirdSDKConstants.whichPagePay = "moveIntoPay"
      }
    }
  }

  private fun getMoveInApplyDesc() {
    showLoadDialog()
    val params = HashMap<String, Any?>()
    // The body is a one-key JSON object, {"id": <stored user id>}, so the lookup uses the user id
    // rather than rentId.
    params["id"] = PreferenceUtils.getUserId(this)
    val toJson = JSONObject(params).toString()

    ApiTools.moveInApplyDesc(this, toJson, object : StringCallback() {
      override fun onSuccess(response: Response<String>) {
        dismissLoadDialog()
        val body = response.body()
        val analysis = HttpCodeUtils.analysis(body)
        // A non-JSON body only shows the parsed message; the loader has already been dismissed
        // above.
        if (!analysis.isJson) {
          showToast(analysis.msg)
          return
        }
        if (analysis.code == "00000000") {
          // A parse failure is printed and leaves every label at its previous text.
          try {
            val model = mGson!!.fromJson(body, CheckInDescModel::class.java)
            if (model.data != null) {
              dataBean = model.data
              setLayoutValue()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        } else {
          showErrorCode(analysis.code, analysis.msg)
        }
      }

      override fun onError(response: Response<String>) {
        super.onError(response)
        // The loader is dismissed before the toast so a network error never leaves the spinner
        // showing.
        dismissLoadDialog()
        showToast(response.message())
      }
    })
  }

  private fun setLayoutValue() {
    // Only called after dataBean was set from non-null data, so the !! holds here. Each label is
    // written only when its field is non-empty, so a missing field keeps the layout's default
    // text.
    if (!StringTools.isEmpty(dataBean!!.projectName)) {
      villageNameTv.text = dataBean!!.projectName
    }
    if (!StringTools.isEmpty(dataBean!!.roomNumber)) {
      houseNumberTv.text = dataBean!!.roomNumber
    }
    if (!StringTools.isEmpty(dataBean!!.contractStartDate)) {
      effectiveDateTv.text = dataBean!!.contractStartDate
    }
    if (!StringTools.isEmpty(dataBean!!.contractEndDate)) {
      terminationDateTv.text = dataBean!!.contractEndDate
    }
    if (!StringTools.isEmpty(dataBean!!.price)) {
      monthlyRentTv.text = dataBean!!.price
    }
    if (!StringTools.isEmpty(dataBean!!.payFeesCycle)) {
      // The cycle code maps to a display label; for example "threeMonths" shows "三个月".
      when (dataBean!!.payFeesCycle) {
        "oneMonths" -> {
          paymentTv.text = "一个月"
        }
        "threeMonths" -> {
          paymentTv.text = "三个月"
        }
        "sixMonths" -> {
          paymentTv.text = "六个月"
        }
        "aYear" -> {
          paymentTv.text = "一年"
        }
        "disposable" -> {
          paymentTv.text = "一次性"
        }
        else -> {
          // An unknown but non-empty code shows a single space, which clears any earlier label.
          paymentTv.text = " "
        }
      }
    }
    if (!StringTools.isEmpty(dataBean!!.deposit)) {
      depositTv.text = dataBean!!.deposit
    }
    if (!StringTools.isEmpty(dataBean!!.recordExpenseDate)) {
      readRateTv.text = dataBean!!.recordExpenseDate
    }
    if (!StringTools.isEmpty(dataBean!!.waterMeter)) {
      waterMeterTv.text = dataBean!!.waterMeter
    }
    if (!StringTools.isEmpty(dataBean!!.ammeter)) {
      electricityMeterTv.text = dataBean!!.ammeter
    }
  }

  @OnClick(R.id.back_RL, R.id.assetView_Tv, R.id.error_STV, R.id.pay_STV, R.id.collection_Tv)
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.back_RL -> {
        finish()
      }
      R.id.assetView_Tv -> { //查看资产
        val intent = Intent()
        intent.putExtra("isWho", "CheckInDescAty")
        // The bean is passed as it stands and may still be the empty initial one if the details
        // have not loaded.
        intent.putExtra("dataBean", dataBean)
        startToAty(HouseAssetsAty::class.java, intent)
      }
      R.id.collection_Tv -> { //物品收据
        val intent = Intent()
        intent.putExtra("isWho", "CheckInDescAty")
        intent.putExtra("address", address)
        intent.putExtra("dataBean", dataBean)
        startToAty(GoodsCollectionAty::class.java, intent)
      }
      R.id.error_STV -> { //信息核对有误，退回处理
        errorUpload()
      }
      R.id.pay_STV -> { //去支付
        pay()
      }
    }
  }

  /** 信息核对有误退回处理 */
  private fun errorUpload() {
    val params = HashMap<String, Any?>()
    params["id"] = rentId
    val toJson = JSONObject(params).toString()
    showLoadDialog()
    // The request goes out even when rentId is null.
    ApiTools.moveIntoReporting(this, toJson, object : StringCallback() {
      override fun onSuccess(response: Response<String>) {
        dismissLoadDialog()
        // The try covers the whole handler, so any exception is printed and the screen stays open.
        try {
          val body = response.body()
          val analysis = HttpCodeUtils.analysis(body)
          if (!analysis.isJson) {
            showToast(analysis.msg)
            return
          }
          if (analysis.code == "00000000") {
            val tools = MsgEventTools()
            tools.who = "CheckInDescAty"
            EventBus.getDefault().post(tools)
            // The event is posted before finish, so subscribers are notified before this screen
            // closes.
            finish()
          } else {
            showErrorCode(analysis.code, analysis.msg)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      override fun onError(response: Response<String>) {
        super.onError(response)
        dismissLoadDialog()
        showToast(response.message())
      }
    })
  }

  /** 支付 */
  private fun pay() {
    // Stops on a null or empty rentId, which is also what makes rentId!! below hold.
    if (StringTools.isEmpty(rentId)) {
      showToast("未获取到租赁id!")
      return
    }
    showLoadDialog()

    val params = HashMap<String, Any>()
    params["id"] = rentId!!
    // The request always carries "wechat"; the payType chosen in the bottom sheet is not read
    // here.
    params["payType"] = "wechat"
    val toJson = JSONObject(params).toString()
    ApiTools.moveIntoRentPay(this, toJson, object : StringCallback() {
      override fun onSuccess(response: Response<String>) {
        dismissLoadDialog()
        val body = response.body()
        val analysis = HttpCodeUtils.analysis(body)
        if (!analysis.isJson) {
          showToast(analysis.msg)
          return
        }
        if (analysis.code == "00000000") {
          val tools = MsgEventTools()
          tools.who = "CheckInDescAty"
          EventBus.getDefault().post(tools)
          // On success the screen stays open and only the bottom bar disappears.
          btmLLT.visibility = View.GONE
        } else {
          showErrorCode(analysis.code, analysis.msg)
        }
      }

      override fun onError(response: Response<String>) {
        super.onError(response)
        dismissLoadDialog()
        showToast(response.message())
      }
    })
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_check_in_desc
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onMessageEvent(msgEvent: MsgEventTools?) {
  }
}
