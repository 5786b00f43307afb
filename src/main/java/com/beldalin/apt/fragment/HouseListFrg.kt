/*
 * Shows a paged, filterable list of housing listings and asks the server again whenever a filter,
 * the search text, the listing-type tab or the device location changes. initParams builds the four
 * filter popups and their tag adapters, fills their option lists through getFilterOptions, then
 * loads page one. Every later trigger sets page to 1, clears dataList and calls getHouseList.
 * getHouseList reads each popup's current selection into the filter fields, turns the non-empty
 * ones into a JSON body, and appends the returned rows to dataList, which the RecyclerView adapter
 * shares. Search text is debounced through a main-looper Handler, and the "03" tab first requests
 * location permission and waits for LocationHelper to call back.
 */
package com.beldalin.apt.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.alert.MyAlertsAty
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.activity.home.map.MapHouseAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.home.house_list.DataListBean
import com.beldalin.apt.model.home.house_list.HouseListModel
import com.beldalin.apt.model.screen.AmountFilterBean
import com.beldalin.apt.model.screen.OtherFilterModel
import com.beldalin.apt.model.screen.TypeListBean
import com.beldalin.apt.uitls.LocationHelper
import com.beldalin.apt.uitls.ScreenTools
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout
import com.zyyoona7.popup.EasyPopup

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

/**
 * Implements LocationHelper.LocationCallBack so that startLoc can register this fragment and
 * receive the location fix in callBack. initParams dereferences the Butter Knife fields below
 * directly, so it must run after the views are bound.
 */
class HouseListFrg : BaseFrg(), LocationHelper.LocationCallBack {
    @BindView(R.id.status_Bar)
    lateinit var statusBar: View

    @BindView(R.id.msg_Iv)
    lateinit var msgIv: ImageView

    @BindView(R.id.input_ET)
    lateinit var inputET: EditText

    @BindView(R.id.house_TFL)
    lateinit var houseTFL: TagFlowLayout

    @BindView(R.id.reach_CB)
    lateinit var reachCB: CheckBox

    @BindView(R.id.layout_CB)
    lateinit var layoutCB: CheckBox

    @BindView(R.id.rent_CB)
    lateinit var rentCB: CheckBox

    @BindView(R.id.screen_CB)
    lateinit var screenCB: CheckBox

    @BindView(R.id.content_LLT)
    lateinit var contentLLT: LinearLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * These views live inside the popup layouts and are looked up with findViewById in the
     * init*Layout methods. They stay null until those methods run. getHouseList dereferences
     * wholeRB and shareRB with !!, so it must not be called before initLayout.
     */
    private var rentRG: RadioGroup? = null
    private var wholeRB: RadioButton? = null
    private var shareRB: RadioButton? = null
    private var reachTFL: TagFlowLayout? = null
    private var layoutTFL: TagFlowLayout? = null
    private var rentTFL: TagFlowLayout? = null
    private var screenTFL: TagFlowLayout? = null

    // 筛选弹窗布局
    private var reachView: View? = null
    private var layoutView: View? = null
    private var rentView: View? = null
    private var screenView: View? = null
    /**
     * Each popup dims contentLLT behind it, and when it is dismissed it unchecks its matching
     * CheckBox in the filter bar.
     */
    private var reachPopup: EasyPopup? = null
    var layoutPopup: EasyPopup? = null
    private var rentPopup: EasyPopup? = null
    private var screenPopup: EasyPopup? = null

    /**
     * These adapters sit over reachList, layoutList, rentList and screenList. getFilterOptions
     * calls notifyDataChanged() on them after filling the lists, so they must exist before it
     * runs.
     */
    private var reachAdp: TagAdapter<TypeListBean>? = null
    private var layoutTagAdp: TagAdapter<TypeListBean>? = null
    private var rentTagAdp: TagAdapter<AmountFilterBean>? = null
    private var screenTagAdp: TagAdapter<TypeListBean>? = null

    /**
     * Built in initAdapter over dataList. Every query outcome calls notifyDataSetChanged() after
     * dataList changes.
     */
    var dataAdapter: BaseQuickAdapter<*, *>? = null

