/*
 * Shows a label whose text is preceded by a coloured prefix, by default a red "*", marking it as
 * required. Layout attributes set the prefix, colour and text once at inflation, and setTextValue
 * rebuilds the shown text with or without the prefix.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.beldalin.apt.R

class RequiredTextView : AppCompatTextView {
    private var prefix = "*"
    private var prefixColor = Color.RED

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView)
        // Attributes are read by index: 0 text, 1 prefix, 2 colour. An absent or empty prefix
        // falls back to "*" below.
        prefix = array.getString(1) ?: ""
        prefixColor = array.getInteger(2, Color.RED)
        var text = array.getString(0)
        if (TextUtils.isEmpty(prefix)) {
            prefix = "*"
        }
        if (TextUtils.isEmpty(text)) {
            text = ""
        }
        array.recycle()
        setTextValue(text!!, true)
    }

    fun setTextValue(text: String, isRequired: Boolean) {
        if (isRequired) {
            val spannable = SpannableString(prefix + text)
            // The span covers only the prefix: with prefix "*" and text "Name", the view shows
            // "*Name" with only index 0 coloured.
            spannable.setSpan(ForegroundColorSpan(prefixColor), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(spannable)
        } else {
            setText(text)
        }
    }
}
