/*
 * Opens the notification list from HomeFrg's message icon in MainActivity, checks the server's
 * titles in order, and opens the first notice. Each screen is built from the intent the previous
 * one started, so the taps only need to start the right activity.
 */
package com.beldalin.apt.activity.home.alert

import android.os.Looper
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.fragment.HomeFrg
import com.beldalin.apt.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message icon lists the signed-in user's notifications; a row opens it. */
@RunWith(RobolectricTestRunner::class)
class MyAlertsAtyTest {
    /**
     * Only the access to TestServer.server matters; it runs before the test builds an activity.
     */
    init {
        TestServer.server
    }

    @Test
    fun listsTheUsersNotificationsAndOpensOne() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFrg>().single()
        // The icon lives in HomeFrg's view; idling lets the start of the next activity be
        // recorded.
        home.requireView().findViewById<View>(R.id.msg_RL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val aty = Robolectric.buildActivity(MyAlertsAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits for the list to be non-empty, then checks both titles and their order exactly.
        assertTrue(TestServer.idleUntil { aty.dataList.isNotEmpty() })
        assertEquals(listOf("看房预约已确认", "账单提醒"), aty.dataList.map { it.title })

        // A tap on the row's desc_Tv opens the detail screen, built below from the intent it
        // started.
        aty.dataRv.rows()[0].findViewById<View>(R.id.desc_Tv).performClick()
        val desc = Robolectric.buildActivity(MyAlertsDescAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        // The detail shows the title as header and the full content.
        assertEquals("看房预约已确认", desc.headTv.text.toString())
        assertEquals("您预约的城南人才公寓看房已确认，请按时前往。", desc.contentTv.text.toString())
    }
}
