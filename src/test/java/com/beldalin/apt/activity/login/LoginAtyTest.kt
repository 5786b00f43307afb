/*
 * Tests password login through LoginAty against TestServer. passwordLogin opens the password tab
 * and waits until the server has drawn a captcha for the activity's pwdTemp key. It then types the
 * account, the password and a code made from the real captcha by the given function, checks
 * select_CB and taps login. One test passes the captcha through unchanged and checks the stored
 * token, name and id; the other makes the code wrong and checks the server's message and that no
 * token is stored.
 */
package com.beldalin.apt.activity.login

import android.widget.CheckBox
import android.widget.EditText
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.uitls.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Password login with the picture captcha. */
@RunWith(RobolectricTestRunner::class)
class LoginAtyTest {
    private val server = TestServer.server

    private fun passwordLogin(code: (String) -> String): LoginAty {
        val aty = Robolectric.buildActivity(LoginAty::class.java).setup().get()
        aty.findViewById<android.view.View>(R.id.pwdTab_LLT).performClick()
        // The captcha is stored under pwdTemp only after the image request reaches the server, so
        // the test waits for it before reading it.
        assertTrue(TestServer.idleUntil { server.captcha(aty.pwdTemp) != null })
        aty.findViewById<EditText>(R.id.account_ET).setText("13800000001")
        aty.findViewById<EditText>(R.id.pwd_ET).setText("abc12345#")
        // The code function gets the real captcha; returning it unchanged gives a correct code.
        aty.findViewById<EditText>(R.id.imgCode_ET).setText(code(server.captcha(aty.pwdTemp)!!))
        aty.findViewById<CheckBox>(R.id.select_CB).isChecked = true
        aty.findViewById<android.view.View>(R.id.login_STV).performClick()
        return aty
    }

    @Test
    fun storesTheTokenAndTheUsersName() {
        val aty = passwordLogin { it }
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        assertTrue(PreferenceUtils.getTokenId(aty).isNotEmpty())
        assertEquals("张三", PreferenceUtils.getUserName(aty))
        assertEquals("u1", PreferenceUtils.getUserId(aty))
    }

    @Test
    fun refusesAWrongCaptchaWithTheServersMessage() {
        // The result always differs from the captcha: "0000" becomes "1111", and anything else
        // becomes "0000".
        val aty = passwordLogin { if (it == "0000") "1111" else "0000" }
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        // A refused login leaves the stored token empty and keeps the activity open.
        assertEquals("", PreferenceUtils.getTokenId(aty))
        assertTrue(!aty.isFinishing)
    }
}
