/*
 * Shows rental listings as markers on a Baidu map, with a three-tab house-type bar and four
 * drop-down filters for distance, layout, rent and features. initParams builds the tab bar, the
 * map and the four popups, then loads the filter options and the first batch of markers. Every
 * filter reset or confirm, every tab click and the getMarkerDataSuccess callback goes through
 * getMapList. getMapList turns the selected tags into a JSON request and, on success, rebuilds
 * mapBeanTools.mMakerList and redraws it. addLayerMarkers draws only the items inside the current
 * screen polygon, keys them in showMakerList, and stores each DataBean in its marker's bundle so a
 * tap can either zoom in or open the apartment page.
 */
package com.beldalin.apt.activity.home.map

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ZoomControls

import butterknife.BindView
import butterknife.OnClick

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseApp
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.map.DataBean
import com.beldalin.apt.model.map.MapHouseModel
import com.beldalin.apt.model.screen.AmountFilterBean
import com.beldalin.apt.model.screen.OtherFilterModel
import com.beldalin.apt.model.screen.TypeListBean
import com.beldalin.apt.uitls.ScreenTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout
import com.zyyoona7.popup.EasyPopup

/**
 * 地图找房
 */
class MapHouseAty:BaseAty(), MainContract {

    @BindView(R.id.status_Bar)//状态栏
    lateinit var statusBar:View
    @BindView(R.id.house_TFL)//房源类型
    lateinit var houseTFL:TagFlowLayout
    @BindView(R.id.reach_CB)//距离
    lateinit var reachCB:CheckBox
    @BindView(R.id.layout_CB)//户型
    lateinit var layoutCB:CheckBox
    @BindView(R.id.rent_CB)//租金
    lateinit var rentCB:CheckBox
    @BindView(R.id.screen_CB)//特色筛选
    lateinit var screenCB:CheckBox
    @BindView(R.id.content_LLT)
    lateinit var contentLLT:LinearLayout
    /**
     * Popup content views are inflated once in the init*Layout methods and kept, so their reset
     * and submit buttons and their tag layouts stay reachable.
     */
    private var reachView:View?= null
    private var layoutView:View?=null
    private var rentView:View?= null
    private var screenView:View?= null

    /**
     * There is one popup per filter CheckBox. Each popup's dismiss listener unchecks its box, so
     * the box resets whether the popup is closed by an outside tap or by a button.
     */
    private var reachPopup:EasyPopup?= null
    var layoutPopup:EasyPopup?= null
    private var rentPopup:EasyPopup?= null
    private var screenPopup:EasyPopup?= null

    /**
     * Tag layouts inside the popups each allow one selection (maxSelectCount = 1). getMapList
     * reads their selectedList as positions into the matching list below.
     */
    private var reachTFL:TagFlowLayout?= null
    private var layoutTFL:TagFlowLayout?= null
    private var rentTFL:TagFlowLayout?= null
    private var screenTFL:TagFlowLayout?= null

    /**
     * These adapters hold the same list instances as the list fields below, so those lists are
     * changed in place and followed by notifyDataChanged rather than reassigned.
     */
    private var reachAdp:TagAdapter<TypeListBean>?= null
    private var layoutTagAdp:TagAdapter<TypeListBean>?= null
    private var rentTagAdp:TagAdapter<AmountFilterBean>?= null
    private var screenTagAdp:TagAdapter<TypeListBean>?= null

    private var reachList:MutableList<TypeListBean> = mutableListOf()//距离列表数据
    private var layoutList:MutableList<TypeListBean> = mutableListOf()//户型列表数据
    private var wholeList:MutableList<TypeListBean> = mutableListOf()//整租户型列表数据
    private var shareList:MutableList<TypeListBean> = mutableListOf()//合租户型列表数据
    private var rentList:MutableList<AmountFilterBean> = mutableListOf()//租金列表数据
    private var screenList:MutableList<TypeListBean> = mutableListOf()//特色筛选列表数据

    private var areaId:String?=null//区域ID
    private var keyWord:String = ""//搜索关键
    /**
     * Sent as "type"; the tab bar in initTabFlow changes it, and it starts at the second tab's
     * value.
     */
    private var houseType:String = "01"//房源类型
    /**
     * Set to WHOLE in initParams. getMapList overwrites it only while one of the radio buttons is
     * checked, so it keeps its last value after both are cleared.
     */
    private var rentType:String?=null//租赁方式
    private var aptType:String?=null//户型
    private var minPrice:String?=null//最小范围价格
    private var maxPrice:String?=null//最大范围价格
    private var special:String?=null//特色


