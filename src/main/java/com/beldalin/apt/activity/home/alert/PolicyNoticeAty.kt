/*
 * Shows a policy screen with two tabbed pages, a guidelines fragment and a notice fragment, held
 * in a custom view pager under a MagicIndicator tab strip. initParams sets up the status bar and
 * title and fills strList with the two tab titles. It then calls initTab, which must run after
 * that because both the navigator adapter and the pager adapter read strList. A
 * FragmentContainerHelper keeps the indicator in step, since tab clicks and pager swipes both pass
 * the selected index through it. The back area finishes the activity.
 */
package com.beldalin.apt.activity.home.alert

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.fragment.notice.AnnounceNoticeFrg
import com.beldalin.apt.fragment.notice.PolicyGuidelinesFrg
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.widget.CustomViewPager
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

/**
 * 政策与通知
 */
class PolicyNoticeAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.custom_VP)
    lateinit var customVP: CustomViewPager


    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator

    /**
     * Entry i is the title of tab i and of fragment i in mFragments, so both lists must keep the
     * same order and length.
     */
    var strList: MutableList<String> = ArrayList<String>()
    var mFragments: ArrayList<Fragment> = ArrayList()

    var mAdapter: FragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_policy_notice
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)

        titleTv.text = "政策通知"

        strList.add("政策指南")
        strList.add("公示通知")
        // initTab must come after the titles are added, because the navigator's getCount returns
        // strList.size.
        initTab()
    }

    /**
     * 初始化tab
     */
    private fun initTab() {
        val helper = FragmentContainerHelper()
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strList.size
            }

            // Builds the title for tab index. A click tells the helper first, so the indicator
            // animates, then smooth-scrolls the pager to the same index.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                //设置颜色
                simplePagerTitleView.normalColor = ContextCompat.getColor(context!!, R.color.color_FF86909C)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_FF1D2129)
                // 设置字体大小
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = strList[index]
                simplePagerTitleView.setOnClickListener {
                    helper.handlePageSelected(index)
                    customVP.setCurrentItem(index, true)
                    customVP.scrollTo(0, 0)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 30dp rather than at the
                // title's width. dip2px turns dp into pixels for the screen density, so 3dp at
                // density 2.0 gives 6px.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // With separate interpolators, the two ends of the line move at different rates
                // while it slides between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

        }
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        tabMI.navigator = navigator
        helper.attachMagicIndicator(tabMI)
        // Swipes reach the helper only through this listener, so the indicator also follows page
        // changes that don't come from a tab click.
        customVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                helper.handlePageSelected(position)
            }
        })

        customVP.setScanScroll(true)
        // A limit of 2 with only two pages keeps both fragments attached once they have been
        // created.
        customVP.offscreenPageLimit = 2

        mFragments.add(PolicyGuidelinesFrg())
        mFragments.add(AnnounceNoticeFrg())

        customVP.scrollTo(0, 0)
        mAdapter = FragmentAdapter(supportFragmentManager, mFragments, strList)
        customVP.adapter = mAdapter
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Closing the activity returns to whatever screen launched it.
            R.id.back_RL -> finish()
        }
    }


    /**
     * FragmentStatePagerAdapter
     */
    @Suppress("DEPRECATION")
    inner class FragmentAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>, private val mTitles: List<String>) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            // Returns the fragment built in initTab at that position, so the page order follows
            // the mFragments order.
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Indexes mTitles by the fragment position, so a titles list shorter than mFragments
            // would throw IndexOutOfBoundsException.
            return mTitles[position]
        }
    }
}
