/*
 * Shows a single-choice question as a column of inflated rows. It publishes the chosen option as a
 * sticky EventBus answer and lists that option's linked sub-questions in a nested RecyclerView.
 * setData loads the question through the parent class, then invalidateData rebuilds the rows and
 * registers this view on the default EventBus. A row click selects that row and calls
 * sendSingleAnswer, which rebuilds the nested adapter and posts an "Answer" message for the "rent"
 * or "subsidy" page. Nested answers come back through onMessageEvent, are merged by id into
 * fatherModelRentList or fatherModelSubsidyList, and are posted again with the selected option.
 */
package com.beldalin.apt.widget.question.single

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.DataBean
import com.beldalin.apt.model.question.LinkedQuestionVOListBeanX
import com.beldalin.apt.model.question.OptionVOListBeanXX
import com.beldalin.apt.model.question.test.FatherModel
import com.beldalin.apt.model.question.test.GrandBeanList
import com.beldalin.apt.model.question.test.GrandPaModel
import com.beldalin.apt.uitls.FoucsLinearLayoutManager
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.JaysonRadioGroup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Single-choice variant of GrandpaProView; each row click is handled by this view's own onClick.
 */
class GrandpaSingleView : GrandpaProView, View.OnClickListener {

    private var singleRG: JaysonRadioGroup? = null
    private var dataRv: RecyclerView? = null
    /**
     * Replaced with a new instance each time a selection that has usable linked questions is sent.
     */
    var adapter: MultiItemQuickAdapter? = null
    /**
     * Set only after invalidateData has run; nested rows receive mIndex + 1 as their markPos.
     */
    var mIndex = 0// 标记一下从哪个位置开始
    /**
     * Options of the current question; a row's index in singleRG equals its option's index here,
     * so a row position picks an option directly.
     */
    var grandpaList: ArrayList<OptionVOListBeanXX>? = null
    /**
     * Filled only when whoPage is "subsidy"; subsidy messages in onMessageEvent index it with
     * userSelect.
     */
    var grandpaSubsidyList: ArrayList<OptionVOListBeanXX>? = null
    /**
     * Updated only when some row is selected, so it keeps the earlier index if no row is selected.
     */
    var userSelect = -1// 记录用户选中的是哪一项
    /**
     * Nested answers for the current selection; cleared on every sendSingleAnswer and merged by id
     * in onMessageEvent.
     */
    var fatherModelRentList: ArrayList<FatherModel> = ArrayList()
    var fatherModelSubsidyList: ArrayList<FatherModel> = ArrayList()

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        mContext = context
    }

    override fun initView(attrs: AttributeSet?) {
        //  好像没有需要初始化的 可以省略这个方法
    }

    /**
     * mIndex is assigned after invalidateData, so the rebuild itself still sees the previous
     * index.
     */
    override fun setData(question: DataBean?, index: Int, type: String) {
        super.setData(question, index, type)
        invalidateData()
        mIndex = index
    }

    override fun invalidateData() {
        // invalidateData runs on every setData, so this check keeps the view from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dataRv = findViewById(R.id.data_Rv)
        dataRv!!.layoutManager = FoucsLinearLayoutManager(mContext)
        singleRG = findViewById(R.id.single_RG)
        // Dropping the old rows keeps the row count equal to the option count when the view is
        // filled again.
        singleRG!!.removeAllViews()
        grandpaList = mDataBean!!.optionVOList
        if (whoPage == "subsidy") {
            grandpaSubsidyList = mDataBean!!.optionVOList
        }
        if (grandpaList != null && grandpaList!!.size > 0) {
            // Rows are added in option order, which sendSingleAnswer and restoreResult rely on to
            // map positions back to options.
            for (num in 0 until grandpaList!!.size) {
                // 动态创建选项
                val rb = initRadioButton(grandpaList!![num].optionValue, num)
                val mParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                mParams.setMargins(0, 0, 0, 0)

                rb.setOnClickListener(this)
                singleRG!!.addView(rb, mParams)
            }
        }
        super.invalidateData()
    }

    /**
     * resultData holds row positions as decimal strings; for example ["2"] selects the third row
     * and its text, and rows not listed are left as they are.
     */
    override fun restoreResult(resultData: ArrayList<String>) {
        for (pos in 0 until singleRG!!.childCount) {
            val rb = singleRG!!.getChildAt(pos)
            for (index in resultData) {
                if (index == pos.toString()) {
                    // 找到上次的答案是第几个 根据位置匹配
                    val tv = rb.findViewById<TextView>(R.id.content_Tv)
                    rb.isSelected = true
                    tv.isSelected = true
                    break
                }
            }
        }
    }


    /**
     * Inflated with no parent, so the layout params come from addView in invalidateData.
     */
    private fun initRadioButton(tip: String?, num: Int): View {
        @SuppressLint("InflateParams") val rbView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_pro_grandpa_single_layout, null)
        val tv = rbView.findViewById<TextView>(R.id.content_Tv)
        tv.text = tip
        return rbView
    }

    /**
     * Every row is cleared first so that at most one row stays selected.
     */
    override fun onClick(view: View) {
        // 先清除状态
        for (index in 0 until singleRG!!.childCount) {
            val lin = singleRG!!.getChildAt(index)
            val contentTv = lin.findViewById<TextView>(R.id.content_Tv)
            lin.isSelected = false
            contentTv.isSelected = false
        }
        val tv = view.findViewById<TextView>(R.id.content_Tv)
        if (view.isSelected) {
            view.isSelected = false
            tv.isSelected = false
        } else {
            view.isSelected = true
            tv.isSelected = true
        }
        sendSingleAnswer()
    }

    private fun sendSingleAnswer() {
        // -1 means no row is selected; if several were selected, the first one found wins.
        var post = -1
        for (index in 0 until singleRG!!.childCount) {
            val ll = singleRG!!.getChildAt(index)
            if (ll.isSelected) {
                post = index
                break
            }
        }
        // 如果包含双重嵌套选项选中的话 这里要展现 而且需要通知父容器
        if (whoPage == "rent") {
            if (post > -1 && grandpaList!![post].linkedQuestionVOList != null && grandpaList!![post].linkedQuestionVOList.size > 0) {
                // Copies this view's own visibility onto the nested list, so it shows only when
                // this view does.
                dataRv!!.visibility = visibility
                // 更新二级列表数据
                val datas: MutableList<LinkedQuestionVOListBeanX> = ArrayList()
                for (i in 0 until grandpaList!![post].linkedQuestionVOList.size) {
                    // 过滤掉没有selectionType的题目 itemType设置为1
                    if (!StringTools.isEmpty(grandpaList!![post].linkedQuestionVOList[i].selectionType)) {
                        // itemType 1 is the only type MultiItemQuickAdapter registers; questions
                        // with an empty selectionType are skipped and get no nested row.
                        grandpaList!![post].linkedQuestionVOList[i].itemType = 1
                        datas.add(grandpaList!![post].linkedQuestionVOList[i])
                    }
                }
                if (!datas.isEmpty() && datas.isNotEmpty()) {
                    adapter = MultiItemQuickAdapter(datas, whoPage, mIndex + 1)
                    dataRv!!.adapter = adapter
                } else {
                    dataRv!!.visibility = View.INVISIBLE
                }
            } else {
                dataRv!!.visibility = View.INVISIBLE
            }

            // Nested answers collected earlier belong to the previous selection, so they are
            // dropped before the new answer is built.
            fatherModelRentList.clear()
            val grandList: ArrayList<GrandPaModel> = ArrayList()
            val grandbean = GrandBeanList()
            val reslist = ArrayList<GrandBeanList>()
            // With no selection, the bean is posted with questionId and optionKey left unset, and
            // only the question id in GrandPaModel identifies it.
            if (post > -1) {
                userSelect = post
                grandbean.questionId = grandpaList!![post].questionId
                grandbean.optionKey = grandpaList!![post].optionKey
            }
            reslist.add(grandbean)
            val grandModel = GrandPaModel()
            grandModel.id = mDataBean!!.id
            grandModel.grandBeanList = reslist
            grandList.add(grandModel)
            val msg = MsgEventTools()
            msg.who = "Answer"
            msg.type = "rent"
            msg.grandpaList = grandList
            // Posted sticky so that a subscriber registering later still gets the latest answer.
            EventBus.getDefault().postSticky(msg)
        }

        // Mirrors the rent branch, but it clears the subsidy list and fills grandpaSubsidyList on
        // the message.
        if (whoPage == "subsidy") {
            if (post > -1 && grandpaList!![post].linkedQuestionVOList != null && grandpaList!![post].linkedQuestionVOList.size > 0) {
                dataRv!!.visibility = visibility
                // 更新二级列表数据
                val datas: MutableList<LinkedQuestionVOListBeanX> = ArrayList()
                for (i in 0 until grandpaList!![post].linkedQuestionVOList.size) {
                    // 过滤掉没有selectionType的题目
                    if (!StringTools.isEmpty(grandpaList!![post].linkedQuestionVOList[i].selectionType)) {
                        grandpaList!![post].linkedQuestionVOList[i].itemType = 1
                        datas.add(grandpaList!![post].linkedQuestionVOList[i])
                    }
                }
                if (!datas.isEmpty() && datas.isNotEmpty()) {
                    adapter = MultiItemQuickAdapter(datas, whoPage, mIndex + 1)
                    dataRv!!.adapter = adapter
                } else {
                    dataRv!!.visibility = View.INVISIBLE
                }
            } else {
                dataRv!!.visibility = View.INVISIBLE
            }

            fatherModelSubsidyList.clear()
            val grandList: ArrayList<GrandPaModel> = ArrayList()
            val grandbean = GrandBeanList()
            val reslist = ArrayList<GrandBeanList>()
            if (post > -1) {
                userSelect = post
                grandbean.questionId = grandpaList!![post].questionId
                grandbean.optionKey = grandpaList!![post].optionKey
            }
            reslist.add(grandbean)
            val grandModel = GrandPaModel()
            grandModel.id = mDataBean!!.id
            grandModel.grandBeanList = reslist
            grandList.add(grandModel)
            val msg = MsgEventTools()
            msg.who = "Answer"
            msg.type = "subsidy"
            msg.grandpaSubsidyList = grandList
            EventBus.getDefault().postSticky(msg)
        }
    }


    /**
     * Delivered on the main thread, because the handler touches view state; this view receives it
     * once invalidateData has registered it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: MsgEventTools?) {
        msgEvent!!
        if (msgEvent.who == "FatherSingleView") {
            if (msgEvent.type == "rent") {
                // Only a question linked to the selected option is taken.
                if (userSelect > -1 && grandpaList!![userSelect].linkedQuestionVOList != null && grandpaList!![userSelect].linkedQuestionVOList.size > 0 && grandpaList!![userSelect].linkedQuestionVOList.any { it.id == msgEvent.fatherModelList[0].id }) {
                    val grandList: ArrayList<GrandPaModel> = ArrayList()
                    val grandbean = GrandBeanList()
                    val reslist = ArrayList<GrandBeanList>()
                    val grandModel = GrandPaModel()
                    if (userSelect > -1) {
                        grandbean.questionId = grandpaList!![userSelect].questionId
                        grandbean.optionKey = grandpaList!![userSelect].optionKey
                        // 继承回来的model内容复制过去 然后替换该处位置

                        val dataList = ArrayList<FatherModel>()
                        // The incoming list is copied, so later merges change only this view's own
                        // lists.
                        dataList.addAll(msgEvent.fatherModelList)
                        // Merge by id. Example: the list holds ids [a, b] and [b'] arrives, so
                        // index 1 is replaced, giving [a, b']. If [c] then arrives, it is
                        // appended, giving [a, b', c].
                        if (fatherModelRentList.size == 0) {
                            fatherModelRentList.addAll(dataList)
                            grandbean.fatherModelList = fatherModelRentList
                        } else {
                            var findPos = -1
                            var replacePos = -1
                            // Keeps the last index whose id matches the first incoming model.
                            for (index in 0 until fatherModelRentList.size) {
                                if (fatherModelRentList[index].id == dataList[0].id) {
                                    findPos = index
                                    replacePos = findPos
                                }
                            }
                            if (findPos > -1 && replacePos > -1) {
                                // On a match only the first incoming model is stored; when nothing
                                // matches, the whole incoming list is appended.
                                fatherModelRentList[replacePos] = dataList[0]
                            } else {
                                fatherModelRentList.addAll(dataList)
                            }
                            grandbean.fatherModelList = fatherModelRentList
                        }
                        reslist.add(grandbean)
                        grandModel.id = mDataBean!!.id
                        grandModel.grandBeanList = reslist
                        grandList.add(grandModel)
                    } else {
                        grandbean.questionId = ""
                        grandbean.optionKey = ""
                    }
                    // Posts every merged nested answer again under the selected option, replacing
                    // the sticky answer sent by sendSingleAnswer.
                    val answerMsg = MsgEventTools()
                    answerMsg.who = "Answer"
                    answerMsg.type = "rent"
                    answerMsg.grandpaList = grandList
                    EventBus.getDefault().postSticky(answerMsg)
                }
            }

            if (msgEvent.type == "subsidy") {
                // Same check as the rent case, but it uses grandpaSubsidyList and the message's
                // fatherModelSubsidyList.
                if (userSelect > -1 && grandpaSubsidyList!![userSelect].linkedQuestionVOList != null && grandpaSubsidyList!![userSelect].linkedQuestionVOList.size > 0 && grandpaSubsidyList!![userSelect].linkedQuestionVOList.any { it.id == msgEvent.fatherModelSubsidyList[0].id }) {
                    val grandList: ArrayList<GrandPaModel> = ArrayList()
                    val grandbean = GrandBeanList()
                    val reslist = ArrayList<GrandBeanList>()
                    val grandModel = GrandPaModel()
                    if (userSelect > -1) {
                        grandbean.questionId = grandpaSubsidyList!![userSelect].questionId
                        grandbean.optionKey = grandpaSubsidyList!![userSelect].optionKey

                        val dataList = ArrayList<FatherModel>()
                        dataList.addAll(msgEvent.fatherModelSubsidyList)
                        if (fatherModelSubsidyList.size == 0) {
                            fatherModelSubsidyList.addAll(dataList)
                            grandbean.fatherModelList = fatherModelSubsidyList
                        } else {
                            var findPos = -1
                            var replacePos = -1
                            for (index in 0 until fatherModelSubsidyList.size) {
                                if (fatherModelSubsidyList[index].id == dataList[0].id) {
                                    findPos = index
                                    replacePos = findPos
                                }
                            }
                            if (findPos > -1 && replacePos > -1) {
                                fatherModelSubsidyList[replacePos] = dataList[0]
                            } else {
                                fatherModelSubsidyList.addAll(dataList)
                            }
                            grandbean.fatherModelList = fatherModelSubsidyList
                        }
                        reslist.add(grandbean)
                        grandModel.id = mDataBean!!.id
                        grandModel.grandBeanList = reslist
                        grandList.add(grandModel)
                    } else {
                        grandbean.questionId = ""
                        grandbean.optionKey = ""
                    }
                    val answerMsg = MsgEventTools()
                    answerMsg.who = "Answer"
                    answerMsg.type = "subsidy"
                    answerMsg.grandpaSubsidyList = grandList
                    EventBus.getDefault().postSticky(answerMsg)
                }
            }
        }
    }

    /**
     * Builds the nested list for the selected option's linked questions; every row is handed to a
     * FatherProView together with the page and markPos.
     */
    class MultiItemQuickAdapter(data: List<LinkedQuestionVOListBeanX>?, whoPage: String?, markPos: Int) :
        BaseMultiItemQuickAdapter<LinkedQuestionVOListBeanX, BaseViewHolder>(data) {
        var page: String? = null
        private var mFatherProView: FatherProView? = null
        var markPos: Int? = null

        init {
            page = whoPage
            this.markPos = markPos
            // Item type 1 matches the itemType that sendSingleAnswer sets on each kept linked
            // question.
            addItemType(1, R.layout.item_pro_father_choice_single)
        }

        override fun convert(helper: BaseViewHolder, item: LinkedQuestionVOListBeanX) {
            when (helper.itemViewType) {
                1 -> {
                    // The layout's root view must be a FatherProView for this cast to succeed;
                    // page and markPos must be non-null by now.
                    mFatherProView = helper.convertView as FatherProView
                    mFatherProView!!.setData(item, helper.adapterPosition, page!!, markPos!!)
                }
            }
        }
    }
}
