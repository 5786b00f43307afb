package com.beldalin.apt.widget.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab 标题：选中时变色并放大。
 */
class ScaleTitleView(context: Context?) : SimplePagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = SELECTED_SCALE
        scaleY = SELECTED_SCALE
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }

    companion object {
        private const val SELECTED_SCALE = 1.1f
    }
}
