/*
 * Wires the OK and cancel buttons of a custom date picker layout to the activity's datePV picker.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.beldalin.apt.R

class RentalSubsidyFirstAtyInitDateLayout(val aty: RentalSubsidyFirstAty) : CustomListener {
    /**
     * Both click handlers read aty.datePV when clicked, so the picker must be assigned and
     * non-null by then, otherwise the !! throws.
     */
    override fun customLayout(v: View) {
        val submitTv = v.findViewById<TextView>(R.id.submit_Tv)
        val cancelTv = v.findViewById<TextView>(R.id.cancel_Tv)
        submitTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // returnData comes before dismiss, so the chosen date is delivered to the picker's
                // select listener while the picker is still showing.
                aty.datePV!!.returnData()
                aty.datePV!!.dismiss()
            }
        })
        cancelTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                aty.datePV!!.dismiss()
            }

        })
    }
}
