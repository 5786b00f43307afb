/*
 * Shows a paged list of announcements in a pull-to-refresh list and opens a rich-text page when an
 * item's description is tapped. initParams attaches the adapter to the shared dataList and makes
 * the first request. Refresh sets page back to 1 and load-more adds one to it, and both then call
 * getListData. On success the callback clears dataList only when page is 1, appends the returned
 * items, notifies the adapter and switches between the list and the empty view. Every failure path
 * lowers page by one when it is above 1, so the next load-more asks for the same page again.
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
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.announce_notice.AnnounceNoticeModel
import com.beldalin.apt.model.home.announce_notice.DataListBean
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

class AnnounceNoticeFrg : BaseFrg() {

    @BindView(R.id.content_FL)
    lateinit var contentFL:FrameLayout
    @BindView(R.id.data_SRF)
    lateinit var dataSRF:SmartRefreshLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv:RecyclerView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT:LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv:ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv:TextView

    /**
     * Wraps dataList itself, so changes to dataList show up only after notifyDataSetChanged. It is
     * created in initAdapter, which must run before getListData because the success callback calls
     * dataAdapter with !!.
     */
    var dataAdapter:BaseQuickAdapter<DataListBean, BaseViewHolder>? = null
    /**
     * Counts from 1. For example, after two load-mores page is 3, and if that third request fails
     * page goes back to 2.
     */
    var page = 1
    var size = 10
    var dataList = ArrayList<DataListBean>()

    override fun getLayoutId(): Int = R.layout.fragment_announce_notice_frg

    override fun initParams() {
        dataRv.layoutManager = LinearLayoutManager(activity)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        initAdapter()

        getListData()

        dataSRF.setOnRefreshListener {
            page = 1
            // The list is cleared only once a first page arrives, so a refresh that fails or
            // returns a non-success code keeps the current list.
            getListData()
        }

        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
    }

    /**初始化适配器*/
    private fun initAdapter(){
        dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_announce_notice, dataList){
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                if (!StringTools.isEmpty(item.date)){
                    timeTv.text = item.date
                }else{
                    timeTv.text = ""
                }
                val titleTv = helper.getView<TextView>(R.id.title_Tv)
                if (!StringTools.isEmpty(item.title)){
                    titleTv.text = item.title
                }else{
                    titleTv.text = ""
                }
                val descTv = helper.getView<TextView>(R.id.desc_Tv)
                descTv.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("isWho", "AnnounceNoticeAty")
                    // The title and content come from dataList at the adapter position current at
                    // tap time, not from the item bound in convert.
                    intent.putExtra("title", dataList[helper.adapterPosition].title)
                    intent.putExtra("content", dataList[helper.adapterPosition].content)
                    startToAty(RichTextWebViewAty::class.java, intent)
                }
            }
        }
        dataRv.adapter = dataAdapter
    }

    private fun getListData(){
        val map = HashMap<String, Any?>()
        map["page"] = page
        map["size"] = size
        val body = JSONObject(map).toString()
        // The dialog is shown only for a refresh or load-more that is in progress, so the first
        // load started from initParams shows none.
        if (dataSRF.isRefreshing){
            showLoadingDialog()
        }else if (dataSRF.isLoading){
            showLoadingDialog()
        }
        ApiTools.getAnnounceNotice(activity, body, object : StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                finishRefreshLoad()
                val result = response!!.body()
                val resultBean = HttpCodeUtils.analysis(result)
                if (!resultBean.isJson) {
                    showToast(resultBean.msg)
                    if (page > 1){
                        page--
                    }
                    return
                }else{
                    try{
                        // Items are parsed and merged only when the status code equals this value.
                        // Any other code shows an error and rolls page back.
                        if ("00000000".equals(resultBean.code)){
                            val model: AnnounceNoticeModel = mGson!!.fromJson(result, AnnounceNoticeModel::class.java)
                            if (page == 1){
                                dataList.clear()
                            }
                            // When page 1 returns a missing or empty list, dataList is still
                            // cleared, so setEmpty then shows the empty view.
                            if (model.data?.dataList != null){
                                if ( model.data.dataList.size > 0){
                                    dataList.addAll(model.data.dataList)
                                }
                            }
                        }else{
                            showErrorCode(resultBean.code, resultBean.msg)
                            if (page > 1){
                                page--
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        if (page > 1){
                            page--
                        }
                        showToast("数据解析失败")
                    }
                }
                // Reached after a success, a non-success code or a parse failure. A non-JSON
                // response returns early and skips this step, so the list and empty view keep
                // their current state.
                dataAdapter!!.notifyDataSetChanged()
                setEmpty()
            }

            // No notify or empty-view update happens here, so the current list stays on screen
            // after a network failure.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                finishRefreshLoad()
                if (page > 1){
                    page--
                }
                if (dataSRF.isRefreshing || dataSRF.isLoading){
                    showToast(response!!.message())
                }
            }
        })
    }

    /**
     * Uses a zero delay, and each finish call is made only for the state that is active, so
     * calling this when neither state is active does nothing.
     */
    fun finishRefreshLoad(){
        if (dataSRF.isLoading){
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing){
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty(){
        // The empty view appears only on page 1 with no items. A load-more that adds nothing keeps
        // the existing list visible.
        if (page == 1 && dataList.size == 0){
            contentFL.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        }else{
            contentFL.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

}
