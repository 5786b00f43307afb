/*
 * Builds one family-member entry row with name, certificate type, certificate number and
 * relationship fields. The two choice fields open bottom-sheet wheel pickers, fed from dictionary
 * lists that the host hands in. Only the one-argument constructor stores the context and builds
 * both dialogs, so the host must create the row with it and supply both lists before the user taps
 * a choice field. The chosen names become the checkbox texts, which getInputStatus checks and
 * getInputList copies into a RelationBean. The delete link posts an EventBus message that carries
 * this view.
 */
package com.beldalin.apt.widget

import android.content.Context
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
import com.beldalin.apt.model.subsidy_apply.SubsidyApply
import com.beldalin.apt.uitls.IdCardUtils
import com.beldalin.apt.uitls.ToastTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

class RentalSubsidyView: LinearLayout {
    var mContext:Context? = null
    lateinit var nameET:EditText
    lateinit var idTypeCB:CheckBox
    lateinit var idCardET:EditText
    lateinit var relationCB:CheckBox

    /**证件类型选择弹窗*/
    var idTypeDialog: BottomSheetDialog?=null
    var idTypeView: View?=null
    var idTypeWP: WheelPicker?=null
    /**亲属关系弹窗*/
    var relationDialog: BottomSheetDialog?=null
    var relationView: View?=null
    var relationWP: WheelPicker?=null

    /**证件类型*/
    private var idTypeList = ArrayList<DictItemsBean>()
    /**亲属关系名称*/
    private var relationList= ArrayList<DictItemsBean>()
    var familyBeanList= ArrayList<RelationBean>()

