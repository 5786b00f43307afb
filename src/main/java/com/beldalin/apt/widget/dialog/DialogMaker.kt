/*
 * Builds and shows a styled confirmation dialog in one call and reports results through
 * DialogCallBack. showCommonAlertDialog() inflates the layout, hides the title or content area
 * when empty, colors and labels up to two buttons, then sizes the window from BaseApp's screen
 * dimensions before showing it. Button clicks pass the button's tag as the position, and cancel
 * events pass the dialog and the caller's tag. getContentWidth() is a separate helper that
 * measures text width for a TextView.
 */
package com.beldalin.apt.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseApp
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

class DialogMaker {
    interface DialogCallBack {
        fun onButtonClicked(dialog: Dialog?, position: Int, tag: Any?)
        fun onCancelDialog(dialog: Dialog?, tag: Any?)
    }

    fun showCommonAlertDialog(
        context: Context,
        title: String?,
        msg: String?,
        btns: Array<String>?,
        callBack: DialogCallBack?,
        isCanCancelLabel: Boolean,
        isDismissAfterClickBtn: Boolean,
        tag: Any?
    ): Dialog {
        val dialog = Dialog(context, R.style.dialog_marker_style)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_maker_layout,null)
        val titleTv = view.findViewById<TextView>(R.id.pop_title_Tv)
        val contentTv = view.findViewById<TextView>(R.id.pop_content_Tv)
        val submitStv = view.findViewById<View>(R.id.submit_STV) as SuperTextView
        val cancelStv= view.findViewById<View>(R.id.cancel_STV) as SuperTextView
        val contentSv = view.findViewById<View>(R.id.content_SV) as ScrollView
        val lineView = view.findViewById<View>(R.id.line_View) as View
        // Shared by both buttons: the position comes from the view tag set below (submit 1, cancel
        // 0), and the dialog closes only when isDismissAfterClickBtn is true.
        val listener = View.OnClickListener { v ->
            callBack?.onButtonClicked(dialog, v.tag as Int, tag)
            if (isDismissAfterClickBtn) {
                dialog.dismiss()
            }
        }
        //Title
        if (StringTools.isEmpty(title)) {
            titleTv!!.visibility = View.GONE
        } else {
            titleTv!!.text = title
            titleTv.visibility = View.VISIBLE
        }
        //Content
        if (StringTools.isEmpty(msg)) {
            contentSv.visibility = View.GONE
        } else {
            contentTv!!.text = msg
            contentSv.visibility = View.VISIBLE
        }
        //Buttons
        cancelStv.setSolid(ToolsUtils.getColor(context, R.color.color_FFE8E8E8))
        cancelStv.setTextColor(ToolsUtils.getColor(context, R.color.color_FF999999))
        submitStv.setSolid(ToolsUtils.getColor(context, R.color.color_FF3491FA))
        submitStv.setTextColor(ToolsUtils.getColor(context, R.color.white))
        // A null btns array leaves both buttons without click listeners; lengths other than 1 or 2
        // get listeners but keep the layout's own texts and visibility.
        if (btns != null) {
            val btnsLength = btns.size
            cancelStv.tag = 0
            submitStv.tag = 1
            cancelStv.setOnClickListener(listener)
            submitStv.setOnClickListener(listener)
            if (btnsLength == 1) {
                lineView.visibility = View.GONE
                cancelStv.visibility = View.GONE
                submitStv.visibility = View.VISIBLE
                submitStv.text = btns[0]
            }
            if (btnsLength == 2) {
                lineView.visibility = View.VISIBLE
                cancelStv.visibility = View.VISIBLE
                submitStv.visibility = View.VISIBLE
                // The first label goes to the submit button and the second to the cancel button.
                submitStv.text = btns[0]
                cancelStv.text = btns[1]
            }
        }
        view.requestLayout()
        // Fires on back press when the dialog is cancelable; touching outside does not cancel it
        // because of the next line.
        dialog.setOnCancelListener { di -> callBack?.onCancelDialog(di as Dialog, tag) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(isCanCancelLabel)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        dialogWindow!!.setWindowAnimations(R.style.dialog_marker_anim) // 添加动画
        val lp = dialogWindow.attributes
        // 获取屏幕尺寸
        val screenWidth = BaseApp.screenWidth
        val screenHeight = BaseApp.screenHeight
        // E.g. a 1080x1920 screen gives an 880 px wide, 960 px tall window, centered.
        lp.width = screenWidth - 200 // 宽度
        lp.height = screenHeight / 2 // 高度
        lp.gravity = Gravity.CENTER
        dialogWindow.attributes = lp
        dialog.show()
        return dialog
    }

    /**
     * Returns 0 for a null view or empty text; otherwise returns the measured width scaled by the
     * view's textScaleX.
     */
    fun getContentWidth(content: String, tView: TextView?): Float {
        if (tView == null || TextUtils.isEmpty(content)) return 0f
        return getContentWidthWithSize(content, tView.textSize) * tView.textScaleX
    }

    /**
     * Uses a fresh Paint with only the text size set, so the view's typeface is not taken into
     * account.
     */
    private fun getContentWidthWithSize(content: String, textSize: Float): Float {
        val paint = Paint()
        paint.textSize = textSize
        return paint.measureText(content)
    }
}
