/*
 * Drives the room-change screens against TestServer. The first test signs in and waits for the
 * status to read 未申请. It then opens the description screen from the intent the status button
 * started, picks a layout from the two loaded, enters a reason and passes the SMS dialog. It
 * expects the first screen to show 待审核 with its button hidden. The second test stores an expired
 * token and expects the empty state in place of the content, with the stored token unchanged.
 */
package com.beldalin.apt.activity.service.rent_change

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.service.click
import com.beldalin.apt.activity.service.passSmsCheck
import com.beldalin.apt.uitls.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Room change: a layout of the project and a reason, kept by the server and shown awaiting review. */
@RunWith(RobolectricTestRunner::class)
class RentChangeAtyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appliesForALayoutAndShowsTheApplicationAwaitingReview() {
        TestServer.signIn(app)
        val change = Robolectric.buildActivity(RentChangeAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { change.statusTv.text.toString() == "未申请" })
        click(change.statusSTV)
        // The description screen is built from the intent the status click started, so it receives
        // whatever extras RentChangeAty put on it.
        val desc = Robolectric.buildActivity(RentChangDescAty::class.java, shadowOf(change).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { desc.layoutList.size == 2 })
        click(desc.layoutTv)
        // The picker is confirmed without being moved, and the next line pins the layout that then
        // shows to 一室户.
        desc.layoutView!!.findViewById<View>(R.id.submit_STV).performClick()
        assertEquals("一室户", desc.layoutTv.text.toString())
        desc.descET.setText("家人同住")
        click(desc.findViewById(R.id.add_STV))
        passSmsCheck(desc.smsDialog!!)
        // The check is made on change, the first screen, so the submitted state has to reach it
        // after the SMS step.
        assertTrue(TestServer.idleUntil { change.statusTv.text.toString() == "待审核" })
        assertEquals(View.GONE, change.statusSTV.visibility)
    }

    @Test
    fun anExpiredTokenShowsTheEmptyStateWithoutLoggingOut() {
        PreferenceUtils.write(app, "easyLiveFile", "tokenID", "expired")
        val change = Robolectric.buildActivity(RentChangeAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { change.emptyLLT.visibility == View.VISIBLE })
        assertEquals(View.GONE, change.contentRL.visibility)
        assertEquals("expired", PreferenceUtils.getTokenId(app))
    }
}
