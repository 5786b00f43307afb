/*
 * Renders a single-choice sub-question as rows inside a JaysonRadioGroup and posts the chosen
 * option over EventBus. setData stores the model through ChildProView and calls invalidateData,
 * which rebuilds one inflated row per option and then lets the base class draw the numbered title.
 * The selection is kept only in each row's isSelected flag. A click clears all rows, selects the
 * tapped one and calls sendSingleAnswer, which finds the selected index and posts it under "rent"
 * or "subsidy" depending on whoPage.
 */
package com.beldalin.apt.widget.question.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.LinkedQuestionVOListBean
import com.beldalin.apt.model.question.OptionVOListBean
import com.beldalin.apt.model.question.test.ChildBeanList
import com.beldalin.apt.model.question.test.ChildModel
import com.beldalin.apt.widget.JaysonRadioGroup

import org.greenrobot.eventbus.EventBus

/*
* 单选题
* */
class ChildSingleView : ChildProView, View.OnClickListener {

    var mIndex = 0

    var childBeanList: ArrayList<OptionVOListBean> = ArrayList()
    var childBeanSubsidyList: ArrayList<OptionVOListBean> = ArrayList()

    private var dataRv: RecyclerView? = null
    private var singleRG: JaysonRadioGroup? = null

    constructor(context: Context?) : super(context!!) {
        mContext = context
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        mContext = context
    }

    override fun setData(
        question: LinkedQuestionVOListBean?,
        index: Int,
        type: String,
        grandpaPos: Int,
        fatherPos: Int
    ) {
        super.setData(question, index, type, grandpaPos, fatherPos)
        invalidateData()
        // Assigned after the rows are built, so invalidateData does not see the new value; the
        // title uses the base class's own copy of the index.
        mIndex = index
    }

    override fun initView(attrs: AttributeSet?) {

    }

    override fun invalidateData() {
        dataRv = findViewById<RecyclerView>(R.id.data_Rv)
        dataRv!!.layoutManager = LinearLayoutManager(mContext)

        singleRG = findViewById<JaysonRadioGroup>(R.id.single_RG)
        // Cleared first so that calling setData again replaces the rows instead of appending to
        // them.
        singleRG!!.removeAllViews()

        if ("subsidy" == whoPage) {
            // This is the same list object as childBeanList, so both branches of sendSingleAnswer
            // index the same options.
            childBeanSubsidyList = mChildModel!!.optionVOList
        }

        childBeanList = mChildModel!!.optionVOList
        if (childBeanList != null) {
            if (childBeanList.size > 0) {
                for (i in 0 until childBeanList.size) {
                    val radioButton = initRadioButton(childBeanList[i].optionValue, i)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    lp.setMargins(0, 0, 0, 0)
                    radioButton.setOnClickListener(this@ChildSingleView)
                    singleRG!!.addView(radioButton, lp)
                }
            }
        }
        super.invalidateData()
    }

    /**
     * Selects each row whose position appears as a string in resultData; rows that are not listed
     * are left as they are, and nothing is posted. singleRG must already exist, otherwise the !!
     * throws.
     */
    override fun restoreResult(resultData: ArrayList<String>) {
        for (i in 0 until singleRG?.childCount!!) {
            val checkView: View = singleRG!!.getChildAt(i)
            for (key in resultData) {
                if (key == i.toString()) {
                    val contentTv = checkView.findViewById<TextView>(R.id.content_Tv)
                    checkView.isSelected = true
                    contentTv.isSelected = true
                    break
                }
            }
        }
    }

    private fun initRadioButton(content: String?, index: Int): View {
        val linearView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_pro_grandpa_single_layout, null)
        val contentTv = linearView.findViewById<TextView>(R.id.content_Tv)
        contentTv.text = content
        return linearView
    }

    override fun onClick(view: View) {
        // Clearing every row first, the tapped one included, means the check below always sees
        // false. A tap therefore always leaves exactly the tapped row selected, and a second tap
        // on it does not deselect it.
        for (i in 0 until singleRG!!.childCount) {
            val childAt = singleRG!!.getChildAt(i)
            var item = childAt.findViewById<TextView>(R.id.content_Tv)
            childAt.isSelected = false
            item.isSelected = false
        }
        var item = view.findViewById<TextView>(R.id.content_Tv)
        if (view.isSelected) {
            view.isSelected = false
            item.isSelected = false
        } else {
            view.isSelected = true
            item.isSelected = true
        }
        sendSingleAnswer()
    }

    private fun sendSingleAnswer() {
        // -1 means no row is selected. The loop stops at the first selected row, which after a
        // click is the only one.
        var hasSelect = -1
        for (i in 0 until (singleRG?.childCount!!)) {
            val childAt = singleRG!!.getChildAt(i)
            if (childAt.isSelected) {
                hasSelect = i
                break
            }
        }

        if (whoPage.equals("rent")) {
            val childBeanList = ChildBeanList()
            if (hasSelect > -1) {
                // The local childBeanList shadows the field, so "this." is needed to read the
                // option list; the row position equals the option position.
                childBeanList.questionId = this.childBeanList[hasSelect].questionId
                childBeanList.optionKey = this.childBeanList[hasSelect].optionKey
            } else {
                // With no selection, an entry with empty questionId and optionKey is still posted,
                // which reports a cleared answer.
                childBeanList.questionId = ""
                childBeanList.optionKey = ""
            }
            val childList = ArrayList<ChildBeanList>()
            childList.add(childBeanList)
            val childModel = ChildModel()
            // Each post carries a single ChildModel holding one ChildBeanList, keyed by the
            // sub-question id.
            childModel.id = mChildModel!!.id
            childModel.childBeanList = childList
            val childModelList = ArrayList<ChildModel>()
            childModelList.add(childModel)

            val msgTools = MsgEventTools()
            msgTools.who = "ChildSingleView"//自己申明
            msgTools.type = "rent"
            msgTools.childModelList = childModelList
            EventBus.getDefault().post(msgTools)
        }

        // Mirrors the rent branch, but reads childBeanSubsidyList and fills childModelSubsidyList;
        // a whoPage other than these two values posts nothing.
        if (whoPage.equals("subsidy")) {
            val childBeanList = ChildBeanList()
            if (hasSelect > -1) {
                childBeanList.questionId = childBeanSubsidyList[hasSelect].questionId
                childBeanList.optionKey = childBeanSubsidyList[hasSelect].optionKey
            } else {
                childBeanList.questionId = ""
                childBeanList.optionKey = ""
            }
            val childList = ArrayList<ChildBeanList>()
            childList.add(childBeanList)
            val childModel = ChildModel()
            childModel.id = mChildModel!!.id
            childModel.childBeanList = childList
            val childModelList = ArrayList<ChildModel>()
            childModelList.add(childModel)

            val msgTools = MsgEventTools()
            msgTools.who = "ChildSingleView"
            msgTools.type = "subsidy"

            msgTools.childModelSubsidyList = childModelList
            EventBus.getDefault().post(msgTools)
        }

    }
}
