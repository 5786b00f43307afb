/*
 * Tests the first-start privacy dialog of SplashAty. start() builds the screen and advances the
 * main looper by one second before the test looks at it. Agreeing stores IS_AGREE as "true" and
 * opens MainActivity. Two refusals close the splash with no next screen and an empty stored value.
 * A stored "true" skips the dialog entirely.
 */
package com.beldalin.apt.activity.welcome

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.uitls.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The privacy agreement on the first start. */
@RunWith(RobolectricTestRunner::class)
class SplashAtyTest {
    /**
     * TestServer.server is read only for its side effect, before any screen is built, and the
     * value is discarded.
     */
    init {
        TestServer.server
    }

    private fun start(): SplashAty {
        val aty = Robolectric.buildActivity(SplashAty::class.java).setup().get()
        // Advances the main looper's clock by one second, so tasks posted with up to that delay
        // have run before the test looks for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return aty
    }

    @Test
    fun agreeingStoresTheFlagAndOpensTheHomeScreen() {
        val aty = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.firstAgree_STV).performClick()
        assertEquals("true", PreferenceUtils.getIsAgree(aty))
        assertEquals(MainActivity::class.java.name, shadowOf(aty).nextStartedActivity.component!!.className)
        assertTrue(aty.isFinishing)
    }

    @Test
    fun refusingTwiceClosesTheApp() {
        val aty = start()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.firstRefuse_STV).performClick()
        // One refusal alone must not finish the screen; the second, from secRefuse_STV in the same
        // dialog view, does.
        assertFalse(aty.isFinishing)
        dialog.findViewById<android.view.View>(R.id.secRefuse_STV).performClick()
        assertTrue(aty.isFinishing)
        assertNull(shadowOf(aty).nextStartedActivity)
        assertEquals("", PreferenceUtils.getIsAgree(aty))
    }

    @Test
    fun laterStartsSkipTheAgreement() {
        PreferenceUtils.write(RuntimeEnvironment.getApplication(), "easyLiveFile", "IS_AGREE", "true")
        val aty = start()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(aty).nextStartedActivity.component!!.className)
    }
}
