/*
 * Multi-select invoice widget: setData stores the bill group and rebuilds a RadioGroup with one
 * inflated row per bill, keyed by its position. Tapping a row toggles the selected state on the
 * row and its inner views, then rebuilds selectMap and selectList from every child's state. It
 * then posts a sticky event with a BillsListBean holding the group id and the chosen bills. A
 * row's child position is also its index into the bill list, so child order and the list must stay
 * in step.
 */
package com.beldalin.apt.widget.invoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.invoice.BillsBean
import com.beldalin.apt.model.invoice.BillsListBean
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class InvoiceMultipleView : InvoiceBaseView, View.OnClickListener {
    private var invoiceRG: RadioGroup? = null
    private var houseList: ArrayList<BillsBean>? = null                            //代房租房发票
    private var lifeList: ArrayList<BillsBean>? = null                            //水电费发票
    private var repairList: ArrayList<BillsBean>? = null                         //维修费发票
    private var exitRentList : ArrayList<BillsBean>?= null                        /*退租费发票*/
    /*复选框*/
    var selectMap: MutableMap<Any, String?> = HashMap()
    /**
     * Positions of the selected rows in child order, refilled on every click.
     */
    var selectList = ArrayList<Int>()
    var mIndex = 0

    /**
     * The base constructor has already set mContext and called the empty initView before this body
     * runs.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attributeSet: AttributeSet?)
            : super(context, attributeSet) {

        mContext = context
    }

    override fun initView(attrs: AttributeSet?) {}

    /**
     * 设置数据
     */
    override fun setData(dataBean: BillsListBean?, index: Int, type: String) {
        // The base setData runs first because invalidateData reads invoiceModel and whoPage.
        super.setData(dataBean, index, type)
        mIndex = index
        invalidateData()
    }

    override fun invalidateData() {
        invoiceRG = findViewById(R.id.invoice_RG)
        // Rows are always built from houseList, whatever the page. The page-specific list is
        // assigned the same bills value, so a row position picks the matching bill in either list.
        houseList = invoiceModel!!.bills
        if (whoPage == "LifeInvoiceFrg") {
            lifeList = invoiceModel!!.bills
        }
        if (whoPage == "RepairInvoiceFrg") {
            repairList = invoiceModel!!.bills
        }
        if (whoPage == "ExitRentInvoiceFrg") {
            exitRentList = invoiceModel!!.bills
        }
        // Clearing the children and both holders means a repeated setData starts with nothing
        // selected; null bills leave the group empty.
        invoiceRG!!.removeAllViews()
        selectMap.clear()
        selectList.clear()
        if (houseList != null) {
            for (i in houseList!!.indices) {
                selectMap[i] = ""
                val checkBox = initCheckBox(houseList!![i], i)
                checkBox.tag = i
                val params = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 10, 0, 0)
                // One listener serves every row; onClick finds positions by child order, not by
                // the tag.
                checkBox.setOnClickListener(this)
                invoiceRG!!.addView(checkBox, params)
            }
        }
        // Runs last: the base then sets the title and posts its id-only sticky event, which
        // replaces any earlier sticky MsgEventTools.
        super.invalidateData()
    }

    /*之前选择的结果*/ /*恢复选择结果*/
    override fun restoreResult(resultData: ArrayList<String>) {
        // Compares each child's position with the saved strings, e.g. saved ["0","2"] selects the
        // first and third rows. It only selects, never clears, and it changes neither holder and
        // posts nothing.
        for (i in 0 until invoiceRG!!.childCount) {
            val view = invoiceRG!!.getChildAt(i)
            for (index in resultData.indices) {
                if (resultData[index] == i.toString() + "") {
                    val optionTv: TextView = view.findViewById(R.id.option_Tv)
                    val contentLLT: LinearLayout = view.findViewById(R.id.content_LLT)
                    view.isSelected = true
                    optionTv.isSelected = true
                    contentLLT.isSelected = true
                }
            }
        }
    }

    private fun initCheckBox(bean: BillsBean, index: Int): View {
        // Inflated with no parent, so the params passed to addView decide the row's size.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_multiple_layout, null)
        val paymentTypeTv: TextView = view.findViewById(R.id.paymentType_Tv)
        val nameTv: TextView = view.findViewById(R.id.name_Tv)
        val serialNumTv: TextView = view.findViewById(R.id.serialNum_Tv)
        val priceTv: TextView = view.findViewById(R.id.price_Tv)
        val timeTv: TextView = view.findViewById(R.id.time_Tv)
        //赋值
        if (!StringTools.isEmpty(bean.billName)) {
            paymentTypeTv.text = bean.billName
        }
        if (!StringTools.isEmpty(bean.customerName)) {
            nameTv.text = "缴费人：" + bean.customerName
        } else {
            nameTv.text = "缴费人："
        }
        if (!StringTools.isEmpty(bean.amount)) {
            // e.g. amount "120.00" shows as "¥120.00 " with a trailing space.
            priceTv.text = "¥" + bean.amount + " "
        } else {
            priceTv.text = "¥"
        }
        if (!StringTools.isEmpty(bean.payTime)) {
            timeTv.text = "缴费时间：" + bean.payTime
        } else {
            timeTv.text = "缴费时间："
        }
        return view
    }

    override fun onClick(view: View) {
        val optionTv: TextView = view.findViewById(R.id.option_Tv)
        val content: LinearLayout = view.findViewById(R.id.content_LLT)
        val isSelect = view.isSelected
        if (isSelect) {
            view.isSelected = false
            optionTv.isSelected = false
            content.isSelected = false
        } else {
            view.isSelected = true
            optionTv.isSelected = true
            content.isSelected = true
        }
        // Both holders are rebuilt from all children, e.g. rows 0 and 2 selected give selectList
        // [0, 2] and selectMap {0:"0", 1:"", 2:"2"}.
        selectList.clear()
        selectMap.clear()
        for (j in 0 until invoiceRG!!.childCount) {
            val childView = invoiceRG!!.getChildAt(j)
            if (childView.isSelected) {
                selectMap[j] = j.toString() + ""
                selectList.add(j)
            } else {
                selectMap[j] = ""
            }
        }
        sendMultiple()
    }

    /**
     * 发送多选数据
     */
    private fun sendMultiple() {
        val list = ArrayList<BillsListBean>()
        val billsList = ArrayList<BillsBean>()
        val selectNum: MutableList<String?> = ArrayList()
        for (i in 0 until invoiceRG!!.childCount) {
            val childView = invoiceRG!!.getChildAt(i)
            if (childView.isSelected) {
                selectNum.add(i.toString() + "")
            }
        }
        //取出被选中项的结果
        if (whoPage == "HouseInvoiceFrg") {
            if (selectNum.size > 0) {
                for (i in selectNum.indices) {
                    val index = Integer.valueOf(selectNum[i])
                    billsList.add(houseList!![index])
                }
            }
        }
        if (whoPage == "LifeInvoiceFrg") {
            if (selectNum.size > 0) {
                for (i in selectNum.indices) {
                    val index = Integer.valueOf(selectNum[i])
                    billsList.add(lifeList!![index])
                }
            }
        }
        if (whoPage == "RepairInvoiceFrg") {
            if (selectNum.size > 0) {
                for (i in selectNum.indices) {
                    val index = Integer.valueOf(selectNum[i])
                    billsList.add(repairList!![index])
                }
            }
        }
        if (whoPage == "ExitRentInvoiceFrg") {
            if (selectNum.size > 0) {
                for (i in selectNum.indices) {
                    val index = Integer.valueOf(selectNum[i])
                    billsList.add(exitRentList!![index])
                }
            }
        }
        val bean = BillsListBean()
        bean.id = invoiceModel!!.id
        bean.bills = billsList
        list.add(bean)
        /*发送*/
        val tools = MsgEventTools()
        tools.who = "InvoiceMultipleView"
        tools.type = whoPage
        // The chosen bills go into invoiceHouseList for every page, and type tells the receiver
        // which page sent them.
        tools.invoiceHouseList = list
        // Sticky, so the latest selection stays available to subscribers that register afterwards.
        EventBus.getDefault().postSticky(tools)//选择完成
    }
}
