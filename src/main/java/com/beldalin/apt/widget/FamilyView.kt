/*
 * A form row for one family member: text fields for the name and ID number, plus two checkboxes
 * used as buttons that open bottom-sheet wheel pickers for ID type and relationship. The host
 * fills the option lists through setIdTypeList and setRelationList, may prefill the row with
 * setRelationsBean, checks it with getInputStatus and reads it with getInputList. A picker's
 * submit copies the chosen item's dictName into its checkbox text, and validation and getInputList
 * read that text. The delete link posts an EventBus event rather than removing the row itself.
 */
package com.beldalin.apt.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.move_into.RelationBean
import com.beldalin.apt.model.move_into.desc.MoveIntoModel
import com.beldalin.apt.uitls.IdCardUtils
import com.beldalin.apt.uitls.ToastTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.EventBus

class FamilyView : LinearLayout {

    lateinit var nameET: EditText
    lateinit var idTypeCB: CheckBox
    lateinit var idCardET: EditText
    lateinit var relationCB: CheckBox
    /**
     * Null while init() runs; the listeners and setWheelPicker dereference it, so they depend on
     * the constructor assigning it first.
     */
    var mContext:Context? = null
    /**
     * Filled only through the setters below; each picker click checks its list for emptiness
     * before opening.
     */
    private var idTypeList = ArrayList<DictItemsBean>()
    private var relationList = ArrayList<DictItemsBean>()
    var idTypeDialog: BottomSheetDialog? = null
    var idTypeView: View? = null
    var idTypeWP: WheelPicker? = null
    var relationDialog: BottomSheetDialog? = null
    var relationView: View? = null
    var relationWP: WheelPicker? = null
    /**
     * Set by the host; it selects the tag that the delete event carries.
     */
    var enterIntoWho: String? = null

    /**
     * Every constructor ends here, so the layout is inflated, mContext is assigned and both picker
     * dialogs are built. The click listeners read mContext when clicked, not now.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        init(context)
        this.mContext = context
        showSelectIdType()
    }
    /**
     * This constructor delegates through the chain, which sets mContext and builds both picker
     * dialogs after init().
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(context: Context) {
        // With attachToRoot true, inflate returns this FamilyView itself, so the view used below
        // is the row.
        val view = LayoutInflater.from(context).inflate(R.layout.item_move_into_add_family, this, true)
        nameET = view.findViewById<EditText>(R.id.name_ET)
        idTypeCB = view.findViewById<CheckBox>(R.id.idType_CB)
        idCardET = view.findViewById<EditText>(R.id.idCard_ET)
        relationCB = view.findViewById<CheckBox>(R.id.relation_CB)
        
        idTypeCB.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("ResourceType")
            override fun onClick(v: View?) {
                // An empty list shows a toast instead of opening an empty picker; data is set on
                // every click, so items appended since the last open appear.
                if (idTypeList.isEmpty()) {
                    Toast.makeText(mContext, "未获取到证件类!", Toast.LENGTH_SHORT).show()
                } else {
                    idTypeWP!!.setData(idTypeList)
                    idTypeWP!!.visibility = View.VISIBLE
                    idTypeDialog!!.show()
                }
            }
        })

        relationCB.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("ResourceType")
            override fun onClick(v: View?) {
                if (relationList.isEmpty()) {
                    Toast.makeText(mContext, "未获取到亲属关系!", Toast.LENGTH_SHORT).show()
                } else {
                    relationWP!!.setData(relationList)
                    relationWP!!.visibility = View.VISIBLE
                    relationDialog!!.show()
                }
            }
        })

        view.findViewById<TextView>(R.id.del_Tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val eventTools = MsgEventTools()
                    // Only the exact, case-sensitive value "RentalSubsidyFirstAty" picks the
                    // alternate tag; null, empty or any other value gives "FamilyView".
                    if (!StringTools.isEmpty(enterIntoWho) && enterIntoWho.equals("RentalSubsidyFirstAty", ignoreCase = false)) {
                        eventTools.who = "RentalSubsidyFirstAtyFamilyView"
                    } else {
                        eventTools.who = "FamilyView"
                    }
                    eventTools.type = "del"
                    // Because view is this FamilyView, subscribers receive the row and its id,
                    // which lets them locate and remove it.
                    eventTools.viewId = view.id
                    eventTools.view = view
                    EventBus.getDefault().post(eventTools)
                }
            })

    }

    private fun showSelectIdType() {

        idTypeDialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialog)
        idTypeView = LayoutInflater.from(mContext).inflate(R.layout.pop_document_type, null)
        idTypeDialog!!.setContentView(idTypeView!!)
        // Back presses and outside touches do not close the dialog; only the cancel and submit
        // buttons dismiss it.
        idTypeDialog!!.setCancelable(false)
        idTypeWP = idTypeView!!.findViewById(R.id.document_WP)
        idTypeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            idTypeDialog!!.dismiss()
        }
        idTypeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            idTypeDialog!!.dismiss()
            // The guard keeps indexing in range when submitted with an empty list; otherwise
            // currentItemPosition indexes the same list the click handler passed to setData.
            if (idTypeList.size>0) {
                val position = idTypeWP!!.currentItemPosition
                val descName = idTypeList[position].dictName
                idTypeCB.text = descName
            }
        }
        setWheelPicker(idTypeWP!!)

        // The second dialog inflates its own copy of the same layout, so the shared ids resolve
        // separately within each view.
        relationDialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialog)
        relationView = LayoutInflater.from(mContext).inflate(R.layout.pop_document_type, null)
        relationDialog!!.setContentView(relationView!!)
        relationDialog!!.setCancelable(false)
        relationWP = relationView!!.findViewById(R.id.document_WP)
        relationView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            relationDialog!!.dismiss()
        }
        relationView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            relationDialog!!.dismiss()
            if (relationList.size>0) {
                val position = relationWP!!.currentItemPosition
                val descName = relationList[position].dictName
                relationCB.text = descName
            }
        }
        setWheelPicker(relationWP!!)
    }

    /**
     * Needs mContext to be non-null, since dp and sp sizes are converted through it; it is called
     * only from showSelectIdType, after assignment.
     */
    private fun setWheelPicker(wp: WheelPicker) {
        //是否循环
        wp.isCyclic = false
        wp.isCyclic
        //去除分割线
        wp.setIndicator(false)
        //设置分割线
        wp.setIndicator(true)
        //设置分割线的颜色值
        wp.setIndicatorColor(Color.LTGRAY)
        wp.setIndicatorSize(ToolsUtils.dip2pxInt(mContext!!, 1f))
        //设置幕布
        wp.setCurtain(false)
        wp.setAtmospheric(true)
        wp.setCurved(true)
        wp.itemAlign = WheelPicker.ALIGN_CENTER
        //字体颜色值
        wp.selectedItemTextColor = -0xbbbbbc
        wp.itemTextColor = -0x656566
        wp.setItemTextSize(ToolsUtils.sp2px(mContext!!, 15f))
    }

