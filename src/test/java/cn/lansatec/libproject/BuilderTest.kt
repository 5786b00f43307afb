/*
 * Follows Builder.startOcrActivity through to the failure callback. A config with card type 4 and
 * FACE_LICENCE must launch MacaoOcrCameraActivity, and once created, that activity must report
 * error code -6 through onFail and then finish. Robolectric only records the launch intent, so the
 * test builds the activity from it by hand.
 */
package cn.lansatec.libproject

import cn.lansatec.libproject.callback.MacaoIdCardOcrResultCallback
import cn.lansatec.libproject.config.CwOcrConfig
import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo
import com.beldalin.apt.TestServer
import com.beldalin.apt.api.ThirdSDKConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The SDK's own OCR call: the Macao card camera, whose OCR licence the stand-in refuses. */
@RunWith(RobolectricTestRunner::class)
class BuilderTest {

    @Test
    fun theMacaoCardCameraEndsWithTheRefusedLicence() {
        val app = RuntimeEnvironment.getApplication()
        // A blocking queue lets the test wait for onFail with a timeout, without assuming when or
        // on which thread it runs.
        val failures = LinkedBlockingQueue<Int>()
        Builder.startOcrActivity(app, CwOcrConfig().cardType(4).licence(ThirdSDKConstants.FACE_LICENCE)
            .macaoIdCardOcrResultCallback(object : MacaoIdCardOcrResultCallback {
                override fun onRecog(idcardInfo: MacaoIdcardInfo?, captureInfo: MacaoCaptureInfo?) {}
                override fun onUserCancel() {}
                override fun onFail(errorCode: Int) {
                    failures.add(errorCode)
                }
            }))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MacaoOcrCameraActivity::class.java.name, started.component!!.className)
        val camera = Robolectric.buildActivity(MacaoOcrCameraActivity::class.java, started).setup().get()
        assertEquals(-6, failures.poll(10, TimeUnit.SECONDS))
        assertTrue(TestServer.idleUntil { camera.isFinishing })
    }
}
