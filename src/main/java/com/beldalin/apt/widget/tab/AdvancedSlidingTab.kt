/*
 * Builds one equal-width TextView tab per page of a ViewPager's adapter and keeps each tab's
 * colour and top icon matched to the current page. setViewPager needs the pager to have an adapter
 * already. It creates the tabs, registers a page listener that refreshes the tabs on each
 * selection and passes every callback on to the optional outer listener, then draws the initial
 * state. Icons come from the adapter only when it also implements IconTabProvider; otherwise the
 * tabs show text alone.
 */
package com.beldalin.apt.widget.tab

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

/**
 * 与ViewPager绑定的底部标签栏: 每个标签显示页面图标(选中/未选中)和标题
 */
class AdvancedSlidingTab(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * 由ViewPager的Adapter实现, 提供每页的图标
     */
    interface IconTabProvider {
        /**
         * A null or 0 id means no icon for that state; null bounds fall back to the drawable's
         * intrinsic size.
         */
        fun getPageIcon(position: Int): Int?
        fun getPageSelectIcon(position: Int): Int?
        fun getPageIconBounds(position: Int): Rect?
    }

    interface OnTabClickListener {
        fun onClick(position: Int)
    }

    private var viewPager: ViewPager? = null
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var onTabClickListener: OnTabClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        onPageChangeListener = listener
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        onTabClickListener = listener
    }

    /**
     * 按Adapter的页数和标题建立标签, 并随页面切换更新选中状态
     */
    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        val adapter = pager.adapter!!
        removeAllViews()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tab.text = adapter.getPageTitle(i)
            tab.setOnClickListener {
                // When an OnTabClickListener is set, only that listener receives the tap, and the
                // page is not changed here.
                if (onTabClickListener != null) onTabClickListener!!.onClick(i) else pager.currentItem = i
            }
            // Width 0 with weight 1 splits the bar's width evenly among the tabs.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Tabs are refreshed before the outer listener runs.
                updateTabs()
                onPageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                onPageChangeListener?.onPageScrollStateChanged(state)
            }
        })
        // No onPageSelected comes for the page already shown, so the initial state is drawn here.
        updateTabs()
    }

    private fun updateTabs() {
        val pager = viewPager!!
        val provider = pager.adapter as? IconTabProvider
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = i == pager.currentItem
            tab.setTextColor(if (selected) SELECTED_COLOR else NORMAL_COLOR)
            val iconId = if (selected) provider?.getPageSelectIcon(i) else provider?.getPageIcon(i)
            // A missing provider, a null id or a 0 id all give no drawable, which clears the top
            // icon.
            val icon = if (iconId == null || iconId == 0) null else ContextCompat.getDrawable(context, iconId)
            // setCompoundDrawables draws a drawable only within its bounds, so bounds are set
            // before it is passed in.
            if (icon != null) icon.bounds = provider!!.getPageIconBounds(i) ?: Rect(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            tab.setCompoundDrawables(null, icon, null, null)
        }
    }

    companion object {
        private const val SELECTED_COLOR = 0xFF3491FA.toInt()
        private const val NORMAL_COLOR = 0xFF999999.toInt()
    }
}
