/*
 * Shows an invoice detail screen whose content depends on who opened it. initParams sets the back
 * icon, status bar and title, then reads the "isWho" and "type" intent extras and reveals the
 * paper or PDF section only when the caller is "InvoiceRecordAty". The back row closes the screen,
 * and the download button shows a toast.
 */
package com.beldalin.apt.activity.mine.invoice

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

class InvoiceDescAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv : ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv : TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.paper_LLT)
    lateinit var  paperLLT: LinearLayout

    @BindView(R.id.pdf_LLT)
    lateinit var pdfLLT: LinearLayout

    @SuppressLint("SetTextI18n")
    override fun initParams() {

        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar,statusNavBar)

        titleTv.text = "发票详情"

        var intent = intent
        getIntent = intent
        // "type" is read only when "isWho" is present; a missing extra gives null, which matches
        // neither branch, so both sections keep their layout visibility.
        if(intent.hasExtra("isWho")){
            isWho = intent.getStringExtra("isWho")
            type = intent.getStringExtra("type")

            // The two checks are independent and case-sensitive: type "PDF" reveals only pdfLLT,
            // while "pdf" reveals nothing.
            if (isWho == "InvoiceRecordAty" && type=="paper"){
                paperLLT.visibility = View.VISIBLE
            }
            if (isWho == "InvoiceRecordAty" && type=="PDF"){
                pdfLLT.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Holds the Intent read in initParams and stays null until that method runs.
     */
    var getIntent:Intent? = null
    var isWho :String?=null
    var type :String?=null




    @OnClick(R.id.back_RL,R.id.download_STV)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.back_RL -> {
                finish()
            }
            R.id.download_STV -> {
                showToast("下载PDF文件")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_desc
    }
}
