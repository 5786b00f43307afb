/*
 * Shows the provident fund rental withdrawal guide. Its submit button opens the application form
 * only after a login check and a real-name check, both read from stored preferences. The screen
 * also listens for bus messages and closes itself when a message names AccumulationFundAty.
 */
package com.beldalin.apt.activity.service.accumulate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@description: 公积金租房提取首页(指南)
 */
class AccumulateGuideAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    override fun getLayoutId(): Int = R.layout.activity_accumulate_guide

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "公积金租房提取"
    }

    @OnClick(R.id.back_RL,R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.submit_STV ->{
                // The checks run in order and stop at the first failure. With no stored token,
                // login opens. With no stored real-name status, verification opens. Only when both
                // values are present does the application form open.
                if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
                    startToAty(LoginAty::class.java)
                    return
                }
                if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(this))) {
                    startToAty(RealNameAty::class.java)
                    return
                }
                startToAty(AccumulationFundAty::class.java)
            }
        }
    }


    /**
     * Delivered on the main thread, so finish() runs on the UI thread; messages with any other who
     * value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        when (msgEvent?.who!!) {
            "AccumulationFundAty" -> {
                finish()
            }
        }
    }

}
