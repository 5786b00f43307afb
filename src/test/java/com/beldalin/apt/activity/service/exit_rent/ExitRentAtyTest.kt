/*
 * Tests the move-out flow for u1: the application with its breach money, the SMS check, and the
 * inspected house's bill. The first test runs it all on the shared server in order. The
 * application moves the status to 待缴费, and the bill, inspection and refused payment follow from
 * it. The other two build the apply screen from a hand-made intent to check its guards.
 */
package com.beldalin.apt.activity.service.exit_rent

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.service.click
import com.beldalin.apt.activity.service.exit_rent.applying.InspectionHouseAty
import com.beldalin.apt.activity.service.exit_rent.collect_fees.ExitRentBillAty
import com.beldalin.apt.activity.service.exit_rent.not_applied.ExitRentApplyInfoAty
import com.beldalin.apt.activity.service.passSmsCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Move-out: the application with its breach money, then the inspected house's bill. */
@RunWith(RobolectricTestRunner::class)
class ExitRentAtyTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test starts signed in as u1.
     */
    @Before
    fun signIn() = TestServer.signIn(app)

    @Test
    fun leavingTodayCostsTheMissingNoticeThenTheInspectedHouseLeavesABillToPay() {
        val exit = Robolectric.buildActivity(ExitRentAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { exit.exitRentStatusTv.text.toString() == "未申请" })
        click(exit.statusSTV)
        val apply = Robolectric.buildActivity(ExitRentApplyInfoAty::class.java, shadowOf(exit).nextStartedActivity).setup().get()
        click(apply.selectTimeTv)
        // Confirms the date picker's preselected day, which the later steps take to be today.
        apply.datePV!!.findViewById<View>(R.id.submit_Tv).performClick()
        // no notice given: 30 days at 1800 / 30
        assertTrue(TestServer.idleUntil { apply.priceTv.text.toString() == "预计违约金：1800.00元" })
        assertEquals("提前退租", apply.exitTypeTv.text.toString())
        apply.reasonET.setText("工作调动")
        // A valid form opens the SMS dialog instead of sending at once; passSmsCheck enters the
        // code the server sent.
        click(apply.findViewById(R.id.submit_STV))
        passSmsCheck(apply.smsDialog!!)
        assertTrue(TestServer.idleUntil { apply.isFinishing })
        // the exit day is today, so the house is inspected and the balance is due
        assertTrue(TestServer.idleUntil { exit.exitRentStatusTv.text.toString() == "待缴费" })
        click(exit.statusSTV)
        val applying = Robolectric.buildActivity(ExitRentApplyingAty::class.java, shadowOf(exit).nextStartedActivity).setup().get()
        // deposit 1800 back; water 126, power 108, wall 200, a lost key 50 and the breach 1800 charged
        assertTrue(TestServer.idleUntil { applying.priceTv.text.toString() == "应付：484.00元" })
        click(applying.findViewById(R.id.inspectionHouse_Tv))
        val inspection = Robolectric.buildActivity(InspectionHouseAty::class.java, shadowOf(applying).nextStartedActivity).setup().get()
        assertEquals(LocalDate.now().toString(), inspection.exitRentTimeTv.text.toString())
        assertEquals(listOf("126.00", "108.00"), inspection.lifeList.map { it.amount })
        // The second goods line is charged 0.00, so only the key adds to the total.
        assertEquals(listOf("50.00", "0.00"), inspection.goodsList.map { it.amount })
        click(applying.findViewById(R.id.bill_Tv))
        val bill = Robolectric.buildActivity(ExitRentBillAty::class.java, shadowOf(applying).nextStartedActivity).setup().get()
        assertEquals("484.00元", bill.priceTv.text.toString())
        // Paying the balance ends at the server's missing payment channel.
        click(applying.submitSTV)
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })
    }

    @Test
    fun refusesAnApplicationWithNoReason() {
        // The contract ends six months from today, so any exit date chosen gives a valid range.
        val intent = Intent(app, ExitRentApplyInfoAty::class.java).putExtra("isWho", "ExitRentAty")
            .putExtra("rentId", "h1").putExtra("contractDate", LocalDate.now().plusMonths(6).toString())
        val apply = Robolectric.buildActivity(ExitRentApplyInfoAty::class.java, intent).setup().get()
        click(apply.selectTimeTv)
        apply.datePV!!.findViewById<View>(R.id.submit_Tv).performClick()
        click(apply.findViewById(R.id.submit_STV))
        assertEquals("请输入退租原因", ShadowToast.getTextOfLatestToast())
        // Without a reason the form stops at the toast and the SMS dialog is never shown.
        assertFalse(apply.smsDialog!!.isShowing)
    }

    @Test
    fun aContractWithNoEndDateKeepsTheScreenOpenWhenTheDateIsTapped() {
        val intent = Intent(app, ExitRentApplyInfoAty::class.java).putExtra("isWho", "ExitRentAty").putExtra("rentId", "h1")
        val apply = Robolectric.buildActivity(ExitRentApplyInfoAty::class.java, intent).setup().get()
        click(apply.selectTimeTv)
        assertFalse(apply.isFinishing)
    }
}
