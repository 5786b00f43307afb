/*
 * Opens ApartmentDescAty by apartment id and checks its details and the favourite toggle.
 * favourite asks the server's project query, so the label is compared with the server's record
 * rather than with local state. Without sign-in, the favourite tap opens LoginAty instead.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.login.LoginAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An apartment's page: its details, and the favourite kept per user on the server. */
@RunWith(RobolectricTestRunner::class)
class ApartmentDescAtyTest {
    init {
        TestServer.server
    }

    /** Whether the server lists [id] among the user's favourites, as the favourites screen asks. */
    private fun favourite(id: String, userId: String): Boolean =
        TestServer.post("/gateway/app/apt/proj/query", """{"queryPop":"0","userId":"$userId","size":100}""").contains("\"id\":\"$id\"")

    /**
     * Extras say the page was opened from HouseListFrg, with the project id.
     */
    private fun open(id: String) = Robolectric.buildActivity(ApartmentDescAty::class.java,
            Intent().putExtra("who", "HouseListFrg").putExtra("apartmentId", id)).setup().get()

    @Test
    fun favouriteOnThenOff() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val aty = open("p1")
        assertTrue(TestServer.idleUntil { aty.nameTv.text.toString() == "城南人才公寓" })
        assertEquals("1800 - 2600元/月", aty.priceTv.text.toString())
        assertEquals(2, aty.layoutRv.adapter!!.itemCount)
        val before = aty.favouriteTv.text.toString()
        // Earlier tests may leave p1 favourited, so the start is read, not assumed: the label must
        // agree with the server.
        assertEquals(favourite("p1", "u1"), before == "已收藏")
        // Two presses, first to the opposite state, then back. For example, a start of "收藏" gives
        // the list [true, false].
        for (on in listOf(before != "已收藏", before == "已收藏")) {
            aty.findViewById<View>(R.id.favourite_LLT).performClick()
            assertTrue(TestServer.idleUntil { aty.favouriteTv.text.toString() == if (on) "已收藏" else "收藏" })
            assertEquals(on, favourite("p1", "u1"))
            // The icon is checked by the resource its background drawable was created from.
            assertEquals(if (on) R.drawable.ic_favourited else R.drawable.ic_favourite, shadowOf(aty.favouriteIv.background).createdFromResId)
        }
    }

    @Test
    fun favouriteWithoutLoginOpensLogin() {
        // No sign-in in this test.
        val aty = open("p2")
        assertTrue(TestServer.idleUntil { aty.nameTv.text.toString() == "高新青年公寓" })
        aty.findViewById<View>(R.id.favourite_LLT).performClick()
        assertEquals(LoginAty::class.java.name, shadowOf(aty).nextStartedActivity.component!!.className)
    }
}
