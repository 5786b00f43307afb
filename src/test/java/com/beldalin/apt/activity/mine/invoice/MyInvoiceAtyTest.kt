/*
 * Drives the invoice screen end to end against TestServer as user u1. It ticks both paid rent
 * bills and one move-out bill, then opens the fill-in form from the rent page. It fills an
 * enterprise title, checks that the taxpayer ID is required, submits, and confirms. The result is
 * then read back from the server's invoice history, the record list and the record detail. Steps
 * share the server's state and must run in order: the rent page only shows its empty state after
 * the apply call has marked both bills.
 */
package com.beldalin.apt.activity.mine.invoice

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.mine.MineEntries
import com.beldalin.apt.fragment.invoice.ExitRentInvoiceFrg
import com.beldalin.apt.fragment.invoice.HouseInvoiceFrg
import com.beldalin.apt.uitls.PreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 我的发票: select two paid rent bills, apply with an enterprise title (held by the server), then the record and its detail; swiping pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyInvoiceAtyTest {
    /**
     * Touches TestServer.server at construction, before any screen in the test is built.
     */
    init {
        TestServer.server
    }

    @Test
    fun twoPaidBillsAppliedForAreRecordedAndTheRecordOpensItsDetail() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        // The intent comes from MineEntries.open for the invoice entry, so the screen starts as it
        // would from the mine page.
        val invoices = Robolectric.buildActivity(MyInvoiceAty::class.java, MineEntries.open(R.id.invoice_LLT)).setup().get()
        val rent = invoices.mFragments[0] as HouseInvoiceFrg
        // u1's paid rent bills, one a month: 2026-04 and 2026-03.
        assertTrue(TestServer.idleUntil { rent.dataRv.childCount == 2 })
        // Picks each of the two rows by clicking the first button in its radio group; the count
        // and the 3600.0 total below follow from both picks.
        for (i in 0..1) rent.dataRv.getChildAt(i).findViewById<RadioGroup>(R.id.invoice_RG).getChildAt(0).performClick()
        assertEquals("已选2笔", rent.choiceNumTv.text.toString())
        assertEquals("¥3600.0", rent.priceTv.text.toString())
        // The box shows that bills are selected: a tap leaves it as the selection is.
        rent.selectCB.performClick()
        assertTrue(rent.selectCB.isChecked)
        // The move-out page counts its selection too.
        val refund = invoices.mFragments[3] as ExitRentInvoiceFrg
        assertTrue(TestServer.idleUntil { refund.dataRv.childCount == 1 })
        refund.dataRv.getChildAt(0).findViewById<RadioGroup>(R.id.invoice_RG).getChildAt(0).performClick()
        assertEquals("已选1笔", refund.choiceNumTv.text.toString())
        // The condition holds at once, so this only runs queued work before the next tap;
        // ButterKnife drops a tap that comes before its re-enabling post has run.
        TestServer.idleUntil { true }
        rent.applySTV.performClick()
        // The fill-in form is built from the intent the apply tap started, and it carries the
        // selected total.
        val fill = Robolectric.buildActivity(FillInInvoiceInfoAty::class.java, shadowOf(invoices).nextStartedActivity).setup().get()
        assertEquals("3600.0", fill.priceTv.text.toString())

        // Switching to ordinary and back to enterprise leaves the form in the enterprise state,
        // which needs the extra fields filled below.
        fill.ordinaryRB.performClick()
        TestServer.idleUntil { true }
        fill.enterpriseRB.performClick()
        fill.inTitleET.setText("城东科技有限公司")
        fill.addressET.setText("城东路1号")
        fill.phoneET.setText("0571-88886666")
        fill.bankNameET.setText("城东银行")
        fill.bankNumET.setText("6222000011112222")
        fill.remarksET.setText("三、四月房租")
        TestServer.idleUntil { true }
        // The identifier is left empty on purpose, so the first submit is refused with the
        // taxpayer-ID toast and nothing is sent.
        fill.findViewById<View>(R.id.submit_STV).performClick()
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast())
        fill.identifierET.setText("91330100MA2XXXXX0K")
        TestServer.idleUntil { true }
        fill.findViewById<View>(R.id.submit_STV).performClick()
        // The second submit opens a confirm dialog, and only its sure button sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_STV).performClick()
        assertTrue(TestServer.idleUntil { fill.isFinishing })
        assertEquals(InvoiceSubmitSuccessAty::class.java.name, shadowOf(fill).nextStartedActivity.component!!.className)
        // The server holds the invoice with the title typed.
        val history = TestServer.post("/gateway/app/rent/invoice/findHistoryInvoice", auth = "Bearer " + PreferenceUtils.getTokenId(fill))
        val held = JSONObject(history).getJSONArray("data").getJSONObject(0)
        assertEquals("城东科技有限公司", held.getString("invoiceTitle"))
        // The rent page reloads: both bills are invoiced now.
        assertTrue(TestServer.idleUntil { rent.emptyLLT.visibility == View.VISIBLE })

        // The end_Tv button opens the record list.
        invoices.findViewById<View>(R.id.end_Tv).performClick()
        val record = Robolectric.buildActivity(InvoiceRecordAty::class.java, shadowOf(invoices).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { record.dataRv.childCount == 1 })
        val row = MineEntries.texts(record.dataRv)
        // The amount is shown with two decimals here (3600.00元), unlike the 3600.0 on the
        // selection page.
        assertTrue(row, row.contains("房租") && row.contains("3600.00元") && row.contains("纸质发票(paper)") && row.contains("开票中"))
        record.dataRv.getChildAt(0).performClick()
        val desc = Robolectric.buildActivity(InvoiceDescAty::class.java, shadowOf(record).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, desc.paperLLT.visibility)

        // Swiping to another page moves the tab bar with it.
        invoices.customVP.currentItem = 2
        val titles = ArrayList<View>()
        invoices.tabMI.findViewsWithText(titles, "维修费", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(ContextCompat.getColor(invoices, R.color.color_FF3491FA), (titles.single() as TextView).currentTextColor)
    }
}
