/*
 * Creates non-cancelable loading dialogs on a transparent window and keeps the message view of the
 * most recent one in a shared field. setDialogMsg() therefore updates only that last dialog, and
 * does nothing before the first one is built.
 */
package com.beldalin.apt.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.beldalin.apt.R

object AppDialog {
    var loadingTv:TextView? = null
    fun loadingDialog(context: Context?, msg:String?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog,null)
        loadingTv = view.findViewById(R.id.loading_Tv)
        loadingTv!!.text = msg
        val dialog = Dialog(context!!,R.style.loading_data_style)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        return dialog
    }
    fun setDialogMsg(msg: String?) {
        if (loadingTv != null) {
            loadingTv!!.text = msg
        }
    }
}
