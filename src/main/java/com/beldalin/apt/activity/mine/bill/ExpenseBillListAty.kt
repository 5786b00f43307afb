/*
 * Shows the bills of one bill type passed in the launching intent, lets the user select several,
 * totals their amounts and starts payment from a bottom-sheet picker. setLayoutValue reads the
 * intent, sets the header and calls getListData, which fills dataList for
 * MultipleSelectionAdapter. Selection changes arrive as EventBus messages in onMessageEvent, which
 * rebuilds payPrice, ids and the price bar. The picker either calls payBillList, which asks the
 * server for pay parameters and hands them to PayBillWebAty or skipCCBPay, or calls skipWeChatPay
 * with the selected ids. After a payment or a detail-screen change, resetLayout clears the
 * selection and reloads; other messages make the screen post a success event and finish.
 */
package com.beldalin.apt.activity.mine.bill

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.PayBillWebAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.adapter.MultipleSelectionAdapter
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.bill.MySingleBillListModel
import com.beldalin.apt.model.bill.MyTypeBillListModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The fields below are shared state: ids and payPrice describe the current selection and are read
 * by every payment path, while dataBean fixes the bill type for each request.
 */
class ExpenseBillListAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.tab_Nav_LLT)
    lateinit var tabNavLLT: LinearLayout

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.billStatus_Iv)
    lateinit var billStatusIv: ImageView

    @BindView(R.id.billTitle_Tv)
    lateinit var billTitleTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.bottom_SLT)
    lateinit var bottomSLT: ShadowLayout

    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    @BindView(R.id.payment_STV)
    lateinit var paymentSTV: SuperTextView

    /**
     * Built once in initBottom and shown again on each press of the payment button; payView is its
     * inflated content.
     */
    var payDialog: BottomSheetDialog? = null
    var payView: View? = null

    /**
     * Amount label inside the sheet, copied from payPrice each time the sheet is shown.
     */
    var popPriceTv: TextView? = null
    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Bill summary read from the intent extra. Its bill type drives the title, the list request
     * and payBillList, and its status decides whether the pay bar appears.
     */
    var dataBean: MyTypeBillListModel.DataBean? = null
    /**
     * Rows shown in the list. getListData appends to it, so each reload path clears it first.
     */
    var dataList = ArrayList<MySingleBillListModel.DataBean>()
    var dataAdapter: MultipleSelectionAdapter? = null
    var payType: String? = null
    /**
     * Sum of the selected rows' amounts, rebuilt from zero on every selection event.
     */
    var payPrice: Double? = null
    var payParams: String? = null
    /**
     * Copy of the adapter's current selection; ids holds each selected row's id in the same order.
     */
    var mulList: ArrayList<MySingleBillListModel.DataBean> = ArrayList()
    var ids = ArrayList<String>()
    var billType: String? = null

    /**
     * Styles the header, prepares the empty state, builds the pay sheet and starts the first load.
     * Pull-to-refresh wipes the selection, total and rows before calling setLayoutValue again,
     * because getListData only appends.
     */
    override fun initParams() {
        titleTv.setTextColor(ToolsUtils.getColor(this, R.color.white))
        tabNavLLT.setBackgroundColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
        backIv.setBackgroundResource(R.drawable.ic_white_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        initBottom()
        setLayoutValue()
        dataSRF.setOnRefreshListener {
            ids.clear()
            payPrice = 0.00
            dataList.clear()
            dataAdapter?.notifyDataSetChanged()
            setLayoutValue()
        }
    }


    /**
     * Each option dismisses the sheet before acting. The two server-side options set payType
     * first, because payBillList both sends it and reads it back to choose how to use the
     * response.
     */
    private fun initBottom() {
        payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        payView = LayoutInflater.from(this).inflate(R.layout.pop_select_pay_type, null)
        payDialog!!.setContentView(payView!!)
        payDialog!!.setCancelable(true)

        //金额
        popPriceTv = payView!!.findViewById(R.id.popPrice_Tv)
        payView!!.findViewById<TextView>(R.id.guideCNY_Tv).setOnClickListener {
            payDialog!!.dismiss()
            val intent = Intent()
            intent.putExtra("isWho", "CNY_GUIDE")
            startToAty(WebFactoryAty::class.java, intent)
        }
        payView!!.findViewById<RelativeLayout>(R.id.payNumber_RL).setOnClickListener {
            payDialog!!.dismiss()
            payType = "dcep"
            payBillList()
        }
        payView!!.findViewById<RelativeLayout>(R.id.payCCB_RL).setOnClickListener {
            payDialog!!.dismiss()
            payType = "bacs"
            payBillList()
        }
        payView!!.findViewById<RelativeLayout>(R.id.payWX_RL).setOnClickListener {
            payDialog!!.dismiss()
            // This path never reaches payBillList; skipWeChatPay builds its own request, so
            // payType here only replaces an earlier choice.
            payType = " "
            skipWeChatPay()
        }


        // This option only shows a toast and starts no payment.
        payView!!.findViewById<RelativeLayout>(R.id.unionPay_RL).setOnClickListener {
            payDialog!!.dismiss()
            payType = " "
            showToast("暂未开通")
        }
    }

    /**
     * Records this screen's name with ThirdSDKConstants, then passes the selected ids, user id,
     * token, total and bill type as strings to ToolsUtils.goWxChatPay. With no selection nothing
     * is sent and no message is shown.
     */
    private fun skipWeChatPay() {
        ThirdSDKConstants.setWhichPagePay("ExpenseBillListAty")
        val map = HashMap<String, String>()

        val str = StringBuilder()
        if (ids.size > 0) {
            for (i in ids.indices) {
                str.append(ids[i])
                str.append(",")
            }
            // Drops the trailing comma: ids "a" and "b" build "a,b," and send "a,b".
            val s = str.toString().substring(0, str.toString().length - 1)
            map["billNoList"] = s
            map["userId"] = PreferenceUtils.getUserId(this)
            map["authorization"] = PreferenceUtils.getTokenId(this)
            // Double.toString formats the total, so 12.5 is sent as "12.5", not "12.50".
            map["payment"] = payPrice.toString()
            map["feeType"] = billType.toString()
            ToolsUtils.goWxChatPay(this, map)
        }
    }

    /**
     * Acts only when the intent carries isWho equal to ExpenseBillAty; any other launch leaves the
     * list empty and makes no request.
     */
    private fun setLayoutValue() {
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExpenseBillAty" == isWho) {
                dataBean = getIntent!!.getSerializableExtra("dataBean") as MyTypeBillListModel.DataBean?
                if (dataBean != null) {
                    billType = dataBean!!.getBillType().toString()
                    // A bill type outside the four cases leaves the title and icon as the layout
                    // set them, while billType and the list request still use that value.
                    when (dataBean!!.getBillType()) {
                        "rent" -> {
                            //房租账单
                            titleTv.text = "房租账单"
                            billTitleTv.text = "房租账单"
                            billStatusIv.setBackgroundResource(R.drawable.ic_bill_house_cost_icon)
                        }
                        "fee" -> {
                            //生活账单
                            titleTv.text = "生活账单"
                            billTitleTv.text = "生活账单"
                            billStatusIv.setBackgroundResource(R.drawable.ic_bill_life_cost_icon)
                        }
                        "repair" -> {
                            //维修账单
                            titleTv.text = "维修账单"
                            billTitleTv.text = "维修账单"
                            billStatusIv.setBackgroundResource(R.drawable.ic_bill_repair_cost_icon)
                        }
                        "refund" -> {
                            //退租账单
                            titleTv.text = "退租账单"
                            billTitleTv.text = "退租账单"
                            billStatusIv.setBackgroundResource(R.drawable.ic_bill_exit_rent_cost_icon)
                        }
                    }
                }

                //判断状态是否已结清
                if ("YJQ" == dataBean!!.getBillStatus()) {
                    bottomSLT.visibility = View.GONE
                } else {
                    bottomSLT.visibility = View.VISIBLE
                    //设置0的金额样式
                    showPriceValue("0.00", R.color.color_FF86909C, R.color.color_FFE5E6E8, false)
                }
                getListData(dataBean!!.getBillType())
            }
        }
    }

    /**
     * Back closes the screen. The pay button is enabled only while showPriceValue was last called
     * with flag true; it copies payPrice into the sheet and shows it.
     */
    @OnClick(R.id.back_RL, R.id.payment_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.payment_STV -> {
                popPriceTv!!.text = payPrice.toString()
                payDialog!!.show()
            }
        }
    }


    /**
     * Sends the bill type as a JSON body such as {"type":"rent"} and keeps a loading dialog up
     * until either callback runs. Both callbacks end the refresh animation, so a pull-to-refresh
     * never keeps spinning.
     */
    private fun getListData(type: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = type
        val s = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.mySingleBillList(this, s, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                try {
                    val s = response.body()
                    val analy = HttpCodeUtils.analysis(s)
                    if (analy.isJson()) {
                        // Only this response code is parsed into rows; any other code goes to
                        // showErrorCode, and a body that is not JSON shows the parsed message.
                        if (analy.getCode().equals("00000000")) {
                            val jsonObject: MySingleBillListModel =
                                mGson!!.fromJson(s, MySingleBillListModel::class.java)

                            if (jsonObject.getData() != null && jsonObject.getData()!!.size > 0) {
                                // Rows are appended, not replaced, which is why every caller
                                // clears dataList before loading.
                                dataList.addAll(jsonObject.getData()!!)
                                dataRv.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                            } else {
                                dataRv.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                            // A new adapter is attached on every load, even for an empty result,
                            // so the selection held by the previous adapter is not carried over.
                            dataAdapter = MultipleSelectionAdapter(this@ExpenseBillListAty, dataList)
                            dataRv.adapter = dataAdapter
                        } else {
                            showErrorCode(analy.getCode(), analy.getMsg())
                        }
                    } else {
                        showToast(analy.getMsg())
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Recomputes the total from the adapter's selection on each change. Amounts are summed as
        // BigDecimal, so rows of 0.1 and 0.2 give 0.3 instead of the 0.30000000000000004 a plain
        // double sum yields. A row with a blank amount adds nothing, but its id is still
        // collected.
        if (msgEvent!!.getWho() == "MultipleSelectionAdapter") {
            payPrice = 0.0
            ids.clear()
            mulList.clear()
            mulList.addAll(dataAdapter!!.getSelList())
            //判断是否有选中数据
            if (mulList.size == 0) {
                showPriceValue("0.00", R.color.color_FF86909C, R.color.color_FFE5E6E8, false)
            } else {
                for (i in mulList.indices) {
                    if (!StringTools.isEmpty(mulList[i].getBillAmount())) {
                        payPrice = (payPrice!!.toBigDecimal() + mulList[i].getBillAmount()!!.toDouble().toBigDecimal()).toDouble()
                    }
                    ids.add(mulList[i].getId().toString())
                }
                showPriceValue(
                    payPrice.toString(),
                    R.color.color_FF3491FA,
                    R.color.color_FF3491FA,
                    true
                )
            }
        }

        // A change reported by the detail screen clears the selection and reloads the list.
        if (msgEvent.getWho().equals("ExpenseBillDesAty")) {
            resetLayout()
        }

        // Messages from the web payment screen, from ExpenseBillDesAtySuccessAty and with this
        // screen's own name all forward an ExpenseBillListAtySuccess event and close this screen.
        if (msgEvent.getWho().equals("PayBillWebAty")) {
            val msgEventTools = MsgEventTools()
            msgEventTools.setWho("ExpenseBillListAtySuccess")
            EventBus.getDefault().post(msgEventTools)
            finish()
        }

        if (msgEvent.getWho().equals("ExpenseBillDesAtySuccessAty")) {
            val msgEventTools = MsgEventTools()
            msgEventTools.setWho("ExpenseBillListAtySuccess")
            EventBus.getDefault().post(msgEventTools)
            finish()
        }

        if (msgEvent.getWho().equals("ExpenseBillListAty")) {
            val msgEventTools = MsgEventTools()
            msgEventTools.setWho("ExpenseBillListAtySuccess")
            EventBus.getDefault().post(msgEventTools)
            finish()
        }
    }


    /**
     * Renders the amount as a yen sign at 16dp followed by the digits at 24dp. The sign is always
     * one character, so the spans split at index 1: "12.5" becomes "¥12.5" with indices 1 to 5 in
     * the large size. btmColor fills the button, and flag enables or disables it.
     */
    private fun showPriceValue(price: String, color: Int, btmColor: Int, flag: Boolean) {
        val spannableString = SpannableStringBuilder()
        spannableString.append("¥")
        spannableString.append(price)
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true), 0, 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(24, true), 1, spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        priceTv.setTextColor(ToolsUtils.getColor(this, color))
        paymentSTV.setSolid(ToolsUtils.getColor(this, btmColor))
        paymentSTV.isEnabled = flag
        priceTv.text = spannableString
    }

    /**
     * 支付
     */
    private fun payBillList() {
        // Posts the selected ids as a JSON array with payType and the bill type, for example
        // {"ids":["7"],"payType":"dcep","type":"fee"}. On the success code, both handled methods
        // read data.payParams: dcep opens it in PayBillWebAty, and bacs passes it to skipCCBPay.
        val map = HashMap<String, Any?>()
        map["ids"] = ids
        map["payType"] = payType //支付方式：微信：" "; 建行 “bacs”  数字货币“dcep”
        map["type"] = dataBean!!.getBillType() //账单类型：rent: 房租账单；refund:退租账单 fee:生活费账单 repair:维修账单
        val s = JSONObject(map).toString()

        showLoadDialog()
        ApiTools.payBillList(this, s, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val s = response.body()
                    val analy = HttpCodeUtils.analysis(s)
                    if (analy.isJson()) {
                        if (analy.getCode().equals("00000000")) {
                            // payParams is reset before parsing so a value from an earlier attempt
                            // is never reused when data is absent.
                            if (payType == "dcep") {
                                payParams = ""
                                if (JSONObject(s).has("data")) {
                                    // getString on a nested object yields its JSON text, which is
                                    // parsed again here. If "payParams" is missing, getString
                                    // throws, and the catch below prints the trace and shows a toast.
                                    val data = JSONObject(
                                        JSONObject(s).getString("data")
                                    )
                                    payParams = data.getString("payParams")
                                }
                                if (!StringTools.isEmpty(payParams)) {
                                    val intent = Intent()
                                    intent.putExtra("payParams", payParams)
                                    startToAty(PayBillWebAty::class.java, intent)
                                } else {
                                    showToast("未获取到支付链接")
                                }
                            }

                            // Same parsing as the dcep branch, but the string goes to the
                            // CcbPayPlatform SDK instead of a web page.
                            if (payType == "bacs") {
                                payParams = ""
                                if (JSONObject(s).has("data")) {
                                    val data = JSONObject(
                                        JSONObject(s).getString("data")
                                    )
                                    payParams = data.getString("payParams")
                                }
                                if (!StringTools.isEmpty(payParams)) {
                                    skipCCBPay(payParams)
                                } else {
                                    showToast("未获取到订单字符串")
                                }
                            }
                        } else {
                            showErrorCode(analy.getCode(), analy.getMsg())
                        }
                    } else {
                        showToast(analy.getMsg())
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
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
     * Returns the screen to its zero state and reloads the list for the same bill type. The
     * adapter's selection is cleared along with dataList, and getListData then attaches a fresh
     * adapter.
     */
    private fun resetLayout() {
        dataAdapter!!.cleanSelList()
        dataList.clear()
        payPrice = 0.0
        ids.clear()
        mulList.clear()
        showPriceValue("0.00", R.color.color_FF86909C, R.color.color_FFE5E6E8, false)
        getListData(dataBean!!.getBillType())//重新获取
        val msgEventTools = MsgEventTools()
        // The branch in onMessageEvent that matches this name forwards a success event and
        // finishes the screen whenever it receives it.
        msgEventTools.setWho("ExpenseBillListAty") //数据重新设置
        EventBus.getDefault().post(msgEventTools)
    }

    /**
     * 建行支付
     */
    private fun skipCCBPay(params: String?) {
        // Starts the CcbPayPlatform SDK with the server's parameter string, allowing app or H5
        // payment. The result map's SUCCESS value decides the outcome: false or N shows ERRORMSG,
        // while Y or true clears the selection and reloads. An empty map is also treated as
        // success.
        CcbPayPlatform.Builder()
            .setActivity(this)
            .setListener(object : CcbPayResultListener {
                override fun onSuccess(map: Map<String, String>) {
                    if (!map.isEmpty()) {
                        // The loop tests only map["SUCCESS"], never the current entry, so the
                        // first pass decides and breaks. If SUCCESS holds any other value, every
                        // entry is visited with no effect.
                        val key: Iterator<*> =
                            map.entries.iterator()
                        while (key.hasNext()) {
                            val entry = key.next() as Map.Entry<String, String>
                            val key1 = entry.key
                            val value = entry.value
                            if ("false" == map["SUCCESS"] || "N" == map["SUCCESS"]) {
                                showToast("错误信息：" + map["ERRORMSG"])
                                break
                            }
                            if ("Y" == map["SUCCESS"] || "true" == map["SUCCESS"]) {
                                dataAdapter!!.cleanSelList()
                                showToast("支付成功!")
                                resetLayout()
                                break
                            }
                        }
                    } else {
                        dataAdapter!!.cleanSelList()
                        showToast("支付成功!")
                        resetLayout()
                    }
                }

                // The SDK's failure text is appended to the toast.
                override fun onFailed(s: String) {
                    showToast("接口请求失败$s")
                }
            })
            .setParams(params)
            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
            .build().pay()
    }

    override fun getLayoutId() = R.layout.activity_expense_bill_list
}
