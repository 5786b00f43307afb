/*
 * Shows a paged list of common questions in an expandable list, where each question is a group and
 * its answer is the child row. initParams binds the views, attaches the adapter to the shared
 * dataList, loads page 1 and wires pull-to-refresh and load-more. getListData sends the current
 * page and size, then appends the parsed rows and toggles the empty layout. On a failure it steps
 * page back so the same page is requested again next time.
 */
package com.beldalin.apt.activity.mine.consulting

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.adapter.CommonProAdp
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.consult.MyCommonProModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.JaysonExpandableLV

import org.json.JSONObject

/**
 * 我的-常见问题
 */
class CommonProAty : BaseAty() {

    // 状态栏
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    // 返回
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    // 标题
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    // 列表
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.data_ELV)
    lateinit var dataELV: JaysonExpandableLV

    // 空布局
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * The adapter is built on this same list instance, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    var dataList = ArrayList<MyCommonProModel.DataBean.DataListBean>()
    var adapter: CommonProAdp? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_common_pro_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        
        titleTv.text = "常见问题"

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        initAdapter()

        getListData()

        // Refresh resets to page 1 and clears rows before fetching, so the empty layout shows
        // until the response arrives.
        dataSRF.setOnRefreshListener { refreshLayout ->
            page = 1
            dataList.clear()
            adapter!!.notifyDataSetChanged()
            setEmpty()
            getListData()
        }
        // page is raised before the request and stepped back in getListData if the request fails.
        dataSRF.setOnLoadmoreListener { refreshLayout -> //加载更多
            page++
            getListData()
        }
    }

    private fun getListData() {
        var map = HashMap<String, Any>()
        map["page"] = page
        map["size"] = size

        // The dialog is dismissed in both onSuccess and onError.
        showLoadDialog()
        ApiTools.appCommonQuestion(this, JSONObject(map).toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                // Stops the refresh or load indicator before parsing, so it also ends when parsing
                // throws.
                finishRefreshLoad()
                var json = response!!.body()
                var bean = HttpCodeUtils.analysis(json)
                if (!bean.isJson) {
                    // The page > 1 guard keeps page from going below 1.
                    if (page > 1) page--
                    showToast(bean.msg)
                    return
                }
                if (bean.code == "00000000") {
                    try {
                        var model = mGson!!.fromJson(json, MyCommonProModel::class.java)
                        // A null or empty list appends nothing, but the adapter is still notified
                        // and setEmpty still runs.
                        if (model.data != null && model.data.dataList != null && model.data.dataList.size > 0) {
                            for (index in 0 until model.data.dataList.size) {
                                // Each entry is copied into a new bean. The answer becomes the
                                // only child, and only when it is non-empty. For example, 3
                                // questions where one has a blank answer give 3 groups, 2 of them
                                // with one child.
                                var listBean = MyCommonProModel.DataBean.DataListBean()
                                listBean.questionTitle = model.data.dataList[index]!!.questionTitle
                                val list = ArrayList<String>()
                                if (!StringTools.isEmpty(model.data.dataList[index]!!.answerContent)) {
                                    list.add(model.data.dataList[index]!!.answerContent!!)
                                }
                                listBean.contentList = list
                                dataList.add(listBean)
                            }
                        }
                        adapter!!.notifyDataSetChanged()
                        setEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    if (page > 1) page--
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                finishRefreshLoad()
                if (page > 1) page--
                showToast(response!!.message())
            }
        })
    }

    private fun initAdapter() {
        dataELV.setGroupIndicator(null)
        adapter = CommonProAdp(this, dataList)
        dataELV.setAdapter(adapter)
        // Accordion behaviour: expanding one group collapses every other index. For example,
        // expanding group 2 collapses 0, 1, 3 and so on.
        dataELV.setOnGroupExpandListener { groupPosition ->
            var groupCount: Int = dataELV.getCount();
            for (i in 0 until groupCount) {
                if (groupPosition != i) {// 关闭其他分组
                    dataELV.collapseGroup(i);
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 完成刷新和加载
     */
    fun finishRefreshLoad() {
        // Checks each state separately, so whichever indicator is active is closed with no delay.
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    //当前页数
    private var page = 1
    /**
     * Number of rows requested per page.
     */
    var size = 10
    private fun setEmpty() {
        // The empty layout shows only on page 1 with no rows, so an empty later page keeps the
        // existing list visible.
        if (page == 1 && dataList.size == 0) {
            dataELV.setVisibility(View.GONE)
            emptyLLT.setVisibility(View.VISIBLE)
        } else {
            dataELV.setVisibility(View.VISIBLE)
            emptyLLT.setVisibility(View.GONE)
        }
    }

    //返回
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        // Only back_RL is bound, and it closes the screen.
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }

}
