/*
 * Starts at ApartmentDescAty and taps its second layout, which opens LayoutDescAty with that
 * layoutId. That screen shows the project's layouts as anchored sections, with a tab per layout
 * and a list per section. Its booking button starts BookRoomAty for the same apartment.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A layout tapped on the apartment page shows the project's layouts as sections, the tapped one first, and books from there. */
@RunWith(RobolectricTestRunner::class)
class LayoutDescAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun showsTheLayoutsSectionsAndBooksAViewing() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val intent = Intent().putExtra("who", "HomeFrg").putExtra("apartmentId", "p1")
        val desc = Robolectric.buildActivity(ApartmentDescAty::class.java, intent).setup().get()
        // The adapter may not be set yet, hence the null-safe read.
        assertTrue(TestServer.idleUntil { desc.layoutRv.adapter?.itemCount == 2 })
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and rows() is called first.
        desc.layoutRv.scrollToPosition(1)
        desc.layoutRv.rows()
        desc.layoutRv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(desc).nextStartedActivity
        assertEquals("l12", started.getStringExtra("layoutId"))

        val aty = Robolectric.buildActivity(LayoutDescAty::class.java, started).setup().get()
        // Two sections, one per layout of project p1.
        assertTrue(TestServer.idleUntil { aty.anchorList.size == 2 })
        assertEquals("城南人才公寓", aty.titleTv.text.toString())
        // The tapped layout l12 comes first, ahead of the other.
        assertEquals(listOf("两室户", "一室户"), aty.dataList.map { it.title })
        assertNotNull(aty.picXTab.withText("一室户"))
        val header = aty.anchorList[0].listRv!!.rows()[0]
        assertEquals("70m²", header.findViewById<TextView>(R.id.desc_Tv).text.toString())
        assertEquals(listOf("空调", "洗衣机"), aty.dataList[0].layoutMeanList!!.map { it.meanName })
        // One header row plus one row for each of the two facilities listed above.
        assertEquals(1 + 2, aty.anchorList[0].listRv!!.adapter!!.itemCount)

        // The booking button starts BookRoomAty with the same apartmentId.
        aty.appointmentSTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val book = shadowOf(aty).nextStartedActivity
        assertEquals(BookRoomAty::class.java.name, book.component!!.className)
        assertEquals("p1", book.getStringExtra("apartmentId"))
    }
}