    /**
     * locHelper is obtained in startLoc the first time location permission is granted. currentLoc
     * holds the last fix from callBack and is sent only while houseType is "03".
     */
    var locHelper: LocationHelper? = null
    var currentLoc: LatLng? = null

    var mInflater: LayoutInflater? = null

    // 区域范围
    private var reachList: MutableList<TypeListBean> = ArrayList()
    private var layoutList: MutableList<TypeListBean> = ArrayList()
    /**
     * wholeList and shareList keep the two layout option sets. layoutList holds a copy of
     * whichever set the rent-type radio group selects, and getHouseList indexes into layoutList.
     */
    private var wholeList: MutableList<TypeListBean> = ArrayList()
    private var shareList: MutableList<TypeListBean> = ArrayList()
    /**
     * Filled locally from ScreenTools rather than from the server. A "-1" in minPrice or maxPrice
     * marks an open end of the range.
     */
    private var rentList: MutableList<AmountFilterBean> = ArrayList()
    private var screenList: MutableList<TypeListBean> = ArrayList()
    /**
     * Sent as "type" on every query. It starts as "01", and the tab bar sets it to "", "03" or
     * "02". Only "03" adds coordinates, and only "02" blocks opening the detail screen.
     */
    private var houseType = "01"
    /**
     * MINOK is the Handler message code for a debounced search. MININPUT is the value inputIndex
     * takes on every text change, and counter checks for it before posting MINOK.
     */
    private val MINOK = 1000
    private val MININPUT = 1
    var inputIndex = 0
    /**
     * Null until the first search. It is left out of the request while null or empty, and
     * refreshes and filter changes reuse whatever it last held.
     */
    private var keyWord: String? = null

    /**
     * These filter values are derived from the popups on each getHouseList call, and an empty
     * string means the filter is left out of the request. rentType is the exception: it keeps its
     * previous value when neither rent radio is checked.
     */
    private var areaId: String? = null
    private var rentType: String? = null
    private var aptType: String? = null
    private var minPrice: String? = null
    private var maxPrice: String? = null
    private var special: String? = null

