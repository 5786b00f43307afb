/*
 * Collects the first step of a move-in application and hands it to MoveIntoSecondAty. On start it
 * builds three bottom-sheet wheel pickers, then asks for six dictionary lists; only when that
 * answer arrives with data does it fill the screen from stored preferences and, if an applyId is
 * present, load the saved application over those values. All choices, dialog selections and loaded
 * fields are written into the one shared UserApplyMoveInto, which nextStep validates, completes
 * with family-member rows and sends on as the extra "userBean". EventBus messages remove deleted
 * family rows and close the screen when the second step reports back.
 */
package com.beldalin.apt.activity.home.move_into

import android.content.Intent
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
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
import com.beldalin.apt.model.move_into.UserApplyMoveInto
import com.beldalin.apt.model.move_into.desc.MoveIntoModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.FamilyView

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses the inherited loading dialog, toasts, error display, mGson and startToAty, and receives
 * MsgEventTools through the inherited onMessageEvent.
 */
class MoveIntoFirstAty: BaseAty() {
    /**
     * Holds the launching intent; initParams reads its "applyId" extra from it.
     */
    var getIntent:Intent?= null

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar:View

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView

    @BindView(R.id.certificate_Type_Tv)
    lateinit var certificateTypeTv: TextView

    @BindView(R.id.id_Number_Tv)
    lateinit var idNumberTv: TextView

    @BindView(R.id.gender_Tv)
    lateinit var genderTv: TextView

    @BindView(R.id.birth_Tv)
    lateinit var birthTv: TextView

    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView

    /**
     * Changes here set taicangFlag, but only once setLayoutValue has registered the listener.
     */
    @BindView(R.id.census_RG)
    lateinit var censusRG: RadioGroup

    @BindView(R.id.yes_RB)
    lateinit var yesRB: RadioButton

    @BindView(R.id.no_RB)
    lateinit var noRB: RadioButton

    @BindView(R.id.graduated_ET)
    lateinit var graduatedET: EditText

    @BindView(R.id.major_ET)
    lateinit var majorET: EditText

    @BindView(R.id.education_CB)
    lateinit var educationCB: CheckBox

    @BindView(R.id.degree_CB)
    lateinit var degreeCB: CheckBox

    /**
     * Shows the chosen marital status, and a click on it opens maritalDialog.
     */
    @BindView(R.id.marita_CB)
    lateinit var maritaCB: CheckBox

    /**
     * Holds the FamilyView rows, in the same order as anchorList.
     */
    @BindView(R.id.family_LLT)
    lateinit var familyLLT: LinearLayout

    /**
     * Built once in initBottomDialog; each of the three pickers inflates its own copy of
     * pop_document_type.
     */
    private var maritalDialog:BottomSheetDialog?= null
    private var maritalView:View?=null
    private var maritalWP:WheelPicker?=null

    private var educationDialog:BottomSheetDialog?= null
    private var educationView:View?=null
    private var educationWP:WheelPicker?=null

    var degreeDialog:BottomSheetDialog?= null
    var degreeView:View?=null
    var degreeWP:WheelPicker?=null

    /**
     * Stays null without the extra; getMoveDesc is only called when it is non-empty and not the
     * text "null".
     */
    var applyId:String?= null

    /**
     * Maps each dictKey from the dictionary answer to its items; setLayoutValue reads the six keys
     * requested in getQueryDictionary.
     */
    var mapList: MutableMap<String,ArrayList<DictItemsBean>> = HashMap()
    /**
     * These lists start empty and are replaced by the lists from mapList; while a list is empty
     * its picker stays hidden and its dialog will not open.
     */
    var idTypeList = ArrayList<DictItemsBean>()
    var genderList = ArrayList<DictItemsBean>()
    var maritalList = ArrayList<DictItemsBean>()
    var educationList = ArrayList<DictItemsBean>()
    var degreeList = ArrayList<DictItemsBean>()
    var relationList = ArrayList<DictItemsBean>()

