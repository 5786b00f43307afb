/*
 * Entry screen for a rental subsidy application, where tapping submit runs a chain of checks and
 * requests. It first requires a login token and a non-empty real-name status, then asks the server
 * whether the user is already queued for a talent apartment. A queued user must confirm
 * withdrawal, and a successful withdrawal leads into the subsidy status query, while an unqueued
 * user goes straight to that query. The returned status picks the next screen: a new application,
 * the detail screen for an application in progress, or a reapplication that carries the old
 * applyId. An EventBus message from the first subsidy step closes this screen.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.GeneralResultAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 租房补贴申请界面
 */
class RentalSubsidyZoneAty : BaseAty() {

    /**
     * 顶部状态栏
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    /**
     * 返回
     */
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    /**
     * 标题
     */
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        // The status bar view must already be bound, because lateinit fields throw if read before
        // assignment.
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "租房补贴申请"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_zone_aty
    }

    /**
     * The checks run in a fixed order: login first, then real-name status, then the queue query,
     * and each failed check returns before any request is sent.
     */
    @OnClick(R.id.back_RL, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.submit_STV -> {
                // An empty token means the user is not logged in, so the login screen opens and no
                // request is made.
                if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
                    startToAty(LoginAty::class.java)
                    return
                }
                //判断是否已实名认证
                if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(this))) {
                    // Any non-empty real-name status value lets the flow continue, whatever it
                    // contains.
                    AlertDialogTools.showRealNameDialog(this)
                    return
                }

                queryApplyLineUpStatus()
            }
        }
    }

    /**
     * 查询用户是否已申请人才公寓排队
     */
    private fun queryApplyLineUpStatus() {
        showLoadDialog()
        // The loading dialog shown just above is dismissed first thing in both onSuccess and
        // onError, so no outcome leaves it on screen.
        ApiTools.queryApplyLineUp(this, "USER", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    // A null response throws here inside the try, and the catch only prints the
                    // stack trace, so the user sees no message.
                    val responseStr = response!!.body()
                    val analysisBean = HttpCodeUtils.analysis(responseStr)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                    } else {
                        // Only code "00000000" is treated as success, and the other codes fall
                        // through to the branches below.
                        if (analysisBean.code == "00000000") {
                            // Worked cases: {"data":true} shows the withdrawal dialog,
                            // {"data":false} goes straight to the status query, and a body without
                            // data does nothing. A non-boolean data value throws and is caught.
                            if (JSONObject(responseStr).has("data")) {
                                if (JSONObject(responseStr).getBoolean("data")) {
                                    val alertDialogUtils = AlertDialogUtils(this@RentalSubsidyZoneAty).builder()
                                    alertDialogUtils.setMsg("您已申请人才公寓，正在等候系统配租，人才公寓和租房补贴不能同时享用，是否放弃入住人才公寓，选择租房补贴？")
                                    alertDialogUtils.setPositiveButton("确认放弃", object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // Withdrawal is the only path forward from this
                                            // dialog; the negative button's handler below does
                                            // nothing.
                                            withDrawApplyLineUpStatus()
                                        }

                                    })
                                    alertDialogUtils.setNegativeButton("再想想", object : View.OnClickListener {
                                        override fun onClick(v: View?) {

                                        }

                                    })
                                    alertDialogUtils.show()
                                } else {
                                    appUserSubsidyStatus()
                                }
                            }
                        } else if ("WDSQ9999" == analysisBean.code) {
                            val intent = Intent()
                            intent.putExtra("isWho", "UserSubsidy")
                            startToAty(GeneralResultAty::class.java, intent)
                        } else {
                            showErrorCode(analysisBean.code, analysisBean.msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A null response makes the !! below throw, because onError has no try block.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * 撤销人才公寓排队申请
     */
    fun withDrawApplyLineUpStatus() {
        showLoadDialog()
        ApiTools.withDrawApplyLineUp(this, "USER", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val responseStr = response!!.body()
                    val analysisBean = HttpCodeUtils.analysis(responseStr)
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                    } else {
                        if (analysisBean.code == "00000000") {
                            val jsonObject = JSONObject(responseStr)
                            // Only the presence of data is checked, not its value. On success the
                            // subsidy status query follows immediately, so the user does not have
                            // to tap submit again.
                            if (jsonObject.has("data")) {
                                showToast("撤销成功")
                                appUserSubsidyStatus()
                            }
                        } else {
                            showErrorCode(analysisBean.code, analysisBean.msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * 查询用户租房补贴状态
     */
    fun appUserSubsidyStatus() {
        showLoadDialog()
        ApiTools.appUserSubsidyStatus(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val responseStr = response!!.body()
                val analysisBean = HttpCodeUtils.analysis(responseStr)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    when (analysisBean.code) {
                        "00000000" -> {
                            // The whole body is parsed into UserApplyParent, and status and
                            // applyId are read from its data field.
                            val userApplyParent = mGson!!.fromJson(responseStr, UserApplyParent::class.java)
                            if (userApplyParent.data != null) {
                                // The three checks are separate ifs, but a status string can equal
                                // at most one of "init", "processing" and "rejected". Any other
                                // status, or null data, does nothing.
                                if (!StringTools.isEmpty(userApplyParent.data!!.status) && "init" == userApplyParent.data!!.status) {
                                    //表示初始，那么需要进行普通流程用户申请
                                    ToolsUtils.subsidyUserApply(this@RentalSubsidyZoneAty, "")
                                }
                                if (!StringTools.isEmpty(userApplyParent.data!!.status) && "processing" == userApplyParent.data!!.status) {
                                    // An applyId that is empty or the literal text "null" only
                                    // shows a toast with the value and does not navigate.
                                    if (StringTools.isEmpty(userApplyParent.data!!.applyId) || "null" == userApplyParent.data!!.applyId) {
                                        showToast("获取到的applyId=" + userApplyParent.data!!.applyId)
                                    } else {
                                        // Example: status "processing" with applyId "A1" opens
                                        // RentalSubsidyDescAty with isWho "HomeFrg" and applyId
                                        // "A1".
                                        val intent = Intent()
                                        intent.putExtra("isWho", "HomeFrg")
                                        intent.putExtra("applyId", userApplyParent.data!!.applyId)
                                        startToAty(RentalSubsidyDescAty::class.java, intent)
                                    }
                                }
                                // "init" passes an empty applyId to subsidyUserApply, while this
                                // branch passes the existing one.
                                if (!StringTools.isEmpty(userApplyParent.data!!.status) && "rejected" == userApplyParent.data!!.status) {
                                    //被退回，带上原applyId重新申请
                                    ToolsUtils.subsidyUserApply(this@RentalSubsidyZoneAty, userApplyParent.data!!.applyId)
                                }
                            }
                        }
                        else -> showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * The event is delivered on the main thread, so finish() runs on the UI thread. A null event
     * throws at the !!, and any who value other than "RentalSubsidyFirstAty" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (msgEvent!!.who == "RentalSubsidyFirstAty") {
            finish()
        }
    }

}
