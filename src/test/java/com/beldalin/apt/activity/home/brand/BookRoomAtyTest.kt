/*
 * Books a viewing on BookRoomAty and checks the order of its validations. An empty time is refused
 * at once, while a missing layout is refused after a server round trip. When both are set, the
 * booking finishes the screen and its success page opens MyAppointmentAty. tomorrow and
 * pickDateAndSlot sit at top level so other tests in the package can use them.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.os.Looper
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.turn
import com.beldalin.apt.activity.mine.MyAppointmentAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** Booking a viewing: the date from the picker, the slot from the wheel, the layouts as tags. */
@RunWith(RobolectricTestRunner::class)
class BookRoomAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun booksAViewingOnceALayoutAndADateAreChosen() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val intent = Intent().putExtra("apartmentId", "p1").putExtra("isWho", "ApartmentDesc")
        val aty = Robolectric.buildActivity(BookRoomAty::class.java, intent).setup().get()
        // Two layout tags arrive from the server before anything is tapped.
        assertTrue(TestServer.idleUntil { aty.typeTFL.childCount == 2 })
        assertEquals("城南人才公寓", aty.brandTv.text.toString())
        val submit = aty.findViewById<View>(R.id.submit_STV)
        // The missing time is reported synchronously; no wait is needed.
        submit.performClick()
        assertEquals("约看时间不能为空", ShadowToast.getTextOfLatestToast())

        pickDateAndSlot(aty, 0)
        // Slot 0 is 09:00-10:00; the date and slot are joined by two spaces.
        assertEquals("${tomorrow()}  09:00-10:00", aty.timeTv.text.toString())
        submit.performClick()
        // The missing layout is reported only after a request, so it needs a wait.
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "请选择约看房型" })

        aty.typeTFL.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        submit.performClick()
        // A successful booking finishes the screen and starts BookRoomSuccessAty.
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        val success = Robolectric.buildActivity(BookRoomSuccessAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        success.submitSTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyAppointmentAty::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }
}

/**
 * Computed from the device clock at call time. Adding to DAY_OF_MONTH rolls over month ends, e.g.
 * 31 January gives 1 February.
 */
fun tomorrow(): String = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time)

/** Opens the date picker, drags the time wheel to [slot] and confirms: the first day offered is tomorrow. */
fun pickDateAndSlot(aty: BookRoomAty, slot: Int) {
    // Flushes pending work so the time field's click is handled.
    shadowOf(Looper.getMainLooper()).idle()
    aty.timeTv.performClick()
    // !! fails if tapping the time did not create the wheel.
    aty.timeSlotWP!!.turn(slot)
    aty.datePV!!.findViewById<View>(R.id.submit_Tv).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
