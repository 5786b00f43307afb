/*
 * Popup view listener whose initViews does nothing to the popup's views.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.view.View

import com.zyyoona7.popup.EasyPopup

object RentalSubsidyFourAtyInitViewsListener : EasyPopup.OnViewListener {
    override fun initViews(view: View?, popup: EasyPopup?) {

    }

}