    /**
     * Tracks the same FamilyView objects as familyLLT; each view's id is the list size when it was
     * added, so the third row added gets id 2.
     */
    var anchorList:MutableList<FamilyView> = ArrayList()

    /**
     * The one record every dialog, listener and loaded field writes into; nextStep sends it on as
     * "userBean".
     */
    var userApply = UserApplyMoveInto()

    override fun getLayoutId(): Int {
        return R.layout.activity_move_into
    }

    /**
     * initBottomDialog has to run before the dictionary answer arrives, because setLayoutValue
     * dereferences the three pickers with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "入住申请"

        initBottomDialog()

        // Starts from an empty record, so only this screen's preferences and the loaded
        // application fill it.
        userApply = UserApplyMoveInto()

        // The detail request in getMoveDesc waits for the dictionary answer: onSuccMoveDesc
        // resolves codes against maritalList, educationList and degreeList and hands the id-type
        // and relation lists to the family views, and the saved application's values replace
        // the ones setLayoutValue takes from the preferences.
        getQueryDictionary()

        // applyId is only read inside the dictionary callback, not when that request is sent, so
        // setting it here is still in time for getMoveDesc.
        getIntent = intent
        if (getIntent!!.hasExtra("applyId")){
            applyId = getIntent!!.getStringExtra("applyId")
        }
    }

    /**
     * 根据ID查入住信息
     */
    private fun getMoveDesc() {
        // Loads the saved application by applyId; a body that is not JSON shows its message, any
        // code other than "00000000" goes to showErrorCode, and a parse exception shows a toast.
        showLoadDialog()
        ApiTools.applyUserMoveIntoDesc(this, applyId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson){
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (analysisBean.code == "00000000"){
                        // A null data part leaves the screen and userApply as setLayoutValue
                        // filled them.
                        val moveIntoModel = mGson!!.fromJson(body, MoveIntoModel::class.java)
                        moveIntoModel.data?.apply {
                            onSuccMoveDesc(this)
                        }
                    }else{
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                }catch (e: Exception){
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
     * 入住信息 成功信息处理
     */
    private fun onSuccMoveDesc(desc: MoveIntoModel.DataBean) {
        // Copies only non-empty fields, so a value taken from the preferences survives where the
        // saved application has none; each copied field is written both to its view and to
        // userApply.
        if (!StringTools.isEmpty(desc.name)){
            userApply.name = desc.name
            nameTv.text = desc.name
        }
        if (!StringTools.isEmpty(desc.certType)){
            userApply.certType = desc.certType
            // certTypeCode is not touched here and keeps what setLayoutValue found for the
            // preference.
            certificateTypeTv.text = desc.certType
        }
        if (!StringTools.isEmpty(desc.certId)){
            userApply.certId = desc.certId
            idNumberTv.text = desc.certId
        }
        if (!StringTools.isEmpty(desc.birthday)){
            userApply.birthday = desc.birthday
            birthTv.text = desc.birthday
        }
        if (!StringTools.isEmpty(desc.gender)){
            // genderCode is likewise left as setLayoutValue set it.
            genderTv.text = desc.gender
            userApply.gender = desc.gender
        }
        if (!StringTools.isEmpty(desc.maritalStatus)){
            maritaCB.text = desc.maritalStatus
            userApply.maritalStatus = desc.maritalStatus
            // A null lookup result stays a real null, as it does for educationCode and
            // degreeCode below.
            userApply.maritalStatusCode = secDescByDic(desc.maritalStatus, maritalList)
        }
        if (!StringTools.isEmpty(desc.telephone)){
            phoneTv.text = desc.telephone
            userApply.telephone = desc.telephone
        }
        // Only the exact strings "是" and "否" check a button; any other value leaves both buttons
        // and the flag unchanged.
        if (!StringTools.isEmpty(desc.taicangFlag)){
            if ("是" == desc.taicangFlag){
                yesRB.isChecked = true
                userApply.taicangFlag = "是"
                userApply.taicangFlagCode = "是"
            }
            if ("否" == desc.taicangFlag){
                noRB.isChecked = true
                userApply.taicangFlag = "否"
                userApply.taicangFlagCode = "否"
            }
        }
        if (!StringTools.isEmpty(desc.education)){
            educationCB.text = desc.education
            userApply.education = desc.education
            userApply.educationCode = secDescByDic(desc.education, educationList)
        }
        if (!StringTools.isEmpty(desc.degree)){
            degreeCB.text = desc.degree
            userApply.degree = desc.degree
            userApply.degreeCode = secDescByDic(desc.degree, degreeList)
        }
        if (!StringTools.isEmpty(desc.collageName)){
            graduatedET.setText(desc.collageName)
            userApply.collageName = desc.collageName
        }
        if (!StringTools.isEmpty(desc.major)){
            majorET.setText(desc.major)
            userApply.major = desc.major
        }
        // Each saved relation becomes a new FamilyView added after any rows already present, and
        // it gets the id-type and relation lists before its data is set.
        if (desc.relations != null && desc.relations.size > 0){
            val count = desc.relations.size
            for (index in 0 until count){
                val familyView = FamilyView(this)
                familyView.id = anchorList.size
                familyView.setIdTypeList(idTypeList)
                familyView.setRelationList(relationList)
                familyView.setRelationsBean(desc.relations[index])
                anchorList.add(familyView)
                familyLLT.addView(familyView)
            }
        }
        // The code field gets the same text as the status itself.
        if (!StringTools.isEmpty(desc.employmentStatus)){
            userApply.employmentStatus = desc.employmentStatus
            userApply.employmentStatusCode = desc.employmentStatus
        }
        // Enterprise data is only copied when the status is "已就业".
        if (!StringTools.isEmpty(desc.employmentStatus) && "已就业" == desc.employmentStatus){
            if (!StringTools.isEmpty(desc.enterpriseName)){
                userApply.enterpriseName = desc.enterpriseName
            }
            if (!StringTools.isEmpty(desc.enterpriseAreaName)){
                userApply.enterpriseAreaName = desc.enterpriseAreaName
                // areaName is set here from the enterprise area, but a non-empty desc.areaName
                // below overwrites it; for example, enterprise area "X" with area "Y" leaves
                // areaName "Y".
                userApply.areaName = desc.enterpriseAreaName
            }
            if (!StringTools.isEmpty(desc.enterpriseCode)){
                userApply.enterpriseCode = desc.enterpriseCode
            }
            if (!StringTools.isEmpty(desc.enterpriseContacts)){
                userApply.enterpriseContacts = desc.enterpriseContacts
            }
            if (!StringTools.isEmpty(desc.enterpriseContactsPhone)){
                userApply.enterpriseContactsPhone = desc.enterpriseContactsPhone
            }
        }
        if (!StringTools.isEmpty(desc.areaName)){
            userApply.areaName = desc.areaName
        }
        if (!StringTools.isEmpty(desc.projName)){
            userApply.projName = desc.projName
        }
        if (!StringTools.isEmpty(desc.layoutName)){
            userApply.layoutName = desc.layoutName
        }
        // The four certificate URLs are carried over unchanged so the next step receives them.
        if (!StringTools.isEmpty(desc.degreeCertUrl)){
            userApply.degreeCertUrl = desc.degreeCertUrl
        }
        if (!StringTools.isEmpty(desc.academicCertUrl)){
            userApply.academicCertUrl = desc.academicCertUrl
        }
        if (!StringTools.isEmpty(desc.laborContractUrl)){
            userApply.laborContractUrl = desc.laborContractUrl
        }
        if (!StringTools.isEmpty(desc.otherCertUrl)){
            userApply.otherCertUrl = desc.otherCertUrl
        }
    }

    /**
     * 初始化底部弹窗
     */
    private fun initBottomDialog() {
        //婚姻状况
        maritalDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        // All three sheets use the same layout and handler pattern; setCancelable(false) keeps
        // back presses and outside touches from closing them, so only the cancel and submit
        // buttons do.
        maritalView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        maritalDialog!!.setContentView(maritalView!!)
        maritalDialog!!.setCancelable(false)
        maritalWP = maritalView!!.findViewById(R.id.document_WP)

        maritalView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            maritalDialog!!.dismiss()
        }
        // Submit reads the item at the wheel's current position; with position 1,
        // maritalList[1].dictName becomes the text and maritalStatus, and its dictValue becomes
        // maritalStatusCode.
        maritalView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            maritalDialog!!.dismiss()

            // Guards the index access while the list is still empty.
            if (maritalList.size > 0){
                maritaCB.text = maritalList[maritalWP!!.currentItemPosition].dictName

                userApply.maritalStatus = maritalList[maritalWP!!.currentItemPosition].dictName
                userApply.maritalStatusCode = maritalList[maritalWP!!.currentItemPosition].dictValue
            }
        }
        // Each picker gets the same style; its data comes later in setLayoutValue.
        setWheelPicker(maritalWP!!)

        //      学历
        educationDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        educationView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        educationDialog!!.setContentView(educationView!!)
        educationDialog!!.setCancelable(false)
        educationWP = educationView!!.findViewById(R.id.document_WP)
        educationView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            educationDialog!!.dismiss()
        }
        // Same as the marital submit, writing education and educationCode from educationList.
        educationView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            educationDialog!!.dismiss()

            if (educationList.size > 0) {
                educationCB.text = educationList[educationWP!!.currentItemPosition].dictName

                userApply.education = educationList[educationWP!!.currentItemPosition].dictName
                userApply.educationCode = educationList[educationWP!!.currentItemPosition].dictValue
            }
        }
        setWheelPicker(educationWP!!)

