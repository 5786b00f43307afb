/*
 * Runs the home tab: it shapes the collapsing header, loads a banner, a headline ticker and a
 * paged list of recommended housing from the server, and sends taps to other screens. initParams
 * is the entry point; it wires the header listener, starts the headline request, builds the list
 * adapter over the shared dataList, then fires the first list and banner requests. Pull-to-refresh
 * resets page to 1, empties dataList and fetches both list and banner again, while load-more
 * raises page and appends. Each request posts a JSON string, passes the reply body through
 * HttpCodeUtils.analysis, and only maps it with mGson when that result is JSON and its code
 * matches the fixed code string.
 */
package com.beldalin.apt.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.GeneralSearchAty
import com.beldalin.apt.activity.home.ProgressQueryAty
import com.beldalin.apt.activity.home.alert.MyAlertsAty
import com.beldalin.apt.activity.home.alert.PolicyNoticeAty
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.activity.home.rental_subsidy.RentalSubsidyZoneAty
import com.beldalin.apt.activity.home.test.QualificationTestAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.service.accumulate.AccumulateGuideAty
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.adapter.ImageAdapter
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.model.home.HomeBannerModel
import com.beldalin.apt.model.home.headlines.HeadLinesModel
import com.beldalin.apt.model.home.house_list.DataListBean
import com.beldalin.apt.model.home.house_list.HouseListModel
import com.beldalin.apt.model.home.house_list.TagListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import org.json.JSONObject

