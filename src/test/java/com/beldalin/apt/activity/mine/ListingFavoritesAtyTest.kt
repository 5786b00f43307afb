/*
 * Favourites two apartments from their detail pages, then checks that the favourites list opened
 * from the Mine tab shows exactly those two. The test signs in on a running MainActivity and
 * drives ApartmentDescAty for p3 and then p1. It switches to the fourth tab and builds
 * ListingFavoritesAty from the intent that the favourites row starts. The list is measured and
 * laid out by hand so that its rows exist as child views.
 */
package com.beldalin.apt.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine → 房源收藏夹 lists the apartments the user favourited on their pages. */
@RunWith(RobolectricTestRunner::class)
class ListingFavoritesAtyTest {
    init {
        // Touching TestServer.server when the test class is constructed runs before any test body.
        TestServer.server
    }

    @Test
    fun listsTheTwoApartmentsFavourited() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.signIn(main, "13800000002")
        // p3 is favourited before p1; the list is expected with 城南人才公寓 first, and row 1 is later
        // shown to be p3.
        for (id in listOf("p3", "p1")) {
            val page = Robolectric.buildActivity(ApartmentDescAty::class.java,
                    Intent().putExtra("who", "HomeFrg").putExtra("apartmentId", id)).setup().get()
            // the page's details (its name, its favourite state) have arrived: the layout alone also reads 收藏
            assertTrue(TestServer.idleUntil { page.nameTv.text.isNotEmpty() && page.favouriteTv.text.toString() == "收藏" })
            page.findViewById<View>(R.id.favourite_LLT).performClick()
            assertTrue(TestServer.idleUntil { page.favouriteTv.text.toString() == "已收藏" })
        }

        // Child 3 of the tab strip is the Mine tab, and idleUntil { true } lets pending work run
        // before the favourites row is tapped.
        main.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(3).performClick()
        TestServer.idleUntil { true }
        main.findViewById<View>(R.id.favorites_LLT).performClick()
        val aty = Robolectric.buildActivity(ListingFavoritesAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { aty.dataRv.adapter!!.itemCount == 2 })
        val rv = aty.dataRv
        // The RecyclerView has no child views until it is measured and laid out; 1080 wide and up
        // to 4000 high leaves room for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title_Tv).text.toString() }
        assertEquals(listOf("城南人才公寓", "港区人才家园"), names)
        // Tapping the second row must open ApartmentDescAty for p3.
        rv.getChildAt(1).performClick()
        val detail = shadowOf(aty).nextStartedActivity
        assertEquals(ApartmentDescAty::class.java.name, detail.component!!.className)
        assertEquals("p3", detail.getStringExtra("apartmentId"))
    }
}
