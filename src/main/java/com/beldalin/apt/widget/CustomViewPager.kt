/*
 * ViewPager whose swipe paging can be switched off through setScanScroll. When it is off, both
 * touch handling and interception return false, so the pager does not page.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 可设置是否允许左右滑动的ViewPager
 */
open class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var isCanScroll = true

    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isCanScroll && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here leaves touch events with the child views.
        return isCanScroll && super.onInterceptTouchEvent(ev)
    }
}
