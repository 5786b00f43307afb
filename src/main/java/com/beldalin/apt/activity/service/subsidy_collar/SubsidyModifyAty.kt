/*
 * Lets the user review a subsidy claim account and, for bank-card claims, change the bank and
 * account number before resubmitting it. initParams reads the list item passed in the intent and
 * shows either a read-only digital-wallet section or an editable bank-card section; the bank-card
 * path loads the bank dictionary into a bottom-sheet wheel picker. Tapping submit validates the
 * fields and opens FaceDetectAty. When an EventBus message with who "FaceDetectAtySUCCESS"
 * arrives, submitMsg sends the JSON update, posts a "SubsidyModifyAty" event and closes the
 * screen. listId, claimType, name and bankType are set during setup or picker confirmation and
 * read at submit time.
 */
package com.beldalin.apt.activity.service.subsidy_collar

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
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
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.subsidy_collar.SubsidyCollarModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *  @描述    ：申领账号修改
 */
class SubsidyModifyAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.depositBank_Tv)
    lateinit var depositBankTv: TextView

    /**
     * The text is read here when validating and read again in submitMsg after face detection, so
     * the value sent is whatever the field holds at that later moment.
     */
    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView

    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    @BindView(R.id.nName_Tv)
    lateinit var nNameTv: TextView

    @BindView(R.id.nWallet_Tv)
    lateinit var nWalletTv: TextView

    @BindView(R.id.bank_LLT)
    lateinit var bankLLT: LinearLayout

    @BindView(R.id.number_LLT)
    lateinit var numberLLT: LinearLayout

    // 字典列表
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = HashMap()
    /**
     * Bank dictionary items in server order. The same list is handed to the wheel picker as its
     * data, so the picker's currentItemPosition indexes straight into it.
     */
    var bankList = ArrayList<DictItemsBean>()
    /**
     * The wheel picker inside bankView, created once in initBottomDialog and reused each time the
     * dialog opens.
     */
    var bankWP: WheelPicker? = null
    var bankView: View? = null
    var bankDialog: BottomSheetDialog? = null

    var getIntent: Intent? = null
    var isWho: String? = null

    // 列表对象
    var dataBean: SubsidyCollarModel.DataBean? = null

    /**
     * Id of the list item, sent as "id" in the update request.
     */
    var listId: String? = null
    /**
     * Holds a bank dictValue. It starts from dataBean.bankCode, is replaced when the picker is
     * confirmed, and is sent as "bankCode".
     */
    var bankType: String? = null
    /**
     * Account holder name taken from dataBean. There is no input for it, and it is sent unchanged
     * as "accName".
     */
    var name: String? = null

    // 操作类型
    var claimType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_subsidy_modify_aty
    }


    /**
     * Only a launch with isWho "SubsidyApplyCollarAty" fills the screen. Any other launch leaves
     * the sections as the layout defines them, and claimType stays empty, so submit does nothing.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "申领账号信息"

        // 初始化底部弹窗
        initBottomDialog()

        getIntent = intent
        // The bottom dialog is already built at this point, so it exists even when this branch is
        // skipped.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("SubsidyApplyCollarAty" == isWho) {
                dataBean = getIntent!!.getSerializableExtra("dataBean") as SubsidyCollarModel.DataBean?

                if (dataBean == null) {
                    showToast("未获取到列表对象!")
                    return
                }

                if (!StringTools.isEmpty(dataBean!!.id)) {
                    listId = dataBean!!.id
                }

                if (!StringTools.isEmpty(dataBean!!.claimType)) {
                    claimType = dataBean!!.claimType.toString()

                    // 数字人民币
                    if ("digital" == claimType) {
                        // In digital mode the submit button is hidden, so this claim type can be
                        // viewed but not submitted.
                        numberLLT.visibility = View.VISIBLE
                        submitSTV.visibility = View.GONE
                        bankLLT.visibility = View.GONE

                        if (!StringTools.isEmpty(dataBean!!.name)) {
                            name = dataBean!!.name
                            nNameTv.text = name
                        }

                        if (!StringTools.isEmpty(dataBean!!.digitalWalletNo)) {
                            nWalletTv.text = dataBean!!.digitalWalletNo
                        }
                    }

                    // 银行卡
                    if ("bankCard" == claimType) {
                        // The bank-card branch also fetches the dictionary, which is needed to
                        // turn bankType into a bank name label.
                        numberLLT.visibility = View.GONE
                        bankLLT.visibility = View.VISIBLE
                        submitSTV.visibility = View.VISIBLE

                        if (!StringTools.isEmpty(dataBean!!.name)) {
                            name = dataBean!!.name
                            nameTv.text = name
                        }

                        if (!StringTools.isEmpty(dataBean!!.accNo)) {
                            bankNumET.setText(dataBean!!.accNo)
                        }

                        if (!StringTools.isEmpty(dataBean!!.bankCode)) {
                            bankType = dataBean!!.bankCode
                        }

                        // 查询字典
                        getQueryDictionary()
                    }

                }
            }
        }
    }


    // 底部弹窗
    private fun initBottomDialog() {
        // setCancelable(false) means the sheet closes only through its cancel or confirm buttons,
        // not by tapping outside or pressing back.
        bankDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bankView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        bankDialog!!.setContentView(bankView!!)
        bankDialog!!.setCancelable(false)

        bankWP = bankView!!.findViewById(R.id.document_WP)
        bankView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bankDialog!!.dismiss()
            }
        })

        // The dialog closes first, and a selection is applied only if the dictionary has loaded.
        // With an empty bankList, confirming just closes the sheet.
        bankView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bankDialog!!.dismiss()
                if (bankList.size > 0) {
                    // Example: the picker rests on its third row, so position 2 makes
                    // bankList[2].dictName the label and bankList[2].dictValue the new bankType.
                    val bankPosition = bankWP!!.currentItemPosition
                    depositBankTv.text = bankList[bankPosition].dictName
                    bankType = bankList[bankPosition].dictValue
                }
            }
        })

        // 设置滚轮默认属性
        setWheelPicker(bankWP!!)

    }


    // 设置WheelPicker 默认属性
    private fun setWheelPicker(bankWP: WheelPicker) {
        // 设置是否循环滚动
        bankWP.isCyclic = false
        // 是否为循环滚动模式，只读属性
        bankWP.isCyclic

        //   设置是否有选中的指示器
        bankWP.setIndicator(false)

        //  设置指示器的颜色
        bankWP.setIndicator(true)
        bankWP.setIndicatorColor(0xffcccccc.toInt())

        //  设置指示器的尺寸
        bankWP.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1F))

        // 设置是否有当前的幕布视图
        bankWP.setCurtain(false)

        // 设置是否有当前选中项的大气灰色覆盖
        bankWP.setAtmospheric(true)

        // 设置是否为曲线滚动效果
        bankWP.setCurved(true)

        //  设置显示文本的位置，值可为Enum{@link #ALIGN_CENTER} ,
//        {@link #ALIGN_LEFT} or {@link #ALIGN_RIGHT}
        bankWP.itemAlign = WheelPicker.ALIGN_CENTER

        //:设置选定数据项的颜色
        bankWP.setSelectedItemTextColor(-0xbbbbbc)

        //设置取消数据项的颜色
        bankWP.setItemTextColor(0xff9a9a9a.toInt())

        // 设置数据项的字体大小
        bankWP.setItemTextSize(ToolsUtils.sp2px(this, 15F))
    }


    /**
     * Requests only the "bankType" dictionary. The loading dialog is dismissed in both callbacks
     * before anything else runs.
     */
    private fun getQueryDictionary() {
        val dictKeys = ArrayList<String>()
        dictKeys.add("bankType")
        showLoadDialog()
        ApiTools.queryDictionary(this@SubsidyModifyAty, dictKeys, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val responseStr = response.body()
                // analysis checks whether the body is JSON. A non-JSON reply shows its msg and
                // ends here, before the code is compared.
                val an = HttpCodeUtils.analysis(responseStr)

                if (!an.isJson) {
                    showToast(an.msg)
                    return
                }

                try {
                    // Only the code "00000000" parses the body. Any other code goes to
                    // showErrorCode.
                    if (an.code == "00000000") {
                        val gson = mGson!!

                        val bean = gson.fromJson(responseStr, DictionaryModel::class.java)
                        if (null != bean.data && bean.data.size > 0) {
                            for (i in bean.data.indices) {
                                // Each entry's items are stored under its dictKey. If a key
                                // repeats, the later entry replaces the earlier one.
                                mapList[bean.data[i].dictKey.toString()] = bean.data[i].dictItems
                            }
                            if (!mapList.isEmpty()) {
                                if (null != mapList["bankType"] && mapList["bankType"]!!.size > 0) {
                                    // Items are appended, so this list and the picker hold every
                                    // item returned by this request.
                                    bankList.addAll(mapList["bankType"]!!)
                                    bankWP!!.data = bankList
                                    bankWP!!.visibility = View.VISIBLE

                                    // Preselects the label from the bankType read in initParams.
                                    // If no item matches, the label keeps its layout text while
                                    // bankType stays set.
                                    for (i in bankList.indices) {
                                        if (bankType == bankList[i].dictValue) {
                                            depositBankTv.text = bankList[i].dictName
                                            break
                                        }
                                    }
                                } else {
                                    // With no bank items the picker is hidden, and confirming the
                                    // sheet later leaves bankType unchanged because bankList is
                                    // empty.
                                    bankWP!!.visibility = View.GONE
                                }
                            }
                        }
                    } else {
                        showErrorCode(an.code, an.msg)
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed. The loading dialog is already gone and the
                    // picker stays as it was.
                    e.printStackTrace()
                }
            }

            // A transport error shows the response message, and the screen stays usable.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }


    @OnClick(R.id.back_RL, R.id.selectBank_LLT, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            // The sheet opens even before the dictionary has loaded; in that case it shows an
            // empty picker.
            R.id.selectBank_LLT -> bankDialog!!.show()

            R.id.submit_STV -> addMsg()
        }
    }


    // 提交信息
    private fun addMsg() {
        // 银行卡信息
        if ("bankCard" == claimType) {
            // Checks run in order (account number, bank, name) and stop at the first missing
            // value, so only one toast is shown.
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

            // 进入人脸识别
            val eIntent = Intent()
            eIntent.putExtra("isWho", "SubsidyModifyAty")
            startToAty(FaceDetectAty::class.java, eIntent)
        }
    }


    // 注解式Event监听 Subscribe
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only who "FaceDetectAtySUCCESS" leads to submitMsg. All other event senders reaching
        // this screen are ignored.
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if ("FaceDetectAtySUCCESS" == msgEvent.who) {
                submitMsg()
            }
        }
    }


    // 提交信息
    private fun submitMsg() {
        // requestStr is filled only for bankCard claims. For any other claimType it stays empty,
        // and the check below stops with a toast.
        var requestStr = ""
        val params: MutableMap<String, String?> = HashMap()

        if ("bankCard" == claimType) {
            params["id"] = listId
            params["claimType"] = claimType
            params["accName"] = name
            params["accNo"] = bankNumET.text.toString()
            params["bankCode"] = bankType
            // Builds the request body from the five fields as they stand now, including the
            // current account number text.
            val jsonObject = JSONObject(params)
            requestStr = jsonObject.toString()
        }

        if (StringTools.isEmpty(requestStr)) {
            showToast("提交数据不能为空")
            return
        }

        showLoadDialog()
        ApiTools.updateSubsidyBank(this@SubsidyModifyAty, requestStr, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val responseStr = response.body()
                    val an = HttpCodeUtils.analysis(responseStr)

                    if (!an.isJson) {
                        showToast(an.msg)
                        return
                    }

                    if (an.code == "00000000") {
                        // 发刷新通知
                        val eventTools = MsgEventTools()
                        eventTools.who = "SubsidyModifyAty"
                        EventBus.getDefault().post(eventTools)

                        // The screen closes only on success. An error code leaves it open with the
                        // entered data kept, so the user can try again.
                        finish()
                    } else {
                        showErrorCode(an.code, an.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On a transport failure the loading dialog is removed and the message is shown.
            // Nothing is posted and the screen stays open.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }
}
