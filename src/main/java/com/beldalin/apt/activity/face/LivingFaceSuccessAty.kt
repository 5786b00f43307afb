/*
 * Shows the result screen of a verification step, chosen by the "isWho" extra that names the
 * calling screen. initParams reads that tag and the "resultCode" extra, then sets the title, the
 * icon and the tip text, and on failure the "resultMsg" detail. Two tags are handled:
 * "RealNameAty" counts "success" as a pass, and "FaceDetectAty" counts "0" as a pass. Any other
 * tag leaves the layout's own texts in place, and the back row closes the screen.
 */
package com.beldalin.apt.activity.face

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
 * @Description 人脸识别
 */
class LivingFaceSuccessAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView


    @BindView(R.id.tip_Iv)
    lateinit var tipIv: ImageView

    @BindView(R.id.tip_Tv)
    lateinit var tipTv: TextView

    @BindView(R.id.desc_Tv)
    lateinit var descTv: TextView

    /**
     * Caller tag from the "isWho" extra. Only "RealNameAty" and "FaceDetectAty" change what is
     * shown.
     */
    var isWho: String? = null
    var getIntent: Intent? = null
    /**
     * Raw "resultCode" extra. The value that means success depends on which caller sent it.
     */
    var code: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_living_face_success
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@LivingFaceSuccessAty, immersionBar, statusNavBar)

        getIntent = intent
        // Without an "isWho" extra nothing below runs, so the title, icon and tip text keep
        // whatever the layout defines.
        if(getIntent!!.hasExtra("isWho")){
            isWho= getIntent!!.getStringExtra("isWho")
            if("RealNameAty" == isWho){
                titleTv.text = "实名认证"
                code= getIntent!!.getStringExtra("resultCode")
                // The constant is on the left, so a null code just counts as failure. For example,
                // a missing "resultCode" shows the failed icon and text.
                if("success" == code){
                    tipIv.setImageResource(R.drawable.ic_general_success)
                    tipTv.text = "恭喜你,个人实名认证成功"
                }else{
                    tipIv.setImageResource(R.drawable.ic_general_failed)
                    tipTv.text =  "实名认证失败"
                    // A missing resultMsg leaves the text empty.
                    descTv.text =  getIntent!!.getStringExtra("resultMsg") ?: ""

                }
            }
            // This is a separate if, not an else-if, but isWho can equal only one tag, so at most
            // one branch runs.
            if("FaceDetectAty" == isWho){
                titleTv.text = "人脸认证"
                code= getIntent!!.getStringExtra("resultCode")
                if("0" == code){
                    tipIv.setImageResource(R.drawable.ic_general_success)
                    tipTv.text = "人脸识别认证成功"
                }else{
                    tipIv.setImageResource(R.drawable.ic_general_failed)
                    tipTv.text =  "人脸识别认证失败"
                    descTv.text =  "" + getIntent!!.getStringExtra("resultMsg")
                }
            }
        }
    }

    @OnClick(
        R.id.back_RL
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL ->{finish()}

            else -> {}
        }
    }
}
