/*
 * Renders a multiple-choice question as a column of tappable rows and reports the chosen options
 * over EventBus. setData stores the question and calls invalidateData, which rebuilds one inflated
 * row per entry of optionVOList inside multiple_RG, and restoreResult can then re-mark rows from
 * saved index strings. The selection lives only in each row's isSelected flag. Each click toggles
 * one row, rebuilds selectMap and selectList from all rows, and calls sendMultiple, which posts a
 * MsgEventTools whose payload field depends on whether whoPage is "rent" or "subsidy"; for any
 * other value nothing is posted.
 */
package com.beldalin.apt.widget.question.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.DataBean
import com.beldalin.apt.model.question.OptionVOListBeanXX
import com.beldalin.apt.model.question.test.GrandBeanList
import com.beldalin.apt.model.question.test.GrandPaModel
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.question.single.GrandpaProView

import org.greenrobot.eventbus.EventBus

/*
* 多选题
* */
class GrandpaMultipleView : GrandpaProView, View.OnClickListener {

    var mIndex = 0

    var multipleList: ArrayList<OptionVOListBeanXX>? = null
    var multipleSubsidyList: ArrayList<OptionVOListBeanXX>? = null

    private var radioGroup: RadioGroup? = null

    var maxSelect = 3
    /**
     * Keyed by row index as a boxed Int. The value is the index as a string when that row is
     * selected and "" when it is not, so every row always has an entry.
     */
    var selectMap: MutableMap<Any, String> = HashMap()
    /**
     * Indices of the selected rows in ascending order, rebuilt on each click; only its size is
     * read, to tell whether anything is selected.
     */
    var selectList = ArrayList<Int>()

    constructor(context: Context?) : super(context!!) {
        mContext = context
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        mContext = context
    }

    override fun initView(attrs: AttributeSet?) {

    }

    override fun setData(dataBean: DataBean?, index: Int, type: String) {
        super.setData(dataBean, index, type)
        mIndex = index
        invalidateData()
    }

    override fun invalidateData() {
        radioGroup = findViewById<RadioGroup>(R.id.multiple_RG)
        // Clearing first keeps a repeated setData from stacking a second set of rows onto the
        // group.
        radioGroup!!.removeAllViews()

        if ("subsidy" == whoPage){
            // Both lists point at the same optionVOList here, so the subsidy branch of
            // sendMultiple resolves row indices against the same options as multipleList.
            multipleSubsidyList = mDataBean!!.optionVOList
        }

        multipleList = mDataBean!!.optionVOList
        if (multipleList != null) {
            val listSize = multipleList!!.size
            for (i in 0 until listSize) {
                // Every row starts unselected, so sendMultiple can look up each index from 0 to
                // size-1.
                selectMap[i] = ""
                val checkView = initCheckBox(multipleList!![i].optionValue,i)
                checkView.tag = i
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels, giving a 10 px gap above each row.
                lp.setMargins(0, 10, 0, 0)
                checkView.setOnClickListener(this@GrandpaMultipleView)
                radioGroup!!.addView(checkView, lp)
            }
        }
        super.invalidateData()
    }

    /**
     * Marks the row at each position whose index string appears in resultData; for example,
     * ["0","2"] selects rows 0 and 2. Rows that are not listed keep their current state, and no
     * event is posted. invalidateData must have run first, since a null radioGroup makes the !!
     * throw.
     */
    override fun restoreResult(resultData: ArrayList<String>) {
        for (i in 0 until (radioGroup?.childCount)!!) {
            val checkView: View = radioGroup!!.getChildAt(i)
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

    private fun initCheckBox(content: String?, index: Int):View {
        val linearView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_pro_grandpa_multiple_layout, null)
        val contentTv = linearView.findViewById<TextView>(R.id.content_Tv)
        contentTv.text = content
        return linearView
    }

    override fun onClick(view: View) {
        val item = view.findViewById<TextView>(R.id.content_Tv)
        // Toggles the tapped row and its label together so the selected styling of both stays in
        // step.
        if (view.isSelected){
            view.isSelected = false
            item.isSelected = false
        }else{
            view.isSelected = true
            item.isSelected = true
        }
        // Both collections are rebuilt by scanning every row, so they match the screen even after
        // restoreResult changed rows without a click.
        selectList.clear()
        selectMap.clear()
        for (i in 0 until radioGroup?.childCount!!) {
            val childAt = radioGroup!!.getChildAt(i)
            if (childAt.isSelected) {
                selectMap[i] = i.toString()
                selectList.add(i)
            } else {
                selectMap[i] = ""
            }
        }

        sendMultiple()
    }

    private fun sendMultiple() {
        if (whoPage == "rent") {
            val grandpaModelList = ArrayList<GrandPaModel>()
            val grandBeanList = GrandBeanList()
            val grandList = ArrayList<GrandBeanList>()
            if (selectList.size > 0) {
                val selectSize = selectMap.size
                var keys = ""
                // Walks the indices 0..size-1 in order. For example, rows 0 and 2 selected with
                // option keys a and c give keys "a,c," with a trailing comma, and questionId ends
                // up taken from the last selected row.
                for (index in 0 until selectSize) {
                    if (!StringTools.isEmpty(selectMap[index])) {
                        // The stored value is the row index, which is also the position in the
                        // option list.
                        val key = selectMap[index]!!.toInt()
                        keys += multipleList!![key].optionKey+","

                        grandBeanList.questionId = multipleList!![key].questionId
                    }
                }
                grandBeanList.optionKeys = keys
                grandList.add(grandBeanList)
            } else {
                // With nothing selected, the entry is still sent with questionId and optionKeys
                // left unset, so listeners receive a cleared answer.
                grandList.add(grandBeanList)
            }
            val grandPaModel = GrandPaModel()
            grandPaModel.id = mDataBean!!.id
            grandPaModel.grandBeanList = grandList
            grandpaModelList.add(grandPaModel)

            val msgTools = MsgEventTools()
            msgTools.who = "Answer"//自己申明
            msgTools.type = whoPage
            msgTools.grandpaList = grandpaModelList
            EventBus.getDefault().post(msgTools)
        }

        // Builds the same payload as the rent branch, but reads from multipleSubsidyList and
        // places the result in grandpaSubsidyList instead of grandpaList.
        if ("subsidy" == whoPage) {
            val grandpaModelList = ArrayList<GrandPaModel>()
            val grandBeanList = GrandBeanList()
            val grandList = ArrayList<GrandBeanList>()
            if (selectList.size > 0) {
                val selectSize = selectMap.size
                var keys = ""
                for (index in 0 until selectSize) {
                    if (!StringTools.isEmpty(selectMap[index])) {
                        val key = selectMap[index]!!.toInt()
                        keys += multipleSubsidyList!![key].optionKey+","
                        grandBeanList.questionId = multipleSubsidyList!![key].questionId
                    }
                }
                grandBeanList.optionKeys = keys
                grandList.add(grandBeanList)
            } else {
                grandList.add(grandBeanList)
            }
            val grandPaModel = GrandPaModel()
            grandPaModel.id = mDataBean!!.id
            grandPaModel.grandBeanList = grandList
            grandpaModelList.add(grandPaModel)

            val msgTools = MsgEventTools()
            msgTools.who = "Answer"//自己申明
            msgTools.type = whoPage
            msgTools.grandpaSubsidyList = grandpaModelList
            EventBus.getDefault().post(msgTools)
        }

    }
}
