/*
 * Puts the subsidy zone's 申请 into two states by changing TestServer's seeded data in place, and
 * restores the data in finally blocks so later tests see the seed unchanged. Moving the
 * application period's start far ahead makes the zone open GeneralResultAty with the not-yet-open
 * status. With the user's queued move-in application a1, the zone asks about it first; confirming
 * both dialogs withdraws a1 and leads to step 1.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.GeneralResultAty
import com.beldalin.apt.activity.home.ApplyKit
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The subsidy zone's 申请: outside the application period (WDSQ9999), and with a move-in application queued. */
@RunWith(RobolectricTestRunner::class)
class RentalSubsidyZoneAtyTest {
    /**
     * Reflection reads the server's private db field; the JsonObject it returns is the one the
     * server uses, so edits here change its answers.
     */
    private val db = TestServer.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(TestServer.server) as JsonObject

    @Test
    fun outsideThePeriodShowsNotYetOpen() {
        val period = db.getAsJsonObject("subsidyPeriod")
        // A start far in the future puts the current day before the period.
        period.addProperty("start", "2099-01-01")
        try {
            TestServer.signIn(RuntimeEnvironment.getApplication())
            val zone = Robolectric.buildActivity(RentalSubsidyZoneAty::class.java).setup().get()
            ApplyKit.click(zone, R.id.submit_STV)
            assertTrue(TestServer.idleUntil { shadowOf(zone).peekNextStartedActivity() != null })
            val result = ApplyKit.next(zone, GeneralResultAty::class.java)
            assertEquals("补贴申请 未到申请时间", "${result.titleTv.text} ${result.statusTv.text}")
        } finally {
            // Puts back the seeded start, so the period is open again for other tests.
            period.addProperty("start", "2026-01-01")
        }
    }

    @Test
    fun givingUpTheQueuedMoveInLeadsToTheSubsidyApplication() {
        // a1 is the seeded move-in application; single fails unless exactly one row has that id.
        val queued = db.getAsJsonArray("applications").map { it.asJsonObject }.single { it.get("applyId").asString == "a1" }
        try {
            TestServer.signIn(RuntimeEnvironment.getApplication())
            val zone = Robolectric.buildActivity(RentalSubsidyZoneAty::class.java).setup().get()
            ApplyKit.click(zone, R.id.submit_STV)
            // The first dialog's pos_STV gives up the queued application, and the second dialog's
            // sure_STV continues to the subsidy application.
            ApplyKit.dialog(R.id.pos_STV).findViewById<android.view.View>(R.id.pos_STV).performClick()
            ApplyKit.dialog(R.id.sure_STV).findViewById<android.view.View>(R.id.sure_STV).performClick()
            ApplyKit.next(zone, RentalSubsidyFirstAty::class.java)
            // The withdrawal is checked in the shared db itself, where it set statusCode to
            // WITHDRAWN.
            assertEquals("WITHDRAWN", queued.get("statusCode").asString)
        } finally {
            // Restores both fields the withdrawal changed, so the seed again shows a1 as queued.
            queued.addProperty("status", "processing")
            queued.addProperty("statusCode", "RAISED")
        }
    }
}
