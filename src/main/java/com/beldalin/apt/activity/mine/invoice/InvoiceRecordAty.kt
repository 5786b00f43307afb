package com.beldalin.apt.activity.mine.invoice

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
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
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.invoice.MyInvoiceRecordModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

/**
 * Screen that lists the user's invoice history. It fetches the records once, shows them in a
 * RecyclerView, and switches to an empty-state layout when there is nothing to show.
 */
class InvoiceRecordAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView


    /**
     * The adapter is built on this same list instance, so adding to it and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    var dataList = ArrayList<MyInvoiceRecordModel.DataBean>()
    /**
     * Nullable until initAdapter assigns it; the network callback dereferences it with !!, so it
     * must be set before any response arrives.
     */
    var dataAdapter: BaseQuickAdapter<MyInvoiceRecordModel.DataBean, BaseViewHolder>? = null

    /**
     * initAdapter has to run before getListData, because the response handler calls
     * notifyDataSetChanged on the adapter.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)

        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        titleTv.text = "开票历史"

        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        // Pull-to-refresh and load-more are both disabled, so the list is loaded exactly once,
        // when the screen opens.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)

        initAdapter()
        getListData()
    }


    /**
     * Shows the loading dialog, then requests the invoice list; both the success and error
     * callbacks dismiss the dialog before doing anything else.
     */
    private fun getListData() {
        showLoadDialog()
        ApiTools.myInvoiceList(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val body = response!!.body()

                    // The result exposes isJson, code and msg, which decide which of the three
                    // outcome branches below runs.
                    val bean = HttpCodeUtils.analysis(body)
                    if (bean.isJson) {
                        // The body is parsed into the model only when the code equals this exact
                        // string; any other code goes to showErrorCode with its message.
                        if (bean.code == "00000000") {
                            val model = mGson!!.fromJson(body, MyInvoiceRecordModel::class.java)!!
                            // A null data field and an empty list both show the empty layout and
                            // hide the RecyclerView.
                            if (model.data != null) {
                                if (model.data!!.size > 0) {
                                    dataList.addAll(model.data!!)
                                    emptyLLT.visibility = View.GONE
                                    dataRv.visibility = View.VISIBLE
                                } else {
                                    emptyLLT.visibility = View.VISIBLE
                                    dataRv.visibility = View.GONE
                                }
                            } else {
                                emptyLLT.visibility = View.VISIBLE
                                dataRv.visibility = View.GONE
                            }
                            // Runs in all three data cases, so the adapter redraws after each
                            // successful parse.
                            dataAdapter!!.notifyDataSetChanged()

                        } else {
                            showErrorCode(bean.code, bean.msg)
                        }
                    } else {
                        // A body that is not JSON is not parsed; the user only sees the message
                        // from analysis.
                        showToast(bean.msg)
                    }
                } catch (e: Exception) {
                    // Any exception during parsing or view updates is only printed, so the screen
                    // keeps whatever state it had before.
                    e.printStackTrace()
                }
            }

            // On a network failure the user sees the response's message as a toast, and the list
            // is left unchanged.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    private fun initAdapter() {
        // The adapter inflates item_invoice_record for each element of dataList.
        dataAdapter = object : BaseQuickAdapter<MyInvoiceRecordModel.DataBean, BaseViewHolder>(R.layout.item_invoice_record, dataList) {
            override fun convert(helper: BaseViewHolder?, item: MyInvoiceRecordModel.DataBean) {
                val timeTv = helper!!.getView<TextView>(R.id.time_Tv)
                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                val billTypeSTV = helper.getView<SuperTextView>(R.id.type_STV)
                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                val statusTv = helper.getView<TextView>(R.id.invoiceStatus_Tv)


                // Each field is reset to an empty string when missing, because recycled rows would
                // otherwise keep text from an earlier item.
                if (!StringTools.isEmpty(item.invoiceDate)) {
                    timeTv.text = "${item.invoiceDate}"
                } else {
                    timeTv.text = ""
                }
                if (!StringTools.isEmpty(item.billType)) {
                    nameTv.text = "${item.billType}"
                } else {
                    nameTv.text = ""
                }
                if (!StringTools.isEmpty(item.invoiceFormat)) {
                    billTypeSTV.text = "${item.invoiceFormat}"
                    billTypeSTV.visibility = View.VISIBLE
                } else {
                    // A missing format hides the tag view entirely instead of leaving it blank.
                    billTypeSTV.visibility = View.GONE
                }

                if (!StringTools.isEmpty(item.amount)) {
                    val priceValue = item.amount
                    // The amount is followed by the unit character, with differently sized spans.
                    // For example, "12.50" becomes a 6-character string: indices 0–5 are bold at
                    // 26dp, and index 5–6 (the unit) is 16dp.
                    val spannableStringBuilder = SpannableStringBuilder()   //设置混合样式多功能

                    val boldSStyle = StyleSpan(Typeface.BOLD)   //加粗字体
                    spannableStringBuilder.append(priceValue)
                    spannableStringBuilder.append("元")

                    spannableStringBuilder.setSpan(boldSStyle, 0, priceValue!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  //设置字体加粗
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(26, true), 0, priceValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  //设置字体大小
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(16, true), priceValue.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  //设置字体大小
                    priceTv.text = spannableStringBuilder
                } else {
                    priceTv.text = ""
                }

                if (!StringTools.isEmpty(item.invoiceStatus)) {
                    statusTv.text = "${item.invoiceStatus}"
                } else {
                    statusTv.text = ""
                }
                // 发票详情: 纸质(paper) 或 电子(PDF)
                helper.itemView.setOnClickListener {
                    // Opens the detail screen and passes the source screen name and the invoice
                    // kind as extras.
                    val intent = Intent()
                    intent.putExtra("isWho", "InvoiceRecordAty")
                    // The type is "paper" only when invoiceFormat contains "paper"; a null format
                    // or any other value gives "PDF".
                    intent.putExtra("type", if (item.invoiceFormat?.contains("paper") == true) "paper" else "PDF")
                    startToAty(InvoiceDescAty::class.java, intent)
                }
            }
        }
        dataRv.setAdapter(dataAdapter
        )
    }

    /**
     * The when block only handles back_RL, which closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            else -> {
            }
        }
    }

    /**
     * Supplies the layout that BaseAty inflates; the views bound above must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_record
    }
}
