/*
 * Click listener that dismisses the dialog held in the reference, throwing if it is still null.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.view.View

import com.yanzhenjie.alertdialog.AlertDialog

import kotlin.jvm.internal.Ref

class RentalSubsidyFourAtyDismissClick(val alertDialog: Ref.ObjectRef<AlertDialog>) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.element!!.dismiss()
    }
}
