/*
 * Checks that the three icons on LeasingMangerAty start renewal, move-out and room change, in that
 * order.
 */
package com.beldalin.apt.activity.mine

import com.beldalin.apt.R
import com.beldalin.apt.activity.service.click
import com.beldalin.apt.activity.service.exit_rent.ExitRentAty
import com.beldalin.apt.activity.service.renewal_house.HouseRenewalAty
import com.beldalin.apt.activity.service.rent_change.RentChangeAty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tenancy hub opens renewal, move-out and room change. */
@RunWith(RobolectricTestRunner::class)
class LeasingMangerAtyTest {
    @Test
    fun opensRenewalMoveOutAndRoomChange() {
        val hub = Robolectric.buildActivity(LeasingMangerAty::class.java).setup().get()
        // Each click is followed at once by reading the started intent, so the three class names
        // line up with the three icon ids; a missing component fails through !!.
        val opened = listOf(R.id.xz_Iv, R.id.tz_Iv, R.id.hz_Iv).map {
            click(hub.findViewById(it))
            shadowOf(hub).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(HouseRenewalAty::class.java.name, ExitRentAty::class.java.name, RentChangeAty::class.java.name), opened)
    }
}
