/*
 * Runs the subsidy claim screen for one list item passed in the intent. It offers a digital wallet
 * claim, a bank card claim, or a switch between the two, depending on the item's supported claim
 * types. On start it builds a bottom-sheet bank picker, fills it from the "bankType" dictionary,
 * and looks up the wallet number when the digital type is shown. Submitting validates the active
 * claim type and opens face detection. Only when a "FaceDetectAtySUCCESS" event comes back does
 * submitMsg post the claim. claimType, digitalWalletNo, bankType, listId and name are the state
 * that carries data between these steps.
 */
package com.beldalin.apt.activity.service.subsidy_collar

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.subsidy_collar.SubsidyCollarModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Suppress("ALL")
class SubsidyApplyAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView
    @BindView(R.id.nName_Tv)
    lateinit var nNameTv: TextView
    @BindView(R.id.depositBank_Tv)
    lateinit var depositBankTv: TextView
    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText
    @BindView(R.id.nWallet_Tv)
    lateinit var nWalletTv: TextView
    @BindView(R.id.tip1_Tv)
    lateinit var tip1Tv: TextView
    @BindView(R.id.tip2_Tv)
    lateinit var tip2Tv: TextView
    @BindView(R.id.switch_CB)
    lateinit var switchCB: CheckBox
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    @BindView(R.id.number_LLT)
    lateinit var numberLLT: LinearLayout
    @BindView(R.id.bank_LLT)
    lateinit var bankLLT: LinearLayout


    //  银行卡信息选项
    var bankDialog: BottomSheetDialog? = null
    /**
     * Inflated once in initBottomDialog; bankWP is the wheel inside it, and its positions index
     * into bankList.
     */
    var bankView: View? = null
    var bankWP: WheelPicker? = null
    /**
     * The dictValue of the confirmed bank, sent as "bankCode". It stays null until the user
     * confirms a non-empty list, and addMsg blocks a bank card submit while it is empty.
     */
    var bankType: String? = null

    /**
     * Dictionary items keyed by each entry's dictKey; only the "bankType" key is read.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = mutableMapOf()
    /**
     * Backs the bank wheel. It is filled with addAll from the dictionary response, so wheel
     * position i is bankList[i].
     */
    var bankList: ArrayList<DictItemsBean> = arrayListOf()

    var getIntent: Intent? = null
    /**
     * Only the value "SubsidyApplyCollarAty" leads to the claim-type setup below; any other value
     * leaves every claim section hidden.
     */
    var isWho: String? = null
    var name: String? = null
    /**
     * The list item's id, sent as "id" in the claim payload.
     */
    var listId: String? = null
    var dataBean: SubsidyCollarModel.DataBean? = null

    /**
     * Either "digital" or "bankCard" once setup runs. While it is still "", addMsg does nothing
     * and submitMsg stops at the empty-payload toast.
     */
    var claimType = ""
    /**
     * 1 when the item supports a single claim type, 2 when it supports several.
     */
    var supportNum = 1
    /**
     * Stays "" until the wallet query returns non-empty data; the digital submit is refused while
     * it is empty.
     */
    var digitalWalletNo = ""

    /**
     * The bottom dialog is built before the dictionary request, so bankWP already exists when the
     * response binds data to it.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "补贴申领"

        initBottomDialog()

//  查询字典
        getQueryDictionary()

//  获取参数
        name = PreferenceUtils.getUserName(this)
        if (!StringTools.isEmpty(name)) {
            nameTv.text = name
            nNameTv.text = name
        }

        getIntent = intent
        if (getIntent?.hasExtra("isWho")!!) {
            isWho = getIntent?.getStringExtra("isWho")
            if ("SubsidyApplyCollarAty" == isWho) {
                // If the extra is missing, this returns early with claimType still "", so no claim
                // section and no submit button are shown.
                dataBean = getIntent?.getSerializableExtra("dataBean") as SubsidyCollarModel.DataBean?
                if (dataBean == null) {
                    showToast("未获取到列表对象!")
                    return
                }
                if (!StringTools.isEmpty(dataBean?.id)) {
                    listId = dataBean?.id
                }

//  支持的领取方式
                if (dataBean?.supportClaimTypeList != null) {
//  多种方式时默认数字货币，可切换至银行卡
                    if (dataBean?.supportClaimTypeList!!.size > 0) {
//  只有一个值
                        if (dataBean?.supportClaimTypeList!!.size == 1) {
                            supportNum = 1
                            claimType = dataBean?.supportClaimTypeList!![0].claimType.toString()
                            if ("digital" == claimType) {
                                numberLLT.visibility = View.VISIBLE
                                // For digital, the submit button stays hidden here; getWalletNum
                                // reveals it only when a wallet number is found.
                                getWalletNum()
                            }
                            if ("bankCard" == claimType) {
                                bankLLT.visibility = View.VISIBLE
                                submitSTV.visibility = View.VISIBLE
                            }
                        } else {
                            // With two or more types, digital is the default whatever the list
                            // holds, and the checkbox moves between digital and bank card.
                            claimType = "digital"
                            supportNum = 2
                            switchCB.isChecked = false
                            switchCB.text = "切换至银行卡申领"
                            switchCB.visibility = View.VISIBLE
                            numberLLT.visibility = View.VISIBLE
                            getWalletNum()
                            // Checked means bank card, unchecked means digital; each branch resets
                            // claimType, the label and which section is visible.
                            switchCB.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    bankLLT.visibility = View.VISIBLE
                                    submitSTV.visibility = View.VISIBLE
                                    numberLLT.visibility = View.GONE
                                    claimType = "bankCard"
                                    switchCB.text = "切换至数字人民币钱包申领"
                                } else {
                                    claimType = "digital"
                                    switchCB.text = "切换至银行卡申领"
                                    // Returning to digital shows submit only if an earlier wallet
                                    // query already stored a number.
                                    if (!StringTools.isEmpty(digitalWalletNo)) {
                                        submitSTV.visibility = View.VISIBLE
                                    } else {
                                        submitSTV.visibility = View.GONE
                                    }
                                    numberLLT.visibility = View.VISIBLE
                                    bankLLT.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }


    }

//  查询数字货币钱包
    private fun getWalletNum() {
        // The request body is a JSON object built from the stored ID card number and mobile
        // number.
        val map: MutableMap<String, String?> = mutableMapOf()
        map["idNum"] = PreferenceUtils.getIdCard(this)
        map["telephone"] = PreferenceUtils.getMobile(this)
        val json = JSONObject(map).toString()

        showLoadDialog()
        ApiTools.getWalletNo(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    val analysis = HttpCodeUtils.analysis(json)
                    // A body that analysis cannot read as JSON only shows its message; "00000000"
                    // is the success code here and in the other requests.
                    if (!analysis.isJson) {
                        showToast(analysis.msg)
                        return
                    }
                    if (analysis.code == "00000000") {
                        if (JSONObject(json).has("data")) {
                            // A missing or empty "data" leaves digitalWalletNo unchanged, which is
                            // "" on the first query.
                            if (!StringTools.isEmpty(JSONObject(json).getString("data"))) {
                                digitalWalletNo = JSONObject(json).getString("data")
                            }
                        }

                        // When a number is found, tip2 and submit are shown and the number is in
                        // the dark color. When none is found, tip1 (which opens the
                        // account-opening guide) is shown and submit is hidden.
                        if (!StringTools.isEmpty(digitalWalletNo)) {
                            tip2Tv.visibility = View.VISIBLE
                            submitSTV.visibility = View.VISIBLE
                            digitalWalletNo = JSONObject(json).getString("data")
                            nWalletTv.text = digitalWalletNo
                            nWalletTv.setTextColor(ToolsUtils.getColor(this@SubsidyApplyAty, R.color.color_FF272E3B))
                        } else {
                            tip1Tv.visibility = View.VISIBLE
                            submitSTV.visibility = View.GONE
                            nWalletTv.text = "未查询到钱包"
                            nWalletTv.setTextColor(ToolsUtils.getColor(this@SubsidyApplyAty, R.color.color_FFD90000))
                        }
                    } else {
                        showErrorCode(analysis.code, analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network failure closes the loading dialog and shows the response message; the wallet
            // fields stay as they were.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })

    }

    private fun initBottomDialog() {
//  银行开户
        bankDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bankView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        bankDialog?.setContentView(bankView!!)
        // Not cancelable, so only the cancel and confirm buttons close the sheet.
        bankDialog?.setCancelable(false)

        bankWP = bankView?.findViewById(R.id.document_WP)

        bankView?.findViewById<View>(R.id.cancel_STV)?.setOnClickListener {
            bankDialog!!.dismiss()
        }
        bankView?.findViewById<View>(R.id.submit_STV)?.setOnClickListener {
            bankDialog!!.dismiss()
            // Confirm reads the wheel's current position as an index into bankList. If the list is
            // empty because the dictionary has not loaded or is empty, the sheet closes and
            // bankType stays unset.
            if (bankList.size > 0) {
                val bank = bankWP?.currentItemPosition
                depositBankTv.text = bankList[bank!!].dictName
                bankType = bankList[bank].dictValue
            }
        }
        setWheelPicker(bankWP!!)

    }

    private fun setWheelPicker(picker: WheelPicker) {
        picker.isCyclic = false //前后呼应
        picker.isCyclic
        picker.setIndicator(false)
        picker.setIndicator(true) //上下检测线
        picker.indicatorColor = Color.LTGRAY
        picker.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f))
        picker.setCurtain(false) //上下阴影
        picker.setAtmospheric(true) //透明度
        picker.setCurved(true)
        picker.itemAlign = WheelPicker.ALIGN_CENTER
        picker.selectedItemTextColor = Color.DKGRAY
        picker.itemTextColor = Color.parseColor("#9A9A9A")
        picker.itemTextSize = ToolsUtils.sp2px(this, 15.0f)

    }

//  查询字典 bankType
    private fun getQueryDictionary() {
        // Asks the dictionary service for the single key "bankType".
        val strings: ArrayList<String> = arrayListOf()
        strings.add("bankType")

        showLoadDialog()
        ApiTools.queryDictionary(this, strings, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                val analysis = HttpCodeUtils.analysis(json)
                // This check runs outside the try block, so only errors from the parsing below are
                // caught.
                if (!analysis.isJson) {
                    showToast(analysis.msg)
                    return
                }
                try {
                    if (analysis.code == "00000000") {
                        val model = mGson!!.fromJson(json, DictionaryModel::class.java)
                        if (model.data == null || model.data.size <= 0) {
                            return
                        }
                        // Each dictionary entry is stored under its dictKey; a repeated key keeps
                        // the last entry's items.
                        for (i in 0 until model.data.size) {
                            mapList[model.data[i].dictKey.toString()] = model.data[i].dictItems
                        }

                        if (!mapList.isEmpty()) {
//  银行类型
                            if (mapList["bankType"] == null || mapList["bankType"]!!.size <= 0) {
                                bankWP?.visibility = View.GONE
                            } else {
                                bankList.addAll(mapList["bankType"]!!)
                                bankWP?.data = bankList
                                bankWP?.visibility = View.VISIBLE
                            }

                        }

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

    override fun getLayoutId(): Int {
        return R.layout.activity_subsidy_apply
    }

    /**
     * One handler for the bank selector, submit, back and the open-account tip.
     */
    @OnClick(R.id.submit_STV, R.id.back_RL, R.id.selectBank_LLT, R.id.tip1_Tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.selectBank_LLT -> bankDialog!!.show()
            R.id.submit_STV -> addMsg()
            // tip1 is visible only when no wallet number was found, so this guide link appears
            // only in that case.
            R.id.tip1_Tv -> {    //  开户指引
                val intent = Intent()
                intent.putExtra("isWho", "OPENING_GUIDE")
                startToAty(WebFactoryAty::class.java, intent)
            }
            R.id.back_RL -> finish()
        }
    }

    /**
     * Nothing is posted here. After validation it starts face detection, and the actual submission
     * waits for the success event handled in onMessageEvent.
     */
    private fun addMsg() {
        // Bank card requires a typed account number, a confirmed bank, and the user name from
        // preferences, checked in that order; the first one missing shows its toast.
        if ("bankCard" == claimType) {
            if (StringTools.isEmpty(bankNumET.text.toString())) {
                showToast("请输入银行账号信息")
                return
            }
            if (StringTools.isEmpty(bankType)) {
                showToast("请选择开户银行")
                return
            }
            if (StringTools.isEmpty(name)) {
                showToast("未获取到账户名")
                return
            }
            val intent = Intent()
            intent.putExtra("isWho", "SubsidyApplyAty")
            startToAty(FaceDetectAty::class.java, intent)
        }

        // Digital requires that the wallet query found a number.
        if ("digital" == claimType) {
            if (StringTools.isEmpty(digitalWalletNo)) {
                showToast("未查询到钱包")
                return
            }
            val intent = Intent()
            intent.putExtra("isWho", "SubsidyApplyAty")
            startToAty(FaceDetectAty::class.java, intent)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if ("FaceDetectAtySUCCESS" == msgEvent.who) {
                submitMsg()
            }
        }
    }

    /**
     * Builds the payload for the current claimType. For example, bankCard gives id, claimType
     * "bankCard", accName from name, accNo from the input, and bankCode from bankType. Digital
     * gives id, claimType and digitalWalletNo.
     */
    private fun submitMsg() {
        val map: MutableMap<String, String?> = mutableMapOf()
        var json = ""
        if ("bankCard" == claimType) {
            map["id"] = listId
            map["claimType"] = claimType
            map["accName"] = name
            map["accNo"] = bankNumET.text.toString()
            map["bankCode"] = bankType
            json = JSONObject(map).toString()
        }

        if ("digital" == claimType) {
            map["id"] = listId
            map["claimType"] = claimType
            map["digitalWalletNo"] = digitalWalletNo
            json = JSONObject(map).toString()
        }
        // json stays "" only when claimType is neither "bankCard" nor "digital", so nothing is
        // sent.
        if (StringTools.isEmpty(json)) {
            showToast("提交数据不能为空")
            return
        }

        showLoadDialog()
        ApiTools.addSubsidyMsg(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    val analysis = HttpCodeUtils.analysis(json)
                    if (!analysis.isJson) {
                        showToast(analysis.msg)
                        return
                    }
                    // On success it posts an event whose who is "SubsidyApplyAty" for other
                    // screens to react to, then closes this one.
                    if (analysis.code == "00000000") {
                        val eventTools = MsgEventTools()
                        eventTools.who = "SubsidyApplyAty"
                        EventBus.getDefault().post(eventTools)
                        finish()
                    } else {
                        showErrorCode(analysis.code, analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On failure the screen stays open with its inputs, so the user can submit again,
            // which runs face detection again.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }
}
