/*
 * Shows one bill's detail and lets the user pay it. initParams sets up the views, the payment
 * bottom sheet and the list adapter, then calls getListData, which reads id and billType from the
 * intent before getFeeDesc requests the detail and fills in the amount, the period and the line
 * items. Pull-to-refresh clears dataList and runs that same path again. The pay button opens the
 * sheet showing price. Each option either calls payBillList (which opens PayBillWebAty for "dcep"
 * or calls skipCCBPay for "bacs"), calls skipWeChatPay, or only shows a toast. A confirmed payment
 * posts a MsgEventTools; onMessageEvent answers that event, or one from PayBillWebAty, by posting
 * a further event and closing the screen.
 */
package com.beldalin.apt.activity.mine.bill

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.PayBillWebAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.bill.MySingleBillDescModel
import com.beldalin.apt.model.bill.MySingleBillListModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 功    能：账单详情
 */
class ExpenseBillDesAty : BaseAty() {
    /**
     * Clicking it goes through onViewClicked, which fills popPriceTv with price and shows
     * payDialog.
     */
    @BindView(R.id.pay_STV)
    lateinit var paySTV: SuperTextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tab_Nav_LLT)
    lateinit var tabNavLLT: LinearLayout

    @BindView(R.id.desc_Iv)
    lateinit var descIv: ImageView

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView

    @BindView(R.id.totalPrice_Tv)
    lateinit var totalPriceTv: TextView

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    /**
     * Its refresh listener is set in initParams, and getFeeDesc's callbacks stop the refresh
     * indicator.
     */
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    /**
     * The adapter is built over this list and is only ever told notifyDataSetChanged after clear
     * or addAll. It therefore has to be the same list instance throughout; replacing it would
     * leave the adapter showing the old rows.
     */
    var dataList: ArrayList<MySingleBillDescModel.DataBean.PayDetailDataBean> =
        ArrayList<MySingleBillDescModel.DataBean.PayDetailDataBean>()
    var dataAdapter: BaseQuickAdapter<MySingleBillDescModel.DataBean.PayDetailDataBean, BaseViewHolder>? =
        null

    /**
     * Reassigned from the activity's intent on every getListData call, including each refresh.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Only assigned when the intent's isWho is "ExpenseBillListAty". It goes into the "ids" array
     * of both requests and into skipWeChatPay's map.
     */
    var id: String? = null
    var dataBean: MySingleBillListModel.DataBean? = null
    /**
     * Taken from billAmount in the last detail response that had one. It stays null until then,
     * and the dialog and skipWeChatPay read it.
     */
    var price: String? = null
    /**
     * Set by the sheet's options to "dcep", "bacs" or a single space. The space matches neither
     * branch in payBillList nor the "bacs" test in its catch.
     */
    var payType: String? = null
    var payParams: String? = null
    var billType: String? = null

    /**
     * Built once in initBottom and reused for every press of the pay button; payView and
     * popPriceTv belong to it.
     */
    var payDialog: BottomSheetDialog? = null
    var payView: View? = null
    var popPriceTv: TextView? = null

    /**
     * initBottom and initAdapter run before getListData because the response callback and
     * onViewClicked dereference dataAdapter, payDialog and popPriceTv with !!.
     */
    override fun initParams() {
        titleTv.setTextColor(ToolsUtils.getColor(this, R.color.white))
        tabNavLLT.setBackgroundColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
        backIv.setBackgroundResource(R.drawable.ic_white_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "账单详情"

        dataRv.layoutManager = LinearLayoutManager(this)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        initBottom()
        initAdapter()
        getListData()

        // The list is cleared first because getFeeDesc appends rows with addAll. Without the
        // clear, each refresh would repeat every line item.
        dataSRF.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dataList.clear()
                dataAdapter!!.notifyDataSetChanged()
                getListData()
            }
        })
    }

    /**
     * The layout is inflated with a null parent because the dialog itself becomes its container
     * through setContentView.
     */
    private fun initBottom() {
        payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        payView = LayoutInflater.from(this).inflate(R.layout.pop_select_pay_type, null)
        payDialog!!.setContentView(payView!!)
        payDialog!!.setCancelable(true)

        popPriceTv = payView!!.findViewById<TextView>(R.id.popPrice_Tv)
        // This option dismisses the sheet and opens WebFactoryAty with isWho "CNY_GUIDE"; it sends
        // no request.
        payView!!.findViewById<TextView>(R.id.guideCNY_Tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    payDialog!!.dismiss()
                    val intent = Intent()
                    intent.putExtra("isWho", "CNY_GUIDE")
                    startToAty(WebFactoryAty::class.java, intent)
                }
            })
        // The "dcep" route asks the server for payParams, which payBillList then hands to
        // PayBillWebAty.
        payView!!.findViewById<RelativeLayout>(R.id.payNumber_RL)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    payDialog!!.dismiss()
                    payType = "dcep"
                    payBillList()
                }
            })
        // The "bacs" route asks the server for payParams, which payBillList then hands to
        // skipCCBPay.
        payView!!.findViewById<RelativeLayout>(R.id.payCCB_RL)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    payDialog!!.dismiss()
                    payType = "bacs"
                    payBillList()
                }
            })
        // This route skips payBillList entirely and builds its request locally in skipWeChatPay.
        payView!!.findViewById<RelativeLayout>(R.id.payWX_RL).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                payDialog!!.dismiss()
                payType = " "
                skipWeChatPay()
            }
        })
        // This option only shows a toast; no request is made.
        payView!!.findViewById<RelativeLayout>(R.id.unionPay_RL)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    payDialog!!.dismiss()
                    payType = " "
                    showToast("暂未开通")
                }
            })
    }

    /**
     * ThirdSDKConstants records this page name before the call, presumably so code outside this
     * class can tell which screen started the payment. The map holds a single bill number, the
     * stored user id and token, price as the payment and billType as the fee type. The + "" turns
     * each value into text. A null id, price or billType becomes the text "null" through
     * toString().
     */
    private fun skipWeChatPay() {
        ThirdSDKConstants.setWhichPagePay("ExpenseBillDesAty")
        val map: MutableMap<String, Any> = HashMap()
        map["billNoList"] = id.toString() + ""
        map["userId"] = PreferenceUtils.getUserId(this)
        map["authorization"] = PreferenceUtils.getTokenId(this)
        map["payment"] = price.toString() + ""
        map["feeType"] = billType.toString() + ""
        ToolsUtils.goWxChatPay(this, map)
    }

    /**
     * convert writes title and amount only when they are non-empty. Otherwise the TextView keeps
     * whatever text the item layout or a reused holder already had.
     */
    private fun initAdapter() {
        dataAdapter =
            object : BaseQuickAdapter<MySingleBillDescModel.DataBean.PayDetailDataBean, BaseViewHolder>(
                R.layout.item_bill_desc_cost,
                dataList
            ) {
                @SuppressLint("SetTextI18n")
                override fun convert(
                    helper: BaseViewHolder,
                    item: MySingleBillDescModel.DataBean.PayDetailDataBean
                ) {
                    val nameTv = helper.getView<TextView>(R.id.name_Tv)
                    val priceTv = helper.getView<TextView>(R.id.price_Tv)
                    if (!StringTools.isEmpty(item.title)) {
                        nameTv.text = item.title
                    }
                    if (!StringTools.isEmpty(item.amount)) {
                        priceTv.text = item.amount
                    }
                }
            }
        dataRv.adapter = dataAdapter
    }

    /**
     * If the intent has no isWho, or a different one, id and billType keep their earlier values,
     * and getFeeDesc is still called. A missing dataBean extra makes dataBean!! throw.
     */
    private fun getListData() {
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExpenseBillListAty" == isWho) {
                dataBean =
                    getIntent!!.getSerializableExtra("dataBean") as MySingleBillListModel.DataBean?
                id = dataBean!!.id
                billType = dataBean!!.billType
                // "fee", "rent", "refund" and "repair" each pick an icon. Any other type leaves
                // descIv as it was.
                if (billType != null) {
                    when (billType) {
                        "fee" -> {
                            descIv.setBackgroundResource(R.drawable.ic_bill_life_cost_icon)
                        }
                        "rent" -> {
                            descIv.setBackgroundResource(R.drawable.ic_bill_house_cost_icon)
                        }
                        "refund" -> {
                            descIv.setBackgroundResource(R.drawable.ic_bill_exit_rent_cost_icon)
                        }
                        "repair" -> {
                            descIv.setBackgroundResource(R.drawable.ic_bill_repair_cost_icon)
                        }
                    }
                }
            }
        }
        getFeeDesc()
    }

    /**
     * With id "12" and billType "rent", the body is {"ids":["12"],"type":"rent"}. JSONObject turns
     * the list into a JSON array, and a HashMap gives no fixed key order.
     */
    private fun getFeeDesc() {
        val map = HashMap<String, Any?>()
        val idList: MutableList<String> = ArrayList()
        idList.add("$id")
        map["ids"] = idList
        map["type"] = billType
        val jsonObject: JSONObject = JSONObject(map)
        val params: String = jsonObject.toString()
        showLoadDialog()
        ApiTools.mySingleBillListDesc(this, params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The refresh indicator is stopped straight away on any successful HTTP response,
                // before the body is checked. A failed parse or an error code therefore still ends
                // the refresh.
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                try {
                    val content = response.body()
                    val bean = HttpCodeUtils.analysis(content)
                    // A body that HttpCodeUtils cannot read as JSON only shows its message. In
                    // that case the adapter is not notified and the views stay unchanged.
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    // Only this code leads to parsing the model; any other code goes to
                    // showErrorCode.
                    if (bean.code.equals("00000000")) {
                        val baseModel =
                            mGson!!.fromJson(content, MySingleBillDescModel::class.java)
                        if (baseModel.data != null) {
                            if (!StringTools.isEmpty(baseModel.data.billAmount)) {
                                price = baseModel.data.billAmount
                                // With price "128.50" the text is "¥128.50", which has length 7.
                                // The span [0,1) draws the sign at 16dp and the span [1,7) draws
                                // the amount at 24dp; the true argument makes both sizes dip
                                // units.
                                val spanPayNumber = SpannableStringBuilder()
                                spanPayNumber.append("¥")
                                spanPayNumber.append(price)
                                spanPayNumber.setSpan(
                                    AbsoluteSizeSpan(16, true),
                                    0,
                                    1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spanPayNumber.setSpan(
                                    AbsoluteSizeSpan(24, true),
                                    1,
                                    spanPayNumber.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                priceTv.text = spanPayNumber
                                totalPriceTv.text = "¥$price"
                            }
                            if (!StringTools.isEmpty(baseModel.data.section)) {
                                timeTv.visibility = View.VISIBLE
                                timeTv.text = baseModel.data.section
                            } else {
                                // INVISIBLE rather than GONE keeps the row's space, so the layout
                                // does not shift when there is no period.
                                timeTv.visibility = View.INVISIBLE
                            }
                            // The rows are appended, which depends on the refresh listener having
                            // cleared dataList. An empty or missing detail list swaps the
                            // RecyclerView for the empty-state layout.
                            if (baseModel.data.payDetailData != null && baseModel.data.payDetailData.size > 0) {
                                dataList.addAll(baseModel.data.payDetailData)
                                dataRv.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                            } else {
                                dataRv.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                        }
                        // The adapter is notified even when data is null, so it stays in step with
                        // the list after a refresh has cleared it.
                        dataAdapter!!.notifyDataSetChanged()
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On a network failure the refresh is ended and the loading dialog closed before the
            // toast, so neither stays stuck on screen.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(
        R.id.back_RL,
        R.id.pay_STV
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.pay_STV -> {
                popPriceTv!!.text = price.toString() + ""
                payDialog!!.show()
            }
        }
    }

    /**
     * With id "12", payType "bacs" and billType "rent", the body is
     * {"ids":["12"],"payType":"bacs","type":"rent"}. The response is parsed again for each branch
     * instead of once.
     */
    private fun payBillList() {
        val map = HashMap<String, Any?>()
        val idList: MutableList<String> = ArrayList()
        idList.add("$id")
        map["ids"] = idList
        map["payType"] = payType
        map["type"] = billType
        val jsonObject: JSONObject = JSONObject(map)
        val params: String = jsonObject.toString()
        showLoadDialog()
        ApiTools.payBillList(this, params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val content = response.body()
                    val bean = HttpCodeUtils.analysis(content)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    if (bean.code.equals("00000000")) {

                        // getString on "data" returns the nested object as JSON text, and the
                        // second JSONObject re-parses it so that payParams can be read. If "data"
                        // is absent, payParams stays empty and the toast below is shown.
                        if (payType == "dcep") {
                            payParams = ""
                            // If "data" exists but lacks "payParams", getString throws. The
                            // exception is caught, logged and reported with a toast.
                            if (JSONObject(content).has("data")) {
                                val dataJson: String =
                                    JSONObject(JSONObject(content).getString("data"))
                                        .getString("payParams")
                                payParams = dataJson
                            }

                            if (!StringTools.isEmpty(payParams)) {
                                val intent = Intent()
                                intent.putExtra("payParams", payParams)
                                startToAty(PayBillWebAty::class.java, intent)
                            } else {
                                showToast("未获取到支付链接")
                            }
                        }
                        // The same extraction runs here, but the result is a parameter string
                        // passed to skipCCBPay instead of a page opened in PayBillWebAty.
                        if (payType == "bacs") {
                            payParams = ""
                            if (JSONObject(content).has("data")) {
                                val dataJson: String =
                                    JSONObject(JSONObject(content).getString("data"))
                                        .getString("payParams")
                                payParams = dataJson
                            }
                            if (!StringTools.isEmpty(payParams)) {
                                skipCCBPay(payParams)
                            } else {
                                showToast("未获取到订单字符串")
                            }
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception in this branch, including the getString one, ends here. The
                    // toast text depends on payType: "bacs" gets the order-string message and
                    // everything else gets the link message.
                    showToast(if (payType == "bacs") "未获取到订单字符串" else "未获取到支付链接")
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
     * The builder takes this activity, the result listener and the server's payParams, with
     * APP_OR_H5_PAY as the style. pay() starts the flow, and the outcome comes back through the
     * listener.
     */
    private fun skipCCBPay(params: String?) {
        CcbPayPlatform.Builder()
            .setActivity(this)// 传入当前Activity
            .setListener(object : CcbPayResultListener {
                override fun onSuccess(result: Map<String, String>) {
                    if (!result.isEmpty()) {
                        // Only the SUCCESS entry decides the outcome, and the loop's key and value
                        // are never read, so the first pass settles it. "false" or "N" shows
                        // ERRORMSG, and "Y" or "true" counts as paid. Any other value, or no
                        // SUCCESS key at all, shows nothing.
                        for ((key, value) in result) {
                            if ("false" == result["SUCCESS"] || "N" == result["SUCCESS"]) {
                                showToast("错误信息：" + result["ERRORMSG"])
                                return
                            }
                            if ("Y" == result["SUCCESS"] || "true" == result["SUCCESS"]) {
                                showToast("支付成功!")
                                // A successful payment posts the "ExpenseBillDesAty" tag, which is
                                // one of the two tags onMessageEvent checks, and then closes this
                                // screen.
                                val tools = MsgEventTools()
                                tools.who = "ExpenseBillDesAty"
                                EventBus.getDefault().post(tools)
                                finish()
                                return
                            }
                        }
                    } else {
                        // An empty result map is handled the same way as a "Y" result: success
                        // toast, event, finish.
                        showToast("支付成功!")
                        val tools = MsgEventTools()
                        tools.who = "ExpenseBillDesAty"
                        EventBus.getDefault().post(tools)
                        finish()
                    }
                }

                // Failures reported by the SDK only produce a toast. The screen stays open, so the
                // user can try again.
                override fun onFailed(msg: String) {
                    showToast("接口请求失败$msg")
                }
            })
            .setParams(params) // 设置支付参数
            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
            .build()
            .pay()
    }

    /**
     * msgEvent!! throws on a null event. A tag from PayBillWebAty or "ExpenseBillDesAty" is
     * answered with a new event tagged "ExpenseBillDesAtySuccessAty", and the screen closes. Any
     * other tag is left to the base class, which is called first.
     */
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        super.onMessageEvent(msgEvent)
        if (msgEvent!!.who.equals("PayBillWebAty") || msgEvent.who
                .equals("ExpenseBillDesAty")
        ) {
            val tools = MsgEventTools()
            tools.who = "ExpenseBillDesAtySuccessAty"
            EventBus.getDefault().post(tools)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expense_bill_des_aty
    }
}
