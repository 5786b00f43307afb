/*
 * Walks the bill screens for the default signed-in user: ExpenseBillAty's per-type summary, then
 * ExpenseBillListAty for the rent type, then ExpenseBillDesAty for one bill. Each pay channel that
 * is tapped answers with a toast, and reopening the list shows the bill still unpaid. A second
 * test destroys PayBillWebAty and checks that the summary, reached both directly and through the
 * open list, ends with four entries, not eight. The h2000dp qualifier gives a tall screen, and the
 * childCount checks rely on the rows being laid out as child views.
 */
package com.beldalin.apt.activity.mine.bill

import android.content.Intent
import android.os.Looper
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.mine.MineEntries
import com.beldalin.apt.activity.web.PayBillWebAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 我的账单: u1's bills by type, one type's bills, a bill's detail; paying answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ExpenseBillAtyTest {
    init {
        // Touching TestServer.server when the class is constructed runs before any test body.
        TestServer.server
    }

    @Test
    fun summaryTypeListAndDetailForU1_payingAnswersUnpaidAndTheBillStaysUnpaid() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val bills = Robolectric.buildActivity(ExpenseBillAty::class.java, MineEntries.open(R.id.bill_LLT)).setup().get()
        // childCount counts laid-out rows, so this waits until all four types are on screen.
        assertTrue(TestServer.idleUntil { bills.dataRv.childCount == 4 })
        // Owed per type: rent 1800.00 unpaid; fee 126.40 unpaid + 98.20 failed; repair and refund all paid.
        val summary = MineEntries.texts(bills.dataRv)
        // For fees, 126.40 + 98.20 = 224.60 owed. (?s) lets .* cross the newlines that texts()
        // puts between views, and summary is the failure message.
        assertTrue(summary, summary.matches(Regex("(?s).*房租账单.*¥1800\\.00.*生活账单.*¥224\\.60.*维修账单.*已付清.*退租账单.*已付清.*")))

        // desc_Tv in the first row opens that type's bill list; the intent is kept so the list can
        // be reopened at the end.
        bills.dataRv.getChildAt(0).findViewById<View>(R.id.desc_Tv).performClick()
        val listIntent = shadowOf(bills).nextStartedActivity
        val list = Robolectric.buildActivity(ExpenseBillListAty::class.java, listIntent).setup().get()
        assertTrue(TestServer.idleUntil { list.dataRv.childCount == 3 })
        // The three rent bills arrive in the order b2, b6, b1.
        assertEquals(listOf("b2", "b6", "b1"), list.dataList.map { it.id })
        list.dataRv.getChildAt(0).findViewById<View>(R.id.select_LLT).performClick()
        // Selecting the first bill shows its total as ¥1800.0, while the detail page below formats
        // the same amount with two decimals.
        assertEquals("¥1800.0", list.priceTv.text.toString())
        list.paymentSTV.performClick()
        // payView is only present after the payment button is tapped.
        list.payView!!.findViewById<View>(R.id.payNumber_RL).performClick()
        // payNumber_RL is answered by the server with 支付渠道不可用, while the next two channels answer
        // at once with their own toasts.
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })
        list.payView!!.findViewById<View>(R.id.payWX_RL).performClick()
        assertEquals("请安装微信客户端!", ShadowToast.getTextOfLatestToast())
        list.payView!!.findViewById<View>(R.id.unionPay_RL).performClick()
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast())

        list.dataRv.getChildAt(0).findViewById<View>(R.id.content_LLT).performClick()
        val des = Robolectric.buildActivity(ExpenseBillDesAty::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { des.dataList.size == 1 })
        assertEquals("¥1800.00", des.totalPriceTv.text.toString())
        assertEquals("2026-12-01至2026-12-31", des.timeTv.text.toString())
        // The toast is reset so that the wait below cannot be satisfied by the identical toast
        // left over from the list page.
        ShadowToast.reset()
        des.paySTV.performClick()
        des.payView!!.findViewById<View>(R.id.payCCB_RL).performClick()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })

        // Reopening with the kept intent reloads from the server, where b2 is still unpaid after
        // the failed attempts.
        val again = Robolectric.buildActivity(ExpenseBillListAty::class.java, listIntent).setup().get()
        assertTrue(TestServer.idleUntil { again.dataList.size == 3 })
        assertEquals("unpaid", again.dataList.single { it.id == "b2" }.billStatus)
    }

    @Test
    fun closingThePayPageReloadsTheSummaryWithoutDoublingIt() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val bills = Robolectric.buildActivity(ExpenseBillAty::class.java, MineEntries.open(R.id.bill_LLT)).setup().get()
        assertTrue(TestServer.idleUntil { bills.dataList.size == 4 })
        bills.dataRv.getChildAt(0).findViewById<View>(R.id.desc_Tv).performClick()
        val list = Robolectric.buildActivity(ExpenseBillListAty::class.java, shadowOf(bills).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { list.dataList.size == 3 })
        // The page's close reaches the summary directly and again through the open bill list.
        Robolectric.buildActivity(PayBillWebAty::class.java, Intent().putExtra("payParams", "about:blank")).setup().destroy()
        // About two seconds of main-looper time and of real time pass, so a duplicate reload from
        // either path would land before the count.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Four entries means the reloads replaced the list rather than adding to it.
        assertEquals(4, bills.dataList.size)
    }
}
