/*
 * Shows the failed-application result screen. initParams sets the back icon, the status bar
 * padding, the title and the failure icon. When "isWho" names one of two known callers, it lets
 * the "type" extra replace the status text. The submit button opens the application list and
 * closes this screen; the back area only closes it. The lateinit views must be bound before
 * initParams runs, or reading them throws.
 */
package com.beldalin.apt.activity.home.move_into

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.activity.mine.MyApplyAty
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

/**
 * @Description: 申请失败
 */
class ApplyFailedAty : BaseAty() {
    //返回按钮
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    //状态栏填充
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    //标题
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    //图标
    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView

    //提示
    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    //提示
    @BindView(R.id.status_Tip_Tv)
    lateinit var statusTipTv: TextView

    //查看申请列表
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    /**
     * 保存intent传值
     * */
    var getIntent: Intent? = null

    /**
     * Caller name read from the "isWho" extra; it stays null when that extra is absent.
     */
    var isWho: String? = null
    var type: String? = null

    override fun getLayoutId(): Int = R.layout.activity_apply_failed

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)

        titleTv.text = "申请提示"
        tipIv.setBackgroundResource(R.drawable.ic_general_failed)
        getIntent = intent

        // Both callers are handled the same way: isWho "RentalSubsidyFourAty" with type "X" shows
        // X as the status. A null isWho equals neither name, so nothing changes.
        if (intent.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if (isWho.equals("MoveIntoThirdAty")) {
                if (!StringTools.isEmpty(getIntent!!.getStringExtra("type"))) {
                    titleTv.text = "申请提示"
                    statusTv.text = getIntent!!.getStringExtra("type")
                }
            }

            if (isWho.equals("RentalSubsidyFourAty")) {
                if (!StringTools.isEmpty(getIntent!!.getStringExtra("type"))) {
                    titleTv.text = "申请提示"
                    statusTv.text = getIntent!!.getStringExtra("type")
                }
            }
        }

        submitSTV.text = "查看申请列表"
    }

    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()

            R.id.submit_STV -> {
                // Finishing after the start keeps this screen off the back stack.
                startToAty(MyApplyAty::class.java)
                finish()
            }
        }
    }
}
