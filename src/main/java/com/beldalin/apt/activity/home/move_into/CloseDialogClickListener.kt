/*
 * Closes whatever dialog a shared Ref holder points to when a view is clicked.
 */
package com.beldalin.apt.activity.home.move_into

import android.view.View

import com.yanzhenjie.alertdialog.AlertDialog

import kotlin.jvm.internal.Ref

internal class CloseDialogClickListener(private val alertDialog: Ref.ObjectRef<AlertDialog?>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The holder must be filled before any click, or !! throws.
        alertDialog.element!!.dismiss()
    }
}
