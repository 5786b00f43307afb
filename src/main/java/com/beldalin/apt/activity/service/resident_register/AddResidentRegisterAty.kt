/*
 * Shows a form for adding a co-resident, or a read-only view of an existing one with a delete
 * action, depending on the extras it is started with. initParams builds the two bottom-sheet wheel
 * pickers first, fills the form from a serialized DataBean when opened from ResidentRegisterAty,
 * then requests the cardType and relationship dictionaries, whose item lists feed both pickers.
 * Confirming a picker writes the item's dictName to the screen and its dictValue into
 * certificateType or relationship, and add() sends these fields as a JSON body. After a successful
 * add or delete, an EventBus message tagged with this class name is posted and the screen closes.
 */
package com.beldalin.apt.activity.service.resident_register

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
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.resident_register.ResidentRegisterModel
import com.beldalin.apt.uitls.IdCardUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AddResidentRegisterAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.del_Tv)
    lateinit var delTv: TextView
    @BindView(R.id.shadowLayout)
    lateinit var shadowLayout: ShadowLayout
    @BindView(R.id.name_ET)
    lateinit var nameET: EditText
    @BindView(R.id.idType_Tv)
    lateinit var idTypeTv: TextView
    @BindView(R.id.idType_Iv)
    lateinit var idTypeIv: ImageView
    @BindView(R.id.idCard_ET)
    lateinit var idCardET: EditText
    @BindView(R.id.relation_Tv)
    lateinit var relationTv: TextView
    @BindView(R.id.relation_Iv)
    lateinit var relationIv: ImageView

    /**
     * Holds the launch intent, read once in initParams.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Set only in view mode; del() returns early while it is null, so deleting needs the record
     * passed as the "bean" extra.
     */
    var dataBean: ResidentRegisterModel.DataBean? = null
    /**
     * Dictionary items keyed by each entry's dictKey; if a key repeats in the response, the last
     * list wins.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = mutableMapOf()
    /**
     * Wheel positions index straight into this list, so it must be the same list that was handed
     * to idTypeWP as its data.
     */
    var idTypeList: ArrayList<DictItemsBean> = ArrayList()
    var relationList: ArrayList<DictItemsBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_add_resident_register_aty
    }

    /**
     * showSelectIdType runs before the dictionary request because the request's callback
     * dereferences idTypeWP and relationWP with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        showSelectIdType()
        getIntent = intent
        // Any isWho value starts in add mode; only the value ResidentRegisterAty switches to view
        // mode, which shows the delete text and hides shadowLayout and both picker arrows.
        if (getIntent!!.hasExtra("isWho")) {
            titleTv.text = "添加同住人"
            if ("ResidentRegisterAty" == getIntent!!.getStringExtra("isWho")) {
                titleTv.text = "查看同住人"
                delTv.visibility = View.VISIBLE
                shadowLayout.visibility = View.GONE
                idTypeIv.visibility = View.GONE
                relationIv.visibility = View.GONE
                dataBean = getIntent!!.getSerializableExtra("bean") as ResidentRegisterModel.DataBean?
                if (dataBean != null) {
                    // relationship keeps the bean's value; if it equals a dictName, the dictionary
                    // callback later swaps it for that item's dictValue. certificateType is not
                    // set from the bean, only shown as text.
                    followName = dataBean!!.followName
                    nameET.setText(followName)
                    idTypeTv.text = dataBean!!.certificateType
                    certificateId = dataBean!!.certificateId
                    idCardET.setText(certificateId)
                    relationship = dataBean!!.relationship
                    relationTv.text = relationship
                    // Disabled views do not fire click listeners, so in view mode the type and
                    // relationship texts no longer open the pickers.
                    nameET.isEnabled= false
                    idTypeTv.isEnabled= false
                    idCardET.isEnabled= false
                    relationTv.isEnabled= false
                }
            }
        } else {
            titleTv.text = "添加同住人"
        }
        // Runs in both modes, so the dictionary is fetched even for a read-only record.
        getQueryDictionary()
    }

    var idTypeDialog: BottomSheetDialog? = null
    var idTypeView: View? = null
    var idTypeWP: WheelPicker? = null

    /**
     * Builds both pickers, document type and relationship, from the same pop_document_type layout.
     * Neither sheet is cancelable, so back presses and outside taps leave it open and only its
     * cancel or submit button closes it.
     */
    private fun showSelectIdType() {
        idTypeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        idTypeView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        idTypeDialog!!.setContentView(idTypeView!!)
        idTypeDialog!!.setCancelable(false)
        idTypeWP = idTypeView!!.findViewById(R.id.document_WP)
        idTypeView!!.findViewById<View>(R.id.cancel_STV)
            .setOnClickListener { idTypeDialog!!.dismiss() }
        idTypeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            idTypeDialog!!.dismiss()
            // Until the dictionary arrives the list is empty and submit only closes the sheet.
            // Example: with three card types and the wheel on position 2, the third item's
            // dictName is shown and its dictValue kept for the request.
            if (idTypeList.size > 0) {
                val index = idTypeWP!!.currentItemPosition
                idTypeTv.text = idTypeList[index].dictName
                certificateType = idTypeList!![index].dictValue
            }
        }
        setWheelPicker(idTypeWP!!)


        relationDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        relationView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        relationDialog!!.setContentView(relationView!!)
        relationDialog!!.setCancelable(false)
        relationWP = relationView!!.findViewById(R.id.document_WP)
        relationView!!.findViewById<View>(R.id.cancel_STV)
            .setOnClickListener { relationDialog!!.dismiss() }
        relationView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            relationDialog!!.dismiss()
            // Same rule as the document-type submit: the wheel position indexes relationList, and
            // the dictValue is what add() sends.
            if (relationList.size > 0) {
                val index = relationWP!!.currentItemPosition
                relationTv.text = relationList[index].dictName
                relationship = relationList!![index].dictValue
            }
        }
        setWheelPicker(relationWP!!)
    }

    /**
     * Applies the same non-cyclic, curved styling to a picker, with the indicator thickness given
     * in dp and item text size in sp.
     */
    private fun setWheelPicker(wheelPicker: WheelPicker) {
        wheelPicker.isCyclic = false
        wheelPicker.isCyclic
        wheelPicker.setIndicator(false)
        wheelPicker.setIndicator(true)
        wheelPicker.setIndicatorColor(-0x333334)
        wheelPicker.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f))
        wheelPicker.setCurtain(false)
        wheelPicker.setAtmospheric(true)
        wheelPicker.setCurved(true)
        wheelPicker.setItemAlign(0)
        wheelPicker.setSelectedItemTextColor(-0xbbbbbc)
        wheelPicker.setItemTextColor(-0x656566)
        wheelPicker.setItemTextSize(ToolsUtils.sp2px(this, 15f))
    }

    //数据字典
    private fun getQueryDictionary() {
        // Both keys go out in one request; the callback looks the lists up by these exact strings.
        val dictKeysList = ArrayList<String>()
        dictKeysList.add("cardType")//证件类别
        dictKeysList.add("relationship")//人员关系
        showLoadDialog()
        ApiTools.queryDictionary(this, dictKeysList, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val httpResult = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(httpResult)
                if (bean.isJson) {
                    try {
                        // Here both 1 and 00000000 count as success, while del() and add() accept
                        // only 00000000.
                        if (bean.code == "1" || bean.code == "00000000") {
                            val mDictionaryModel = mGson!!.fromJson(httpResult, DictionaryModel::class.java)
                            if (mDictionaryModel.data != null && mDictionaryModel.data.isNotEmpty()) {
                                for (i in 0 until mDictionaryModel.data.size) {
                                    mapList["${mDictionaryModel.data[i].dictKey}"] = mDictionaryModel.data[i].dictItems
                                }
                                // Leaves the pickers untouched when the response mapped no keys.
                                if(mapList.isEmpty())return
                                idTypeList = mapList["cardType"]!!
                                relationList = mapList["relationship"]!!

                                if(idTypeList.size>0){
                                    idTypeWP!!.visibility = View.VISIBLE
                                    idTypeWP!!.data = idTypeList
                                    // Turns a display name held in certificateType into its
                                    // dictValue; the first match wins, and a value matching no
                                    // name stays as it is.
                                    for (i in idTypeList.indices){
                                        if(certificateType == idTypeList[i].dictName){
                                            certificateType = idTypeList[i].dictValue
                                            break
                                        }
                                    }
                                }else{
                                    // An empty list hides the wheel, but the sheet still opens and
                                    // its submit does nothing.
                                    idTypeWP!!.visibility = View.GONE
                                }
                                if(relationList.size>0){
                                    relationWP!!.visibility = View.VISIBLE
                                    relationWP!!.data = relationList
                                    // Example: a bean relationship equal to an item's dictName
                                    // becomes that item's dictValue, so the stored value and
                                    // picker output share one form.
                                    for (i in relationList.indices){
                                        if(relationship == relationList[i].dictName){
                                            relationship = relationList[i].dictValue
                                            break
                                        }
                                    }
                                }else{
                                    relationWP!!.visibility = View.GONE
                                }
                            }
                        } else {
                            showErrorCode(bean.code, bean.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showToast(bean.msg)
                }
            }

            // On a failed request the loading dialog closes and the pickers stay empty, so both
            // submits do nothing.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Form state: certificateType and relationship hold dictValue codes once picked and are what
     * add() sends; followName and certificateId only mirror the bean in view mode, since add()
     * reads the edit texts.
     */
    var followName: String? = null
    var certificateId: String? = null
    var certificateType: String? = null
    var relationship: String? = null
    var relationDialog: BottomSheetDialog? = null
    var relationView: View? = null
    var relationWP: WheelPicker? = null
    var type: String? = null

    @OnClick(
        R.id.back_RL,
        R.id.idType_Tv,
        R.id.relation_Tv,
        R.id.del_Tv,
        R.id.add_STV
    )
    /**
     * The dialogs are dereferenced with !!, so these clicks rely on showSelectIdType having run in
     * initParams.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.del_Tv -> del()
            R.id.add_STV -> add()
            R.id.idType_Tv -> idTypeDialog!!.show()
            R.id.relation_Tv -> relationDialog!!.show()
        }
    }
    /**
     * Deletes the record shown in view mode by its id; success toasts, notifies listeners and
     * closes, any other code goes to showErrorCode.
     */
    private fun del() {
        if(dataBean == null) return
        showLoadDialog()
        ApiTools.delFollowUser(this, dataBean!!.id, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val httpResult: String = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(httpResult)
                if(!bean.isJson){
                    showToast(bean.msg)
                    return
                }
                if(bean.code == "00000000"){
                    try {
                        showToast("删除成功!")
                        // Listeners tell this sender apart by the who tag, set to this class name
                        // for both delete and add.
                        val tools = MsgEventTools()
                        tools.setWho("AddResidentRegisterAty")
                        //发布消息
                        EventBus.getDefault().post(tools)
                        finish()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    showErrorCode(bean.code, bean.msg)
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
     * Checks run in order and stop at the first failure, each with its own toast: name, document
     * type, number, number format for the ID card type, then relationship.
     */
    private fun add() {
        if(StringTools.isEmpty(nameET.text.toString())){
            showToast("请输入姓名!")
            return
        }
        if(StringTools.isEmpty(certificateType)){
            showToast("请选择证件类型!")
            return
        }
        if(StringTools.isEmpty(idCardET.text.toString())){
            showToast("请输入证件号码!")
            return
        }
        var flag = true
        // Format validation applies only when the displayed type label equals this exact text;
        // every other document type accepts any non-empty number.
        if(idTypeTv.text.toString()=="身份证"){
            flag = IdCardUtils.validateCard(idCardET.text.toString())
        }
        if(!flag){
            showToast("请输入正确的证件号码")
            return
        }
        if(StringTools.isEmpty(relationship)){
            showToast("请选择人员关系!")
            return
        }

        showLoadDialog()
        // After the checks above, certificateType and relationship are non-empty, so every value
        // in the JSON body is a non-empty string.
        val map: MutableMap<String, String?> = mutableMapOf()
        map["followName"] = nameET.text.toString()
        map["certificateType"] = certificateType
        map["certificateId"] = idCardET.text.toString()
        map["relationship"] = relationship
        val jsonBean = JSONObject(map).toString()
        ApiTools.addFollowInfo(this,jsonBean, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val httpResult: String = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(httpResult)
                if(!bean.isJson){
                    showToast(bean.msg)
                    return
                }
                if(bean.code == "00000000"){
                    try {
                        val tools = MsgEventTools()
                        tools.setWho("AddResidentRegisterAty")
                        //发布消息
                        EventBus.getDefault().post(tools)
                        // Unlike del(), no success toast is shown before the screen closes.
                        finish()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    showErrorCode(bean.code, bean.msg)
                }
            }
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })

    }




}
