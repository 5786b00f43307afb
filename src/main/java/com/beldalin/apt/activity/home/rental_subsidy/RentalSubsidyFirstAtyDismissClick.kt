/*
 * Closes an AlertDialog on click, reading the dialog from a reference holder at click time rather
 * than at construction.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.view.View

import com.yanzhenjie.alertdialog.AlertDialog

import kotlin.jvm.internal.Ref

class RentalSubsidyFirstAtyDismissClick(val alertDialog: Ref.ObjectRef<AlertDialog>) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.element.dismiss()
    }
}
