/*
 * Shows a server-paged list of announcement notices with pull-to-refresh and load-more, and opens
 * a tapped entry's content in RichTextWebViewAty. initParams prepares the views and adapter, then
 * starts the first fetch. The refresh and load-more listeners set page before calling getListData,
 * whose callback fills dataList, notifies the adapter and switches between the list and the empty
 * view. The adapter and the callback share dataList, and page is stepped back when a load-more
 * request fails, so the same page is asked for again.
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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.model.home.announce_notice.AnnounceNoticeModel
import com.beldalin.apt.model.home.announce_notice.DataListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

class AnnounceNoticeAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.content_FL)
    lateinit var contentFL: FrameLayout

    /**
     * 页码
     */
    var page = 1
    /**
     * 每页条数
     */
    var size = 10

    /**
     * 数据列表
     */
    var dataList = ArrayList<DataListBean>()
    var dataAdapter: BaseQuickAdapter<DataListBean, BaseViewHolder>? = null

    /**
     * The adapter is created before the first fetch, so the callback's dataAdapter!! has a value
     * when the reply arrives.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "公示通知"
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        initAdapter()
        getListData()
        dataSRF.setOnRefreshListener {
            page = 1
            // The rows are replaced only once the first page arrives, so a failed refresh keeps them.
            getListData()
        }
        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // The adapter is given the same dataList instance, so the callback's clear and addAll
        // change the shown rows once notifyDataSetChanged runs; assigning a new list to dataList
        // would disconnect them.
        dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_announce_notice, dataList) {
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val timeTv = helper.getView<TextView>(R.id.time_Tv)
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
                helper.getView<TextView>(R.id.desc_Tv).setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "AnnounceNoticeAty")
                    // Title and content are looked up by the row's current adapter position at tap
                    // time.
                    intent.putExtra("title", dataList[helper.adapterPosition].title)
                    intent.putExtra("content", dataList[helper.adapterPosition].content)
                    startToAty(RichTextWebViewAty::class.java, intent)
                }
            }
        }
        dataRv.adapter = dataAdapter
    }

    /**
     * 获取列表数据
     */
    private fun getListData() {
        val params = HashMap<String, Any>()
        params["page"] = page
        params["size"] = size
        // The request body is a JSON object with the two paging fields, for example page 2 and
        // size 10 on the first load-more.
        val jsonObject = JSONObject(params)
        showLoadDialog()
        ApiTools.getAnnounceNotice(this, jsonObject.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                finishRefreshLoad()
                val body = response.body()
                val baseModel = HttpCodeUtils.analysis(body)
                if (!baseModel.isJson) {
                    // A non-JSON reply returns early, before notify and setEmpty, so the shown
                    // rows stay as they were; a load-more page is stepped back, for example from 3
                    // to 2, so the next swipe asks for 3 again.
                    if (page > 1) page--
                    showToast(baseModel.msg)
                    return
                }
                try {
                    // Only this exact code string counts as success; any other code goes to
                    // showErrorCode.
                    if (baseModel.code == "00000000") {
                        //接口成功
                        val gson = mGson
                        // If mGson is null, the !! throws, the catch below handles it, and the
                        // parse-failure toast is shown.
                        val msgModel = gson!!.fromJson(body, AnnounceNoticeModel::class.java)
                        // Page 1 replaces the rows and later pages append to them.
                        if (page == 1) dataList.clear()
                        // A missing or empty list appends nothing, so a later page with no rows
                        // leaves the list unchanged.
                        if (msgModel.data?.dataList != null && msgModel.data?.dataList?.size!! > 0) {
                            dataList.addAll(msgModel.data?.dataList!!)
                        }
                    } else {
                        //其他错误信息
                        if (page > 1) page--
                        showErrorCode(baseModel.code, baseModel.msg)
                    }
                } catch (e: Exception) {
                    // After a parse failure, execution still reaches notify and setEmpty below.
                    e.printStackTrace()
                    showToast("数据解析失败")
                }
                dataAdapter!!.notifyDataSetChanged()
                //设置显示空页面
                setEmpty()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                // isLoading is read before finishRefreshLoad on the next line, because that call
                // ends the load-more state; a failed refresh is never stepped back, since page is
                // already 1.
                if (dataSRF.isLoading && page > 1) {
                    page--
                }
                finishRefreshLoad()
                showToast(response.message())
            }
        })
    }

    /**
     * 结束刷新加载
     */
    fun finishRefreshLoad() {
        // Each state is ended only if it is active, with zero delay, so one method serves both the
        // refresh and the load-more callbacks.
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        // The empty view appears only on page 1; a load-more that adds no rows at page 2 keeps the
        // existing list visible.
        if (page == 1 && dataList.size == 0) {
            contentFL.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            contentFL.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    /**
     * The click binding and the when block handle only the back container, which closes the
     * screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_announce_notice
    }
}
