package com.beldalin.apt.activity.home.test

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

    /**
     * Opens the self-test on [page] (0 talent apartment, 1 rent subsidy), picks the options (question index to option
     * indexes) and, for a question in [linked], an option of the question its choice opened, and so on down; then submits.
     */
    private fun answer(choices: Map<Int, List<Int>>, linked: Map<Int, List<Int>> = emptyMap(), page: Int = 0): QualificationTestAty {
        val aty = Robolectric.buildActivity(QualificationTestAty::class.java).setup().get()
        val frg = aty.mFragments[page]
        val rv = if (frg is TalentApartmentTestFrg) frg.dataRv else (frg as RentSubsidyTestFrg).subsidyRv
        // The seed's fourth item of each page has no selection type: it is not shown.
        assertTrue(TestServer.idleUntil { rv.adapter!!.itemCount == 3 })
        for ((question, options) in choices) {
            ApplyKit.lay(rv)
            val row = rv.getChildAt(question)
            val group = row.findViewById<ViewGroup>(R.id.single_RG) ?: row.findViewById(R.id.multiple_RG)
            options.forEach { group.getChildAt(it).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            var opened = row
            linked[question]?.forEach { option ->
                ApplyKit.lay(rv)
                opened = opened.findViewById<RecyclerView>(R.id.data_Rv).getChildAt(0)
                opened.findViewById<ViewGroup>(R.id.single_RG).getChildAt(option).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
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
    fun qualifyingSubsidyAnswersPass() {
        val result = result(answer(mapOf(0 to listOf(1), 1 to listOf(0), 2 to listOf(1)), page = 1))
        assertEquals("测试已通过", result.statusTv.text.toString())
    }

    @Test
    fun aFailingAnswerShowsWhy() {
        val result = result(answer(mapOf(0 to listOf(1), 1 to listOf(1), 2 to listOf(0))))
        assertEquals("未通过：须在本市缴纳社保", result.statusTv.text.toString())
    }

    @Test
    fun anOpenedQuestionsAnswerIsSentUnderItsOwnChoiceOnly() {
        // The first question's 是 opens r11, whose 港区 opens r111; the second's 无 opens r21, whose 是 opens r211.
        val aty = answer(mapOf(0 to listOf(0), 1 to listOf(1), 2 to listOf(0)), linked = mapOf(0 to listOf(2, 0), 1 to listOf(0, 0)))
        val sent = (aty.mFragments[0] as TalentApartmentTestFrg).jsonRent
        for (id in listOf("r11", "r111", "r21", "r211")) assertEquals(id, 1, Regex("\"$id\"").findAll(sent).count())
    }

    @Test
    fun anAnswerFromAnEarlierVisitDoesNotCount() {
        answer(mapOf(0 to listOf(0)))
        ShadowToast.reset()
        answer(mapOf(1 to listOf(1), 2 to listOf(0, 1)))
        assertEquals("请答完所有的题目", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnansweredQuestionIsNotSubmitted() {
        val aty = answer(mapOf(0 to listOf(0), 1 to listOf(1)))
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "请答完所有的题目" })
        assertNull(shadowOf(aty).nextStartedActivity)
    }
}