    fun setIdTypeList(idList: java.util.ArrayList<DictItemsBean>) {

        // Appends rather than replaces: calling twice with the same three items leaves six in the
        // picker.
        this.idTypeList.addAll(idList)
    }

    fun setRelationList(shipList: java.util.ArrayList<DictItemsBean>) {
        this.relationList.addAll(shipList)
    }

    var relations = ArrayList<RelationBean>()
    fun getInputList(): ArrayList<RelationBean> {

        // Cleared on each call, so the returned list holds exactly one bean, and a list returned
        // earlier is the same object and changes with it.
        relations.clear()
        val bean = RelationBean()
        bean.name = nameET.text.toString()
        // certType and relationship hold the checkbox labels (dictName texts), not dictionary
        // values; secDescByDic can map a name back to its value.
        bean.certType = idTypeCB.text.toString()
        bean.certId = idCardET.text.toString()
        bean.relationship = relationCB.text.toString()

        relations.add(bean)
        return relations
    }

    /**
     * Checks the fields in this order and stops at the first failure with a toast; it returns true
     * or false, never null.
     */
    fun getInputStatus(): Boolean? {
        if (StringTools.isEmpty(nameET.text.toString())) {
            ToastTools.showToast(mContext, "请输入家庭成员姓名", Toast.LENGTH_SHORT)
            return false
        }
        if (StringTools.isEmpty(idTypeCB.text.toString())) {
            ToastTools.showToast(mContext, "请选择证件类型", Toast.LENGTH_SHORT)
            return false
        }
        if (StringTools.isEmpty(idCardET.text.toString())) {
            ToastTools.showToast(mContext, "请输入证件号码", Toast.LENGTH_SHORT)
            return false
        }
        //判断证件类型
        val certText = idTypeCB.text.toString()
        var idResult: String = ""
        // IdCardUtils validates the number only when the trimmed type label equals this fixed
        // label; any other type passes with any non-empty number.
        if (certText.trim().toString() == "身份证") {
            //判断身份证是否符合标准
            val idCardNo = idCardET.text.toString()
            if (!IdCardUtils.validateCard(idCardNo.trim().toString())) {
                idResult = "-1"
            }
        }
        if (idResult == "-1") {
            ToastTools.showToast(mContext, "请输入正确的证件号码", Toast.LENGTH_SHORT)
            return false
        }
        if (StringTools.isEmpty(relationCB.text.toString())) {
            ToastTools.showToast(mContext, "请选择亲属关系", Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    /**
     * Sets the labels directly, bypassing the pickers, so restored values need not appear in the
     * option lists.
     */
    fun setRelationsBean(relationsBean: MoveIntoModel.DataBean.RelationsBean) {

        nameET.setText(relationsBean.name)
        idTypeCB.text = relationsBean.certType
        idCardET.setText(relationsBean.certId)
        relationCB.text = relationsBean.relationship
    }

    /**
     * 字典表信息转换
     * 已知id,判断内容
     * 已知内容,返回id
     */
    fun secDescByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): String? {
        var showName: String? = null
        val cityListSize = dictItems.size
        // For each item the value is tested before the name, and the first match wins. Example:
        // with item {value "1", name "A"}, "1" gives "A" and "A" gives "1"; no match or an empty
        // list gives null.
        for (i in 0 until cityListSize) {
            if (dictValue == dictItems[i].dictValue) { //根据id搜索名字
                showName = dictItems[i].dictName
                break
            } else if (dictValue == dictItems[i].dictName) { //根据名字搜索id
                showName = dictItems[i].dictValue
                break
            }
        }
        return showName
    }



}
