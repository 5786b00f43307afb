/*
 * A single shared view callback for EasyPopup; initViews leaves the popup's view unchanged.
 */
package com.beldalin.apt.activity.home.move_into

import android.view.View

import com.zyyoona7.popup.EasyPopup

// 提示弹窗的视图无需额外初始化
internal object InitShowTipViewListener : EasyPopup.OnViewListener {
    override fun initViews(view: View?, popup: EasyPopup?) {}
}
