/*
 * Builds a centered alert dialog with an optional title, message and up to two buttons through a
 * chained API. builder() must run first: it inflates the layout, fills the view fields, hides
 * every part and creates the Dialog, so the setters and show() find non-null views. The setters
 * only fill text, listeners and the show flags. show() then calls setLayout(), which turns those
 * flags into visibility just before the dialog appears.
 */
package com.beldalin.apt.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R

/**
 * Alert dialog.
 */
class AlertDialogUtils constructor(private val context: Context){
    /**
     * Read once at construction; builder() uses its width to size the dialog.
     */
    private val display:Display
    private var dialog: Dialog? = null
    private var layoutLLT:LinearLayout?=null
    /**
     * The four show flags record which setters were called since builder(), and setLayout() reads
     * them to decide visibility.
     */
    private var showPosBtn:Boolean = false
    private var showNegBtn:Boolean = false
    private var showTitle:Boolean = false
    private var showMsg:Boolean = false
    private var titleTv:TextView? = null
    private var msgTv:TextView? = null
    private var posSTV:SuperTextView? = null
    private var negSTV:SuperTextView? = null

    init{
        val mWindowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = mWindowManager.defaultDisplay
    }

    fun builder(): AlertDialogUtils {
        // get views by dialog_alert_utils xml
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_alert_utils, null)
        layoutLLT = view.findViewById(R.id.layout_LLT)
        titleTv = view.findViewById(R.id.title_Tv)
        msgTv = view.findViewById(R.id.msg_Tv)
        negSTV = view.findViewById(R.id.neg_STV)
        posSTV = view.findViewById(R.id.pos_STV)
        setGone()
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog!!.setContentView(view)
        // Width is 70% of the display width, e.g. 1080 px gives 756 px; height follows the
        // content.
        layoutLLT!!.layoutParams = FrameLayout.LayoutParams((display.width*0.7).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    /**
     * Skips the views when builder() has not filled them yet, but still clears every flag.
     */
    private fun setGone(): AlertDialogUtils {
        if (layoutLLT != null) {
            titleTv!!.visibility = View.GONE
            msgTv!!.visibility = View.GONE
            negSTV!!.visibility = View.GONE
            posSTV!!.visibility = View.GONE
        }
        showTitle = false
        showMsg = false
        showPosBtn = false
        showNegBtn = false
        return this
    }

    fun setTitle(title: String?): AlertDialogUtils {
        showTitle = true
        // A null or empty title falls back to a fixed default string rather than a blank title
        // bar.
        if (TextUtils.isEmpty(title)) {
            titleTv!!.text = "提示"
        } else {
            titleTv!!.text = title
        }
        return this
    }

    fun setMsg(msg: String?): AlertDialogUtils {
        showMsg = true
        if (TextUtils.isEmpty(msg)) {
            msgTv!!.text = ""
        } else {
            msgTv!!.text = msg
        }
        return this
    }

    fun setCancelable(cancel: Boolean): AlertDialogUtils {
        dialog!!.setCancelable(cancel)
        return this
    }
    fun setPositiveButton(text: String, listener: View.OnClickListener?): AlertDialogUtils {
        return setPositiveButton(text, -1, listener)
    }


    /**
     * A color of -1 selects the default white text; any other value is passed to
     * ContextCompat.getColor as a color resource id, not a raw color.
     */
    private fun setPositiveButton(text: String, color: Int, listener: View.OnClickListener?): AlertDialogUtils {
        showPosBtn = true
        if ("" == text) {
            posSTV!!.text = ""
        } else {
            posSTV!!.text = text
        }
        posSTV!!.setTextColor(ContextCompat.getColor(context, if (color == -1) R.color.white else color))
        // The caller's listener runs first and the dialog is dismissed afterwards, so a listener
        // cannot keep the dialog open.
        posSTV!!.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?): AlertDialogUtils {
        return setNegativeButton(text, -1, listener)
    }

    private fun setNegativeButton(text: String, color: Int, listener: View.OnClickListener?): AlertDialogUtils {
        showNegBtn = true
        if ("" == text) {
            negSTV!!.text = ""
        } else {
            negSTV!!.text = text
        }
        // Same -1 convention as the positive button, defaulting to the blue color resource.
        negSTV!!.setTextColor(ContextCompat.getColor(context, if (color == -1) R.color.color_FF3491FA else color))
        negSTV!!.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        return this
    }

    private fun setLayout() {
        // When neither title nor message was set, the title view is still shown with empty text.
        if (!showTitle && !showMsg) {
            // 标题和内容都未设置时，标题显示为空
            titleTv!!.text = ""
            titleTv!!.visibility = View.VISIBLE
        }
        if (showTitle) {
            titleTv!!.visibility = View.VISIBLE
        }
        if (showMsg) {
            msgTv!!.visibility = View.VISIBLE
        }
        // With no button set, the positive button is shown blank and only dismisses, so the dialog
        // still has a button that closes it.
        if (!showPosBtn && !showNegBtn) {
            posSTV!!.text = ""
            posSTV!!.visibility = View.VISIBLE
            posSTV!!.setOnClickListener { dismiss() }
        }
        // Views start GONE from builder(), so these branches only reveal the buttons whose flags
        // are set.
        if (showPosBtn && showNegBtn) {
            posSTV!!.visibility = View.VISIBLE
            negSTV!!.visibility = View.VISIBLE
        }
        if (showPosBtn && !showNegBtn) {
            posSTV!!.visibility = View.VISIBLE
        }
        if (!showPosBtn && showNegBtn) {
            negSTV!!.visibility = View.VISIBLE
        }
    }
    /**
     * Visibility is applied only here, so setters called after show() change text but not which
     * parts are visible until the next show().
     */
    fun show() {
        setLayout()
        dialog!!.show()
    }
    fun isShowing():Boolean{
        return dialog != null && dialog!!.isShowing
    }
    fun dismiss(){
        dialog?.dismiss()
    }
}
