/*
 * Base view for a linked sub-question. Subclasses build their layout in initView during
 * construction, and callers store the parent model and position through setData. invalidateData
 * then finds the title view and writes a numbered title, so setData must come first.
 */
package com.beldalin.apt.widget.question.single

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldalin.apt.R
import com.beldalin.apt.model.question.LinkedQuestionVOListBeanX

import java.util.ArrayList

abstract class FatherProView : RelativeLayout {
    var mContext: Context? = null
    var mFatherModel: LinkedQuestionVOListBeanX? = null
    open var mIndex = 0
    var mGrandpaPos = 0
    var whoPage: String? = null
    var proTitleTv: TextView? = null

    protected abstract fun initView(attrs: AttributeSet?)
    open fun setData(
        fatherModel: LinkedQuestionVOListBeanX?,
        index: Int,
        type: String,
        markPos: Int
    ) {
        mIndex = index
        mFatherModel = fatherModel
        whoPage = type
        mGrandpaPos = markPos
    }

    constructor(context: Context) : super(context) {
        mContext = context
        // Runs before subclass property initializers, so initView must not rely on subclass
        // fields.
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(attrs)
    }

    protected open fun invalidateData() {
        proTitleTv = findViewById(R.id.proTitle_Tv)
        showQuestionTopTitle()
    }

    protected abstract fun restoreResult(resultData: ArrayList<String>)
    private fun showQuestionTopTitle() {
        // mIndex is zero-based, so mGrandpaPos 3 with mIndex 0 and questionDesc "Age" gives
        // "3.1.Age".
        var title = "${mGrandpaPos}.${(mIndex + 1)}.${mFatherModel!!.questionDesc}"
        proTitleTv!!.text = title
    }
}
