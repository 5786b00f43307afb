/*
 * A menu screen with no data of its own. initParams sets the back icon, status bar and title. One
 * ButterKnife click handler sends the back area to finish() and each of the three image views to
 * startToAty, with HouseRenewalAty, ExitRentAty or RentChangeAty.
 */
package com.beldalin.apt.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.activity.service.exit_rent.ExitRentAty
import com.beldalin.apt.activity.service.renewal_house.HouseRenewalAty
import com.beldalin.apt.activity.service.rent_change.RentChangeAty
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

/**
 * 租务管理
 */
class LeasingMangerAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_leasing_manger_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "租务管理"
    }

    /**
     * Every id in this annotation needs a matching when branch below. An id listed here without a
     * branch is bound but does nothing when tapped.
     */
    @OnClick(R.id.back_RL, R.id.xz_Iv, R.id.tz_Iv, R.id.hz_Iv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.xz_Iv -> startToAty(HouseRenewalAty::class.java)
            R.id.tz_Iv -> startToAty(ExitRentAty::class.java)
            R.id.hz_Iv -> startToAty(RentChangeAty::class.java)
        }
    }

}
