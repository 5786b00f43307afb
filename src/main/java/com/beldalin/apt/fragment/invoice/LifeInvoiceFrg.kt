/*
 * Loads the bill groups of type billType from the API and shows them in a RecyclerView, or shows
 * an empty view when there are none. Each group gets a positional id and item type 1, and the
 * inner adapter renders it with an InvoiceBaseView. Selection arrives through sticky EventBus
 * messages. Messages from InvoiceBaseView add groups to allList; messages from InvoiceMultipleView
 * replace the matching group and recompute the count, total and comma-joined bill ids. A "fee"
 * message resets all of that and reloads. The apply button then hands billNo, billType and price
 * to FillInInvoiceInfoAty.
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
import com.beldalin.apt.model.invoice.BillsBean
import com.beldalin.apt.model.invoice.BillsListBean
import com.beldalin.apt.model.invoice.MyInvoiceModel
import com.beldalin.apt.uitls.FoucsLinearLayoutManager
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout
import com.beldalin.apt.widget.invoice.InvoiceBaseView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @class describe  --->生活缴费的fragment
 */

class LifeInvoiceFrg : BaseFrg() {
    /**
     * ButterKnife fills these lateinit views from the layout; reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.apply_STV)
    lateinit var applySTV: SuperTextView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.house_SLT)
    lateinit var houseSLT: ShadowLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.select_CB)
    lateinit var selectCB: CheckBox
    @BindView(R.id.choiceNum_Tv)
    lateinit var choiceNumTv: TextView
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView
    /**
     * A new adapter is built on every load and wraps electricList directly.
     */
    var electricAdp: MultiItemQuickAdapter? = null
    /**
     * True when at least one counted bill is selected; the select checkbox mirrors it.
     */
    var isNewList: Boolean = false
    /**
     * Summed through BigDecimal, so 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
     */
    var price: Double = 0.toDouble()
    var selectNum: Int = 0
    var electricList = ArrayList<BillsListBean>()
    /**
     * Selected bill ids, each followed by a comma, for example "a,b,"; it is reset to "" before
     * ids are appended.
     */
    var billNo: String? = null
    /**
     * Groups reported by item views; only a "fee" message clears it.
     */
    val allList = ArrayList<BillsListBean>()
    /**
     * Sent as the query type and passed on to the invoice form.
     */
    var billType = "fee"
    override fun getLayoutId(): Int {
        return R.layout.fragment_invoce_life
    }

    override fun initParams() {
        dataRv.layoutManager = FoucsLinearLayoutManager(activity)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        getHouseInvoiceData()
    }


