/*
 * Collects invoice details for a bill, checks them, and sends them as a JSON string after the user
 * confirms in a dialog. initParams reads the bill number, bill type and price from the launching
 * intent, but only for four known caller tags, then fills in the amount and the policy notice. Two
 * radio groups, invoice type and header type, show or hide each other's options and the
 * taxpayer-identifier row. Submit runs submitMsg, which validates the form and stores the payload
 * in jsonObject, then opens the dialog whose confirm button calls submitInvoice to post it. On
 * success a sticky event is posted and the success screen opens.
 */
package com.beldalin.apt.activity.mine.invoice

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.yanzhenjie.alertdialog.AlertDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 填写发票信息
 */
class FillInInvoiceInfoAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.desc_Tv)
    lateinit var descTv: TextView
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    @BindView(R.id.ordinary_RB)
    lateinit var ordinaryRB: RadioButton
    @BindView(R.id.special_RB)
    lateinit var specialRB: RadioButton
    @BindView(R.id.invoiceType_RG)
    lateinit var invoiceTypeRG: RadioGroup

    @BindView(R.id.individual_RB)
    lateinit var individualRB: RadioButton
    @BindView(R.id.enterprise_RB)
    lateinit var enterpriseRB: RadioButton
    @BindView(R.id.rise_RG)
    lateinit var riseRG: RadioGroup

    @BindView(R.id.inTitle_ET)
    lateinit var inTitleET: EditText
    @BindView(R.id.identifier_ET)
    lateinit var identifierET: EditText
    @BindView(R.id.address_ET)
    lateinit var addressET: EditText
    @BindView(R.id.phone_ET)
    lateinit var phoneET: EditText
    @BindView(R.id.bankName_ET)
    lateinit var bankNameET: EditText
    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText
    @BindView(R.id.remarks_ET)
    lateinit var remarksET: EditText
    @BindView(R.id.identifier_LLT)
    lateinit var identifierLLT: LinearLayout


    override fun getLayoutId(): Int {
        return R.layout.activity_fill_in_invoice_info
    }

    var alertDialog: AlertDialog? = null
    /**
     * Holds the invoice-type label. The type group's listener sets it, submitMsg sets it again
     * from the checked button, and it is sent as "invoiceType".
     */
    var invoiceType: String? = null
    var isWho: String? = null
    var billType: String? = null
    var billNo: String? = null
    /**
     * Holds the serialized payload, built by submitMsg and read by submitInvoice; an empty value
     * means there is nothing to send.
     */
    var jsonObject: String? = ""
    /**
     * Stays null unless the caller tag matched; otherwise it is read from the "price" extra, with
     * 0.0 when the extra is absent.
     */
    var price: Double? = null
    var getIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //软键盘弹出时调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        //设置状态栏
        ToolsUtils.setStatusBar(this,immersionBar, statusNavBar)

        //标题栏
        titleTv.text = "填写开票信息"

        // The dialog is built once here and reused by every submit; submitMsg dereferences
        // alertDialog with !!, so this must run before any submit.
        initDialog()
        setLayoutClick()

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // Only these four caller tags supply bill data. Any other tag, or none, leaves billNo,
            // billType and price null and leaves the amount and notice texts unset.
            if (isWho == "HouseInvoiceFrg" ||
                isWho == "ExitRentInvoiceFrg" ||
                isWho == "LifeInvoiceFrg" ||
                isWho == "RepairInvoiceFrg"
            ){
                billNo = getIntent!!.getStringExtra("billNo")
                billType = getIntent!!.getStringExtra("billType")//缴费类型
                price = getIntent!!.getDoubleExtra("price",0.0)
                setLayoutValue()
            }
        }
    }

    /**
     * 设置点击监听
     */
    private fun setLayoutClick() {
        //发票类型
        invoiceTypeRG.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                // Choosing ordinary shows the individual header and hides the identifier row;
                // choosing special hides the individual header and shows the row.
                R.id.ordinary_RB ->{
                    invoiceType = "增值税普通发票（P）"
                    individualRB.visibility = View.VISIBLE
                    identifierLLT.visibility = View.GONE
                }
                R.id.special_RB ->{
                    invoiceType = "增值税专用发票（Z）"
                    individualRB.visibility = View.GONE
                    identifierLLT.visibility = View.VISIBLE
                }
            }
        }
        //抬头类型
        riseRG.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                // The header group mirrors the type group: enterprise shows the special-invoice
                // option and the identifier row, while individual hides both.
                R.id.enterprise_RB ->{
                    specialRB.visibility = View.VISIBLE
                    identifierLLT.visibility = View.VISIBLE
                }
                R.id.individual_RB ->{
                    specialRB.visibility = View.GONE
                    identifierLLT.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setLayoutValue() {
        priceTv.text = price.toString()
        val desc = SpannableStringBuilder()
        val styleSpan = StyleSpan(Typeface.BOLD)
        desc.append("根据相关政策规定，消费环节中各种形式的")
        desc.append("券、积分等涉及抵扣部分")
        desc.append("不可开票")
        // Offsets 19 to 30 cover exactly the middle phrase. The first phrase is 19 characters
        // (indices 0 to 18) and the second is 11 (indices 19 to 29), so only the second turns bold
        // and the closing four characters stay plain.
        desc.setSpan(styleSpan, 19,30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The same range also gets black text, so if the first phrase changes length, both offset
        // pairs must move with it.
        desc.setSpan(
            ForegroundColorSpan(ToolsUtils.getColor(this,R.color.black)),
            19,30,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        descTv.text = desc
    }

    /**
     * These buttons also belong to the radio groups. A CompoundButton toggles, which fires the
     * group's checked-change listener, before it dispatches the click. The visibility set here
     * therefore runs second and is what stays on screen.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV,R.id.enterprise_RB,R.id.individual_RB,R.id.ordinary_RB,R.id.special_RB)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL ->//返回
                finish()
            // Unlike the group listener, ordinary keeps the identifier row when enterprise is
            // already checked; for example, enterprise then ordinary leaves the row visible.
            R.id.ordinary_RB ->{
                individualRB.visibility = View.VISIBLE
                if(enterpriseRB.isChecked){
                    identifierLLT.visibility = View.VISIBLE
                }else{
                    identifierLLT.visibility = View.GONE
                }
            }
            R.id.special_RB ->{
                // Special and individual exclude each other: picking one unchecks the other and
                // hides it with INVISIBLE, which keeps its space in the layout, unlike GONE.
                individualRB.isChecked = false
                individualRB.visibility = View.INVISIBLE
                identifierLLT.visibility = View.VISIBLE
            }
            R.id.enterprise_RB ->{
                specialRB.visibility = View.VISIBLE
                identifierLLT.visibility = View.VISIBLE
            }
            R.id.individual_RB ->{
                specialRB.isChecked = false
                specialRB.visibility = View.INVISIBLE
                identifierLLT.visibility = View.GONE
            }
            R.id.submit_STV ->//提交
                submitMsg()
        }
    }

    /**
     * 对填写信息进行判断
     */
    private fun submitMsg() {
        // Cleared first so an earlier payload never survives an attempt that fails validation.
        jsonObject = ""
        if(!ordinaryRB.isChecked && !specialRB.isChecked){
            showToast("请选择发票类型!")
            return
        }
        if(ordinaryRB.isChecked){
            invoiceType = "增值税普通发票（P）"
        }

        if(specialRB.isChecked){
            invoiceType = "增值税专用发票（Z）"
        }
        // Takes the header label sent as "titleType"; the check below ensures one of the two
        // buttons sets it.
        var apart: String? = null
        if(!individualRB.isChecked && !enterpriseRB.isChecked){
            showToast("请选择抬头类型!")
            return
        }
        if(individualRB.isChecked){
            apart = "个人/事业单位(personal)"
        }
        if(enterpriseRB.isChecked){
            apart = "企业(enterprise)"
        }
        //发票抬头
        if(StringTools.isEmpty(inTitleET.text.toString())) {
            showToast("请输入发票抬头")
            return
        }
        var isPrivate = false
        // Because invoiceType was just set from a checked button, this reduces to the enterprise
        // header. Ordinary or special with enterprise requires the identifier; an individual
        // header does not.
        if((invoiceType == "增值税普通发票（P）" || invoiceType == "增值税专用发票（Z）") && apart == "企业(enterprise)") {
            isPrivate = true
        }
        if(StringTools.isEmpty(identifierET.text.toString()) && isPrivate) {
            showToast("请输入纳税人识别号")
            return
        }
        val address = addressET.text.toString()//地址
        // Address, phone, bank name, account number and remarks are all required, in this order,
        // and the first empty one stops the submit with its own message.
        if(StringTools.isEmpty(addressET.text.toString())) {
            showToast("请输入地址")
            return
        }
        val phone = phoneET.text.toString()//电话
        if(StringTools.isEmpty(phoneET.text.toString())) {
            showToast("请输入电话")
            return
        }
        val bankName = bankNameET.text.toString()//开户银行
        if(StringTools.isEmpty(bankNameET.text.toString())) {
            showToast("请输入开户银行")
            return
        }
        val bankNum = bankNumET.text.toString()//银行账号
        if(StringTools.isEmpty(bankNumET.text.toString())) {
            showToast("请输入银行账号")
            return
        }
        val remarks = remarksET.text.toString()//备注
        if(StringTools.isEmpty(remarksET.text.toString())){
            showToast("请输入备注说明")
            return
        }
        //发票 金额 缴费类型
        val invoiceJson = HashMap<String, Any?>()
        invoiceJson["amount"] = price
        invoiceJson["billType"] = billType
        invoiceJson["billNo"] = billNo
        invoiceJson["invoiceType"] = invoiceType
        invoiceJson["invoiceFormat"] = "纸质发票(paper)"
        //发票抬头
        invoiceJson["titleType"] = apart
        invoiceJson["invoiceTitle"] = inTitleET.text.toString()
        // The identifier is added only for an enterprise header, where the earlier check already
        // made it non-empty, so an individual header omits "number" entirely.
        if(!StringTools.isEmpty(identifierET.text.toString()) && isPrivate) {
            invoiceJson["number"] = identifierET.text.toString() //纳税人识别号
        }
        invoiceJson["address"] = address //地址
        invoiceJson["telephone"] = phone  //电话
        invoiceJson["bankOpeningAccountName"] = bankName //开户银行
        invoiceJson["bankOpeningAccountCode"] = bankNum //银行账号
        invoiceJson["remake"] = remarks //备注
        jsonObject = JSONObject(invoiceJson).toString()

        //弹出确认提交的对话框
        alertDialog!!.show()
    }

    /**
     * 初始化对话框
     */
    private fun initDialog() {
        val builder = AlertDialog.newBuilder(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_fill_invoice_apply, null)
        builder!!.setView(contentView)
        // The dialog is not cancelable, so back presses and outside taps do not close it; only its
        // two buttons dismiss it.
        builder.setCancelable(false)
        alertDialog = builder.create()

        val window = alertDialog!!.window!!
        window.setWindowAnimations(R.style.MyStyle)
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))


        val tipTv = contentView.findViewById(R.id.popTip_Tv) as TextView
        tipTv.text = "确定要提交您填写的开票信息吗？"

        //确认上传
        contentView.findViewById<SuperTextView>(R.id.sure_STV).setOnClickListener {
            // The confirm dialog closes first, then the request runs with the loading dialog in
            // its place.
            alertDialog!!.dismiss()
            submitInvoice()
        }
        //取消提交
        contentView.findViewById<SuperTextView>(R.id.cancel_STV).setOnClickListener { alertDialog!!.dismiss() }
    }

    /**
     * 提交开票申请的信息
     */
    private fun submitInvoice() {
        // Sends only when submitMsg has built a payload.
        if (!StringTools.isEmpty(jsonObject)) {
            showLoadDialog()
            ApiTools.saveInvoice(this, jsonObject.toString(), object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    dismissLoadDialog()
                    try {
                        val info = response.body()
                        // When the body is not JSON, only its message is shown and nothing else
                        // happens.
                        val analysisBean = HttpCodeUtils.analysis(info)
                        if(!analysisBean.isJson) {
                            showToast(analysisBean.msg)
                            return
                        }
                        // Only this exact code counts as success; any other code goes to
                        // showErrorCode with the server message.
                        if (analysisBean.code == "00000000") {
                            //通知发票已提交
                            val msgEventTools = MsgEventTools()
                            msgEventTools.who = billType
                            // Posted sticky, so a subscriber that registers later still receives
                            // it; it carries billType in who.
                            EventBus.getDefault().postSticky(msgEventTools)

                            val intent = Intent()
                            // Tags the success screen with this screen's name, using the same
                            // extra key this screen reads from its own callers.
                            intent.putExtra("isWho","FillInInvoiceInfoAty")
                            startToAty(InvoiceSubmitSuccessAty::class.java,intent)
                            // Finishing removes the form from the back stack, so going back from
                            // the success screen skips it.
                            finish()
                        } else {
                            showErrorCode(analysisBean.code,analysisBean.msg)
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the response is only printed; the loading
                        // dialog is already closed, so the screen stays usable.
                        e.printStackTrace()
                    }

                }

                // On a network error, the loading dialog closes and the response message is shown.
                override fun onError(response: Response<String>?) {//错误
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            })
        }
    }
}