class HomeFrg : BaseFrg() {

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.emptyLayout_LLT)
    lateinit var emptyLayoutLLT: LinearLayout

    @BindView(R.id.tabStatusBar)
    lateinit var tabStatusBar: View

    @BindView(R.id.tab_LLT)
    lateinit var tabLLT: LinearLayout

    @BindView(R.id.mToolbar)
    lateinit var tabTBar: Toolbar

    @BindView(R.id.search_LLT)
    lateinit var searchLLT: LinearLayout

    @BindView(R.id.scan_Iv)
    lateinit var scanIv: ImageView

    @BindView(R.id.msg_Iv)
    lateinit var msgIv: ImageView

    @BindView(R.id.appBarLayout)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.capTLayout)
    lateinit var capTLayout: CollapsingToolbarLayout

    @BindView(R.id.banner_LLT)
    lateinit var bannerLLT: LinearLayout

    /**
     * Shown in place of the carousel whenever a banner reply leaves imageList empty.
     */
    @BindView(R.id.default_BannerIv)
    lateinit var defaultBannerIv: ImageView

    /**
     * Image carousel typed to ImageAdapter; its indicator, lifecycle observer and adapter are set
     * in setBannerList.
     */
    @BindView(R.id.pager_Banner)
    lateinit var banner: Banner<String, ImageAdapter>

    /**
     * Receives one inflated row per headline, appended in setHeadLinesLayout.
     */
    @BindView(R.id.notice_Flipper)
    lateinit var noticeFlipper: ViewFlipper

    /**
     * Its isRefreshing and isLoading flags decide whether getHouseList shows the loading dialog
     * and whether the callbacks dismiss it and stop the animation.
     */
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    /**
     * Banner URLs already expanded by ConstantTools.getImgUrl; it is cleared and refilled only
     * when a reply carries at least one image, so a reply with none leaves the earlier URLs in
     * place.
     */
    var imageList: ArrayList<String> = ArrayList()
    /**
     * The same instance is handed to the adapter in initAdapter, so every change to it has to be
     * followed by notifyDataSetChanged; the item click also reads from it by position.
     */
    var dataList = ArrayList<DataListBean>()
    /**
     * Set once in initAdapter and then dereferenced with !! by the refresh listener and the list
     * callbacks, so initAdapter has to run before any of them.
     */
    var dataAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * 1-based page sent by getHouseList; refresh sets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    var page = 1
    /**
     * Rows requested per page; it never changes, so each reply holds at most this many rows as far
     * as the server honours it.
     */
    var size = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initParams() {
        initListener()
        setNoticeLayout()
        dataRv.layoutManager = LinearLayoutManager(activity)
        // Image and text of the empty state that setListEmpty shows.
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        // Must stay ahead of getHouseList, because that request's success callback calls
        // dataAdapter!! and would throw while the adapter is still null.
        initAdapter()
        getHouseList()
        getHomeBanner()
        // Emptying dataList and notifying at once, before the request, means the reply's addAll
        // rebuilds the list from scratch instead of appending to old rows, and the RecyclerView
        // holds no positions that no longer exist while it waits.
        dataSRF.setOnRefreshListener {
            page = 1
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getHouseList()
            getHomeBanner()
        }
        // page goes up before the call so getHouseList asks for the next batch; if that fails,
        // onError lowers it, e.g. a failed load of page 3 leaves page at 2 for the next try.
        dataSRF.setOnLoadmoreListener {
            page++
            getHouseList()
        }
    }

    /**
     * 获取首页Banner数据
     */
    private fun getHomeBanner() {
        val map = HashMap<String, Any>()
        map["type"] = "04"
        // The body is the one-key map turned into JSON by Gson; its value is sent as given.
        val s = mGson!!.toJson(map)
        ApiTools.getHomeBanner(activity, s, object : StringCallback() {
            override fun onSuccess(data: Response<String>) {
                val response = data.body()
                val bean = HttpCodeUtils.analysis(response)
                // A body that analysis cannot read as JSON only produces a toast of its msg, and
                // the banner stays as it was.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // Replies with any other code are dropped here without a toast, unlike the
                    // list request.
                    if (bean.code == "00000000") {
                        val model = mGson!!.fromJson(response, HomeBannerModel::class.java)
                        if (model.data != null) {
                            // imageList!! throws if the list is missing; the catch below absorbs
                            // it and the views keep their current state.
                            if (model.data!!.imageList!!.size > 0) {
                                imageList.clear()
                                for (i in 0 until model.data!!.imageList!!.size) {
                                    // Appending "" means a null url reaches getImgUrl as the text
                                    // "null" instead of failing.
                                    imageList.add(ConstantTools.getImgUrl(model.data!!.imageList!![i].url + ""))
                                }
                            }
                        }
                        // Switches between the carousel and the static default image, depending on
                        // whether any URL is present.
                        if (imageList != null && imageList.size > 0) {
                            defaultBannerIv.visibility = View.GONE
                            banner.visibility = View.VISIBLE
                            setBannerList()
                        } else {
                            defaultBannerIv.visibility = View.VISIBLE
                            banner.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 赋值并显示BannerList
     */
    private fun setBannerList() {
        if (!imageList.isNullOrEmpty()) {
            // Runs on every successful banner reply, including after a refresh: it sets the
            // indicator, registers the banner as an observer of this fragment's lifecycle, and
            // gives it a new ImageAdapter over the current imageList.
            banner.setIndicator(CircleIndicator(activity))
            banner.addBannerLifecycleObserver(this)
            banner.setAdapter(ImageAdapter(imageList))
        }
    }

    /**
     * 获取首页热推数据
     */
    private fun getHouseList() {
        val map = HashMap<String, Any>()
        map["type"] = "01"
        map["queryPop"] = "1"
        map["page"] = page
        // page and size travel with type and queryPop, e.g. page 2 with size 10 asks for the
        // second batch of ten rows.
        map["size"] = size
        val s = mGson!!.toJson(map)

        // The dialog appears only for a refresh or load-more the user started; the first load from
        // initParams has neither flag set, so it shows no dialog.
        if (dataSRF.isRefreshing) {
            showLoadingDialog()
        } else if (dataSRF.isLoading) {
            showLoadingDialog()
        }

        ApiTools.queryHouseList(activity, s, object : StringCallback() {
            override fun onSuccess(data: Response<String>) {
                // Both callbacks dismiss the dialog and end the animation only while a refresh or
                // load-more is running, the same condition that showed the dialog.
                if (dataSRF.isRefreshing || dataSRF.isLoading) {
                    dismissLoadingDialog()
                    finishRefreshLoad()
                }
                val response = data.body()
                val bean = HttpCodeUtils.analysis(response)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // A page's rows are appended to dataList; a missing or empty list adds
                    // nothing, so loading past the last page leaves the list unchanged.
                    if (bean.code == "00000000") {
                        val model = mGson!!.fromJson(response, HouseListModel::class.java)
                        if (model.data != null) {
                            if (model.data!!.dataList != null && model.data!!.dataList!!.size > 0) {
                                dataList.addAll(model.data!!.dataList!!)
                            }
                        }
                    } else {
                        // Other codes are shown as a toast, but the adapter is still notified and
                        // the empty state checked again below.
                        showToast(bean.msg)
                    }
                    // Runs for both branches so the list and the empty view stay in step with
                    // dataList.
                    dataAdapter!!.notifyDataSetChanged()
                    setListEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(data: Response<String>) {
                super.onError(data)
                // Only a failed load-more lowers page, and the page > 1 check keeps it from
                // falling below 1; a failed refresh leaves page at 1.
                if (dataSRF.isLoading && page > 1) {
                    page--
                }
                if (dataSRF.isRefreshing || dataSRF.isLoading) {
                    dismissLoadingDialog()
                    finishRefreshLoad()
                }
                // Shows the message carried by the okgo Response of the failed request.
                showToast(data.message())
            }
        })
    }

    private fun setListEmpty() {
        // The empty view appears only for page 1 with no rows; an empty later page keeps the list
        // visible with the rows it already has.
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
            emptyLayoutLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
            emptyLayoutLLT.visibility = View.GONE
        }
    }

    /**
     * Ends whichever of load-more or refresh is active with no delay; both list callbacks call it
     * right after dismissing the loading dialog.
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
     * 设置通知消息控件
     */
    private fun setNoticeLayout() {
        // A new list for each call, filled from this single reply and then passed to
        // setHeadLinesLayout.
        val headLineList = ArrayList<com.beldalin.apt.model.home.headlines.DataListBean>()
        val map = HashMap<String, Any>()
        map["page"] = 1
        map["size"] = 10
        // This body is built with org.json's JSONObject instead of mGson; it asks for the first
        // page of ten headlines.
        val s = JSONObject(map).toString()
        ApiTools.getHeadlinesNews(activity, s, object : StringCallback() {
            override fun onSuccess(data: Response<String>) {
                val response = data.body()
                val bean = HttpCodeUtils.analysis(response)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                // Codes other than the fixed one go to showErrorCode instead of a toast.
                if (bean.code == "00000000") {
                    try {
                        val model = mGson!!.fromJson(response, HeadLinesModel::class.java)
                        if (model.data != null) {
                            if (model.data!!.dataList != null && model.data!!.dataList!!.size > 0) {
                                headLineList.addAll(model.data!!.dataList!!)
                                // The flipper is filled only when the reply has at least one
                                // headline.
                                setHeadLinesLayout(headLineList)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(data: Response<String>) {
                // Nothing beyond the base callback's handling happens on failure, so the flipper
                // stays as it was.
                super.onError(data)
            }
        })
    }

    /**
     * 创建并显示头条滚动信息
     */
    private fun setHeadLinesLayout(headLineList: ArrayList<com.beldalin.apt.model.home.headlines.DataListBean>?) {
        // A null or empty list adds nothing to the flipper.
        if (headLineList == null || headLineList.size <= 0) {
            return
        }
        for (i in 0 until headLineList.size) {
            // Each row is inflated with no parent through the host Activity's inflater; the cast
            // throws ClassCastException if context is not an Activity.
            val headLayout = (context as Activity).layoutInflater.inflate(R.layout.item_home_frg_notice, null)
            val noticeTv = headLayout.findViewById<TextView>(R.id.notice_Tv)
            // An empty title leaves the row's default text from the layout.
            if (!StringTools.isEmpty(headLineList[i].title)) {
                noticeTv.text = headLineList[i].title
            }
            val noticeSTV = headLayout.findViewById<SuperTextView>(R.id.notice_STV)
            // The badge view in the row layout is hidden for every headline.
            noticeSTV.visibility = View.GONE
            // The click captures index i, so each row opens RichTextWebViewAty with its own
            // headline's title and content and isWho set to "HomeFrg".
            noticeTv.setOnClickListener {
                val mIntent = Intent()
                mIntent.putExtra("isWho", "HomeFrg")
                mIntent.putExtra("title", headLineList[i].title)
                mIntent.putExtra("content", headLineList[i].content)
                startToAty(RichTextWebViewAty::class.java, mIntent)
            }
            noticeFlipper.addView(headLayout)
        }
    }

    /**
     * 监听AppBar状态
     */
    private fun initListener() {
        ToolsUtils.setStatusBar(activity, mImmersionBar, tabStatusBar)
        val bannerLLTlP = bannerLLT.layoutParams
        val bannerLLTStatusH = bannerLLTlP.height
        // The banner container grows by a third of the status bar height with integer division,
        // e.g. 75 px adds 25 and 73 px adds 24 (73 / 3 = 24, times 1).
        bannerLLTlP.height = bannerLLTStatusH + ToolsUtils.getStatusBar(activity as Context) / 3 * 1
        bannerLLT.layoutParams = bannerLLTlP

        val bannerLp = banner.layoutParams
        val bannerLpStatusH = bannerLp.height
        // The carousel gets the same extra third, added to its own layout height.
        bannerLp.height = bannerLpStatusH + ToolsUtils.getStatusBar(activity as Context) / 3 * 1
        banner.layoutParams = bannerLp

        val capTLp = capTLayout.layoutParams
        val capTLpStatusH = capTLp.height
        // The collapsing layout and the toolbar each grow by the full status bar height, e.g. 75
        // px in the example above.
        capTLp.height = capTLpStatusH + ToolsUtils.getStatusBar(activity as Context)
        capTLayout.layoutParams = capTLp

        val tTbarLp = tabTBar.layoutParams
        val tTbarStatusH = tTbarLp.height
        tTbarLp.height = tTbarStatusH + ToolsUtils.getStatusBar(activity as Context)
        tabTBar.layoutParams = tTbarLp
        // As the app bar collapses, the tab bar fades from transparent to opaque white, and once
        // more than 45% of the scroll range is used the search box and both icons switch to their
        // alternate drawables.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            val absVerticalOffset = Math.abs(verticalOffset)
            if (absVerticalOffset <= totalScrollRange) {
                // Alpha is offset / range * 255 truncated, e.g. offset -100 over a range of 200
                // gives 0.5 * 255 = 127.5, so 127.
                tabLLT.setBackgroundColor(Color.argb((absVerticalOffset / totalScrollRange.toFloat() * 255).toInt(), 255, 255, 255))
            }
            val verticalOffsetFloat = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // Same ratio as a float: 100 of 200 gives 0.5, which is above 0.45 and picks the
            // selected drawables; 80 of 200 gives 0.4 and keeps the default ones.
            if (verticalOffsetFloat > 0.45f) {
                searchLLT.setBackgroundResource(R.drawable.shape_home_search_selected)
                scanIv.setBackgroundResource(R.drawable.ic_home_scan_selected)
                msgIv.setBackgroundResource(R.drawable.ic_home_msg_selected)
            } else {
                searchLLT.setBackgroundResource(R.drawable.shape_home_search)
                scanIv.setBackgroundResource(R.drawable.ic_home_scan_select)
                msgIv.setBackgroundResource(R.drawable.ic_home_msg_select)
            }
        })
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // Binds each DataListBean of dataList into item_home_hot_house_list; because it shares
        // that list instance, rows appended elsewhere appear after the next notify.
        dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_home_hot_house_list, dataList) {
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val lineV = helper.getView<View>(R.id.line_View)
                // The divider is hidden when there is only one row and on the last position, and
                // shown on every other row.
                if (dataList.size == 1) {
                    lineV.visibility = View.GONE
                } else {
                    if (helper.layoutPosition == itemCount - 1) {
                        lineV.visibility = View.GONE
                    } else {
                        lineV.visibility = View.VISIBLE
                    }
                }

                val houseIv = helper.getView<ImageView>(R.id.house_Iv)
                // An empty previewBanner passes "" to loadImg, along with the failure drawable and
                // the number 5, which go to ToolsUtils.loadImg as given.
                val previewImg = if (!StringTools.isEmpty(item.previewBanner)) ConstantTools.getImgUrl(item.previewBanner) else ""
                ToolsUtils.loadImg(activity!!, previewImg!!, houseIv, 5, R.drawable.ic_load_failed_list_pic)

                val titleTv = helper.getView<TextView>(R.id.title_Tv)
                // An empty projectName leaves the title view's text untouched.
                if (!StringTools.isEmpty(item.projectName)) {
                    titleTv.text = item.projectName
                }

                val descTv = helper.getView<TextView>(R.id.desc_Tv)
                val descText: String
                // Area and count are joined when both exist, e.g. area "X" with number "5" gives
                // "X | 5" plus the unit character; either one alone is shown alone, the count
                // still with its unit, and neither gives the placeholder text.
                if (!StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number)) {
                    descText = "" + item.areaName + " | " + item.number + "套"
                } else if (!StringTools.isEmpty(item.areaName) && StringTools.isEmpty(item.number)) {
                    descText = "" + item.areaName
                } else if (StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number)) {
                    descText = "" + item.number + "套"
                } else {
                    descText = "" + "暂无描述"
                }
                descTv.text = descText

                val houseTFL = helper.getView<TagFlowLayout>(R.id.house_TFL)
                houseTFL.setSelectOnTagView(false)
                val tagList = ArrayList<TagListBean>()
                if (item.tagList != null && item.tagList!!.size > 0) {
                    houseTFL.visibility = View.VISIBLE
                    // At most four tags are shown: a list of six copies indices 0 to 3, and a list
                    // of four or fewer is copied whole.
                    if (item.tagList!!.size <= 4) {
                        tagList.addAll(item.tagList!!)
                    } else {
                        for (i in 0 until item.tagList!!.size) {
                            if (i <= 3) {
                                tagList.add(item.tagList!![i])
                            }
                        }
                    }

                    // Each bind builds a new TagAdapter over the trimmed copy; a tag with a blank
                    // name still inflates a view but marks it GONE, so positions stay matched to
                    // tagList.
                    houseTFL.adapter = object : TagAdapter<TagListBean>(tagList) {
                        override fun getView(parent: FlowLayout?, position: Int, labelBean: TagListBean?): View {
                            val mInflater = LayoutInflater.from(mContext)
                            val tvTag = mInflater.inflate(R.layout.tag_home_hot_house, houseTFL, false) as SuperTextView
                            if (!StringTools.isEmpty(labelBean!!.tagName)) {
                                tvTag.visibility = View.VISIBLE
                                tvTag.text = labelBean.tagName
                            } else {
                                tvTag.visibility = View.GONE
                            }
                            return tvTag
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE, so the row keeps the space of the tag area when
                    // there are no tags.
                    houseTFL.visibility = View.INVISIBLE
                }

                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                // Prices are parsed as Double and then truncated to Int, e.g. "1999.9" becomes
                // 1999; the 12 and 16 in each setPrice call go to ToolsUtils as given.
                if (!StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
                    val min = item.minPrice!!.toDouble().toInt()
                    val max = item.maxPrice!!.toDouble().toInt()
                    // Both zero shows the pending-price text; equal values show one number; if one
                    // side is zero the other is shown alone; otherwise a range, e.g. min 1000 and
                    // max 3000 gives "1000 - 3000".
                    if (min == 0 && max == 0) {
                        priceTv.text = "价格待定"
                    } else {
                        if (min == max) {
                            ToolsUtils.setPrice(priceTv, "" + max, 12, 16)
                        } else {
                            if (min == 0 && max > 0) {
                                ToolsUtils.setPrice(priceTv, "" + max, 12, 16)
                            } else if (min > 0 && max == 0) {
                                ToolsUtils.setPrice(priceTv, "" + min, 12, 16)
                            } else {
                                ToolsUtils.setPrice(priceTv, "" + min + " - " + max, 12, 16)
                            }
                        }
                    }
                } else if (!StringTools.isEmpty(item.minPrice) && StringTools.isEmpty(item.maxPrice)) {
                    val min = item.minPrice!!.toDouble().toInt()
                    ToolsUtils.setPrice(priceTv, "" + min, 12, 16)
                } else if (StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
                    val max = item.maxPrice!!.toDouble().toInt()
                    ToolsUtils.setPrice(priceTv, "" + max, 12, 16)
                } else {
                    priceTv.text = "价格待定"
                }
            }
        }
        dataRv.adapter = dataAdapter
        // A tap opens ApartmentDescAty with the id of dataList[position] and who set to "HomeFrg".
        dataAdapter!!.setOnItemClickListener { adapter, view, position ->
            val mIntent = Intent()
            mIntent.putExtra("who", "HomeFrg")
            mIntent.putExtra("apartmentId", dataList[position].id)
            startToAty(ApartmentDescAty::class.java, mIntent)
        }
    }

    /**
     * ButterKnife sends taps on these ten ids here, and the when below matches each id to its
     * screen.
     */
    @OnClick(R.id.msg_RL, R.id.progress_Query_LLT, R.id.move_Into_LLT, R.id.publicity_Notice_LLT, R.id.qualification_Test_LLT, R.id.search_LLT, R.id.rental_Subsidy_Iv, R.id.policy_guidelines_RL, R.id.youth_station_RL, R.id.talent_Apartment_LLT)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.msg_RL -> {
                // This entry checks login with StringTools.isTokenId; without a token the user is
                // sent to LoginAty instead of the alerts screen.
                if (!StringTools.isTokenId(activity)) {
                    startToAty(LoginAty::class.java)
                    return
                }
                startToAty(MyAlertsAty::class.java)
            }
            R.id.progress_Query_LLT -> {
                // The next two entries read the token and the stored real-name status from
                // PreferenceUtils: no token leads to LoginAty, and no status leads to the
                // real-name dialog.
                if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                    startToAty(LoginAty::class.java)
                    return
                }
                if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                    AlertDialogTools.showRealNameDialog(activity!!)
                    return
                }
                startToAty(ProgressQueryAty::class.java)
            }
            R.id.move_Into_LLT -> {
                if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                    startToAty(LoginAty::class.java)
                    return
                }
                if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                    AlertDialogTools.showRealNameDialog(activity!!)
                    return
                }
                // judge runs only after both checks pass and asks the server for the move-in
                // status.
                judge()
            }
            R.id.qualification_Test_LLT -> {
                startToAty(QualificationTestAty::class.java)
            }
            R.id.publicity_Notice_LLT -> {
                startToAty(PolicyNoticeAty::class.java)
            }
            R.id.rental_Subsidy_Iv -> {
                startToAty(RentalSubsidyZoneAty::class.java)
            }
            R.id.policy_guidelines_RL -> {
                startToAty(AccumulateGuideAty::class.java)
            }
            R.id.youth_station_RL -> {
                // Passes "YouthPost" to ToolsUtils.skipWeChatMini as given.
                ToolsUtils.skipWeChatMini(activity!!, "YouthPost")
            }
            R.id.talent_Apartment_LLT -> {
                val mIntent = Intent()
                // WebFactoryAty receives isWho set to "TALENT_MSG".
                mIntent.putExtra("isWho", "TALENT_MSG")
                startToAty(WebFactoryAty::class.java, mIntent)
            }
            R.id.search_LLT -> {
                startToAty(GeneralSearchAty::class.java)
            }
        }
    }

    /**
     * Shows the loading dialog, asks the server for the user's move-in application status, then
     * branches on the status text: "init" calls moveUserApply with "", "processing" opens
     * ApplyMoveIntoDescAty with the applyId, and "rejected" calls moveUserApply with the earlier
     * applyId; any other status does nothing.
     */
    private fun judge() {
        showLoadingDialog()
        ApiTools.applyUserMoveIntoStatus(activity!!, object : StringCallback() {
            override fun onSuccess(data: Response<String>) {
                // The dialog is dismissed first in both callbacks, so the early returns below
                // never leave it on screen.
                dismissLoadingDialog()
                val response = data.body()
                val bean = HttpCodeUtils.analysis(response)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    if (bean.code == "00000000") {
                        val model = mGson!!.fromJson(response, UserApplyParent::class.java)
                        if (model.data != null) {
                            if (!StringTools.isEmpty(model.data!!.status) && "init" == model.data!!.status) {
                                ToolsUtils.moveUserApply(activity!!, "")
                            }
                            if (!StringTools.isEmpty(model.data!!.status) && "processing" == model.data!!.status) {
                                // An applyId equal to the text "null" is treated like a missing
                                // one, and a toast showing the value replaces the navigation.
                                if (!StringTools.isEmpty(model.data!!.applyId) && model.data!!.applyId != "null") {
                                    val mIntent = Intent()
                                    mIntent.putExtra("isWho", "HomeFrg")
                                    mIntent.putExtra("applyId", model.data!!.applyId)
                                    startToAty(ApplyMoveIntoDescAty::class.java, mIntent)
                                } else {
                                    showToast("获取到的applyId=" + model.data!!.applyId)
                                }
                            }
                            if (!StringTools.isEmpty(model.data!!.status) && "rejected" == model.data!!.status) {
                                ToolsUtils.moveUserApply(activity!!, model.data!!.applyId)
                            }
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On failure the dialog is closed and the Response's message shown as a toast.
            override fun onError(data: Response<String>) {
                super.onError(data)
                dismissLoadingDialog()
                showToast(data.message())
            }
        })
    }
}
