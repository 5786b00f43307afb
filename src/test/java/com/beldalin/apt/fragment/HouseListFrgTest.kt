/*
 * Tests the 房源 tab of MainActivity against TestServer. houseList() opens the second tab, shows()
 * waits until the project names equal the given order exactly, and pickFeature() taps a tag in the
 * filter popup and submits. The tests set the location fix through the system property
 * apt.location. They cover feature filters and 不限, nearest-first ordering with a distance label,
 * locating after MainActivity is destroyed, a refresh that keeps the keyword, and resetting the
 * layout filter.
 */
package com.beldalin.apt.fragment

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.widget.flow.TagFlowLayout
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 房源 tab: the filters narrow the list on the server, the nearest tab orders it by distance from the fix. */
@RunWith(RobolectricTestRunner::class)
class HouseListFrgTest {
    init {
        TestServer.server
    }

    /**
     * Clearing the property after every test keeps a fix set by one test from reaching the next,
     * which may run in the same JVM.
     */
    @After
    fun noFix() {
        System.clearProperty("apt.location")
    }

    private fun houseList(): HouseListFrg {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(1).performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<HouseListFrg>().single()
    }

    /**
     * The whole ordered list is compared, so either a missing entry or a wrong order keeps the
     * wait from succeeding.
     */
    private fun shows(frg: HouseListFrg, vararg names: String) = TestServer.idleUntil { frg.dataList.map { it.projectName } == names.toList() }

    private fun pickFeature(frg: HouseListFrg, name: String) {
        frg.screenCB.isChecked = true
        // The popup is taken as the application's latest popup window, which relies on checking
        // screenCB having just opened it.
        val pop = shadowOf(frg.requireActivity().application).latestPopupWindow.contentView
        val tags = pop.findViewById<TagFlowLayout>(R.id.screen_TFL)
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        pop.findViewById<View>(R.id.submit_STV).performClick()
    }

    /** Agrees to location, grants it and taps the nearest tab: the fix 31.62,121.23 lies nearer 高新青年公寓. */
    private fun nearest(frg: HouseListFrg): Boolean {
        // The agreement flag and both location permissions are set before the nearest tab is
        // tapped.
        PreferenceUtils.write(frg.requireContext(), "easyLiveFile", "IS_AGREE", "true")
        shadowOf(frg.requireActivity().application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        frg.houseTFL.getChildAt(1).performClick()
        return shows(frg, "高新青年公寓", "城南人才公寓")
    }

    @Test
    fun aFeatureNarrowsTheListNoLimitLiftsItAndNearestOrdersByDistance() {
        val frg = houseList()
        assertTrue(shows(frg, "城南人才公寓", "高新青年公寓"))
        pickFeature(frg, "可做饭")
        assertTrue(shows(frg, "高新青年公寓"))
        pickFeature(frg, "不限")
        assertTrue(shows(frg, "城南人才公寓", "高新青年公寓"))

        // The property is set only after the filter steps, so those steps run with no fix.
        System.setProperty("apt.location", "31.62,121.23")
        assertTrue(nearest(frg))
        val distance = frg.dataRv.rows()[0].findViewById<TextView>(R.id.distance_Tv)
        assertEquals(View.VISIBLE, distance.visibility)
        assertTrue(distance.text.startsWith("距离") && distance.text.endsWith("km"))
    }

    @Test
    fun nearestLocatesAgainAfterTheMainScreenWasClosed() {
        System.setProperty("apt.location", "31.62,121.23")
        // Each visit builds a new MainActivity and destroys it at the end, so the second visit
        // checks that locating still works after the first screen is gone.
        for (visit in 1..2) {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            main.get().findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(1).performClick()
            val frg = main.get().supportFragmentManager.fragments.filterIsInstance<HouseListFrg>().single()
            assertTrue(shows(frg, "城南人才公寓", "高新青年公寓"))
            assertTrue(nearest(frg))
            // Closing the main screen stops the shared location helper.
            main.pause().stop().destroy()
        }
    }

    @Test
    fun aRefreshKeepsTheKeyword() {
        val frg = houseList()
        frg.inputET.setText("城南")
        assertTrue(shows(frg, "城南人才公寓"))
        val now = SystemClock.uptimeMillis()
        // A down event and then a move 300 pixels lower, 50 ms apart, form the pull that starts
        // the refresh; no up event is sent.
        frg.dataSRF.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        frg.dataSRF.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100f, 400f, 0))
        assertTrue(TestServer.idleUntil { !frg.dataSRF.isRefreshing })
        assertTrue(shows(frg, "城南人才公寓"))
    }

    @Test
    fun resetAfterShareRentListsWholeRentAgain() {
        val frg = houseList()
        assertTrue(shows(frg, "城南人才公寓", "高新青年公寓"))
        frg.layoutCB.isChecked = true
        val pop = shadowOf(frg.requireActivity().application).latestPopupWindow.contentView
        pop.findViewById<RadioButton>(R.id.share_RB).isChecked = true
        pop.findViewById<View>(R.id.submit_STV).performClick()
        // 港区人才家园 is in this list and not in the default one, so the wait can only pass once the
        // share filter has applied.
        assertTrue(shows(frg, "高新青年公寓", "港区人才家园"))
        // pop still refers to the content view found earlier; the box is checked again before
        // reset_STV is tapped on it.
        frg.layoutCB.isChecked = true
        pop.findViewById<View>(R.id.reset_STV).performClick()
        assertTrue(shows(frg, "城南人才公寓", "高新青年公寓"))
    }
}
