package com.beldalin.apt

import android.view.View
import butterknife.internal.DebouncingOnClickListener

/**
 * Clicks a view as a person does. ButterKnife's click guard reopens on the main looper, which Robolectric resets
 * between tests, so a click can leave it closed for the next test: it is opened before the click and after it.
 */
fun View.tap(): Boolean {
    val enabled = DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }
    enabled.setBoolean(null, true)
    return performClick().also { enabled.setBoolean(null, true) }
}
