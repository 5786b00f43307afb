/*
 * Shows repair records in a RecyclerView whose adapter is built directly on dataList. initParams
 * sets up the header and the empty view, builds the adapter, and then makes the first request. The
 * network callback appends the returned records, notifies the adapter and lets setEmpty choose
 * between the list and the empty layout. Tapping a row's status opens PropertyRepairDescAty with
 * that row's record. page and dataList are the shared state that the refresh and load-more
 * listeners reset or advance before calling getListData again.
 */
package com.beldalin.apt.activity.service.property_repair

import android.content.Context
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.property_repair.RepairRecordModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

//报修记录列表
class PropertyRepairListAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    /**
     * Created in initAdapter and null until then; getListData's success path dereferences it with
     * !!.
     */
    var dataAdapter: BaseQuickAdapter<RepairRecordModel.DataBean, BaseViewHolder>? = null

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout


    /**
     * Reset to 1 on refresh and incremented on load-more; setEmpty only shows the empty layout
     * while it is 1.
     */
    private var page = 1

    var size = 10

    /**
     * This list is handed to the adapter itself, so appending to it and then calling
     * notifyDataSetChanged is what changes the visible rows.
     */
    var dataList = ArrayList<RepairRecordModel.DataBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_property_repair_list_aty
    }


    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val context: Context = this
        ToolsUtils.setStatusBar(context, getImmersionBar(), statusNavBar)
        titleTv.text = "报修记录"

        dataRv.layoutManager = LinearLayoutManager(context)
        //设置空布局
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        // Pull-to-refresh and load-more gestures are disabled here; the listeners below only
        // define what a refresh or load-more does.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)

        // The adapter must exist before the first request, because onSuccess calls dataAdapter!!.
        initAdapter()
        getListData()

        dataSRF.setOnRefreshListener {
            // Refresh restarts from page 1 and clears the list first, because getListData only
            // appends.
            page = 1
            dataList.clear()
            getListData()
        }
        dataSRF.setOnLoadmoreListener {
            // Load-more advances the page and keeps the existing rows, so new records are appended
            // after them.
            page++
            getListData()
        }

    }


    private fun initAdapter() {
        dataAdapter =
            object : BaseQuickAdapter<RepairRecordModel.DataBean, BaseViewHolder>(
                R.layout.item_property_repair_list,
                dataList
            ) {
                override fun convert(helper: BaseViewHolder, item: RepairRecordModel.DataBean) {

                    val lineView = helper.getView<View>(R.id.line_View)
                    // The divider shows only on the first row. With three records, row 0 shows it
                    // and rows 1 and 2 hide it; a single record is also row 0.
                    if (dataList.size == 1) {
                        lineView.visibility = View.VISIBLE
                    } else {
                        if (helper.layoutPosition == 0) {
                            lineView.visibility = View.VISIBLE
                        } else {
                            lineView.visibility = View.GONE
                        }
                    }


                    val timeTv = helper.getView<TextView>(R.id.time_Tv)
                    // Null or empty fields are written as empty text, so a recycled row does not
                    // keep the previous record's value.
                    if (!StringTools.isEmpty(item.createTime)) {
                        timeTv.text = item.createTime
                    } else {
                        timeTv.text = ""
                    }

                    val contentTv = helper.getView<TextView>(R.id.content_Tv)
                    if (!StringTools.isEmpty(item.propDesc)) {
                        contentTv.text = item.propDesc
                    } else {
                        contentTv.text = ""
                    }

                    val statusTv = helper.getView<TextView>(R.id.status_Tv)
                    // Only the two known statuses set text and colour, each with a " >" suffix, so
                    // 已完成 becomes "已完成 >". An empty status hides the view.
                    if (!StringTools.isEmpty(item.propStatus)) {
                        if ("待处理" == item.propStatus) {
                            statusTv.text = item.propStatus + " >"
                            statusTv.visibility = View.VISIBLE
                            statusTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@PropertyRepairListAty,
                                    R.color.color_FFFFA032
                                )
                            )
                        }
                        if ("已完成" == item.propStatus) {
                            statusTv.text = item.propStatus + " >"
                            statusTv.visibility = View.VISIBLE
                            statusTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@PropertyRepairListAty,
                                    R.color.color_FF3491FA
                                )
                            )
                        }
                    } else {
                        statusTv.visibility = View.GONE
                    }

                    statusTv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent()
                            intent.putExtra("isWho", "PropertyRepairListAty")
                            // adapterPosition is read at click time, so the record sent is the one
                            // now at this row. isWho names this screen as the caller for
                            // PropertyRepairDescAty.
                            intent.putExtra("dataBean", dataList[helper.adapterPosition])
                            startToAty(PropertyRepairDescAty::class.java, intent)
                        }
                    })

                }
            }
        dataRv.adapter = dataAdapter
    }

    private fun getListData() {
        showLoadDialog()

        // The loading dialog opened above is dismissed in both onSuccess and onError.
        ApiTools.repairApplyRecord(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val s = response!!.body()
                val bean = HttpCodeUtils.analysis(s)
                // If HttpCodeUtils cannot treat the body as JSON, only its message is shown; the
                // list and the empty state are left unchanged.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // Only this code counts as success; the whole body is then parsed again as
                // RepairRecordModel.
                if (bean.code.equals("00000000")) {
                    val model =
                        mGson!!.fromJson(s, RepairRecordModel::class.java)

                    // A null or empty data array appends nothing, but the adapter is still
                    // notified and setEmpty still runs, so page 1 with no records shows the empty
                    // layout.
                    if (model.data != null) {
                        if (model.data!!.size > 0) {
                            dataList.addAll(model.data!!)
                        }
                    }
                    dataAdapter!!.notifyDataSetChanged()
                    setEmpty()
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * Ends any running load-more or refresh animation at once, with a delay of 0.
     */
    fun finishRefreshLoad() {
        //刷新或加载加载图标
        if (dataSRF.isLoading()) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing()) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        //数据显示
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    /**
     * Only back_RL is bound, and pressing it closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }

}
