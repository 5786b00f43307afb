package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.os.Looper
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The apartment's map opens its surroundings; a tab searches nearby places, a tapped place gets its walking route. */
@RunWith(RobolectricTestRunner::class)
class LocationSurroundAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun aTabFindsNearbyPlacesAndATapShowsTheWalk() {
        val intent = Intent().putExtra("who", "HomeFrg").putExtra("apartmentId", "p1")
        val desc = Robolectric.buildActivity(ApartmentDescAty::class.java, intent).setup().get()
        assertTrue(TestServer.idleUntil { desc.nameTv.text.toString() == "城南人才公寓" })
        desc.trafficTMV.performClick()
        val started = shadowOf(desc).nextStartedActivity
        assertEquals(LocationSurroundAty::class.java.name, started.component!!.className)

        val aty = Robolectric.buildActivity(LocationSurroundAty::class.java, started).setup().get()
        // 交通设施: the farthest station within 4 km ends in the middle of the map; the one 6.7 km away is not found.
        shadowOf(Looper.getMainLooper()).idle()
        aty.trafficTMV.performClick()
        assertTrue(TestServer.idleUntil { aty.navSL.visibility == View.VISIBLE })
        assertEquals("城南公交枢纽站", aty.nameTv.text.toString())
        assertEquals("距离城南人才公寓1.9公里，步行约26分钟", aty.distanceTv.text.toString())

        aty.trafficMIT.withText("购物")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, aty.navSL.visibility)
        aty.trafficTMV.performClick()
        assertTrue(TestServer.idleUntil { aty.nameTv.text.toString() == "城南农贸市场" })
        assertEquals("新华路18号", aty.addressTv.text.toString())
        assertEquals("距离城南人才公寓1.51公里，步行约21分钟", aty.distanceTv.text.toString())

        // 导航: no map app here, so the code's own message.
        aty.findViewById<View>(R.id.nav_STV).performClick()
        assertTrue(aty.bottomDialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        aty.bottomDialog!!.findViewById<View>(R.id.nav_BD_Tv)!!.performClick()
        assertEquals("未安装百度地图应用!", ShadowToast.getTextOfLatestToast())
    }
}
