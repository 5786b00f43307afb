/*
 * Date picker scroll listener whose callback does nothing, so scrolling triggers no action.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

object RentalSubsidyFirstAtyInitDateTimeSelectListener : OnTimeSelectChangeListener{
    override fun onTimeSelectChanged(date: Date?) {

    }

}
