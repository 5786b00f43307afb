package com.beldalin.apt.activity.service

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import butterknife.internal.DebouncingOnClickListener
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Taps a view and runs the main looper. ButterKnife ignores taps until its re-enabling post has run; one left queued
 * when an earlier test's looper was reset would keep it off, so it is switched back on first.
 */
fun click(view: View) {
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types the SMS code the server sent to u1's phone into the screen's check dialog and confirms it. */
fun passSmsCheck(sms: Dialog) {
    assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "短信验证码已发送，请注意查收短信!" })
    sms.findViewById<EditText>(R.id.code_ET).setText(TestServer.server.smsCode("13800000001"))
    sms.findViewById<View>(R.id.sure_STV).performClick()
}
