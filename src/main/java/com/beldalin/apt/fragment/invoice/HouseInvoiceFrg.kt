/*
 * Lists the rent-type bills that can be invoiced, keeps a running count, total and id list of the
 * selected bills, and passes them to the invoice-info form. initParams calls getHouseInvoiceData,
 * which fills houseList, gives each bill an index id and item type 1, and binds a new adapter
 * whose rows are InvoiceBaseView instances. Selection state changes only through sticky EventBus
 * messages: "InvoiceBaseView" messages append to allList, "InvoiceMultipleView" messages replace
 * the matching entry and recompute selectNum, price and billNo, and "rent" messages reset
 * everything and reload. The click handler only reads that shared state.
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

class HouseInvoiceFrg : BaseFrg() {

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.select_CB)
    lateinit var selectCB:CheckBox
    @BindView(R.id.choiceNum_Tv)
    lateinit var choiceNumTv:TextView
    @BindView(R.id.price_Tv)
    lateinit var priceTv:TextView
    @BindView(R.id.apply_STV)
    lateinit var applySTV:SuperTextView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.house_SLT)
    lateinit var houseSLT: ShadowLayout

    //租房分类
    var houseAdp: MultiItemQuickAdapter? = null
    /**
     * Bills shown in the list. Only the "rent" message clears it, so each load adds to whatever is
     * already here.
     */
    var houseList: ArrayList<BillsListBean> = ArrayList() //租房list
    /**
     * Selection snapshot built from row messages. Entries are matched by the index id given at
     * load time, so the ids must stay unique within one load.
     */
    val allList = ArrayList<BillsListBean>()
    /**
     * True only when at least one bill with an amount is selected. It drives the select-all
     * checkbox.
     */
    var isNewList: Boolean = false

    var selectNum: Int = 0
    var price:Double = 0.0
    /**
     * Comma-terminated id list of the selected bills. For example, ids "3" and "7" give "3,7,". It
     * starts out null and is reset to "" before it is rebuilt.
     */
    var billNo:String?=null
    /**
     * Sent to the list request and to the form. It matches the "who" value that triggers a reset
     * and reload.
     */
    var billType = "rent"

    override fun initParams() {
        //租房
        dataRv.layoutManager = FoucsLinearLayoutManager(activity)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        getHouseInvoiceData()
    }

    //获取租赁发票列表
    private fun getHouseInvoiceData() {
        showLoadingDialog()
        // The loading dialog is dismissed in both callbacks. Any exception in parsing or binding
        // falls through to the generic failure toast.
        ApiTools.getBillInvoiceTypeList(activity!!, billType, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                try {
                    val json = response!!.body()
                    //判断请求返回的内容是否是json
                    val bean = HttpCodeUtils.analysis(json)
                    if (bean.isJson) {
                        //接口业务判断
                        if (bean.code == "00000000") {
                            val model = mGson!!.fromJson(json, MyInvoiceModel::class.java)
                            if (model.data != null) {
                                if (model.data!!.billsList != null) {
                                    if (model.data!!.billsList!!.size > 0) {
                                        for (i: Int in 0 until model.data!!.billsList!!.size) {
                                            // The id is the position in this response, so the
                                            // first bill becomes "0". onMessageEvent matches on
                                            // these ids.
                                            model.data!!.billsList!![i].id = i.toString()
                                            // Must equal the type registered in the adapter's
                                            // init. Otherwise convert binds nothing for the row.
                                            model.data!!.billsList!![i].itemType = 1
                                            houseList.add(model.data!!.billsList!![i])
                                        }
                                    }
                                }
                            }
                            //租房
                            houseAdp = MultiItemQuickAdapter(houseList, "HouseInvoiceFrg")
                            dataRv.adapter = houseAdp
                            houseAdp!!.notifyDataSetChanged()
                            if (houseList.size>0){
                                emptyLLT.visibility = View.GONE
                                dataRv.visibility = View.VISIBLE
                                houseSLT.visibility = View.VISIBLE
                            }else{
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                                houseSLT.visibility = View.GONE
                            }
                        } else {
                            // This one server message is shown as an empty list rather than an
                            // error.
                            if (!StringTools.isEmpty(bean.msg)&& bean.msg!!.contains("用户无生效合同,不予查询")){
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_invoice_house
    }


    inner class MultiItemQuickAdapter(data: MutableList<BillsListBean>?, whoPage: String) : BaseMultiItemQuickAdapter<BillsListBean, BaseViewHolder?>(data) {
        //调用方页面标识
        var page: String? = whoPage
        /**
         * Overwritten on each bind, so it only holds the row bound most recently.
         */
        private lateinit var invoiceBaseView: InvoiceBaseView

        init {
            addItemType(1, R.layout.item_invoice_choice_layout)
        }

        override fun convert(helper: BaseViewHolder, item: BillsListBean?) {
            when (helper.itemViewType) {
                1 -> {
                    // The cast works only if the item layout's root view is an InvoiceBaseView.
                    invoiceBaseView = helper.convertView as InvoiceBaseView
                    invoiceBaseView.setData(item, helper.adapterPosition, page!!)
                }
            }
        }

    }

    @OnClick(R.id.select_CB,R.id.apply_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            // With nothing selected, the box is forced back to unchecked.
            R.id.select_CB->{//全选
                //没有选中项时点击全选按钮toast提示
                if (selectNum == 0){
                    showToast("暂无选择项!")
                    selectCB.isChecked = false
                    return
                }
                // The box shows whether bills are selected, so a tap leaves it as the selection is.
                selectCB.isChecked = isNewList
            }
            R.id.apply_STV->{//申请发票
                if (selectNum == 0) {
                    showToast("暂无选择项!")
                    return
                }
                // A selection that adds up to zero opens nothing and shows no message.
                if (price>0){
                    val intent = Intent()
                    intent.putExtra("isWho", "HouseInvoiceFrg")
                    intent.putExtra("billNo", billNo)
                    intent.putExtra("billType", billType)//账单类型
                    intent.putExtra("price", price)
                    startToAty(FillInInvoiceInfoAty::class.java, intent)
                }
            }
        }
    }

    /**
     * Because the subscription is sticky, the last matching message is delivered again when the
     * fragment registers. MAIN keeps the view updates below on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?){
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if (msgEvent.who == "InvoiceBaseView"&& msgEvent.type == "HouseInvoiceFrg"){
                //数据拼接
                allList.addAll(msgEvent.invoiceHouseList!!)
            }

            if (msgEvent.who == "InvoiceMultipleView" && msgEvent.type == "HouseInvoiceFrg") {
                // The totals are rebuilt from zero every time, so repeated messages never add to
                // an earlier sum.
                isNewList = false
                price = 0.0
                selectNum = 0
                 billNo =""
                //allList数据处理 - 开始
                //先找到被修改的服务数据
                if (allList.size >0){
                    for (i in 0 until allList.size){
                        // Only the first element of the incoming list is used to find and replace
                        // an entry. If no id matches, allList stays unchanged.
                        if (msgEvent.invoiceHouseList!![0].id == allList[i].id){
                            allList[i] = msgEvent.invoiceHouseList!![0]
                            break
                        }
                    }
                }
                //allList数据处理 - 结束
                for (i in 0 until allList.size){
                    if (allList[i].bills!=null&&allList.size>0){
                        // Any entry with a non-null bills list sets this, even if that list holds
                        // no amounts. The check on selectNum below undoes that case.
                        isNewList = true
                        for (j in 0 until allList[i].bills!!.size){
                            if (!StringTools.isEmpty(allList[i].bills!![j].amount)){
                                // Each amount goes through BigDecimal, so 0.1 plus 0.2 gives 0.3
                                // rather than 0.30000000000000004. A non-numeric amount throws
                                // here.
                                price = (price.toBigDecimal() + allList[i].bills!![j].amount!!.toDouble().toBigDecimal()).toDouble()
                                // Only bills with a non-empty amount are counted and added to
                                // billNo.
                                selectNum++
                                billNo = billNo + allList[i].bills!![j].id+","
                            }
                        }
                    }
                }
                if (selectNum == 0 ){
                    isNewList = false
                }
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选"+selectNum+"笔"
                priceTv.text = "¥"+ price
            }

            //重置选择并重新加载列表
            if (msgEvent.who == "rent") {
                // Clears the selection snapshot and the shown list before the reload. Otherwise
                // getHouseInvoiceData would add the bills a second time.
                allList.clear()
                isNewList = false
                selectNum = 0
                price = 0.0
                billNo =""
                selectCB.isChecked = isNewList
                choiceNumTv.text = "已选"+selectNum+"笔"
                priceTv.text = "¥"+price
                houseList.clear()
                houseAdp?.notifyDataSetChanged()
                getHouseInvoiceData()
            }
        }
    }

}
