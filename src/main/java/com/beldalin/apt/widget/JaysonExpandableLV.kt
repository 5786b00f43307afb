/*
 * Measures with an AT_MOST height of Int.MAX_VALUE shifted right by two, the largest size a
 * MeasureSpec can carry, so the list takes the full height of its rows.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * 嵌套在ScrollView中时完整展开高度的ExpandableListView
 */
class JaysonExpandableLV(context: Context, attrs: AttributeSet?) : ExpandableListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
