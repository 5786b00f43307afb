/*
 * Confirmation screen shown after an invoice application is submitted. initParams fills in the
 * title, success icon, status text, hint and button label. The click handler closes the screen
 * whether the user taps the back area or the bottom button.
 */
package com.beldalin.apt.activity.mine.invoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class InvoiceSubmitSuccessAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView
    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView
    @BindView(R.id.status_Tip_Tv)
    lateinit var statusTipTv: TextView
    @BindView(R.id.submit_STV)
    lateinit var submitSTV: SuperTextView

    override fun getLayoutId() = R.layout.activity_invoice_submit_success

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "开票申请"
        tipIv.setBackgroundResource(R.drawable.ic_general_success)
        statusTv.text = "已提交开票申请"
        // The pickup time of about ten working days is fixed text, not computed from any date.
        statusTipTv.text = "请耐心等待，预计十个工作日后可至前台领取"
        submitSTV.text = "返回可开票列表"
    }


    /**
     * Both ids call finish(), so the button labelled as returning to the invoiceable list only
     * closes this activity. The user reaches that list only if it sits beneath this screen in the
     * back stack.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)

    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.back_RL -> finish()
            R.id.submit_STV ->{
                finish()
            }
        }
    }
}
