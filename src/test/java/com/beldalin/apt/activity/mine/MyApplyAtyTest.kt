/*
 * Checks MyApplyAty for the default signed-in user. Its first pager fragment lists move-in
 * applications, its second lists subsidy applications, and tapping a row opens the matching detail
 * activity. mine() signs in before building the activity, so the fragments' first loads carry the
 * login. Rows are laid out with ApplyKit.lay before they are clicked, and ApplyKit.next returns
 * the detail activity that was started.
 */
package com.beldalin.apt.activity.mine

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.ApplyKit
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.activity.home.rental_subsidy.RentalSubsidyDescAty
import com.beldalin.apt.fragment.mine.ApartmentApplyFrg
import com.beldalin.apt.fragment.mine.SubsidyApplyFrg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My applications: the user's move-in and subsidy applications by type, each row opening its detail. */
@RunWith(RobolectricTestRunner::class)
class MyApplyAtyTest {
    private fun mine(): MyApplyAty {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(MyApplyAty::class.java).setup().get()
    }

    @Test
    fun listsMoveInApplicationsNewestFirst() {
        val mine = mine()
        // The test relies on index 0 being the move-in fragment; the cast fails otherwise.
        val frg = mine.mFragments[0] as ApartmentApplyFrg
        assertTrue(TestServer.idleUntil { frg.dataList.size == 2 })
        // The later date comes first, and each entry is rendered as its date and status code.
        assertEquals(listOf("2026-01-10 RAISED", "2025-06-01 REJECTED"), frg.dataList.map { "${it.applyDate} ${it.statusCode}" })
        ApplyKit.lay(frg.dataRv)
        frg.dataRv.getChildAt(0).performClick()
        val desc = ApplyKit.next(mine, ApplyMoveIntoDescAty::class.java)
        // The row passes its own id a1 as the applyId extra.
        assertEquals("a1", desc.intent.getStringExtra("applyId"))
    }

    @Test
    fun aSubsidyRowOpensItsDetail() {
        val mine = mine()
        val frg = mine.mFragments[1] as SubsidyApplyFrg
        assertTrue(TestServer.idleUntil { frg.dataList.size == 1 })
        assertEquals("青年人才 APPROVED", frg.dataList[0].run { "$subsidyType $statusCode" })
        ApplyKit.lay(frg.dataRv)
        frg.dataRv.getChildAt(0).performClick()
        val desc = ApplyKit.next(mine, RentalSubsidyDescAty::class.java)
        // The detail fills in after its own request, so the area is awaited before the name is
        // read.
        assertTrue(TestServer.idleUntil { desc.liveAreaNameTv.text.toString() == "城南区" })
        assertEquals("张三", desc.nameTv.text.toString())
    }

    @Test
    fun swipingToTheSubsidyPageMarksItsTab() {
        val mine = mine()
        // The pager is set directly, with no tap on the tab, to check that the tab bar follows the
        // pager.
        mine.customVP.currentItem = 1
        val titles = ArrayList<View>()
        mine.tabMI.findViewsWithText(titles, "租房补贴申请", View.FIND_VIEWS_WITH_TEXT)
        // single() fails unless exactly one view carries the title; the selected tab's text must
        // use color_FF1D2129.
        assertEquals(ContextCompat.getColor(mine, R.color.color_FF1D2129), (titles.single() as TextView).currentTextColor)
    }
}
