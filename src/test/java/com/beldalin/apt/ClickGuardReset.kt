package com.beldalin.apt

import butterknife.internal.DebouncingOnClickListener
import com.luck.picture.lib.tools.DoubleUtils
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider

/**
 * Reopens the click guards after each test: ButterKnife's reopens on the main looper, which Robolectric resets between
 * tests, and PictureSelector's ignores an open within 800 ms of the last, so one test's last click would block the next
 * test's first.
 */
class ClickGuardReset : ShadowProvider {
    override fun reset(tracker: ClassTracker) {
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    override fun getProvidedPackageNames(): Array<String> = emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = emptyList()
}
