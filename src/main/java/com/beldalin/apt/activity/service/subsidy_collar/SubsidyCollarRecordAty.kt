/*
 * Shows the subsidy payout records for one list id in a vertical list. initParams sets up the
 * header and empty-state views and builds the adapter over dataList. It then reads the launching
 * intent, and only when isWho equals "SubsidyApplyCollarAty" does it take listId and call
 * requestDataList. The request callback parses the response, then either appends the records to
 * the same dataList the adapter holds and refreshes it, or hides the list and shows the
 * empty-state layout when no records come back. Each row's text is built from one DataBean in the
 * adapter's convert.
 */
package com.beldalin.apt.activity.service.subsidy_collar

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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.subsidy_collar.SubsidyCollarRecordModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

/**
 * 补贴发放记录
 */
class SubsidyCollarRecordAty : BaseAty() {

    /**
     * These views are filled in by ButterKnife's view binding; as lateinit properties they throw
     * if read before that binding has run.
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView


    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    //跳转来源的aty
    var isWho: String? = null

    //列表数据适配器对象
    var dataAdapter: BaseQuickAdapter<SubsidyCollarRecordModel.DataBean, BaseViewHolder>? = null
    /**
     * This is the adapter's backing list, so it must be changed in place and followed by a notify
     * call rather than reassigned.
     */
    var dataList: ArrayList<SubsidyCollarRecordModel.DataBean> = ArrayList()

    var getIntent: Intent? = null
    /**
     * Record list id sent to the subsidy record API; it stays null unless the launch came from
     * SubsidyApplyCollarAty.
     */
    var listId: String? = null

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "补贴发放记录"

        dataRv.layoutManager = LinearLayoutManager(this)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        // The adapter must exist before requestDataList runs, since the response handler calls
        // notifyDataSetChanged on it with a non-null assertion.
        iniAdapter()

        getIntent = intent

        // A missing or different source leaves the list empty and sends no request.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("SubsidyApplyCollarAty" == isWho) {
                listId = getIntent!!.getStringExtra("listId")
                //网络请求
                requestDataList()
            }
        }
    }


    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            else -> {
            }
        }
    }

    private fun iniAdapter() {
        dataAdapter = object : BaseQuickAdapter<SubsidyCollarRecordModel.DataBean, BaseViewHolder>(R.layout.item_subsidy_collar_record, dataList) {
            override fun convert(helper: BaseViewHolder, item: SubsidyCollarRecordModel.DataBean) {
                val lineView = helper.getView<View>(R.id.line_View)

                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                val typeTv = helper.getView<TextView>(R.id.type_Tv)
                val statusTv = helper.getView<TextView>(R.id.status_Tv)
                val descTv = helper.getView<TextView>(R.id.desc_Tv)

                // Only the first row shows the divider line; the single-item case gives the same
                // result, since its only row is at position 0.
                if (dataList.size == 1) {
                    lineView.visibility = View.VISIBLE
                } else {
                    lineView.visibility = if (helper.layoutPosition == 0) View.VISIBLE else View.GONE
                }

                // Every field is set in both branches because RecyclerView reuses row views;
                // leaving one unset would show a previous record's text.
                if (!StringTools.isEmpty(item.month)) {
                    timeTv.text = "申请时间:" + item.month
                } else {
                    timeTv.text = "申请时间:"
                }

                if (!StringTools.isEmpty(item.amount)) {
                    // For example, an amount of "200" is shown as " 200元".
                    priceTv.text = " " + item.amount + "元"
                } else {
                    priceTv.text = " "
                }

                if (!StringTools.isEmpty(item.subsidyType)) {
                    typeTv.text = item.subsidyType
                } else {
                    typeTv.text = ""
                }

                // Unknown or empty status codes show a blank status rather than the raw code.
                if (!StringTools.isEmpty(item.status)) {
                    when (item.status) {
                        //成功
                        "SUCC" -> {
                            statusTv.text = "发放成功"
                        }
                        //失败
                        "FA" -> {
                            statusTv.text = "发放失败"
                        }
                        //已提交
                        "SU" -> {
                            statusTv.text = "已提交"
                        }
                        //待提交
                        "TB" -> {
                            statusTv.text = "待提交"
                        }
                        //暂停发放
                        "S" -> {
                            statusTv.text = "暂停发放"
                        }
                        else -> {
                            statusTv.text = ""
                        }
                    }
                } else {
                    statusTv.text = ""
                }

                // When there is no description, the description text is hidden with GONE so it
                // takes no space in the row.
                if (!StringTools.isEmpty(item.desc)) {
                    descTv.text = item.desc
                    descTv.visibility = View.VISIBLE
                } else {
                    descTv.text = ""
                    descTv.visibility = View.GONE
                }
            }
        }
        dataRv.adapter = dataAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subsidy_collar_record_aty // 绑定布局
    }

    /**
     * 网络请求
     */
    private fun requestDataList() {

        // This check returns before the loading dialog is shown, so no dialog is left open when
        // the id is missing.
        if (StringTools.isEmpty(listId)) {
            showToast("未获取到列表id")
            return
        }

        showLoadDialog()
        ApiTools.getSubsidyRecord(this, listId.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The dialog is dismissed first so it closes even if the parsing below throws;
                // such exceptions are only printed, and the screen keeps its previous state.
                dismissLoadDialog()
                try {
                    val data = response.body()
                    val http: AnalysisBean = HttpCodeUtils.analysis(data)
                    if (http.isJson) {
                        // Only code "00000000" counts as success; other codes go to showErrorCode
                        // with the server message, and non-JSON bodies only show a toast.
                        if (http.code.equals("00000000")) {
                            //如果是成功,将请求的值转化为对象
                            val analysis = mGson!!.fromJson(data, SubsidyCollarRecordModel::class.java)
                            //列表赋值
                            if (analysis.data != null && analysis.data.size > 0) {
                                dataRv.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                                // Records are appended rather than replaced, so they would
                                // accumulate if this request ran again.
                                dataList.addAll(analysis.data)
                            } else {
                                dataRv.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }

                            dataAdapter!!.notifyDataSetChanged()
                        } else {
                            showErrorCode(http.code, http.msg)
                        }
                    } else {
                        showToast(http.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network failures close the dialog and show the response message as a toast; the list
            // and empty view are left unchanged.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

}
