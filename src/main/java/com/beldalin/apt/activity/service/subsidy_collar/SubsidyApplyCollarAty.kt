/*
 * Shows a list of subsidy application entries fetched from the server, with an empty-state panel
 * when there is nothing to show. initParams sets up the toolbar and the RecyclerView, builds the
 * adapter over the shared dataList, and then starts the first fetch. The fetch callback appends
 * results into that same list and notifies the adapter, so the adapter must exist before any
 * response arrives. Each row's status code decides which action buttons appear, and those buttons
 * open the apply, record or modify screens with the row's data. An event from the apply or modify
 * screens clears the list and fetches it again.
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
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.subsidy_collar.SubsidyCollarModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubsidyApplyCollarAty : BaseAty() {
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

    /**
     * The adapter is built over this exact list instance, so it has to be changed in place with
     * addAll and clear; assigning a new list would leave the adapter showing the old one.
     */
    var dataList = ArrayList<SubsidyCollarModel.DataBean>()
    /**
     * Null until iniAdapter runs, while the fetch callback dereferences it with !!, so it must be
     * built before the first request.
     */
    var dataAdapter: BaseQuickAdapter<SubsidyCollarModel.DataBean, BaseViewHolder>? = null
    override fun getLayoutId() = R.layout.activity_subsidy_apply_collar

    /**
     * Order matters here: the layout manager and adapter are set before fetchDataList, so the
     * success callback finds a non-null adapter.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "补贴申领"

        dataRv.layoutManager = LinearLayoutManager(this)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        iniAdapter()

        fetchDataList()
    }

    private fun fetchDataList() {
        // The dialog is dismissed at the start of both onSuccess and onError, so it closes on
        // either outcome.
        showLoadDialog()
        ApiTools.getSubsidyApplicationList(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val json = response!!.body()
                    // analysis splits the body into a JSON flag, a code and a message; only the
                    // "00000000" code goes on to parse the full model.
                    val verifyBean = HttpCodeUtils.analysis(json)
                    if (verifyBean.isJson) {
                        if (verifyBean.code.equals("00000000")) {
                            val model = mGson!!.fromJson(json, SubsidyCollarModel::class.java)
                            // A missing or empty data array shows the empty panel instead of the
                            // list; notifyDataSetChanged below runs in both branches.
                            if (model.data != null && model.data.size > 0) {
                                dataRv.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE

                                // Results are appended rather than replacing the list, so a second
                                // fetch without the clear in onMessageEvent would show every row
                                // twice.
                                dataList.addAll(model.data)
                            }else{
                                dataRv.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                            dataAdapter!!.notifyDataSetChanged()
                        } else if ("未查询到您的补贴信息" == verifyBean.msg) {
                            emptyTv.text = "未查询到您的补贴信息"

                            dataRv.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                        } else {
                            showErrorCode(verifyBean.code, verifyBean.msg)
                        }
                    } else {
                        showToast(verifyBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    private fun iniAdapter() {
        // Rows are inflated from item_subsidy_apply_collar and bound from dataList. convert runs
        // on every bind of a possibly recycled holder, so each view gets a value in every branch
        // and no state is left over from the item shown there before.
        dataAdapter = object : BaseQuickAdapter<SubsidyCollarModel.DataBean, BaseViewHolder>(
                R.layout.item_subsidy_apply_collar, dataList) {
            override fun convert(helper: BaseViewHolder, item: SubsidyCollarModel.DataBean) {
                val lineView = helper.getView<View>(R.id.line_View)
                val timeLLT = helper.getView<LinearLayout>(R.id.time_LLT)
                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                val typeTv = helper.getView<TextView>(R.id.type_Tv)
                val issueCycleTv = helper.getView<TextView>(R.id.issueCycle_Tv)
                val statusTv = helper.getView<TextView>(R.id.status_Tv)

                val startSTV = helper.getView<SuperTextView>(R.id.start_STV)
                val recordMsgSTV = helper.getView<SuperTextView>(R.id.recordMsg_STV)
                val accMsgSTV = helper.getView<SuperTextView>(R.id.accMsg_STV)

                // The divider shows only on the first row: positions 0, 1 and 2 give VISIBLE, GONE
                // and GONE, and a one-item list shows it on its single row.
                if (dataList.size == 1) {
                    lineView.visibility = View.VISIBLE
                } else if (helper.layoutPosition == 0) {
                    lineView.visibility = View.VISIBLE
                } else {
                    lineView.visibility = View.GONE
                }

                if (!StringTools.isEmpty(item.applyDate)) {
                    timeLLT.visibility = View.VISIBLE
                    timeTv.text = item.applyDate
                } else {
                    timeLLT.visibility = View.GONE
                    timeTv.text = ""
                }

                if (!StringTools.isEmpty(item.type)) {
                    typeTv.text = item.type
                } else {
                    typeTv.text = ""
                }

                // Builds the cycle text from its two ends. A start of A and an end of B give A +
                // "至" + B. With only a start, the separator is left at the end; with only an end,
                // just B appears; with neither, the text is empty.
                var issueDate = ""
                if (!StringTools.isEmpty(item.startDate)) {
                    issueDate = item.startDate + "至"
                }
                if (!StringTools.isEmpty(item.endDate)) {
                    issueDate += item.endDate
                }
                issueCycleTv.text = issueDate

                // The status code decides the label and which action buttons are shown
                if (!StringTools.isEmpty(item.status)) {
                    // Only "WSL" shows the start button, and only "ZCFF" shows the record and
                    // account buttons. Every other listed code, any unknown code and an empty
                    // status hide all three buttons.
                    when (item.status) {
                        "WSL" -> {
                            statusTv.text = "未申领"

                            startSTV.visibility = View.VISIBLE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }

                        "SHZ" -> {
                            statusTv.text = "审核中"

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }

                        "BTG" -> {
                            statusTv.text = "审核不通过"

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }

                        "YGQ" -> {
                            statusTv.text = "已过期"

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }

                        "ZCFF" -> {
                            statusTv.text = "正常发放"

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.VISIBLE
                            accMsgSTV.visibility = View.VISIBLE
                        }

                        "TZFF" -> {
                            statusTv.text = "停止发放"

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }

                        else -> {
                            statusTv.text = " "

                            startSTV.visibility = View.GONE
                            recordMsgSTV.visibility = View.GONE
                            accMsgSTV.visibility = View.GONE
                        }
                    }
                } else {
                    statusTv.text = " "

                    startSTV.visibility = View.GONE
                    recordMsgSTV.visibility = View.GONE
                    accMsgSTV.visibility = View.GONE
                }

                // Listeners are set again on each bind, so a recycled holder's buttons act on the
                // item bound now. The "isWho" extra tells the opened screen which screen launched
                // it.
                startSTV.setOnClickListener(View.OnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "SubsidyApplyCollarAty")
                    intent.putExtra("dataBean", item)
                    startToAty(SubsidyApplyAty::class.java, intent)
                })

                // The record screen receives only the row id under "listId", while the apply and
                // modify screens receive the whole bean.
                recordMsgSTV.setOnClickListener(View.OnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "SubsidyApplyCollarAty")
                    intent.putExtra("listId", item.id)
                    startToAty(SubsidyCollarRecordAty::class.java, intent)
                })

                accMsgSTV.setOnClickListener(View.OnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "SubsidyApplyCollarAty")
                    intent.putExtra("dataBean", item)
                    startToAty(SubsidyModifyAty::class.java, intent)
                })
            }
        }
        dataRv.adapter = dataAdapter
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        // Only back_RL is bound to this handler, and it closes the screen.
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }

    /**
     * Runs on the main thread because it touches the adapter and the views. Only events whose who
     * is "SubsidyApplyAty" or "SubsidyModifyAty" cause a reload; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if ("SubsidyApplyAty" == msgEvent.who || "SubsidyModifyAty" == msgEvent.who) {
                // Clearing before the refetch keeps the append in fetchDataList from duplicating
                // rows. The immediate notify empties the visible list while the new request is
                // still running.
                dataList.clear()
                dataAdapter?.notifyDataSetChanged()
                fetchDataList()
            }
        }
    }
}
