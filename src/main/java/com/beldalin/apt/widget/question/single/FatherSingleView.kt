/*
 * Renders a single-choice question as a column of tappable option rows and reports the chosen
 * option over EventBus. setData fills the rows from mFatherModel's options through invalidateData;
 * a tap selects one row, then sendSingleAnswer shows that option's linked follow-up questions in a
 * RecyclerView through MultiItemQuickAdapter and posts a FatherModel answer tagged "rent" or
 * "subsidy" to match whoPage. Answers from follow-up questions arrive as ChildSingleView events,
 * and onMessageEvent wraps each with the selected parent option before posting it again.
 * userSelect, the index of the last reported option, is the state shared by the click path and the
 * event path.
 */
package com.beldalin.apt.widget.question.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.LinkedQuestionVOListBean
import com.beldalin.apt.model.question.LinkedQuestionVOListBeanX
import com.beldalin.apt.model.question.OptionVOListBeanX
import com.beldalin.apt.model.question.test.FatherBeanList
import com.beldalin.apt.model.question.test.FatherModel
import com.beldalin.apt.uitls.FoucsLinearLayoutManager
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.JaysonRadioGroup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FatherSingleView : FatherProView, View.OnClickListener {

    constructor(context: Context) : super(context) {
        mContext = context

    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        mContext = context

    }

    override var mIndex: Int = 0
    private var singleRG: JaysonRadioGroup? = null
    /**
     * Options of the current question, rebuilt from mFatherModel on every invalidateData; a row's
     * index in singleRG is its index here.
     */
    var fatherList: ArrayList<OptionVOListBeanX> = ArrayList()
    /**
     * Filled only when whoPage is "subsidy", and then from the same optionVOList as fatherList, so
     * the subsidy branches read the same options.
     */
    var fatherSubsidyList: ArrayList<OptionVOListBeanX> = ArrayList()
    /**
     * Index of the option last sent upward; -1 until a row is selected, and onMessageEvent
     * forwards child answers only while it is above -1.
     */
    var userSelect: Int = -1
    private var dataRv: RecyclerView? = null
    var adapter: MultiItemQuickAdapter? = null

    override fun initView(attrs: AttributeSet?) {
    }

    override fun setData(
        content: LinkedQuestionVOListBeanX?,
        index: Int,
        type: String,
        mMarkPos: Int
    ) {
        super.setData(content, index, type, mMarkPos)
        invalidateData()
        // mIndex is set after invalidateData; it is read only when a tap builds the adapter.
        this.mIndex = index
    }

    override fun invalidateData() {
        // invalidateData runs on every setData and EventBus refuses to register the same
        // subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dataRv = findViewById(R.id.data_Rv)
        dataRv!!.layoutManager = FoucsLinearLayoutManager(mContext)

        singleRG = findViewById(R.id.single_RG)
        // Rows from an earlier question are dropped so row indices restart at 0 and line up with
        // fatherList.
        singleRG!!.removeAllViews()
        if ("subsidy" == whoPage) {
            fatherSubsidyList = mFatherModel!!.optionVOList
        }
        fatherList = mFatherModel!!.optionVOList
        if (fatherList != null) {
            if (fatherList.size > 0) {
                for (i in fatherList.indices) {
                    val view: View = initRadioButton(fatherList[i].optionValue, i)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params.setMargins(0, 0, 0, 0)
                    // All rows share this view's onClick, which tells them apart only by their
                    // position among singleRG's children.
                    view.setOnClickListener(this)
                    singleRG!!.addView(view, params)
                }
            }
        }
        super.invalidateData()
    }

    /**
     * result holds row indices as strings; e.g. "2" marks the third row and its content_Tv as
     * selected. Rows not listed keep their state, and nothing is posted.
     */
    override fun restoreResult(result: ArrayList<String>) {
        for (i in 0 until singleRG!!.childCount) {
            val child = singleRG!!.getChildAt(i)
            for (selectPos in result) {
                //找到对应的位置给选中item
                if (selectPos != i.toString()) {
                    continue
                }
                val contentView = child.findViewById<TextView>(R.id.content_Tv)
                child.isSelected = true
                contentView.isSelected = true
                break;

            }

        }
    }

    /**
     * Inflated with no parent, so the root's XML layout params are not applied; invalidateData
     * supplies MATCH_PARENT params when adding the row.
     */
    private fun initRadioButton(opt: String?, i: Int): View {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.item_pro_grandpa_single_layout, null)
        val btn = contentView.findViewById<TextView>(R.id.content_Tv)
        btn!!.text = opt
        return contentView
    }

    /**
     * Every row is cleared first so at most one stays selected; then the tapped row is marked and
     * the result is reported.
     */
    override fun onClick(v: View) {
        for (i in 0 until singleRG!!.childCount) {
            val child = singleRG!!.getChildAt(i)
            val contentView = child.findViewById<TextView>(R.id.content_Tv)
            child.isSelected = false
            contentView.isSelected = false
        }
        val contentView = v.findViewById<TextView>(R.id.content_Tv)
        if (v.isSelected) {
            v.isSelected = false
            contentView.isSelected = false
        } else {
            v.isSelected = true
            contentView.isSelected = true
        }
        sendSingleAnswer()
    }

    private fun sendSingleAnswer() {
        // The answer is the index of the first selected row, or -1 when no row is selected.
        var answer = -1
        for (i in 0 until singleRG!!.childCount) {
            val child = singleRG!!.getChildAt(i)
            if (child.isSelected) {
                answer = i
                break
            }
        }
        //rent
        if (whoPage.equals("rent")) {
            if (fatherList[answer].linkedQuestionVOList != null && fatherList[answer].linkedQuestionVOList.size > 0) {
                // The list takes this view's own current visibility rather than a fixed VISIBLE.
                dataRv!!.visibility = visibility
                val childList = ArrayList<LinkedQuestionVOListBean>()
                for (i in fatherList[answer].linkedQuestionVOList.indices) {
                    // Only linked questions with a non-empty selectionType are shown; itemType 1
                    // routes them to the only layout the adapter registers.
                    if (!StringTools.isEmpty(
                            fatherList[answer].linkedQuestionVOList[i].selectionType
                        )
                    ) {
                        fatherList[answer].linkedQuestionVOList[i].itemType =
                            1
                        childList.add(fatherList[answer].linkedQuestionVOList[i])
                    }
                }

                if (!childList.isEmpty() && childList.isNotEmpty()) {
                    // A new adapter replaces the previous option's rows. The parent position
                    // passed on is mIndex + 1, e.g. a question at index 0 gives its children
                    // fatherPos 1.
                    adapter = MultiItemQuickAdapter(childList, whoPage, mGrandpaPos, mIndex + 1)
                    dataRv!!.adapter = adapter
                } else {
                    // INVISIBLE keeps the list's space in the layout, unlike GONE.
                    dataRv!!.visibility = View.INVISIBLE
                }

            } else {
                dataRv!!.visibility = View.INVISIBLE
            }

            //把答案向上传递
            val fatherBean = FatherBeanList()
            if (answer > -1) {
                userSelect = answer
                fatherBean.questionId = mFatherModel!!.id
                // A non-empty optionData is sent as both option key and mark; otherwise optionKey
                // is sent and mark is left unset.
                if (!StringTools.isEmpty(fatherList[userSelect].optionData)) {
                    fatherBean.setOptionKey(fatherList[userSelect].optionData)
                    fatherBean.mark = fatherList[userSelect].optionData
                } else
                    fatherBean.setOptionKey(fatherList[userSelect].optionKey)
            } else {
                // With nothing selected, an entry with empty id, key and mark is still posted, and
                // userSelect keeps its earlier value.
                fatherBean.questionId = ""
                fatherBean.setOptionKey("")
                fatherBean.mark = ""
            }

            val listBean: MutableList<FatherBeanList> = ArrayList()
            listBean.add(fatherBean)


            val fatherModel = FatherModel()
            fatherModel.id = mFatherModel!!.id

            fatherModel.fatherBeanList = (listBean)


            val list = ArrayList<FatherModel>()
            list.add(fatherModel)

            // The event carries one FatherModel holding one FatherBeanList, identified by who and
            // type.
            val msgEvent = MsgEventTools()
            msgEvent.who = "FatherSingleView"
            msgEvent.type = "rent"
            msgEvent.fatherModelList = (list)
            EventBus.getDefault().post(msgEvent)
        }


        //subsidy
        if (whoPage.equals("subsidy")) {
            if (fatherSubsidyList[answer].linkedQuestionVOList != null && fatherSubsidyList[answer].linkedQuestionVOList.size > 0) {
                dataRv!!.visibility = visibility
                val childList = ArrayList<LinkedQuestionVOListBean>()
                for (i in fatherSubsidyList[answer].linkedQuestionVOList.indices) {
                    if (!StringTools.isEmpty(
                            fatherSubsidyList[answer].linkedQuestionVOList[i].selectionType
                        )
                    ) {
                        fatherSubsidyList[answer].linkedQuestionVOList[i].itemType =
                            1
                        childList.add(fatherSubsidyList[answer].linkedQuestionVOList[i])
                    }
                }

                if (!childList.isEmpty() && childList.isNotEmpty()) {
                    adapter = MultiItemQuickAdapter(childList, whoPage, mGrandpaPos, mIndex + 1)
                    dataRv!!.adapter = adapter
                } else {
                    dataRv!!.visibility = View.INVISIBLE
                }

            } else {
                dataRv!!.visibility = View.INVISIBLE
            }

            //把答案向上传递
            val fatherBean = FatherBeanList()
            if (answer > -1) {
                userSelect = answer
                fatherBean.questionId = mFatherModel!!.id
                if (!StringTools.isEmpty(fatherSubsidyList[userSelect].optionData)) {
                    fatherBean.setOptionKey(fatherSubsidyList[userSelect].optionData)
                    fatherBean.mark = fatherSubsidyList[userSelect].optionData
                } else
                    fatherBean.setOptionKey(fatherSubsidyList[userSelect].optionKey)
                // The else above covers only the optionKey line, so this runs for every selected
                // option and replaces any optionData mark with the question's own mark.
                fatherBean.mark = (mFatherModel!!.mark)
            } else {
                fatherBean.questionId = ""
                fatherBean.setOptionKey("")
                fatherBean.mark = ""
            }

            val listBean: MutableList<FatherBeanList> = ArrayList()
            listBean.add(fatherBean)


            val fatherModel = FatherModel()
            fatherModel.id = mFatherModel!!.id

            fatherModel.fatherBeanList = (listBean)


            val list = ArrayList<FatherModel>()
            list.add(fatherModel)

            val msgEvent = MsgEventTools()
            msgEvent.who = "FatherSingleView"
            msgEvent.type = "subsidy"
            // Subsidy answers travel in fatherModelSubsidyList, not fatherModelList.
            msgEvent.fatherModelSubsidyList = (list)
            EventBus.getDefault().post(msgEvent)
        }


    }


    /**
     * Built anew on each tap in sendSingleAnswer; it hands the page and both positions to every
     * child row.
     */
    class MultiItemQuickAdapter(
        data: List<LinkedQuestionVOListBean>?, whoPage: String?,
        grandpaPos: Int,
        fatherPos: Int
    ) :
        BaseMultiItemQuickAdapter<LinkedQuestionVOListBean, BaseViewHolder>(data) {
        var page: String? = null
        var grandpaMarkPos: Int? = null
        var fatherMarkPos: Int? = null

        private var childProView: ChildProView? = null

        init {
            this.page = whoPage
            this.grandpaMarkPos = grandpaPos
            this.fatherMarkPos = fatherPos
            // Type 1 is the only registered type, so every item needs itemType 1, which
            // sendSingleAnswer sets before building the adapter.
            addItemType(1, R.layout.item_pro_child_choice_single)
        }


        override fun convert(helper: BaseViewHolder, item: LinkedQuestionVOListBean?) {
            if (helper.itemViewType == 1) {
                // The cast needs the root of item_pro_child_choice_single to be a ChildProView;
                // any other root throws ClassCastException.
                childProView = helper.convertView as ChildProView
                // The position given is the row's index in the filtered childList, not in the
                // option's full linkedQuestionVOList.
                childProView!!.setData(
                    item,
                    helper.adapterPosition,
                    page!!,
                    grandpaMarkPos!!,
                    fatherMarkPos!!
                )
            }
        }
    }


    /**
     * Delivered on the main thread, the same thread as onClick, so userSelect and fatherList are
     * read without racing the click path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (msgEvent != null) {

            // Only events from ChildSingleView are handled, so this view ignores the
            // FatherSingleView events it posts itself and does not loop. Only a child question
            // linked to the selected option is taken; other questions' answers are left to them.
            if (msgEvent.who == "ChildSingleView" && msgEvent.type.equals("rent")) {
                // Only the first child model's id is checked; e.g. if the selected option links
                // questions 7 and 9 and the event's first child has id 9, the answer is forwarded.
                if (userSelect > -1 && fatherList[userSelect].linkedQuestionVOList != null && fatherList[userSelect].linkedQuestionVOList.size > 0 && fatherList[userSelect].linkedQuestionVOList.any { it.id == msgEvent.childModelList[0].id }) {
                    val fatherBean = FatherBeanList()
                    val listBean: MutableList<FatherBeanList> =
                        ArrayList()
                    val fatherModel = FatherModel()
                    if (userSelect > -1) {
                        fatherBean.mark = (mFatherModel!!.mark)
                        // Unlike sendSingleAnswer, this uses the option's own questionId and
                        // always optionKey, never optionData, and attaches the child answers.
                        fatherBean.questionId = fatherList[userSelect].questionId
                        fatherBean.setOptionKey(fatherList[userSelect].optionKey)

                        fatherBean.setChildModelList(msgEvent.childModelList)
                        listBean.add(fatherBean)
                        fatherModel.id = mFatherModel!!.id

                        fatherModel.fatherBeanList = (listBean)
                    } else {
                        fatherBean.questionId = ""
                        fatherBean.setOptionKey("")
                        fatherBean.mark = ""
                    }

                    val list =
                        ArrayList<FatherModel>()
                    list.add(fatherModel)
                    // This local shadows the incoming event; it is a new event built from this
                    // view's answer.
                    val msgEvent = MsgEventTools()
                    msgEvent.who = "FatherSingleView"
                    msgEvent.type = "rent"
                    msgEvent.fatherModelList = (list)
                    EventBus.getDefault().post(msgEvent)
                }
            }

            // Same as the rent branch, reading fatherSubsidyList and childModelSubsidyList and
            // posting fatherModelSubsidyList.
            if (msgEvent.who == "ChildSingleView" && msgEvent.type.equals("subsidy")) {
                if (userSelect > -1 && fatherSubsidyList[userSelect].linkedQuestionVOList != null && fatherSubsidyList[userSelect].linkedQuestionVOList.size > 0 && fatherSubsidyList[userSelect].linkedQuestionVOList.any { it.id == msgEvent.childModelSubsidyList[0].id }) {
                    val fatherBean = FatherBeanList()
                    val listBean: MutableList<FatherBeanList> =
                        ArrayList()
                    val fatherModel = FatherModel()
                    if (userSelect > -1) {
                        fatherBean.mark = (mFatherModel!!.mark)
                        fatherBean.questionId = fatherSubsidyList[userSelect].questionId
                        fatherBean.setOptionKey(fatherSubsidyList[userSelect].optionKey)

                        fatherBean.setChildModelList(msgEvent.childModelSubsidyList)
                        listBean.add(fatherBean)
                        fatherModel.id = mFatherModel!!.id

                        fatherModel.fatherBeanList = (listBean)
                    } else {
                        fatherBean.questionId = ""
                        fatherBean.setOptionKey("")
                        fatherBean.mark = ""
                    }

                    val list =
                        ArrayList<FatherModel>()
                    list.add(fatherModel)
                    val msgEvent = MsgEventTools()
                    msgEvent.who = "FatherSingleView"
                    msgEvent.type = "subsidy"
                    msgEvent.fatherModelSubsidyList = (list)
                    EventBus.getDefault().post(msgEvent)
                }
            }
        }

    }

}
