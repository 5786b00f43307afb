/*
 * Adds two switches to CustomViewPager. setNoScroll passes the inverted flag to setScanScroll, and
 * setNoFocus turns the pager's own focusability off or back on.
 */
package com.beldalin.apt.widget.tab

import android.content.Context
import android.util.AttributeSet

import com.beldalin.apt.widget.CustomViewPager

/**
 * 首页ViewPager: 可禁止滑动, 可不获取焦点
 */
class AdvanceViewPager(context: Context, attrs: AttributeSet?) : CustomViewPager(context, attrs) {

    /**
     * true: 禁止左右滑动
     */
    fun setNoScroll(noScroll: Boolean) {
        setScanScroll(!noScroll)
    }

    /**
     * true: ViewPager自身不获取焦点
     */
    fun setNoFocus(noFocus: Boolean) {
        isFocusable = !noFocus
    }
}
