/*
 * Abstract base for a sub-question view. setData stores the question model, the page type and the
 * position numbers, and invalidateData fills proTitle_Tv with the numbered title; subclasses call
 * it after building their own rows. Subclasses supply initView and restoreResult.
 */
package com.beldalin.apt.widget.question.single

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldalin.apt.R
import com.beldalin.apt.model.question.LinkedQuestionVOListBean

abstract class ChildProView : RelativeLayout {

    protected var whoPage: String? = null
    private var proTitleTv: TextView? = null

    protected var mChildModel: LinkedQuestionVOListBean? = null

    protected var mContext: Context? = null
    private var mIndex = 0

    private var mGrandpaPos = 0 // 第几题
    private var mFatherPos = 0 // 第几小题

    /**
     * initView runs during construction, before any subclass property initializers, so
     * implementations cannot rely on subclass fields being set.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(attrs)

    }

    protected abstract fun initView(attrs: AttributeSet?)

    open fun setData(childModel: LinkedQuestionVOListBean?, index: Int, type: String, grandpaPos: Int, fatherPos: Int) {
        mIndex = index
        mChildModel = childModel
        whoPage = type
        mGrandpaPos = grandpaPos
        mFatherPos = fatherPos
    }

    protected abstract fun restoreResult(resultData: ArrayList<String>)

    protected open fun invalidateData() {
        proTitleTv = findViewById<TextView>(R.id.proTitle_Tv)
        showQuestionTopTitle()
    }

    private fun showQuestionTopTitle() {
        val mainTitle = mGrandpaPos
        val fatherTitle = mFatherPos
        // Only the child index is made 1-based. For example, grandpaPos 2, fatherPos 3, index 0
        // and questionDesc "Q" give "2.3.1Q", with no separator before the description. setData
        // must come first, or mChildModel!! throws.
        val childTitle = mIndex+1
        val mImportContent = "$mainTitle.$fatherTitle.$childTitle${mChildModel!!.questionDesc}"
        proTitleTv!!.text = mImportContent
    }

}
