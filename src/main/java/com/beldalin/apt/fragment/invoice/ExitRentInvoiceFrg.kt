/*
 * Loads the user's "refund" bills from the server and lists them in a RecyclerView, then keeps a
 * running selection summary of count, total price and bill ids. initParams starts
 * getHouseInvoiceData, which fills houseList and attaches a new MultiItemQuickAdapter whose rows
 * are InvoiceBaseView instances. Selection changes arrive as EventBus messages: those from
 * "InvoiceBaseView" add groups to allList, and those from "InvoiceMultipleView" replace one group
 * and recompute the totals. The apply button passes the totals to FillInInvoiceInfoAty. A "refund"
 * message clears everything and reloads.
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

class ExitRentInvoiceFrg : BaseFrg() {

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.house_SLT)
    lateinit var houseSLT: ShadowLayout

    @BindView(R.id.select_CB)
    lateinit var selectCB: CheckBox

    @BindView(R.id.choiceNum_Tv)
    lateinit var choiceNumTv: TextView

    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    @BindView(R.id.apply_STV)
    lateinit var applySTV: SuperTextView

    /**
     * Backing list shared with houseAdp. Only the "refund" handler clears it, so it keeps appended
     * rows until then.
     */
    var houseList: ArrayList<BillsListBean> = ArrayList()
    var houseAdp: MultiItemQuickAdapter? = null
    var selectNum = 0
    var price = 0.0
    /**
     * True only when at least one bill with a non-empty amount is counted. It drives the
     * select-all checkbox.
     */
    var isNewList = false
    /**
     * Bill ids joined with a trailing comma, for example "5,9," after two bills.
     */
    var billNo: String? = null
    /**
     * Holds every group reported by the row views. Groups are matched to replacements by the
     * index-string ids set during loading.
     */
    val allList: ArrayList<BillsListBean> = ArrayList()
    /**
     * Sent both to the list request and to the invoice form.
     */
    var billType = "refund"

    override fun getLayoutId(): Int {
        return R.layout.fragment_exit_rent_invoice_frg
    }

    override fun initParams() {
        dataRv.layoutManager = FoucsLinearLayoutManager(activity)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        getHouseInvoiceData()

    }

    /**
     * Shows the loading dialog, requests the list and dismisses the dialog on both success and
     * error before updating the views.
     */
    private fun getHouseInvoiceData() {
        showLoadingDialog()
        ApiTools.getBillInvoiceTypeList(activity!!, billType, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                try {
                    val s = response!!.body()
                    val result = HttpCodeUtils.analysis(s)
                    if (result.isJson) {
                        // Only the exact success code continues. Other codes fall to the
                        // no-contract check or to the error display.
                        if (result.code.equals("00000000", ignoreCase = false)) {
                            val model = mGson!!.fromJson(s, MyInvoiceModel::class.java)
                            if (model.data != null && model.data!!.billsList != null && model.data!!.billsList!!.size > 0) {
                                // Each bill gets its list position as its id ("0", "1", ...) and
                                // item type 1, the only layout the adapter registers.
                                for (i in 0 until model.data!!.billsList!!.size) {
                                    model.data!!.billsList!![i].id = i.toString()
                                    model.data!!.billsList!![i].itemType = 1
                                    // Appends without clearing. Reloads go through the "refund"
                                    // handler, which empties houseList first so rows are not
                                    // duplicated.
                                    houseList.add(model.data!!.billsList!![i]!!)
                                }
                            }
                            // The bottom summary bar is shown only when there are rows, and the
                            // empty placeholder only when there are none.
                            if (houseList.size > 0) {
                                emptyLLT.visibility = View.GONE
                                dataRv.visibility = View.VISIBLE
                                houseSLT.visibility = View.VISIBLE
                            } else {
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                                houseSLT.visibility = View.GONE
                            }
                            // A fresh adapter is built on every load and tagged with this
                            // fragment's name, which each row receives.
                            houseAdp = MultiItemQuickAdapter(houseList, "ExitRentInvoiceFrg")
                            dataRv.adapter = houseAdp
                            houseAdp!!.notifyDataSetChanged()
                        } else {
                            // A server message saying the user has no effective contract is
                            // treated as an empty list, not as an error.
                            if (!StringTools.isEmpty(result.msg) && result.msg!!.contains("用户无生效合同,不予查询", false)) {
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                                houseSLT.visibility = View.GONE
                            } else {
                                showErrorCode(result.code, result.msg)
                            }
                        }
                    } else {
                        showToast(result.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据加载失败")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response!!.message())
            }
        })
    }


    /**
     * Registers only item type 1. convert casts each row's root view to InvoiceBaseView, so that
     * layout's root must be that view class.
     */
    inner class MultiItemQuickAdapter(data: MutableList<BillsListBean>?, who: String) : BaseMultiItemQuickAdapter<BillsListBean, BaseViewHolder>(data) {
        private var invoiceBaseView:InvoiceBaseView? = null
        var page:String? = null

        init {
            page = who
            addItemType(1, R.layout.item_invoice_choice_layout)
        }

        override fun convert(helper: BaseViewHolder, item: BillsListBean?) {
            if (helper.itemViewType == 1) {
                invoiceBaseView = helper.convertView as InvoiceBaseView
                invoiceBaseView!!.setData(item,helper.adapterPosition,page!!)
            }
        }

    }

    @OnClick(R.id.select_CB, R.id.apply_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            // The checkbox shows whether bills are selected: a tap puts it back as the selection
            // is, and is refused with a message when nothing is selected.
            R.id.select_CB //全选
            -> if (selectNum==0){
                showToast("暂无选择项!")
                selectCB.isChecked = false
            } else selectCB.isChecked = isNewList
            R.id.apply_STV //提交
            -> if (selectNum==0){
                showToast("暂无选择项!")
            }else{
                // With a selection but a total of zero or less, the tap does nothing and shows no
                // message.
                if (price>0){
                    val intent = Intent()
                    intent.putExtra("isWho", "ExitRentInvoiceFrg")
                    intent.putExtra("billNo", billNo)
                    intent.putExtra("billType", billType)
                    intent.putExtra("price", price)
                    startToAty(FillInInvoiceInfoAty::class.java,intent)
                }
            }
        }
    }

    /**
     * Sticky delivery means the last sticky event posted before registration is handled as soon as
     * the fragment subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if (msgEvent.who.equals("InvoiceBaseView", ignoreCase = false) && msgEvent.type.equals("ExitRentInvoiceFrg", ignoreCase = false)) {
                // Groups are appended with no de-duplication, so repeated reports add repeated
                // entries.
                allList.addAll(msgEvent.invoiceExitRentList)
            }
            if (msgEvent.who.equals("InvoiceMultipleView", ignoreCase = false) && msgEvent.type.equals("ExitRentInvoiceFrg", ignoreCase = false)) {
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                // Only the first element of invoiceHouseList is used. It replaces the first group
                // in allList with the same id.
                if (allList.size > 0) {
                    for (i in 0 until allList.size) {
                        if (msgEvent.invoiceHouseList!![0].id == allList[i].id) {
                            allList[i] = msgEvent.invoiceHouseList!![0]!!
                            break
                        }
                    }
                }
                for (j in 0 until allList.size) {
                    // A group with a non-null bill list sets isNewList even if none of its bills
                    // has an amount. The check after the loop clears it when nothing was counted.
                    if (allList[j].bills != null && allList.size > 0) {
                        isNewList = true
                        for (i in 0 until allList[j].bills.size) {
                            if (!StringTools.isEmpty(allList[j].bills[i].amount)) {
                                // Summing through BigDecimal avoids drift. For example, 0.1 then
                                // 0.2 gives 0.3 here, while plain doubles give
                                // 0.30000000000000004.
                                price = (price.toBigDecimal() + allList[j].bills[i].amount!!.toDouble().toBigDecimal()).toDouble()
                                selectNum++
                                billNo = billNo + allList[j].bills[i].id + ","
                            }
                        }
                    }
                }
                // This keeps the checkbox unchecked when groups exist but no bill was counted.
                if (selectNum == 0) isNewList = false
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选"+selectNum+"笔"
                priceTv.text = "¥$price"
            }
            // Resets every total, the checkbox and both lists before fetching the data again. This
            // is the only path that empties houseList.
            if (msgEvent.who.equals("refund", ignoreCase = false)) {
                allList.clear()
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选"+selectNum+"笔"
                priceTv.text = "¥$price"
                houseList.clear()
                houseAdp?.notifyDataSetChanged()
                getHouseInvoiceData()
            }
        }
    }


}
