/*
 * Shows a paged list of consultation entries, with pull-to-refresh, load-more, keyword search and
 * a dialog that leads to the screen for adding a consultation. Every load goes through
 * getListData, which posts page, size and an optional key, appends the returned rows to dataList
 * and tells the shared adapter to redraw. The page, keyWord and dataList fields are shared by
 * refresh, load-more, search and the event handler. Each of those first resets page to 1 and
 * clears dataList before it requests again, because results are only ever appended. Typing
 * schedules a search after one second without further input, using a main-thread Handler and a
 * Runnable.
 */
package com.beldalin.apt.activity.mine.consulting

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.consult.MyConsultModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.yanzhenjie.alertdialog.AlertDialog

import org.json.JSONObject


@Suppress("DEPRECATION")
class ConsultHomeAty : BaseAty() {

    /**
     * The views bound here are injected by ButterKnife from the layout returned by getLayoutId, so
     * they are only usable once initParams runs.
     */
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    //搜索内容
    @BindView(R.id.searchContent_ET)
    lateinit var searchContentET: EditText


    /**
     * One-based page index. Load-more raises it before requesting, and every failure path lowers
     * it again when above 1, so the next load-more asks for the same page.
     */
    private var page = 1
    /**
     * Sent as the "size" field of every list request.
     */
    var size = 10
    /**
     * Sent as "key" only when StringTools.isEmpty rejects it, and replaced by the search box text
     * when a search runs.
     */
    var keyWord=" "
    //数据源
    var dataAdapter: BaseQuickAdapter<MyConsultModel.DataBean.DataListBean, BaseViewHolder>? =
        null
    /**
     * The same list object is handed to dataAdapter, so adding or clearing here changes what the
     * adapter shows once it is notified.
     */
    var dataList = ArrayList<MyConsultModel.DataBean.DataListBean>()


    //输入停留一秒后搜索
    var inputIndex = 0
    /**
     * Message code that handleMessage treats as a request to run the search.
     */
    private val MINOK = 1000
    private val MININPUT = 1
    /**
     * Bound to the main looper, so handleMessage can read the EditText and touch views directly.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MINOK == msg.what) {
                //搜索
                keyWord = searchContentET.text.toString()
                // A search runs only for non-empty text; it restarts from page 1 on a cleared list
                // so earlier results are not mixed in.
                if (!StringTools.isEmpty(keyWord)) {
                    hideKeyboard(searchContentET)
                    page = 1
                    dataList.clear()
                    getListData()
                }
            }
        }
    }
    /**
     * Posted with a one-second delay from onTextChanged, and each keystroke removes the pending
     * copy first. For example, keys typed at 0 ms and 600 ms lead to a single search at about 1600
     * ms.
     */
    private val counter = object : Runnable {
        override fun run() {
            if (inputIndex == MININPUT) {
                mHandler.sendEmptyMessage(MINOK)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_consult_home_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "我要咨询"
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        //适配器
        initAdapter()
        //数据
        getListData()
        // Refresh notifies the adapter straight after clearing, so the old rows vanish while the
        // request is still running.
        dataSRF.setOnRefreshListener {
            page = 1
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getListData()
        }
        // Load-more requests the next page; its rows are appended below the existing ones.
        dataSRF.setOnLoadmoreListener {
            page++
            getListData()
        }
        initEvents()
    }

    private fun initEvents() {
        // Returns true for every editor action, so the action is always consumed. Only the search
        // action with non-empty text starts a new first-page query.
        searchContentET.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val text = searchContentET.text.toString()
                    if (!StringTools.isEmpty(text)) {
                        keyWord = text
                        hideKeyboard(searchContentET)
                        page = 1
                        dataList.clear()
                        getListData()
                    }
                }
            }
            true
        }

