/*
 * Shows the signed-in user's avatar, name and real-name state from local preferences and sends
 * each entry tap to its screen, gating some behind login and real-name checks. showUser draws the
 * header on setup and on every resume; a sticky EventBus event tagged PersonalInfo triggers
 * getUserInfo, which fetches the profile, hands it to ToolsUtils and redraws. isLogin and
 * isRealName each show their own prompt, the login screen or a dialog, and return false, so
 * onViewClicked only has to test them.
 */
package com.beldalin.apt.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.mine.ContractAty
import com.beldalin.apt.activity.mine.LeasingMangerAty
import com.beldalin.apt.activity.mine.ListingFavoritesAty
import com.beldalin.apt.activity.mine.MoveIntoInfoAty
import com.beldalin.apt.activity.mine.MyApplyAty
import com.beldalin.apt.activity.mine.MyAppointmentAty
import com.beldalin.apt.activity.mine.SetAty
import com.beldalin.apt.activity.mine.bill.ExpenseBillAty
import com.beldalin.apt.activity.mine.consulting.CommonProAty
import com.beldalin.apt.activity.mine.consulting.ConsultHomeAty
import com.beldalin.apt.activity.mine.invoice.MyInvoiceAty
import com.beldalin.apt.activity.mine.personal.PersonalInfoAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.login.UserInfoModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogTools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 我的：登录头部与个人入口
 */
class MineFrg : BaseFrg() {

    /**
     * lateinit: reading headIv, nameTv or realNameTv before the view is bound throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.head_Iv)
    lateinit var headIv: ImageView

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView

    @BindView(R.id.realName_Tv)
    lateinit var realNameTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initParams() {
        showUser()
    }

    override fun onResume() {
        super.onResume()
        // Only the shown tab is resumed, so the header is refreshed each time 我的 comes back.
        showUser()
    }

    /**
     * 头部：已登录显示头像和昵称，未登录显示登录提示
     */
    private fun showUser() {
        // Logging out blanks headImgUrl, so the placeholder shows again.
        ToolsUtils.loadImg(activity!!, PreferenceUtils.getUserHeadImg(activity!!), headIv, 360, R.drawable.ic_default_zx)
        // activity!! throws if the fragment has no activity, so showUser may only run while it is
        // attached.
        val userNickName = PreferenceUtils.getUserNickName(activity!!)
        // 实名状态 only once logged in
        realNameTv.visibility = if (StringTools.isTokenId(activity)) View.VISIBLE else View.GONE
        // Only the exact status "YSM" reads 已实名; null, empty or any other value shows 未实名.
        realNameTv.text = if ("YSM" == PreferenceUtils.getUserRealNameStatus(activity!!)) "已实名" else "未实名"
        // Example: logged in with an empty nickname shows 用户_ followed by the stored mobile;
        // logged out shows 登录/注册 whatever the nickname is.
        if (!StringTools.isTokenId(activity)) {
            nameTv.text = "登录/注册"
        } else if (!StringTools.isEmpty(userNickName)) {
            nameTv.text = userNickName
        } else {
            nameTv.text = "用户_${PreferenceUtils.getMobile(activity!!)}"
        }
    }

    /**
     * 重新获取用户信息（修改头像后本地未保存新头像）
     */
    private fun getUserInfo() {
        val params: MutableMap<String, String> = HashMap()
        // The token is the only request field, sent as a JSON string built from the map.
        params["token"] = PreferenceUtils.getTokenId(activity!!)
        ApiTools.getUserInfo(activity!!, JSONObject(params).toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val json = response.body()
                val bean = HttpCodeUtils.analysis(json)
                // A non-JSON body or any other code skips the update, but showUser still runs
                // below, redrawing from what is already stored.
                if (bean.isJson && bean.code == "00000000") {
                    // mGson!! throws if it is null.
                    val model: UserInfoModel = mGson!!.fromJson(json, UserInfoModel::class.java)
                    if (model.data != null) {
                        ToolsUtils.getUserInfoModel(activity!!, model.data!!)
                    }
                }
                showUser()
            }
        })
    }

    /**
     * 修改头像后重新获取（登录、退出、实名、昵称变化在onResume时从本地刷新）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    override fun onMessageEvent(messageEvent: MsgEventTools?) {
        // sticky = true also delivers the last posted event when the fragment registers, so a
        // PersonalInfo event posted earlier still triggers a fetch; messageEvent!! throws on null.
        if (messageEvent!!.who == "PersonalInfo") {
            getUserInfo()
        }
    }

    /**
     * 未登录先去登录
     */
    private fun isLogin(): Boolean {
        if (!StringTools.isTokenId(activity)) {
            // The isWho extra marks MineFrg as the caller for LoginAty; returning false tells the
            // click handler to stop.
            val intent = Intent()
            intent.putExtra("isWho", "MineFrg")
            startToAty(LoginAty::class.java, intent)
            return false
        }
        return true
    }

    /**
     * 未实名先提示实名（同服务页）
     */
    private fun isRealName(): Boolean {
        // Only an empty status blocks here; any stored value passes.
        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
            AlertDialogTools.showRealNameDialog(activity!!)
            return false
        }
        return true
    }

    @OnClick(R.id.user_LLT, R.id.apply_LLT, R.id.appointment_LLT, R.id.favorites_LLT, R.id.contract_LLT, R.id.moveInto_LLT, R.id.leasing_LLT, R.id.bill_LLT, R.id.invoice_LLT, R.id.consult_LLT, R.id.commonPro_LLT, R.id.set_LLT)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.user_LLT -> if (isLogin()) startToAty(PersonalInfoAty::class.java)//个人信息
            R.id.apply_LLT -> if (isLogin()) startToAty(MyApplyAty::class.java)//我的申请
            // && short-circuits: isRealName is asked only after login passes, so a logged-out tap
            // opens the login screen and never the dialog.
            R.id.appointment_LLT -> if (isLogin() && isRealName()) startToAty(MyAppointmentAty::class.java)//我的约看
            R.id.favorites_LLT -> if (isLogin()) startToAty(ListingFavoritesAty::class.java)//房源收藏夹
            R.id.contract_LLT -> if (isLogin() && isRealName()) startToAty(ContractAty::class.java)//合同管理
            R.id.moveInto_LLT -> if (isLogin() && isRealName()) startToAty(MoveIntoInfoAty::class.java)//入住信息
            R.id.leasing_LLT -> if (isLogin() && isRealName()) startToAty(LeasingMangerAty::class.java)//租务管理
            R.id.bill_LLT -> if (isLogin()) startToAty(ExpenseBillAty::class.java)//我的账单
            R.id.invoice_LLT -> if (isLogin()) startToAty(MyInvoiceAty::class.java)//我的发票
            // These three entries open without any login check.
            R.id.consult_LLT -> startToAty(ConsultHomeAty::class.java)//我要咨询
            R.id.commonPro_LLT -> startToAty(CommonProAty::class.java)//常见问题
            R.id.set_LLT -> startToAty(SetAty::class.java)//设置
        }
    }
}
