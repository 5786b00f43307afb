/*
 * Checks the signed-in user's subsidy claims against TestServer. @Before signs in ahead of each
 * test, and claims() opens the list and waits for exactly two entries. The first row is a paid
 * claim with no start button, and its records screen loads three payments, the third carrying a
 * bank error. The second row starts an application where no wallet is found. There the tip links
 * to the opening guide, and a bank card with the picked bank leads to the face check tagged
 * SubsidyApplyAty.
 */
package com.beldalin.apt.activity.service.subsidy_collar

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.activity.service.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Subsidy claims: u1's list, a paid claim's records, and a new claim up to the face check. */
@RunWith(RobolectricTestRunner::class)
class SubsidyApplyCollarAtyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = TestServer.signIn(app)

    private fun claims(): SubsidyApplyCollarAty {
        val claims = Robolectric.buildActivity(SubsidyApplyCollarAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { claims.dataList.size == 2 })
        return claims
    }

    @Test
    fun listsTheClaimsAndThePaymentsOfOne() {
        val claims = claims()
        // rows() is imported from the test package. Row 0 is expected to be the paid claim and row
        // 1 the claim still to be started.
        val paid = claims.dataRv.rows()[0]
        assertEquals("正常发放", paid.findViewById<TextView>(R.id.status_Tv).text.toString())
        assertEquals(View.GONE, paid.findViewById<View>(R.id.start_STV).visibility)
        click(paid.findViewById(R.id.recordMsg_STV))
        val records = Robolectric.buildActivity(SubsidyCollarRecordAty::class.java, shadowOf(claims).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { records.dataList.size == 3 })
        assertEquals("银行账户信息有误", records.dataList[2].desc)
    }

    @Test
    fun aClaimWithNoWalletPointsToOpeningOneAndByBankCardReachesTheFaceCheck() {
        val claims = claims()
        click(claims.dataRv.rows()[1].findViewById(R.id.start_STV))
        val apply = Robolectric.buildActivity(SubsidyApplyAty::class.java, shadowOf(claims).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { apply.nWalletTv.text.toString() == "未查询到钱包" && apply.bankList.size == 3 })
        click(apply.tip1Tv)
        // Only the extra is checked; the guide screen itself is never built.
        assertEquals("OPENING_GUIDE", shadowOf(apply).nextStartedActivity.getStringExtra("isWho"))
        // The switch is turned on before the card number is typed. The selectBank click then opens
        // the bank picker, and confirming it unmoved must give 城南银行.
        apply.switchCB.isChecked = true
        apply.bankNumET.setText("6222020000005678")
        click(apply.findViewById(R.id.selectBank_LLT))
        apply.bankView!!.findViewById<View>(R.id.submit_STV).performClick()
        assertEquals("城南银行", apply.depositBankTv.text.toString())
        click(apply.submitSTV)
        val face = shadowOf(apply).nextStartedActivity
        assertEquals(FaceDetectAty::class.java.name, face.component!!.className)
        assertEquals("SubsidyApplyAty", face.getStringExtra("isWho"))
    }
}
