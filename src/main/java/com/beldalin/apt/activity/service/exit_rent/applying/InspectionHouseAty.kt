/*
 * Shows the move-out inspection record of a rent exit application: the final move-out date, water
 * and electricity readings with their charges, damaged facilities and missing goods. initParams
 * sets up the title bar and three vertical lists, then builds the adapters. Only when the
 * launching Intent carries "isWho" equal to "ExitRentApplyingAty" does it read the serialized
 * DataBean and call setLayoutValue. setLayoutValue parses three JSON array strings from that bean
 * into beans and appends them to lists the adapters share. The adapters' convert methods then
 * format each row, hiding the divider on the last row.
 */
package com.beldalin.apt.activity.service.exit_rent.applying

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.exit_rent.ExitRentApplyInfoModel
import com.beldalin.apt.model.exit_rent.FacilitiesTableListBean
import com.beldalin.apt.model.exit_rent.GoodsListBean
import com.beldalin.apt.model.exit_rent.LifePaymentListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONArray
import org.json.JSONObject

/**
 *  验房信息页
 */
class InspectionHouseAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.device_LLT)
    lateinit var deviceLLT: LinearLayout
    @BindView(R.id.device_Rv)
    lateinit var deviceRv: RecyclerView
    @BindView(R.id.goods_LLT)
    lateinit var goodsLLT: LinearLayout
    @BindView(R.id.goods_Rv)
    lateinit var goodsRv: RecyclerView
    @BindView(R.id.exitRentTime_Tv)
    lateinit var exitRentTimeTv: TextView
    @BindView(R.id.life_Rv)
    lateinit var lifeRv: RecyclerView

    /**
     * Each adapter is created in initAdapter around one of the list fields below and keeps that
     * same list, so setLayoutValue fills the list in place and calls notifyDataSetChanged instead
     * of handing the adapter new data.
     */
    var deviceAdapter: BaseQuickAdapter<FacilitiesTableListBean, BaseViewHolder>? = null
    var goodsAdapter: BaseQuickAdapter<GoodsListBean, BaseViewHolder>? = null
    var lifeAdapter: BaseQuickAdapter<LifePaymentListBean, BaseViewHolder>? = null
    /**
     * The activity owns these lists and shares them with the adapters; the code here only appends
     * to them and never clears them.
     */
    var lifeList: ArrayList<LifePaymentListBean> = ArrayList()
    var deviceList: ArrayList<FacilitiesTableListBean> = ArrayList()
    var goodsList: ArrayList<GoodsListBean> = ArrayList()

    /**
     * Holds the Intent that started the activity, copied in initParams.
     */
    var getIntent: Intent? = null
    var dataBean: ExitRentApplyInfoModel.DataBean? = null
    /**
     * Only the value "ExitRentApplyingAty" leads to dataBean being read; any other value, or a
     * missing extra, leaves dataBean null and all three lists empty.
     */
    var isWho: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_inspection_house_aty
    }


    /**
     * The layout managers and adapters are set up before any data arrives, so the lists first show
     * empty and are filled in place.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.setText("退租验房信息")
        lifeRv.setLayoutManager(LinearLayoutManager(this))
        deviceRv.setLayoutManager(LinearLayoutManager(this))
        goodsRv.setLayoutManager(LinearLayoutManager(this))
        // Must run before setLayoutValue, which uses lifeAdapter, deviceAdapter and goodsAdapter
        // with !! and would throw if they were still null.
        initAdapter()

        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExitRentApplyingAty" == isWho) {
                // The extra is cast to a nullable DataBean, but setLayoutValue uses dataBean!!
                // throughout, so a missing "dataBean" extra fails there.
                dataBean = getIntent!!.getSerializableExtra("dataBean") as ExitRentApplyInfoModel.DataBean?
                setLayoutValue()
            }
        }
    }

    /**
     * Each of the three sections has its own try/catch, so a malformed array in one section does
     * not stop the others. If parsing fails partway, rows added before the failing entry stay in
     * the list, but that section's notifyDataSetChanged and visibility step are skipped.
     */
    private fun setLayoutValue() {

        // When the date is empty, the text view keeps whatever text the layout gives it.
        if (!StringTools.isEmpty(dataBean!!.actualRetreatRentDate)) {
            exitRentTimeTv.setText(dataBean!!.actualRetreatRentDate)
        }

        // Only entries whose costName contains "电费" or "水费" are kept. For example, an array of
        // three objects, one with no costName, one named "电费" and one with some other name, gives
        // lifeList a single row.
        if (!StringTools.isEmpty(dataBean!!.lifePaymentTableList)) {
            try {
                val arr: JSONArray = JSONArray(dataBean!!.lifePaymentTableList)
                val len = arr.length()
                for (i in 0 until len) {
                    val bean: LifePaymentListBean = LifePaymentListBean()
                    val obj: JSONObject = arr.getJSONObject(i)
                    if (obj.has("costName")) {
                        bean.costName = obj.getString("costName")
                        if (bean.costName!!.contains("电费") ||
                            bean.costName!!.contains("水费")){
                            // Any reading or amount missing from the object stays unset on the
                            // bean.
                            if (obj.has("intoIndication"))
                                bean.intoIndication = obj.getString("intoIndication")
                            if (obj.has("leaveIndication"))
                                bean.leaveIndication = obj.getString("leaveIndication")
                            if (obj.has("amount"))
                                bean.amount = obj.getString("amount")

                            lifeList.add(bean)
                        }
                    }
                }

                // Unlike the other two sections, the life-payment list has no container that is
                // shown or hidden here.
                lifeAdapter!!.notifyDataSetChanged()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Each facility entry becomes a row even if it has none of "desc", "url" or "amount".
        if (!StringTools.isEmpty(dataBean!!.facilitiesDamageTableList)) {
            try {
                val arr: JSONArray = JSONArray(dataBean!!.facilitiesDamageTableList)
                val len = arr.length()
                for (i in 0 until len) {
                    val bean: FacilitiesTableListBean = FacilitiesTableListBean()
                    val obj: JSONObject = arr.getJSONObject(i)
                    if (obj.has("desc"))
                        bean.desc = obj.getString("desc")
                    if (obj.has("url"))
                        bean.url = obj.getString("url")
                    if (obj.has("amount"))
                        bean.amount = obj.getString("amount")
                    deviceList.add(bean)
                }

                deviceAdapter!!.notifyDataSetChanged()

                // The section is shown only when at least one entry was parsed, so an array string
                // of "[]" hides it just like an empty field does.
                if (deviceList.size > 0) {
                    deviceLLT.setVisibility(View.VISIBLE)
                } else {
                    deviceLLT.setVisibility(View.GONE)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            deviceLLT.setVisibility(View.GONE)
        }

        // All goods fields, counts included, are read as strings; the goods adapter turns the
        // counts into numbers when it displays them.
        if (!StringTools.isEmpty(dataBean!!.goodsTableList)) {
            try {
                val arr: JSONArray = JSONArray(dataBean!!.goodsTableList)
                val len = arr.length()
                for (i in 0 until len) {
                    val bean: GoodsListBean = GoodsListBean()
                    val obj: JSONObject = arr.getJSONObject(i)
                    if (obj.has("goodsName"))
                        bean.goodsName = obj.getString("goodsName")
                    if (obj.has("goodsValue"))
                        bean.goodsValue = obj.getString("goodsValue")
                    if (obj.has("goodsNum"))
                        bean.goodsNum = obj.getString("goodsNum")
                    if (obj.has("returnNum"))
                        bean.returnNum = obj.getString("returnNum")
                    if (obj.has("amount"))
                        bean.amount = obj.getString("amount")
                    
                    goodsList.add(bean)
                }

                goodsAdapter!!.notifyDataSetChanged()

                if (goodsList.size > 0) {
                    goodsLLT.setVisibility(View.VISIBLE)
                } else {
                    goodsLLT.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            goodsLLT.setVisibility(View.GONE)
        }

    }

    private fun initAdapter() {
        // All three adapters hide the divider the same way. With one row it is always hidden.
        // Otherwise it is hidden only at the last layout position: with three rows, positions 0
        // and 1 show it and position 2 hides it.
        lifeAdapter = object : BaseQuickAdapter<LifePaymentListBean, BaseViewHolder>(R.layout.item_life_payment_layout, lifeList) {
            override fun convert(helper: BaseViewHolder, item: LifePaymentListBean) {
                val viewLine = helper.getView<View>(R.id.line_View)
                if (lifeList.size == 1) {
                    viewLine.setVisibility(View.GONE)
                } else {
                    if (helper.getLayoutPosition() == itemCount - 1) {
                        viewLine.setVisibility(View.GONE)
                    } else {
                        viewLine.setVisibility(View.VISIBLE)
                    }
                }

                var tipMeterStartTv: TextView = helper.getView(R.id.meterStartTip_Tv)
                var meterStartTv: TextView = helper.getView(R.id.meterStart_Tv)
                var tipMeterEndTv: TextView = helper.getView(R.id.meterEndTip_Tv)
                var meterEndTv: TextView = helper.getView(R.id.meterEnd_Tv)
                var tipPriceTv: TextView = helper.getView(R.id.tipPrice_Tv)
                var priceTv: TextView = helper.getView(R.id.price_Tv)

                // The water and electricity checks are independent. If a costName contained both
                // markers, the electricity labels written second would be the ones shown.
                if (item.costName!!.contains("水费")){
                    tipMeterStartTv.setText("入住水表读数(m³)")
                    // Prepending "" turns the reading into text for setText.
                    meterStartTv.setText(""+item.intoIndication)
                    tipMeterEndTv.setText("退租水表读数(m³)")
                    meterEndTv.setText(""+item.leaveIndication)
                    tipPriceTv.setText("应收水费")
                    priceTv.setText(item.amount+"元")

                }

                if (item.costName!!.contains("电费")){
                    tipMeterStartTv.setText("入住电读数(度)")
                    meterStartTv.setText(""+item.intoIndication)
                    tipMeterEndTv.setText("退租电读数(度)")
                    meterEndTv.setText(""+item.leaveIndication)
                    tipPriceTv.setText("应收电费")
                    priceTv.setText(item.amount+"元")
                }
            }

        }

        lifeRv.setAdapter(lifeAdapter)

        // The row's name and price are set only when present, and the image is loaded from the
        // path that ConstantTools.getImgUrl builds from the stored url.
        deviceAdapter = object : BaseQuickAdapter<FacilitiesTableListBean, BaseViewHolder>(R.layout.item_inspection_house_device, deviceList) {
            override fun convert(helper: BaseViewHolder, item: FacilitiesTableListBean) {

                val viewLine = helper.getView<View>(R.id.line_View)
                if (deviceList.size == 1) {
                    viewLine.setVisibility(View.GONE)
                } else {
                    if (helper.getLayoutPosition() == itemCount - 1) {
                        viewLine.setVisibility(View.GONE)
                    } else {
                        viewLine.setVisibility(View.VISIBLE)
                    }
                }

                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                if (!StringTools.isEmpty(item.desc)) {
                    nameTv.setText(item.desc)
                }

                val deviceIv = helper.getView<ImageView>(R.id.device_Iv)
                // An empty url gives an empty string, which is still passed to loadImg together
                // with the ic_load_failed_list_pic drawable.
                val imgUrl = if (!StringTools.isEmpty(item.url)) ConstantTools.getImgUrl(
                    item.url
                ) else ""
                ToolsUtils.loadImg(
                    this@InspectionHouseAty,
                    imgUrl!!, deviceIv, 0, R.drawable.ic_load_failed_list_pic
                )

                val priceTv = helper.getView<TextView>(R.id.price_Tv)

                if (!StringTools.isEmpty(item.amount)) {
                    priceTv.setText(item.amount + "元")
                }
            }

        }

        deviceRv.setAdapter(deviceAdapter)

        goodsAdapter = object : BaseQuickAdapter<GoodsListBean, BaseViewHolder>(
            R.layout.item_inspection_house_goods,
            goodsList
        ) {

            override fun convert(helper: BaseViewHolder, item: GoodsListBean) {
                val viewLine = helper.getView<View>(R.id.line_View)
                if (goodsList.size == 1) {
                    viewLine.setVisibility(View.GONE)
                } else {
                    if (helper.getLayoutPosition() == itemCount - 1) {
                        viewLine.setVisibility(View.GONE)
                    } else {
                        viewLine.setVisibility(View.VISIBLE)
                    }
                }

                // The suffix "丢失 x" plus a count is added to the name only when goodsNum is
                // non-empty.
                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                if (!StringTools.isEmpty(item.goodsName)) {
                    var goodsName: String? = item.goodsName
                    if (!StringTools.isEmpty(item.goodsNum)) {
                        if (!StringTools.isEmpty(item.returnNum)) {
                            // The counts are compared as raw strings, so equal values add nothing.
                            // Otherwise both counts are parsed: goodsNum "5" and returnNum "3"
                            // give the suffix "丢失 x2". If either count is not an integer, the name
                            // is shown without a suffix.
                            if (item.goodsNum!=item.returnNum) {
                                val goodsCount = item.goodsNum!!.trim().toIntOrNull()
                                val returnCount = item.returnNum!!.trim().toIntOrNull()
                                if (goodsCount != null && returnCount != null) {
                                    goodsName += "丢失"+" x"+(goodsCount - returnCount)
                                }
                            }
                        }else{
                            // With no returnNum, the whole goodsNum is treated as lost and
                            // appended as text without parsing, so "4" gives "丢失 x4".
                            goodsName += "丢失"+" x"+item.goodsNum
                        }
                    }
                    nameTv.setText(goodsName)
                }

                val priceTv = helper.getView<TextView>(R.id.price_Tv)

                // The price is written with a "元" suffix only when amount is present; otherwise
                // the view keeps its layout text.
                if (!StringTools.isEmpty(item.amount)) {
                    priceTv.setText(item.amount + "元")
                }

            }
        }

        goodsRv.setAdapter(goodsAdapter)
    }

    /**
     * Bound through ButterKnife to the back_RL container, not to backIv; tapping it closes this
     * screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }
}
