/*
 * A SimplePagerTitleView whose selected title is scaled to 1.1 times and set back to 1 when
 * deselected. The scaling is applied after the base class has made its own selection changes.
 */
package com.beldalin.apt.widget.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab 标题：选中时变色并放大到 1.1 倍。
 */
class ScaleTitleView(context: Context?) : SimplePagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1.1f
        scaleY = 1.1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }
}