        //        学位
        degreeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        degreeView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        degreeDialog!!.setContentView(degreeView!!)
        degreeDialog!!.setCancelable(false)
        degreeWP = degreeView!!.findViewById(R.id.document_WP)
        degreeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            degreeDialog!!.dismiss()
        }
        // Same again for degree and degreeCode from degreeList.
        degreeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            degreeDialog!!.dismiss()
            if (degreeList.size > 0) {
                degreeCB.text = degreeList[degreeWP!!.currentItemPosition].dictName

                userApply.degree = degreeList[degreeWP!!.currentItemPosition].dictName
                userApply.degreeCode = degreeList[degreeWP!!.currentItemPosition].dictValue
            }
        }
        setWheelPicker(degreeWP!!)
    }

    // 设置滚轮样式
    private fun setWheelPicker(wp:WheelPicker){
        // Styles a picker in place; sizes are converted from dp and sp to pixels through
        // ToolsUtils so they scale with screen density.
        wp.isCyclic = false
        //是否循环
        wp.isCyclic()
        //设置指针（中间横线）显示与否
        wp.setIndicator(false)
        wp.setIndicator(true)
        //设置中间横线（指针）颜色
        wp.setIndicatorColor(-3355444)
        //设置中间横线（指针）大小
        wp.setIndicatorSize(ToolsUtils.dip2pxInt(this,1f))
        //设置指针上方覆盖的幕布颜色
        wp.setCurtain(false)
        //设置是否开启大气模式（就是上下两端数据的颜色由深变浅）
        wp.setAtmospheric(true)
        //设置是否为卷曲效果（就是数据不是在同一水平面上，而是错落有致的，挺好看的）
        wp.setCurved(true)
        //设置滑动时item的显示位置（现在试过主要是分为左，中，右，我试的时候当选项中是英文的时候看不出来啥区别）
        wp.setItemAlign(0)
        //设置被选中的item 的text 颜色
        wp.setSelectedItemTextColor(-12303292)
        //设置item 的text 颜色
        wp.setItemTextColor(-6645094)
        //设置item 的text 的大小
        wp.setItemTextSize(ToolsUtils.sp2px(this,15f))
    }


    /**
     * 查询字典项
     */
    private fun getQueryDictionary() {
        // Requests six dictionary keys in one call; setLayoutValue expects all six back as map
        // keys.
        val list: ArrayList<String> = ArrayList()
        list.add("cardType")
        list.add("gender")
        list.add("maritalStatus")
        list.add("education")
        list.add("degree")
        list.add("relationship")

        showLoadDialog()
        ApiTools.queryDictionary(this, list, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }

                try {
                    when (analysisBean.code) {
                        "00000000" -> {
                            val mGson: Gson = this@MoveIntoFirstAty.mGson!!
                            val dictionaryBean = mGson.fromJson(body, DictionaryModel::class.java)

                            // An absent or empty data list ends here, so neither setLayoutValue
                            // nor getMoveDesc runs and the screen stays unfilled.
                            if (dictionaryBean.data != null && dictionaryBean.data.size > 0) {
                                val day = dictionaryBean.data.size

                                for (i in 0 until day) {
                                    // dictKey goes through toString() to become the map key; if a
                                    // key appears twice, the later entry replaces the earlier one.
                                    mapList[dictionaryBean.data.get(i).dictKey.toString()]= dictionaryBean.data.get(i).dictItems

                                }

                                // Preference values are applied first and the saved application
                                // second, so loaded values take precedence.
                                setLayoutValue() //从缓存获取用户信息
                                if (!StringTools.isEmpty(applyId) && applyId != "null") getMoveDesc()
                            }
                        }
                        else -> showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据解析失败")
                }
            }

            // A failed request only closes the loading dialog and shows the response message; no
            // dictionary-driven setup happens.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * 设置布局文字
     */
    private fun setLayoutValue() {
        //获取字典表 的数据
        if (!mapList.isEmpty()){
            // If the map is non-empty but lacks any of the six keys, !! throws; the exception
            // reaches the callback's catch and shows the parse-failure toast.
            idTypeList = mapList["cardType"]!!
            genderList = mapList["gender"]!!
            maritalList = mapList["maritalStatus"]!!
            educationList = mapList["education"]!!
            degreeList = mapList["degree"]!!
            relationList = mapList["relationship"]!!
        }

        if (!StringTools.isEmpty(PreferenceUtils.getUserName(this))) {
            nameTv.text = PreferenceUtils.getUserName(this)

            userApply.name = PreferenceUtils.getUserName(this)
        }
        // The stored card type may be either a dictionary value or a name, because searchByDic
        // matches both; the matching item's name is what gets shown.
        if (!StringTools.isEmpty(PreferenceUtils.getIdCardType(this))) {
            val dictValue = PreferenceUtils.getIdCardType(this)
            if (!idTypeList.isEmpty()) {
                if (searchByDic(dictValue, idTypeList) != null) {
                    if (!StringTools.isEmpty(searchByDic(dictValue, idTypeList)!!.dictName)) {
                        certificateTypeTv.text = searchByDic(dictValue, idTypeList)!!.dictName

                        userApply.certType = searchByDic(dictValue, idTypeList)!!.dictName
                        // The item's value is the code, whether the preference held its value or its name.
                        userApply.certTypeCode = searchByDic(dictValue, idTypeList)!!.dictValue
                    }
                }
            }
        }
        if (!StringTools.isEmpty(PreferenceUtils.getIdCard(this))) {
            idNumberTv.text = PreferenceUtils.getIdCard(this)

            userApply.certId = PreferenceUtils.getIdCard(this)
        }
        if (!StringTools.isEmpty(PreferenceUtils.getUserBirth(this))) {
            birthTv.text = PreferenceUtils.getUserBirth(this)

            userApply.birthday = PreferenceUtils.getUserBirth(this)
        }
        // Gender is resolved the same way as the card type, and genderCode gets the item's value.
        if (!StringTools.isEmpty(PreferenceUtils.getUserGender(this))) {
            val dictValue = PreferenceUtils.getUserGender(this)
            if (!genderList.isEmpty()) {
                if (searchByDic(dictValue, genderList) != null) {
                    if (!StringTools.isEmpty(searchByDic(dictValue, genderList)!!.dictName)) {
                        genderTv.text = searchByDic(dictValue, genderList)!!.dictName

                        userApply.gender = searchByDic(dictValue, genderList)!!.dictName
                        userApply.genderCode = searchByDic(dictValue, genderList)!!.dictValue
                    }
                }
            }
        }
        // An empty list hides the wheel; otherwise the wheel is given the dictionary items.
        if (maritalList.isNotEmpty()) {
            maritalWP!!.visibility = View.VISIBLE
            maritalWP!!.data = maritalList
        } else maritalWP!!.visibility = View.GONE

        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            phoneTv.text = PreferenceUtils.getMobile(this)

            userApply.telephone = PreferenceUtils.getMobile(this)
        }
        // Writing the same text into both flag and code matches what onSuccMoveDesc stores when it
        // checks a button.
        censusRG.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.yes_RB->{
                    userApply.taicangFlag = "是"
                    userApply.taicangFlagCode = "是"
                }
                R.id.no_RB->{
                    userApply.taicangFlag = "否"
                    userApply.taicangFlagCode = "否"
                }
            }
        }

        // Education and degree wheels follow the same hide-or-fill rule as the marital wheel.
        if (educationList.isNotEmpty()) {
            educationWP!!.visibility = View.VISIBLE
            educationWP!!.data = educationList
        } else educationWP!!.visibility = View.GONE
        if (degreeList.isNotEmpty()) {
            degreeWP!!.visibility = View.VISIBLE
            degreeWP!!.data = degreeList
        } else degreeWP!!.visibility = View.GONE
    }

    /**
     * 根据字典查找
     */
    private fun searchByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): DictItemsBean? {
        // Scans the items in order and returns the first one whose dictValue, checked first, or
        // else whose dictName equals the input; an empty list or no match returns null.
        val size = dictItems.size
        for (index in 0 until size) {
            if (dictValue == dictItems.get(index).dictValue) {
                return dictItems.get(index)
            }
            if (dictValue == dictItems.get(index).dictName){
                return dictItems.get(index)
            }
            continue
        }
        return null
    }

    /**
     * 根据字典查找
     */
    private fun secDescByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): String? {
        // Returns the opposite field of the first match: for an item with value "1" and name "A",
        // input "1" gives "A" and input "A" gives "1"; no match or an empty list gives null.
        val size = dictItems.size
        for (index in 0 until size) {
            if (dictValue == dictItems.get(index).dictValue) return dictItems.get(index).dictName
            if (dictValue == dictItems.get(index).dictName) return dictItems.get(index).dictValue
            continue
        }
        return null
    }

    @OnClick(R.id.back_RL, R.id.marita_CB, R.id.education_CB, R.id.degree_CB, R.id.addFamily_LLT, R.id.next_Step_STV)
    fun onViewClicked(view: View) {
        // Handles the bound clicks; the three picker dialogs are refused until their dictionary
        // lists have items.
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.marita_CB -> {
                if (maritalList.size == 0) return
                maritalDialog!!.show()
            }
            R.id.education_CB -> {
                if (educationList.size == 0) return
                educationDialog!!.show()
            }
            R.id.degree_CB -> {
                if (degreeList.size == 0) return
                degreeDialog!!.show()
            }
            // Adds a blank family row with the current lists, indexed like the rows loaded in
            // onSuccMoveDesc.
            R.id.addFamily_LLT -> {
                val familyView = FamilyView(this)
                familyView.id = anchorList.size
                familyView.setIdTypeList(idTypeList)
                familyView.setRelationList(relationList)
                anchorList.add(familyView)
                familyLLT.addView(familyView)
            }
            R.id.next_Step_STV -> nextStep()
        }
    }

    /**
     * 下一步
     * 1、判断 个人数据是否为空
     */
    private fun nextStep() {
        // Checks the required fields in a fixed order and stops at the first empty one with its
        // own toast; degree and major are not required here.
        when{
            StringTools.isEmpty(userApply.name) ->{
                showToast("未获取到姓名!")
                return
            }
            StringTools.isEmpty(userApply.certType) ->{
                showToast("未获取到证件类型!")
                return
            }
            StringTools.isEmpty(userApply.certId) ->{
                showToast("未获取到证件号码!")
                return
            }
            StringTools.isEmpty(userApply.birthday) ->{
                showToast("未获取到出生日期!")
                return
            }
            StringTools.isEmpty(userApply.gender) ->{
                showToast("未获取到性别!")
                return
            }
            StringTools.isEmpty(userApply.maritalStatus) ->{
                showToast("请选择您的婚姻状况!")
                return
            }
            StringTools.isEmpty(userApply.telephone) ->{
                showToast("未获取到联系方式!")
                return
            }
            StringTools.isEmpty(userApply.taicangFlag) ->{
                showToast("未获取到是否是太仓户籍!")
                return
            }
            StringTools.isEmpty(userApply.education) ->{
                showToast("请选择您的学历!")
                return
            }
            StringTools.isEmpty(graduatedET.text.toString()) ->{
                showToast("请输入您的毕业院校!")
                return
            }
            else ->{
                // The college name is taken from the edit text only after every check has passed.
                userApply.collageName = graduatedET.text.toString()
            }
        }

        // Major is optional and only overwrites the record when the field is non-empty.
        if (!StringTools.isEmpty(majorET.text.toString())) userApply.major = majorET.text.toString()

        val relationsList = ArrayList<RelationBean>()

        relationsList.clear()
        // Only "已婚" requires family rows; every row must report complete input, and the first
        // incomplete one empties the list and stops the loop, so this method starts nothing
        // further.
        if ("已婚" == userApply.maritalStatus){
            if (anchorList.size > 0){
                val count = anchorList.size
                for (index in 0 until count){
                    if (anchorList[index].getInputStatus() == false){
                        relationsList.clear()
                        break
                    }

                    val inputList = anchorList[index].getInputList()
                    // Rows can return several RelationBean entries each, and they are joined in
                    // row order.
                    relationsList.addAll(inputList!!)
                }
                // If all rows pass but together give no entries, the next screen is not started.
                if (relationsList.size > 0){
                    userApply.relations = relationsList

                    val intent = Intent()
                    intent.putExtra("isWho","MoveIntoFirstAty")
                    // The receiving screen reads the extras "userBean" and "isWho".
                    intent.putExtra("userBean", userApply)
                    startToAty(MoveIntoSecondAty::class.java, intent)
                }
            }else showToast("请添加家庭成员信息")
        }else {
            // For any other marital status, relations is sent as an empty list rather than
            // whatever it held before.
            relationsList.clear()
            userApply.relations = relationsList

            val intent = Intent()
            intent.putExtra("isWho","MoveIntoFirstAty")
            intent.putExtra("userBean", userApply)
            startToAty(MoveIntoSecondAty::class.java, intent)
        }
    }

    /**
     * Removes a deleted family row from both the layout and anchorList; removeViewInLayout does
     * not request a layout itself, hence the requestLayout call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who) && "FamilyView" == msgEvent.who) {
            if ("del" == msgEvent.type){
                familyLLT.removeViewInLayout(msgEvent.view)
                anchorList.remove(msgEvent.view)
                familyLLT.requestLayout()
            }
        }

        // When the second step reports back, this screen posts its own event in turn and then
        // closes.
        if (msgEvent.who == "MoveIntoSecondAty"){
            val eventTools = MsgEventTools()
            eventTools.who = "MoveIntoFirstAty"
            //发消息的 地方
            EventBus.getDefault().post(eventTools)
            finish()
        }
    }
}
