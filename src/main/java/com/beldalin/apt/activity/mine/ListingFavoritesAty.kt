/*
 * Shows a paged, pull-to-refresh list of house listings queried for the stored user id, and opens
 * a listing's detail screen when a row is tapped. initParams binds the header and empty views,
 * builds the adapter over the shared dataList, and requests page 1; refresh resets the page and
 * the list, while load-more advances the page. getListData posts a JSON query, appends the
 * returned rows to dataList, and rolls the page counter back when a request fails. setEmpty then
 * switches between the list and the empty placeholder, and the adapter's convert formats each
 * row's image, title, description, tags and price.
 */
package com.beldalin.apt.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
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
import com.facebook.drawee.view.SimpleDraweeView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.house_list.DataListBean
import com.beldalin.apt.model.home.house_list.HouseListModel
import com.beldalin.apt.model.home.house_list.TagListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout

class ListingFavoritesAty : BaseAty() {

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

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    //房源适配器
    var dataAdapter: BaseQuickAdapter<DataListBean, BaseViewHolder>? = null

    //数据list
    var dataList: MutableList<DataListBean> = mutableListOf()
    /**
     * One-based page number sent with each request; load-more raises it before fetching and every
     * failure path lowers it again, so a failed load-more can be retried for the same page.
     */
    private var page = 1
    /**
     * Page size sent to the server, ten rows per request.
     */
    var size = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_listing_favorites
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val context: Context = this
        ToolsUtils.setStatusBar(context, immersionBar, statusNavBar)
        titleTv.text = "房源收藏夹"
        dataRv.layoutManager = LinearLayoutManager(context)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        //adapter
        initAdapter()
        // Runs after initAdapter so dataAdapter is already set when the response callback calls
        // notifyDataSetChanged on it.
        getListData()
        //刷新
        dataSRF.setOnRefreshListener {
            // Resets to page 1 and empties the list before fetching, so refreshed rows replace the
            // old ones instead of being appended; notifying right away keeps the RecyclerView from
            // holding positions of removed rows.
            page = 1
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getListData()
        }
        //加载
        dataSRF.setOnLoadmoreListener {
            // Advances the page before the request; getListData steps it back if the request
            // fails.
            page++
            getListData()
        }
    }

    private fun initAdapter() {
        // The adapter is built on dataList itself, so the clear and addAll calls on that list are
        // what it displays; each change is followed by notifyDataSetChanged.
        dataAdapter =
            object : BaseQuickAdapter<DataListBean, BaseViewHolder>(
                R.layout.item_listing_favorites,
                dataList,
            ) {
                @SuppressLint("ResourceType", "SetTextI18n")
                override fun convert(
                    helper: BaseViewHolder,
                    item: DataListBean,
                ) {
                    val lineV = helper.getView<View>(R.id.line_View)
                    // Hides the divider on a single row and on the last row, e.g. with three rows
                    // the dividers show under positions 0 and 1 only.
                    if (dataList.size == 1) {
                        lineV.visibility = View.GONE
                    } else if (helper.layoutPosition == itemCount - 1) {
                        lineV.visibility = View.GONE
                    } else {
                        lineV.visibility = View.VISIBLE
                    }
                    //预览图
                    val houseSDV = helper.getView<SimpleDraweeView>(R.id.house_SDV)
                    if (!StringTools.isEmpty(item.previewBanner)) {
                        houseSDV.setImageURI(ConstantTools.getImgUrl(item.previewBanner))
                    }
                    //标题
                    val titleTv = helper.getView<TextView>(R.id.title_Tv)
                    if (!StringTools.isEmpty(item.projectName)) {
                        titleTv.text = item.projectName
                    }
                    //描述
                    val descTv = helper.getView<TextView>(R.id.desc_Tv)
                    // Builds the subtitle from area and count: area "X" with number "12" gives "X
                    // | 12套", area alone gives "X", count alone gives "12套", neither gives "暂无描述".
                    val str = if (!StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number!!)) {
                        item.areaName + " | " + item.number + "套"
                    } else if (!StringTools.isEmpty(item.areaName) && StringTools.isEmpty(item.number!!)) {
                        item.areaName!!
                    } else {
                        if (StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number!!)) {
                            item.number + "套"
                        } else {
                            "暂无描述"
                        }
                    }
                    descTv.text = str
                    //标签
                    val houseTFL = helper.getView<TagFlowLayout>(R.id.house_TFL)
                    houseTFL.setSelectOnTagView(false)
                    val tagBeanList: MutableList<TagListBean> = mutableListOf()
                    // Shows at most the first four tags; six tags keep indices 0 to 3, while a
                    // null or empty list makes the flow layout INVISIBLE, which keeps its space in
                    // the row, unlike GONE.
                    if (item.tagList != null && item.tagList!!.size > 0) {
                        houseTFL.visibility = View.VISIBLE
                        if (item.tagList!!.size <= 4) {
                            tagBeanList.addAll(item.tagList!!)
                        } else {
                            for (i in 0 until item.tagList!!.size) {
                                if (i <= 3) tagBeanList.add(item.tagList!![i])
                            }
                        }
                        houseTFL.adapter = object : TagAdapter<TagListBean>(tagBeanList) {
                            override fun getView(
                                parent: FlowLayout,
                                position: Int,
                                labelBean: TagListBean,
                            ): View {
                                // Each tag is inflated as a SuperTextView; a tag with an empty
                                // name is set to GONE but still counts toward the four-tag limit.
                                val inflater = LayoutInflater.from(mContext)
                                val stvTag = inflater.inflate(R.layout.tag_home_hot_house, houseTFL, false) as SuperTextView
                                if (!StringTools.isEmpty(labelBean.tagName)) {
                                    stvTag.visibility = View.VISIBLE
                                    stvTag.text = labelBean.tagName
                                } else {
                                    stvTag.visibility = View.GONE
                                }
                                return stvTag
                            }
                        }
                    } else {
                        houseTFL.visibility = View.INVISIBLE
                    }
                    //价格
                    val priceTv = helper.getView<TextView>(R.id.price_Tv)
                    if (!StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
                        val minPrice = item.minPrice!!.toDouble().toInt()
                        val maxPrice = item.maxPrice!!.toDouble().toInt()
                        if (minPrice == 0 && maxPrice == 0) {
                            priceTv.text = "价格待定"
                        } else if (minPrice == maxPrice) {
                            ToolsUtils.setPrice(
                                priceTv,
                                maxPrice.toString(),
                                12,
                                16,
                            )
                        } else if (minPrice == 0 && maxPrice > 0) {
                            ToolsUtils.setPrice(
                                priceTv,
                                maxPrice.toString(),
                                12,
                                16,
                            )
                        } else if (minPrice > 0 && maxPrice == 0) {
                            ToolsUtils.setPrice(
                                priceTv,
                                minPrice.toString(),
                                12,
                                16,
                            )
                        } else {
                            ToolsUtils.setPrice(
                                priceTv,
                                minPrice.toString() +
                                        " - " +
                                        maxPrice.toString(),
                                12,
                                16,
                            )
                        }
                    } else if (!StringTools.isEmpty(item.minPrice) && StringTools.isEmpty(item.maxPrice)) {
                        // Only a minimum is present, so it is shown alone after the same
                        // truncation.
                        val minPrice = item.minPrice!!.toDouble().toInt()
                        ToolsUtils.setPrice(
                            priceTv,
                            minPrice.toString(),
                            12,
                            16,
                        )
                    } else if (StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
                        val maxPrice = item.maxPrice!!.toDouble().toInt()
                        ToolsUtils.setPrice(
                            priceTv,
                            maxPrice.toString(),
                            12,
                            16,
                        )
                    } else {
                        // Neither price string is present.
                        priceTv.text = "价格待定"
                    }
                }
            }
        dataRv.adapter = dataAdapter
        // The tapped position indexes dataList directly; the extras pass the listing id and the
        // string "ListingFavoritesAty" under "who" to ApartmentDescAty.
        dataAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, i: Int ->
                val intent = Intent()
                intent.putExtra("who", "ListingFavoritesAty")
                intent.putExtra("apartmentId", dataList[i].id)
                startToAty(ApartmentDescAty::class.java, intent)
            }
    }

    /**
     * 获取数据
     */
    private fun getListData() {
        // The query is serialized with mGson into a JSON body; page and size come from the fields
        // above, and the user id comes from PreferenceUtils.
        val params: MutableMap<String, Any?> = HashMap()
        //查询收藏数据
        params["queryPop"] = "0"
        params["userId"] = PreferenceUtils.getUserId(this)
        params["page"] = page
        params["size"] = size
        val json = mGson!!.toJson(params)
        // A loading dialog is shown for every request, and both onSuccess and onError dismiss it.
        showLoadDialog()
        val context: Context = this
        ApiTools.queryHouseList(
            context,
            json,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    dismissLoadDialog()
                    // Ends whichever refresh or load-more indicator started this request.
                    finishRefreshLoad()
                    val json = response.body()
                    val analysisBean = HttpCodeUtils.analysis(response.body())
                    // A body that is not JSON shows the parsed message, rolls back a load-more
                    // page, and returns before the adapter or the empty state is touched.
                    if (!analysisBean.isJson) {
                        if (page > 1) page--
                        showToast(analysisBean.msg)
                        return
                    }
                    try {
                        // The success code is compared as a string. A response with no data or an
                        // empty dataList adds nothing but still counts as success, so the page is
                        // not rolled back.
                        if (analysisBean.code == "00000000") {
                            val houseListModel = mGson!!.fromJson(
                                json,
                                HouseListModel::class.java,
                            )
                            if (houseListModel.data != null && houseListModel.data!!.dataList != null && houseListModel.data!!.dataList!!.size > 0) {
                                dataList.addAll(houseListModel.data!!.dataList!!)
                            }
                        } else {
                            if (page > 1) page--
                            showToast(analysisBean.msg)
                        }
                        // Runs for both the success code and an error code, so the list and
                        // placeholder reflect the current dataList either way.
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                    } catch (e: Exception) {
                        // Parse errors are only printed; the list and placeholder stay as they
                        // were before the response.
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    dismissLoadDialog()
                    finishRefreshLoad()
                    // The same rollback as the non-JSON path, so the next load-more asks for the
                    // page that failed.
                    if (page > 1) page--
                    showToast(response.message())
                }
            },
        )
    }

    /**
     * Checks the load-more and refresh states separately, so it ends whichever indicator is
     * running and does nothing when neither is.
     */
    fun finishRefreshLoad() {
        if (dataSRF!!.isLoading) {
            dataSRF!!.finishLoadmore()
        }
        if (dataSRF!!.isRefreshing) {
            dataSRF!!.finishRefresh()
        }
    }

    /**
     * 空
     */
    private fun setEmpty() {
        // The placeholder appears only when page 1 comes back with no rows; on later pages the
        // list stays visible.
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    /**
     * The back area closes the screen; the when block dispatches on the clicked view id.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