    /**
     * The loading dialog is dismissed in both callbacks. Groups are appended to electricList, so a
     * reload must clear it first, as the "fee" handler does.
     */
    private fun getHouseInvoiceData() {
        showLoadingDialog()
        ApiTools.getBillInvoiceTypeList(activity!!, billType, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                try {
                    val s = response!!.body()
                    val bean = HttpCodeUtils.analysis(s)
                    if (bean.isJson) {
                        // Only this code parses the model. Any other code either shows the empty
                        // view for one specific message or reports the error.
                        if (bean.code == "00000000") {
                            val model = mGson!!.fromJson(s, MyInvoiceModel::class.java)
                            val billsList = model.data?.billsList
                            if (billsList != null && billsList.isNotEmpty()) {
                                for (i in billsList.indices) {
                                    // The index-string id is what the InvoiceMultipleView handler
                                    // matches on; ids restart at "0" on every load.
                                    billsList[i].id = i.toString()
                                    billsList[i].itemType=1 //多布局处理
                                    electricList.add(billsList[i])
                                }
                            }
                            if (electricList.size > 0) {
                                emptyLLT.visibility = View.GONE
                                dataRv.visibility = View.VISIBLE
                                houseSLT.visibility = View.VISIBLE
                            } else {
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                                houseSLT.visibility = View.GONE
                            }
                            // The page tag given here matches the event type this fragment filters
                            // messages on.
                            electricAdp = MultiItemQuickAdapter(electricList, "LifeInvoiceFrg")
                            dataRv.adapter = electricAdp
                            electricAdp!!.notifyDataSetChanged()
                        } else {
                            // This particular message counts as having no data, not as an error.
                            if (!StringTools.isEmpty(bean.msg) && bean.msg!!.contains( "用户无生效合同,不予查询")){
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                                houseSLT.visibility = View.GONE
                            }else{
                                showErrorCode(bean.code, bean.msg)
                            }
                        }
                    } else {
                        showToast(bean.msg)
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

    @OnClick(R.id.apply_STV, R.id.select_CB)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.apply_STV -> {
                // Nothing opens unless a bill is selected and the total is positive; a zero total
                // does nothing, without a message.
                if (selectNum == 0) {
                    showToast("暂无选择项!")
                    return
                }
                if (price > 0) {
                    val intent = Intent()
                    intent.putExtra("isWho", "LifeInvoiceFrg")
                    intent.putExtra("billNo", billNo)
                    intent.putExtra("billType", billType)
                    intent.putExtra("price", price)
                    startToAty(FillInInvoiceInfoAty::class.java, intent)
                }
            }
            // The checkbox shows whether bills are selected, so a tap puts it back as the
            // selection is, with a message when nothing is selected.
            R.id.select_CB -> if (selectNum == 0) {
                showToast("暂无选择项!")
                selectCB.isChecked = false
            } else selectCB.isChecked = isNewList
        }
    }

    /**
     * Being sticky, the last posted message is delivered even if it was posted before this
     * fragment registered; a null event throws at the !! below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if (msgEvent.who == "InvoiceBaseView"&&msgEvent.type=="LifeInvoiceFrg") {
                // Groups are appended as they arrive, with no check for an id already present.
                allList.addAll(msgEvent.invoiceLifeList)

            }
            if (msgEvent.who == "InvoiceMultipleView"&&msgEvent.type=="LifeInvoiceFrg") {
                // Totals are rebuilt from scratch over allList on every such message.
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                if (allList.size>0){
                    for (i in allList.indices){
                        // Only the first group of the message is used, and only the first entry
                        // with the same id is replaced.
                        if (msgEvent.invoiceHouseList!![0].id == allList[i].id){
                            allList[i]=msgEvent.invoiceHouseList!![0]
                            break
                        }
                    }
                }
                for (i in allList.indices) {
                    if (allList[i].bills != null && allList.size > 0) {
                        // This is set for any group with a non-null bills list, even an empty one;
                        // the selectNum check below clears it again.
                        isNewList = true
                        val bills: MutableList<BillsBean> = allList[i].bills
                        for (j in bills.indices) {
                            val bill = bills[j]
                            // Bills with an empty amount are not counted. For example, amounts
                            // "12.5" and "7.5" give price 20.0, selectNum 2 and billNo "id1,id2,".
                            if (!StringTools.isEmpty(bill.amount)) {
                                price = (price.toBigDecimal() + java.lang.Double.valueOf(bill.amount).toBigDecimal()).toDouble()
                                selectNum++
                                billNo += bill.id+","
                            }
                        }
                    }
                }
                if (selectNum == 0) {
                    isNewList = false
                }
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选" + selectNum + "笔"
                // The Double is shown as is, for example "¥20.0".
                priceTv.text = "¥" + price

            }
            // A full reset: selection, labels and lists are cleared, the adapter is notified, and
            // the data is fetched again.
            if (msgEvent.who == "fee") {
                allList.clear()
                isNewList = false
                price = 0.0
                selectNum = 0
                billNo = ""
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选" + selectNum + "笔"
                priceTv.text = "¥" + price
                // Cleared before the reload because getHouseInvoiceData appends to this list.
                electricList.clear()
                electricAdp?.notifyDataSetChanged()
                getHouseInvoiceData()
            }
        }
    }

    /**
     * Only item type 1 is registered, so every row uses item_invoice_choice_layout.
     */
    inner class MultiItemQuickAdapter(data: List<BillsListBean>?,//判断是哪个页面过来的
                                      var page: String?) : BaseMultiItemQuickAdapter<BillsListBean, BaseViewHolder>(data) {

        private var invoiceBaseView: InvoiceBaseView? = null


        init {
            addItemType(1, R.layout.item_invoice_choice_layout)

        }

        /**
         * Casts the row's root view to InvoiceBaseView, so the layout root must be that view. page
         * must be non-null, or the !! throws.
         */
        override fun convert(helper: BaseViewHolder, item: BillsListBean?) {
            when (helper.itemViewType) {
                1 -> {
                    invoiceBaseView = helper.convertView as InvoiceBaseView
                    invoiceBaseView!!.setData(item, helper.adapterPosition, page!!)
                }
            }
        }
    }
}
