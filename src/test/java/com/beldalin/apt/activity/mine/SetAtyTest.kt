/*
 * Exercises SetAty, reached from the Mine tab of a running MainActivity, and LogOutAty, reached
 * from SetAty, against TestServer. openSettings keeps the MainActivity controller in main so later
 * checks can read its pager and MineFrg, and confirm taps the positive button of the newest
 * dialog. One test covers the version dialog, the policy and agreement pages, cache clearing and
 * logout, and another checks that the account rows are hidden without a login. Two more cover
 * account cancellation with a right and a wrong SMS code.
 */
package com.beldalin.apt.activity.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.fragment.MineFrg
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.widget.tab.AdvanceViewPager
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings (from the Mine tab) and account cancellation. */
@RunWith(RobolectricTestRunner::class)
class SetAtyTest {
    /**
     * The shared server handle is used to read the SMS codes it sends.
     */
    private val server = TestServer.server

    /**
     * main is set by openSettings, so mine() and the pager checks work only after that has run.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** The Mine tab of a started app, then SetAty as its 设置 row opens it. */
    private fun openSettings(signedIn: Boolean): SetAty {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Signing in after setup but before the tab switch lets the Mine tab render for a
        // signed-in user.
        if (signedIn) TestServer.signIn(main.get())
        main.get().findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(3).tap()
        TestServer.idleUntil { true }
        mine().requireView().findViewById<View>(R.id.set_LLT).tap()
        val set = Robolectric.buildActivity(SetAty::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        // This waits for SetAty to report a newer version, but the result is ignored, so
        // openSettings carries on either way; the first test checks the badge itself.
        TestServer.idleUntil { set.isNewVersion }
        return set
    }

    /**
     * single fails unless exactly one MineFrg is attached.
     */
    private fun mine() = main.get().supportFragmentManager.fragments.single { it is MineFrg } as MineFrg

    private fun confirm() {
        // The confirm button is pos_STV in the newest dialog, and idleUntil { true } then lets the
        // action's work run.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pos_STV).tap()
        TestServer.idleUntil { true }
    }

    @Test
    fun settingsClearTheCacheOpenThePagesAndLogOut() {
        val set = openSettings(true)
        // A 4096-byte file in cacheDir makes the cache size shown nonzero.
        File(set.cacheDir, "cached").writeBytes(ByteArray(4096))
        assertEquals(View.VISIBLE, set.findViewById<View>(R.id.exitLogin_LLT).visibility)
        // The version row offers the server's newer version
        assertEquals(View.VISIBLE, set.findViewById<View>(R.id.new_STV).visibility)
        set.findViewById<View>(R.id.version_RL).tap()
        // The version row opens the update dialog, and its cancel button closes it again.
        assertTrue(set.updateDialog!!.isShowing)
        set.cancelSTV!!.tap()
        // Each row must start WebFactoryAty with isWho naming the page to show.
        for ((row, page) in listOf(R.id.private_RL to "USER_POLICY", R.id.agree_RL to "USER_AGREE")) {
            set.findViewById<View>(row).tap()
            TestServer.idleUntil { true }
            val web = shadowOf(set).nextStartedActivity
            assertEquals(WebFactoryAty::class.java.name, web.component!!.className)
            assertEquals(page, web.getStringExtra("isWho"))
        }
        // Cache: the size shown again after reopening, then cleared
        val reopened = Robolectric.buildActivity(SetAty::class.java).setup().get()
        // The fresh SetAty reads the cache size after the file was written, so the size shown is
        // not 0KB.
        assertNotEquals("0KB", reopened.findViewById<TextView>(R.id.clear_Tv).text.toString())
        reopened.findViewById<View>(R.id.clear_RL).tap()
        confirm()
        assertEquals("0KB", reopened.findViewById<TextView>(R.id.clear_Tv).text.toString())
        // The file disappears from set's cacheDir even though the clearing ran in the reopened
        // activity.
        assertFalse(File(set.cacheDir, "cached").exists())
        // 退出登录
        main.get().findViewById<AdvanceViewPager>(R.id.advance_VP).currentItem = 3
        set.findViewById<View>(R.id.exitLogin_LLT).tap()
        confirm()
        assertEquals("", PreferenceUtils.getTokenId(set))
        assertTrue(set.isFinishing)
        // After logout MainActivity is back on page 0, and reopening the Mine tab shows the
        // sign-in prompt instead of a user's name.
        assertEquals(0, main.get().findViewById<AdvanceViewPager>(R.id.advance_VP).currentItem)
        main.get().findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(3).tap()
        TestServer.idleUntil { true }
        assertEquals("登录/注册", mine().requireView().findViewById<TextView>(R.id.name_Tv).text.toString())
    }

    @Test
    fun withoutALoginTheAccountRowsAreHidden() {
        val set = openSettings(false)
        assertEquals(View.GONE, set.findViewById<View>(R.id.exitLogin_LLT).visibility)
        assertEquals(View.GONE, set.findViewById<View>(R.id.logout_LLT).visibility)
    }

    /**
     * Opens LogOutAty for the default user, whose number is prefilled, and taps time_Tv to request
     * a code. The server must record that code before the caller types one in.
     */
    private fun logOutAty(): LogOutAty {
        val set = openSettings(true)
        set.findViewById<View>(R.id.logout_LLT).tap()
        val aty = Robolectric.buildActivity(LogOutAty::class.java, shadowOf(set).nextStartedActivity).setup().get()
        assertEquals("13800000001", aty.findViewById<EditText>(R.id.phone_CET).text.toString())
        aty.findViewById<View>(R.id.time_Tv).tap()
        assertTrue(TestServer.idleUntil { server.smsCode("13800000001") != null })
        return aty
    }

    @Test
    fun cancellingTheAccountChecksTheSmsCodeAndClearsTheLogin() {
        val aty = logOutAty()
        aty.findViewById<EditText>(R.id.code_CET).setText(server.smsCode("13800000001"))
        aty.findViewById<View>(R.id.login_STV).tap()
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        assertEquals("", PreferenceUtils.getTokenId(aty))
        // Cancelling the account also sends MainActivity back to page 0.
        assertEquals(0, main.get().findViewById<AdvanceViewPager>(R.id.advance_VP).currentItem)
    }

    @Test
    fun aWrongCodeKeepsTheLogin() {
        val aty = logOutAty()
        val code = server.smsCode("13800000001")
        // Picks a six-digit code that differs from the one sent, whichever code that was.
        aty.findViewById<EditText>(R.id.code_CET).setText(if (code == "000000") "111111" else "000000")
        aty.findViewById<View>(R.id.login_STV).tap()
        // The server's rejection arrives as a toast, and afterwards the activity stays open and
        // the token is kept.
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "短信验证码错误" })
        assertFalse(aty.isFinishing)
        assertTrue(PreferenceUtils.getTokenId(aty).isNotEmpty())
    }
}
