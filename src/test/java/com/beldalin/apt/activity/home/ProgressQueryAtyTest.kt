/*
 * Reaches ProgressQueryAty twice: once by tapping a row of MyApplyAty's apartment list, and once
 * directly with an empty intent. It reads the talent tab's timeline each time. timeline waits for
 * the six steps the server returns and lays out the list so every row exists as a child. It
 * returns title and name pairs in view order.
 */
package com.beldalin.apt.activity.home

import android.content.Intent
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.mine.MyApplyAty
import com.beldalin.apt.fragment.mine.ApartmentApplyFrg
import com.beldalin.apt.fragment.progress_query.TalentProgressFrg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The talent-apartment progress: the timeline of the application asked for, or of the latest with its queue place. */
@RunWith(RobolectricTestRunner::class)
class ProgressQueryAtyTest {
    /** The rows' (title, name line) of the talent tab's timeline, newest step first. */
    private fun timeline(aty: ProgressQueryAty): List<Pair<String, String>> {
        val frg = aty.mFragments[0] as TalentProgressFrg
        // Exactly six steps must arrive; any other count ends in a failed wait.
        assertTrue(TestServer.idleUntil { frg.dataList.size == 6 })
        // Until it is measured and laid out, the RecyclerView has no children, so childCount would
        // be 0.
        ApplyKit.lay(frg.dataRv)
        ApplyKit.idle()
        // Nothing is scrolled, so child index equals adapter position.
        return (0 until frg.dataRv.childCount).map { frg.dataRv.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.type_Tv).text.toString() to it.findViewById<TextView>(R.id.nameTv).text.toString() }
    }

    @Test
    fun showsTheStepsOfTheTappedApplication() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val mine = Robolectric.buildActivity(MyApplyAty::class.java).setup().get()
        val frg = mine.mFragments[0] as ApartmentApplyFrg
        // The signed-in user has two applications; laying out the list creates both rows.
        assertTrue(TestServer.idleUntil { frg.dataList.size == 2 })
        ApplyKit.lay(frg.dataRv)
        // the older, rejected application, not the latest
        frg.dataRv.getChildAt(1).findViewById<TextView>(R.id.desc_Tv).performClick()
        // steps[4] is the fifth row, the unit review with its rejection reason.
        val steps = timeline(ApplyKit.next(mine, ProgressQueryAty::class.java))
        assertEquals("单位审核" to "劳动合同与单位信息不符", steps[4])
    }

    @Test
    fun showsTheLatestApplicationsQueuePlace() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        // The intent carries no extras, so no application is named.
        val aty = Robolectric.buildActivity(ProgressQueryAty::class.java, Intent()).setup().get()
        val steps = timeline(aty)
        assertEquals("提交申请" to "提交申请", steps[5])
        val frg = aty.mFragments[0] as TalentProgressFrg
        // The queue state in row 1 is filled in after the timeline itself, so it needs its own
        // wait.
        assertTrue(TestServer.idleUntil { frg.dataRv.getChildAt(1).findViewById<TextView>(R.id.nameTv).text.toString() == "排队侯租" })
        assertTrue(frg.dataRv.getChildAt(1).findViewById<TextView>(R.id.content_Tv).text.contains("第1位"))
    }
}
