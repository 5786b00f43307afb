package com.beldalin.apt.activity.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's way into the Mine tab's screens, and what a screen shows. */
object MineEntries {
    /** Starts MainActivity, opens 我的, taps [entry] and returns the intent it starts. */
    fun open(entry: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(3).performClick()
        TestServer.idleUntil { true }
        main.findViewById<View>(entry).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /** The visible texts under [view], one a line. */
    fun texts(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
