/*
 * Runs the face check from FaceDetectAty into the SDK's LiveActivity and follows the refusal back.
 * The SDK screen is built from the intent the check started, and after one idle both screens are
 * finishing. A sticky MsgEventTools event is left on the default EventBus, and the
 * LivingFaceSuccessAty started next shows the failure texts.
 */
package com.beldalin.apt.activity.face

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.lansatec.libproject.LiveActivity
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.model.MsgEventTools
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Face check: the face SDK refuses its licence, so the check ends on the failure page. */
@RunWith(RobolectricTestRunner::class)
class FaceDetectAtyTest {

    @Test
    fun theRefusedLicenceReachesTheFailurePage() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in before the screen is built, so the check starts with a user in place.
        TestServer.signIn(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // As the step-up check of a subsidy application, which a success would answer with an event.
        val intent = Intent(app, FaceDetectAty::class.java).putExtra("isWho", "SubsidyApplyAty")
        val aty = Robolectric.buildActivity(FaceDetectAty::class.java, intent).setup().get()
        aty.findViewById<View>(R.id.startFace_STV).performClick()
        val sdk = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(aty).nextStartedActivity).create().get()
        // Runs the SDK's posted work; the licence refusal and both finishes happen inside this
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sdk.isFinishing)
        assertTrue(aty.isFinishing)
        // The event names FaceDetectAty as who, although the intent said SubsidyApplyAty.
        assertEquals("FaceDetectAty", EventBus.getDefault().getStickyEvent(MsgEventTools::class.java).who)
        // The result page is the activity the check started; its texts are read after setup.
        val page = Robolectric.buildActivity(LivingFaceSuccessAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        assertEquals("人脸识别认证失败", page.tipTv.text.toString())
        assertEquals("授权失败", page.descTv.text.toString())
    }
}
