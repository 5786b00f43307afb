/*
 * Sets up a MagicIndicator as a tab bar with one scaling title per TrafficModel name and a rounded
 * line under the selected tab. A FragmentContainerHelper attached to the indicator is driven by
 * title clicks. Each click first selects that index in the helper, then passes the same index to
 * the optional onTitleClickListener. Nothing here changes pages itself; the caller only receives
 * the index.
 */
package com.beldalin.apt.uitls

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.beldalin.apt.R
import com.beldalin.apt.model.TrafficModel
import com.beldalin.apt.widget.indicator.HXLinePagerIndicator
import com.beldalin.apt.widget.indicator.ScaleTitleView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

object TabCreateUtils {

    /**
     * 设置滚动tab
     */
    fun setOrangeTab(
        mContext: Context?, magicIndicator: MagicIndicator,tabNames : List<TrafficModel>
        , textSize: Float, listener: onTitleClickListener?
    ) {
        // The helper is local and is captured by the click handlers and attachMagicIndicator, so
        // each call creates a separate helper tied to this indicator.
        val helper = FragmentContainerHelper()

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count equals the size of tabNames; an empty list shows no tabs.
                return tabNames.size

            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val view: ScaleTitleView = ScaleTitleView(context)
                // context is force-unwrapped here, so a null context from the navigator throws.
                view.setNormalColor(ContextCompat.getColor(context!!, R.color.color_FF86909C))
                view.setSelectedColor(ContextCompat.getColor(context, R.color.color_FF1D2129))
                view.setTextSize(textSize)
                view.text = tabNames[index].name
                view.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The helper's selection comes first, so the attached indicator is updated
                        // before the listener is notified.
                        helper.handlePageSelected(index)
                        listener?.onTitleClick(index)
                    }
                })
                return view
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                // MODE_EXACTLY gives the line the fixed lineWidth of 20dp instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // dip2px converts dp to pixels for the screen density; for example, 3dp becomes
                // 9px at density 3.0.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then catches up as it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        // Adjust mode divides the full width evenly among the titles instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        magicIndicator.navigator = commonNavigator
        helper.attachMagicIndicator(magicIndicator)
    }

    /**
     * Receives the index of the tapped title, after the helper has already selected it.
     */
    interface onTitleClickListener {
        fun onTitleClick(index: Int)
    }
}
