/*
 * Confirmation screen shown after a repair request. initParams fills the header; the submit button
 * leads to the repair record list, while the back area simply closes the screen.
 */
package com.beldalin.apt.activity.service.property_repair

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

//报修申请成功
class PropertyRepairSuccessAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View


    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView


    override fun getLayoutId(): Int {
        return R.layout.activity_property_repair_success_aty
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val context: Context = this
        ToolsUtils.setStatusBar(context, getImmersionBar(), statusNavBar)
        titleTv.text = "报修申请"

    }

    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            // Opens PropertyRepairListAty and then finishes this screen, so pressing back from the
            // list does not return to the confirmation.
            R.id.submit_STV -> {
                startToAty(PropertyRepairListAty::class.java)
                finish()
            }
        }
    }

}
