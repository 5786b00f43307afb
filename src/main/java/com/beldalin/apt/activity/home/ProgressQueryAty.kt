/*
 * Hosts a two-tab progress screen, with a title indicator above a pager that has one page per
 * application type. initParams fills the tab titles and uses "isWho" to decide which page gets the
 * "applyId" extra. It then calls initTab, which builds the indicator, the two fragments and the
 * adapter. A FragmentContainerHelper keeps the indicator and the pager in step both ways: tapping
 * a title moves the pager, and swiping the pager moves the indicator. strList and mFragments must
 * stay aligned by index, because titles, tab count and pages are all looked up by the same
 * position.
 */
package com.beldalin.apt.activity.home

import android.content.Context
import android.content.Intent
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
import com.beldalin.apt.fragment.progress_query.SubsidyProgressFrg
import com.beldalin.apt.fragment.progress_query.TalentProgressFrg
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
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
 * 进度查询
 */
class ProgressQueryAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView


    @BindView(R.id.tab_MI)
    lateinit var tabMI: MagicIndicator

    @BindView(R.id.custom_VP)
    lateinit var customVP: CustomViewPager


    /**
     * Pages in tab order. Entry i must belong to the title at strList[i].
     */
    var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Tab titles. Their count sets how many tabs the indicator draws, so this list must be filled
     * before initTab runs.
     */
    var strList: MutableList<String> = ArrayList()
    var mAdapter: FragmentAdapter? = null

    var isWho: String? = null
    var getIntent: Intent? = null

    /**
     * applyId handed to the first page, set only when the caller tag is "attApplyFrg" and null
     * otherwise.
     */
    var moveApplyId: String? = null
    /**
     * applyId handed to the second page, set only when the caller tag is "subApplyFrg" and null
     * otherwise.
     */
    var subApplyId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_progress_query
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@ProgressQueryAty, immersionBar, statusNavBar)

        titleTv.text = "进度查询"

        // The order of these adds sets the tab order: index 0 pairs with TalentProgressFrg and
        // index 1 with SubsidyProgressFrg.
        strList.add("人才公寓申请进度")
        strList.add("租房补贴申请进度")
        
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            // The two tags exclude each other, so at most one id is set. For example, isWho
            // "subApplyFrg" with applyId "12" leaves moveApplyId null and sets subApplyId to "12".
            if (StringTools.isEmpty(getIntent!!.getStringExtra("isWho")) == false) {
                if ("attApplyFrg" == getIntent!!.getStringExtra("isWho")) {
                    moveApplyId = getIntent!!.getStringExtra("applyId")

                }
            }
            if (StringTools.isEmpty(getIntent!!.getStringExtra("isWho")) == false) {
                if ("subApplyFrg" == getIntent!!.getStringExtra("isWho")) {
                    subApplyId = getIntent!!.getStringExtra("applyId")
                }
            }
        }
        // Must come after the ids are read, because initTab creates the fragments with them.
        initTab()
    }

    private fun initTab() {  //设置标题
        // Shared by the title click listeners and the pager listener, and drives the indicator
        // toward the selected index.
        val helper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(this@ProgressQueryAty)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strList.size
            }

            override fun getTitleView(
                context: Context?,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                //未选中颜色
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context!!, R.color.color_FF86909C)
                //选中颜色
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.color_FF1D2129)
                //字体大小
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = strList!![index]
                //点击切换页面
                simplePagerTitleView.setOnClickListener{
                    // A click moves the indicator through the helper, then jumps the pager without
                    // a smooth scroll. If the page changes, onPageSelected passes the same index
                    // to the helper again.
                    helper.handlePageSelected(index)
                    customVP!!.setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                //设置指示器属性
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                // Line height 3dp and width 60dp, converted to pixels for the current screen
                // density.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 60.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        //属性设置
        commonNavigator.isAdjustMode = true
        tabMI!!.setNavigator(commonNavigator)
        // Attached after setNavigator, so the helper drives the navigator set just above.
        helper.attachMagicIndicator(tabMI!!)
        customVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                helper.handlePageSelected(position)
            }
        })
        customVP.setScanScroll(true)
        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not rebuild them.
        customVP!!.offscreenPageLimit = 2

        // Page 0 gets moveApplyId, which stays null unless the caller tag was "attApplyFrg".
        val attFrg1: TalentProgressFrg = TalentProgressFrg().newInstance(moveApplyId)
        mFragments.add(attFrg1)

        val subFrg1: SubsidyProgressFrg = SubsidyProgressFrg()
        subFrg1.newInstance(subApplyId)
        mFragments.add(subFrg1)


        // Receives the same list objects the activity holds, so the page order and titles match
        // the indicator.
        mAdapter = FragmentAdapter(
            supportFragmentManager,
            mFragments,
            strList!!
        )
        customVP!!.adapter = mAdapter
    }

    @OnClick(
        R.id.back_RL
    )
    /**
     * Only back_RL is bound here, and tapping it closes the activity.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Returns the already-built fragments from the list instead of creating new ones. The count
     * comes from mFragments and the titles from mTitles, so both lists must have the same length.
     */
    inner class FragmentAdapter(
        fm: FragmentManager?,
        private val mFragments: List<Fragment>,
        private val mTitles: List<String>
    ) :
        FragmentStatePagerAdapter(
            fm!!
        ) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }


}
