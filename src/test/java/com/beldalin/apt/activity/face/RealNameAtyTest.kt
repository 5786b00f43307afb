/*
 * Tests the real-name screen against the test server. shoot copies one of BackendServer's sample
 * images to a temp PNG and names it in the CameraActivity.SCENE system property. It then builds
 * the camera from the request RealNameAty started and feeds the camera's result back. The first
 * test registers a new number, submits both card sides, and reads the user back from the server.
 * The After hook clears the property so no scene carries into the next test.
 */
package com.beldalin.apt.activity.face

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import backend.BackendServer
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.uitls.PreferenceUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jayson.ocr.camera.CameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Base64

/** Real-name check: the ID-card camera's pictures are recognised by the server, uploaded and submitted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealNameAtyTest {
    /**
     * Kept for smsCode and root; reading it also puts the server in place before any screen is
     * built.
     */
    private val server = TestServer.server
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun lookAtNothing() {
        // Runs after every test, pass or fail, so a later camera starts with no scene.
        System.clearProperty(CameraActivity.SCENE)
    }

    /**
     * auth goes to TestServer.post as given, e.g. "Basic app" or "Bearer <token>". The reply must
     * be a JSON object, or parsing fails the test.
     */
    private fun http(path: String, body: String = "", auth: String? = null): JsonObject =
        JsonParser.parseString(TestServer.post(path, body, auth)).asJsonObject

    private fun openScreen(): RealNameAty {
        // Both storage permissions are granted before setup, so the screen is created with them in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(RealNameAty::class.java).setup().get()
    }

    /** Points the camera at the server's sample picture [sample] (null: at nothing known), taps [slot] and hands the picture back. */
    private fun shoot(aty: RealNameAty, slot: Int, sample: String?) {
        // null removes the property: the camera then has no known picture, which is the refused
        // case.
        if (sample == null) {
            System.clearProperty(CameraActivity.SCENE)
        } else {
            val scene = File.createTempFile("scene", ".png")
            // !! fails the test at once if the named sample image is missing from the resources.
            scene.writeBytes(BackendServer::class.java.getResourceAsStream("img/$sample")!!.readBytes())
            System.setProperty(CameraActivity.SCENE, scene.path)
        }
        // Flushes the screen's pending work before the slot is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        aty.findViewById<View>(slot).performClick()
        val request = shadowOf(aty).nextStartedActivityForResult.intent
        // The camera is only created, and its result code and intent are read straight after, so
        // it must set its result during create.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request).create().get()
        // Hands the camera's answer to RealNameAty as the result for its original request.
        shadowOf(aty).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    @Test
    fun bothCardSidesMakeANewUserRealNamed() {
        // This number is registered by the two calls below: the SMS code the server records is
        // read back and traded for a token.
        val phone = "13900000081"
        http("/gateway/msgCode?mobile=$phone")
        http("/gateway/auth/oauth/token?grant_type=app&type=2&username=$phone&code=${server.smsCode(phone)}", "{}", "Basic app")
        TestServer.signIn(app, phone)
        val aty = openScreen()
        // Each side shot from the other side's slot: a picture is stored as the side recognised on it.
        shoot(aty, R.id.idCardFront_Iv, "idcard-emblem.png")
        // idleUntil returns whether the condition came true, so a timeout fails here instead of at
        // the next assertion.
        assertTrue(TestServer.idleUntil { aty.idCardBackPath != null })
        // The validity period comes from the emblem picture, and the name and number come from the
        // portrait.
        assertEquals("2020.03.07-2040.03.07", aty.validityTv.text.toString())
        shoot(aty, R.id.idCardBack_Iv, "idcard-portrait.png")
        assertTrue(TestServer.idleUntil { aty.idCardFrontPath != null })
        assertEquals("李四", aty.nameET.text.toString())
        assertEquals("110101199003074514", aty.idCardET.text.toString())

        // Flushes pending work before submitting.
        shadowOf(Looper.getMainLooper()).idle()
        aty.findViewById<View>(R.id.submit_STV).performClick()
        // The screen finishes once the submit has been answered.
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        val result = Robolectric.buildActivity(LivingFaceSuccessAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        assertEquals("恭喜你,个人实名认证成功", result.tipTv.text.toString())
        // "YSM" and the name are also kept locally in PreferenceUtils, beside the server's record.
        assertEquals("YSM", PreferenceUtils.getUserRealNameStatus(aty))
        assertEquals("李四", PreferenceUtils.getUserName(aty))

        // The token saved at sign-in is reused to query the server as this user.
        val token = "Bearer " + PreferenceUtils.getTokenId(aty)
        val user = http("/gateway/app/user/getUserInfo", "{}", token).getAsJsonObject("data")
        assertEquals("YSM", user.get("status").asString)
        assertEquals("110101199003074514", user.get("certificateId").asString)
        // Downloads the stored certificateImgJust picture by its OSS key and sends it back through
        // recognition.
        val portrait = URL(server.root() + "/oss/" + user.get("certificateImgJust").asString).readBytes()
        val side = http("/gateway/app/other/common/IDCard/Recognition",
            "{\"data\":[\"" + Base64.getEncoder().encodeToString(portrait) + "\"]}", token)
        // The stored picture must be recognised as type "back", which ties the upload to the
        // recognised side rather than to the slot tapped.
        assertEquals("back", side.getAsJsonArray("data")[0].asJsonObject.get("type").asString)
    }

    @Test
    fun anUnknownPictureIsRefused() {
        TestServer.signIn(app)
        val aty = openScreen()
        // With no scene, the camera returns a picture the server cannot recognise.
        shoot(aty, R.id.idCardFront_Iv, null)
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "身份证识别失败" })
        // All three fields stay empty and no front path is kept after the refusal.
        assertEquals("", aty.nameET.text.toString())
        assertEquals("", aty.idCardET.text.toString())
        assertEquals("", aty.validityTv.text.toString())
        assertEquals(null, aty.idCardFrontPath)
    }
}
