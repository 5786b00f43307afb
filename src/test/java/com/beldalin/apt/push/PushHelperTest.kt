/*
 * Signs in and initialises PushHelper, then calls the registered callback's onSuccess with a fresh
 * device token. It checks that the token is stored locally and that the server's user record,
 * fetched with the stored bearer token, comes to contain it.
 */
package com.beldalin.apt.push

import com.beldalin.apt.TestServer
import com.beldalin.apt.uitls.PreferenceUtils
import com.umeng.message.PushAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Push registration: the device token the push SDK hands to PushHelper's callback. */
@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    /** The signed-in user as the server holds it. */
    private fun serverUser(token: String): String = TestServer.post("/gateway/app/user/getUserInfo", auth = "Bearer $token")

    @Test
    fun theRegisteredDeviceTokenIsStoredAndHeldByTheServer() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.signIn(app)
        PushHelper.preInit(app)
        PushHelper.init(app)
        // nanoTime makes the token unique per run, so a record left by an older run cannot pass
        // the check.
        val deviceToken = "Ak${System.nanoTime()}"
        PushAgent.getInstance(app).registerCallback.onSuccess(deviceToken)
        assertEquals(deviceToken, PreferenceUtils.getDeviceToken(app))
        assertTrue(TestServer.idleUntil { serverUser(PreferenceUtils.getTokenId(app)).contains("\"deviceToken\":\"$deviceToken\"") })
    }
}
