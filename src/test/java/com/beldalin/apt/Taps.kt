package com.beldalin.apt

import android.view.View
import butterknife.internal.DebouncingOnClickListener

/**
 * Clicks a view as a person does. ButterKnife's click guard reopens on the main looper, which Robolectric resets
 * between tests, so an earlier test's last click may have left it closed: it is opened first.
 */
fun View.tap(): Boolean {
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    return performClick()
}
