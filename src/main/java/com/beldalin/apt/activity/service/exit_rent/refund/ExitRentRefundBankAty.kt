/*
 * Collects refund bank details for a rent-exit flow: account number, account holder name and a
 * bank picked from a bottom-sheet wheel whose entries come from a dictionary query made at
 * startup. Submitting validates the inputs and opens face detection, while the values wait in
 * fields. When an EventBus message reports face detection success, the bank info is posted to the
 * server. On a success response the screen posts its own EventBus event and finishes. The bank
 * dialog's confirm handler sets bankName and bankType, which both the submit checks and the
 * request read, so a bank can only be chosen once the dictionary has loaded.
 */
package com.beldalin.apt.activity.service.exit_rent.refund

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.exit_rent.ExitRentApplyInfoModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ExitRentRefundBankAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.name_ET)
    lateinit var nameET: EditText
    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText
    @BindView(R.id.depositBank_Tv)
    lateinit var depositBankTv: TextView

    /**
     * Copy of the launching intent, read only in initParams.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Set only when the launcher passed isWho equal to "ExitRentApplyingAty"; otherwise it stays
     * null.
     */
    var dataBean: ExitRentApplyInfoModel.DataBean? = null
    var bankDialog: BottomSheetDialog? = null
    var bankView: View? = null
    /**
     * Dictionary items keyed by dictKey, filled by getQueryDictionary; only the "bankType" entry
     * is read here.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = HashMap()
    /**
     * Backs the wheel, so wheel positions are indexes into this list; the confirm handler relies
     * on that.
     */
    var bankList: ArrayList<DictItemsBean> = ArrayList()
    var bankWP: WheelPicker? = null
    /**
     * bankCard and name are captured in submit, while bankType and bankName come from the bank
     * dialog; all four are sent only after face detection succeeds.
     */
    var bankCard: String? = null
    var bankType: String? = null
    var bankName: String? = null
    var name: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_refund_bank_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "退租退费"
        // The dialog must be built before the dictionary query, because the query callback writes
        // into bankWP, which initBottomDialog creates.
        initBottomDialog()
        getQueryDictionary()

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExitRentApplyingAty" == isWho) {
                dataBean = getIntent!!.getSerializableExtra("dataBean") as ExitRentApplyInfoModel.DataBean?
            }
        }
    }

    /**
     * 初始化开户银行选择框
     */
    private fun initBottomDialog() {
        bankDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bankView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        bankDialog!!.setContentView(bankView!!)
        // Not cancelable, so the sheet closes only through its cancel or confirm buttons.
        bankDialog!!.setCancelable(false)
        bankWP = bankView!!.findViewById(R.id.document_WP)
        bankView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            bankDialog!!.dismiss()
        }
        bankView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            bankDialog!!.dismiss()
            // If the dictionary has not loaded or had no bank items, confirm only closes the sheet
            // and leaves any earlier selection unchanged.
            if (bankList.size > 0) {
                val selectedPosition = bankWP!!.getCurrentItemPosition()//获取选择的item地址
                //设置获取选择的item的内容
                depositBankTv.text = bankList[selectedPosition].dictName
                bankName = bankList[selectedPosition].dictName
                bankType = bankList[selectedPosition].dictValue
            }
        }
        setWheelPicker(bankWP!!)
    }

    /**
     * 初始化wheelPicker，设置一些基本属性
     */
    private fun setWheelPicker(WP: WheelPicker) {
        WP.setCyclic(false)//不循环
        WP.isCyclic()
        WP.setIndicator(false)
        WP.setIndicator(true)
        WP.setIndicatorColor(-0x333334)
        WP.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f))
        WP.setCurtain(false)
        WP.setAtmospheric(true)
        WP.setCurved(true)
        WP.setItemAlign(WheelPicker.ALIGN_CENTER)
        WP.setSelectedItemTextColor(-0xbbbbbc)
        WP.setItemTextColor(-0x656566)
        WP.setItemTextSize(ToolsUtils.sp2px(this, 15f))
    }

    /**
     * 获取字典
     */
    private fun getQueryDictionary() {
        // One request asks for both the cardType and bankType dictionaries; this screen uses only
        // bankType.
        var list = ArrayList<String>()
        list.add("cardType")
        list.add("bankType")
        showLoadDialog()
        ApiTools.queryDictionary(this, list, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val data: String = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(data)
                // A non-JSON body shows the analysed message and stops; the loading dialog has
                // already been dismissed above.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // Only the code "00000000" is handled as success; any other code goes to
                    // showErrorCode.
                    if (bean.code == "00000000") {
                        val `dictionaryModel` = mGson!!.fromJson(data, DictionaryModel::class.java)
                        val model = `dictionaryModel`
                        //封装
                        if (model.data != null && model.data.size > 0) {
                            val size = model.data.size
                            for (i in 0 until size) {
                                // If two entries share a dictKey, put keeps the later one.
                                mapList.put(model.data[i].dictKey.toString(), model.data[i].dictItems)
                            }
                            //接收数据
                            if (!mapList!!.isEmpty()) {
                                if (mapList["bankType"] != null && mapList["bankType"]!!.size > 0) {
                                    // addAll appends to bankList rather than replacing it.
                                    bankList.addAll(mapList["bankType"]!!)
                                    bankWP!!.setData(bankList)
                                    bankWP!!.setVisibility(View.VISIBLE)
                                } else {
                                    // Hides the wheel when the response has no bankType items.
                                    bankWP!!.setVisibility(View.GONE)
                                }
                            }
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    // Parse failures are only printed, so the picker keeps whatever data it had.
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

    /**
     * bankNum_RL only shows a toast; selectBank_LLT opens the bank sheet.
     */
    @OnClick(R.id.back_RL, R.id.bankNum_RL, R.id.selectBank_LLT, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.bankNum_RL -> showToast("拍照")
            R.id.selectBank_LLT -> bankDialog!!.show()
            R.id.submit_STV -> submit()
        }
    }

    /**
     * 提交
     */
    private fun submit() {
        // Checks run in order: non-empty account, at least 14 characters, bank chosen, non-empty
        // name. The first failure toasts and returns. For example, a 13-digit account is rejected
        // by the length check, while a 14-digit one passes it.
        bankCard = bankNumET.text.toString()
        if (StringTools.isEmpty(bankCard)) {
            showToast("请输入银行账号!")
            return
        }
        if (bankCard!!.length!! < 14) {
            showToast("银行卡长度至少14位以上!")
            return
        }
        if (StringTools.isEmpty(bankName)) {
            showToast("请选择开户银行!")
            return
        }
        name = nameET.text.toString()
        if (StringTools.isEmpty(name)) {
            showToast("请输入账户名!")
            return
        }
        // Nothing is sent yet. The request goes out only when FaceDetectAty reports back through
        // onMessageEvent, and isWho tags this screen as the caller.
        val intent = Intent()
        intent.putExtra("isWho", "ExitRentRefundBankAty")
        startToAty(FaceDetectAty::class.java, intent)
    }

    /**
     * 人脸识别返回消息 EventBus onMessageEvent 进行接收发过来的EventBus的事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MsgEventTools?) {
        val `stringMessage` = messageEvent?.who
        // Only the value "FaceDetectAtySUCCESS" triggers the submission; any other event is
        // ignored here.
        if ("FaceDetectAtySUCCESS" == `stringMessage`!!) {//人脸识别认证
            exitRentApplyInputBankInfo()
        }
    }

    /**
     * 填写收款信息
     */
    private fun exitRentApplyInputBankInfo() {
        // Account, bank name and user name were checked as non-empty in submit; bankType is set
        // together with bankName by the dialog's confirm button.
        val params = java.util.HashMap<String, String?>()
        params["bankAccount"] = bankCard//银行账户
        params["bankOfDeposit"] = bankName//开户银行名称
        params["bankOfDepositKey"] = bankType//开户银行KEY
        params["userName"] = name//收款人姓名
        params["userId"] = PreferenceUtils.getUserId(this@ExitRentRefundBankAty)//用户ID
        // The map is serialized to a JSON string used as the request body.
        val jsonPostion = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.exitRentApplyInputBankInfo(this, jsonPostion, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val data: String = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(data)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // On success, a toast is shown and an event tagged "ExitRentRefundBankAty" is
                // posted so other screens can react, then this screen closes.
                if (bean.code == "00000000") {
                    try {
                        showToast("提交成功")
                        val messageEvent = MsgEventTools()
                        messageEvent.who = "ExitRentRefundBankAty"
                        EventBus.getDefault().post(messageEvent)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            // On a network error the loader is dismissed and the response message is shown. The
            // fields are kept, so submitting again repeats validation and face detection.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }
}
