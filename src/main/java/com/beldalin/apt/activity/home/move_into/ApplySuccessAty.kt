/*
 * Shows the successful-application result screen. initParams sets the back icon, the status bar
 * padding and the success icon. When "isWho" names one of two callers and "type" is exactly
 * "success", it sets a caller-specific title and the success status text, and hides the tip line.
 * Any other combination of extras leaves the title and status texts untouched. The submit button
 * opens the application list and finishes; the back area only finishes.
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

/**
 * @Description: 申请成功
 */
class ApplySuccessAty : BaseAty() {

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

    var isWho: String? = null
    var type: String? = null

    override fun getLayoutId(): Int = R.layout.activity_apply_success

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)

        tipIv.setBackgroundResource(R.drawable.ic_general_success)
        getIntent = intent

        if (intent.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // The check-in caller gets the check-in title; the subsidy branch below differs only
            // in its title.
            if (isWho.equals("MoveIntoThirdAty")) {
                // Kotlin's equals on a null String? returns false, so a missing type skips the
                // branch.
                if (getIntent!!.getStringExtra("type").equals("success")) {
                    titleTv.text = "入住申请"
                    statusTv.text = "申请提交成功"
                    statusTipTv.visibility = View.GONE
                }
            }

            if (isWho.equals("RentalSubsidyFourAty")) {
                if (getIntent!!.getStringExtra("type").equals("success")) {
                    titleTv.text = "补贴申请成功"
                    statusTv.text = "申请提交成功"
                    statusTipTv.visibility = View.GONE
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
                // Finishing after the start keeps the result screen off the back stack, so
                // pressing back from the list does not return here.
                startToAty(MyApplyAty::class.java)
                finish()
            }
        }
    }
}
