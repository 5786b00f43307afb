/*
 * Checks that a WeChat mini-program answer reaches the bill screen that launched it. After the
 * WeChat pay row on ExpenseBillAty is tapped, the test packs a WXLaunchMiniProgram response into a
 * bundle. It sends that bundle through MMessageActV2 to this app's own package and builds
 * WXEntryActivity from the resulting intent. Events collects the who of each MsgEventTools posted
 * on the default EventBus. The entry screen must finish, and one event must name ExpenseBillAty.
 */
package com.beldalin.apt.wxapi

import android.os.Bundle
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.activity.mine.bill.ExpenseBillAty
import com.beldalin.apt.model.MsgEventTools
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat's answer after the bill screen launched the payment mini-program. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    class Events {
        /**
         * EventBus fills this list as events are posted, and only while the subscriber is
         * registered.
         */
        val who = ArrayList<String>()

        @Subscribe
        fun on(event: MsgEventTools) {
            who.add(event.who.toString())
        }
    }

    @Test
    fun theMiniProgramsAnswerReachesTheBillScreenThatLaunchedIt() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.signIn(app)
        val bills = Robolectric.buildActivity(ExpenseBillAty::class.java).setup().get()
        bills.payView!!.findViewById<View>(R.id.payWX_RL).tap()

        // The intent WeChat sends back through the served SDK's channel
        val bundle = Bundle()
        WXLaunchMiniProgram.Resp().apply { extMsg = "{}" }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.content = "weixin://sendresp"
        args.bundle = bundle
        assertTrue(MMessageActV2.send(app, args))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)

        val events = Events()
        // Registering just before WXEntryActivity is built means only events posted from then on
        // are seen. The finally block unregisters so the subscriber cannot leak into other tests.
        EventBus.getDefault().register(events)
        try {
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
            assertTrue(entry.isFinishing)
            assertTrue(events.who.contains("ExpenseBillAty"))
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }
}
