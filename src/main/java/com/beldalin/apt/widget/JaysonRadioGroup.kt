/*
 * Arranges a RadioGroup's children in a grid of two equal-width columns. onMeasure pads each
 * child, measures it at the column width and sizes the group from the tallest child and the row
 * count. onLayout then places children row by row from their measured sizes, so it relies on a
 * prior measure pass.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

class JaysonRadioGroup @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : RadioGroup(context, attributeSet) {

    private val column = 2
    private var widthMargin = 0
    private val textPaddingTB = 20
    private var itemWidth = 0
    private val heightMargin = 10


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // With 1000 px and a zero margin, each item is 500 px wide.
        itemWidth = (maxWidth - (column + 1) * widthMargin) / column
        val count = childCount
        var maxItemHeight = 0
        for (index in 0 until count) {
            val childView = getChildAt(index)
            childView.setPadding(0, textPaddingTB, 0, textPaddingTB)
            val newItemWidthMeasure = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
            // Width is exact; a height spec of 0 is UNSPECIFIED, so each child takes its natural
            // height.
            childView.measure(newItemWidthMeasure, 0)
            maxItemHeight = maxOf(maxItemHeight, childView.measuredHeight)
        }
        // Height of all rows plus one margin above each row and one below the last
        val maxHeight =  maxItemHeight * (count / column + if(count % column == 0) 0 else 1) + heightMargin * (count / column + if(count % column == 0) 1 else 2)
        // Five children 80 px tall give three rows, 240 px, plus four 10 px margins: 280 px.
        setMeasuredDimension(widthMeasureSpec, maxHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int
        var rowNum = 0
        val count = childCount
        for (i in 0 until count) {
            val itemView = getChildAt(i)
            val childWidth = itemView.measuredWidth
            val childHeight = itemView.measuredHeight
            // Starts a new row at every later index divisible by the column count, so index 3 sits
            // in row 1, column 1.
            if(i % column  == 0 && i >= column - 1){
                rowNum++
            }
            left = (i %  column) * childWidth + widthMargin * ((i %  column) + 1)
            right = ((i %  column) + 1) * childWidth + widthMargin * ((i %  column) + 1)
            top = rowNum * childHeight + heightMargin * (rowNum + 1)
            bottom = (rowNum + 1) * childHeight + heightMargin * (rowNum + 1)
            itemView.layout(left, top, right, bottom)
        }
    }
}
