/*
 * Books a viewing of apartment p2 through BookRoomAty, then follows it in MyAppointmentAty through
 * rescheduling and cancelling. It uses pickDateAndSlot and tomorrow from the booking tests: slot 0
 * is expected to be 09:00-10:00 tomorrow and slot 2 to be 11:00-12:00. The list activity stays
 * open through every step, so its data and rows are read again after each server round.
 */
package com.beldalin.apt.activity.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.brand.BookRoomAty
import com.beldalin.apt.activity.home.brand.pickDateAndSlot
import com.beldalin.apt.activity.home.brand.tomorrow
import com.beldalin.apt.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My appointments: a booked viewing is listed pending, can be rescheduled, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class MyAppointmentAtyTest {
    init {
        TestServer.server
    }

    /**
     * Reads a row's text view by id as a String.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun booksReschedulesAndCancels() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val book = Robolectric.buildActivity(BookRoomAty::class.java,
                Intent().putExtra("apartmentId", "p2").putExtra("isWho", "ApartmentDesc")).setup().get()
        // Both layout tags must arrive before one can be picked; tag 1 is the one listed as 一室户.
        assertTrue(TestServer.idleUntil { book.typeTFL.childCount == 2 })
        book.typeTFL.getChildAt(1).performClick()
        pickDateAndSlot(book, 0)
        book.findViewById<View>(R.id.submit_STV).performClick()
        assertTrue(TestServer.idleUntil { book.isFinishing })

        val aty = Robolectric.buildActivity(MyAppointmentAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.dataList.size > 0 })
        var row = aty.dataRv.rows()[0]
        assertEquals("高新青年公寓", text(row, R.id.name_Tv))
        assertEquals("约看房型： 一室户/", text(row, R.id.desc_Tv))
        assertEquals("预约时间： ${tomorrow()} 09:00-10:00", text(row, R.id.time_Tv))
        // Status "0" is the value a newly booked viewing holds in the list.
        assertEquals("0", aty.dataList[0].status)

        // 改约: the booking form opens with the appointment's layouts chosen; another slot and layout are added.
        row.findViewById<View>(R.id.reschedule_STV).performClick()
        val edit = Robolectric.buildActivity(BookRoomAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        // The edit form opens with only tag 1 selected, the layout from the booking; tapping tag 0
        // adds a second one, giving the two-layout description checked below.
        assertTrue(TestServer.idleUntil { edit.typeTFL.selectedList == setOf(1) })
        edit.typeTFL.getChildAt(0).performClick()
        pickDateAndSlot(edit, 2)
        edit.findViewById<View>(R.id.submit_STV).performClick()
        // Waiting for the new time on the first entry shows the list reloaded after the edit form
        // finished.
        assertTrue(TestServer.idleUntil { edit.isFinishing && aty.dataList.firstOrNull()?.appointmentTime == "11:00-12:00" })
        // The row is looked up again after the reload rather than reusing the earlier view.
        row = aty.dataRv.rows()[0]
        assertEquals("约看房型： 两人间/一室户/", text(row, R.id.desc_Tv))

        // 取消
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewById<View>(R.id.cancel_STV).performClick()
        // Status "3" marks the cancelled appointment, whose row then hides its button bar.
        assertTrue(TestServer.idleUntil { aty.dataList.firstOrNull()?.status == "3" })
        assertEquals(View.GONE, aty.dataRv.rows()[0].findViewById<View>(R.id.btm_LLT).visibility)
    }
}
