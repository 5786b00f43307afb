/*
 * Tests a forgotten password reset through ForgotPwdAty and a password change through ResetPwdAty
 * for the seeded user with phone 13800000002. Each result is proved against the server's own
 * password login. passwordAccepted fetches a captcha under a fresh key, reads its code from the
 * server and posts a password-grant form; a reply with access_token means the password was
 * accepted. fill types the phone, requests an SMS, reads the code the server recorded, types both
 * passwords and submits. New passwords include a part taken from nanoTime, so repeated runs use
 * different values.
 */
package com.beldalin.apt.activity.login

import android.view.View
import android.widget.EditText
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.mine.personal.PersonalInfoAty
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.widget.tab.AdvanceViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.net.URLEncoder

/** Forgotten password (from LoginAty) and changed password (from the personal page), on the seeded user u2. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val server = TestServer.server
    private val phone = "13800000002"

    /** Whether the server's password login takes this password, with the picture code it drew. */
    private fun passwordAccepted(password: String): Boolean {
        // nanoTime gives a captcha key that is unlikely to match one drawn earlier.
        val randomStr = System.nanoTime().toString()
        // Only the request matters: it makes the server draw a code for randomStr, and the image
        // bytes are thrown away.
        URL(server.root() + "/gateway/code?randomStr=$randomStr").readBytes()
        // Each value is URL-encoded, so the password "abc12345#" is sent as "abc12345%23".
        val form = mapOf("type" to "1", "username" to phone, "password" to password, "randomStr" to randomStr,
                "code" to server.captcha(randomStr)!!).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        // The form is posted with a fixed Basic authorization header; the result is true only if
        // the reply contains access_token.
        return TestServer.post("/gateway/auth/oauth/token", form, "Basic dGVzdA==", "application/x-www-form-urlencoded").contains("access_token")
    }

    /** Fills the form the way a person does: the SMS code the server sent, the new password twice. */
    private fun fill(aty: android.app.Activity, newPwd: String, again: String) {
        aty.findViewById<EditText>(R.id.acc_ET).setText(phone)
        // tap is the project's own View helper, used here in place of performClick.
        aty.findViewById<View>(R.id.sendSMS_Tv).tap()
        // The SMS code is recorded by the server only once the send request arrives, so the test
        // waits for it.
        assertTrue(TestServer.idleUntil { server.smsCode(phone) != null })
        aty.findViewById<EditText>(R.id.sms_ET).setText(server.smsCode(phone))
        aty.findViewById<EditText>(R.id.newPwd_ET).setText(newPwd)
        aty.findViewById<EditText>(R.id.againPwd_ET).setText(again)
        aty.findViewById<View>(R.id.updatePwd_STV).tap()
    }

    private fun forgotPwdAty(): ForgotPwdAty {
        val login = Robolectric.buildActivity(LoginAty::class.java).setup().get()
        login.findViewById<View>(R.id.forget_Tv).tap()
        // forget_Tv starts ForgotPwdAty, and that intent is used to build it.
        return Robolectric.buildActivity(ForgotPwdAty::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    @Test
    fun aForgottenPasswordIsReplacedWithTheSmsCode() {
        // For example, if nanoTime % 100000 is 4271, the password is "new4271a#".
        val newPwd = "new${System.nanoTime() % 100000}a#"
        val aty = forgotPwdAty()
        fill(aty, newPwd, newPwd)
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast())
        assertTrue(passwordAccepted(newPwd))
        // A different password must still fail, which shows the check does not accept everything.
        assertFalse(passwordAccepted("xyz12345@"))
    }

    @Test
    fun twoDifferentPasswordsAreRefused() {
        val aty = forgotPwdAty()
        fill(aty, "abcd1234#", "abcd1234@")
        // The mismatch is caught on the device before any request, so the toast is already the
        // latest one without waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(aty.isFinishing)
        // The first of the two passwords was never stored.
        assertFalse(passwordAccepted("abcd1234#"))
    }

    @Test
    fun aChangedPasswordSignsOutToTheHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signing in after MainActivity is built means the later sign-out has to reset a screen
        // that is already running.
        TestServer.signIn(main, phone)
        val pager = main.findViewById<AdvanceViewPager>(R.id.advance_VP)
        // The pager is moved off tab 0 first, so the later check for 0 shows the sign-out moved it
        // back.
        pager.currentItem = 3
        val info = Robolectric.buildActivity(PersonalInfoAty::class.java).setup().get()
        info.findViewById<View>(R.id.resetPwd_LLT).tap()
        val aty = Robolectric.buildActivity(ResetPwdAty::class.java, shadowOf(info).nextStartedActivity).setup().get()
        assertEquals(phone, aty.findViewById<EditText>(R.id.acc_ET).text.toString())
        // The account is filled from the profile and cannot be edited.
        assertFalse(aty.findViewById<EditText>(R.id.acc_ET).isEnabled)
        val newPwd = "chg${System.nanoTime() % 100000}b@"
        fill(aty, newPwd, newPwd)
        // A successful change closes both the reset page and the personal page that opened it.
        assertTrue(TestServer.idleUntil { aty.isFinishing && info.isFinishing })
        // The stored token is cleared, but MainActivity stays open on the home tab.
        assertEquals("", PreferenceUtils.getTokenId(main))
        assertEquals(0, pager.currentItem)
        assertFalse(main.isFinishing)
        assertTrue(passwordAccepted(newPwd))
    }
}
