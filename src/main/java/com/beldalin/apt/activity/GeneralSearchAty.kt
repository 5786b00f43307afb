/*
 * Runs a keyword search for housing projects and keeps a search history shown as tags. Typing is
 * debounced: onTextChanged reschedules mRunnable, which sends a MIN_OK message to mHandler, and
 * the handler calls searchKeyWord with the current text; the keyboard search action calls
 * searchKeyWord directly. searchKeyWord records keyText, bumps searchSeq, clears dataList and
 * calls queryHouseList, and its callback ignores responses from older searches before filling
 * dataList. setListEmpty then switches between the result list and the empty view, adds the input
 * to historyList, deduplicates it with mySort and saves it as JSON. dataList backs the
 * RecyclerView adapter, historyList backs the tag adapter, and convert reads keyText to highlight
 * matches.
 */
package com.beldalin.apt.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.api.ApiTools.Companion.queryHouseList
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils.analysis
import com.beldalin.apt.model.HomeSearchHistory
import com.beldalin.apt.model.HomeSearchHistoryParent
import com.beldalin.apt.model.home.house_list.DataListBean
import com.beldalin.apt.model.home.house_list.HouseListModel
import com.beldalin.apt.model.home.house_list.TagListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.ToolsUtils.Companion.loadImg
import com.beldalin.apt.uitls.ToolsUtils.Companion.setPrice
import com.beldalin.apt.uitls.rx_tools.StringTools.Companion.isEmpty
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Search screen whose layout comes from getLayoutId; the lateinit views are bound through the
 * ButterKnife annotations before initParams reads them.
 */
class GeneralSearchAty : BaseAty() {

