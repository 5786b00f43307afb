/*
 * Shows a move-out bill as two lists, refunds and charges, plus one total line. initParams sets up
 * the header and gives each RecyclerView a vertical linear layout. It then builds both adapters
 * over refundList and chargingList before reading the intent. Only when the "isWho" extra equals
 * "ExitRentApplyingAty" is the serialized data bean read and its two JSON strings parsed into the
 * lists and the total views. The adapters and lists share the same ArrayList objects, so parsing
 * fills the lists and then notifies the adapters.
 */
package com.beldalin.apt.activity.service.exit_rent.collect_fees

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.exit_rent.BillsCostVOBean
import com.beldalin.apt.model.exit_rent.ExitRentApplyInfoModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONArray
import org.json.JSONObject

class ExitRentBillAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.refund_Rv)
    lateinit var refundRv: RecyclerView
    @BindView(R.id.charging_Rv)
    lateinit var chargingRv: RecyclerView
    @BindView(R.id.priceTip_Tv)
    lateinit var priceTipTv: TextView
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView

    var getIntent: Intent? = null
    var dataBean: ExitRentApplyInfoModel.DataBean? = null
    var isWho: String? = null
    var refundAdapter: BaseQuickAdapter<BillsCostVOBean, BaseViewHolder>? = null
    var chargingAdapter: BaseQuickAdapter<BillsCostVOBean, BaseViewHolder>? = null
    /**
     * Passed by reference to the adapters in intAdapter, so items added here are what the
     * RecyclerViews render after notifyDataSetChanged.
     */
    var refundList = ArrayList<BillsCostVOBean>()
    var chargingList = ArrayList<BillsCostVOBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_bill_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "退租账单明细"
        refundRv.layoutManager = LinearLayoutManager(this)
        chargingRv.layoutManager = LinearLayoutManager(this)
        // Must run before getListData, because setLayoutValue dereferences both adapters with !!
        // and would throw if they were still null.
        intAdapter()
        getListData()
    }

    private fun getListData() {
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // A missing or different isWho value leaves both lists empty and the total views
            // showing whatever the layout defines.
            if ("ExitRentApplyingAty" == isWho) {
                dataBean = getIntent!!.getSerializableExtra("dataBean") as ExitRentApplyInfoModel.DataBean?
                setLayoutValue()
            }
        }
    }

    private fun setLayoutValue() {
        // billsCostVO is parsed as a JSON array of objects. For example,
        // [{"costName":"Deposit","amount":"500","costType":"refund"},{"costName":"Water","amount":"30","costType":"charge"}]
        // puts one bean in each list.
        if (!StringTools.isEmpty(dataBean!!.billsCostVO)) {
            try {
                var billsCostVO = dataBean!!.billsCostVO
                val billsCostVOArray = JSONArray(billsCostVO)
                val length = billsCostVOArray.length()
                for (position in 0 until length) {
                    val billsCostVOBean = BillsCostVOBean()
                    var jsonObject = billsCostVOArray.getJSONObject(position)
                    // A missing costName or amount leaves that bean field at its default.
                    if (jsonObject.has("costName")) {
                        billsCostVOBean.costName = jsonObject.getString("costName")
                    }
                    if (jsonObject.has("amount")) {
                        billsCostVOBean.amount = jsonObject.getString("amount")
                    }
                    // Entries without costType, or with any value other than "refund" or "charge",
                    // are dropped.
                    if (jsonObject.has("costType")) {
                        if ("refund" == jsonObject.getString("costType")) {
                            billsCostVOBean.costType = jsonObject.getString("costType")
                            refundList.add(billsCostVOBean)
                        }
                        if ("charge" == jsonObject.getString("costType")) {
                            billsCostVOBean.costType = jsonObject.getString("costType")
                            chargingList.add(billsCostVOBean)
                        }
                    }
                }
                refundAdapter!!.notifyDataSetChanged()
                chargingAdapter!!.notifyDataSetChanged()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        // costTotalVO is a single JSON object. Each view is set only when its key exists and is
        // non-empty, so an amount of "1200" shows as "1200元" in priceTv.
        if (!StringTools.isEmpty(dataBean!!.costTotalVO)) {
            try {
                var costTotalVO = dataBean!!.costTotalVO
                var costTotalJsonObject = JSONObject(costTotalVO)
                if (costTotalJsonObject.has("costName") && !StringTools.isEmpty(costTotalJsonObject.getString("costName"))) {
                    priceTipTv.text = costTotalJsonObject.getString("costName")
                }
                if (costTotalJsonObject.has("amount") && !StringTools.isEmpty(costTotalJsonObject.getString("amount"))) {
                    priceTv.text = costTotalJsonObject.getString("amount") + "元"
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    private fun intAdapter() {
        refundAdapter = object : BaseQuickAdapter<BillsCostVOBean, BaseViewHolder>(R.layout.item_exit_rent_bill_refund, refundList) {
            override fun convert(helper: BaseViewHolder, item: BillsCostVOBean) {
                val cardView = helper.getView<View>(R.id.line_View)
                // The divider is hidden on the only row or on the last row. With three items, only
                // rows 0 and 1 show it. VISIBLE is set explicitly because a recycled row may still
                // hold GONE from an earlier binding.
                if (refundList.size == 1) {
                    cardView.visibility = View.GONE
                } else if (helper.layoutPosition == itemCount - 1) {
                    cardView.visibility = View.GONE
                } else {
                    cardView.visibility = View.VISIBLE
                }
                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                // An empty name or amount leaves that TextView's text untouched. Amounts get the 元
                // suffix appended.
                if (!StringTools.isEmpty(item.costName)) {
                    nameTv.text = item.costName
                }
                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                if (!StringTools.isEmpty(item.amount)) {
                    priceTv.text = item.amount + "元"
                }
            }
        }
        refundRv.adapter = refundAdapter
        // Same binding rules as the refund adapter, but over chargingList with the charging item
        // layout.
        chargingAdapter = object : BaseQuickAdapter<BillsCostVOBean, BaseViewHolder>(R.layout.item_exit_rent_bill_charging, chargingList) {
            override fun convert(helper: BaseViewHolder, item: BillsCostVOBean) {
                val cardView = helper.getView<View>(R.id.line_View)
                if (chargingList.size == 1) {
                    cardView.visibility = View.GONE
                } else if (helper.layoutPosition == itemCount - 1) {
                    cardView.visibility = View.GONE
                } else {
                    cardView.visibility = View.VISIBLE
                }
                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                if (!StringTools.isEmpty(item.costName)) {
                    nameTv.text = item.costName
                }
                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                if (!StringTools.isEmpty(item.amount)) {
                    priceTv.text = item.amount + "元"
                }
            }
        }
        chargingRv.adapter = chargingAdapter
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        val id = view.id
        // back_RL is the only bound view, and a tap on it closes the screen.
        if (id == R.id.back_RL) {
            finish()
        }
    }
}