    @BindView(R.id.map_TMV)
    lateinit var mapTMV:TextureMapView
    /**
     * These come from the layout popup, not from the activity layout, so they stay null until
     * initLayout runs; getMapList dereferences wholeRB and shareRB with !!.
     */
    private var wholeRB:RadioButton?= null//整组
    private var shareRB:RadioButton?= null//合租
    private var rentRG:RadioGroup?= null//租金方式
    /**
     * Assigned in initBaiMap from mapTMV.map; every later use dereferences it with !!.
     */
    var mBaiDuMap:BaiduMap?= null
    var mapLocTools:MapLocTools? = null//百度定位
    var zoomMap:Float? = 12.5f//放大级别

    /**
     * A single marker view is reused: setMarkerValue rewrites its texts, and
     * BitmapDescriptorFactory.fromView snapshots it for each marker.
     */
    private var makerView:View?= null
    private var markerLLT:LinearLayout?= null
    private var markerTitleTv:TextView?= null
    private var markerNumTv:TextView?= null

    /**
     * Bundle key shared by two places: addLayerMarkers stores each DataBean under it, and the
     * marker click listener reads it back.
     */
    private val mMarkerValue="MarkerValue"
    var mapBeanTools:MapBeanTools? = MapBeanTools()//地图数据处理类
    /**
     * Sent as "hierarchy": "0" when zoomMap lies within 12–14 and markers show area names, "1"
     * otherwise and markers show project names.
     */
    var mapType:String = ""//地图类型

    override fun getLayoutId(): Int = R.layout.activity_map_house

    /**
     * Order matters here. The popups, adapters and radio buttons must exist before
     * getFilterOptions and getMapList run, because both dereference them with !!. initBaiMap must
     * also create mapLocTools before getMapList sets its zoom.
     */
    override fun initParams() {
        ToolsUtils.setStatusBar(this, immersionBar, statusBar)
        initTabFlow()//筛选栏
        initBaiMap()//底部地图
        initReachLayout()//距离
        initLayout()//户型
        initRentLayout()//租金
        initScreenLayout()//特色筛选
        //默认设置整租
        rentType = "WHOLE"
        getFilterOptions()//获取筛选条件
        getMapList()//获取地图数据
    }