    @BindView(R.id.status_Bar)
    lateinit var statusBar: View
    @BindView(R.id.input_ET)
    lateinit var inputET: EditText
    @BindView(R.id.content_LLT)
    lateinit var contentLLT: LinearLayout
    @BindView(R.id.history_LLT)
    lateinit var historyLLT: LinearLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.history_TFL)
    lateinit var historyTFL: TagFlowLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * Declared with star projections; initAdapter assigns the concrete adapter that renders
     * DataListBean rows, and every later use dereferences it with !!.
     */
    var dataAdapter: BaseQuickAdapter<*, *>? = null

    var historyAdp: TagAdapter<HomeSearchHistory>? = null

    /**
     * Gate read by mRunnable; onTextChanged sets it to MIN_INPUT before each reschedule, so the
     * runnable proceeds when it fires.
     */
    var inputIndex = 0

    var historyList: ArrayList<HomeSearchHistory> = ArrayList()

    var dataList: ArrayList<DataListBean> = ArrayList()

    /**
     * Used as the Message.what code that mRunnable sends and mHandler matches.
     */
    var MIN_OK: Int = 1000
    var MIN_INPUT: Int = 1
    /**
     * page stays 1 in this class, so setListEmpty shows the empty view whenever dataList is empty
     * after a search.
     */
    var page = 1
    var size = 10

    /**
     * Last keyword handed to searchKeyWord; convert passes it to matcherSearchText, so rows bound
     * after a new search highlight the new keyword.
     */
    var keyText = ""

    /**
     * Increments once per searchKeyWord call; each request captures its own value, and a response
     * whose value no longer matches is dropped so an earlier slow reply cannot overwrite newer
     * results.
     */
    private var searchSeq = 0

    /**
     * Runs on mHandler after the debounce delay and turns the delay into a MIN_OK message rather
     * than searching directly.
     */
    private val mRunnable = Runnable {
        if (inputIndex == MIN_INPUT) {
            mHandler.sendEmptyMessage(MIN_OK)
        }
    }


    /**
     * Handler() with no Looper uses the looper of the constructing thread; this field is built
     * with the activity, so the search starts on that thread and can touch the views.
     */
    private var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // when(MIN_OK) with branch msg.what matches only when the message code equals MIN_OK;
            // the text is read at fire time and, unlike the keyboard path, is not trimmed.
            when (MIN_OK) {
                msg.what -> {
                    val str = inputET.text.toString()
                    searchKeyWord(str)
                }
            }
        }
    }

    /**
     * Sets up the screen in this order: status bar, list layout and empty-view content, focus and
     * delayed keyboard, keyboard action, result adapter, history tags, and last the debounce
     * watcher.
     */
    override fun initParams() {
        ToolsUtils.setStatusBar(
            this, immersionBar,
            statusBar
        )
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "未搜索到相关小区数据"
        inputET.isFocusable = true
        inputET.isFocusableInTouchMode = true
        inputET.requestFocus()
        // The Timer runs the task on its own background thread after 100 ms; flag 2 equals
        // InputMethodManager.SHOW_FORCED.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val inputManager = inputET.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(inputET, 2)
            }
        }, 100)
        initEvents()
        initAdapter()
        initTagLayout()

        inputET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Debounce: each change cancels the pending runnable and, if the field is not empty,
            // reposts it 500 ms out. Typing three characters 200 ms apart therefore causes one
            // search, 500 ms after the last key, and clearing the field cancels the pending search
            // without scheduling a new one.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                inputIndex = MIN_INPUT
                mHandler.removeCallbacks(mRunnable)
                val str = inputET.text.toString()
                if (!isEmpty(str)) {
                    mHandler.postDelayed(mRunnable, (1000 / 2).toLong())
                }
            }
        })

    }

    private fun initEvents() {
        // Only IME_ACTION_SEARCH searches, immediately and with trimmed text, then returns false;
        // other actions return true and are consumed. A debounced search may still be pending, but
        // searchSeq lets only the newest response apply.
        inputET.setOnEditorActionListener { view, actoinId, event ->
            when (actoinId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val trim = inputET.text.toString().trim().toString()
                    searchKeyWord(trim)
                    return@setOnEditorActionListener false
                }
                else -> {
                    return@setOnEditorActionListener true
                }
            }
        }
    }

    private fun initAdapter() {
        dataAdapter = object :
            BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_house_frg_list, dataList) {
            override fun convert(helper: BaseViewHolder, item: DataListBean) {
                val lineView = helper.getView<View>(R.id.line_View)
                // The divider is hidden when there is a single result or on the last row, so the
                // list never ends with a line.
                if (dataList.size == 1) {
                    lineView.visibility = View.GONE
                } else {
                    if (helper.layoutPosition == itemCount - 1) {
                        lineView.visibility = View.GONE
                    } else {
                        lineView.visibility = View.VISIBLE
                    }
                }
                val houseIv = helper.getView<ImageView>(R.id.house_Iv)
                var houseUrl = ""
                // With no previewBanner the URL stays empty and loadImg receives the failure
                // placeholder drawable.
                if (!isEmpty(item.previewBanner)) {
                    houseUrl = ConstantTools.getImgUrl(item.previewBanner)
                }
                loadImg(
                    this@GeneralSearchAty, houseUrl, houseIv, 5,
                    R.drawable.ic_load_failed_list_pic
                )
                val titleTv = helper.getView<TextView>(R.id.title_Tv)
                if (!isEmpty(item.projectName)) {
                    // Highlights keyText inside the project name; it only runs when the name is
                    // not empty.
                    val spannableString = matcherSearchText(
                        ToolsUtils.getColor(
                            this@GeneralSearchAty,
                            R.color.color_FFD90000
                        ), item.projectName, keyText
                    )
                    titleTv.text = spannableString
                }
                val descTv = helper.getView<TextView>(R.id.desc_Tv)
                var desc = ""
                // Builds the description from whichever fields exist, e.g. areaName "A" and number
                // "12" give "A | 12套"; with neither field the placeholder text is used.
                if (!isEmpty(item.areaName) && !isEmpty(item.number)) {
                    desc = item.areaName + " | " + item.number + "套"
                } else if (!isEmpty(item.areaName) && isEmpty(item.number)) {
                    desc = item.areaName!!
                } else if (isEmpty(item.areaName) && !isEmpty(item.number)) {
                    desc = item.number + "套"
                } else {
                    desc = "暂无描述"
                }
                descTv.text = desc
                val houseTFL = helper.getView<TagFlowLayout>(R.id.house_TFL)
                houseTFL.setSelectOnTagView(false)
                var mTagList = ArrayList<TagListBean>()
                // At most the first four tags are shown, so six tags keep indices 0 to 3. With no
                // tags the layout becomes INVISIBLE, which keeps its space in the row.
                if (null != item.tagList && item.tagList!!.size > 0) {
                    houseTFL.visibility = View.VISIBLE
                    if (item.tagList!!.size <= 4) {
                        mTagList.addAll(item.tagList!!)
                    } else {
                        for (index in 0 until item.tagList!!.size) {
                            if (index <= 3) {
                                mTagList.add(item.tagList!![index])
                            }
                        }
                    }
                    houseTFL.adapter = object : TagAdapter<TagListBean>(mTagList) {
                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            labelBean: TagListBean
                        ): View {
                            val mTag = LayoutInflater.from(mContext)
                                .inflate(
                                    R.layout.tag_home_hot_house,
                                    houseTFL, false
                                ) as SuperTextView
                            if (!isEmpty(labelBean.tagName)) {
                                mTag.visibility = View.VISIBLE
                                mTag.text = labelBean.tagName
                            } else {
                                mTag.visibility = View.GONE
                            }
                            return mTag
                        }
                    }
                } else {
                    houseTFL.visibility = View.INVISIBLE
                }
                //价格
                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                // Prices are parsed as Double and truncated to Int, so "1999.9" shows 1999. When
                // both are 0 the text is the pending placeholder; equal values, or one side 0,
                // show a single number; otherwise a range such as "1500 - 3000" is shown.
                if (!isEmpty(item.minPrice) && !isEmpty(item.maxPrice)) {
                    val minPrice = item.minPrice!!.toDouble().toInt()
                    val maxPrice = item.maxPrice!!.toDouble().toInt()
                    when {
                        minPrice == 0 && maxPrice == 0 -> priceTv.text = "价格待定"
                        minPrice == maxPrice -> setPrice(
                            priceTv, maxPrice.toString(),
                            12, 16
                        )
                        minPrice == 0 && maxPrice > 0 -> setPrice(
                            priceTv, maxPrice.toString(),
                            12, 16
                        )
                        minPrice > 0 && maxPrice == 0 -> setPrice(
                            priceTv, minPrice.toString(),
                            12, 16
                        )
                        else -> setPrice(
                            priceTv, "$minPrice - $maxPrice", 12, 16
                        )
                    }
                } else if (!isEmpty(item.minPrice) && isEmpty(item.maxPrice)) {
                    val minPrice = item.minPrice!!.toDouble().toInt()
                    setPrice(priceTv, minPrice.toString(), 12, 16)
                } else if (isEmpty(item.minPrice) && !isEmpty(item.maxPrice)) {
                    val maxPrice = item.maxPrice!!.toDouble().toInt()
                    setPrice(priceTv, maxPrice.toString(), 12, 16)
                } else {
                    priceTv.text = "价格待定"
                }

                val distanceTv = helper.getView<TextView>(R.id.distance_Tv)
                distanceTv.visibility = View.GONE
            }
        }
        dataRv.adapter = dataAdapter
        // A tap opens ApartmentDescAty with the clicked project's id and "HouseListFrg" under
        // "who"; the size check skips the launch when the list is empty.
        dataAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (dataList.size > 0) {
                val apartment = Intent()
                apartment.putExtra("who", "HouseListFrg")
                apartment.putExtra("apartmentId", dataList[position].id)
                startToAty(ApartmentDescAty::class.java,apartment)
            }
        }
    }

    //关键字高亮显示
    fun matcherSearchText(resColor: Int, text: String?, keyword: String?): SpannableString {
        // Colors and bolds every non-overlapping occurrence of the keyword. For text "阳光花园阳光" and
        // keyword "阳光", spans cover [0,2) and [4,6); SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from
        // growing over text inserted at their edges.
        val spannableString = SpannableString(text)
        // The keyword is user input, so it is matched literally rather than as a regex
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(spannableString)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(resColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //给关键字同时添加加粗的文本格式样式：
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//加粗
        }
        return spannableString
    }


    /**
     * Builds the history tag adapter over historyList, then loads the saved history JSON so the
     * tags are filled on entry.
     */
    private fun initTagLayout() {
        historyAdp = object : TagAdapter<HomeSearchHistory>(historyList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                labelBean: HomeSearchHistory
            ): View {
                val mTag = LayoutInflater.from(this@GeneralSearchAty)
                    .inflate(
                        R.layout.tag_search_history,
                        historyTFL, false
                    ) as TextView
                if (!isEmpty(labelBean.name)) {
                    mTag.visibility = View.VISIBLE
                    mTag.text = labelBean.name
                } else {
                    mTag.visibility = View.GONE
                }
                return mTag
            }
        }
        historyTFL.adapter = historyAdp
        val searchHistory = PreferenceUtils.getSearchHistory(this)
        if (!isEmpty(searchHistory)) {
            val parentBean = mGson!!.fromJson(
                searchHistory,
                HomeSearchHistoryParent::class.java
            )
            // Saved entries make the history block visible and hide both the result list and the
            // empty view until the first search.
            if (parentBean.historyList != null && parentBean.historyList.size > 0) {
                historyList.addAll(parentBean.historyList)
                historyLLT.visibility = View.VISIBLE
                historyAdp!!.notifyDataChanged()
                emptyLLT.visibility = View.GONE
                dataRv.visibility = View.GONE
            }
        }
        // Selecting a tag writes its name into the input; setText fires the TextWatcher, so the
        // search runs through the debounce rather than directly.
        historyTFL.setOnSelectListener {
            if (null != it && it.size > 0) {
                it.forEach { itemIds ->
                    inputET.setText(historyList[itemIds].name!!)
                }
            }
        }
    }

    /**
     * 搜索关键字
     */
    private fun searchKeyWord(keyWord: String) {
        this.keyText = keyWord
        // This value is captured by the callback below and compared with searchSeq when the
        // response arrives.
        val seq = ++searchSeq
        dataList.clear()
        // An empty keyword sends no request: the cleared list is shown and setListEmpty displays
        // the empty view.
        if (isEmpty(keyWord)) {
            dataAdapter!!.notifyDataSetChanged()
            setListEmpty()
            return
        }
        // The map is serialized with Gson into the JSON body passed to queryHouseList.
        val requestInfo = HashMap<Any, Any>()
        requestInfo["key"] = keyWord
        requestInfo["type"] = "01"
        requestInfo["queryPop"] = "0"
        requestInfo["page"] = page
        requestInfo["size"] = size
        val jsonObjects = mGson!!.toJson(requestInfo)
        showLoadDialog()
        queryHouseList(
            this@GeneralSearchAty,
            jsonObjects,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoadDialog()
                    // The loading dialog is dismissed before the staleness check, so a superseded
                    // response still closes it.
                    if (seq != searchSeq) {
                        return
                    }
                    val json = response!!.body()
                    val parent = analysis(json)
                    // A body that analysis does not accept as JSON only shows its message and
                    // leaves the list and views as they were.
                    if (!parent.isJson) {
                        showToast(parent.msg)
                        return
                    }
                    try {
                        if (parent.code == "00000000") {
                            val parentBean = mGson!!.fromJson(json, HouseListModel::class.java)
                            if (parentBean.data != null) {
                                if (parentBean.data!!.dataList != null && parentBean.data!!.dataList!!.size > 0) {
                                    dataList.addAll(parentBean.data!!.dataList!!)
                                }
                            }
                        } else {
                            showToast(parent.msg)
                        }
                        // Success, an error code and a parse failure all refresh the adapter and
                        // run setListEmpty, so each of them records the input in the history.
                        dataAdapter!!.notifyDataSetChanged()
                        setListEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast("数据解析失败")
                        dataAdapter!!.notifyDataSetChanged()
                        setListEmpty()
                    }
                }

                // Network errors refresh the now-empty list but skip setListEmpty, so the
                // visibility and the history stay unchanged.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    dataAdapter!!.notifyDataSetChanged()
                    showToast(response!!.message())
                }
            })
    }


    /**
     * Shows the content area, picks between the list and the empty view, then records the current
     * input as a history entry and saves it.
     */
    private fun setListEmpty() {
        contentLLT.visibility = View.VISIBLE
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
        //添加历史记录
        if (isEmpty(inputET.text.toString())) {
            return
        }
        // At exactly 20 entries the new entry overwrites index 0 instead of being appended; mySort
        // then removes duplicate names.
        if (historyList.size == 20) {
            val history = HomeSearchHistory(inputET.text.toString(), inputET.text.toString())
            history.name = inputET.text.toString()
            history.type = inputET.text.toString()
            historyList.set(0, history)
        } else {
            val history = HomeSearchHistory(inputET.text.toString(), inputET.text.toString())
            history.name = inputET.text.toString()
            history.type = inputET.text.toString()
            historyList.add(history)
        }
        // The deduplicated result replaces historyList in place, because the tag adapter holds
        // that same list.
        val sortList = mySort(historyList)
        historyList.clear()
        historyList.addAll(sortList)
        historyAdp!!.notifyDataChanged()
        val historyParent = HomeSearchHistoryParent()
        historyParent.historyList = historyList
        val json = mGson!!.toJson(historyParent)
        // The list is stored as a HomeSearchHistoryParent JSON under the "search_history" key in
        // the "easyLiveFile" file.
        PreferenceUtils.write(this, "easyLiveFile", "search_history", json)
    }

    /**
     * Removes duplicate names: a later entry with the same name replaces the earlier one with a
     * fresh object whose name and type are both that name. The result follows HashMap iteration
     * order, so ["a","b","a"] gives two entries in no guaranteed order.
     */
    private fun mySort(arrayList: ArrayList<HomeSearchHistory>): ArrayList<HomeSearchHistory> {
        val map = HashMap<String, HomeSearchHistory>()
        arrayList.forEach {
            if (map.containsKey(it.name)) {
                val value = HomeSearchHistory(it.name!!, map.get(it.name)!!.name!!)
                value.name = it.name.toString()
                value.type = it.name.toString()
                map[it.name!!] = value
            } else {
                map[it.name!!] = it
            }
        }
        val arr = ArrayList<HomeSearchHistory>()//返回数据的集合
        for ((k, v) in map.entries) {
            arr.add(map[k]!!)
        }
        return arr
    }

    /**
     * The cancel text closes the screen.
     */
    @OnClick(R.id.cancel_Tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancel_Tv ->
                //退出
                finish()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending runnable and MIN_OK message, so no debounced search
        // runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        hideSoftKeyboard()
        super.onDestroy()
    }

    override fun onPause() {
        // The keyboard is hidden whenever the screen pauses, not only when it is destroyed.
        hideSoftKeyboard()
        super.onPause()
    }

    private fun hideSoftKeyboard() {
        ToolsUtils.hideSoftKeyboard(inputET, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_general_search_aty
    }

}
