/*
 * Loads the user's repair bills for invoicing, lists them in a RecyclerView and keeps a running
 * selection that is handed to the invoice form. initParams starts the request, and
 * getHouseInvoiceData fills waterList and binds a new adapter whose rows are InvoiceBaseView items
 * tagged with this page's name. Selection state arrives only through sticky EventBus events.
 * onMessageEvent collects rows into allList, then recomputes selectNum, price and billNo from all
 * of them. onViewClicked reads those values, and a "repair" event clears everything and reloads.
 */
package com.beldalin.apt.fragment.invoice

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.mine.invoice.FillInInvoiceInfoAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.invoice.BillsListBean
import com.beldalin.apt.model.invoice.MyInvoiceModel
import com.beldalin.apt.uitls.FoucsLinearLayoutManager
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout
import com.beldalin.apt.widget.invoice.InvoiceBaseView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description ：报修
 */
class RepairInvoiceFrg : BaseFrg() {
    /**
     * Shown only when the last load produced at least one bill; otherwise the empty layout
     * replaces it.
     */
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    /***图片*/
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    /***空内容*/
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /***空布局*/
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout


    /***账单适配器*/
    var waterAdp: MultiItemQuickAdapter? = null

    /***账单数据*/
    var waterList = java.util.ArrayList<BillsListBean>()

    /**
     * Toggled together with dataRv, so it is hidden whenever there are no bills to select.
     */
    @BindView(R.id.house_SLT)
    lateinit var houseSLT: ShadowLayout

    /***全选*/
    @BindView(R.id.select_CB)
    lateinit var selectCB: CheckBox

    /***选中的笔数*/
    @BindView(R.id.choiceNum_Tv)
    lateinit var choiceNumTv: TextView

    /***选中的金额*/
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    /***申请开发票*/
    @BindView(R.id.apply_STV)
    lateinit var applySTV: SuperTextView

    /***开发票的id*/
    var billNo: String? = null

    /***是否有选中项*/
    var isNewList: Boolean = false

    /***标记多选的*/
    var selectNum = 0

    /**
     * Sum of the selected bill amounts, rebuilt from zero on each multiple-view event. The apply
     * button only opens the form when it is above zero.
     */
    var price = 0.0

    /***所有的数据*/
    val allList = java.util.ArrayList<BillsListBean>()

    /**
     * Sent both as the query type for the bill list and as an extra to the invoice form, so the
     * two always agree.
     */
    var billType = "repair"

    override fun getLayoutId(): Int {
        return R.layout.fragment_invoice_repair

    }

    override fun initParams() {
        // The empty image and text are prepared before loading, so they are ready if the response
        // holds no bills.
        dataRv.layoutManager = FoucsLinearLayoutManager(activity)
        //设置空数据
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        getHouseInvoiceData()
    }

