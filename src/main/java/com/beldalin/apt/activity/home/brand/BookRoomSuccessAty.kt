/*
 * Shows a fixed confirmation screen after a viewing request is submitted. initParams sets the
 * title, icon and status texts, and onViewClicked sends the back area to finish and the submit
 * button to MyAppointmentAty.
 */
package com.beldalin.apt.activity.home.brand

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.activity.mine.MyAppointmentAty
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class BookRoomSuccessAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView
    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView
    @BindView(R.id.status_Tip_Tv)
    lateinit var statusTipTv: TextView
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    override fun getLayoutId(): Int
        = R.layout.activity_book_room_success

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        // The status-bar setup is given statusNavBar together with the immersionBar inherited from
        // BaseAty.
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.setText("预约成功")
        tipIv.setBackgroundResource(R.drawable.ic_general_success)
        statusTv.setText("申请提交成功")
        statusTipTv.setText("请耐心等待管家处理\n可前往“我的约看”中查看预约进度")
        submitSTV.setText("查看我的预约")

    }

    /**
     * back_RL has no bound field but is still wired here, and view.id picks the branch for each of
     * the two ids.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.submit_STV -> {
                startToAty(MyAppointmentAty::class.java)
            }
        }
    }
}
