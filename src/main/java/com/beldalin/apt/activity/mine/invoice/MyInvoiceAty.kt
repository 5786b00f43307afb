/*
 * Shows the user's invoices as four swipeable tabs: rent, living payments, repair fees and
 * move-out bills. initParams sets up the title bar, then initTab builds a MagicIndicator title
 * strip and a CustomViewPager backed by four fragments. Tab titles in strList and pages in
 * mFragments are matched by index, so both lists must keep the same order and length. A
 * FragmentContainerHelper keeps the indicator in sync on both paths: a tapped title jumps the
 * pager, and a swipe reports the new page back to the helper.
 */
package com.beldalin.apt.activity.mine.invoice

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
import com.beldalin.apt.fragment.invoice.ExitRentInvoiceFrg
import com.beldalin.apt.fragment.invoice.HouseInvoiceFrg
import com.beldalin.apt.fragment.invoice.LifeInvoiceFrg
import com.beldalin.apt.fragment.invoice.RepairInvoiceFrg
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
 * 我的发票
 */
class MyInvoiceAty : BaseAty() {

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator

    @BindView(R.id.custom_VP)
    lateinit var customVP: CustomViewPager

    /**
     * Tab titles. The navigator count and the adapter's page titles are both read from this list,
     * and it is only filled in initTab.
     */
    var strList: MutableList<String> = ArrayList()
    var mFragments: ArrayList<Fragment> = ArrayList()
    var mAdapter: FragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_invoice
    }

    /**
     * Sets the back icon, status-bar spacing and screen title, then builds the tabs. initTab
     * appends to the lists, so running it twice would duplicate every tab.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "我的发票"
        initTab()
    }

    //初始化tab
    private fun initTab() {

        strList.add("房租")
        strList.add("生活缴费")
        strList.add("维修费")
        strList.add("退租账单")

        // A single helper serves both the title-click and page-swipe paths, so the indicator line
        // animates the same way whichever one changes the page.
        val helper = FragmentContainerHelper()
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_FF272E3B
                    )
                )
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF3491FA
                    )
                )
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = strList[index]
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The helper moves the indicator first. Passing false to setCurrentItem
                        // switches the page without a scroll animation, and the page-change
                        // listener below then also reports the same index.
                        helper.handlePageSelected(index)
                        customVP.setCurrentItem(index, false)
                    }

                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                // Converts dp to pixels: a 3dp-high, 30dp-wide line with 3dp corners. On a screen
                // with density 3, the width comes out near 90px.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // The indicator speeds up as it leaves the old tab and slows down, with factor 2,
                // as it reaches the new one.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // it scroll.
        navigator.isAdjustMode = true
        tabMI.navigator = navigator
        // Lets the helper forward selection changes to tabMI.
        helper.attachMagicIndicator(tabMI)

        customVP.setScanScroll(true)
        customVP.offscreenPageLimit = 4

        // Fragment order must match strList: rent, living payments, repair, move-out.
        mFragments.add(HouseInvoiceFrg())
        mFragments.add(LifeInvoiceFrg())
        mFragments.add(RepairInvoiceFrg())
        mFragments.add(ExitRentInvoiceFrg())

        mAdapter = FragmentAdapter(supportFragmentManager, mFragments, strList)
        customVP.adapter = mAdapter
        // 滑动翻页时标题和指示线跟随
        customVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Handles the swipe path: a page reached by dragging updates the title colours and
            // indicator through the helper.
            override fun onPageSelected(position: Int) = helper.handlePageSelected(position)
        })

        // This is the limit that takes effect, replacing the 4 set earlier. With four pages, a
        // limit of 3 keeps every other page alive from any position; at index 0, pages 1 to 3 are
        // retained.
        customVP.offscreenPageLimit = 3

    }

    /**
     * back_RL closes this screen; end_Tv opens the invoice record screen.
     */
    @OnClick(R.id.back_RL, R.id.end_Tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.end_Tv -> startToAty(InvoiceRecordAty::class.java)
        }
    }

    /**
     * Pages are served from a prebuilt list rather than created on demand. A null FragmentManager
     * throws at fm!!.
     */
    inner class FragmentAdapter(
        fm: FragmentManager?,
        private val mFragments: List<Fragment>,
        private val mTitles: List<String>
    ) :
        FragmentStatePagerAdapter(fm!!) {

        //得到每个item
        override fun getItem(i: Int): Fragment {
            return mFragments[i]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are looked up by page index, so mTitles must hold at least as many entries as
            // mFragments, or this throws IndexOutOfBoundsException.
            return mTitles[position]
        }
    }
}
