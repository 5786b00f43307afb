/*
 * Sets the paint colour of the LinePagerIndicator line to an app colour resource once, at
 * construction. Everything else comes from the base class.
 */
package com.beldalin.apt.widget.indicator

import android.content.Context
import androidx.core.content.ContextCompat
import com.beldalin.apt.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab 下划线：主题蓝色的 LinePagerIndicator。
 */
class HXLinePagerIndicator(context: Context?) : LinePagerIndicator(context) {
    init {
        paint.color = ContextCompat.getColor(getContext(), R.color.color_FF3491FA)
    }
}
