/*
 * Shows the application guide as a two-title tab strip above two images, only one of which is
 * visible at a time. initParams fills strList with the titles before initTab builds the navigator,
 * because the adapter reads strList for its count and labels. Tapping a title moves the indicator
 * through a FragmentContainerHelper, stores the index in currentTab and calls selectTab. selectTab
 * sets both images' visibility from currentTab alone. No fragments or pager are involved; the
 * helper only drives the indicator's selection.
 */
package com.beldalin.apt.activity.service

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.widget.indicator.HXLinePagerIndicator
import com.beldalin.apt.widget.indicator.ScaleTitleView

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 *@description: 申请指南
 */
class ApplicationGuideAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator

    @BindView(R.id.talent_Iv)
    lateinit var talentIv: ImageView

    @BindView(R.id.subsidy_Iv)
    lateinit var subsidyIv: ImageView

    /**
     * Tab titles in display order; the position of an entry is the value currentTab takes when
     * that title is tapped.
     */
    var strList: MutableList<String> = ArrayList()
    /**
     * Selected tab index, starting at 0 so the first title and the talent image match on first
     * display.
     */
    var currentTab = 0
    override fun getLayoutId(): Int = R.layout.activity_application_guide

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "申请指南"
        // Order matters: selectTab maps index 0 to the talent image and any other index to the
        // subsidy image.
        strList.add("人才公寓申请")
        strList.add("租房补贴申请")
        // Same visibility that selectTab gives for currentTab 0; the call below sets it again.
        talentIv.visibility = View.VISIBLE
        subsidyIv.visibility = View.GONE
        initTab()
        selectTab()
    }


    private fun initTab() {
        // Local helper captured by every title's click listener; it moves the indicator to the
        // tapped index.
        val helper = FragmentContainerHelper()
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val clipPagerTitleView = ScaleTitleView(context)
                clipPagerTitleView.setNormalColor(
                    ContextCompat.getColor(context!!, R.color.color_FF86909C)
                )
                clipPagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF1D2129
                    )
                )
                clipPagerTitleView.textSize = 16f
                clipPagerTitleView.text = strList[index]
                // For example, tapping the second title passes index 1: the indicator moves to it,
                // currentTab becomes 1, and selectTab hides talentIv and shows subsidyIv.
                clipPagerTitleView.setOnClickListener {
                    helper.handlePageSelected(index)
                    currentTab = index
                    selectTab()
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels, so the 3 dp line height and the
                // 60 dp width scale with screen density.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 60.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the indicator's width instead of sizing
        // each title to its text.
        navigator.isAdjustMode = true
        tabMI.navigator = navigator
        // Attached after the navigator is set, so handlePageSelected calls reach an indicator that
        // already has its titles.
        helper.attachMagicIndicator(tabMI)
    }

    fun selectTab() {
        // Any index other than 0 counts as the subsidy tab.
        if (currentTab == 0) {
            talentIv.visibility = View.VISIBLE
            subsidyIv.visibility = View.GONE
        } else {
            talentIv.visibility = View.GONE
            subsidyIv.visibility = View.VISIBLE
        }
    }
    /**
     * Only the back row is bound, and it closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
