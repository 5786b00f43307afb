/*
 * Shows the signed-in user's alerts as a paged list loaded from the server, with an empty-state
 * panel when nothing comes back. initParams sets up the views, binds the adapter to dataList and
 * starts the first request. getListData sends the current page and size, and its callback appends
 * the results to dataList, redraws the adapter and toggles the empty state. page and dataList are
 * shared by the refresh and load-more listeners and by the callback. initAdapter must run before
 * any response arrives, because the callback dereferences dataAdapter with !!.
 */
package com.beldalin.apt.activity.home.alert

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
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.my_alerts.DataBean
import com.beldalin.apt.model.home.my_alerts.MyAlertsModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools


import org.json.JSONObject

class MyAlertsAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    /**
     * One-based page index sent with each request; a refresh resets it to 1 and load-more
     * increments it.
     */
    private var page = 1
    var size = 10
    /**
     * Backing list handed to the adapter by reference, so changes here show up after
     * notifyDataSetChanged.
     */
    var dataList = ArrayList<DataBean>()
    var dataAdapter: BaseQuickAdapter<DataBean, BaseViewHolder>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_my_alerts
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "我的通知"
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        initAdapter()
        getListData()
        // With refresh and load-more both disabled, pull gestures do not fire the listeners below,
        // so only the initial request runs from this screen.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)
        dataSRF.setOnRefreshListener {
            // Resetting the page and clearing the list first means the response replaces the old
            // rows instead of being appended to them.
            page = 1
            dataList.clear()
            getListData()
        }
        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
    }

    private fun initAdapter() {
        dataAdapter = object : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_my_alerts, dataList) {
            override fun convert(helper: BaseViewHolder, data: DataBean) {
                // The divider is shown only under the last item
                val vLine = helper.getView<View>(R.id.line_View)
                // With a single row, that row gets the divider without the position check.
                if (dataList.size == 1) {
                    vLine.visibility = View.VISIBLE
                } else if (helper.getLayoutPosition() == itemCount - 1) {
                    vLine.visibility = View.VISIBLE
                } else {
                    vLine.visibility = View.GONE
                }
                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                if (!StringTools.isEmpty(data.date)) {
                    timeTv.text = data.date
                }
                val titleTv = helper.getView<TextView>(R.id.title_Tv)
                if (!StringTools.isEmpty(data.title)) {
                    titleTv.text = data.title
                }
                val contentTv = helper.getView<TextView>(R.id.content_Tv)
                if (!StringTools.isEmpty(data.content)) {
                    contentTv.text = data.content
                }
                val descTv = helper.getView<TextView>(R.id.desc_Tv)
                descTv.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "MyAlertsAty")
                    // The position is read when the click happens, not when the row is bound, so
                    // the item passed matches the row's current place in dataList.
                    intent.putExtra("dataBean", dataList.get(helper.getAdapterPosition()))
                    startToAty(MyAlertsDescAty::class.java, intent)
                }
            }
        }
        dataRv.adapter = dataAdapter
    }

    private fun getListData() {
        val map = HashMap<String, Any>()
        map.put("page", page)
        map.put("size", size)
        val jsonObject = JSONObject(map)
        val jsonStr: String = jsonObject.toString()
        showLoadDialog()
        ApiTools.getMyAlerts(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                finishRefreshLoad()
                val body = response.body()
                val analysisBean: AnalysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                // Only this exact code counts as success; any other code is handed to
                // showErrorCode and the list is left as it was.
                if (analysisBean.code.equals("00000000", ignoreCase = false)) {
                    try {
                        val founderBean: MyAlertsModel = mGson!!.fromJson(body, MyAlertsModel::class.java)
                        // A null or empty data array adds nothing, but the adapter is still
                        // notified and the empty state is still re-evaluated.
                        if (founderBean.data != null) {
                            if (founderBean.data.size > 0) {
                                dataList.addAll(founderBean.data)
                            }
                        }
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                finishRefreshLoad()
                showToast(response.message())
            }
        })

    }

    /**
     * A zero delay closes the spinner at once, and only the state that is actually active is
     * finished, so the same call works after both a refresh and a load-more.
     */
    fun finishRefreshLoad() {
        if (dataSRF.isLoading()) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing()) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        // The empty panel appears only for an empty first page. For example, if page 2 returns no
        // rows while dataList still holds 10, the list stays visible.
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        // back_RL is the only id bound to this handler, and tapping it closes the screen.
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
