/*
 * Builds a two-tab screen where a MagicIndicator tab strip and a CustomViewPager show two
 * fragments, one for each title in strList. initParams fills strList before initTab runs, and
 * initTab reads it for the tab count and labels and also passes it to the pager adapter. Tabs and
 * pages therefore line up only while strList and mFragments keep the same order and length. One
 * FragmentContainerHelper is shared by both directions: a tab click reports the index to it and
 * jumps the pager, and a swipe reports the selected page back to it.
 */
package com.beldalin.apt.activity.mine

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
import com.beldalin.apt.fragment.mine.ApartmentApplyFrg
import com.beldalin.apt.fragment.mine.SubsidyApplyFrg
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

/**
 * 我的申请页面
 */
class MyApplyAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator

    @BindView(R.id.custom_VP)
    lateinit var customVP: CustomViewPager

    /**
     * Tab labels, where index i names the page at mFragments[i]; it is appended to, so running
     * initParams twice would repeat the titles.
     */
    var strList: MutableList<String> = ArrayList()

    var mFragments: ArrayList<Fragment> = ArrayList()
    var mAdapter: FragmentAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_my_apply
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "我的申请"
        // This order sets the tab order and must match the fragment order in initTab, with the
        // apartment page first and the subsidy page second.
        strList.add("人才公寓申请")
        strList.add("租房补贴申请")
        // Must come after the titles are added, because getCount and the adapter read strList.
        initTab()
    }

    private fun initTab() {
        // Captured by both the tab click listener and the page-change listener, so the indicator
        // follows either kind of navigation.
        val helper = FragmentContainerHelper()
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                // The context is asserted non-null, so a null here throws instead of building a
                // title.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context!!, R.color.color_FF86909C))
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_FF1D2129))
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = strList[index]
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        helper.handlePageSelected(index)
                        // Passing false switches pages without the scroll animation.
                        customVP.setCurrentItem(index, false)
                    }
                })

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                indicator.setMode(2)
                // Sizes are given in dp and converted to pixels; for example, 3 dp at density 2.0
                // gives 6 px.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setLineWidth(UIUtil.dip2px(context, 60.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                return indicator
            }
        }

        navigator.setAdjustMode(true)
        tabMI.navigator = navigator
        helper.attachMagicIndicator(tabMI)

        customVP.setScanScroll(true)
        // With only two pages, a limit of 2 keeps both fragments alive while the other is shown.
        customVP.setOffscreenPageLimit(2)
        mFragments.add(ApartmentApplyFrg())
        mFragments.add(SubsidyApplyFrg())
        mAdapter = FragmentAdapter(supportFragmentManager, mFragments, strList)
        customVP.setAdapter(mAdapter)
        customVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the indicator in step when the user swipes instead of tapping a tab.
                helper.handlePageSelected(position)
            }
        })
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }

    /**
     * getItem returns the instances built in initTab rather than new ones, and getPageTitle
     * assumes mTitles is at least as long as mFragments. A null manager fails at the fm!!
     * assertion.
     */
    inner class FragmentAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>, private val mTitles: List<String>) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}