        searchContentET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any change, including deletion, cancels the pending delayed search. A new one is
            // scheduled only while the box still has text, so clearing the box leaves nothing
            // pending.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                inputIndex = MININPUT
                mHandler.removeCallbacks(counter)
                if (!StringTools.isEmpty(searchContentET.text.toString())) {
                    mHandler.postDelayed(counter, 1000)
                }
            }
        })
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * close.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Builds the list adapter over dataList and attaches it to dataRv; each row is filled from one
     * DataListBean.
     */
    private fun initAdapter() {
        dataAdapter =
            object : BaseQuickAdapter<MyConsultModel.DataBean.DataListBean, BaseViewHolder>(
                R.layout.item_consult_home_list, dataList
            ) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: MyConsultModel.DataBean.DataListBean
                ) {
                    //上分割线
                    val topLine = helper.getView<View>(R.id.topLine_View)
                    // The top divider shows on the first row, or on the row when the list holds
                    // exactly one item, and is hidden on every other row.
                    if (dataList.size == 1) {
                        topLine.visibility = View.VISIBLE
                    } else if (helper.layoutPosition != 0) {
                        topLine.visibility = View.GONE
                    } else {
                        topLine.visibility = View.VISIBLE
                    }

                    val noNumTv = helper.getView<TextView>(R.id.noNum_Tv)
                    // Falls back to an empty number so the label text is still shown.
                    val noNum = if (!StringTools.isEmpty(item.id)) item.id else ""
                    noNumTv.text = "办件编号：$noNum"

                    val questionTv = helper.getView<TextView>(R.id.question_Tv)
                    val question =
                        if (!StringTools.isEmpty(item.questionTitle)) item.questionTitle else null
                    questionTv.text = question

                    //咨询内容
                    val introductionETV =
                        helper.getView<ExpandableTextView>(R.id.introduction_ETV)
                    introductionETV.content =
                        if (!StringTools.isEmpty(item.questionContent)) item.questionContent else null
                    //图片
                    val imgRv = helper.getView<RecyclerView>(R.id.img_Rv)
                    // The image grid has three columns, and its layout manager and adapter are
                    // created again on each bind.
                    imgRv.layoutManager = GridLayoutManager(this@ConsultHomeAty, 3)
                    // Rows with no images hide the grid entirely; rows with images get their own
                    // nested adapter over item.imgList.
                    if (item.imgList != null && item.imgList.size > 0) {
                        imgRv.visibility = View.VISIBLE
                        val imgAdapter =
                            object :
                                BaseQuickAdapter<MyConsultModel.DataBean.DataListBean.ImgListBean, BaseViewHolder>(
                                    R.layout.item_consult_home_img, item.imgList!!
                                ) {
                                override fun convert(
                                    helper: BaseViewHolder,
                                    bean: MyConsultModel.DataBean.DataListBean.ImgListBean
                                ) {

                                    val imgSDV = helper.getView<SimpleDraweeView>(R.id.img_SDV)
                                    // Non-empty preview paths go through ConstantTools.getImgUrl
                                    // before loading.
                                    imgSDV.setImageURI(
                                        if (!StringTools.isEmpty(bean.previewUrl)) ConstantTools.getImgUrl(
                                            bean.previewUrl.toString()
                                        ) else ""
                                    )

                                    val lineView =
                                        helper.getView<View>(R.id.line_View)
                                    // The same rule is applied to every cell of a row: the divider
                                    // is hidden when the image count is a multiple of three (3 or
                                    // 6) and shown otherwise (1, 2, 4, 5).
                                    if (item.imgList!!.size % 3 == 0) {
                                        lineView.visibility = View.GONE
                                    } else {
                                        lineView.visibility = View.VISIBLE
                                    }

                                    // Tapping an image collects every image URL of that row and
                                    // opens the zoom viewer. The "pos" extra is the position in
                                    // the nested image adapter, so the viewer starts at the tapped
                                    // picture.
                                    imgSDV.setOnClickListener {
                                        val listAll = ArrayList<String>()
                                        for (index in 0 until item.imgList!!.size) {
                                            listAll.add(
                                                ConstantTools.getImgUrl(
                                                    item.imgList!![index].previewUrl
                                                )
                                            )
                                        }
                                        val intent = Intent()
                                        intent.putExtra("ZoomList", listAll)
                                        intent.putExtra("pos", helper.adapterPosition)
                                        startToAty(LookPicZoomAty::class.java, intent)
                                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                                    }
                                }
                            }
                        imgRv.adapter = imgAdapter
                    } else {
                        imgRv.visibility = View.GONE
                    }


                    val timeTv = helper.getView<TextView>(R.id.time_Tv)
                    if (!StringTools.isEmpty(item.createTime)) timeTv.text =
                        item.createTime else timeTv.text = " "


                    val answerLLT = helper.getView<LinearLayout>(R.id.answer_LLT)
                    val answerTv = helper.getView<TextView>(R.id.answer_Tv)
                    // Rows with an answer show the answer block; rows without one hide it.
                    if (!StringTools.isEmpty(item.answerContent)) {
                        answerLLT.visibility = View.VISIBLE
                        val str = item.answerContent
                        val ssb = SpannableStringBuilder()
                        ssb.append("答复：")
                        ssb.append(str)
                        //填充前3个
                        ssb.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_FF3491FA)),
                            0,
                            "答复：".length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_FF333333)),
                            "答复：".length,
                            ssb.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        answerTv.text = ssb
                    } else {
                        answerLLT.visibility = View.GONE
                    }
                }
            }
        dataRv.adapter = dataAdapter
    }

    /**
     * Builds the JSON request body from page, size and, when present, keyWord, then calls the list
     * API.
     */
    private fun getListData() {
        val params = HashMap<String, Any>()
        params["page"] = page
        params["size"] = size
        if (!StringTools.isEmpty(keyWord)) {
            params["key"] = keyWord
        }
        val requestBody = JSONObject(params).toString()
        // A loading dialog is shown for every request and dismissed at the top of both the success
        // and the error callback.
        showLoadDialog()
        ApiTools.myConsultList(this, requestBody, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                finishRefreshLoad()
                val json = response!!.body()
                // HttpCodeUtils.analysis decides whether the body is JSON and gives the code and
                // message used below.
                val analysisBean = HttpCodeUtils.analysis(json)
                if (analysisBean.isJson) {
                    // Rows are parsed only when the code equals this exact string. Parse errors
                    // are caught and printed, so the list and empty view stay as they were.
                    if (analysisBean.code == "00000000") {
                        try {
                            val bean = mGson!!.fromJson(json, MyConsultModel::class.java)
                            // Rows are appended only when the response has a non-empty dataList;
                            // an empty page adds nothing.
                            if (bean.data != null && bean.data.dataList != null && bean.data.dataList.size > 0) {
                                dataList.addAll(bean.data.dataList)
                            }
                            dataAdapter!!.notifyDataSetChanged()
                            // Decides between the list and the empty view after the adapter has
                            // redrawn.
                            setEmpty()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        //错误
                        if (page > 1) page--
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } else {
                    // Non-JSON bodies only show the analysed message; page is left unchanged in
                    // this branch.
                    showToast(analysisBean.msg)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                finishRefreshLoad()
                // A network error also rolls back the page increment, then shows the response
                // message as a toast.
                if (page > 1) page--
                showToast(response!!.message())
            }
        })
    }

    /**
     * Ends only whichever gesture is active, with no delay, so the refresh header or load-more
     * footer stops spinning after every reply.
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
     * 空数据提示
     */
    private fun setEmpty() {
        // The empty view is shown only when the first page comes back with no rows; an empty later
        // page keeps the existing list visible.
        if (page == 1 && dataList!!.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    /**
     * One handler serves all three buttons: back closes the screen, the list button opens
     * MyConsultListAty, and the add button opens the confirmation dialog.
     */
    @OnClick(R.id.back_RL, R.id.consultList_STV, R.id.addConsult_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.consultList_STV -> {
                //我的咨询
                startToAty(MyConsultListAty::class.java)
            }
            R.id.addConsult_STV -> {
                //添加咨询
                addConsult()
            }
        }
    }

    /**
     * Shows a cancelable dialog from pop_consult_home with a transparent window background. Its
     * confirm button dismisses the dialog and then opens AddConsultAty.
     */
    private fun addConsult() {
        val builder = AlertDialog.newBuilder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.pop_consult_home, null)
        builder.setView(view)
        builder.setCancelable(true)
        val dialog = builder.create()
        val window = dialog.window
        window!!.setWindowAnimations(R.style.MyStyle)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))


        val sureTv = view.findViewById<SuperTextView>(R.id.sure_STV)
        sureTv.setOnClickListener {
            //跳转添加咨询
            dialog!!.dismiss()
            startToAty(AddConsultAty::class.java)
        }

        dialog!!.show()
    }


    /**
     * When an event's who value is "AddConsultAty", the list reloads from page 1 on a cleared
     * list, so a newly added consultation appears.
     */
    override fun onMessageEvent(msgTools: MsgEventTools?) {
        if (msgTools!!.who == "AddConsultAty") {
            page = 1
            dataList.clear()
            getListData()
        }
    }
}