    /**
     * Delegation runs the three-argument constructor first, which inflates the layout, and only
     * then does this body run. mContext must be set before showSelectIdType is called, because
     * that method and setWheelPicker dereference it with !!. The other two constructors leave
     * mContext and both dialogs null.
     */
    constructor(context: Context?) : this(context, null) {
        mContext=context
        showSelectIdType() }
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context?) {
        // With attachToRoot set to true, inflate returns the root passed in, so inflate here is
        // this RentalSubsidyView itself and not the child layout.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_move_into_add_family, this, true)
        nameET=inflate.findViewById(R.id.name_ET)
        idTypeCB=inflate.findViewById(R.id.idType_CB)
        idCardET=inflate.findViewById(R.id.idCard_ET)
        relationCB=inflate.findViewById(R.id.relation_CB)
        // The picker data is reassigned on every open, so entries added through setIdTypeList
        // after construction still show up. An empty list only raises a toast and opens no dialog.
        idTypeCB.setOnClickListener {
            if(!idTypeList.isEmpty()) {
                idTypeWP!!.data = idTypeList
                idTypeWP!!.setVisibility(View.VISIBLE)
                idTypeDialog!!.show()
            }
            else {
                Toast.makeText(mContext, "未获取到证件类!", Toast.LENGTH_SHORT).show()
            }
        }

        //亲属关系
        relationCB.setOnClickListener {
            if(!relationList.isEmpty()){
                relationWP!!.data = relationList
                relationWP!!.setVisibility(View.VISIBLE)
                relationDialog!!.show()
            }
            else Toast.makeText(mContext, "未获取到亲属关系!", Toast.LENGTH_SHORT).show()
        }

        //删除
        inflate.findViewById<TextView>(R.id.del_Tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val msg = MsgEventTools()
                msg.who = "RentalSubsidyView"
                msg.type = "del"
                // The message carries this row and its id, so an EventBus subscriber can find and
                // remove the row. The row takes no action on itself.
                msg.viewId = inflate.id
                msg.view = inflate
                EventBus.getDefault().post(msg)
            }
        })
    }

    /***
     * @method 创建证件类型选择弹窗
     */
    private fun showSelectIdType(){
        /*证件类选择*/
        idTypeDialog = BottomSheetDialog(mContext!!,R.style.BottomSheetDialog)
        idTypeView = LayoutInflater.from(mContext).inflate(R.layout.pop_document_type, null)
        idTypeDialog!!.setContentView(idTypeView!!)
        idTypeDialog!!.setCancelable(false)
        idTypeWP=idTypeView!!.findViewById(R.id.document_WP)
        idTypeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener { idTypeDialog!!.dismiss() }
        // The dialog is not cancelable, so only these two buttons close it. Submit reads the wheel
        // position as an index into idTypeList, which matches because that same list was loaded
        // into the wheel when the dialog opened.
        idTypeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            idTypeDialog!!.dismiss()
            if(idTypeList.size>0)idTypeCB.setText(idTypeList[idTypeWP!!.currentItemPosition].dictName)
        }
        //视图
        setWheelPicker(idTypeWP!!)

        /*亲属关系选择*/
        relationDialog = BottomSheetDialog(mContext!!,R.style.BottomSheetDialog)
        relationView = LayoutInflater.from(mContext).inflate(R.layout.pop_document_type, null)
        relationDialog!!.setContentView(relationView!!)
        relationDialog!!.setCancelable(false)
        relationWP=relationView!!.findViewById(R.id.document_WP)
        relationView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener { relationDialog!!.dismiss() }
        relationView!!.findViewById<View>(R.id.submit_STV).setOnClickListener {
            relationDialog!!.dismiss()
            if(relationList.size>0)relationCB.setText(relationList[relationWP!!.currentItemPosition].dictName)
        }
        //视图
        setWheelPicker(relationWP!!)
    }
    /*** 创建下拉滚动框*/
    private fun setWheelPicker(wheelPicker:WheelPicker){
        //循环滚动
        wheelPicker.isCyclic = false
        wheelPicker.isCyclic
        //分割线
        wheelPicker.setIndicator(false)
        // The later call wins, so the indicator ends up shown. Sizes go through the dip and sp
        // helpers, so they scale with the screen density.
        wheelPicker.setIndicator(true)
        wheelPicker.setIndicatorColor(-3355444)
        wheelPicker.setIndicatorSize(ToolsUtils.dip2pxInt(mContext!!, 1f))
        //热点区域
        wheelPicker.setCurtain(false)
        wheelPicker.setAtmospheric(true)
        //圆弧渐变
        wheelPicker.setCurved(true)
        //条目对齐
        wheelPicker.setItemAlign(WheelPicker.ALIGN_CENTER)
        //选中的前景文字颜色
        wheelPicker.setSelectedItemTextColor(-12303292)
        wheelPicker.setItemTextColor(-6645094)
        wheelPicker.setItemTextSize(ToolsUtils.sp2px(mContext!!, 15f))
    }

    fun setIdTypeList(idList: ArrayList<DictItemsBean>) {
        // This appends and never replaces, so calling it twice with the same list shows every
        // entry twice in the picker.
        idTypeList.addAll(idList)
    }

    fun setRelationList(shipList:ArrayList<DictItemsBean>){
        relationList.addAll(shipList)
    }

    //写入数据
    fun getInputList():ArrayList<RelationBean>{
        // The same list instance is cleared and returned on every call, so it always holds exactly
        // one bean. A list returned by an earlier call changes when this method runs again.
        familyBeanList.clear()
        familyBeanList.add(
            RelationBean().apply {
                this.name=nameET.text.toString()
                this.certType=idTypeCB.text.toString()
                this.certId=idCardET.text.toString()
                this.relationship=relationCB.text.toString()
            }
        )
        return familyBeanList
    }

    //验证输入状态
    fun getInputStatus():Boolean?{
        // Fields are checked in screen order, and the first failure shows its toast and returns
        // false. The result is never null.
        if(StringTools.isEmpty(nameET.text.toString())) {
            ToastTools.showToast(mContext,"请输入家庭成员姓名",Toast.LENGTH_SHORT)
            return false
        }
        if(StringTools.isEmpty(idTypeCB.text.toString())) {
            ToastTools.showToast(mContext,"请选择证件类型",Toast.LENGTH_SHORT)
            return false
        }
        if(StringTools.isEmpty(idCardET.text.toString())) {
            ToastTools.showToast(mContext,"请输入证件号码",Toast.LENGTH_SHORT)
            return false
        }
        var idCard=""
        // The number is checked with IdCardUtils only when the trimmed type text exactly equals
        // 身份证. Any other type accepts any non-empty number.
        if(idTypeCB.text.toString().trim()=="身份证") {
            if(!IdCardUtils.validateCard(idCardET.text.toString().trim())) idCard="-1"
        }
        if(idCard=="-1"){
            ToastTools.showToast(mContext,"请输入正确的证件号码",Toast.LENGTH_SHORT)
            return false
        }
        if(StringTools.isEmpty(relationCB.text.toString())) {
            ToastTools.showToast(mContext,"请选择亲属关系",Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    /**
     * This fills the fields straight from an existing application. The checkbox texts take
     * whatever strings are stored, without checking them against the dictionary lists.
     */
    fun setRelationBean(relationsBean: SubsidyApply.DataBean.RelationsBean){
        nameET.setText(relationsBean.name)
        idTypeCB.setText(relationsBean.certType)
        idCardET.setText(relationsBean.certId)
        relationCB.setText(relationsBean.relationship)
    }
}
