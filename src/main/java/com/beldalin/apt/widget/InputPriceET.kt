/*
 * Sets a decimal number keyboard and a filter that tests the text an edit would produce against
 * digits with at most two decimals.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * 金额输入框: 只能输入数字, 最多两位小数
 */
class InputPriceET(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
            // Null accepts the edit and an empty string rejects it: 12.3 plus 4 passes, 12.34 plus
            // 5 fails, and an empty field is allowed.
            if (Regex("^(\\d+(\\.\\d{0,2})?)?$").matches(result)) null else ""
        })
    }
}
