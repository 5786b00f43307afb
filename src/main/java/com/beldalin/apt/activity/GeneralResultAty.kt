/*
 * Shows a result screen whose icon, title and status text are picked from the "isWho" and "type"
 * intent extras, with a success icon as the default. Pressing the back row closes the screen.
 */
package com.beldalin.apt.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class GeneralResultAty : BaseAty() {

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

    /**
     * isWho is set only when the "isWho" extra is present; type is never assigned here.
     */
    var isWho: String? = null
    var type: String? = null
    var getIntent: Intent? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_general_result_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)

        // The success icon is set first, so it stays unless the "UserSubsidy" branch swaps in the
        // failure icon.
        tipIv.setBackgroundResource(R.drawable.ic_general_success)
        getIntent = intent
        // Without an "isWho" extra, the title and status keep their layout values.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            // Kotlin's nullable equals returns false for null, so a missing value matches no
            // branch.
            if (isWho.equals("HouseRenewalAty")) {
                // An unmatched or absent "type" leaves both texts unchanged.
                if (getIntent!!.getStringExtra("type").equals("ApplySuccess")) {
                    titleTv.text = "续租申请"
                    statusTv.text = "续租申请提交成功"
                }
                if (getIntent!!.getStringExtra("type").equals("PaySuccess")) {
                    titleTv.text = "续租申请"
                    statusTv.text = "支付成功"
                }
            }
            if (isWho.equals("UserSubsidy")) {
                tipIv.setBackgroundResource(R.drawable.ic_general_failed)
                titleTv.text = "补贴申请"
                statusTv.text = "未到申请时间"
            }
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }

}
