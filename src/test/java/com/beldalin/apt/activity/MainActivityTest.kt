/*
 * Builds MainActivity under Robolectric and checks two things: the tab strip drives the pager to
 * the matching fragment, and the back button needs two presses to leave. Each test builds its own
 * activity. The second test swaps in a security manager so that the process exit after the second
 * press throws instead of ending the JVM.
 */
package com.beldalin.apt.activity

import androidx.fragment.app.Fragment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.fragment.HomeFrg
import com.beldalin.apt.fragment.HouseListFrg
import com.beldalin.apt.fragment.MineFrg
import com.beldalin.apt.fragment.ServiceFrg
import com.beldalin.apt.widget.tab.AdvanceViewPager
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home screen's four tabs and leaving the app with back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Only the access to TestServer.server matters here; its value is unused. It runs before
     * either test builds an activity.
     */
    init {
        TestServer.server
    }

    @Test
    fun tappingATabShowsItsFragment() {
        val aty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = aty.findViewById<AdvancedSlidingTab>(R.id.advanced_ST)
        val pager = aty.findViewById<AdvanceViewPager>(R.id.advance_VP)
        val expected = listOf(HomeFrg::class.java, HouseListFrg::class.java, ServiceFrg::class.java, MineFrg::class.java)
        // Tab 0 comes last, so it too is reached by switching away and back rather than being
        // checked as the starting page.
        for (i in listOf(1, 2, 3, 0)) {
            tabs.getChildAt(i).performClick()
            // The condition is met at once, so this call serves only to let TestServer idle before
            // the checks.
            TestServer.idleUntil { true }
            assertEquals(i, pager.currentItem)
            // single fails on zero or on two matches, so exactly one of the four tab fragments may
            // be resumed at a time.
            val shown: Fragment = aty.supportFragmentManager.fragments.single { f -> f.isResumed && expected.any { it.isInstance(f) } }
            assertTrue(expected[i].isInstance(shown))
        }
    }

    @Test
    fun backOnceWarnsAndTwiceWithinTwoSecondsCloses() {
        val aty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        aty.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(aty.isFinishing)
        // The second press finishes, then ends the process: the test keeps its JVM.
        val manager = System.getSecurityManager()
        // checkPermission is left empty so that installing this manager and any other permission
        // check go through; only checkExit refuses, and its SecurityException is swallowed by the
        // catch below.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            aty.onBackPressed()
        } catch (e: SecurityException) {
        } finally {
            // The previous manager is restored in finally, so later tests run with it whatever the
            // press throws.
            System.setSecurityManager(manager)
        }
        // isFinishing is already true when the exit is refused, so finish() runs before the exit
        // call.
        assertTrue(aty.isFinishing)
    }
}
