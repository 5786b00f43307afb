/*
 * Builds one resident entry row of name, ID type, ID number and relationship inputs inflated into
 * this LinearLayout. Tapping the ID type opens a bottom sheet wheel picker filled from the list
 * given through setIdTypeList, and confirming copies the picked entry into the ID type checkbox.
 * The delete link posts a "del" event carrying this row on the default EventBus, for a subscriber
 * to act on. getInputList reads the current inputs into a single FamilyBean.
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
import com.beldalin.apt.model.home.move_into.FamilyBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus

class ResidentView : LinearLayout {
    lateinit var nameET: EditText
    lateinit var idTypeCB: CheckBox
    lateinit var idCardET: EditText
    lateinit var relationCB: CheckBox

    var mContext: Context? = null
    private var idTypeList: MutableList<String> = ArrayList<String>()
    var familyBeanList = ArrayList<FamilyBean>()

    var documentDialog: BottomSheetDialog? = null
    var documentView: View? = null
    var documentWP: WheelPicker? = null
    var enterIntoWho: String? = null

    /**
     * Every constructor sets mContext and builds the picker dialog through the three-argument
     * one. Delegation runs init first, but its listeners read the dialog only when clicked.
     */
    constructor(context: Context) : this(context, null) {
        mContext = context
        // The delegated constructor has already built the dialog, so this check skips a second
        // build.
        if (documentDialog == null) showSelectIdType()
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
        mContext = context
        showSelectIdType()
    }

    private fun init(context: Context) {
        // With attachToRoot true, inflate returns this view itself, so root below is the row and
        // root.id is its own id.
        val root = LayoutInflater.from(context).inflate(R.layout.item_resident_register_layout, this, true)
        nameET = root.findViewById(R.id.name_ET)
        idTypeCB = root.findViewById(R.id.idType_CB)
        idCardET = root.findViewById(R.id.idCard_ET)
        relationCB = root.findViewById(R.id.relation_CB)

        idTypeCB.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // With no ID types supplied yet, the picker is not opened and a short toast is
                // shown instead.
                if (!idTypeList.isEmpty()) {
                    documentWP!!.setData(idTypeList)
                    documentWP!!.visibility = View.VISIBLE
                    documentDialog!!.show()
                } else {
                    Toast.makeText(mContext, "未获取到证件类型数据!", Toast.LENGTH_SHORT).show()
                }
            }
        })

        root.findViewById<TextView>(R.id.del_Tv).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val msgEventTools = MsgEventTools()

                if (!StringTools.isEmpty(enterIntoWho)) {
                    // setWho is called only when setEnterInto was given "ResidentRegisterAty"; for
                    // any other or empty value the event is posted without it.
                    if (enterIntoWho.equals("ResidentRegisterAty")) {
                        msgEventTools.setWho("ResidentView")
                    }
                }

                msgEventTools.setType("del")
                msgEventTools.setViewId(root.id)
                msgEventTools.setView(root)
                EventBus.getDefault().post(msgEventTools)
            }
        })
    }

    private fun showSelectIdType() {
        documentDialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialog)
        documentView = LayoutInflater.from(mContext).inflate(R.layout.pop_document_type, null)
        documentDialog!!.setContentView(documentView!!)
        // Not cancelable, so the sheet closes only through the cancel or submit buttons.
        documentDialog!!.setCancelable(false)
        documentWP = documentView!!.findViewById(R.id.document_WP)
        documentView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                documentDialog!!.dismiss()
            }
        })

        documentView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                documentDialog!!.dismiss()
                // Reads the wheel's current position after dismissing; the wheel was given this
                // same idTypeList, so the position indexes it directly.
                getChoice()
            }
        })

        setWheelPicker(documentWP!!)
    }

    private fun getChoice() {
        // An empty list leaves the checkbox text unchanged instead of indexing into nothing.
        if (idTypeList.size > 0) {
            idTypeCB.text = idTypeList[documentWP!!.currentItemPosition]
        }
    }

    private fun setWheelPicker(wheelPicker: WheelPicker) {
        // With cyclic off the wheel positions run from 0 to size minus 1 without wrap-around,
        // matching the index getChoice reads.
        wheelPicker.isCyclic = false
        val cyclic = wheelPicker.isCyclic
        wheelPicker.setIndicator(false)
        wheelPicker.setIndicator(true)
        wheelPicker.setIndicatorColor(-0x333334)
        wheelPicker.setIndicatorSize(ToolsUtils.dip2pxInt(mContext!!, 1f))
        wheelPicker.setCurtain(false)
        wheelPicker.setAtmospheric(true)
        wheelPicker.setCurved(true)
        wheelPicker.setItemAlign(WheelPicker.ALIGN_CENTER)
        wheelPicker.setSelectedItemTextColor(-0xbbbbbc)
        wheelPicker.setItemTextColor(-0x656566)
        wheelPicker.setItemTextSize(ToolsUtils.sp2px(mContext!!, 15f))
    }

    fun setIdTypeList(idList: List<String>) {
        // Appends rather than replaces, so each call adds its entries after any already held.
        this.idTypeList.addAll(idList)
    }

    fun setEnterInto(enterWho: String) {
        this.enterIntoWho = enterWho
    }

    fun getInputList(): ArrayList<FamilyBean> {
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes too and holds exactly one entry built from the texts shown at that moment.
        familyBeanList.clear()
        val familyBean = FamilyBean()
        familyBean.setName(nameET.text.toString())
        familyBean.setCertType(idTypeCB.text.toString())
        familyBean.setCertId(idCardET.text.toString())
        familyBean.setRelationship(relationCB.text.toString())
        familyBeanList.add(familyBean)
        return familyBeanList
    }


}
