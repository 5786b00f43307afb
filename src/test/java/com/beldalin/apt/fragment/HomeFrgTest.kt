/*
 * Starts MainActivity and finds its single HomeFrg. It waits until the banner shows three pages,
 * the notice flipper holds three headlines and the listing list has two items. It then reads the
 * first headline and the two listing titles in order.
 */
package com.beldalin.apt.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Home tab shows the server's banner, headlines and popular listings. */
@RunWith(RobolectricTestRunner::class)
class HomeFrgTest {
    init {
        TestServer.server
    }

    @Test
    fun showsBannerHeadlinesAndHotListings() {
        val aty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = aty.supportFragmentManager.fragments.filterIsInstance<HomeFrg>().single()
        assertTrue(TestServer.idleUntil {
            // All three parts are checked in one condition, so the wait lasts until every one of
            // them has loaded.
            home.banner.visibility == View.VISIBLE && home.noticeFlipper.childCount == 3 && home.dataRv.adapter!!.itemCount == 2
        })
        assertEquals(3, home.banner.adapter.realCount)
        assertEquals("人才公寓第三批房源开放申请", home.noticeFlipper.getChildAt(0).findViewById<TextView>(R.id.notice_Tv).text.toString())
        val rv: RecyclerView = home.dataRv
        // The list is laid out by hand at 1080 wide so that both rows become child views whose
        // titles can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title_Tv).text.toString() }
        assertEquals(listOf("城南人才公寓", "高新青年公寓"), names)
    }
}
