/*
 * Opens the FAQ from the Mine tab, checks that expanding a group collapses the one that was open,
 * and checks that a pull-up loads a second page after the first ten questions.
 */
package com.beldalin.apt.activity.mine.consulting

import android.view.MotionEvent
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.mine.MineEntries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 常见问题 from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CommonProAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun commonQuestionsArePagedAndOneGroupIsOpenAtATime() {
        val faq = Robolectric.buildActivity(CommonProAty::class.java, MineEntries.open(R.id.commonPro_LLT)).setup().get()
        // The first page holds ten questions.
        assertTrue(TestServer.idleUntil { faq.dataList.size == 10 })
        faq.dataELV.expandGroup(0)
        faq.dataELV.expandGroup(1)
        // Expanding group 1 must close group 0.
        assertTrue(!faq.dataELV.isGroupExpanded(0) && faq.dataELV.isGroupExpanded(1))
        // Pulling up at the end loads the next page.
        TestServer.idleUntil { true }
        // A touch down at y 400 followed by a move up to y 100 is a pull-up on the refresh layout,
        // which should add the eleventh question.
        faq.dataSRF.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 400f, 0))
        faq.dataSRF.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 100f, 0))
        assertTrue(TestServer.idleUntil { faq.dataList.size == 11 })
        assertEquals("忘记密码怎么办？", faq.dataList[10].questionTitle)
    }
}