    /**初始化距离数据*/
    private fun initReachLayout(){
        reachView = LayoutInflater.from(this).inflate(R.layout.pop_reach_layout,null)
        reachTFL = reachView!!.findViewById(R.id.reach_TFL)
        reachTFL!!.isSelectTagView = false
        reachTFL!!.maxSelectCount = 1
        //距离
        reachPopup = EasyPopup.create().setContentView(reachView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(contentLLT).setOnDismissListener(object :PopupWindow.OnDismissListener{
                    // Unchecking the box fires its listener with isChecked false. The isShowing
                    // check there then finds the popup already closing, so dismiss is not called a
                    // second time.
                    override fun onDismiss() {
                        reachCB.isChecked = false
                    }
                }).apply()

        //距离标签
        reachAdp = getTagAdp(reachAdp,reachList,reachTFL!!)
        reachTFL!!.adapter = reachAdp!!
        // areaId is assigned only while a distance tag is selected. With none selected, getMapList
        // sends whatever areaId already holds: empty after a successful load, or the id set by a
        // marker tap.
        reachView!!.findViewById<SuperTextView>(R.id.reset_STV).setOnClickListener { reachTFL!!.onChanged()
            reachPopup!!.dismiss()
            getMapList()
        }//重置
        // Confirm only closes the popup and reloads; the selection itself is read from reachTFL
        // inside getMapList.
        reachView!!.findViewById<SuperTextView>(R.id.submit_STV).setOnClickListener {
            reachPopup!!.dismiss()
            getMapList()
        }//确定

        //距离选择框
        reachCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reachPopup!!.showAtAnchorView(buttonView,2,1)
            }else{
                if (reachPopup!!.isShowing){
                    reachPopup!!.dismiss()
                }
            }
        }
    }

    /**初始化户型数据*/
    private fun initLayout(){
        layoutView = LayoutInflater.from(this).inflate(R.layout.pop_layout,null)
        layoutTFL = layoutView!!.findViewById(R.id.layout_TFL)
        // The radio group chooses between the whole-rent and shared-rent layout lists; getMapList
        // reads the two buttons to set rentType.
        rentRG = layoutView!!.findViewById(R.id.rent_RG)
        wholeRB = layoutView!!.findViewById(R.id.whole_RB)
        shareRB = layoutView!!.findViewById(R.id.share_RB)
        layoutTFL!!.isSelectTagView = false
        layoutTFL!!.maxSelectCount = 1
        //户型
        layoutPopup = EasyPopup.create().setContentView(layoutView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(contentLLT).setOnDismissListener(object :PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        layoutCB.isChecked = false
                    }
                }).apply()

        //户型标签
        layoutTagAdp = getTagAdp(layoutTagAdp,layoutList,layoutTFL!!)
        layoutTFL!!.adapter = layoutTagAdp

        //租赁类型
        rentRG!!.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.whole_RB){
                //整组
                layoutTFL!!.onChanged()
                // layoutList is refilled in place because layoutTagAdp holds this same list. The
                // onChanged call above, the same call the reset buttons make, runs before the
                // swap.
                layoutList.clear()
                if (wholeList.isNotEmpty()){
                    layoutList.addAll(wholeList)
                }
                layoutTagAdp!!.notifyDataChanged()
            }
            if (checkedId == R.id.share_RB){
                //合租
                layoutTFL!!.onChanged()
                layoutList.clear()
                if (shareList.isNotEmpty()){
                    layoutList.addAll(shareList)
                }
                layoutTagAdp!!.notifyDataChanged()
            }
        }

        //户型标签点击事件
        layoutTFL!!.setOnTagClickListener(object :TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Blocks a layout choice until a rent type is picked. Since layoutList starts
                // filled with wholeList, the tags are visible before either radio button is
                // checked.
                if (!wholeRB!!.isChecked && !shareRB!!.isChecked){
                    showToast("请先选择租赁类型")
                    layoutTFL!!.onChanged()
                    return false
                }
                return true
            }
        })
        layoutView!!.findViewById<SuperTextView>(R.id.reset_STV).setOnClickListener {
            layoutTFL!!.onChanged()
            layoutPopup!!.dismiss()
            // Reset also clears both radio buttons and shows wholeList again, matching the state
            // left by getFilterOptions. rentType keeps its previous value, because getMapList sets
            // it only from a checked button.
            wholeRB!!.isChecked = false
            shareRB!!.isChecked = false
            layoutList.clear()
            if (wholeList.isNotEmpty()){
                layoutList.addAll(wholeList)
            }
            layoutTagAdp!!.notifyDataChanged()
            getMapList()
        }//重置
        layoutView!!.findViewById<SuperTextView>(R.id.submit_STV).setOnClickListener {
            layoutPopup!!.dismiss()
            getMapList()
        }//确定
        //户型选择框
        layoutCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                layoutPopup!!.showAtAnchorView(buttonView,2,1)
            }else{
                if (layoutPopup!!.isShowing){
                    layoutPopup!!.dismiss()
                }
            }
        }
    }

    /**初始化租金数据*/
    private fun initRentLayout(){
        rentView = LayoutInflater.from(this).inflate(R.layout.pop_rent,null)
        rentTFL = rentView!!.findViewById(R.id.rent_TFL)
        rentTFL!!.isSelectTagView = false
        rentTFL!!.maxSelectCount = 1

        //租金
        rentPopup = EasyPopup.create().setContentView(rentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(contentLLT).setOnDismissListener(object :PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        rentCB.isChecked = false
                    }
                }).apply()

        //租金标签
        rentTagAdp = object :TagAdapter<AmountFilterBean>(rentList){
            // Labels a price band from its bounds, where "-1" means open. For example, (-1,-1)
            // shows 不限, (-1,2000) shows "2000以下", (1000,-1) shows "1000以上" and (1000,2000) shows
            // "1000-2000".
            override fun getView(parent: FlowLayout?, position: Int, bean: AmountFilterBean?): View {
                val view = LayoutInflater.from(this@MapHouseAty).inflate(R.layout.tag_four_select_layout,rentTFL,false)
                val nameTv = view as TextView
                if (bean!!.minPrice == "-1" && bean.maxPrice == "-1"){
                    nameTv.text = "不限"
                }else if (bean.minPrice == "-1" && bean.maxPrice != "-1"){
                    nameTv.text = "${bean.maxPrice}以下"
                }else if (bean.minPrice != "-1" && bean.maxPrice == "-1"){
                    nameTv.text = "${bean.minPrice}以上"
                }else{
                    nameTv.text = "${bean.minPrice}-${bean.maxPrice}"
                }
                return nameTv
            }
        }
        // rentList is filled by getFilterOptions after this adapter is set, which is why
        // notifyDataChanged follows the addAll there.
        rentTFL!!.adapter = rentTagAdp

        rentView!!.findViewById<SuperTextView>(R.id.reset_STV).setOnClickListener {
            rentTFL!!.onChanged()
            rentPopup!!.dismiss()
            getMapList()
        }//重置
        rentView!!.findViewById<SuperTextView>(R.id.submit_STV).setOnClickListener {
            rentPopup!!.dismiss()
            getMapList()
        }//确定

        //租金选择框
        rentCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                rentPopup!!.showAtAnchorView(buttonView,2,1)
            }else{
                if (rentPopup!!.isShowing){
                    rentPopup!!.dismiss()
                }
            }
        }
    }

    /**初始化特色筛选数据*/
    private fun initScreenLayout(){
        screenView = LayoutInflater.from(this).inflate(R.layout.pop_screen,null)
        screenTFL = screenView!!.findViewById(R.id.screen_TFL)
        screenTFL!!.isSelectTagView = false
        screenTFL!!.maxSelectCount = 1

        //筛选
        screenPopup = EasyPopup.create().setContentView(screenView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(contentLLT).setOnDismissListener(object :PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        screenCB.isChecked = false
                    }
                }).apply()

        //特色标签
        screenTagAdp = getTagAdp(screenTagAdp,screenList,screenTFL!!)
        screenTFL!!.adapter = screenTagAdp

        screenView!!.findViewById<SuperTextView>(R.id.reset_STV).setOnClickListener {
            screenTFL!!.onChanged()
            screenPopup!!.dismiss()
            getMapList()
        }//重置
        screenView!!.findViewById<SuperTextView>(R.id.submit_STV).setOnClickListener {
            screenPopup!!.dismiss()
            getMapList()
        }//确定

        //选择框
        screenCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) screenPopup!!.showAtAnchorView(buttonView,2,1)
            else if (screenPopup!!.isShowing) screenPopup!!.dismiss()
        }
    }

    /**获取筛选标签Adapter*/
    private fun getTagAdp(adapter:TagAdapter<TypeListBean>?,list:MutableList<TypeListBean>,tagTFL:TagFlowLayout):TagAdapter<TypeListBean>{
        // Builds a new adapter that renders each bean's optionName in a tag view. The list is
        // captured by reference, so later addAll calls on it appear after notifyDataChanged.
        return object :TagAdapter<TypeListBean>(list){
            override fun getView(parent: FlowLayout?, position: Int, bean: TypeListBean?): View {
                val view = LayoutInflater.from(this@MapHouseAty).inflate(R.layout.tag_four_select_layout,tagTFL,false)
                val nameTv = view as TextView
                nameTv.text = bean!!.optionName
                return nameTv
            }
        }
    }

    /**获取筛选条件*/
    private fun getFilterOptions(){
        // Rent bands come locally from ScreenTools and are shown before the network call; the
        // other three lists fill only when the response arrives.
        rentList.addAll(ScreenTools.getAmountFilterList()!!)
        rentTagAdp!!.notifyDataChanged()
        ApiTools.getFilterOptions(this,object :StringCallback(){
            // A body that HttpCodeUtils does not analyse as JSON shows its message and fills none
            // of the lists.
            override fun onSuccess(response: Response<String>?) {
                val it = response!!.body()
                val bean = HttpCodeUtils.analysis(it)
                if (!bean.isJson){
                    showToast(bean.msg)
                    return
                }
                try {
                    // The lists are filled only when the analysed code equals this literal; any
                    // other code shows the server's message instead.
                    if (bean.code == "00000000"){
                        val model = mGson!!.fromJson(it,OtherFilterModel::class.java)
                        if (model.data != null) {
                            // Each entry's type picks its target list, and entries with a null or
                            // unmatched type are skipped. Every filled list gets a leading "-1"
                            // no-limit entry, which getMapList turns into an omitted parameter.
                            if (model.data!!.size>0) for (i in model.data!!.indices){
                                if (model.data!![i].type != null){
                                    when(model.data!![i].type){
                                        "areaData"->{
                                            reachList.add(TypeListBean("-1","不限"))
                                            reachList.addAll(model.data!![i].typeList!!)
                                            reachAdp!!.notifyDataChanged()
                                        }
                                        "layoutWholeData"->{
                                            wholeList.add(TypeListBean("-1","不限"))
                                            wholeList.addAll(model.data!![i].typeList!!)
                                            // Whole-rent layouts are copied into layoutList at
                                            // once because whole rent is the default. Share-rent
                                            // layouts wait in shareList until the share radio
                                            // button is checked.
                                            layoutList.addAll(wholeList)
                                            layoutTagAdp!!.notifyDataChanged()
                                        }
                                        "layoutShareData"->{
                                            shareList.add(TypeListBean("-1","不限"))
                                            shareList.addAll(model.data!![i].typeList!!)
                                        }
                                        "featuresData"->{
                                            screenList.add(TypeListBean("-1","不限"))
                                            screenList.addAll(model.data!![i].typeList!!)
                                            screenTagAdp!!.notifyDataChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        showToast(bean.msg)
                    }
                }catch (e:Exception){
                    // Parse failures, including a null typeList reached through !!, are only
                    // printed, and the lists keep whatever was added before the failure.
                    e.printStackTrace()
                }
            }
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
            }
        })
    }


    /**获取地图数据*/
    private fun getMapList(){
        val map = mutableMapOf<String,String>()
        // Picks the request level from the last zoom, with both bounds inclusive. For example,
        // 12.5 gives "0" with mapLocTools.zoom 1, and 15 gives "1" with zoom 2.
        mapType = if (zoomMap!! in 12.0..14.0){
            mapLocTools!!.zoom = 1
            "0"
        }else{
            mapLocTools!!.zoom = 2
            "1"
        }

        // Selections are indices into the list behind each adapter; with one selection allowed,
        // the loop sets the value once. An option id of "-1" becomes "", so the isEmpty checks
        // below drop it.
        if (reachTFL!=null && reachTFL!!.selectedList!!.size>0){
            for (type in reachTFL!!.selectedList!!){
                areaId = reachList[type].optionId
                if ("-1" == areaId) areaId = ""
            }
        }

        if (wholeRB!!.isChecked) rentType = "WHOLE"
        if (shareRB!!.isChecked) rentType = "SHARE"
        if (layoutTFL != null && layoutTFL!!.selectedList!!.size>0){
            for (type in layoutTFL!!.selectedList!!) {
                aptType = layoutList[type].optionId
                if ("-1" == aptType) aptType = ""
            }
        }else aptType = ""

        // Maps the chosen band to price bounds. (-1,3000) sends only maxPrice 3000, (2000,-1)
        // sends only minPrice 2000, and (-1,-1) or no selection sends neither.
        if (rentTFL != null && rentTFL!!.selectedList!!.size>0){
            for (type in rentTFL!!.selectedList!!){
                val bean = rentList[type]
                if (bean.minPrice=="-1" && bean.maxPrice=="-1"){
                    minPrice = ""
                    maxPrice = ""
                }else if (bean.minPrice=="-1" && bean.maxPrice != "-1"){
                    minPrice = ""
                    maxPrice = bean.maxPrice
                }else if (bean.minPrice != "-1" && bean.maxPrice=="-1"){
                    minPrice = bean.minPrice
                    maxPrice = ""
                }else{
                    minPrice = bean.minPrice
                    maxPrice = bean.maxPrice
                }
            }
        }else{
            minPrice = ""
            maxPrice = ""
        }

        if (screenTFL != null && screenTFL!!.selectedList!!.size>0){
            for (type in screenTFL!!.selectedList!!){
                // Features are sent by optionName under the key "name", while the no-limit entry
                // is detected by its "-1" id.
                special = screenList[type].optionName
                if ("-1" == screenList[type].optionId) special = ""
            }
        }else special = ""

        // Only non-empty values go into the body; "hierarchy" is added on every call.
        if (!StringTools.isEmpty(keyWord)) map["key"] = keyWord
        if (!StringTools.isEmpty(areaId)) map["areaId"] = "$areaId"
        if (!StringTools.isEmpty(rentType)) map["rentType"] = "$rentType"
        if (!StringTools.isEmpty(aptType)) map["aptType"] = "$aptType"
        if (!StringTools.isEmpty(minPrice)) map["minPrice"] = "$minPrice"
        if (!StringTools.isEmpty(maxPrice)) map["maxPrice"] = "$maxPrice"
        if (!StringTools.isEmpty(special)) map["name"] = "$special"
        if (!StringTools.isEmpty(houseType)) map["type"] = houseType
        map["hierarchy"] = mapType

        // The filter map is serialized by Gson into a JSON object string, which becomes the
        // request body.
        val params = mGson!!.toJson(map)
        showLoadDialog()
        ApiTools.getMapList(this,params,object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                // Cleared after each successful load: an area picked by tapping its marker applies to
                // the next request only, while a picked area tag is read again before every request.
                areaId = ""
                val it = response!!.body()
                val bean = HttpCodeUtils.analysis(it)
                if (!bean.isJson){
                    showToast(bean.msg)
                    return
                }
                try {
                    if (bean.code == "00000000"){
                        val model = mGson!!.fromJson(it, MapHouseModel::class.java)
                        // The old items, the map overlays and the drawn-key map are cleared
                        // together before refilling, so markers from the previous set never mix
                        // with the new one. This happens only when the code matches.
                        mapBeanTools!!.mMakerList.clear()
                        mBaiDuMap!!.clear()
                        mapBeanTools!!.showMakerList.clear()
                        if (model.data.isNotEmpty()){
                            for (index in model.data.indices){
                                val latitude = model.data[index].latitude
                                val longitude = model.data[index].longitude
                                if (!StringTools.isEmpty(latitude) && !StringTools.isEmpty(longitude)){
                                    model.data[index].mLatLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
                                    mapBeanTools!!.mMakerList.add(model.data[index])
                                }
                            }
                        }
                        if (mapBeanTools!!.mMakerList.size>0){
                            addLayerMarkers()
                        }else{
                            mapBeanTools!!.mMakerList.clear()
                            showToast("暂无房源信息!")
                        }
                    }else{
                        showToast(bean.msg)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.exception.message)
            }
        })
    }

    private fun addLayerMarkers() {
        // mScreenLatLng is rebuilt on every redraw from the four screen corners, taken clockwise
        // from top-left, to form the polygon tested below.
        mapBeanTools!!.mScreenLatLng.clear()
        if (mBaiDuMap!!.projection != null) {
            /**获取屏幕高宽**/
            val screenWidth = BaseApp.screenWidth
            val screenHeight = BaseApp.screenHeight
            /**收集可视范围的四个角点**/
            //左上角1
            var pointLeftTop = Point()
            pointLeftTop.x = 0
            pointLeftTop.y = 0
            var leftTopLatlng = mBaiDuMap!!.projection.fromScreenLocation(pointLeftTop)
            mapBeanTools!!.mScreenLatLng.add(leftTopLatlng)
            //右上角2
            var pointRightTop = Point()
            pointRightTop.x = screenWidth
            pointRightTop.y = 0
            var rightTopLatlng = mBaiDuMap!!.projection.fromScreenLocation(pointRightTop)
            mapBeanTools!!.mScreenLatLng.add(rightTopLatlng)
            //右下脚3
            var pointRightBottom = Point()
            pointRightBottom.x = screenWidth
            pointRightBottom.y = screenHeight
            var rightBottomLatlng = mBaiDuMap!!.projection.fromScreenLocation(pointRightBottom)
            mapBeanTools!!.mScreenLatLng.add(rightBottomLatlng)
            //左下角4
            var pointLeftBottom = Point()
            pointLeftBottom.x = 0
            pointLeftBottom.y = screenHeight
            var leftBottomLatlng = mBaiDuMap!!.projection.fromScreenLocation(pointLeftBottom)
            mapBeanTools!!.mScreenLatLng.add(leftBottomLatlng)
        }
        // The marker view is inflated once per redraw and reused for every marker; fromView
        // snapshots it after setMarkerValue has filled its texts.
        makerView = LayoutInflater.from(this).inflate(R.layout.item_map_house_marker, null)
        markerLLT = makerView!!.findViewById(R.id.marker_LLT)
        markerTitleTv = makerView!!.findViewById(R.id.markerTitle_Tv)
        markerNumTv = makerView!!.findViewById(R.id.markerNum_Tv)
        markerLLT!!.setBackgroundResource(R.drawable.ic_map_marker)
        makerView!!.setBackgroundResource(R.drawable.conner_map_trs)
        for (index in mapBeanTools!!.mMakerList.indices) {
            if (mapBeanTools!!.mMakerList[index].mLatLng != null) {
                var latLng = mapBeanTools!!.mMakerList[index].mLatLng ?: return
                // The key joins the latitude and longitude strings, e.g. 30.5 and 114.3 give
                // "30.5114.3". A coordinate already drawn is skipped until onMapStatusChangeFinish
                // or a new data load clears showMakerList together with the overlays.
                if (mapBeanTools!!.showMakerList[latLng.latitude.toString() + latLng.longitude.toString()] == null) {
                    //在可视范围内
                    if (SpatialRelationUtil.isPolygonContainsPoint(mapBeanTools!!.mScreenLatLng, mapBeanTools!!.mMakerList[index].mLatLng)) {
                        //设置Marker
                        setMarkerValue(mapBeanTools!!.mMakerList[index])
                        //属性类Marker（图片形式）
                        var descriptor = BitmapDescriptorFactory.fromView(makerView!!)
                        var option = MarkerOptions()
                                .position(mapBeanTools!!.mMakerList[index].mLatLng)
                                .icon(descriptor)
                                .anchor(0.5f, 1f)
                        //Marker的生长动画
                        option.animateType(MarkerOptions.MarkerAnimateType.grow)
                        mapBeanTools!!.showMakerList[latLng.latitude.toString() + latLng.longitude.toString()] = mapBeanTools!!.mMakerList[index]
                        //Marker层级
                        option.zIndex(index)
                        //Bundle　Marker的数据存取
                        var bundle = Bundle()
                        // The DataBean must be Serializable for putSerializable; the click
                        // listener casts it back to DataBean.
                        bundle.putSerializable(mMarkerValue, mapBeanTools!!.mMakerList[index])
                        option.extraInfo(bundle)
                        mBaiDuMap!!.addOverlay(option)

                    }
                }
            }
        }
    }

    /**
     * Both texts are cleared first because one view serves every marker; otherwise a title or
     * count from the previous bean would carry over. The title comes from areaName at level "0"
     * and from projectName at level "1", and the count gets the 套 suffix.
     */
    private fun setMarkerValue(bean: DataBean) {
        markerTitleTv!!.text = ""
        markerNumTv!!.text = ""
        if ("0" == mapType && !StringTools.isEmpty(bean.areaName)) {
            setTitleValue(bean.areaName,mapType)
        }
        if ("1" == mapType && !StringTools.isEmpty(bean.projectName)) {
            setTitleValue(bean.projectName,mapType)
        }
        if (!StringTools.isEmpty(bean.aptNumer)) {
            markerNumTv!!.text = "${bean.aptNumer}套"
        }
    }

    /**
     * Splits titles into lines of up to four chars. Titles of four or fewer stay on one line;
     * "ABCDEF" (6 chars) becomes "ABCD\nEF"; a 10-char title becomes its first four, a newline,
     * the next two and "..". Area titles are sized 16dp and project titles 12dp.
     */
    private fun setTitleValue(title: String?, type: String) {
        var builder = SpannableStringBuilder()
        if (title!!.length <= 4) {
            builder.append(title)
            if ("0" == type) {
                builder.setSpan(AbsoluteSizeSpan(16, true), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else if (4 <= title.length && 8 >= title.length) {
            var newStr = title.substring(0, 4) + "\n" + title.substring(4, title.length)
            builder.append(newStr)
            if ("0" == type) {
                builder.setSpan(AbsoluteSizeSpan(16, true), 0, newStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(AbsoluteSizeSpan(12, true), 0, newStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else if (title.length > 8) {
            var newStr = title.substring(0, 4) + "\n" + title.substring(4,6)+".."
            builder.append(newStr)
            if ("0" == type) {
                builder.setSpan(AbsoluteSizeSpan(16, true), 0, newStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(AbsoluteSizeSpan(12, true), 0, newStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        markerTitleTv!!.text = builder
    }

    private fun initBaiMap(){
        // The child at index 1 is hidden only when it is an ImageView or a ZoomControls; any other
        // view there is left alone.
        val child = mapTMV.getChildAt(1)
        if (null != child && (child is ImageView || child is ZoomControls)) {
            child.visibility = View.INVISIBLE
        }

        mapTMV.showScaleControl(false)
        mapTMV.showZoomControls(false)
        mBaiDuMap = mapTMV.map
        // Zoom is held between 12.5 and 19. These match zoomMap's starting value and the 19 that
        // the marker click can animate to.
        mBaiDuMap!!.setMaxAndMinZoomLevel(19f,12.5f)
        val settings = mBaiDuMap!!.uiSettings
        settings.isRotateGesturesEnabled = false //旋转
        mBaiDuMap!!.isMyLocationEnabled = false

        mapLocTools = MapLocTools(this)
        mapLocTools!!.startLocation(mBaiDuMap!!)
        // At mZoom 2, a tap opens the apartment page for projectId. Otherwise the map animates to
        // the marker, to 14.5 from level 1 or to 19 from any other level, and at level 1 the tap
        // also stores areaId for the next getMapList.
        mBaiDuMap!!.setOnMarkerClickListener { marker ->
            val dataBean = marker.extraInfo.getSerializable(mMarkerValue) as DataBean
            if (mapBeanTools!!.mZoom != 2) {
                var status = MapStatus.Builder().target(dataBean.mLatLng).zoom(if (mapBeanTools!!.mZoom==1) 14.5F else 19f).build()
                mBaiDuMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status))
                if (mapBeanTools!!.mZoom == 1)  areaId  = dataBean.areaId!!
            }else{
                startToAty(ApartmentDescAty::class.java, Intent().putExtra("who","MapHouseAty").putExtra("apartmentId",dataBean.projectId))
            }
            false
        }
        mBaiDuMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener{
            //地图状态改变开始
            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {}
            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {}
            //地图状态改变结束
            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                // Each finished move or zoom drops all overlays and the drawn-key map, recomputes
                // mZoom through zoomType, and then asks mapLocTools for data at the new centre and
                // zoom.
                mapTMV.getMap()!!.clear()
                mapBeanTools!!.showMakerList.clear()
                mapBeanTools!!.mZoom = mapBeanTools!!.zoomType(p0!!.zoom)
                mapLocTools!!.getMarkerData(p0.target.longitude, p0.target.latitude,mBaiDuMap!!.mapStatus.zoom)
            }

            //地图状态改变中
            override fun onMapStatusChange(p0: MapStatus?) {}
        })
    }


    /**
     * Three fixed tabs map by position to houseType: 0 gives a single space, 1 gives "01" and 2
     * gives "02". Every tab click reloads the map with the current filters.
     */
    private fun initTabFlow(){
        val tagList = arrayListOf<String>()
        tagList.add("全部房源")
        tagList.add("距离最近")
        tagList.add("在建房源")
        val adapter = object :TagAdapter<String>(tagList){
            override fun getView(parent: FlowLayout?, position: Int, str: String?): View {
                val view = LayoutInflater.from(this@MapHouseAty).inflate(R.layout.tag_house_tab_layout,houseTFL,false)
                val nameTv = view as TextView
                nameTv.text = str
                return nameTv
            }
        }
        houseTFL.adapter = adapter
        //房源类型选择
        houseTFL.setOnTagClickListener { view, position, parent ->
            when(position){
                0 -> houseType = " "
                1 -> houseType = "01"
                2 -> houseType = "02"
            }
            getMapList()
            false
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view:View){
        when(view.id){
            R.id.back_RL -> finish()
        }
    }

    /**
     * TextureMapView needs the activity lifecycle forwarded; onResume, onPause and onDestroy each
     * pass it on after the superclass call.
     */
    override fun onResume() {
        super.onResume()
        mapTMV.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapTMV.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapTMV.onDestroy()
    }

    /**
     * MainContract callback. It stores the zoom so getMapList can choose the level and marker
     * mode, then reloads with the current filters.
     */
    override fun getMarkerDataSuccess(longitude: Double, latitude: Double, zoom: Float?) {
        zoomMap = zoom
        getMapList()
    }
}
