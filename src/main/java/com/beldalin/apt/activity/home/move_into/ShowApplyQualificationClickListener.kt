/*
 * Singleton click listener; attaching it makes a view clickable without any action.
 */
package com.beldalin.apt.activity.home.move_into

import android.view.View

// 点击不做处理
internal object ShowApplyQualificationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
