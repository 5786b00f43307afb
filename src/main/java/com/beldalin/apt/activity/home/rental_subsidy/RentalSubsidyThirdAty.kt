/*
 * Collects the employer section of a subsidy application and passes the application on to
 * RentalSubsidyFourAty. An AddSubsidyApplyModel comes in as a serializable intent extra from
 * RentalSubsidySecondAty. It is filled from radio buttons, text fields, a date picker and three
 * bottom-sheet wheel pickers, then checked and sent onward in a new intent. initParams builds
 * every picker before starting two requests: dictionary data fills the company-type and bank
 * wheels, and the area list fills the area wheel and then triggers restoring the incoming model.
 * When a message from RentalSubsidyFourAty arrives on the EventBus, this screen posts its own
 * message and closes.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.move_into.QueryAreaModel
import com.beldalin.apt.model.subsidy_apply.AddSubsidyApplyModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 租房补贴申请 单位信息
 */
class RentalSubsidyThirdAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.employ_RB)
    lateinit var employRB: RadioButton

    @BindView(R.id.employed_RB)
    lateinit var employedRB: RadioButton

    /**
     * The group holds employ_RB and employed_RB. Its change listener is attached only at the end
     * of getIntentLayoutData, so checking a button during the restore does not run it.
     */
    @BindView(R.id.obtain_RG)
    lateinit var obtainRG: RadioGroup

    /**
     * This section holds the employer fields and is made visible only while 已就业 is selected. The
     * hiding and showing happens in getIntentLayoutData and in the radio listener.
     */
    @BindView(R.id.employed_LLT)
    lateinit var employedLLT: LinearLayout

    @BindView(R.id.unit_LLT)
    lateinit var unitLLT: LinearLayout

    /**
     * The check boxes act as tappable display fields. Their text shows the value chosen in a
     * picker, and onViewClicked opens the matching picker when one is tapped.
     */
    @BindView(R.id.entryTime_CB)
    lateinit var entryTimeCB: CheckBox

    @BindView(R.id.unit_Name_ET)
    lateinit var unitNameET: EditText

    @BindView(R.id.unit_Nature_CB)
    lateinit var unitNatureCB: CheckBox

    @BindView(R.id.registered_ET)
    lateinit var registeredET: EditText

    @BindView(R.id.unitArea_CB)
    lateinit var unitAreaCB: CheckBox

    @BindView(R.id.code_ET)
    lateinit var codeET: EditText

    @BindView(R.id.socialNumber_ET)
    lateinit var socialNumberET: EditText

    @BindView(R.id.contactName_ET)
    lateinit var contactNameET: EditText

    @BindView(R.id.contactPos_ET)
    lateinit var contactPosET: EditText

    @BindView(R.id.contactPhone_ET)
    lateinit var contactPhoneET: EditText

    @BindView(R.id.accBank_CB)
    lateinit var accBankCB: CheckBox

    @BindView(R.id.accName_ET)
    lateinit var accNameET: EditText

    @BindView(R.id.accNum_ET)
    lateinit var accNumET: EditText

    /**
     * Built once in initDate. The submit button of its custom layout pushes the selected date into
     * the onTimeSelect callback, which writes it to both the model and entryTimeCB.
     */
    var joinedTPV: TimePickerView? = null //入职时间

    /**
     * Each dialog, inflated view and wheel trio is created once in initBtmDialog and then reused
     * every time its check box is tapped. The wheel's data is the matching list below, so a wheel
     * position is also an index into that list.
     */
    private var natureDialog: BottomSheetDialog? = null
    private var natureView: View? = null
    private var natureWP: WheelPicker? = null //单位性质

    private var areaDialog: BottomSheetDialog? = null
    private var areaView: View? = null
    private var areaWP: WheelPicker? = null //所属区域

    private var accBankDialog: BottomSheetDialog? = null
    private var accBankView: View? = null
    private var accBankWP: WheelPicker? = null //开户银行

    /**
     * Both fields are set only inside getIntentLayoutData. isWho holds the name of the sending
     * screen and controls whether a model is restored.
     */
    var getIntent: Intent? = null
    var isWho: String? = null

    /**
     * Keyed by each dictionary entry's dictKey. getQueryDictionary reads the companyNature and
     * bankCode entries out of it, and a repeated key in the response keeps the later items.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = HashMap() //字典
    /**
     * These lists stay empty until their requests succeed. Each submit handler checks the size of
     * its list before indexing, so confirming an empty wheel changes nothing.
     */
    var natureList = arrayListOf<DictItemsBean>()
    var areaList = arrayListOf<QueryAreaModel.DataBean>()
    var accBankList = arrayListOf<DictItemsBean>()

    /**
     * This is the state shared by every handler on the screen and the object sent to the next
     * step. getIntentLayoutData replaces the default empty instance with the one from the intent
     * when the sender is RentalSubsidySecondAty.
     */
    var subsidyModel = AddSubsidyApplyModel()


    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_third
    }

    /**
     * initBtmDialog must run before the two requests, because their callbacks dereference
     * natureWP, accBankWP and areaWP with !!. The date picker is also built here, before any click
     * can reach it.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@RentalSubsidyThirdAty, immersionBar, statusNavBar)

        titleTv.text = "补贴申请"

        initBtmDialog()
        initDate()
        getQueryDictionary()
        queryInterestAreaList()
    }


    /**
     * Only an isWho extra equal to RentalSubsidySecondAty restores anything. Without it, the
     * layout keeps its defaults and only the radio listener is attached.
     */
    private fun getIntentLayoutData() {
        //根据上一页面传入的数据，赋值布局
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")

            if (isWho == "RentalSubsidySecondAty") {
                subsidyModel = getIntent!!.getSerializableExtra("subsidyModel") as AddSubsidyApplyModel

                // An empty employment status leaves both the layout and the model as they arrived,
                // with no radio button checked.
                if (!StringTools.isEmpty(subsidyModel.employmentStatus)) {
                    if ("已就业" == subsidyModel.employmentStatus) {
                        subsidyModel.employmentStatus = "已就业"
                        subsidyModel.employmentStatusCode = true

                        employedLLT.visibility = View.VISIBLE
                        unitLLT.visibility = View.GONE
                        employedRB.isChecked = true

                        //已就业 相关数据赋值
                        if (!StringTools.isEmpty(subsidyModel.inductionTime)) {
                            // The model keeps the saved inductionTime, so nextStep's date check
                            // passes without the picker being opened again.
                            entryTimeCB.text = subsidyModel.inductionTime
                        }
                        if (!StringTools.isEmpty(subsidyModel.enterpriseName)) {
                            unitNameET.setText(subsidyModel.enterpriseName)
                        }
                        registeredET.setText(subsidyModel.enterpriseAddress)

                        // The saved area name is looked up in areaList to recover its id. If the
                        // list is empty because the area request failed, the ids stay as the model
                        // carried them.
                        if (!StringTools.isEmpty(subsidyModel.enterpriseAreaName)) {
                            unitAreaCB.text = subsidyModel.enterpriseAreaName

                            if (areaList.size >  0) {
                                // The loop has no break, so if two areas share a name, the last
                                // match sets the ids. For example, a match at an entry with id "3"
                                // sets both enterpriseAreaId and businessId to "3".
                                for (i in 0 until areaList.size) {
                                    if (subsidyModel.enterpriseAreaName!! == areaList[i].areaName) {
                                        subsidyModel.enterpriseAreaId = areaList[i].id
                                        subsidyModel.businessId = areaList[i].id
                                    }
                                }
                            }
                        }

                        if (!StringTools.isEmpty(subsidyModel.enterpriseCode)) {
                            codeET.setText(subsidyModel.enterpriseCode)
                        }
                        socialNumberET.setText(subsidyModel.enterpriseSocialInsuranceNo)
                        if (!StringTools.isEmpty(subsidyModel.enterpriseContacts)) {
                            contactNameET.setText(subsidyModel.enterpriseContacts)
                        }
                        contactPosET.setText(subsidyModel.enterpriseContactsPosition)
                        if (!StringTools.isEmpty(subsidyModel.enterpriseContactsPhone)) {
                            contactPhoneET.setText(subsidyModel.enterpriseContactsPhone)
                        }
                        accNameET.setText(subsidyModel.enterpriseAccName)
                        accNumET.setText(subsidyModel.enterpriseAccNo)
                    }

                    // Restoring the 未就业 state wipes any employer data in the incoming model
                    // through setLayoutValue before employRB is checked.
                    if ("未就业" == subsidyModel.employmentStatus) {
                        subsidyModel.employmentStatus = "未就业"
                        subsidyModel.employmentStatusCode = false
                        employedLLT.visibility = View.GONE
                        unitLLT.visibility = View.GONE

                        setLayoutValue()

                        employRB.isChecked = true
                    }
                }
            }
        }

        // Switching to 未就业 erases all employer input, both on screen and in the model. Switching
        // back to 已就业 only shows the section again, so the user starts from blank fields.
        obtainRG.setOnCheckedChangeListener { _: RadioGroup, i: Int ->
            when (i) {
                R.id.employ_RB -> {
                    subsidyModel.employmentStatus = "未就业"
                    subsidyModel.employmentStatusCode = false
                    employedLLT.visibility = View.GONE
                    unitLLT.visibility = View.GONE

                    setLayoutValue()
                }

                R.id.employed_RB -> {
                    subsidyModel.employmentStatus = "已就业"
                    subsidyModel.employmentStatusCode = true
                    employedLLT.visibility = View.VISIBLE
                    unitLLT.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Resets every employer field to empty text with its prompt hint, and resets the matching
     * model fields as well. It runs whenever 未就业 is chosen or restored.
     */
    private fun setLayoutValue() {
        //清空单位信息
        entryTimeCB.text = ""
        entryTimeCB.hint = "请选择具体入职日期"

        unitNameET.setText("")
        unitNameET.hint = "请输入单位名称"

        registeredET.setText("")
        registeredET.hint = "请输入单位注册地址"

        unitNatureCB.text = ""
        unitNatureCB.hint = "请选择对应的公司性质"

        unitAreaCB.text = ""
        unitAreaCB.hint = "请选择单位所属区域"

        codeET.setText("")
        codeET.hint = "请输入单位信用代码"

        socialNumberET.setText("")
        socialNumberET.hint = "请输入社保编号"

        contactNameET.setText("")
        contactNameET.hint = "请输入单位联系人"

        contactPosET.setText("")
        contactPosET.hint = "请输入联系人职位"

        contactPhoneET.setText("")
        contactPhoneET.hint = "请输入联系方式"

        accBankCB.text = ""
        accBankCB.hint = "请选择开户银行"

        accNameET.setText("")
        accNameET.hint = "请输入开户名称"

        accNumET.setText("")
        accNumET.hint = "请输入账号信息"


        // The model is cleared too, because the whole model travels to the next step and would
        // otherwise still carry employer values that are no longer on screen.
        subsidyModel.inductionTime = ""
        subsidyModel.enterpriseName = ""
        subsidyModel.enterpriseAddress = ""
        subsidyModel.enterpriseType = ""
        subsidyModel.enterpriseTypeCode = ""
        subsidyModel.enterpriseAreaId = ""
        subsidyModel.enterpriseAreaName = ""
        subsidyModel.enterpriseCode = ""
        subsidyModel.enterpriseSocialInsuranceNo = ""
        subsidyModel.enterpriseContacts = ""
        subsidyModel.enterpriseContactsPosition = ""
        subsidyModel.enterpriseContactsPhone = ""
        subsidyModel.enterpriseAccBank = ""
        subsidyModel.enterpriseAccBankCode = ""
        subsidyModel.enterpriseAccName = ""
        subsidyModel.enterpriseAccNo = ""
        // Without an employer, businessId falls back to the model's liveAreaId. Choosing an
        // employer area instead sets businessId to that area's id.
        subsidyModel.businessId = subsidyModel.liveAreaId
    }

    /**
     * 底部dialog弹窗 初始化
     */
    private fun initBtmDialog() {
        natureDialog = BottomSheetDialog(this@RentalSubsidyThirdAty,R.style.BottomSheetDialog)
        natureView = LayoutInflater.from(this@RentalSubsidyThirdAty).inflate(R.layout.pop_document_type, null)
        natureDialog!!.setContentView(natureView!!)
        // Because the dialogs are not cancelable, back and outside taps are ignored and only the
        // cancel or submit buttons close the sheet.
        natureDialog!!.setCancelable(false)
        natureWP = natureView!!.findViewById(R.id.document_WP)
        natureView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                natureDialog!!.dismiss()
            }
        })
        natureView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                natureDialog!!.dismiss()
                // Submit reads the wheel's current position as an index into natureList. For
                // example, position 2 shows natureList[2].dictName and stores it as
                // enterpriseType, with its dictValue as enterpriseTypeCode.
                if (natureList.size > 0) {
                    val indext = natureWP!!.currentItemPosition
                    unitNatureCB.text = natureList[indext].dictName
                    subsidyModel.enterpriseType = natureList[indext].dictName
                    subsidyModel.enterpriseTypeCode = natureList[indext].dictValue
                }
            }
        })
        setWheelPicker(natureWP!!)

        areaDialog = BottomSheetDialog(this@RentalSubsidyThirdAty,R.style.BottomSheetDialog)
        areaView = LayoutInflater.from(this@RentalSubsidyThirdAty).inflate(R.layout.pop_document_type, null)
        areaDialog!!.setContentView(areaView!!)
        areaDialog!!.setCancelable(false)
        areaWP = areaView!!.findViewById(R.id.document_WP)
        areaView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                areaDialog!!.dismiss()
            }
        })
        areaView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                areaDialog!!.dismiss()
                if (areaList.size > 0) {
                    val indext = areaWP!!.currentItemPosition
                    unitAreaCB.text = areaList[indext].areaName
                    subsidyModel.enterpriseAreaId = areaList[indext].id
                    subsidyModel.enterpriseAreaName = areaList[indext].areaName
                    // The area choice sets businessId as well as enterpriseAreaId, the same way
                    // the restore in getIntentLayoutData does.
                    subsidyModel.businessId = areaList[indext].id
                }
            }
        })
        setWheelPicker(areaWP!!)

        accBankDialog = BottomSheetDialog(this@RentalSubsidyThirdAty,R.style.BottomSheetDialog)
        accBankView = LayoutInflater.from(this@RentalSubsidyThirdAty).inflate(R.layout.pop_document_type, null)
        accBankDialog!!.setContentView(accBankView!!)
        accBankDialog!!.setCancelable(false)
        accBankWP = accBankView!!.findViewById(R.id.document_WP)
        accBankView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                accBankDialog!!.dismiss()
            }
        })
        accBankView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                accBankDialog!!.dismiss()
                if (accBankList.size > 0) {
                    val indext = accBankWP!!.currentItemPosition
                    accBankCB.text = accBankList[indext].dictName
                    subsidyModel.enterpriseAccBank = accBankList[indext].dictName
                    subsidyModel.enterpriseAccBankCode = accBankList[indext].dictValue
                }
            }
        })
        setWheelPicker(accBankWP!!)
    }

    //设置滚轮的UI
    private fun setWheelPicker(wp: WheelPicker) {
        wp.isCyclic = false // 禁止循环滚动
        wp.isCyclic // 是否循环滚动
        wp.setIndicator(false) // 设置是否需要显示出指定item的指示器
        wp.setIndicator(true) // 显示指示器
        wp.indicatorColor = Color.LTGRAY // 设置指示器的颜色
        wp.indicatorSize = ToolsUtils.dip2pxInt(this, 1F) // 指示器大小
        wp.setCurtain(false) // 设置是否需要显示幕布
        wp.setAtmospheric(true) // 设置幕布是否需要显示大气效果
        wp.isCurved = true // 设置滚轮是否要显示为半圆形
        wp.itemAlign = WheelPicker.ALIGN_CENTER // Item的对齐方式
        wp.selectedItemTextColor = Color.DKGRAY // 设置选中Item的字体颜色
        wp.itemTextColor = -0x656566 // 设置Item的字体颜色
        wp.itemTextSize = ToolsUtils.sp2px(this, 15F) // item字体大小
    }

    private fun initDate() {
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date, hourOfDay, minute). Month 11
        // is December because months count from zero, and on a lenient calendar hour 24 rolls over
        // into the next day, which is the first day of the following year.
        startDate[1950, 11, 31, 24] = 0

        // The range ends at the current time, so the wheels cannot reach a future entry date.
        val endDate = Calendar.getInstance()

        //时间选择器 ，自定义布局
        joinedTPV = TimePickerBuilder(this, object : OnTimeSelectListener {
            // The chosen date is formatted once for the model and once for the check box text, and
            // the two strings are identical.
            override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调

                subsidyModel.inductionTime = getTime(date)
                entryTimeCB.text = getTime(date)
            }
        })
            .setDate(Calendar.getInstance()) // 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setLayoutRes(R.layout.pickerview_custom_lunar, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvSubmit = v.findViewById<TextView>(R.id.submit_Tv)
                    val tvCancel = v.findViewById<TextView>(R.id.cancel_Tv)

                    tvSubmit.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // returnData passes the wheels' current date to onTimeSelect, and only
                            // then does dismiss close the picker. Cancel skips that step, so the
                            // previous value stays.
                            joinedTPV!!.returnData()
                            joinedTPV!!.dismiss()
                        }
                    })

                    tvCancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            joinedTPV!!.dismiss()
                        }
                    })
                }
            }) //自定义布局
            .setOutSideCancelable(false)
            .setType(booleanArrayOf(true, true, true, false, false, false)) //只显示年月日
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setContentTextSize(18)
            .setDividerColor(-0x2a2a2b)
            .setTextColorCenter(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            .setLineSpacingMultiplier(1.4f)
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) { //选中时间发生变化回调
                }
            })
            .build()

        // The custom layout contains a timeSlot_LLT section that this screen hides, because only
        // year, month and day are shown.
        val timeSlotLLT = joinedTPV!!.findViewById<View>(R.id.timeSlot_LLT)
        timeSlotLLT.visibility = View.GONE
    }

    /**
     * Formats the date as a four-digit year and zero-padded two-digit month and day, separated by
     * hyphens. A new SimpleDateFormat is created on every call.
     */
    private fun getTime(date: Date?): String {
        val format = SimpleDateFormat("yyyy-MM-dd")

        return format.format(date)
    }




    /**
     * Requests the companyNature and bankCode dictionaries in a single call. The loading dialog is
     * dismissed in both callbacks, before anything else runs.
     */
    private fun getQueryDictionary() {
        val list = arrayListOf<String>()
        list.add("companyNature") //单位性质
        list.add("bankCode") //开户银行
        showLoadDialog()
        ApiTools.queryDictionary(this, list, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val content = response!!.body()
                val bean = HttpCodeUtils.analysis(content)
                if (!bean.isJson) {
                    showToast( bean.msg)
                    return
                }
                try {
                    // The success code is the only one that loads data. Any other code shows its
                    // error through showErrorCode, and non-JSON bodies were already turned into a
                    // toast above.
                    if (bean.code == "00000000") {
                        val model = mGson!!.fromJson(content, DictionaryModel::class.java)
                        if (model.data != null && model.data.size > 0) {
                            for (i in model.data.indices) {
                                mapList[model.data[i].dictKey.toString()] = model.data[i].dictItems
                            }
                        }

                        // An empty map means no dictionary came back. Both wheels then keep no
                        // data, and their submit handlers do nothing.
                        if (mapList.isEmpty()) {
                            return
                        }

                        //单位性质
                        natureList = mapList["companyNature"]!!
                        accBankList = mapList["bankCode"]!!

                        // An empty list hides its wheel, but the dialog can still open. Its submit
                        // handler is guarded by the size check.
                        if (natureList.size > 0) {
                            natureWP!!.visibility = View.VISIBLE
                            natureWP!!.data = natureList
                        } else {
                            natureWP!!.visibility = View.GONE
                        }

                        if (accBankList.size > 0) {
                            accBankWP!!.visibility = View.VISIBLE
                            accBankWP!!.data = accBankList
                        } else {
                            accBankWP!!.visibility = View.GONE
                        }

                    }else {
                        showErrorCode( bean.code,bean.msg)
                    }
                }catch ( e:Exception){
                    e.printStackTrace()
                }
            }

            // On a network error, the message is shown and the pickers keep no dictionary data.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast( response!!.message())
            }
        })
    }


    /**
     * This request is the only one that triggers restoring the incoming model. Each path through
     * both callbacks calls getIntentLayoutData.
     */
    private fun queryInterestAreaList() {
        showLoadDialog()
        ApiTools.queryInterestAreaList(this, "Taicang", "", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val content = response!!.body()
                val data = HttpCodeUtils.analysis(content)
                if (!data.isJson) {
                    showToast(data.msg)
                    getIntentLayoutData()
                    return
                }

                // Any code other than the success code returns here. In that case no area data is
                // loaded and the restore runs without it.
                if (data.code != "00000000" ){
                    showErrorCode( data.code,data.msg)
                    getIntentLayoutData()
                    return
                }

                try {
                    if (data.code == "00000000") {
                        val bean = mGson!!.fromJson(content, QueryAreaModel::class.java)

                        // The list is cleared only when the response carries at least one area, so
                        // an empty result leaves any earlier entries in place.
                        if (bean.data != null && bean.data!!.size > 0) {
                            areaList.clear()

                            areaList.addAll(bean.data!!)
                            if (areaList.size > 0) {
                                areaWP!!.visibility = View.VISIBLE
                                areaWP!!.data = areaList
                            } else {
                                areaWP!!.visibility = View.GONE
                            }

                        }

                        // Restoring from the previous page runs here, after the area list has
                        // loaded, because the saved area name is matched against areaList to
                        // recover its id. The failure paths also run it, without area data, so the
                        // employment radio listener is attached in every case.
                        getIntentLayoutData()
                    }
                }catch ( e:Exception){
                    e.printStackTrace()
                    // The parse or the restore call above can throw to this point. The restore is
                    // then run, a second time if it was the one that failed, and any exception
                    // from it is only printed.
                    try {
                        getIntentLayoutData()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }

            // A network failure still restores the incoming model and attaches the radio listener,
            // just without area data.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast( response!!.message())
                getIntentLayoutData()
            }
        })
    }


    /**
     * ButterKnife routes all seven ids to this one handler. The picker dialogs it opens were built
     * in initParams, before any click can arrive.
     */
    @OnClick(R.id.back_RL, R.id.previous_Step_STV, R.id.entryTime_CB, R.id.unit_Nature_CB, R.id.unitArea_CB, R.id.accBank_CB, R.id.next_Step_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Both ids close this screen without validating anything.
            R.id.back_RL, R.id.previous_Step_STV -> {
                finish()
            }

            R.id.entryTime_CB -> {
                //入职日期
                joinedTPV!!.show()
            }

            R.id.unit_Nature_CB -> {
                //单位性质
                natureDialog!!.show()
            }

            R.id.unitArea_CB -> {
                //单位所属区域
                areaDialog!!.show()
            }

            R.id.accBank_CB -> {
                //开户银行
                accBankDialog!!.show()
            }

            R.id.next_Step_STV -> {
                //下一步
                nextStep()
            }
        }
    }

    /**
     * 验证 并跳转下一页面
     */
    private fun nextStep() {
        // Checks stop at the first failure with a toast. Each checked value is trimmed and copied
        // into the model only after its own check passes; the unchecked ones are copied beside them.
        if (StringTools.isEmpty(subsidyModel.employmentStatus)) {
            showToast("请选择就业情况!")
            return
        }

        // Only the 已就业 state is validated. The else branch sends the model on unchanged, including
        // the empty employer fields that setLayoutValue left.
        if ("已就业" == subsidyModel.employmentStatus) {
            // The date and area checks read the model rather than the views, because only the
            // pickers and the restore write those values.
            if (StringTools.isEmpty(subsidyModel.inductionTime)) {
                showToast("请选择入职日期")
                return
            }
            if (StringTools.isEmpty(unitNameET.text.toString().trim())) {
                showToast("请输入单位名称")
                return
            }
            subsidyModel.enterpriseName = unitNameET.text.toString().trim()
            subsidyModel.enterpriseAddress = registeredET.text.toString().trim()

            // enterpriseAreaId is set either by the area picker or by the name lookup during the
            // restore.
            if (StringTools.isEmpty(subsidyModel.enterpriseAreaId)) {
                showToast("请选择所属区域")
                return
            }

            if (StringTools.isEmpty(codeET.text.toString().trim())) {
                showToast("请输入单位信用代码")
                return
            }
            // The trimmed code must be exactly 18 characters long. A 17-character entry reaches
            // this toast, while an empty one was already caught above.
            if (codeET.text.toString().trim().length != 18) {
                showToast("请输入18位单位信用代码")
                return
            }
            subsidyModel.enterpriseCode = codeET.text.toString().trim()
            subsidyModel.enterpriseSocialInsuranceNo = socialNumberET.text.toString().trim()

            if (StringTools.isEmpty(contactNameET.text.toString().trim())) {
                showToast("请输入单位联系人")
                return
            }
            subsidyModel.enterpriseContacts = contactNameET.text.toString().trim()
            subsidyModel.enterpriseContactsPosition = contactPosET.text.toString().trim()

            if (StringTools.isEmpty(contactPhoneET.text.toString().trim())) {
                showToast("请输入联系方式")
                return
            }
            if (!StringTools.isPhone(contactPhoneET.text.toString().trim())) {
                showToast("请输入正确的手机号")
                return
            }
            subsidyModel.enterpriseContactsPhone = contactPhoneET.text.toString().trim()
            subsidyModel.enterpriseAccName = accNameET.text.toString().trim()
            subsidyModel.enterpriseAccNo = accNumET.text.toString().trim()

            addMsg()
        } else {
            addMsg()
        }
    }

    /**
     * Tags the intent with this screen's name under isWho, the same key getIntentLayoutData reads
     * from its own sender.
     */
    private fun addMsg() {
        val applyIntent = Intent()
        applyIntent.putExtra("isWho",  "RentalSubsidyThirdAty")
        // The Serializable overload of putExtra is chosen, so the model travels as a whole object
        // under "subsidyModel".
        applyIntent.putExtra("subsidyModel",subsidyModel)

        startToAty(RentalSubsidyFourAty::class.java, applyIntent)
    }


    /**
     * Runs on the main thread, so finish and the view work need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only messages whose who is RentalSubsidyFourAty are handled. The screen posts a new
        // message tagged with its own name on the default bus, then closes.
        if (msgEvent!!.who == "RentalSubsidyFourAty") {
            val tools = MsgEventTools()
            tools.who = "RentalSubsidyThirdAty"
            EventBus.getDefault().post(tools)

            finish()
        }
    }

}
