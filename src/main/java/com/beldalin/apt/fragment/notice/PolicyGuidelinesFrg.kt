/*
 * Shows a paged list of policy guide entries loaded from the server, where tapping an entry's
 * description opens a rich-text web page with that entry's title and content. Setup builds the
 * adapter over the shared dataList and requests page 1. Pull-to-refresh resets page to 1 and
 * load-more advances it before calling getListData. A successful reply replaces the rows on page
 * 1, appends them on later pages, and then refreshes the list and the empty view. Every failure
 * path steps page back so that the next load-more asks for the same page again.
 */
package com.beldalin.apt.fragment.notice

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.policy_guide.DataListBean
import com.beldalin.apt.model.home.policy_guide.PolicyGuideModel
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

class PolicyGuidelinesFrg : BaseFrg() {

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.content_FL)
    lateinit var contentFL: FrameLayout

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView


    /**
     * One-based page counter shared by the refresh, load-more and response handlers; it is never
     * stepped below 1.
     */
    private var page = 1
    var size = 10
    /**
     * The adapter is given this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    var dataList = ArrayList<DataListBean>()

    var dataAdapter: BaseQuickAdapter<DataListBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_policy_guidelines_frg
    }

    /**
     * The layout manager and adapter are set before the first request so that its result has a
     * view to land in.
     */
    override fun initParams() {
        dataRv.layoutManager = LinearLayoutManager(activity)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        initAdapter()

        getListData()

        dataSRF.setOnRefreshListener {
            page = 1
            // The first page replaces the old rows when it arrives instead of being
            // appended to them.
            getListData()
        }

        // The page is raised before the request, for example from 2 to 3, and the response
        // handlers lower it back to 2 if the call fails.
        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
    }

    private fun initAdapter() {
        dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(
            R.layout.item_policy_guidelines,
            dataList
        ) {
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val timeTv: TextView = helper.getView(R.id.time_Tv)
                if (!StringTools.isEmpty(item.date)) {
                    timeTv.text = item.date
                } else {
                    timeTv.text = ""
                }

                val titleTv: TextView = helper.getView(R.id.title_Tv)
                if (!StringTools.isEmpty(item.title)) {
                    titleTv.text = item.title
                } else {
                    titleTv.text = ""
                }

                // Title and content are read from dataList at the row's current adapterPosition
                // when clicked, not from the item captured during binding.
                helper.getView<TextView>(R.id.desc_Tv)
                    .setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("isWho", "PolicyGuidelinesAty")
                        intent.putExtra("title", dataList.get(helper.adapterPosition).title)
                        intent.putExtra("content", dataList.get(helper.adapterPosition).content)
                        startToAty(RichTextWebViewAty::class.java, intent)
                    }
            }
        }
        dataRv.adapter = dataAdapter
    }

    private fun getListData() {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["size"] = size

        // The request body is a JSON object holding the page and size keys, for example page 2 and
        // size 10.
        val requestBody = JSONObject(map).toString()

        // The dialog is dismissed in both onSuccess and onError, so it closes however the request
        // ends.
        showLoadingDialog()
        ApiTools.getPolicyGuideList(activity, requestBody, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadingDialog()
                finishRefreshLoad()

                val result = response.body()
                val bean = HttpCodeUtils.analysis(result)
                // A reply that is not JSON leaves the rows and the empty view untouched and only
                // shows the message.
                if (!bean.isJson) {
                    if (page > 1) page--
                    showToast(bean.msg)
                    return
                }

                // Only this code counts as success; any other code rolls the page back and is
                // passed to showErrorCode.
                if (bean.code == "00000000") {
                    try {
                        val model =
                            mGson!!.fromJson(result, PolicyGuideModel::class.java)
                        // The old rows are cleared only after parsing succeeds, so a refresh that
                        // fails to parse keeps the previous rows on screen.
                        if (page == 1) {
                            dataList.clear()
                        }
                        // Missing data, a null list or an empty list appends nothing, so an empty
                        // later page leaves the list as it was.
                        if (model.data != null) {
                            if (model.data.dataList != null) {
                                if (model.data.dataList.size > 0) {
                                    dataList.addAll(model.data.dataList)
                                }
                            }
                        }
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (page > 1) page--
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                        showToast("数据解析失败")
                    }

                } else {
                    if (page > 1) page--
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadingDialog()
                finishRefreshLoad()
                if (page > 1) page--

                showToast(response.message())
            }
        })
    }

    /**
     * Each indicator is finished with no delay, and only when its gesture is actually running.
     */
    fun finishRefreshLoad() {
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        // The empty view appears only on page 1 with no rows, so an empty later page keeps the
        // existing list visible.
        if (page == 1 && dataList.size == 0) {
            contentFL.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            contentFL.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

}
