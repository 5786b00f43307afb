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

/** The subsidy zone's 申请 outside the application period (the server's WDSQ9999) leads to the result page. */
@RunWith(RobolectricTestRunner::class)
class RentalSubsidyZoneAtyTest {
    @Test
    fun outsideThePeriodShowsNotYetOpen() {
        val db = TestServer.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(TestServer.server) as JsonObject
        val period = db.getAsJsonObject("subsidyPeriod")
        period.addProperty("start", "2099-01-01")
        try {
            TestServer.signIn(RuntimeEnvironment.getApplication())
            val zone = Robolectric.buildActivity(RentalSubsidyZoneAty::class.java).setup().get()
            ApplyKit.click(zone, R.id.submit_STV)
            assertTrue(TestServer.idleUntil { shadowOf(zone).peekNextStartedActivity() != null })
            val result = ApplyKit.next(zone, GeneralResultAty::class.java)
            assertEquals("补贴申请 未到申请时间", "${result.titleTv.text} ${result.statusTv.text}")
        } finally {
            period.addProperty("start", "2026-01-01")
        }
    }
}
