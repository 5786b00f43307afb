/*
 * Signs in the default seeded user and taps Home's move-in entry. Because that user already has an
 * application under review, the activity MainActivity starts must be ApplyMoveIntoDescAty. The
 * test waits for the layout field to fill from the server, then checks the applicant, community
 * and employer. Tapping the first certificate opens LookPicZoomAty with the picture list.
 */
package com.beldalin.apt.activity.home.move_into

import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.home.ApplyKit
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.fragment.HomeFrg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's 申请入住 with an application under review opens its detail; a certificate opens the picture viewer. */
@RunWith(RobolectricTestRunner::class)
class ApplyMoveIntoDescAtyTest {
    @Test
    fun showsTheApplicationUnderReview() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFrg>().single().view!!.findViewById<View>(R.id.move_Into_LLT).performClick()
        // Home asks the server before it routes, so the start is awaited; peek leaves the intent
        // in place for ApplyKit.next to take.
        assertTrue(TestServer.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val desc = ApplyKit.next(main, ApplyMoveIntoDescAty::class.java)
        assertTrue(TestServer.idleUntil { desc.layoutTv.text.toString() == "一室户" })
        assertEquals("张三 城南人才公寓 城东科技有限公司", "${desc.nameTv.text} ${desc.communityTv.text} ${desc.unitNameTv.text}")
        // The RecyclerView is laid out first so it has a child view to click.
        ApplyKit.lay(desc.graduationRV)
        desc.graduationRV.getChildAt(0).performClick()
        val zoom = shadowOf(desc).nextStartedActivity
        assertEquals(LookPicZoomAty::class.java.name, zoom.component!!.className)
        // Only the end of the first URL is compared, so the server's host part does not affect the
        // check.
        assertTrue((zoom.getSerializableExtra("ZoomList") as List<*>)[0].toString().endsWith("img/banner1.png"))
    }
}
