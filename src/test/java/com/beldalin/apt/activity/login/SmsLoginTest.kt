/*
 * Drives LoginAty under Robolectric against the shared TestServer to check SMS sign-in opened from
 * the Mine tab. Each test builds the screen through open(), fills in the phone, code and agreement
 * checkbox, and taps login. It then reads the outcome back from PreferenceUtils and the server.
 * Any assertion that depends on the server is wrapped in TestServer.idleUntil, which lets work run
 * until its condition holds.
 */
package com.beldalin.apt.activity.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.uitls.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** SMS login from the Mine tab: the code the server sent, a phone not yet known becomes a user. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    /**
     * Holds one server handle for the smsCode, signIn and userId queries made in the tests.
     */
    private val server = TestServer.server

    /**
     * The isWho extra names MineFrg as the caller, and setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private fun open(): LoginAty =
        Robolectric.buildActivity(LoginAty::class.java, Intent().putExtra("isWho", "MineFrg")).setup().get()

    @Test
    fun aNewPhoneSignsInWithTheSmsCodeAndBecomesAUser() {
        val phone = "13900000007"
        // signIn returns null here, which shows the phone is unknown before login; the non-null
        // check at the end therefore shows the login created the user.
        assertNull(server.signIn(phone))
        val aty = open()
        aty.findViewById<EditText>(R.id.phone_ET).setText(phone)
        aty.findViewById<View>(R.id.sendSMS_Tv).tap()
        // The code exists only once the send request has reached the server, and idleUntil yields
        // false if it never appears.
        assertTrue(TestServer.idleUntil { server.smsCode(phone) != null })
        aty.findViewById<EditText>(R.id.smsCode_ET).setText(server.smsCode(phone))
        aty.findViewById<CheckBox>(R.id.select_CB).isChecked = true
        aty.findViewById<View>(R.id.login_STV).tap()
        // A finishing activity is the sign that login succeeded; only after that are the stored
        // values read.
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        assertEquals(phone, PreferenceUtils.getMobile(aty))
        // The stored user id must be the one the server maps to the stored token.
        assertEquals(server.userId(PreferenceUtils.getTokenId(aty)), PreferenceUtils.getUserId(aty))
        assertNotNull(server.signIn(phone))
    }

    @Test
    fun anEmptyPhoneIsRefused() {
        val aty = open()
        aty.findViewById<EditText>(R.id.smsCode_ET).setText("123456")
        // The code and agreement are filled in so that the missing phone is the only thing that
        // can stop the login: the toast asks for a number and no token is stored.
        aty.findViewById<CheckBox>(R.id.select_CB).isChecked = true
        aty.findViewById<View>(R.id.login_STV).tap()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertEquals("", PreferenceUtils.getTokenId(aty))
    }
}
