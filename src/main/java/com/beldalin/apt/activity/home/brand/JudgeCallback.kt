/*
 * Handles the string response of a request that checks the user's move-in application for
 * ApartmentDescAty. It first dismisses the activity's loading dialog, then lets HttpCodeUtils
 * classify the body. Only the code "00000000" is parsed into UserApplyParent, and the result
 * branches on the status: "init" and "rejected" go to ToolsUtils.moveUserApply, and "processing"
 * shows a dialog linking to the existing application. Any other status, or null data, does
 * nothing.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils

class JudgeCallback(private val aty: ApartmentDescAty) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        aty.dismissLoadDialog()
        val mResponse = response!!.body()
        val bean = HttpCodeUtils.analysis(mResponse)
        // A body that HttpCodeUtils does not mark as JSON ends handling with a toast of its msg.
        if (!bean.isJson) {
            aty.showToast(bean.msg)
            return
        }
        try {
            if ("00000000" == bean.code) {
                val mBean: UserApplyParent = aty.mGson!!.fromJson(
                    mResponse,
                    UserApplyParent::class.java
                )
                if (mBean.data != null) {

                    //公寓的申请状态为init
                    if (!StringTools.isEmpty(mBean.data!!.status)
                        && "init" == mBean.data!!.status
                    ) {
                        // For an "init" status no application exists yet, so an empty applyId is
                        // passed. The "rejected" branch passes the returned applyId instead.
                        ToolsUtils.moveUserApply(aty,"")
                    }

                    //公寓的申请状态为processing,已有申请时提示查看详情
                    if (!StringTools.isEmpty(mBean.data!!.status)
                        && "processing" == mBean.data!!.status
                    ) {
                        // An applyId that is empty or the literal string "null" counts as missing,
                        // and the toast then shows that raw value.
                        if (!StringTools.isEmpty(mBean.data!!.applyId)
                            && "null" != mBean.data!!.applyId
                        ) {
                            val utils = AlertDialogUtils(aty).builder()
                            utils.setTitle("温馨提示")
                            utils.setMsg("您已经提交入住申请信息，无需再次申请")
                            // The button opens ApplyMoveIntoDescAty with isWho "HomeFrg" and the
                            // applyId read when the button is pressed.
                            utils.setPositiveButton("查看详情") {
                                val intent: Intent = Intent()
                                    .putExtra("isWho", "HomeFrg")
                                    .putExtra("applyId", mBean.data!!.applyId)
                                aty.startToAty(
                                    ApplyMoveIntoDescAty::class.java,
                                    intent
                                )
                            }
                            utils.show()

                        } else {
                            aty.showToast("获取到的applyId=" + mBean.data!!.applyId)
                        }
                    }
                    //公寓的申请状态为rejected
                    if (!StringTools.isEmpty(mBean.data!!.status)
                        && "rejected" == mBean.data!!.status
                    ) {
                        ToolsUtils.moveUserApply(aty,mBean.data!!.applyId)
                    }
                }
            } else {
                // Codes other than "00000000" go to the activity's shared error handling with the
                // code and msg.
                aty.showErrorCode(bean.code, bean.msg)
            }
        } catch (e: Exception) {
            // A Gson parse failure is only printed. The loading dialog was already dismissed at
            // the top, so it does not stay on screen.
            e.printStackTrace()
        }

    }

    /**
     * On a failed request, the loading dialog is dismissed and the response's message is shown as
     * a toast.
     */
    override fun onError(response: Response<String>?) {
        super.onError(response)
        aty.dismissLoadDialog()
        aty.showToast(response!!.message())
    }

}
