/*
 * Drives the map search from Home's house list against TestServer and checks each level it passes
 * through. The test opens MainActivity, switches to the list tab, taps the locate button and
 * builds MapHouseAty from the intent that tap started. It waits for the area markers, taps one to
 * switch the map to that area's apartments, then taps an apartment marker and checks the detail
 * page's intent. tapMarker finds a shown marker by one field of its bean, projects its LatLng to
 * screen coordinates and sends a down and up pair to the map view.
 */
package com.beldalin.apt.activity.home.map

import android.os.SystemClock
import android.view.MotionEvent
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import com.beldalin.apt.fragment.HouseListFrg
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import com.lzy.okgo.OkGo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Map search: area markers, then a tapped area's apartments, then a tapped apartment's page. */
@RunWith(RobolectricTestRunner::class)
class MapHouseAtyTest {
    /**
     * Reading TestServer.server here makes its initialisation run before the test body starts any
     * activity.
     */
    init {
        TestServer.server
    }

    /** Taps the drawn marker of [name], just above the point it stands on. */
    private fun tapMarker(aty: MapHouseAty, name: (com.beldalin.apt.model.map.DataBean) -> String?, value: String) {
        // first throws if no shown marker has the wanted value, so a missing marker fails the test
        // at this line.
        val bean = aty.mapBeanTools!!.showMakerList.values.first { name(it) == value }
        val point = aty.mBaiDuMap!!.projection.toScreenLocation(bean.mLatLng)
        val now = SystemClock.uptimeMillis()
        // Both events use the same point, 5 pixels above the projected position, and are 50 ms
        // apart, so the map view treats them as a tap rather than a drag.
        aty.mapTMV.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y - 5f, 0))
        aty.mapTMV.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y - 5f, 0))
    }

    @Test
    fun areaMarkersLeadToTheAreasApartmentsAndTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(1).performClick()
        val list = main.supportFragmentManager.fragments.filterIsInstance<HouseListFrg>().single()
        list.requireView().findViewById<android.view.View>(R.id.loc_RL).performClick()
        val aty = Robolectric.buildActivity(MapHouseAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The area level is mapType "0"; the area 城南区 is expected to report 120 apartments.
        assertTrue(TestServer.idleUntil { aty.mapBeanTools!!.showMakerList.values.any { it.areaName == "城南区" } })
        assertEquals("0", aty.mapType)
        assertEquals("120", aty.mapBeanTools!!.mMakerList.single { it.areaName == "城南区" }.aptNumer)
        // the start loads the area markers twice (on start and when the map settles); each answer forgets a tapped area
        assertTrue(TestServer.idleUntil { OkGo.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 })
        // The condition already holds; the call is made only for the idling TestServer does while
        // it checks, so callbacks from the finished calls are handled before the tap.
        TestServer.idleUntil { true }

        tapMarker(aty, { it.areaName }, "城南区")
        // Tapping an area switches mapType to "1" and replaces the markers with that area's
        // apartments.
        assertTrue(TestServer.idleUntil { aty.mapType == "1" && aty.mapBeanTools!!.showMakerList.isNotEmpty() })
        assertEquals(listOf("p1"), aty.mapBeanTools!!.mMakerList.map { it.projectId })

        tapMarker(aty, { it.projectName }, "城南人才公寓")
        // The apartment marker opens ApartmentDescAty, passing its projectId as "apartmentId" and
        // the map screen's name as "who".
        val detail = shadowOf(aty).nextStartedActivity
        assertEquals(ApartmentDescAty::class.java.name, detail.component!!.className)
        assertEquals("p1", detail.getStringExtra("apartmentId"))
        assertEquals("MapHouseAty", detail.getStringExtra("who"))
    }
}
