/*
 * Checks the Service tab's tiles. The first house-service tile starts LoginAty for a guest and
 * CheckInAty for a signed-in tenant, and the first life-service icon starts WebFactoryAty with
 * isWho shjf. serviceTab() builds a MainActivity, signs in if asked, opens the third tab and
 * returns the activity with its single ServiceFrg. row() lays a RecyclerView out by hand and
 * returns one of its children.
 */
package com.beldalin.apt.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.service.check_in.CheckInAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Service tab's grids open their screens through the login and real-name gates. */
@RunWith(RobolectricTestRunner::class)
class ServiceFrgTest {
    init {
        TestServer.server
    }

    private fun serviceTab(signedIn: Boolean): Pair<MainActivity, ServiceFrg> {
        val aty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signing in happens after setup but before the tab is clicked.
        if (signedIn) TestServer.signIn(aty)
        aty.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(2).performClick()
        TestServer.idleUntil { true }
        return aty to aty.supportFragmentManager.fragments.filterIsInstance<ServiceFrg>().single()
    }

    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 2000)
        // After layout the children are the rows on screen, so position counts from the top, and
        // the row must fit within 2000 pixels.
        return rv.getChildAt(position)
    }

    @Test
    fun aGatedTileOpensLoginWithoutATokenAndItsScreenForATenant() {
        val (guest, guestTab) = serviceTab(false)
        row(guestTab.houseServiceRv, 0).performClick()
        assertEquals(LoginAty::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)

        // A second MainActivity is built for the tenant, so the guest's started intents do not mix
        // with the tenant's.
        val (tenant, tenantTab) = serviceTab(true)
        row(tenantTab.houseServiceRv, 0).performClick()
        assertEquals(CheckInAty::class.java.name, shadowOf(tenant).nextStartedActivity.component!!.className)
        // 生活服务: the first icon opens its web page
        row(tenantTab.lifeServiceRv, 0).findViewById<View>(R.id.icon_Iv).performClick()
        val web = shadowOf(tenant).nextStartedActivity
        assertEquals(WebFactoryAty::class.java.name, web.component!!.className)
        assertEquals("shjf", web.getStringExtra("isWho"))
    }
}
