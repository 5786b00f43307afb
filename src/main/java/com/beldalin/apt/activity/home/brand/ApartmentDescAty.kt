/*
 * Shows the detail screen for one apartment project. It loads the project by the id passed in the
 * launching intent and fills the banner, tags, price, introduction, favourite state and
 * room-layout list. It also shows a static Baidu map with the apartment marker and nearby points
 * for the selected traffic tab. initParams prepares the map, the POI search and the collapsing
 * header, then calls getBrandDetails. A successful response goes to setLayoutValue, which creates
 * mWeakHandler; the handler calls locAddress, whose nearby search results come back in
 * onGetPoiResult as markers. bannerList and layoutList are only ever appended to, so every reload
 * path clears them first.
 */
package com.beldalin.apt.activity.home.brand

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.web.VrWebAty
import com.beldalin.apt.adapter.BannerIvAdapter
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.TrafficModel
import com.beldalin.apt.model.brand.ApartmentModel
import com.beldalin.apt.model.brand.DataBean
import com.beldalin.apt.model.brand.LayoutListBean
import com.beldalin.apt.model.home.house_list.TagListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.TabCreateUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.WeakHandler
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import io.reactivex.functions.Consumer

import java.io.Serializable

import net.lucode.hackware.magicindicator.MagicIndicator

import org.json.JSONObject

/**
 *  描述:公寓详情
 ***/
class ApartmentDescAty : BaseAty(), OnGetPoiSearchResultListener {

