/*
 * Runs a camera liveness check for the signed-in user, then has the server verify the captured
 * face against the stored ID number and name. Tapping the start button requests camera permission,
 * configures and launches the SDK's liveness screen, and receives the outcome through
 * frontDetectCallback. On success, the first image in hackParams is compressed and base64-encoded,
 * then posted along with the ID data. A match either notifies the calling screen through EventBus
 * and closes, or goes on to submit a face-check application, depending on isWho read in
 * initParams. Failures and the final submission result all end in skipFaceStatus, which posts a
 * sticky event and opens the result screen.
 */
package com.beldalin.apt.activity.face

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.lansatec.libproject.Builder
import cn.lansatec.libproject.LiveStartActivity
import cn.lansatec.libproject.callback.FrontDetectCallback
import cn.lansatec.libproject.config.CwLiveConfig
import cn.lansatec.libproject.entity.LiveInfo

import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.ocr.BitmapUtils
import com.beldalin.apt.uitls.rx_tools.ImageUtils

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @describe 人脸
 */
class FaceDetectAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    /**
     * 相机识别回调
     */
    private val frontDetectCallback: FrontDetectCallback = object : FrontDetectCallback {
        // A null LiveInfo is reported back to the SDK as result 2 and sent to the result screen as
        // a failure; a non-null one goes on to server verification.
        override fun onLivenessSuccess(liveInfo: LiveInfo?) {
            if (liveInfo == null) {
                Builder.setFaceResult(this@FaceDetectAty, 2)
                skipFaceStatus("-1", "检测失败")
                return
            }
            faceLiveRealName(liveInfo)

        }

        // The raw error code is passed back to the SDK unchanged before it is translated into a
        // message. For example, 30002 yields the no-camera-permission text, while any unlisted
        // code such as 999 falls through both when blocks to the generic message.
        override fun onLivenessFail(errorCode: Int) {
            Builder.setFaceResult(this@FaceDetectAty, errorCode)
            val errorMsg: String
            when (errorCode) {
                706 -> errorMsg = "检测失败"
                700 -> errorMsg = "没有检测到人脸"
                720 -> errorMsg = "授权失败"
                702 -> errorMsg = "检测到换人"
                703 -> errorMsg = "检测超时、面具攻击、 视频攻击等"
                705 -> errorMsg = "锁屏或退回后台"
                -7 -> errorMsg = "换人攻击"
                -704 -> errorMsg = "包名未授权"
                else -> when (errorCode) {
                    30000 -> errorMsg = "设备运行环境存在安 全风险"
                    30001 -> errorMsg = "UI 不支持"
                    30002 -> errorMsg = "没有相机权限"
                    else -> errorMsg = "其它错误信息"
                }
            }
            skipFaceStatus("-1", errorMsg)
        }

        // A resultCode of 0 selects the preparation-cancel string and any other value selects the
        // action-cancel string; reading the resource and navigating are posted to the UI thread.
        override fun onLivenessCancel(resultCode: Int) {
            runOnUiThread(Runnable {
                val errorMsg =
                    getString(if (resultCode == 0) R.string.cw_demo_prepare_cancel else R.string.cw_demo_action_cancel)
                skipFaceStatus("-1", errorMsg)
            })
        }
    }
    /**
     * 跳转页面
     */
    var isWho : String? =null
    var  getIntent :Intent? =null

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "人脸识别认证"
        getIntent = intent
        // Without this extra, isWho stays null, so a successful match falls through to
        // faceRealApply.
        if (getIntent!!.hasExtra("isWho")) {
            isWho=getIntent!!.getStringExtra("isWho")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_face_detect
    }

    @OnClick(R.id.back_RL, R.id.startFace_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            // The start button goes through the permission check rather than launching the
            // liveness screen directly.
            R.id.startFace_STV -> jurisdiction()
        }
    }


    /**
     * 权限判断
     */
    private fun jurisdiction() {
        // The consumer receives true only when camera access is granted. On denial a toast is
        // shown and nothing launches, so the user can tap again.
        RxPermissions(this).request(
            Manifest.permission.CAMERA
        ).subscribe(object : Consumer<Boolean> {
            @Throws(java.lang.Exception::class)
            override fun accept(aBoolean: Boolean) {
                if (aBoolean) {
                    startFaceLive()
                } else {
                    showToast(resources.getString(R.string.string_camera_permission))
                }
            }
        })
    }

    /**
     * 启动人脸识别
     */
    private fun startFaceLive() {
        // Most settings are read from a fresh CwLiveConfig's defaults and written back into the
        // builder. The explicit overrides are two actions, a prepare-stage timeout of 0, no ready
        // or result pages, no action pictures and a compression ratio of 100.
        val config = CwLiveConfig()
        config.licence(ThirdSDKConstants.FACE_LICENCE)
            .facing(config.getFacing())
            .hackMode(config.hackMode)
            .actionList(config.actionList)
            .actionCount(2)
            .randomAction(config.isRandomAction)
            .prepareStageTimeout(0)
            .actionStageTimeout(config.actionStageTimeout)
            .playSound(config.isPlaySound)
            .showResultPage(false)
            .showReadyPage(false)
            .returnActionPic(false)
            .imageCompressionRatio(100)
            .hiddenWatermask("hidden")
            .frontDetectCallback(frontDetectCallback)
            .startActivty(this, LiveStartActivity::class.java)
    }

    /**
     * 人脸识别成功
     */
    internal fun faceLiveRealName(liveInfo: LiveInfo) {
        // hackParams is treated as comma-separated, and only the text before the first comma is
        // decoded as an image, so "abc,def" decodes "abc". That image is scaled by
        // proportionCompressImage and re-encoded as JPEG base64 at quality 100. A value with no
        // comma sends an empty portrait.
        var portraitBase64: String?
        if (liveInfo.hackParams.contains(",")) {
            val imageData = liveInfo.hackParams.split(",")[0]
            portraitBase64 = BitmapUtils.bitmapToJpegBase64(
                ImageUtils.proportionCompressImage(
                    ImageUtils.base64ToBitmap(
                        imageData
                    ) as Bitmap
                ), 100
            )
        } else {
            portraitBase64 = ""
        }
        // The try covers building the JSON, which can throw JSONException, and dispatching the
        // request; any exception reports 706 and routes to the failure screen.
        try {
            val json = JSONObject()
            json.put("portrait", portraitBase64)
            json.put("idNum", PreferenceUtils.getIdCard(this))
            json.put("fullName", PreferenceUtils.getUserName(this))
            val jsonData = json.toString()
            ApiTools.discernFace(this, jsonData, object : StringCallback() {

                override fun onSuccess(response: Response<String>) {
                    val body = response.body()
                    val analysisBean = HttpCodeUtils.analysis(body)
                    // A body that HttpCodeUtils cannot parse as JSON is treated as a failed match
                    // with result 706.
                    if (!analysisBean.isJson) {
                        Builder.setFaceResult(this@FaceDetectAty, 706)
                        skipFaceStatus("-1", "接口数据异常")
                        return
                    }
                    // Only the exact code "00000000" counts as a match, and it is reported to the
                    // SDK as result 1.
                    if (analysisBean.code == "00000000") {
                        Builder.setFaceResult(this@FaceDetectAty, 1)
                        // Each of the four listed callers gets identical handling. A plain,
                        // non-sticky "FaceDetectAtySUCCESS" event reaches only subscribers
                        // registered at that moment. A toast follows, and the screen closes
                        // without opening the result screen.
                        if ("ExitRentRefundBankAty" == isWho) {
                            val event = MsgEventTools()
                            event.setWho("FaceDetectAtySUCCESS")
                            EventBus.getDefault().post(event)
                            runOnUiThread { showToast("人脸核对成功!") }
                            finish()
                            return
                        }
                        if ("AccumulationFundApplyAty" == isWho) {
                            val event = MsgEventTools()
                            event.setWho("FaceDetectAtySUCCESS")
                            EventBus.getDefault().post(event)
                            runOnUiThread { showToast("人脸核对成功!") }
                            finish()
                            return
                        }
                        if ("SubsidyApplyAty" == isWho) {
                            val event = MsgEventTools()
                            event.setWho("FaceDetectAtySUCCESS")
                            EventBus.getDefault().post(event)
                            runOnUiThread { showToast("人脸核对成功!") }
                            finish()
                            return
                        }
                        if ("SubsidyModifyAty" == isWho) {
                            val event = MsgEventTools()
                            event.setWho("FaceDetectAtySUCCESS")
                            EventBus.getDefault().post(event)
                            runOnUiThread { showToast("人脸核对成功!") }
                            finish()
                            return
                        }
                        // Any other caller, including a null isWho, continues to submit the
                        // face-check application.
                        faceRealApply()
                    } else {
                        // On a server rejection, the server's own message is forwarded to the
                        // result screen.
                        Builder.setFaceResult(this@FaceDetectAty, 706)
                        skipFaceStatus("-1", "" + analysisBean.msg!!)
                    }
                }

                // On a network or HTTP error, 706 is reported and OkGo's response message is
                // shown.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    Builder.setFaceResult(this@FaceDetectAty, 706)
                    skipFaceStatus("-1", "" + response.message())
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            Builder.setFaceResult(this, 706)
            skipFaceStatus("-1", "检测人脸失败")
        }

    }

    /**
     * 人脸核对提交审核
     */
    internal  fun faceRealApply() {
        // The loading dialog is dismissed first in both callbacks, before any branching, so it
        // cannot stay open on any outcome.
        runOnUiThread { showLoadDialog() }
        ApiTools.faceRealApply(this, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                runOnUiThread { dismissLoadDialog() }
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                // Unlike the other failures, an unparseable body only shows a toast and keeps the
                // user on this screen.
                if (!analysisBean.isJson) {
                    runOnUiThread { showToast(analysisBean.msg) }
                    return
                }
                if (analysisBean.code == "00000000") {
                    // Records "YSM" under faceStatus in the "easyLiveFile" preferences, then opens
                    // the result screen with code "0" and an empty message.
                    PreferenceUtils.write(this@FaceDetectAty, "easyLiveFile", "faceStatus", "YSM")
                    skipFaceStatus("0", "")
                } else {
                    // Other server codes are shown through showErrorCode, and the user stays here
                    // and may retry.
                    runOnUiThread { showErrorCode(analysisBean.code, analysisBean.msg) }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                runOnUiThread { dismissLoadDialog() }
                skipFaceStatus("-1", "" + response.message())
            }
        })
    }

    /**
     * Callers pass "0" for success and "-1" for failure. Both values go as extras to
     * LivingFaceSuccessAty, tagged with isWho "FaceDetectAty", and this screen then finishes so
     * back navigation skips it.
     */
    fun skipFaceStatus(code: String, msg: String) {
        val event = MsgEventTools()
        event.setWho("FaceDetectAty")
        // Posted sticky, which also delivers to current subscribers, so a subscriber that registers
        // after this screen closes still receives the "FaceDetectAty" event.
        EventBus.getDefault().postSticky(event)
        val skip = Intent()
        skip.putExtra("isWho", "FaceDetectAty")
        skip.putExtra("resultCode", code)
        skip.putExtra("resultMsg", msg)
        startToAty(LivingFaceSuccessAty::class.java, skip)
        finish()
    }
}
