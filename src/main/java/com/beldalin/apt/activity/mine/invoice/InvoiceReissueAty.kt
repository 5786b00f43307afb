/*
 * Shows a form for reissuing an invoice. The user picks an individual or enterprise title type and
 * fills in the title, tax identifier, address, phone, bank and remarks fields. initParams sets up
 * the header and the explanatory note. A single click handler then handles back, submit, the
 * title-type radios, modify and re-selection. The lateinit views are read inside initParams, so
 * view binding must have completed before it is called.
 */
package com.beldalin.apt.activity.mine.invoice

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class InvoiceReissueAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.individual_RB)
    lateinit var individualRB: RadioButton
    @BindView(R.id.enterprise_RB)
    lateinit var enterpriseRB: RadioButton
    @BindView(R.id.inTitle_ET)
    lateinit var inTitleET: EditText
    @BindView(R.id.identifier_ET)
    lateinit var identifierET: EditText
    @BindView(R.id.address_ET)
    lateinit var addressET: EditText
    @BindView(R.id.phone_ET)
    lateinit var phoneET: EditText
    @BindView(R.id.bankName_ET)
    lateinit var bankNameET: EditText
    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText
    @BindView(R.id.remarks_ET)
    lateinit var remarksET: EditText
    @BindView(R.id.desc_Tv)
    lateinit var descTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.identifier_LLT)
    lateinit var identifierLLT: LinearLayout

    override fun getLayoutId() = R.layout.activity_invoice_reissue

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        // Hands the inherited immersionBar and the bound status_Nav_Bar view to ToolsUtils for
        // status-bar setup, so this must run after the views are bound.
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "发票红冲重开"
        setLayoutValue()
    }

    /**
     * The note tells the user that changing invoice details reverses the original invoice and
     * automatically issues a new one from the updated details.
     */
    private fun setLayoutValue() {
        descTv.text = "注：修改发票信息将红冲原发票，并根据更新后的发票信息自动开具新发票"
    }

    /**
     * One handler serves six views, including both radio buttons, so choosing a title type is also
     * dispatched here by view id.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV,R.id.individual_RB, R.id.enterprise_RB, R.id.modify_STV, R.id.reSelection_STV)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.back_RL -> finish()
            R.id.submit_STV ->{
               submitMsg()
            }
            // Individual hides the identifier row and enterprise shows it again, so the row's
            // visibility follows whichever radio was tapped last.
            R.id.individual_RB -> {
                identifierLLT.visibility = View.GONE
            }
            R.id.enterprise_RB -> {
                identifierLLT.visibility = View.VISIBLE
            }
            R.id.modify_STV ->{//修改发票信息
                showToast("修改发票信息")
            }
            // Re-selection closes this screen exactly like back, returning to whichever screen is
            // beneath it.
            R.id.reSelection_STV ->{
               finish()
            }
        }
    }

    private fun submitMsg() {

    }
}
