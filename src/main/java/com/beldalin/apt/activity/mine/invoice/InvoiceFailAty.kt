/*
 * Shows a fixed failure screen for a reissue request. The title and failure icon are set in code,
 * along with a message that paper invoices cannot be reissued online and must be handled at the
 * front desk, and the secondary tip is hidden. The only interaction is the back row, which closes
 * the screen.
 */
package com.beldalin.apt.activity.mine.invoice

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class InvoiceFailAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv : ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv : TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View


    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.status_Tip_Tv)
    lateinit var  statusTipTv: TextView

    @SuppressLint("SetTextI18n")
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar,statusNavBar)

        titleTv.text = "申请重开"

        tipIv.setBackgroundResource(R.drawable.ic_general_failed)
        // The "\n" splits the message over two lines in the TextView.
        statusTv.text = "纸质发票不支持线上重开\n请至前台办理"
        // GONE rather than INVISIBLE, so the hidden tip takes no layout space and leaves no blank
        // gap below the message.
        statusTipTv.visibility= View.GONE


    }


    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.back_RL -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_fail
    }
}
