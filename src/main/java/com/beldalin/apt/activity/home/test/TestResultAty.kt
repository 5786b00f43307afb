/*
 * Shows the outcome of a qualification test built from the launching Intent's extras. initParams
 * fills the result views only when an "isWho" extra is present. tipTitle then chooses the success
 * or failure icon and heading. type, compared with the two test fragment class names as plain
 * strings, picks the explanatory text. The back row closes the screen.
 */
package com.beldalin.apt.activity.home.test

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.uitls.ToolsUtils

/**
 * @类名 ：TestResultAty
 * @包名 ：com.beldalin.apt.activity.home.test
 * @功能 ：测试结果 失败原因
 */
class TestResultAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView

    @BindView(R.id.status_Tv)
    lateinit var statusTv: TextView

    @BindView(R.id.status_Tip_Tv)
    lateinit var statusTipTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    var isWho: String? = null

    var tipTitle: String? = null
    var tipMsg: String? = null
    var type: String? = null
    var getIntent: Intent? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_test_result
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@TestResultAty,immersionBar,statusNavBar)
        titleTv.text = "测试结果"

        statusTv.visibility = View.VISIBLE

        // Without an "isWho" extra, nothing below runs, and only the title and the status text
        // visibility are set.
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("TestResult")
            tipTitle = getIntent!!.getStringExtra("tipTitle")
            tipMsg = getIntent!!.getStringExtra("tipMsg")
            type = getIntent!!.getStringExtra("type")

            // Exact string match: any other tipTitle, including null, takes the failure branch.
            if ("success" == tipTitle) {
                tipIv.setBackgroundResource(R.drawable.ic_general_success)
                statusTv.text = "测试已通过"

                // If type matches neither name, statusTipTv keeps whatever text the layout gives
                // it.
                if ("TalentApartmentTestFrg" == type) {
                    statusTipTv.text = resources.getString(R.string.string_talent_test_success)
                }
                if ("RentSubsidyTestFrg" == type) {
                    statusTipTv.text = resources.getString(R.string.string_subsidy_test_success)
                }
            } else {
                tipIv.setBackgroundResource(R.drawable.ic_general_failed)
                // On failure, the heading comes from the caller's tipMsg rather than a fixed
                // string.
                statusTv.text = tipMsg + ""

                if ("TalentApartmentTestFrg" == type) {
                    statusTipTv.text = resources.getString(R.string.string_talent_test_failed)
                }
                if ("RentSubsidyTestFrg" == type) {
                    statusTipTv.text = resources.getString(R.string.string_subsidy_test_failed)
                }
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
