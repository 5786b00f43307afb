package com.beldalin.apt.activity.home.test

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.ApplyKit
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The talent-apartment self-test: the server judges the chosen options; every question must be answered. */
@RunWith(RobolectricTestRunner::class)
class QualificationTestAtyTest {
    init {
        TestServer.server
    }

    @Before
    fun forgetEarlierAnswers() = EventBus.getDefault().removeAllStickyEvents()

    /** Opens the self-test, picks the options (question index to option indexes) and submits. */
    private fun answer(choices: Map<Int, List<Int>>): QualificationTestAty {
        val aty = Robolectric.buildActivity(QualificationTestAty::class.java).setup().get()
        val frg = aty.mFragments[0] as TalentApartmentTestFrg
        assertTrue(TestServer.idleUntil { frg.rentGrandpaList.size == 3 })
        val rv = frg.dataRv
        for ((question, options) in choices) {
            ApplyKit.lay(rv)
            val row = rv.getChildAt(question)
            val group = row.findViewById<ViewGroup>(R.id.single_RG) ?: row.findViewById(R.id.multiple_RG)
            options.forEach { group.getChildAt(it).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        frg.view!!.findViewById<View>(R.id.submit_STV).performClick()
        return aty
    }

    private fun result(aty: QualificationTestAty): TestResultAty {
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        val intent = shadowOf(aty).nextStartedActivity
        return Robolectric.buildActivity(TestResultAty::class.java, intent).setup().get()
    }

    @Test
    fun qualifyingAnswersPass() {
        val result = result(answer(mapOf(0 to listOf(0), 1 to listOf(1), 2 to listOf(0, 1))))
        assertEquals("测试已通过", result.statusTv.text.toString())
    }

    @Test
    fun aFailingAnswerShowsWhy() {
        val result = result(answer(mapOf(0 to listOf(1), 1 to listOf(1), 2 to listOf(0))))
        assertEquals("未通过：须在本市缴纳社保", result.statusTv.text.toString())
    }

    @Test
    fun anUnansweredQuestionIsNotSubmitted() {
        val aty = answer(mapOf(0 to listOf(0), 1 to listOf(1)))
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "请答完所有的题目" })
        assertNull(shadowOf(aty).nextStartedActivity)
    }
}
