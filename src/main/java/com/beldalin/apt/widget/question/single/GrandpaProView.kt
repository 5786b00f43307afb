/*
 * Abstract RelativeLayout base for one numbered question view. Each constructor stores the context
 * and then calls the subclass's initView, which runs during construction. setData only records the
 * bean, the zero-based index and the source page. After both, invalidateData fills the numbered
 * title and posts a sticky event that carries the bean id.
 */
package com.beldalin.apt.widget.question.single

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldalin.apt.R
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.DataBean
import com.beldalin.apt.model.question.test.GrandPaModel

import org.greenrobot.eventbus.EventBus

abstract class GrandpaProView : RelativeLayout {
    private var proTitleTv: TextView? = null
    private var mIndex: Int = 0
    protected lateinit var mContext: Context
    /**
     * 来自于哪一个模块
     */
    protected var whoPage: String? = null
    /* 内部展示数据 */
    protected var mDataBean: DataBean? = null

    /**
     * Nothing is displayed here; subclasses must call invalidateData afterwards, and that call
     * requires a non-null bean.
     */
    open fun setData(dataBean: DataBean?, index: Int, type: String) {
        this.mIndex = index
        mDataBean = dataBean
        whoPage = type
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(attrs)
    }

    protected abstract fun initView(attrs: AttributeSet?)

    /* 恢复结果 */
    protected abstract fun restoreResult(resultData: ArrayList<String>)

    /**
     * Call only after initView has inflated a layout with R.id.proTitle_Tv and after setData has
     * stored a non-null bean, or the !! accesses throw.
     */
    protected open fun invalidateData() {
        proTitleTv = findViewById(R.id.proTitle_Tv)
        showQuestionTopTitle()

        val lists: ArrayList<GrandPaModel> = ArrayList()
        val model = GrandPaModel()
        model.id = mDataBean!!.id
        lists.add(model)

        val tools = MsgEventTools()
        tools.who = "GrandpaProView"
        if (whoPage == "rent") {
            tools.type = whoPage
            tools.grandpaList = lists
        } else {
            tools.type = whoPage
            tools.grandpaList = lists
        }
        // Because the event is posted sticky, a subscriber that registers later still receives the
        // most recent one.
        EventBus.getDefault().postSticky(tools)
    }

    /**
     * 显示问題标题
     */
    private fun showQuestionTopTitle() {
        // The index is shown one-based, so index 0 with description "Age" displays "1.Age".
        val questionDesc = (mIndex + 1).toString() + "." + mDataBean!!.questionDesc
        proTitleTv!!.text = questionDesc
    }
}