    /**
     * The views below are injected by ButterKnife from the R.id values; initParams uses them
     * directly, so it assumes binding has already happened.
     */
    @BindView(R.id.appBarLayout)
    lateinit var appBar: AppBarLayout
    /**
     * Banner items are full image URL strings, rendered through BannerIvAdapter.
     */
    @BindView(R.id.banner)
    lateinit var banner: Banner<String, BannerIvAdapter>
    @BindView(R.id.collapsingToolbarLayout)
    lateinit var collapsingLayout: CollapsingToolbarLayout
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.banner_FL)
    lateinit var bannerFL: FrameLayout
    @BindView(R.id.vr_RL)
    lateinit var vrRL: RelativeLayout
    @BindView(R.id.banner_Iv)
    lateinit var bannerIv: ImageView
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.tabStatusBar)
    lateinit var tabStatusBar: View
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView
    @BindView(R.id.tag_FL)
    lateinit var tagFL: TagFlowLayout
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView
    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView
    @BindView(R.id.layout_Tv)
    lateinit var layoutTv: TextView
    @BindView(R.id.sets_Tv)
    lateinit var setsTv: TextView
    @BindView(R.id.introduction_ETV)
    lateinit var introductionETV: ExpandableTextView
    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator
    @BindView(R.id.traffic_TMV)
    lateinit var trafficTMV: TextureMapView
    @BindView(R.id.layout_Rv)
    lateinit var layoutRv: RecyclerView
    @BindView(R.id.userApply_STV)
    lateinit var userApplySTV: SuperTextView
    @BindView(R.id.appointment_STV)
    lateinit var appointmentSTV: SuperTextView
    @BindView(R.id.favourite_Iv)
    lateinit var favouriteIv: ImageView
    @BindView(R.id.favourite_Tv)
    lateinit var favouriteTv: TextView

    /**
     * Created in setLayoutValue, so it stays null until the first successful load; the tab click
     * handler dereferences it with !!, which works because the tabs are built in that same method.
     */
    var mWeakHandler: WeakHandler? = null
    var getIntent: Intent? = null
    /**
     * Name of the screen that opened this one; details load only for the source names checked in
     * initParams.
     */
    var whoInto: String? = null
    var apartmentId: String? = null
    /**
     * Full image URLs built with ConstantTools.getImgUrl; setLayoutValue appends to this list, so
     * callers clear it before each reload or images would repeat. The same list is handed to
     * LookPicZoomAty.
     */
    var bannerList = ArrayList<String>()
    /**
     * Backing list for layoutAdapter; also appended per load and cleared before each reload.
     */
    var layoutList = mutableListOf<LayoutListBean>()
    var layoutAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Traffic tab definitions from ToolsUtils.getTrafficList; a tab index is used directly as an
     * index into this list.
     */
    var trafficList = listOf<TrafficModel>()
    /**
     * Fixed zoom passed to locAddress for every tab.
     */
    var trafficZoom = 13.8f
    /**
     * Index of the selected traffic tab, read by the handler and forwarded to LocationSurroundAty.
     */
    var trafficIndex = 0
    var mBaiDuMap: BaiduMap? = null         //百度地图Map
    var mPoiSearch: PoiSearch? = null
    /**
     * Null until the details carry both latitude and longitude; map taps and locAddress stop with
     * a toast while it is null.
     */
    var mLatLng: LatLng? = null
    /**
     * Starts as a single space and is replaced by projectName or the fallback title once details
     * load.
     */
    var apartmentName = " "
    /**
     * nameTag of the selected tab, used as the nearby-search keyword and passed on when the map is
     * tapped.
     */
    var trafficType: String? = null
    /**
     * "0" means not favourited and any other non-empty value means favourited; while it is empty,
     * collectHouse sends nothing.
     */
    var favourite: String? = ""                        //收藏状态
    /**
     * "N" greys out the apply button and routes the apply tap to ToolsUtils.isCanApply.
     */
    var userAppFlag: String? = ""                      //意向用户状态
    var vrURL: String? = ""                          //vr链接

    override fun getLayoutId(): Int {
        return R.layout.activity_apartment_desc
    }

    /**
     * Order matters: the POI listener and the map are set up before any load, because
     * setLayoutValue and locAddress use both.
     */
    override fun initParams() {
        //户型列表横向布局
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutRv.layoutManager = linearLayoutManager
        //兴趣点检索
        mPoiSearch = PoiSearch.newInstance()
        // Registers this activity so nearby-search results arrive in onGetPoiResult.
        mPoiSearch!!.setOnGetPoiSearchResultListener(this)
        //初始化百度地图
        initBaiMap()
        //顶部隐藏文字
        initScrollListener()
        //获取跳转过来需要的参数
        getIntent = intent
        // Details load only when the "who" extra names a listed source screen and carries a
        // non-empty apartmentId; otherwise apartmentId stays null and pull-to-refresh does nothing
        // either.
        if (getIntent!!.hasExtra("who")) {
            whoInto = getIntent!!.getStringExtra("who")
            if ("HomeFrg" == whoInto || "HouseListFrg" == whoInto || "MapHouseAty" == whoInto
                    || "MapHouseAty" == whoInto || "ListingFavoritesAty" == whoInto) {
                apartmentId = getIntent!!.getStringExtra("apartmentId")
                //获取公寓详情
                if (!StringTools.isEmpty(apartmentId)) {
                    getBrandDetails()
                }
            }
        }
        //刷新
        dataSRF.setEnableLoadmore(false)
        // Refresh clears both lists first, because setLayoutValue appends to them.
        dataSRF.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                layoutList.clear()
                bannerList.clear()
                //获取公寓详情
                if (!StringTools.isEmpty(apartmentId)) {
                    getBrandDetails()
                }
            }

        })
    }

    /***
     * 获取公寓详情 请求参数：id             公寓id
     * userId         用户id
     **/
    private fun getBrandDetails() {
        // The request body is the map serialised to JSON; userId is added only when one is stored,
        // so a guest sends just the id.
        val params = HashMap<String, String>()
        params["id"] = apartmentId!!
        val user_id = PreferenceUtils.getUserId(this)
        if (!StringTools.isEmpty(user_id)) {
            params["userId"] = user_id
        }
        val js = mGson!!.toJson(params)
        showLoadDialog()
        ApiTools.getBrandDetails(this, js, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The refresh spinner and the dialog are closed first, so every branch below
                // leaves the screen idle.
                dataSRF.finishRefresh()
                dismissLoadDialog()
                val body = response.body()
                val httpBean = HttpCodeUtils.analysis(body)
                // A body that is not JSON only produces a toast; nothing is parsed.
                if (!httpBean.isJson) {
                    showToast(httpBean.msg)
                    return
                }
                try {
                    // Only code "00000000" counts as success; the same body is then parsed again
                    // as ApartmentModel.
                    if (httpBean.code.equals("00000000")) {
                        val apartmentModel = mGson!!.fromJson(body, ApartmentModel::class.java)
                        if (apartmentModel.data != null) {
                            setLayoutValue(apartmentModel.data!!)
                        }
                    } else {
                        showToast(httpBean.msg)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showToast("数据解析失败")
                }
            }

            // On network failure the spinner and dialog are closed and the response message is
            // shown.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dataSRF.finishRefresh()
                dismissLoadDialog()
                showToast(response.message())
            }

        })
    }

    /**
     * Turns the map into a static preview: no controls and no gestures, and a tap opens the full
     * surroundings screen.
     */
    private fun initBaiMap() {
        mBaiDuMap = trafficTMV.map
        //移除地图上的子控件
        trafficTMV.removeViewAt(1)
        trafficTMV.removeViewAt(2)
        //隐藏地图上的缩放按钮和比例尺
        trafficTMV.showZoomControls(false)
        trafficTMV.showScaleControl(false)
        //控制手势操作
        val mSettings = mBaiDuMap!!.uiSettings
        mSettings.isRotateGesturesEnabled = false   //旋转
        mSettings.isScrollGesturesEnabled = false   //移动
        mSettings.isZoomGesturesEnabled = false     //缩放
        mSettings.isDoubleClickZoomEnabled = false
        mBaiDuMap!!.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            // Passes the name, the keyword, the tab index, the whole traffic list and the
            // coordinates, so LocationSurroundAty can reopen the same tab at the apartment.
            override fun onMapClick(latLng: LatLng) {
                if (null == mLatLng) {
                    showToast("未获取到经纬度")
                    return
                }
                val intent = Intent()
                intent.putExtra("isWho", "HouseListDescAty")
                intent.putExtra("name", apartmentName)
                intent.putExtra("KeyWord", trafficType)
                intent.putExtra("index", trafficIndex)
                intent.putExtra("dataValue", trafficList as Serializable)
                intent.putExtra("Lat", mLatLng!!.latitude)
                intent.putExtra("Lng", mLatLng!!.longitude)
                startToAty(LocationSurroundAty::class.java, intent)
            }

            // Taps on built-in map POIs are ignored.
            override fun onMapPoiClick(p0: MapPoi?) {

            }

        })
    }

    /**
     * Fills every section from one DataBean, appends to bannerList and layoutList, and creates the
     * handler that starts the first nearby search.
     */
    @SuppressLint("SetTextI18n")
    private fun setLayoutValue(dataBean: DataBean) {
        //是否存在VR
        if (!StringTools.isEmpty(dataBean.vrUrl)) {
            // The VR entry is shown only when a URL exists, and vrURL then feeds the VR tap.
            vrRL.visibility = View.VISIBLE
            vrURL = dataBean.vrUrl
        } else {
            vrRL.visibility = View.GONE
        }
        //轮播数据
        if (dataBean.bannerList != null && dataBean.bannerList!!.size > 0) {
            // Only entries with a non-empty url are kept; for example, three entries with one
            // blank url give two images.
            val size = dataBean.bannerList!!.size
            for (x in 0 until size) {
                if (!StringTools.isEmpty(dataBean.bannerList!![x].url)) {
                    bannerList.add(ConstantTools.getImgUrl(dataBean.bannerList!![x].url!!))
                }
            }
        }
        // With no usable URLs, the static bannerIv replaces the carousel.
        if (null != bannerList && bannerList.size > 0) {
            bannerIv.visibility = View.GONE
            banner.visibility = View.VISIBLE
            if (null != banner) {
                //添加指引器
                banner.setIndicator(CircleIndicator(this))
                //添加生命周期观察者
                banner.addBannerLifecycleObserver(this)
                banner.setAdapter(BannerIvAdapter(bannerList))
                banner.setOnBannerListener(object : OnBannerListener<String> {
                    // p1 is the tapped position; the whole URL list plus that position lets the
                    // zoom viewer open on the same image.
                    override fun OnBannerClick(p0: String?, p1: Int) {
                        val intent = Intent()
                        intent.putExtra("ZoomList", bannerList)
                        intent.putExtra("pos", p1)
                        startToAty(LookPicZoomAty::class.java, intent)
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                    }
                })
            }
        } else {
            bannerIv.visibility = View.VISIBLE
            banner.visibility = View.GONE
        }
        //名称
        if (!StringTools.isEmpty(dataBean.projectName)) {
            // apartmentName feeds the map tap and the layout item intents; when projectName is
            // missing, only the title gets the fallback and nameTv keeps its old text.
            apartmentName = dataBean.projectName + ""
            nameTv.text = dataBean.projectName
            titleTv.text = dataBean.projectName
        } else {
            apartmentName = "公寓详情"
            titleTv.text = "公寓详情"
        }
        //标签
        tagFL.setSelectOnTagView(false) //不可选择
        // Tags are copied into a local list that the adapter owns.
        val tagList = mutableListOf<TagListBean>()
        if (null != dataBean.tagList && dataBean.tagList!!.size > 0) {
            tagList.addAll(dataBean.tagList!!)
            val tagAdapter: TagAdapter<TagListBean> =
                    object : TagAdapter<TagListBean>(tagList) {
                        // Tags with an empty name still get a view, but it is hidden.
                        override fun getView(parent: FlowLayout?, position: Int, str: TagListBean?): View? {
                            val superTextView = LayoutInflater.from(this@ApartmentDescAty)
                                    .inflate(R.layout.tag_apartment_desc_layout, tagFL, false) as SuperTextView
                            if (!StringTools.isEmpty(str!!.tagName)) {
                                superTextView.visibility = View.VISIBLE
                                superTextView.text = str!!.tagName
                            } else {
                                superTextView.visibility = View.GONE
                            }
                            return superTextView
                        }
                    }
            tagFL.adapter = tagAdapter
        }
        //价格
        if (!StringTools.isEmpty(dataBean.price)) {
            // "0 - 0" and "0" are shown as a pending price, the same as a missing price.
            if ("0 - 0" == dataBean.price || "0" == dataBean.price) {
                priceTv.text = "价格待定"
            } else {
                val priceValue = dataBean.price.toString()
                val spannableString = SpannableStringBuilder()
                spannableString.append(dataBean.price)
                spannableString.append("元/月")
                // The number is drawn at 20dp and the unit at 14dp; for price "3000-4000", chars 0
                // to 9 get 20dp and "元/月" at 9 to 12 gets 14dp.
                spannableString.setSpan(AbsoluteSizeSpan(20, true), 0, priceValue.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE) //true表示单位为dip
                spannableString.setSpan(AbsoluteSizeSpan(14, true), priceValue.length, spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                priceTv.text = spannableString
            }
        } else {
            priceTv.text = "价格待定"
        }
        //地址
        if (!StringTools.isEmpty(dataBean.address)) {
            addressTv.text = dataBean.address
        }
        //公寓类型
        if (!StringTools.isEmpty(dataBean.aptType)) {
            layoutTv.text = dataBean.aptType
        }
        //房源套数
        if (!StringTools.isEmpty(dataBean.number)) {
            // The count is shown with the 套 suffix, e.g. "12" becomes "12套".
            setsTv.text = "${dataBean.number}套"
        }
        //项目简介
        if (!StringTools.isEmpty(dataBean.projectIntroduce)) {
            introductionETV.setContent(dataBean.projectIntroduce)
        }
        //是否收藏
        favourite = dataBean.favourite
        // favourite is stored before setFavouriteBtn reads it.
        setFavouriteBtn()
        //预约顾问按钮是否显示
        if (!StringTools.isEmpty(dataBean.appointmentFlag)) {
            // The booking button is hidden only when the flag is non-empty and not "Y"; a missing
            // flag shows it and "N" hides it.
            if ("Y" == dataBean.appointmentFlag) {
                appointmentSTV.visibility = View.VISIBLE
            } else {
                appointmentSTV.visibility = View.GONE
            }
        } else {
            appointmentSTV.visibility = View.VISIBLE
        }
        //马上申请按钮颜色
        if (!StringTools.isEmpty(dataBean.userAppFlag)) {
            // "N" gives the grey colour; any other value, including empty, gives the blue one.
            userAppFlag = dataBean.userAppFlag
            if ("N" == userAppFlag) {
                userApplySTV.solid = ToolsUtils.getToolsColor(this, R.color.color_FFE8E8E8)
            } else {
                userApplySTV.solid = ToolsUtils.getToolsColor(this, R.color.color_FF3491FA)
            }
        } else {
            userAppFlag = ""
            userApplySTV.solid = ToolsUtils.getToolsColor(this, R.color.color_FF3491FA)
        }
        //公寓经纬度
        if (!StringTools.isEmpty(dataBean.latitude) && !StringTools.isEmpty(dataBean.longitude)) {
            mLatLng = LatLng(dataBean.latitude!!.toDouble(), dataBean.longitude!!.toDouble())
        }
        //设置Tab附近交通
        trafficList = ToolsUtils.getTrafficList()
        //设置栏目导航
        TabCreateUtils.setOrangeTab(this, tabMI, trafficList, 15F, object : TabCreateUtils.onTitleClickListener {
            // A tab tap clears every overlay, records the index and posts message 0, so the search
            // runs through the handler.
            override fun onTitleClick(index: Int) {
                mBaiDuMap!!.clear()
                trafficList[index].mapZoom
                trafficIndex = index
                mWeakHandler!!.sendEmptyMessage(0)
            }
        })
        // Message 0 reads the current tab's nameTag and recentres with the fixed zoom.
        val hand = Handler.Callback {
            when (it.what) {
                0 -> {
                    trafficType = trafficList[trafficIndex].nameTag
                    locAddress(trafficType, trafficZoom)
                }
            }
            false
        }
        // A new handler is made on every load, replacing the previous reference.
        mWeakHandler = WeakHandler(hand)
        // The initial search uses the current trafficIndex, which is 0 on the first load.
        mBaiDuMap!!.clear()
        mWeakHandler!!.sendEmptyMessage(0)
        //户型
        if (null != dataBean.layoutList && dataBean.layoutList!!.size > 0) {
            // Appended, which relies on the clear done before the reload.
            layoutList.addAll(dataBean.layoutList!!)
        }
        // The adapter is rebuilt on every load over the same layoutList.
        layoutAdapter = ApartmentDescLayoutAdapter(this, R.layout.item_apartment_desc_layout, layoutList)
        layoutRv.adapter = layoutAdapter
        // The tap forwards the layout id together with the apartment context and flags that
        // LayoutDescAty needs.
        layoutAdapter!!.setOnItemClickListener { _, view, position ->
            val intent = Intent()
            intent.putExtra("who", "ApartmentDescAty")
            intent.putExtra("layoutId", layoutList[position].id)
            intent.putExtra("apartmentId", apartmentId)
            intent.putExtra("apartmentName", apartmentName)
            intent.putExtra("userAppFlag", userAppFlag)
            intent.putExtra("appointment_flag", dataBean.appointmentFlag)
            startToAty(LayoutDescAty::class.java, intent)
        }
    }

    /** 定位地址  定位到公寓位置 **/
    private fun locAddress(keyWord: String?, zoom: Float) {
        // Without coordinates there is no marker and no search.
        if (null == mLatLng) {
            showToast("未获取到经纬度")
            return
        }
        //定位到正中心位置
        val latLngDesc = mLatLng
        // The apartment marker is drawn first; the caller has already cleared the overlays of the
        // previous tab.
        val markerOptions = MarkerOptions().position(latLngDesc).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_apartment_desc_loc))
        mBaiDuMap!!.addOverlay(markerOptions)
        val builder = MapStatusUpdateFactory.newLatLngZoom(latLngDesc, zoom)
        mBaiDuMap!!.animateMapStatus(builder)
        //周边检索
        mPoiSearch!!.searchNearby(PoiNearbySearchOption()
                .pageNum(0)
                .pageCapacity(10)
                .radius(4000)   //圆形范围
                .location(latLngDesc)
                .keyword(keyWord))
    }

    /**
     * 监听Scroller
     **/
    private fun initScrollListener() {
        //第一步 更改状态栏颜色
        ToolsUtils.setStatusBar(this, getImmersionBar(), tabStatusBar)
        //第二步 向 collapsingLayout中添加系统状态栏高度
        var params = collapsingLayout.layoutParams   //获取布局
        // Each of the five views grows by the status bar height so content clears the bar; calling
        // this twice would add the height twice.
        params.height += ToolsUtils.getStatusBar(this)  //向布局中添加高度
        collapsingLayout.layoutParams = params
        //第三步 向 toolbar中添加系统状态栏高度
        params = toolbar.layoutParams   //获取布局
        params.height += ToolsUtils.getStatusBar(this)  //向布局中添加高度
        toolbar.layoutParams = params
        //第四步向 bannerFL中添加系统状态栏高度
        params = bannerFL.layoutParams   //获取布局
        params.height += ToolsUtils.getStatusBar(this)  //向布局中添加高度
        bannerFL.layoutParams = params
        //第五步向 banner中添加系统状态栏高度
        params = banner.layoutParams   //获取布局
        params.height += ToolsUtils.getStatusBar(this)  //向布局中添加高度
        banner.layoutParams = params
        //第六步向 bannerIv中添加系统状态栏高度
        params = bannerIv.layoutParams   //获取布局
        params.height += ToolsUtils.getStatusBar(this)  //向布局中添加高度
        bannerIv.layoutParams = params
        //监听然后更改返回按钮以及文字显示
        appBar.addOnOffsetChangedListener { appBar, verticalOffset ->
            val visiableMax: Int = appBar.totalScrollRange
            // Toolbar alpha follows the scroll; for a range of 400 and an offset of 200,
            // 200/400*255 gives 127.
            val scrollOffset: Int = Math.abs(verticalOffset)
            if (scrollOffset <= visiableMax) {
                val index = (scrollOffset.toFloat() / visiableMax * 255).toInt()
                toolbar.setBackgroundColor(Color.argb(index, 255, 255, 255))
            }
            // Past 60% of the range, the dark back icon and title are used; for example, an offset
            // of 241 out of 400 gives 0.6025, so they turn dark.
            if (Math.abs(verticalOffset).toFloat() / appBar.totalScrollRange > 0.6F) {
                backIv.setBackgroundResource(R.drawable.ic_black_back)
                titleTv.setTextColor(ToolsUtils.getColor(this, R.color.color_FF333333))
            } else {
                backIv.setBackgroundResource(R.drawable.ic_white_back)
                titleTv.setTextColor(ToolsUtils.getColor(this, R.color.white))
            }
        }
    }

    /**
     * Apply and booking both go through skipAty, as "1" and "2".
     */
    @OnClick(R.id.back_RL, R.id.userApply_STV, R.id.appointment_STV, R.id.favourite_LLT, R.id.vr_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.userApply_STV -> skipAty("1")
            R.id.appointment_STV -> skipAty("2")
            R.id.favourite_LLT -> collectHouse()    //收藏
            R.id.vr_RL -> {
                val intentVR = Intent()
                intentVR.putExtra("isWho", "VR")
                intentVR.putExtra("vrURL", vrURL)
                startToAty(VrWebAty::class.java, intentVR)
            }
        }
    }

    /**
     * Gate for apply and booking: with no token the user goes to login, and without real-name
     * status "YSM" the camera permission is requested for real-name verification.
     */
    private fun skipAty(type: String) {
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            startToAty(LoginAty::class.java)
            return
        } else {
            val realNameStatus = PreferenceUtils.getUserRealNameStatus(this)
            if (!StringTools.isEmpty(realNameStatus) && "YSM" == realNameStatus) {
                if ("1" == type) {
                    // A flag of "N" goes to ToolsUtils.isCanApply; any other value checks move-in
                    // status on the server through judge.
                    if (!StringTools.isEmpty(userAppFlag) && "N" == userAppFlag) {
                        ToolsUtils.isCanApply(this)
                    } else {
                        judge()
                    }
                } else if ("2" == type) {
                    val bookIntent = Intent()
                    bookIntent.putExtra("apartmentId", apartmentId)
                    bookIntent.putExtra("isWho", "ApartmentDesc")
                    startToAty(BookRoomAty::class.java, bookIntent)
                }
            } else {
                jurisdiction()
            }
        }
    }

    /**
     * Shows the dialog and hands the status result to JudgeCallback.
     */
    private fun judge() {
        showLoadDialog()
        ApiTools.applyUserMoveIntoStatus(this, JudgeCallback(this))
    }

    /**  动态申请相机权限 **/
    private fun jurisdiction() {
        // If camera permission is granted, RealNameAty opens; if it is denied, a toast is shown.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(object : Consumer<Boolean> {
            override fun accept(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    startToAty(RealNameAty::class.java)
                } else {
                    showToast(resources.getString(R.string.string_camera_permission))
                }
            }
        })
    }

    /** 收藏或取消收藏 **/
    private fun collectHouse() {
        // A logged-out user is sent to login with extras marking this screen and the collect
        // action.
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            val intentLogin = Intent()
            intentLogin.putExtra("isWho", "ApartmentDescAty")
            intentLogin.putExtra("type", "collect")
            startToAty(LoginAty::class.java, intentLogin)
            return
        } else {
            if (!StringTools.isEmpty(favourite)) {
                // "0" sends add and anything else sends del, with a body of userId and projectId.
                val collectType = if ("0" == favourite) "add" else "del"
                val params = HashMap<String, String?>()
                params["userId"] = PreferenceUtils.getUserId(this)
                params["projectId"] = apartmentId
                val js = JSONObject(params).toString()
                ApiTools.addOrDelFavourite(this, js, collectType, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        dismissLoadDialog()
                        dismissLoadDialog()
                        val body = response.body()
                        val httpBean = HttpCodeUtils.analysis(body)
                        if (!httpBean.isJson) {
                            showToast(httpBean.msg)
                            return
                        }
                        // On success the local flag flips without a reload; for example, "0" sends
                        // add and becomes "1".
                        if (httpBean.code.equals("00000000")) {
                            try {
                                var toast: String
                                if ("add" == collectType) {
                                    toast = "已收藏"
                                    favourite = "1"
                                } else {
                                    toast = "取消收藏"
                                    favourite = "0"
                                }
                                showToast(toast)
                                setFavouriteBtn()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // Non-success codes go to showErrorCode together with the message.
                            showErrorCode(httpBean.code, httpBean.msg)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response.message())
                    }

                })
            }
        }
    }

    /**
     * "0" or empty shows the unfavourited icon; any other value shows the favourited one.
     */
    private fun setFavouriteBtn() {
        if (!StringTools.isEmpty(favourite)) {
            if ("0" == favourite) {
                favouriteIv.setBackgroundResource(R.drawable.ic_favourite)
                favouriteTv.text = "收藏"
            } else {
                favouriteIv.setBackgroundResource(R.drawable.ic_favourited)
                favouriteTv.text = "已收藏"
            }
        } else {
            favouriteIv.setBackgroundResource(R.drawable.ic_favourite)
            favouriteTv.text = "收藏"
        }
    }

    /**
     * The TextureMapView must get the activity lifecycle calls forwarded to it.
     */
    override fun onResume() {
        super.onResume()
        trafficTMV.onResume()
    }

    override fun onPause() {
        super.onPause()
        trafficTMV.onPause()
    }

    /**
     * Releases the POI search and drops pending handler messages, so no search starts after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        trafficTMV.onDestroy()
        mPoiSearch!!.destroy()
        if (null != mWeakHandler) {
            mWeakHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Each returned POI becomes a marker drawn from an inflated label showing its name, anchored
     * at the bottom centre.
     */
    override fun onGetPoiResult(result: PoiResult?) {
        if (null == result || result.allPoi == null || result.allPoi.size <= 0) {
            return
        }
        val mapList = mutableListOf<PoiInfo>()
        mapList.addAll(result.allPoi)
        for (poiInfo in mapList) {
            val latLng = LatLng(poiInfo.location.latitude, poiInfo.location.longitude)
            val inflate = LayoutInflater.from(this).inflate(R.layout.pop_apartment_desc_marker, null)
            val titleTv = inflate.findViewById<SuperTextView>(R.id.title_Tv)
            inflate.setBackgroundResource(R.drawable.conner_map_trs)
            titleTv.text = poiInfo.name
            val bitmap = BitmapDescriptorFactory.fromView(inflate)
            val option = MarkerOptions().position(latLng).icon(bitmap).anchor(0.5f, 1f)
            option.animateType(MarkerOptions.MarkerAnimateType.grow)    //设置生长动画
            // Every marker from one result gets the same z-index, equal to the result count.
            option.zIndex(mapList.size)
            mBaiDuMap!!.addOverlay(option)
        }
    }

    override fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?) {
        //周边只是地图标点，不需要操作
    }

    /**
     * Only nearby search is issued, so the detail callbacks have nothing to do.
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {}

    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {

    }

    /**
     * Reloads after a login event or a return from LayoutDescAty; an event matching both checks
     * reloads twice.
     */
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        super.onMessageEvent(msgEvent)
        if (!StringTools.isEmpty(msgEvent!!.who) && !StringTools.isEmpty(msgEvent!!.type)
                && "LoginSuccess" == msgEvent!!.type) {
            //清空数据，刷新数据
            bannerList.clear()
            layoutList.clear()
            getBrandDetails()
        }
        //跳转刷新本页面
        if (!StringTools.isEmpty(msgEvent!!.who) && "LayoutDescAty" == msgEvent!!.who) {
            //清空数据，刷新数据
            bannerList.clear()
            layoutList.clear()
            getBrandDetails()
        }
    }
}
