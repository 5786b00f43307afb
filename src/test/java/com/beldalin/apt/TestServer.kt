package com.beldalin.apt

import backend.BackendServer

/** The backend stand-in, started once per test run on a free loopback port; the app's setting points at it. */
object TestServer {
    val server: BackendServer = BackendServer.start(0).also { System.setProperty("apt.server", it.root()) }
}
