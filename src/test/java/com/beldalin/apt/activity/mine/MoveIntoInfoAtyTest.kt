/*
 * Opens MoveIntoInfoAty for two signed-in users. The default user's contract yields one house and
 * one co-resident. The user 13800001101 gets the empty view, with the list hidden.
 */
package com.beldalin.apt.activity.mine

import android.view.View
import com.beldalin.apt.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** 入住信息: a tenant with a contract in force sees the house and the co-residents; others see the empty state. */
@RunWith(RobolectricTestRunner::class)
class MoveIntoInfoAtyTest {
    @Test
    fun showsTheTenantsHouseAndCoResidents() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val aty = Robolectric.buildActivity(MoveIntoInfoAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.dataList.size == 1 })
        // The address and room texts are joined with a space so they can be compared as one line.
        assertEquals("城南路88号城南人才公寓 3幢1单元1203室", "${aty.addressTv.text} ${aty.nameTv.text}")
        // Each co-resident entry carries a name and a relationship, compared here as one string.
        assertEquals("李梅 配偶", aty.dataList[0].run { "$followName $relationship" })
    }

    @Test
    fun aUserWithoutContractSeesNone() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "13800001101")
        val aty = Robolectric.buildActivity(MoveIntoInfoAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.emptyLLT.visibility == View.VISIBLE })
        assertEquals(View.GONE, aty.dataRv.visibility)
    }
}
