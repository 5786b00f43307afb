/*
 * Tests the renewal flow for u1 on the shared server. The application passes the SMS check and
 * ends on the general result screen. A fresh renewal screen then shows the term as due, downloads
 * the new contract to a file, and the payment is refused. The second screen depends on the server
 * state the first one left.
 */
package com.beldalin.apt.activity.service.renewal_house

import android.Manifest
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.GeneralResultAty
import com.beldalin.apt.activity.service.click
import com.beldalin.apt.activity.service.passSmsCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Renewal: the application, then the new term's contract to download and pay. */
@RunWith(RobolectricTestRunner::class)
class HouseRenewalAtyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appliesThenDownloadsTheNewContractAndThePaymentIsRefused() {
        TestServer.signIn(app)
        // Storage permissions are granted up front so the later download can write its file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val renewal = Robolectric.buildActivity(HouseRenewalAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { renewal.statusTv.text.toString() == "未申请" })
        click(renewal.submitSTV)
        passSmsCheck(renewal.smsDialog!!)
        assertTrue(TestServer.idleUntil { renewal.isFinishing })
        val result = shadowOf(renewal).nextStartedActivity
        assertEquals(GeneralResultAty::class.java.name, result.component!!.className)
        assertEquals("ApplySuccess", result.getStringExtra("type"))

        // A new screen reloads from the server, which now holds the applied renewal as due.
        val due = Robolectric.buildActivity(HouseRenewalAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { due.statusTv.text.toString() == "待支付" })
        assertEquals("2036-03-01", due.effectiveTv.text.toString())
        click(due.downLoadLLT)
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("已保存:") })
        // The file's text must contain the contract body, not just exist.
        assertTrue(File(due.saveFilePath, "城南人才公寓_续租合同_张三_relet1.pdf").readText().contains("Renewal contract"))
        click(due.findViewById(R.id.pay_STV))
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })
    }
}
