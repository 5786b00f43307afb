/*
 * Shows a two-tab qualification self-test screen whose pager holds the apartment test fragment at
 * index 0 and the subsidy test fragment at index 1. Tapping either tab button sets currentTab and
 * calls selectTab. selectTab moves the pager to the matching page and restyles both buttons, so
 * the chosen one is filled blue with white text and the other is white with blue text and a thin
 * outline. initParams calls selectTab once before building the pager, which gives the apartment
 * tab its starting highlight.
 */
package com.beldalin.apt.activity.home.test

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.widget.CustomViewPager

/**
 * @类名 ：QualificationTestAty
 * @包名 ：com.beldalin.apt.activity.home.test
 * @功能 ：资格自测
 */
class QualificationTestAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.apartment_STV)
    lateinit var apartmentSTV: SuperTextView

    @BindView(R.id.subsidy_STV)
    lateinit var subsidySTV: SuperTextView

    @BindView(R.id.custom_VP)
    lateinit var customVP: CustomViewPager

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    /**
     * Selected tab index: 0 shows the apartment page, and any other value falls to the subsidy
     * branch in selectTab.
     */
    var currentTab = 0

    var mAdapter: FragmentAdapter? = null
    /**
     * Pages in pager order; their positions must match the currentTab values 0 and 1 set in
     * onViewClicked.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_qualification_test
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@QualificationTestAty,immersionBar,statusNavBar)

        titleTv.text = "资格自测"

        // Paints the starting tab state from currentTab, which is still 0 here, so the apartment
        // button starts highlighted.
        selectTab()

        customVP.setScanScroll(true)
        mFragments.add(TalentApartmentTestFrg())
        mFragments.add(RentSubsidyTestFrg())
        mAdapter = FragmentAdapter(supportFragmentManager, mFragments)
        customVP.setAdapter(mAdapter)
        customVP.setOffscreenPageLimit(2)
    }

    /**
     * The back row closes the screen, and each tab button only stores its index and restyles
     * through selectTab.
     */
    @OnClick(R.id.back_RL, R.id.apartment_STV, R.id.subsidy_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            //人才公寓
            R.id.apartment_STV -> {
                currentTab = 0
                selectTab()
            }
            //租房补贴
            R.id.subsidy_STV -> {
                currentTab = 1
                selectTab()
            }
        }
    }

    /**
     * Each branch sets colors on both buttons, so repeated calls or any click order leave exactly
     * one highlighted; passing false to setCurrentItem jumps without a scroll animation.
     */
    private fun selectTab() {
        if (currentTab == 0) {
            customVP.setCurrentItem(0, false)

            apartmentSTV.setTextColor(ToolsUtils.getColor(this, R.color.white))
            apartmentSTV.solid = ToolsUtils.getColor(this, R.color.color_FF3491FA)

            subsidySTV.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            subsidySTV.solid = ToolsUtils.getColor(this, R.color.white)
            subsidySTV.strokeColor = ToolsUtils.getColor(this, R.color.color_FF3491FA)
            subsidySTV.strokeWidth = resources.getDimension(R.dimen.dp_1)
        } else {
            customVP.setCurrentItem(1, false)

            subsidySTV.setTextColor(ToolsUtils.getColor(this, R.color.white))
            subsidySTV.solid = ToolsUtils.getColor(this, R.color.color_FF3491FA)

            apartmentSTV.setTextColor(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            apartmentSTV.solid = ToolsUtils.getColor(this, R.color.white)
            apartmentSTV.strokeColor = ToolsUtils.getColor(this, R.color.color_FF3491FA)
            apartmentSTV.strokeWidth = resources.getDimension(R.dimen.dp_1)
        }
    }

    /**
     * Pager adapter over a fixed fragment list; fm is force-unwrapped, so a null manager throws at
     * construction.
     */
    inner class FragmentAdapter(fm: FragmentManager?, private val mFragments: List<Fragment>) : FragmentStatePagerAdapter(
        fm!!
    ) {
        override fun getItem(position: Int): Fragment = mFragments[position]
        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * Every page gets an empty title, so the adapter supplies no page labels.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }
}
