package com.beldalin.apt

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, started once per test run on a free loopback port; the app's setting points at it. */
object TestServer {
    val server: BackendServer = BackendServer.start(0).also { System.setProperty("apt.server", it.root()) }

    /** Runs the main looper until [done] holds, while answers from the server arrive (10 s at most). */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
