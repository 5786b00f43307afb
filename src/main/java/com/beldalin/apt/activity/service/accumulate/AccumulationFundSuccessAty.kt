/*
 * Shows a fixed confirmation that the rental withdrawal application was submitted. It displays a
 * success icon, a heading and a note that review status can be checked by entering the rental
 * section again. All content is set once in initParams, and nothing is read from the launching
 * intent. The back row is the only bound control, and it closes the screen.
 */
package com.beldalin.apt.activity.service.accumulate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

/**
 *@description: 公积金租房提取申请成功
 */
class AccumulationFundSuccessAty : BaseAty() {


    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.status_Tip_Tv)
    lateinit var statusTipTv: TextView

    override fun getLayoutId(): Int = R.layout.activity_accumulation_fund_success

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "公积金租房提取"
        tipIv.setBackgroundResource(R.drawable.ic_general_success)
        statusTv.text = "申请提交成功"
        statusTipTv.text = "您已成功提交公积金租房提取申请，请等待公积金中心审核，再次进入“公积金租房”可查看审核状态。"
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }


}
