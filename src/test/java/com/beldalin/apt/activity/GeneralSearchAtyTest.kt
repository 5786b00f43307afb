/*
 * Tests GeneralSearchAty against the backend server. The first test opens it from MainActivity's
 * search box, types a keyword, and waits for the single matching row. It then checks the keyword
 * span in the row's title and the detail intent. Next it opens a new search screen, where the
 * keyword should appear as the first history tag and run again when tapped. The second test sends
 * two searches back to back and checks that only the later keyword's results stay in the list.
 */
package com.beldalin.apt.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Keyword search from the Home tab's search box: results, the red keyword, the history on the next visit. */
@RunWith(RobolectricTestRunner::class)
class GeneralSearchAtyTest {
    init {
        // Touching TestServer.server starts the server and sets the apt.server property before any
        // activity is built.
        TestServer.server
    }

    @Test
    fun findsTheApartmentByKeywordAndKeepsTheHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.search_LLT).performClick()
        val aty = Robolectric.buildActivity(GeneralSearchAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        aty.inputET.setText("青年")
        assertTrue(TestServer.idleUntil { aty.dataRv.visibility == View.VISIBLE && aty.dataList.size == 1 })
        // rows() lays the list out so its row views exist; single() also asserts that exactly one
        // row is present.
        val row = aty.dataRv.rows().single()
        val title = row.findViewById<TextView>(R.id.title_Tv)
        assertEquals("高新青年公寓", title.text.toString())
        val red = (title.text as Spanned).getSpans(0, title.text.length, ForegroundColorSpan::class.java).single()
        assertEquals(0xFFD90000.toInt(), red.foregroundColor)
        // 青年 starts at index 2 of 高新青年公寓, so the highlight span must begin there.
        assertEquals(2, (title.text as Spanned).getSpanStart(red))
        row.performClick()
        val detail = shadowOf(aty).nextStartedActivity
        assertEquals(ApartmentDescAty::class.java.name, detail.component!!.className)
        assertEquals("p2", detail.getStringExtra("apartmentId"))
        aty.finish()

        val again = Robolectric.buildActivity(GeneralSearchAty::class.java).setup().get()
        assertEquals(View.VISIBLE, again.historyLLT.visibility)
        assertEquals("青年", (again.historyTFL.getChildAt(0) as TextView).text.toString())
        again.historyTFL.getChildAt(0).performClick()
        assertEquals("青年", again.inputET.text.toString())
        assertTrue(TestServer.idleUntil { again.dataList.size == 1 })
    }

    @Test
    fun anEarlierSearchsAnswerDoesNotJoinTheLaterOnes() {
        val aty = Robolectric.buildActivity(GeneralSearchAty::class.java).setup().get()
        aty.inputET.setText("城南")
        aty.inputET.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        aty.inputET.setText("青年")
        aty.inputET.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The looper's clock stands still, so the typing's debounced search never fires.
        val end = System.currentTimeMillis() + 10_000
        // idle() runs only the tasks already due, so the loop keeps idling until the first answer
        // has filled the list.
        while (aty.dataList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The extra wait and idle let the earlier search's answer arrive as well, so if it were
        // added to the list, the final check would see it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("高新青年公寓"), aty.dataList.map { it.projectName })
    }
}
