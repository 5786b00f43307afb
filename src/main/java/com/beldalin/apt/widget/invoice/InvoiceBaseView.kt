/*
 * Base for invoice widgets: a subclass receives a bill group through setData, then invalidateData
 * shows the group's date in title_Tv and posts a sticky EventBus MsgEventTools. That event carries
 * a one-element BillsListBean list holding only the group's id, placed in the list field that
 * matches the page type. Subclasses supply initView, which both constructors call, and
 * restoreResult.
 */
package com.beldalin.apt.widget.invoice

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.invoice.BillsListBean
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus

/**
 * 发票封装基础控件
 */
abstract class InvoiceBaseView : RelativeLayout {
    protected lateinit var mContext: Context
    var titleTv: TextView? = null
    protected var whoPage: String? = null
    /*获取发票信息*/
    protected var invoiceModel: BillsListBean? = null
    private var mIndex = 0
    /**
     * Both constructors call initView while this base constructor runs, so an override executes
     * before the subclass's own property initializers and constructor body.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(attrs)
    }

    /**初始化布局*/
    protected abstract fun initView(attrs: AttributeSet?)

    /**还原结果*/
    protected abstract fun restoreResult(resultData: ArrayList<String>)

    /**
     * 设置分发数据
     */
    open fun setData(model: BillsListBean?, index: Int, type: String) {
        mIndex = index
        invoiceModel = model
        whoPage = type
    }

    /**
     * 刷新数据
     */
    open fun invalidateData() {
        // The title view is looked up on every call, and invoiceModel must already be set by
        // setData or the !! below throws.
        titleTv = findViewById(R.id.title_Tv)
        /*显示标题*/
        showQuestionTopTitle()
        /*数据处理*/
        val list = ArrayList<BillsListBean>()
        // Only the id is copied into the outgoing bean; its bills and date keep the bean's
        // defaults.
        val bean = BillsListBean()
        bean.id = invoiceModel!!.id
        list.add(bean)
        val tools = MsgEventTools()
        tools.who = "InvoiceBaseView"
        tools.type = whoPage
        // A whoPage outside these four names leaves every list field unset, but the event is still
        // posted with who and type.
        when (whoPage) {
            "HouseInvoiceFrg" -> tools.invoiceHouseList = list
            "LifeInvoiceFrg" -> tools.invoiceLifeList = list
            "RepairInvoiceFrg" -> tools.invoiceRepairList = list
            "ExitRentInvoiceFrg" -> tools.invoiceExitRentList = list
        }
        // Sticky, so a subscriber that registers later still receives the most recent
        // MsgEventTools.
        EventBus.getDefault().postSticky(tools)
    }

    /**
     * 显示标题
     */
    private fun showQuestionTopTitle() {
        // A missing or empty date falls back to a fixed placeholder text.
        if (!StringTools.isEmpty(invoiceModel!!.date)) {
            titleTv!!.text = invoiceModel!!.date
        } else {
            titleTv!!.text = "暂无时间"
        }
    }
}