    /** 获取开票的信息*/
    private fun getHouseInvoiceData() {
        // The dialog is dismissed in both onSuccess and onError, so every completed request closes
        // it.
        showLoadingDialog()
        ApiTools.getBillInvoiceTypeList(activity!!, billType, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                try {
                    val s = response!!.body()
                    // A body that is not JSON is reported through its message, and nothing else in
                    // the view changes.
                    val bean = HttpCodeUtils.analysis(s)
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    // Only this code string counts as success. Any other code goes to the contract
                    // check or to showErrorCode.
                    if (bean.code.equals("00000000")) {
                        val model = mGson!!.fromJson(s, MyInvoiceModel::class.java)
                        if (model.data != null && model.data!!.billsList != null && model.data!!.billsList!!.size > 0) {
                            // Each bill gets its list index as its id and item type 1. The id is
                            // what the multiple-view event later matches on, and type 1 is the
                            // only type the adapter maps to a layout. Bills are appended, because
                            // waterList is only cleared by the "repair" reset.
                            for (i in model.data!!.billsList!!.indices) {
                                model.data!!.billsList!![i].id = i.toString()
                                model.data!!.billsList!![i].itemType = 1
                                waterList.add(model.data!!.billsList!![i])
                            }

                        }

                        // The list and its companion layout show only when bills exist; otherwise
                        // the empty layout shows.
                        if (waterList.size > 0) {
                            emptyLLT.visibility=View.GONE
                            dataRv.visibility=View.VISIBLE
                            houseSLT.visibility=View.VISIBLE

                        } else {
                            emptyLLT.visibility=View.VISIBLE
                            dataRv.visibility=View.GONE
                            houseSLT.visibility=View.GONE
                        }

                        // A fresh adapter is built on every load. The "RepairInvoiceFrg" tag is
                        // passed to each row's setData and matches the event type filtered for
                        // below.
                        waterAdp = MultiItemQuickAdapter(waterList, "RepairInvoiceFrg")
                        dataRv.adapter = waterAdp
                        waterAdp!!.notifyDataSetChanged()
                    } else {
                        // This one server message is treated as an empty result rather than an
                        // error, so the user sees the empty layout instead of an error code.
                        if (!StringTools.isEmpty(bean.msg) && bean.msg!!.contains("用户无生效合同,不予查询")) {
                            emptyLLT.visibility = View.VISIBLE
                            dataRv.visibility = View.GONE
                            houseSLT.visibility = View.GONE
                        } else {
                            showErrorCode(bean.code, bean.msg)
                        }

                    }
                } catch (e: Exception) {
                    // The loading dialog is already dismissed, so a parse or UI failure here is
                    // reported to the user with a short message.
                    e.printStackTrace()
                    showToast("数据加载失败")
                }

            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                // The error body's message is shown after the dialog is closed.
                showToast(response!!.message())
            }
        })
    }

    @OnClick(R.id.apply_STV,R.id.select_CB)
    fun onViewClicked(view: View) {
            when (view.id) {
                // Tapping the box never changes the selection itself; its checked state is forced
                // back to the current state. With nothing selected it is unchecked and a toast is
                // shown.
                R.id.select_CB ->
                    if (selectNum == 0) {
                        showToast("暂无选择项!")
                        selectCB.isChecked = false
                    } else selectCB.isChecked = isNewList // the box shows whether bills are selected
                // Both a non-zero count and a positive total are required. Selected bills that sum
                // to zero do nothing, with no message.
                R.id.apply_STV -> if (selectNum == 0) {
                    showToast("暂无选择项!")
                } else if (price > 0) {
                    val intent = Intent()
                    // The form receives the page tag, the comma-joined bill ids, the bill type and
                    // the total.
                    intent.putExtra("isWho", "RepairInvoiceFrg")
                    intent.putExtra("billNo", billNo)
                    intent.putExtra("billType", billType)
                    intent.putExtra("price", price)
                    startToAty(FillInInvoiceInfoAty::class.java, intent)
                }
                else -> {
                }
            }
    }


    /**
     * As a sticky subscriber on the main thread, the handler can receive the last posted event
     * when it registers, so the views it touches must already be bound.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            //点击单独条目修改数据的
            if (msgEvent.who.equals("InvoiceBaseView") && msgEvent.type.equals("RepairInvoiceFrg")) {
                // Rows from single-item events are appended with no duplicate check.
                allList.addAll(msgEvent.invoiceRepairList)

            }
            // Clears the totals, swaps in the updated row, then rebuilds the count, total and ids
            // over the whole of allList.
            if (msgEvent.who.equals("InvoiceMultipleView") && msgEvent.type.equals("RepairInvoiceFrg")) {
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                if (allList.size > 0 ){
                    for (i in allList.indices) {
                        // Only the first element of invoiceHouseList is used, and it replaces the
                        // first allList entry with the same id.
                        if (msgEvent.invoiceHouseList!![0].id == allList[i].id) {
                            allList[i] = msgEvent.invoiceHouseList!![0]
                            break
                        }
                    }
                }
                // For example, one entry whose bills have amounts "10" and "" and another with
                // "5.5" give selectNum 2, price 15.5 and billNo "a,c,", where a and c are the bill
                // ids; the list ends with a trailing comma.
                for (i in allList.indices) {
                    if (allList[i].bills != null && allList.size > 0) {
                        isNewList = true
                        for (j in allList[i].bills.indices) {
                            if (!StringTools.isEmpty(allList[i].bills[j].amount)) {
                                // Amounts are parsed and summed as decimals, e.g. "12.5" and "7.5"
                                // give 20.0. Bills with an empty amount are neither counted nor
                                // added to billNo.
                                price = (price.toBigDecimal() + allList[i].bills[j].amount!!.toDouble().toBigDecimal()).toDouble()
                                selectNum += 1
                                billNo += allList[i].bills[j].id+","
                            }
                        }
                    }
                }
                // isNewList turns true for any entry with a non-null bills list, so it is cleared
                // here when no amount was actually counted.
                if (selectNum == 0) {
                    isNewList = false
                }
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选" + selectNum + "笔"
                priceTv.text = "¥$price"
            }

            // Resets the selection, counters and both lists, refreshes the old adapter and then
            // fetches the bills again.
            if (msgEvent.who.equals("repair")) {
                //重置选择并重新加载
                allList.clear()
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选" + selectNum + "笔"
                priceTv.text = "¥$price"
                waterList.clear()
                waterAdp?.notifyDataSetChanged()
                getHouseInvoiceData()
            }
        }
    }



    /**
     * Maps item type 1 to the choice layout. Any other type has no layout registered, which is why
     * each loaded bill is forced to type 1.
     */
    inner class MultiItemQuickAdapter : BaseMultiItemQuickAdapter<BillsListBean, BaseViewHolder> {
        /**
         * Holds only the most recently bound row view, since each convert call overwrites it.
         */
        private var invoiceBaseView: InvoiceBaseView? = null
        var page: String? = null

        constructor(data: List<BillsListBean>, whoPage: String) : super(data) {
            page = whoPage
            addItemType(1, R.layout.item_invoice_choice_layout)
        }

        override fun convert(helper: BaseViewHolder, item: BillsListBean?) {
            when (helper.itemViewType) {
                1 -> {
                    // The cast needs the row layout's root to be an InvoiceBaseView, or binding
                    // throws. The page tag must be set, or the !! throws.
                    invoiceBaseView = helper.convertView as InvoiceBaseView
                    invoiceBaseView!!.setData(item, helper.adapterPosition, page!!)
                }
            }
        }
    }

}
