/*
 * Shows the area around one apartment on a Baidu map, with a tab for each traffic category passed
 * in the launching Intent. Choosing a tab posts message 0 to the WeakHandler. That runs a nearby
 * POI search around the apartment, and onGetPoiResult draws one marker per result, each carrying
 * its PoiInfo in a Bundle. Tapping a marker stores that PoiInfo, recolours the markers and posts
 * message 1. Message 1 fills the info card and starts a walking route search, which
 * onGetWalkingRouteResult draws. initBaiMap must run before initValue, because the searches and
 * marker handling need mPoiSearch and mBaiDuMap.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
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
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.TrafficModel
import com.beldalin.apt.uitls.TabCreateUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.WeakHandler
import com.beldalin.apt.uitls.map_utils.WalkingRouteOverlay
import com.beldalin.apt.widget.ShadowLayout

import java.math.BigDecimal

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Description : 公寓地址周边交通设施
 */
class LocationSurroundAty : BaseAty(), OnGetPoiSearchResultListener, OnGetRoutePlanResultListener {

    //    公寓名称
    var apartmentName: String? = ""

    //    接收Intent
    var getIntent: Intent? = null

    //    跳转标识
    var isWho: String? = null

    //    交通设施数据
    var trafficList: MutableList<TrafficModel> = ArrayList()

    //    当前标识索引
    var trafficIndex: Int = 0

    //    标识数据类型
    var trafficType: String? = null

    //    BaiDuMap对象
    var mBaiDuMap: BaiduMap? = null

    //    PoiSearch对象
    var mPoiSearch: PoiSearch? = null

    //    RoutePlanSearch对象
    var mPlanSearch: RoutePlanSearch? = null

    //    WalkingRouteOverlay对象
    var walkingRouteOverlay: WalkingRouteOverlay? = null

    //    起点经纬度
    var startLatLng: LatLng? = null

    //    终点经纬度
    var endLatLng: LatLng? = null

    //    当前兴趣点
    var currentPoiInfo: PoiInfo? = null

    //    Marker标识
    var mMarker: Marker? = null

    //    Marker携带兴趣点数据的key
    val mMarkerValue = "mMarkerValue"

    //    markerView
    var makerView: View? = null

    //    makerView中的TextView
    var markerTitleTv: SuperTextView? = null

    //    底部弹窗
    var bottomDialog: BottomSheetDialog? = null

    //    Handler对象
    var mWeakHandler: WeakHandler? = null

