/*
 * Receives WeChat SDK callbacks: onCreate builds an IWXAPI for the app id and hands each incoming
 * intent to it, and the SDK calls back onReq or onResp on this activity. A response of type 19
 * becomes a MsgEventTools event on the default EventBus, and then the activity closes.
 */
package com.beldalin.apt.wxapi

import android.content.Intent
import android.os.Bundle

import com.beldalin.apt.R
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.MsgEventTools
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity:
        BaseAty(),
        IWXAPIEventHandler {

    /**
     * Assigned in onCreate; the !! in onNewIntent relies on onCreate having run first.
     */
    var api: IWXAPI? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_w_x_entry
    }

    override fun initParams() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, ThirdSDKConstants.APP_ID, true)
        try {
            val intent = intent
            // handleIntent dispatches to onReq or onResp here; any exception is printed and the
            // activity closes.
            api!!.handleIntent(intent, this)
        }catch (ex : Exception){
            ex.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent : Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent)
        api!!.handleIntent(intent, this)
        // Closes after every new intent, whatever the response type.
        finish()
    }

    override fun onReq(req : BaseReq?) {

    }

    override fun onResp(resp : BaseResp?) {
        // Only type 19 is handled and cast to WXLaunchMiniProgram.Resp; other types leave the
        // activity open.
        if(resp!!.type == 19){

            // 用户请求小程序后，小程序返回信息给第三方应用
            val extData = (resp as WXLaunchMiniProgram.Resp).extMsg

            // 拿到extMsg字段内容
            val tools = MsgEventTools()
            // The event carries only this page marker, not extMsg.
            tools.who = ThirdSDKConstants.whichPagePay

            EventBus.getDefault().post(tools)

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
