/*
 * Shows the bank account chosen for a rent refund, taken from an apply-info object passed in the
 * launching intent. initParams styles the back icon, status bar and title, then getDateList reads
 * the extras. Only when the caller tag equals "ExitRentApplyingAty" does it load dataBean and call
 * setLayoutValue. That method parses bankAccountInfo as JSON text and shows a masked account
 * number plus the deposit bank name.
 */
package com.beldalin.apt.activity.service.exit_rent.refund

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.exit_rent.ExitRentApplyInfoModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

class ExitRentRefundProgressAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.account_Tv)
    lateinit var accountTv: TextView

    @BindView(R.id.bank_Tv)
    lateinit var bankTv: TextView

    /**
     * Assigned only in getDateList, immediately before setLayoutValue reads it with !!.
     */
    var dataBean: ExitRentApplyInfoModel.DataBean? = null

    var isWho: String? = null
    var getIntent: Intent? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_exit_rent_refund_progress_aty
    }

    private fun initAdapter() {

    }

    override fun initParams() {

        backIv.setBackgroundResource(R.drawable.ic_black_back)
        val immersionBar = immersionBar
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        titleTv.text = "查看退租账号"

        getDateList()
    }

    private fun getDateList() {
        getIntent = intent
        // If the extra is absent or names another caller, nothing is loaded and both text views
        // keep their layout defaults.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("ExitRentApplyingAty" == isWho) {
                dataBean = getIntent!!.getSerializableExtra("dataBean") as ExitRentApplyInfoModel.DataBean?

                setLayoutValue()
            }
        }
    }

    private fun setLayoutValue() {
        // bankAccountInfo is JSON text with optional bankAccount and bankOfDeposit string fields;
        // an empty value skips parsing entirely.
        if (!StringTools.isEmpty(dataBean!!.bankAccountInfo)) {
            try {
                val bankAccountInfo = dataBean!!.bankAccountInfo
                val jsonObject = JSONObject(bankAccountInfo!!)
                if (jsonObject.has("bankAccount") && !StringTools.isEmpty(jsonObject.getString("bankAccount"))) {
                    if (!StringTools.isEmpty(jsonObject.getString("bankAccount"))) {
                        val bankAccount = jsonObject.getString("bankAccount")
                        // The raw number is never displayed; only the form returned by
                        // StringTools.hideCardNo reaches the view.
                        accountTv.text = StringTools.hideCardNo(bankAccount)
                    }
                }
                if (jsonObject.has("bankOfDeposit") && !StringTools.isEmpty(jsonObject.getString("bankOfDeposit"))) {
                    bankTv.text = jsonObject.getString("bankOfDeposit")
                }
            } catch (e: Exception) {
                // A malformed JSON string is only logged, so the views stay as they were before
                // parsing failed.
                e.printStackTrace()
            }
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            // back_RL is the only bound click, so the else branch never runs.
            R.id.back_RL -> finish()
            else -> {
            }
        }
    }
}
