/*
 * Fetches a paged list of policy guide entries from the server and shows them in a pull-to-refresh
 * list, with an empty-state panel when nothing comes back. getListData sends the current page and
 * size as JSON and parses a successful reply into PolicyGuideModel. It then fills dataList, the
 * list the adapter draws from, and notifies the adapter. Load-more raises page before the request
 * and a failed request lowers it again. Tapping an item's description view opens
 * RichTextWebViewAty with that entry's title and content.
 */
package com.beldalin.apt.activity.home.alert

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.policy_guide.DataListBean
import com.beldalin.apt.model.home.policy_guide.PolicyGuideModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.util.HashMap

import org.json.JSONObject

/**
 * @Title: PolicyGuidelinesAty
 * @Package com.beldalin.apt.activity.home.alert
 * @Description: 政策指南
 */
class PolicyGuidelinesAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.content_FL)
    lateinit var contentFL: FrameLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    /**
     * Built in initAdapter over dataList itself, so adding to or clearing dataList and then
     * calling notifyDataSetChanged is enough to update the rows.
     */
    var dataAdapter: BaseQuickAdapter<DataListBean, BaseViewHolder>? = null

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    /**
     * One-based page number sent to the server; it is shared by refresh, load-more and the
     * rollback on failure.
     */
    private var page: Int = 1
    var size: Int = 10

    var dataList = ArrayList<DataListBean>()

    override fun getLayoutId(): Int = R.layout.activity_policy_guidelines

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        titleTv.text = "政策指南"

        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        // The adapter must exist before the first request, since the success callback dereferences
        // dataAdapter with !!.
        initAdapter()
        getListData()

        dataSRF.setOnRefreshListener {
            page = 1
            // A pull-to-refresh resets the page to 1, so page 1 replaces the rows once it arrives
            // rather than appending to them.
            getListData()
        }

        // The page is advanced before the request; if the request fails, the callback steps it
        // back so the same page is asked for next time.
        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
    }

    private fun initAdapter() {

        dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_policy_guidelines, dataList) {
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                // Empty values are written as "" rather than skipped, so a recycled row does not
                // keep the previous item's text.
                if (!StringTools.isEmpty(item.date)) {
                    timeTv.text = item.date
                } else {
                    timeTv.text = ""
                }

                val contentTv = helper.getView<TextView>(R.id.title_Tv)
                if (!StringTools.isEmpty(item.title)) {
                    contentTv.text = item.title
                } else {
                    contentTv.text = ""
                }

                // The item is looked up in dataList by adapterPosition when the click happens, not
                // captured when the row is bound.
                helper.getView<TextView>(R.id.desc_Tv).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.putExtra("isWho", "PolicyGuidelinesAty")
                        intent.putExtra("title", dataList[helper.adapterPosition].title)
                        intent.putExtra("content", dataList[helper.adapterPosition].content)
                        startToAty(RichTextWebViewAty::class.java, intent)
                    }
                })
            }

        }
        dataRv.adapter = dataAdapter
    }

    private fun getListData() {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["size"] = size
        // For example, page 2 with size 10 produces a JSON object holding page 2 and size 10;
        // HashMap does not fix the key order.
        val parString = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.getPolicyGuideList(this, parString,
                object : com.lzy.okgo.callback.StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        dismissLoadDialog()
                        // The refresh and load-more indicators are stopped before the body is
                        // examined, so they end on every outcome.
                        finishRefreshLoad()
                        val body = response.body()
                        val analysisBean = HttpCodeUtils.analysis(body)
                        if (analysisBean.isJson) {
                            // Only this code leads to parsing; any other code is passed to
                            // showErrorCode.
                            if (analysisBean.code == "00000000") {
                                try {
                                    var model = mGson!!.fromJson(body, PolicyGuideModel::class.java)
                                    // Page 1 replaces the rows and later pages append, so a third
                                    // page of 4 entries grows a 20-row list to 24.
                                    if (page == 1) dataList.clear()
                                    // A null or empty dataList adds nothing, but the adapter is
                                    // still notified and the empty state is re-evaluated.
                                    if (model.data != null && model.data.dataList != null && model.data.dataList.size > 0) {
                                        dataList.addAll(model.data.dataList)
                                    }
                                    dataAdapter!!.notifyDataSetChanged()
                                    setEmpty()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    showToast("数据解析失败")
                                }

                            } else {
                                // If a load-more to page 3 fails, page goes back to 2, so the next
                                // load-more asks for page 3 again; page never drops below 1.
                                if (page > 1) page--
                                showErrorCode(analysisBean.code, analysisBean.msg)
                            }
                        } else {
                            if (page > 1) page--
                            showToast(analysisBean.msg)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        dismissLoadDialog()
                        finishRefreshLoad()
                        if (page > 1) page--
                        showToast(response.message())
                    }
                })
    }

    /**
     * The zero delay ends the animation at once, and each check ensures only the indicator that is
     * actually running is finished.
     */
    fun finishRefreshLoad() {
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    /**
     * The empty panel appears only on page 1 with no rows; a later page that returns nothing
     * leaves the rows already loaded visible.
     */
    private fun setEmpty() {
        if (page == 1 && dataList.size == 0) {
            contentFL.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            contentFL.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
