/*
 * Drives the first page of a rental-subsidy application. It gathers personal,
 * household-registration, education and family-member details into one AddSubsidyApplyModel and
 * then opens RentalSubsidySecondAty with it. On start it builds five wheel-picker bottom sheets
 * and a date picker, then fetches eight dictionaries. When they arrive, setLayoutValue stores each
 * list, fills identity fields from preferences, loads the pickers and, if an applyId extra is
 * present, starts a second request that refills the form from an earlier application. Picker
 * confirmations, the radio group and the date picker write the visible text and the name/code pair
 * into subsidyModel, which nextStep validates before navigating, while EventBus messages remove
 * family rows and close this page.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.coorchice.library.SuperTextView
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
import com.beldalin.apt.model.move_into.RelationBean
import com.beldalin.apt.model.subsidy_apply.AddSubsidyApplyModel
import com.beldalin.apt.model.subsidy_apply.SubsidyApply
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RentalSubsidyView
import com.yanzhenjie.alertdialog.AlertDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most choices are kept twice, as the label in a view and as a name and code in subsidyModel. Any
 * new input path must update both, because nextStep reads the model. The exceptions are the social
 * insurance number, major and school, which nextStep reads straight from their EditTexts.
 */
class RentalSubsidyFirstAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView     //姓名

    @BindView(R.id.certificate_Type_Tv)
    lateinit var certificateTypeTv: TextView   //证件类型

    @BindView(R.id.id_Number_Tv)
    lateinit var idNumberTv: TextView   //身份证号码

    @BindView(R.id.birth_Tv)
    lateinit var birthTv: TextView  //出生年月

    @BindView(R.id.gender_Tv)
    lateinit var genderTv: TextView  //性别

    @BindView(R.id.marita_CB)
    lateinit var maritaCB: CheckBox  //婚姻状况

    @BindView(R.id.political_CB)
    lateinit var politicalCB: CheckBox  //政治面貌

    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView  //联系方式

    //婚姻状况、政治面貌弹窗
    private var maritalDialog: BottomSheetDialog? = null
    /**
     * Each picker sheet keeps its dialog, its inflated content view and the WheelPicker inside it.
     * The wheel is filled in setLayoutValue and read when the sheet's submit button is tapped.
     */
    private var maritalView: View? = null
    private var maritalWP: WheelPicker? = null
    private var politicalDialog: BottomSheetDialog? = null
    private var politicalView: View? = null
    private var politicalWP: WheelPicker? = null

    @BindView(R.id.socialNumber_ET)
    lateinit var socialNumberET: EditText  //社保编号

    @BindView(R.id.census_RG)
    lateinit var censusRG: RadioGroup   //是否是太仓户籍
    @BindView(R.id.yes_RB)
    lateinit var yesRB: RadioButton
    @BindView(R.id.no_RB)
    lateinit var noRB: RadioButton

    @BindView(R.id.timeCome_CB)
    lateinit var timeComeCB: TextView  //来太仓日期
    /**
     * Built once in initDate and shown from the arrival-date row; a selection writes arriveSTime
     * as a yyyy-MM-dd string.
     */
    var datePV: TimePickerView? = null
    /**
     * Part of the picker's custom layout; it is looked up and hidden right after the picker is
     * built.
     */
    var timeSlotLLT: LinearLayout? = null

    @BindView(R.id.education_CB)
    lateinit var educationCB: CheckBox  //学历
    private var educationDialog: BottomSheetDialog? = null
    private var educationView: View? = null
    private var educationWP: WheelPicker? = null

    @BindView(R.id.degree_CB)
    lateinit var degreeCB: CheckBox  //文凭
    var degreeDialog: BottomSheetDialog? = null
    var degreeView: View? = null
    var degreeWP: WheelPicker? = null

    @BindView(R.id.major_ET)
    lateinit var majorET: EditText //所学专业

    @BindView(R.id.graduated_ET)
    lateinit var graduatedET: EditText //毕业院校

    @BindView(R.id.talentCategory_CB)
    lateinit var talentCategoryCB: CheckBox //人才类型
    var talentTypeDialog: BottomSheetDialog? = null
    var talentTypeView: View? = null
    var talentTypeWP: WheelPicker? = null

    @BindView(R.id.family_LLT)
    lateinit var familyLLT: LinearLayout  //家庭成员信息

    /**
     * One entry per family-member row in familyLLT, in the order the rows were added; the "del"
     * event removes a row from both the layout and this list.
     */
    var subsidyViewList = ArrayList<RentalSubsidyView>()
    /**
     * Rebuilt by nextStep on every attempt and then assigned as subsidyModel.relations, so the
     * model refers to this same list object.
     */
    var familyBeanList = ArrayList<RelationBean>()


    /**
     * Dictionary items keyed by the dictKey from the dictionary response; setLayoutValue copies
     * the entries out into the typed lists below.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = HashMap()
    /**
     * These start as empty lists and are replaced, not filled, in setLayoutValue, so anything that
     * took a reference earlier keeps the original empty list.
     */
    var idTypeList = ArrayList<DictItemsBean>()
    var relationList = ArrayList<DictItemsBean>()
    var genderList = ArrayList<DictItemsBean>()
    var maritalList = ArrayList<DictItemsBean>()
    var politicalList = ArrayList<DictItemsBean>()
    var educationList = ArrayList<DictItemsBean>()
    var degreeList = ArrayList<DictItemsBean>()
    var talentTypeList = ArrayList<DictItemsBean>()

    /**
     * The single model built up by the pickers, the radio group, the detail response and nextStep,
     * then passed on as the subsidyModel extra.
     */
    var subsidyModel = AddSubsidyApplyModel()

    var getIntent: Intent? = null
    /**
     * Set only when the intent carries applyId; a non-blank value other than the text "null"
     * triggers the detail request.
     */
    var applyId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_first
    }

    /**
     * Dialogs and pickers are built before the dictionary request starts because that request's
     * success path calls setLayoutValue, which dereferences the WheelPicker fields with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@RentalSubsidyFirstAty, immersionBar, statusNavBar)

        titleTv.text = "补贴申请"
        initBtmDialog()
        initDate()
        getQueryDictionary()
    }

    /**
     * 判断是否拿到ApplyId
     */
    private fun getDescSubsidy() {
        // Called from setLayoutValue, so the detail request starts only after the dictionaries
        // have loaded. A missing extra, a blank id or the text "null" leaves the form as it was
        // filled from preferences.
        getIntent = intent
        if (getIntent!!.hasExtra("applyId")) {
            applyId = getIntent!!.getStringExtra("applyId")
            if (!StringTools.isEmpty(applyId) && applyId != "null") {
                getSubsidyDesc()
            }
        }
    }

    /**
     * 获取申请信息
     */
    private fun getSubsidyDesc() {
        // This request is sent from inside setLayoutValue and answered later, so the dictionary
        // lists are already assigned when onSucSubsidy runs, and its values overwrite those taken
        // from preferences.
        ApiTools.applyUserMoveIntoDesc(this@RentalSubsidyFirstAty, applyId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val result = response!!.body()
                val jsonBean = HttpCodeUtils.analysis(result)
                if (!jsonBean.isJson) {
                    showToast(jsonBean.msg)
                    return
                }
                // A parse failure shows a message. The form keeps whatever setLayoutValue already
                // filled in from preferences.
                try {
                    // Only the code "00000000" counts as success, here and in the dictionary
                    // callback; any other code goes to showErrorCode.
                    when (jsonBean.code) {
                        "00000000" -> {
                            val subsidyApply: SubsidyApply = mGson!!.fromJson(result, SubsidyApply::class.java)
                            if (subsidyApply.data != null) {
                                onSucSubsidy(subsidyApply.data!!)
                            }
                        }
                        else -> showErrorCode(jsonBean.code, jsonBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据解析失败")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * Copies each non-blank field of an earlier application into the views and subsidyModel, while
     * blank or null fields keep their current values. Dictionary-backed fields store the label
     * first and then derive the code with secDescByDic, but only when that list is loaded;
     * otherwise the existing code is left unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun onSucSubsidy(data: SubsidyApply.DataBean) {
        if (!StringTools.isEmpty(data.name)) {
            nameTv.text = data.name
            subsidyModel.name = data.name
        }
        if (!StringTools.isEmpty(data.certType)) {
            certificateTypeTv.text = data.certType
            subsidyModel.certType = data.certType
            // Here data.certType is a label, so secDescByDic returns the matching dictValue. A
            // label that is not in the list yields null, which replaces any code already set.
            if (idTypeList.size > 0) {
                subsidyModel.certTypeCode = secDescByDic(data.certType, idTypeList)
            }
        }
        if (!StringTools.isEmpty(data.certId)) {
            idNumberTv.text = data.certId
            subsidyModel.certId = data.certId
        }
        if (!StringTools.isEmpty(data.birthday)) {
            birthTv.text = data.birthday
            subsidyModel.birthday = data.birthday
        }
        if (!StringTools.isEmpty(data.gender)) {
            genderTv.text = data.gender
            subsidyModel.gender = data.gender
            if (genderList.size > 0) {
                subsidyModel.genderCode = secDescByDic(data.gender, genderList)
            }
        }
        if (!StringTools.isEmpty(data.maritalStatus)) {
            maritaCB.text = data.maritalStatus
            subsidyModel.maritalStatus = data.maritalStatus
            if (maritalList.size > 0) {
                subsidyModel.maritalStatusCode = secDescByDic(data.maritalStatus, maritalList)
            }
        }
        if (!StringTools.isEmpty(data.politicalOutlook)) {
            politicalCB.text = data.politicalOutlook
            subsidyModel.politicalOutlook = data.politicalOutlook
            if (politicalList.size > 0) {
                subsidyModel.politicalOutlookCode = secDescByDic(data.politicalOutlook, politicalList)
            }
        }
        if (!StringTools.isEmpty(data.telephone)) {
            phoneTv.text = data.telephone
            subsidyModel.telephone = data.telephone
        }
        if (!StringTools.isEmpty(data.socialInsuranceNo)) {
            socialNumberET.setText(data.socialInsuranceNo)
            subsidyModel.socialInsuranceNo = data.socialInsuranceNo
        }
        // taicangFlagCode is taken from the response as is. Checking a radio button below also
        // fires the group listener set in setLayoutValue, which rewrites the flag and code to
        // "是"/"1" or "否"/"0". Any other flag value checks neither button.
        if (!StringTools.isEmpty(data.taicangFlag)) {
            subsidyModel.taicangFlag = data.taicangFlag
            subsidyModel.taicangFlagCode = data.taicangFlagCode
            if ("是" == data.taicangFlag) {
                yesRB.isChecked = true
            }
            if ("否" == data.taicangFlag) {
                noRB.isChecked = true
            }
        }
        if (!StringTools.isEmpty(data.arriveSTime)) {
            timeComeCB.text = data.arriveSTime
            subsidyModel.arriveSTime = data.arriveSTime
        }
        if (!StringTools.isEmpty(data.education)) {
            educationCB.text = data.education
            subsidyModel.education = data.education
            if (educationList.size > 0) {
                subsidyModel.educationCode = secDescByDic(data.education, educationList)
            }
        }
        if (!StringTools.isEmpty(data.degree)) {
            degreeCB.text = data.degree
            subsidyModel.degree = data.degree
            if (degreeList.size > 0) {
                subsidyModel.degreeCode = secDescByDic(data.degree, degreeList)
            }
        }

        // School and major go only into their EditTexts here; nextStep copies them into the model
        // from those fields.
        if (!StringTools.isEmpty(data.collageName)) {
            graduatedET.setText(data.collageName)
        }
        if (!StringTools.isEmpty(data.major)) {
            majorET.setText(data.major)
        }

        if (!StringTools.isEmpty(data.talentCategory)) {
            talentCategoryCB.text = data.talentCategory
            subsidyModel.talentCategory = data.talentCategory
            if (talentTypeList.size > 0) {
                subsidyModel.talentCategoryCode = secDescByDic(data.talentCategory, talentTypeList)
            }
        }

        // Each saved relation gets its own row, appended after any rows already present. Each
        // row's id is the list size at the moment it is created, so three relations on an empty
        // list get ids 0, 1 and 2.
        if (data.relations.size > 0) {
            for (i in data.relations.indices) {
                val view = RentalSubsidyView(this@RentalSubsidyFirstAty)
                view.id = subsidyViewList.size
                view.setIdTypeList(idTypeList)
                view.setRelationList(relationList)
                view.setRelationBean(data.relations[i])
                subsidyViewList.add(view)
                familyLLT.addView(view)
            }
        }

        //住所地信息
        if (!StringTools.isEmpty(data.liveAreaName)) {
            // The residence, work and attachment fields have no views on this page. They are only
            // carried in subsidyModel, which goes to RentalSubsidySecondAty.
            subsidyModel.liveAreaName = data.liveAreaName
        }
        if (!StringTools.isEmpty(data.liveAdress)) {
            subsidyModel.liveAdress = data.liveAdress
        }
        if (!StringTools.isEmpty(data.rentStartTime)) {
            subsidyModel.rentStartTime = data.rentStartTime
        }
        if (!StringTools.isEmpty(data.rentEndTime)) {
            subsidyModel.rentEndTime = data.rentEndTime
        }
        if (!StringTools.isEmpty(data.landlordName)) {
            subsidyModel.landlordName = data.landlordName
        }
        if (!StringTools.isEmpty(data.landlordCertificateId)) {
            subsidyModel.landlordCertificateId = data.landlordCertificateId
        }
        if (!StringTools.isEmpty(data.landlordTelephone)) {
            subsidyModel.landlordTelephone = data.landlordTelephone
        }

        //工作信息
        if (!StringTools.isEmpty(data.employmentStatus)) {
            subsidyModel.employmentStatus = data.employmentStatus
        }
        if (!StringTools.isEmpty(data.inductionTime)) {
            subsidyModel.inductionTime = data.inductionTime
        }
        if (!StringTools.isEmpty(data.enterpriseName)) {
            subsidyModel.enterpriseName = data.enterpriseName
        }
        if (!StringTools.isEmpty(data.enterpriseAreaName)) {
            subsidyModel.enterpriseAreaName = data.enterpriseAreaName
        }
        if (!StringTools.isEmpty(data.enterpriseCode)) {
            subsidyModel.enterpriseCode = data.enterpriseCode
        }
        if (!StringTools.isEmpty(data.enterpriseContacts)) {
            subsidyModel.enterpriseContacts = data.enterpriseContacts
        }
        if (!StringTools.isEmpty(data.enterpriseContactsPhone)) {
            subsidyModel.enterpriseContactsPhone = data.enterpriseContactsPhone
        }
        //提交材料
        if (data.degreeCertUrls != null && data.degreeCertUrls.size > 0) {
            subsidyModel.degreeCertUrls = data.degreeCertUrls
        }
        if (!StringTools.isEmpty(data.academicCertUrl)) {
            subsidyModel.academicCertUrl = data.academicCertUrl
        }
        if (!StringTools.isEmpty(data.laborContractUrl)) {
            subsidyModel.laborContractUrl = data.laborContractUrl
        }
        if (!StringTools.isEmpty(data.rentContractUrl)) {
            subsidyModel.rentContractUrl = data.rentContractUrl
        }
        // URL lists are copied only when they are non-null and non-empty, so an empty list in the
        // response keeps the model's current value.
        if (data.rentPayUrls != null && data.rentPayUrls.size > 0) {
            subsidyModel.rentPayUrls = data.rentPayUrls
        }
        if (data.otherUrls != null && data.otherUrls.size > 0) {
            subsidyModel.otherUrls = data.otherUrls
        }
    }

    /**
     * 通过dic获取对应的Code或Name
     */
    private fun secDescByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): String? {
        // Translates in either direction. Items are scanned in order and the first hit wins: a
        // match on dictValue returns that item's dictName, and a match on dictName returns its
        // dictValue. For example, with an item whose dictValue is "A" and whose dictName is "B",
        // input "B" returns "A" and input "A" returns "B". No match returns null.
        for (i in dictItems.indices) {
            if (dictValue == dictItems[i].dictValue) {
                return dictItems[i].dictName
            }
            if (dictValue == dictItems[i].dictName) {
                return dictItems[i].dictValue
            }
        }
        return null
    }

    /**
     * 1.婚姻状况弹窗
     */
    private fun initBtmDialog() {
        // All five sheets share the pop_document_type layout and are non-cancelable, so they close
        // only through their cancel or submit button.
        maritalDialog = BottomSheetDialog(this@RentalSubsidyFirstAty, R.style.BottomSheetDialog)
        maritalView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_document_type, null)
        //将布局设置给Dialog
        maritalDialog!!.setContentView(maritalView!!)
        maritalDialog!!.setCancelable(false)
        maritalWP = maritalView!!.findViewById(R.id.document_WP)
        maritalView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            maritalDialog!!.dismiss()
        }
        maritalView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            maritalDialog!!.dismiss()
            // Submit uses the wheel's current position as an index into maritalList. This lines up
            // because setLayoutValue loads the wheel from the same list. When the list is empty
            // the wheel is hidden and submit only closes the sheet.
            if (maritalList.size > 0) {
                //取选中的值
                val index = maritalWP!!.currentItemPosition
                maritaCB.text = maritalList[index].dictName
                subsidyModel.maritalStatus = maritalList[index].dictName
                subsidyModel.maritalStatusCode = maritalList[index].dictValue
            }
        }
        // Styling is applied once here; the items arrive later through setData in setLayoutValue.
        setWheelPicker(maritalWP!!)

        //2.政治面貌弹窗
        politicalDialog = BottomSheetDialog(this@RentalSubsidyFirstAty, R.style.BottomSheetDialog)
        politicalView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_document_type, null)
        //将布局设置给Dialog
        politicalDialog!!.setContentView(politicalView!!)
        politicalDialog!!.setCancelable(false)
        politicalWP = politicalView!!.findViewById(R.id.document_WP)
        politicalView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            politicalDialog!!.dismiss()
        }
        // Same flow as the marital sheet: the selected index picks the label and code from
        // politicalList.
        politicalView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            politicalDialog!!.dismiss()
            if (politicalList.size > 0) {
                //取选中的值
                val index = politicalWP!!.currentItemPosition
                politicalCB.text = politicalList[index].dictName
                subsidyModel.politicalOutlook = politicalList[index].dictName
                subsidyModel.politicalOutlookCode = politicalList[index].dictValue
            }
        }
        setWheelPicker(politicalWP!!)

        //3.教育弹出弹窗
        educationDialog = BottomSheetDialog(this@RentalSubsidyFirstAty, R.style.BottomSheetDialog)
        educationView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_document_type, null)
        //将布局设置给Dialog
        educationDialog!!.setContentView(educationView!!)
        educationDialog!!.setCancelable(false)
        educationWP = educationView!!.findViewById(R.id.document_WP)
        educationView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            educationDialog!!.dismiss()
        }
        educationView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            educationDialog!!.dismiss()
            if (educationList.size > 0) {
                //取选中的值
                val index = educationWP!!.currentItemPosition
                educationCB.text = educationList[index].dictName
                subsidyModel.education = educationList[index].dictName
                subsidyModel.educationCode = educationList[index].dictValue
            }
        }
        setWheelPicker(educationWP!!)

        //4.文凭弹窗
        degreeDialog = BottomSheetDialog(this@RentalSubsidyFirstAty, R.style.BottomSheetDialog)
        degreeView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_document_type, null)
        //将布局设置给Dialog
        degreeDialog!!.setContentView(degreeView!!)
        degreeDialog!!.setCancelable(false)
        degreeWP = degreeView!!.findViewById(R.id.document_WP)
        degreeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            degreeDialog!!.dismiss()
        }
        degreeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            degreeDialog!!.dismiss()
            if (degreeList.size > 0) {
                //取选中的值
                val index = degreeWP!!.currentItemPosition
                degreeCB.text = degreeList[index].dictName
                subsidyModel.degree = degreeList[index].dictName
                subsidyModel.degreeCode = degreeList[index].dictValue
            }
        }
        setWheelPicker(degreeWP!!)

        //5.人才分类弹窗
        talentTypeDialog = BottomSheetDialog(this@RentalSubsidyFirstAty, R.style.BottomSheetDialog)
        talentTypeView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_document_type, null)
        //将布局设置给Dialog
        talentTypeDialog!!.setContentView(talentTypeView!!)
        talentTypeDialog!!.setCancelable(false)
        talentTypeWP = talentTypeView!!.findViewById(R.id.document_WP)
        talentTypeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            talentTypeDialog!!.dismiss()
        }
        talentTypeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            talentTypeDialog!!.dismiss()
            if (talentTypeList.size > 0) {
                //取选中的值
                val index = talentTypeWP!!.currentItemPosition
                talentCategoryCB.text = talentTypeList[index].dictName
                subsidyModel.talentCategory = talentTypeList[index].dictName
                subsidyModel.talentCategoryCode = talentTypeList[index].dictValue
            }
        }
        setWheelPicker(talentTypeWP!!)
    }

    /**
     * Gives every wheel the same look: no cyclic scrolling, a light-gray indicator 1 dp thick
     * converted to pixels, atmospheric and curved rendering, centered items, and item text of 15
     * sp converted to pixels.
     */
    private fun setWheelPicker(scrollWP: WheelPicker) {
        //细节调整
        scrollWP.isCyclic = false          //设置是否循环滚动
        scrollWP.isCyclic
        scrollWP.setIndicator(false)
        scrollWP.setIndicator(true)
        scrollWP.setIndicatorColor(Color.LTGRAY)
        scrollWP.setIndicatorSize(ToolsUtils.dip2pxInt(this@RentalSubsidyFirstAty, 1f))
        scrollWP.setCurtain(false)          //设置是否有幕布效果
        scrollWP.setAtmospheric(true)       //设置是否有虚化效果（近大远小效果）
        scrollWP.isCurved = true            //设置是否有弯曲效果（3D立体效果）
        scrollWP.setItemAlign(WheelPicker.ALIGN_CENTER)
        scrollWP.selectedItemTextColor = Color.DKGRAY
        scrollWP.itemTextColor = -0x656566
        scrollWP.setItemTextSize(ToolsUtils.sp2px(this@RentalSubsidyFirstAty, 15f))
    }

    /**
     * 初始化日期
     */
    private fun initDate() {
        val startDate = Calendar.getInstance()
        startDate.set(1921, 12, 31, 24, 0)
        val endDate = Calendar.getInstance()
        // The picker opens on the current date, and because endDate is also now, no later date can
        // be chosen.
        val selectedDate = Calendar.getInstance() //系统当前时间
        //时间选择器
        datePV = TimePickerBuilder(this@RentalSubsidyFirstAty, object : OnTimeSelectListener {
            // A selection stores one formatted string in both the model and the row; no Date
            // object is kept.
            override fun onTimeSelect(date: Date, v: View) {
                subsidyModel.arriveSTime = getTime(date)
                timeComeCB.text = getTime(date)
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, RentalSubsidyFirstAtyInitDateLayout(this))
                .setOutSideCancelable(false)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setContentTextSize(18)
                .setDividerColor(-0x2a2a2b)
                .setTextColorCenter(ToolsUtils.getColor(this@RentalSubsidyFirstAty, R.color.color_FF3491FA))
                .setLineSpacingMultiplier(1.4f)
                .setTimeSelectChangeListener { date -> }
                .build()
        // The boolean array in setType enables year, month and day only. The custom layout's
        // timeSlot row is then found on the built picker and hidden.
        timeSlotLLT = datePV!!.findViewById(R.id.timeSlot_LLT)
        timeSlotLLT!!.visibility = View.GONE
    }

    /**
     * 格式时间
     */
    @SuppressLint("SimpleDateFormat")
    private fun getTime(date: Date): String {
        // Month and day are zero-padded, so within the picker's range the result is always ten
        // characters with the year first. A new formatter is created on each call.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * 获取字典
     */
    private fun getQueryDictionary() {
        // Requests all eight dictionaries in one call. Each name added here has to match a key
        // that setLayoutValue reads, or that lookup fails.
        val dicNameList = ArrayList<String>()
        dicNameList.add("cardType")  //证件类型
        dicNameList.add("gender")   //gender
        dicNameList.add("maritalStatus")   //婚姻状况
        dicNameList.add("politicalOutlook")   //政治面貌
        dicNameList.add("education")  //教育
        dicNameList.add("degree")    //文凭
        dicNameList.add("talentCategory")  //人才类型
        dicNameList.add("relationship")   //关系
        // The loading dialog opened here is closed in both the success and the error callback.
        showLoadDialog()
        ApiTools.queryDictionary(this@RentalSubsidyFirstAty, dicNameList, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val result = response!!.body()
                val jsonBean = HttpCodeUtils.analysis(result)
                if (!jsonBean.isJson) {
                    showToast(jsonBean.msg)
                    return
                }
                try {
                    when (jsonBean.code) {
                        "00000000" -> {
                            val dictionaryModel: DictionaryModel = mGson!!.fromJson(result, DictionaryModel::class.java)
                            // Entries are stored by dictKey, and a repeated key replaces the
                            // earlier one. setLayoutValue runs only when at least one dictionary
                            // came back, so an empty data list leaves the form unfilled and
                            // applyId unused.
                            if (dictionaryModel.data != null && dictionaryModel.data.size > 0) {
                                for (i in dictionaryModel.data.indices) {
                                    mapList.put(dictionaryModel.data[i].dictKey.toString(), dictionaryModel.data[i].dictItems)
                                }
                                // setLayoutValue runs inside this try block, so any exception it
                                // throws, including a missing dictionary key, ends in the
                                // parse-failure toast.
                                setLayoutValue()
                            }
                        }
                        else -> showErrorCode(jsonBean.code, jsonBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据解析失败")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setLayoutValue() {
        // getDescSubsidy only starts an asynchronous request. Even though it is called first, its
        // response is handled after the rest of this method has assigned the lists and filled
        // fields from preferences.
        getDescSubsidy()
        if (!mapList.isEmpty()) {
            // All eight keys must be present. A missing one makes !! throw, which leaves every
            // later list, picker and field in this method unset.
            idTypeList = mapList["cardType"]!!
            genderList = mapList["gender"]!!
            maritalList = mapList["maritalStatus"]!!
            politicalList = mapList["politicalOutlook"]!!
            educationList = mapList["education"]!!
            degreeList = mapList["degree"]!!
            talentTypeList = mapList["talentCategory"]!!
            relationList = mapList["relationship"]!!
        }

        //姓名
        if (!StringTools.isEmpty(PreferenceUtils.getUserName(this@RentalSubsidyFirstAty))) {
            nameTv.text = PreferenceUtils.getUserName(this@RentalSubsidyFirstAty)
            subsidyModel.name = PreferenceUtils.getUserName(this@RentalSubsidyFirstAty)
        }

        //证件类型
        if (!StringTools.isEmpty(PreferenceUtils.getIdCardType(this@RentalSubsidyFirstAty))) {
            // The stored certificate type may be either a code or a label, because searchByDic
            // matches both. The matched item supplies the displayed name and both model fields.
            // The lookup is repeated for each use, but it returns the same item every time.
            val cardTypeCode = PreferenceUtils.getIdCardType(this@RentalSubsidyFirstAty)
            if (idTypeList.isNotEmpty()) {
                if (searchByDic(cardTypeCode, idTypeList) != null &&
                        !StringTools.isEmpty(searchByDic(cardTypeCode, idTypeList)!!.dictName)) {
                    certificateTypeTv.text = searchByDic(cardTypeCode, idTypeList)!!.dictName
                    subsidyModel.certType = searchByDic(cardTypeCode, idTypeList)!!.dictName
                    subsidyModel.certTypeCode = searchByDic(cardTypeCode, idTypeList)!!.dictValue
                }
            }
        }

        //证件号
        if (!StringTools.isEmpty(PreferenceUtils.getIdCard(this@RentalSubsidyFirstAty))) {
            idNumberTv.text = PreferenceUtils.getIdCard(this@RentalSubsidyFirstAty)
            subsidyModel.certId = PreferenceUtils.getIdCard(this@RentalSubsidyFirstAty)
        }

        //出生年月
        if (!StringTools.isEmpty(PreferenceUtils.getUserBirth(this@RentalSubsidyFirstAty))) {
            birthTv.text = PreferenceUtils.getUserBirth(this@RentalSubsidyFirstAty)
            subsidyModel.birthday = PreferenceUtils.getUserBirth(this@RentalSubsidyFirstAty)
        }

        //性别
        if (!StringTools.isEmpty(PreferenceUtils.getUserGender(this@RentalSubsidyFirstAty))) {
            // Same lookup as the certificate type. A stored gender that is not in the dictionary
            // leaves the gender row and model fields empty, and nextStep then stops at its gender
            // check.
            val gender = PreferenceUtils.getUserGender(this@RentalSubsidyFirstAty)
            if (genderList.isNotEmpty()) {
                if (searchByDic(gender, genderList) != null &&
                        !StringTools.isEmpty(searchByDic(gender, genderList)!!.dictName)) {
                    genderTv.text = searchByDic(gender, genderList)!!.dictName
                    subsidyModel.gender = searchByDic(gender, genderList)!!.dictName
                    subsidyModel.genderCode = searchByDic(gender, genderList)!!.dictValue
                }
            }
        }

        //婚姻状况
        if (maritalList.isNotEmpty()) {
            // A picker is hidden when its dictionary is empty, and its submit handler then skips
            // the update. For marital status this means nothing can be chosen and nextStep stops
            // at that check.
            maritalWP!!.visibility = View.VISIBLE
            maritalWP!!.setData(maritalList)
        } else {
            maritalWP!!.visibility = View.GONE
        }

        //政治面貌
        if (politicalList.isNotEmpty()) {
            politicalWP!!.visibility = View.VISIBLE
            politicalWP!!.setData(politicalList)
        } else {
            politicalWP!!.visibility = View.GONE
        }

        //联系方式
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this@RentalSubsidyFirstAty))) {
            phoneTv.text = PreferenceUtils.getMobile(this@RentalSubsidyFirstAty)
            subsidyModel.telephone = PreferenceUtils.getMobile(this@RentalSubsidyFirstAty)
        }

        //是否为太仓户籍
        censusRG.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The listener is attached only after the dictionaries have loaded, so before
                // that, choosing a radio button does not update the model. Each choice sets the
                // label and its code together: 是 with "1", 否 with "0".
                R.id.yes_RB -> {
                    subsidyModel.taicangFlag = "是"
                    subsidyModel.taicangFlagCode = "1"
                }
                R.id.no_RB -> {
                    subsidyModel.taicangFlag = "否"
                    subsidyModel.taicangFlagCode = "0"
                }
            }
        }

        //教育
        if (educationList.isNotEmpty()) {
            educationWP!!.visibility = View.VISIBLE
            educationWP!!.setData(educationList)
        } else {
            educationWP!!.visibility = View.GONE
        }

        //文凭
        if (degreeList.isNotEmpty()) {
            degreeWP!!.visibility = View.VISIBLE
            degreeWP!!.setData(degreeList)
        } else {
            degreeWP!!.visibility = View.GONE
        }

        //人才分类
        if (talentTypeList.isNotEmpty()) {
            talentTypeWP!!.visibility = View.VISIBLE
            talentTypeWP!!.setData(talentTypeList)
        } else {
            talentTypeWP!!.visibility = View.GONE
        }

    }

    /**
     * Returns the first item, in list order, whose dictValue or dictName equals the input. A null
     * input matches only an item with a null value or name, and no match returns null.
     */
    private fun searchByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): DictItemsBean? {
        for (i in dictItems.indices) {
            if (dictValue == dictItems[i].dictValue) {
                return dictItems[i]
            }

            if (dictValue == dictItems[i].dictName) {
                return dictItems[i]
            }
        }
        return null
    }

    /**
     * Routes the bound taps. The talent-category row opens the explanation dialog, while its
     * checkbox opens the picker, and each add-family tap appends a new empty row.
     */
    @OnClick(R.id.back_RL, R.id.marita_CB, R.id.political_CB, R.id.degree_CB, R.id.talentCategory_LLT, R.id.next_Step_STV,
            R.id.education_CB, R.id.timeCome_CB, R.id.addFamily_LLT, R.id.talentCategory_CB
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.talentCategory_LLT -> talentCategoryShow()
            R.id.next_Step_STV -> nextStep()
            R.id.marita_CB -> maritalDialog!!.show()
            R.id.talentCategory_CB -> talentTypeDialog!!.show()
            R.id.political_CB -> politicalDialog!!.show()
            R.id.education_CB -> educationDialog!!.show()
            R.id.degree_CB -> degreeDialog!!.show()
            R.id.timeCome_CB -> datePV!!.show()
            // The new row receives the current dictionary lists. Before the dictionaries load,
            // these are the initial empty lists, which setLayoutValue later replaces rather than
            // fills.
            R.id.addFamily_LLT -> {
                val familyView = RentalSubsidyView(this@RentalSubsidyFirstAty)
                familyView.id = subsidyViewList.size
                familyView.setIdTypeList(idTypeList)
                familyView.setRelationList(relationList)
                subsidyViewList.add(familyView)
                familyLLT.addView(familyView)
            }
        }
    }

    /**
     * 人才类型说明弹窗
     */
    private fun talentCategoryShow() {
        // Builds a fresh non-cancelable dialog on every call, and its only exit is the sure_STV
        // button. The window background is made transparent so that only the inflated layout
        // shows.
        var needAlertDialog: AlertDialog? = null
        val builder = AlertDialog.newBuilder(this@RentalSubsidyFirstAty)
        val needView = LayoutInflater.from(this@RentalSubsidyFirstAty).inflate(R.layout.pop_talent_category_layout, null)
        builder!!.setView(needView)
        builder.setCancelable(false)
        needAlertDialog = builder.create()
        val window = needAlertDialog!!.window
        window!!.setWindowAnimations(R.style.MyStyle)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        needView.findViewById<SuperTextView>(R.id.sure_STV).setOnClickListener {
            needAlertDialog!!.dismiss()
        }
        needAlertDialog!!.show()
    }

    /**
     * Checks the required fields in a fixed order and stops at the first blank one with a toast,
     * so at most one message appears per tap. source is set to APP before any check runs.
     */
    private fun nextStep() {
        subsidyModel.source = "APP"
        if (StringTools.isEmpty(subsidyModel.name)) {
            showToast("未获取到姓名!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.certType)) {
            showToast("未获取到证件类型!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.certId)) {
            showToast("未获取到证件号码!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.birthday)) {
            showToast("未获取到出生日期!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.gender)) {
            showToast("未获取到性别!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.maritalStatus)) {
            showToast("请选择您的婚姻状况!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.telephone)) {
            showToast("未获取到联系方式!")
            return
        }
        // The social insurance number is read from the EditText at this point and stored trimmed,
        // so edits made after a failed attempt are picked up on the next tap.
        if (StringTools.isEmpty(socialNumberET.text.toString().trim())) {
            showToast("请输入社保编号!")
            return
        }
        subsidyModel.socialInsuranceNo = socialNumberET.text.toString().trim()
        if (StringTools.isEmpty(subsidyModel.taicangFlag)) {
            showToast("未获取到是否是太仓户籍!")
            return
        }

        if (StringTools.isEmpty(subsidyModel.arriveSTime)) {
            showToast("请选择来苏日期!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.education)) {
            showToast("请选择您的学历!")
            return
        }
        // The major is optional; a blank value clears one sent on an earlier attempt.
        if (!StringTools.isEmpty(majorET.text.toString().trim())) {
            subsidyModel.major = majorET.text.toString().trim()
        } else subsidyModel.major = null
        // The school name is checked and stored as typed, without trimming.
        if (StringTools.isEmpty(graduatedET.text.toString())) {
            showToast("请输入您的毕业院校!")
            return
        }
        subsidyModel.collageName = graduatedET.text.toString()

        if (StringTools.isEmpty(subsidyModel.talentCategory)) {
            showToast("请选择人才类型!")
            return
        }

        // Family rows are required only when the marital label equals 已婚. Every row must report
        // complete input; the first incomplete row clears the collected list and stops the loop,
        // so nothing is sent and no toast is shown here. If the rows return only empty input
        // lists, the list also stays empty and navigation does not happen.
        familyBeanList.clear()
        if ("已婚" == subsidyModel.maritalStatus) {
            if (subsidyViewList.size > 0) {
                for (i in subsidyViewList.indices) {
                    if (subsidyViewList[i].getInputStatus() == false) {
                        familyBeanList.clear()
                        break
                    }
                    familyBeanList.addAll(subsidyViewList[i].getInputList()!!)
                }

                if (familyBeanList.size > 0) {
                    subsidyModel.relations = familyBeanList
                    val intent = Intent()
                    intent.putExtra("isWho", "RentalSubsidyFirstAty")
                    intent.putExtra("subsidyModel", subsidyModel)
                    startToAty(RentalSubsidySecondAty::class.java, intent)
                }
            } else {
                showToast("请添加家庭成员信息")
            }
        } else {
            // For any other marital status the relations are an empty list, so rows entered
            // earlier are not sent.
            familyBeanList.clear()
            subsidyModel.relations = familyBeanList
            val intent = Intent()
            intent.putExtra("isWho", "RentalSubsidyFirstAty")
            intent.putExtra("subsidyModel", subsidyModel)
            startToAty(RentalSubsidySecondAty::class.java, intent)
        }
    }

    /**
     * Handles two senders. A "del" event from a family row removes that view from the layout and
     * from subsidyViewList. removeViewInLayout does not request a new layout by itself, so
     * requestLayout is called explicitly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who) && "RentalSubsidyView" == msgEvent.who) {
            if ("del" == msgEvent.type) {
                familyLLT.removeViewInLayout(msgEvent.view)
                subsidyViewList.remove(msgEvent.view)
                familyLLT.requestLayout()
            }
        }

        // When the second step reports, this page posts a MsgEventTools whose who is its own name
        // on the default bus and then finishes.
        if ("RentalSubsidySecondAty" == msgEvent.who) {
            val tools = MsgEventTools()
            tools.who = "RentalSubsidyFirstAty"
            EventBus.getDefault().post(tools)
            finish()
        }
    }
}