    /**
     * Shared with HouseListAdapter. Every new query clears it first, and load-more appends to it.
     */
    var dataList: ArrayList<DataListBean> = ArrayList<DataListBean>()
    /**
     * page is 1-based and restarts at 1 for every new query. size is the number of rows per page
     * and is sent unchanged each time.
     */
    var page = 1
    var size = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_house_list
    }

    /**
     * The init calls must keep this order, because getFilterOptions and getHouseList, which run
     * right after, dereference the tag adapters and popup views these calls create. rentType is
     * preset to "WHOLE" so the first query sends a rent type before any radio button is checked.
     */
    override fun initParams() {
        mInflater = LayoutInflater.from(activity)
        dataRv.setLayoutManager(LinearLayoutManager(activity))
        ToolsUtils.setStatusBar(activity, mImmersionBar, statusBar)
        msgIv.setImageResource(R.drawable.ic_home_msg_selected)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.setText("暂无数据")

        initTagFlowLayout()
        initAdapter()
        initReachLayout()
        initLayout()
        initRentLayout()
        initScreenLayout()

        rentType = "WHOLE"
        // getFilterOptions answers asynchronously, so the first getHouseList runs while the popup
        // lists are still empty and every filter is unselected.
        getFilterOptions()
        getHouseList()

        // Refresh restarts from page 1 with a cleared list. Load-more only advances page, so the
        // rows it returns are appended below the current ones.
        dataSRF.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                dataList.clear()
                getHouseList()
            }
        })
        dataSRF.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                page++
                getHouseList()
            }
        })

        initEvents()
    }

    private fun initEvents() {
        // 对搜索框进行键盘搜索触发
        inputET.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Only the IME search action with non-empty text runs a query. It cancels the pending
            // debounce first so the same text is not queried twice. Returning true consumes every
            // editor action, not only search.
            override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringTools.isEmpty(inputET.text.toString())) {
                        mHandler.removeCallbacks(counter)
                        keyWord = inputET.text.toString()
                        hideKeyboard(inputET)
                        page = 1
                        dataList.clear()
                        getHouseList()
                    }
                }
                return true
            }
        })
        inputET.addTextChangedListener(object : TextWatcher {
            // This is the debounce: each change cancels the pending counter and reposts it 1000 ms
            // out, so a query runs one second after the last keystroke. Typing three characters
            // 200 ms apart gives one query, about 1400 ms after the first. Unlike the search
            // action, this path also queries when the text has been cleared, and the empty keyWord
            // is then left out of the request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputIndex = MININPUT
                mHandler.removeCallbacks(counter)
                mHandler.postDelayed(counter, 1000.toLong())
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Uses the activity with !!, so it must only run while the fragment is attached.
     */
    private fun hideKeyboard(view: View) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The rent ranges are added synchronously before the request, while the other three option
     * groups arrive from the server. Each server group gets a "-1" entry at index 0, which
     * getHouseList turns into an empty value so that filter is not sent.
     */
    private fun getFilterOptions() {
        rentList.addAll(ScreenTools.getAmountFilterList())
        rentTagAdp!!.notifyDataChanged()

        ApiTools.getFilterOptions(activity, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val str = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(str)
                // A body that is not JSON stops here with the message from HttpCodeUtils. Any
                // exception further down is only printed, and the lists keep whatever was already
                // added.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    if (bean.code == "00000000") {
                        val model: OtherFilterModel = mGson!!.fromJson(str, OtherFilterModel::class.java)
                        if (model.data != null && model.data!!.size > 0) {
                            // Groups are matched by their type string. Groups with a null or
                            // unmatched type are skipped.
                            for (i in model.data!!.indices) {
                                val type = model.data!![i].type
                                if (type != null) {
                                    when (type) {
                                        "layoutWholeData" -> {
                                            wholeList.add(
                                                TypeListBean("-1", "不限")
                                            )
                                            wholeList.addAll(
                                                model.data!![i].typeList
                                            )
                                            // The whole-rent options are also copied into
                                            // layoutList because whole rent is the preset rent
                                            // type. The share options wait in shareList until the
                                            // radio group switches.
                                            layoutList.addAll(wholeList)
                                            layoutTagAdp!!.notifyDataChanged()
                                        }
                                        "layoutShareData" -> {
                                            shareList.add(
                                                TypeListBean("-1", "不限")
                                            )
                                            shareList.addAll(
                                                model.data!![i].typeList
                                            )
                                        }
                                        "featuresData" -> {
                                            screenList.add(
                                                TypeListBean("-1", "不限")
                                            )
                                            screenList.addAll(
                                                model.data!![i].typeList
                                            )
                                            screenTagAdp!!.notifyDataChanged()
                                        }
                                        "areaData" -> {
                                            reachList.add(
                                                TypeListBean("-1", "不限")
                                            )
                                            reachList.addAll(
                                                model.data!![i].typeList
                                            )
                                            reachAdp!!.notifyDataChanged()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        showToast(bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only dismisses the loading dialog. The option lists keep what the synchronous part
            // added, so rent ranges still show while the other popups stay empty.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Bound to the main looper, so the search that counter triggers runs on the UI thread and may
     * touch views and dataList directly.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MINOK == msg.what) {
                // keyWord is read from the input here and on the keyboard's search; refreshes, load-more
                // pages and filter submits keep it.
                keyWord = inputET.text.toString()

                hideKeyboard(inputET)
                page = 1
                dataList.clear()
                getHouseList()
            }
        }
    }
    /**
     * Posted with a delay by the text watcher. It forwards to mHandler with MINOK when inputIndex
     * equals MININPUT.
     */
    private val counter: Runnable = object : Runnable {
        override fun run() {
            if (inputIndex == MININPUT) {
                mHandler.sendEmptyMessage(MINOK)
            }
        }
    }

    /**
     * 查询列表
     */
    private fun getHouseList() {
        // The request is rebuilt from the current UI state on every call. A tag picked in a popup
        // but not submitted is still read by any later query, such as a pull refresh.
        var key = 0
        val map: MutableMap<String, Any> = HashMap()

        if (reachTFL != null) {
            // With a maximum select count of 1, the loop leaves the single selected index in
            // position. That index points into reachList, whose index 0 is the "-1" entry once
            // area data has arrived. For example, selecting the third tag gives position 2 and
            // areaId = reachList[2].optionId.
            if (reachTFL!!.selectedList.size > 0) {
                var position = 0
                for (integer in reachTFL!!.selectedList) {
                    position = integer
                }
                areaId = reachList[position].optionId
                if ("-1" == areaId) {
                    areaId = ""
                }
            } else {
                areaId = ""
            }
        } else {
            areaId = ""
        }

        // When both radios are unchecked, as after the layout reset, rentType keeps its last
        // value, which that reset sets to "WHOLE".
        if (wholeRB!!.isChecked) {
            rentType = "WHOLE"
        }
        if (shareRB!!.isChecked) {
            rentType = "SHARE"
        }

        if (layoutTFL != null) {
            // layoutList holds whichever option set the radio group last chose, so the same index
            // refers to a different option after the rent type switches.
            if (layoutTFL!!.selectedList.size > 0) {
                var position = 0
                for (integer in layoutTFL!!.selectedList) {
                    position = integer
                }
                aptType = layoutList[position].optionId
                if ("-1" == aptType) {
                    aptType = ""
                }
            } else {
                aptType = ""
            }
        } else {
            aptType = ""
        }

        if (rentTFL != null) {
            // A "-1" bound becomes an empty string and is then left out. For example, minPrice
            // "-1" with maxPrice "2000" sends only maxPrice=2000, and "1000" with "-1" sends only
            // minPrice=1000.
            if (rentTFL!!.selectedList.size > 0) {
                var k = 0
                for (integer in rentTFL!!.selectedList) {
                    k = integer
                }
                val amountFilterBean = rentList[k]
                if (amountFilterBean.minPrice == "-1" && amountFilterBean.maxPrice == "-1") {
                    minPrice = ""
                    maxPrice = ""
                } else if (amountFilterBean.minPrice == "-1" && amountFilterBean.maxPrice != "-1") {
                    minPrice = ""
                    maxPrice = amountFilterBean.maxPrice
                } else if (amountFilterBean.minPrice != "-1" && amountFilterBean.maxPrice == "-1") {
                    minPrice = amountFilterBean.minPrice
                    maxPrice = ""
                } else {
                    minPrice = amountFilterBean.minPrice
                    maxPrice = amountFilterBean.maxPrice
                }
            } else {
                minPrice = ""
                maxPrice = ""
            }
        } else {
            minPrice = ""
            maxPrice = ""
        }

        if (screenTFL != null) {
            // Unlike the other filters, this one sends the option's name rather than its id, under
            // the "name" key. The "-1" id still clears it.
            if (screenTFL!!.selectedList.size > 0) {
                for (integer in screenTFL!!.selectedList) {
                    key = integer
                }
                special = screenList[key].optionName
                if ("-1" == screenList[key].optionId) {
                    special = ""
                }
            } else {
                special = ""
            }
        } else {
            special = ""
        }

        // Only non-empty values are added, so an unselected or "-1" filter is absent from the JSON
        // rather than sent as an empty string.
        if (!StringTools.isEmpty(keyWord)) {
            map["key"] = keyWord.toString()
        }
        if (!StringTools.isEmpty(areaId)) {
            map["areaId"] = areaId.toString()
        }
        if (!StringTools.isEmpty(rentType)) {
            map["rentType"] = rentType.toString()
        }
        if (!StringTools.isEmpty(aptType)) {
            map["aptType"] = aptType.toString()
        }
        if (!StringTools.isEmpty(minPrice)) {
            map["minPrice"] = minPrice.toString()
        }
        if (!StringTools.isEmpty(maxPrice)) {
            map["maxPrice"] = maxPrice.toString()
        }
        if (!StringTools.isEmpty(special)) {
            map["name"] = special.toString()
        }
        // Coordinates are added only for houseType "03", and only after callBack has stored a fix.
        if ("03" == houseType) {
            if (currentLoc != null) {
                map["latitude"] = currentLoc!!.latitude
                map["longitude"] = currentLoc!!.longitude
            }
        }
        // type, queryPop, page and size are always sent, even when houseType is empty.
        map["type"] = houseType
        map["queryPop"] = "0"
        map["page"] = page
        map["size"] = size

        val bean = mGson!!.toJson(map)
        // The loading dialog is shown here only for pull refresh or load-more. The tab bar and
        // startLoc show their own dialog before they lead to this call.
        if (dataSRF.isRefreshing) {
            showLoadingDialog()
        } else if (dataSRF.isLoading) {
            showLoadingDialog()
        }
        ApiTools.queryHouseList(activity, bean, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Stops whichever refresh animation is running and dismisses the dialog on every
                // outcome.
                if (dataSRF.isRefreshing || dataSRF.isLoading) {
                    finishRefreshLoad()
                }
                dismissLoadingDialog()
                val str = response.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(str)
                // Every outcome ends with notifyDataSetChanged and setListEmpty, so the list and
                // the empty view match dataList. That includes a non-JSON body, an error code, a
                // parse failure and a network error.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    dataAdapter!!.notifyDataSetChanged()
                    setListEmpty()
                    return
                }
                try {
                    if (bean.code == "00000000") {
                        val model: HouseListModel = mGson!!.fromJson(str, HouseListModel::class.java)
                        if (model.data != null) {
                            // Rows are appended. The callers that start a new query have already
                            // cleared dataList, so page 1 replaces the list and later pages extend
                            // it.
                            if (model.data!!.dataList != null && model.data!!.dataList!!.size > 0) {
                                dataList.addAll(model.data!!.dataList!!)
                            }
                        }
                    } else {
                        showToast(bean.msg)
                    }
                    dataAdapter!!.notifyDataSetChanged()
                    setListEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据解析失败")
                    dataAdapter!!.notifyDataSetChanged()
                    setListEmpty()
                }
            }

            // Shows the HTTP response message. Rows already in dataList stay visible.
            override fun onError(response: Response<String>) {
                super.onError(response)
                if (dataSRF.isRefreshing || dataSRF.isLoading) {
                    finishRefreshLoad()
                }
                dismissLoadingDialog()
                showToast(response.message())
                dataAdapter!!.notifyDataSetChanged()
                setListEmpty()
            }
        })
    }

    /**
     * 房源列表为空的逻辑操作
     */
    private fun setListEmpty() {
        // The empty view appears only when page 1 has no rows. A load-more page that returns
        // nothing keeps showing the earlier rows, because dataList is not empty then.
        if (page == 1 && dataList.size == 0) {
            dataRv.setVisibility(View.GONE)
            emptyLLT.setVisibility(View.VISIBLE)
        } else {
            dataRv.setVisibility(View.VISIBLE)
            emptyLLT.setVisibility(View.GONE)
        }
    }

    /**
     * 关闭刷新加载
     */
    fun finishRefreshLoad() {
        // Passing 0 ends the animation without delay. Both checks run, so whichever gesture is
        // active gets stopped.
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    /**
     * 初始化可达房源
     */
    private fun initReachLayout() {
        // Inflated without a parent, because the view only becomes visible as popup content.
        reachView = mInflater!!.inflate(R.layout.pop_reach_layout, null)
        reachTFL = reachView!!.findViewById(R.id.reach_TFL)
        // Allowing at most one selected tag is what getHouseList relies on when it takes a single
        // index from selectedList.
        reachTFL!!.setSelectTagView(false)
        reachTFL!!.setMaxSelectCount(1)

        //1.创建实例
        reachPopup = EasyPopup.create()
            .setContentView(reachView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.TopPopAnim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(contentLLT)
            .setOnDismissListener(object : PopupWindow.OnDismissListener {
                // Unchecking the bar CheckBox here keeps it in step when the popup closes by an
                // outside tap. That CheckBox's listener dismisses only while isShowing is true.
                override fun onDismiss() {
                    reachCB.isChecked = false
                }
            }).apply()

        // The area tags read reachList, which getFilterOptions fills later and then announces
        // through reachAdp.
        reachAdp = getTagAdp(reachAdp, reachList, reachTFL!!)
        reachTFL!!.setAdapter(reachAdp)

        reachView!!.findViewById<SuperTextView>(R.id.reset_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reset differs from submit only in calling onChanged() on the tag layout
                    // before the popup closes and the list is queried again from page 1.
                    reachTFL!!.onChanged()
                    reachPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })
        reachView!!.findViewById<SuperTextView>(R.id.submit_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    reachPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })

        // Checking the bar CheckBox opens the popup anchored under it, and unchecking it closes
        // the popup if it is showing. Together with the dismiss listener above, this keeps the
        // CheckBox and the popup in step in both directions.
        reachCB.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    reachPopup!!.showAtAnchorView(buttonView, 2, 1)
                } else {
                    if (reachPopup!!.isShowing)
                        reachPopup!!.dismiss()
                }
            }
        })
    }

    /**
     * 初始化用房
     */
    private fun initLayout() {
        // Besides the layout tags, this popup holds the rent-type radio group. Its state decides
        // both rentType and which option set layoutList shows.
        layoutView = mInflater!!.inflate(R.layout.pop_layout, null)
        layoutTFL = layoutView!!.findViewById(R.id.layout_TFL)
        rentRG = layoutView!!.findViewById(R.id.rent_RG)
        wholeRB = layoutView!!.findViewById(R.id.whole_RB)
        shareRB = layoutView!!.findViewById(R.id.share_RB)
        layoutTFL!!.setSelectTagView(false)
        layoutTFL!!.setMaxSelectCount(1)

        //1.创建实例
        layoutPopup = EasyPopup.create()
            .setContentView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.TopPopAnim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(contentLLT)
            .setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    layoutCB.isChecked = false
                }
            }).apply()

        layoutTagAdp = getTagAdp(layoutTagAdp, layoutList, layoutTFL!!)
        layoutTFL!!.setAdapter(layoutTagAdp)

        rentRG!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Switching rent type calls onChanged() on the tag layout, then swaps layoutList's
            // contents for the matching set. An empty set, for example before getFilterOptions has
            // answered, leaves layoutList empty.
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (checkedId == R.id.whole_RB) {
                    layoutTFL!!.onChanged()
                    layoutList.clear()
                    if (!wholeList.isEmpty())
                        layoutList.addAll(wholeList)
                    layoutTagAdp!!.notifyDataChanged()
                }
                if (checkedId == R.id.share_RB) {
                    layoutTFL!!.onChanged()
                    layoutList.clear()
                    if (!shareList.isEmpty())
                        layoutList.addAll(shareList)
                    layoutTagAdp!!.notifyDataChanged()
                }
            }
        })

        layoutTFL!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            // A layout tag can be picked only once a rent-type radio is checked. Otherwise the
            // handler shows a toast, calls onChanged() and returns false.
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                if (!wholeRB!!.isChecked && !shareRB!!.isChecked) {
                    showToast("请先选择租赁类型")
                    layoutTFL!!.onChanged()
                    return false
                }
                return true
            }
        })

        layoutView!!.findViewById<SuperTextView>(R.id.reset_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    layoutTFL!!.onChanged()
                    layoutPopup!!.dismiss()
                    // Reset unchecks both rent types and puts the whole-rent options and rent type
                    // back, matching the state after first load.
                    wholeRB!!.isChecked = false
                    shareRB!!.isChecked = false
                    rentType = "WHOLE"
                    layoutList.clear()
                    if (!wholeList.isEmpty())
                        layoutList.addAll(wholeList)
                    layoutTagAdp!!.notifyDataChanged()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })
        layoutView!!.findViewById<SuperTextView>(R.id.submit_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    layoutPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })

        // Uses the same CheckBox-to-popup wiring as the area filter.
        layoutCB.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    layoutPopup!!.showAtAnchorView(buttonView, 2, 1)
                } else {
                    if (layoutPopup!!.isShowing)
                        layoutPopup!!.dismiss()
                }
            }
        })
    }

    /**
     * 初始化租金
     */
    private fun initRentLayout() {
        // Unlike the other popups, rent uses its own adapter over AmountFilterBean, so each label
        // is built from the price bounds rather than from an option name.
        rentView = mInflater!!.inflate(R.layout.pop_rent, null)
        rentTFL = rentView!!.findViewById(R.id.rent_TFL)
        rentTFL!!.setSelectTagView(false)
        rentTFL!!.setMaxSelectCount(1)

        //1.创建实例
        rentPopup = EasyPopup.create()
            .setContentView(rentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.TopPopAnim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(contentLLT)
            .setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    rentCB.isChecked = false
                }
            }).apply()

        rentTagAdp = object : TagAdapter<AmountFilterBean>(rentList) {
            // The label rules mirror getHouseList, where "-1" on a side means that side is open.
            // For example, minPrice "1000" and maxPrice "2000" gives the label "1000-2000".
            override fun getView(parent: FlowLayout, position: Int, bean: AmountFilterBean): View {
                val mTv: TextView = mInflater!!.inflate(R.layout.tag_four_select_layout, rentTFL, false) as TextView
                if (bean.minPrice == "-1" && bean.maxPrice == "-1") {
                    mTv.text = "不限"
                } else if (bean.minPrice == "-1" && bean.maxPrice != "-1") {
                    mTv.text = bean.maxPrice + "以下"
                } else if (bean.minPrice != "-1" && bean.maxPrice == "-1") {
                    mTv.text = bean.minPrice + "以上"
                } else {
                    mTv.text = bean.minPrice + "-" + bean.maxPrice
                }
                return mTv
            }
        }
        rentTFL!!.setAdapter(rentTagAdp)

        rentView!!.findViewById<SuperTextView>(R.id.reset_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reset calls onChanged() before querying again, while submit just closes the
                    // popup and queries again.
                    rentTFL!!.onChanged()
                    rentPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })
        rentView!!.findViewById<SuperTextView>(R.id.submit_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    rentPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })

        rentCB.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    rentPopup!!.showAtAnchorView(buttonView, 2, 1)
                } else {
                    if (rentPopup!!.isShowing)
                        rentPopup!!.dismiss()
                }
            }
        })
    }

    /**
     * 初始化筛选弹窗
     */
    private fun initScreenLayout() {
        // The feature popup follows the area pattern, but getHouseList reads its selection as an
        // option name.
        screenView = mInflater!!.inflate(R.layout.pop_screen, null)
        screenTFL = screenView!!.findViewById(R.id.screen_TFL)
        screenTFL!!.setSelectTagView(false)
        screenTFL!!.setMaxSelectCount(1)

        //1.创建实例
        screenPopup = EasyPopup.create()
            .setContentView(screenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.TopPopAnim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(contentLLT)
            .setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    screenCB.isChecked = false
                }
            }).apply()

        screenTagAdp = getTagAdp(screenTagAdp, screenList, screenTFL!!)
        screenTFL!!.setAdapter(screenTagAdp)

        screenView!!.findViewById<SuperTextView>(R.id.reset_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    screenTFL!!.onChanged()
                    screenPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })
        screenView!!.findViewById<SuperTextView>(R.id.submit_STV)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    screenPopup!!.dismiss()
                    page = 1
                    dataList.clear()
                    getHouseList()
                }
            })

        screenCB.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    screenPopup!!.showAtAnchorView(buttonView, 2, 1)
                } else {
                    if (screenPopup!!.isShowing)
                        screenPopup!!.dismiss()
                }
            }
        })
    }

    private fun initAdapter() {
        // HouseListAdapter receives this fragment and dataList. The click handler below indexes
        // dataList by adapter position, so the adapter must show rows in dataList order.
        dataAdapter = HouseListAdapter(this, R.layout.item_house_frg_list, dataList)
        dataRv.setAdapter(dataAdapter)

        dataAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The size check keeps the index read from running when a click arrives while the
                // list is empty.
                if (dataList.size > 0) {
                    if ("02" == houseType) {// 在建房源不跳转详情
                        return
                    }
                    val intent = Intent()
                    // ApartmentDescAty receives the caller tag and the clicked row's id as extras.
                    intent.putExtra("who", "HouseListFrg")
                    intent.putExtra("apartmentId", dataList[position].id)
                    startToAty(ApartmentDescAty::class.java, intent)
                }
            }
        })
    }

    /**
     * 房源类型标签的TagFlowLayout
     */
    private fun initTagFlowLayout() {
        // The three tab labels map by position to houseType in the click listener below, so
        // reordering this list changes which type each tab sends.
        houseTFL.setSelectTagView(false)
        houseTFL.setMaxSelectCount(1)
        val list = ArrayList<String>()
        list.add("全部房源")
        list.add("距离最近")
        list.add("在建房源")
        val adapter: TagAdapter<String> = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout, position: Int, str: String): View {
                val mDate = LayoutInflater.from(mContext)
                    .inflate(R.layout.tag_house_tab_layout, houseTFL, false) as TextView
                mDate.text = str
                return mDate
            }
        }
        houseTFL.setAdapter(adapter)
        houseTFL.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout?): Boolean {
                when (position) {
                    0 -> {
                        // Position 0 clears houseType, so after this tap the query sends an empty
                        // type instead of the initial "01".
                        houseType = ""
                    }
                    1 -> {
                        houseType = "03"
                    }
                    2 -> {
                        houseType = "02"
                    }
                }
                judeHouseType()
                return false
            }
        })
    }

    /**
     * The location tab defers its query to callBack. The other tabs reset paging and query
     * straight away behind a loading dialog.
     */
    private fun judeHouseType() {
        if ("03" == houseType) {
            startLoc()
        } else {
            showLoadingDialog()
            page = 1
            dataList.clear()
            getHouseList()
        }
    }

    /**
     * 开启定位
     */
    private fun startLoc() {
        // The list is cleared and the empty view shown before the permission result arrives, so
        // old rows vanish while the user decides. A denial leaves the list empty and shows only a
        // toast.
        page = 1
        dataList.clear()
        setListEmpty()

        RxPermissions(activity!!)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(object : Consumer<Boolean?> {
                override fun accept(aBoolean: Boolean?) {
                    if (aBoolean!!) {
                        showLoadingDialog()
                        // The helper is fetched and its callback set only once. Later taps on the
                        // location tab just call start() again.
                        if (locHelper == null) {
                            locHelper = LocationHelper.getInstance()
                            locHelper!!.callBack = this@HouseListFrg
                        }
                        locHelper!!.start()
                    } else {
                        showToast(this@HouseListFrg.resources.getString(R.string.string_loc_permission))
                    }
                }
            })
    }

    /**
     * 获取Adapter
     */
    private fun getTagAdp(
        adp: TagAdapter<TypeListBean>?,
        list: MutableList<TypeListBean>,
        tagTFL: TagFlowLayout
    ): TagAdapter<TypeListBean> {
        // Builds a fresh adapter on each call over the given list, inflating one TextView per
        // option that shows its optionName.
        val adp = object : TagAdapter<TypeListBean>(list) {
            override fun getView(parent: FlowLayout, position: Int, bean: TypeListBean): View {
                val mTv: TextView =
                    mInflater!!.inflate(R.layout.tag_four_select_layout, tagTFL, false) as TextView
                mTv.text = bean.optionName
                return mTv
            }
        }
        return adp
    }

    /**
     * Bound by Butter Knife. The alerts screen needs a stored token; without one, the login screen
     * opens instead.
     */
    @OnClick(R.id.loc_RL, R.id.msg_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.loc_RL -> {
                startToAty(MapHouseAty::class.java)
            }
            R.id.msg_RL -> {
                if (!StringTools.isTokenId(activity)) {
                    startToAty(LoginAty::class.java)
                    return
                }
                startToAty(MyAlertsAty::class.java)
            }
        }
    }

    /**
     * Runs when LocationHelper reports. A null location only dismisses the dialog and leaves the
     * list that startLoc cleared. A fix replaces currentLoc and queries page 1, which includes
     * coordinates only while houseType is "03".
     */
    override fun callBack(bdLocation: BDLocation?) {
        dismissLoadingDialog()
        if (bdLocation != null) {
            currentLoc = LatLng(bdLocation!!.latitude, bdLocation!!.longitude)
            page = 1
            dataList.clear()
            getHouseList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending debounce runnables and MINOK messages so that no query fires after the
        // fragment is destroyed. Location updates are stopped only if startLoc ever created the
        // helper.
        mHandler.removeCallbacksAndMessages(null)
        if (locHelper != null) {
            locHelper!!.stop()
        }
    }
}
