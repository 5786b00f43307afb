/*
 * Writes the yes/no choice of the black radio group into a shared Ref holder that its creator
 * reads later.
 */
package com.beldalin.apt.activity.home.move_into

import android.widget.RadioGroup

import com.beldalin.apt.R

import kotlin.jvm.internal.Ref

// 选"是"记为"1"，选"否"记为"0"
internal class BlackRadioListener(private val black: Ref.ObjectRef<String?>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Other ids, such as -1 after a cleared check, keep the last stored value.
        when (checkedId) {
            R.id.black_Yes_RB ->
                black.element = "1"

            R.id.black_No_RB -> black.element = "0"
        }
    }
}
