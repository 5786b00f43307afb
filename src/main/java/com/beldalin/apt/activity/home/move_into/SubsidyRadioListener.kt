/*
 * Stores the subsidy radio group's yes/no answer into a Ref holder shared with whoever created
 * this listener.
 */
package com.beldalin.apt.activity.home.move_into

import android.widget.RadioGroup

import com.beldalin.apt.R

import kotlin.jvm.internal.Ref

// 选"是"记为"1"，选"否"记为"0"
internal class SubsidyRadioListener(private val subsidy: Ref.ObjectRef<String?>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id, including -1 when the group is cleared, leaves the previous answer in
        // place.
        when (checkedId) {
            R.id.subsidy_Yes_RB -> subsidy.element = "1"
            R.id.subsidy_No_RB ->
                subsidy.element = "0"
        }
    }
}