    //    bottomView
    var bottomView: View? = null

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.traffic_MIT)
    lateinit var trafficMIT: MagicIndicator

    lateinit var trafficTMV: TextureMapView

    @BindView(R.id.nav_SL)
    lateinit var navSL: ShadowLayout

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.distance_Tv)
    lateinit var distanceTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // trafficTMV has no @BindView, so it is looked up by hand here, after super.onCreate.
        trafficTMV = findViewById(R.id.traffic_TMV)
    }

    override fun getLayoutId(): Int = R.layout.activity_location_surround

    override fun initParams() {
        //        状态栏占位View
        ToolsUtils.setStatusBar(this, immersionBar, statusBar)
        //        返回图标
        backIv.setImageResource(R.drawable.ic_black_back)
        titleTv.text = "周边及交通"

        //        初始化百度地图
        initBaiMap()

        // Runs after initBaiMap so that mPoiSearch, mBaiDuMap and the marker listener already
        // exist when initValue posts its first message 0.
        initValue()

        //        底部弹窗
        bottomDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        // The sheet layout is inflated without a parent and holds only a cancel button and the
        // Baidu Maps navigation button.
        bottomView = LayoutInflater.from(this).inflate(R.layout.pop_bottom_nav, null)
        bottomDialog!!.setContentView(bottomView!!)
        bottomDialog!!.setCancelable(true)
        bottomView!!.findViewById<View>(R.id.cancel_Tv).setOnClickListener { bottomDialog!!.dismiss() }
        bottomView!!.findViewById<View>(R.id.nav_BD_Tv).setOnClickListener {
            bottomDialog!!.dismiss()
            // Navigation is handed off only when the Baidu Maps package is installed; it receives
            // the apartment's own coordinates and name.
            if (ToolsUtils.isInstallApp(this, "com.baidu.BaiduMap")) {
                ToolsUtils.goBdMap(this, startLatLng!!, apartmentName!!)
            } else {
                showToast("未安装百度地图应用!")
            }

        }
    }

    /**
     * Reads extras only when isWho equals "HouseListDescAty". With any other caller, trafficList
     * stays empty, so no tabs or searches are set up. Missing Lat/Lng extras default to 0.0.
     */
    private fun initValue() {
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if (isWho == "HouseListDescAty") {
                trafficType = getIntent!!.getStringExtra("KeyWord")
                trafficIndex = getIntent!!.getIntExtra("index", 0)
                apartmentName = getIntent!!.getStringExtra("name")
//                公寓在百度地图的标识
                trafficList = getIntent!!.getSerializableExtra("dataValue") as MutableList<TrafficModel>
                //                当前公寓的经纬度
                startLatLng = LatLng(getIntent!!.getDoubleExtra("Lat", 0.0), getIntent!!.getDoubleExtra("Lng", 0.0))
            }
        }

        // The WeakHandler is created only inside this branch, so with an empty list mWeakHandler
        // stays null.
        if (trafficList.isNotEmpty()) {
            // A tab click removes every overlay (markers and route), stores the new index and
            // posts message 0 to search the new category.
            TabCreateUtils.setOrangeTab(this, trafficMIT, trafficList, 16f, object : TabCreateUtils.onTitleClickListener {
                override fun onTitleClick(index: Int) {
                    mBaiDuMap!!.clear()
                    trafficIndex = index
                    mWeakHandler!!.sendEmptyMessage(0)
                }
            })
            // Preselects the tab whose index came from the Intent, so the first search matches it.
            trafficMIT.onPageSelected(trafficIndex)

            //            初始化WeakHandler
            mWeakHandler = WeakHandler(Handler.Callback {
                if (it.what == 0) {
                    //                    根据关键字搜索场所
                    showMarker(trafficList[trafficIndex].nameTag)
                    // trafficType follows the tab only after the search has started; it starts as
                    // the Intent's KeyWord.
                    trafficType = trafficList[trafficIndex].nameTag
                }
                if (it.what == 1) {
                    //                    展示导航路线
                    searchPlanRoute(currentPoiInfo!!)
                }
                false
            })
            //            第一次展示标识
            mWeakHandler!!.sendEmptyMessage(0)
        }
    }

    /**
     * Hides the route card, then asks for the first page of at most 10 POIs matching keyWord
     * within 4000 m of the apartment. Results arrive asynchronously in onGetPoiResult.
     */
    private fun showMarker(keyWord: String?) {
        navSL.visibility = View.GONE
        mPoiSearch!!.searchNearby(PoiNearbySearchOption().pageNum(0).pageCapacity(10).radius(4000)
                .location(startLatLng).keyword(keyWord))
    }

    /**
     * Registers this activity as the listener for both searches, so every POI and route callback
     * below is routed through it.
     */
    private fun initBaiMap() {
        //        百度地图Poi检索操作
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch!!.setOnGetPoiSearchResultListener(this)

        //        百度地图路径规划初始化
        mPlanSearch = RoutePlanSearch.newInstance()
        mPlanSearch!!.setOnGetRoutePlanResultListener(this)

        //        MapView百度地图获取
        mBaiDuMap = trafficTMV.map
        //        去除MapView中百度Logo与版权信息
        trafficTMV.removeViewAt(1)
        // After removeViewAt(1) the remaining children shift down one place, so index 2 here is
        // the child that was originally at index 3.
        trafficTMV.removeViewAt(2)
        //        隐藏MapView的缩放按钮与比例尺
        trafficTMV.showZoomControls(false)
        trafficTMV.showScaleControl(false)
        //        地图手势拖动
        val mapUtils = mBaiDuMap!!.uiSettings
        mapUtils.isRotateGesturesEnabled = false//关闭地图旋转操作
        mapUtils.setScrollGesturesEnabled(true)//启用地图拖动
        mapUtils.isZoomGesturesEnabled = true//启用缩放操作
        mapUtils.setDoubleClickZoomEnabled(false)//双击屏幕禁用地图放大功能
        //        实例化WalkingRouteOverlay 对象,传入百度地图对象
        walkingRouteOverlay = WalkingRouteOverlay(mBaiDuMap)
        // Each marker's extraInfo holds its PoiInfo under mMarkerValue. The click reads it and
        // posts message 1 even when the same marker is tapped again, so the route is redrawn each
        // time.
        mBaiDuMap!!.setOnMarkerClickListener {
            //            探针点击事件
            val bundle = it.extraInfo
            currentPoiInfo = bundle.getParcelable(mMarkerValue)

//            绘制路线
            mWeakHandler!!.sendEmptyMessage(1)

            // Restyling happens only when a different marker is tapped. The single shared
            // makerView still shows the previous selection's name, so re-rendering it blue
            // restores that old marker's label. The view then gets the new name in red for the
            // tapped marker.
            if (mMarker != it) {
                if (null != mMarker) {
                    markerTitleTv!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
                    makerView!!.setBackgroundResource(R.drawable.conner_map_trs)

                    mMarker!!.icon = BitmapDescriptorFactory.fromView(makerView!!)
                }
                if (null != makerView) {
                    markerTitleTv!!.text = currentPoiInfo!!.name

                    markerTitleTv!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FFF53F3F))
                    makerView!!.setBackgroundResource(R.drawable.conner_map_trs)

                    it.icon = BitmapDescriptorFactory.fromView(makerView!!)
                }
                mMarker = it
            }
            // Returns false, so the map's default handling of the click still runs.
            false
        }
    }

    /**
     * DistanceUtil gives metres and is divided into kilometres. It is rounded half-up to 2 places
     * through a BigDecimal built from the string, and walking time is taken as 14 minutes per km.
     * Example: 1234.5 m becomes 1.2345, then 1.23 km, and (1.23*14).toInt() = 17 minutes.
     */
    private fun searchPlanRoute(poiInfo: PoiInfo) {
        navSL!!.visibility = View.VISIBLE
        //        发起步行路线搜索请求:设置起点--终点
        endLatLng = poiInfo.location
        //        名称
        nameTv.text = poiInfo.name
        addressTv.text = poiInfo.address
        //        距离
        val distance = DistanceUtil.getDistance(startLatLng, endLatLng) / 1000
        val bigDecimal = BigDecimal(distance.toString())
        val saveMeter = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        distanceTv!!.text = "距离" + apartmentName + saveMeter + "公里，步行约" + (saveMeter * 14).toInt() + "分钟"
        val from = PlanNode.withLocation(startLatLng)//起点
        val to = PlanNode.withLocation(endLatLng)//终点
        // The walking search is asynchronous; its first route is drawn in onGetWalkingRouteResult.
        mPlanSearch!!.walkingSearch(WalkingRoutePlanOption().from(from).to(to))
        //        地图重新聚焦
        val update = MapStatusUpdateFactory.newLatLngZoom(poiInfo.location, 17.0f)
        // Centres the map on the chosen POI at zoom 17, closer than the 14.8 used for the search
        // results.
        mBaiDuMap!!.animateMapStatus(update)
    }

    /**
     * back_RL closes the screen, and nav_STV opens the navigation sheet built in initParams.
     */
    @OnClick(R.id.back_RL, R.id.nav_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.nav_STV -> bottomDialog!!.show()
        }
    }

    /**
     * The map view is resumed before the base class so the map is drawing when the activity
     * becomes visible.
     */
    override fun onResume() {
        //        在activity执行onResume时执行trafficTMV.onResume(),让地图显示
        trafficTMV.onResume()
        super.onResume()
    }

    override fun onPause() {
        //        在activity执行onPause时执行trafficTMV.onPause(),暂停地图的绘制
        trafficTMV.onPause()
        super.onPause()
    }

    /**
     * After the map is destroyed, both searches are released and pending messages are dropped, so
     * a queued message 0 or 1 cannot reach the released searches.
     */
    override fun onDestroy() {
        //        在activity执行onDestroy时执行mapView.onDestroy(),销毁地图
        trafficTMV.onDestroy()
        super.onDestroy()
        //        释放poi检索资源
        mPoiSearch!!.destroy()
        //        释放路径规划检索
        mPlanSearch!!.destroy()

        if (mWeakHandler != null) {
            mWeakHandler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Poi检索返回点
     */
    override fun onGetPoiResult(result: PoiResult?) {
        // Null or empty results return without changes, so after a tab click the map stays
        // cleared.
        if (result == null || result.allPoi == null || result.allPoi.size <= 0) {
            return
        }
        val poiList: MutableList<PoiInfo> = ArrayList()
        poiList.addAll(result.allPoi)

        // One marker view is inflated once and reused for every search and every marker click.
        if (makerView == null) {
            makerView = LayoutInflater.from(this).inflate(R.layout.pop_apartment_desc_marker, null)
        }

        // The view is reset to the unselected blue style so new markers do not inherit a red
        // highlight.
        markerTitleTv = makerView!!.findViewById(R.id.title_Tv)

        markerTitleTv!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        makerView!!.setBackgroundResource(R.drawable.conner_map_trs)

        val mAllPoi = poiList.size
        // The view's text is set to each POI's name before fromView snapshots it, so each marker
        // keeps its own label while sharing one view.
        for (i in 0 until mAllPoi) {
            //                地址信息
            markerTitleTv!!.text = poiList[i].name

            val bdMapView = BitmapDescriptorFactory.fromView(makerView!!)
            // Anchor (0.5, 1.0) puts the bottom centre of the label on the POI location.
            val options = MarkerOptions().icon(bdMapView)
                    .position(poiList[i].location)
                    .anchor(0.5f, 1.0f)
            //                动画效果
            options.animateType(MarkerOptions.MarkerAnimateType.grow)
            val bundle = Bundle()
            bundle.putParcelable(mMarkerValue, poiList[i])
            options.extraInfo(bundle)
            mBaiDuMap!!.addOverlay(options)
            //                地图重新聚焦
            val update = MapStatusUpdateFactory.newLatLngZoom(poiList[i].location, 14.8f)
            // The camera animates on every iteration, so it settles on the last POI at zoom 14.8.
            mBaiDuMap!!.animateMapStatus(update)
            options.zIndex(i)
        }
    }

    /**
     * 兴趣点详情
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {

    }

    /**
     * 参数为兴趣点的详细信息
     */
    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {

    }

    /**
     * 室内POI检索
     */
    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {

    }

    /**
     * 驾车路线
     */
    override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {

    }

    /**
     * 公交路线
     */
    override fun onGetTransitRouteResult(result: TransitRouteResult?) {

    }

    /**
     * 跨城公交路线
     */
    override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {

    }

    /**
     * 步行路线回调
     */
    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
        // Only the first route line is used. The old route overlay is removed before the new data
        // is set, so at most one walking route is shown.
        if (walkingRouteResult?.routeLines != null && walkingRouteResult.routeLines.size > 0) {
            //       获取路径规划数据,里面包含了路线,站点数等数据,walkingRouteResult.getRouteLines().get(0)获取第一条路线
            walkingRouteOverlay!!.removeFromMap()
            walkingRouteOverlay!!.setData(walkingRouteResult.routeLines[0])
            walkingRouteOverlay!!.addToMap()
        }
    }

    /**
     * 骑行路线
     */
    override fun onGetBikingRouteResult(result: BikingRouteResult?) {

    }

    /**
     * 室内路线
     */
    override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {

    }

}
